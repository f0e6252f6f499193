package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Composite key of agent id and main courante id for INTERVENANT_MC. Both fields must match for
 * equality. The new-object flag is ignored there.
 */
public class IntervenantMcOID implements OID {
	private java.lang.String m_strIdAgent;
	private java.lang.String m_strIdMc;
	/**
	 * Defaults to false and changes only through setNew.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idAgent
	 * Identifiant agent
	**/
	public void setIdAgent(String _idAgent) {
		this.m_strIdAgent = _idAgent;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant agent
	**/
	public String getIdAgent() {
		return m_strIdAgent;
	}

	/**
	 * Initialisateur de la clé primaire
	 * @param _idMc
	 * Identifiant main courante
	**/
	public void setIdMc(String _idMc) {
		this.m_strIdMc = _idMc;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant main courante
	**/
	public String getIdMc() {
		return m_strIdMc;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "INTERVENANT_MC";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Fields are folded in a fixed order: agent, then main courante. Any change to the key
		// fields must be made here and in equals together, so equal OIDs keep equal hashes.
		code = HashToolkit.hash(code, m_strIdAgent);
		code = HashToolkit.hash(code, m_strIdMc);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Both parts are required. If either one is null, the key is incomplete.
		if ( m_strIdAgent == null ) return false;
		if ( m_strIdMc == null ) return false;
		return true;
	}

	/**
	 * Surcharge de l'égalisateur d'objet
	 * 
	 * @param obj L'objet à comparer à l'objet courant
	 * @return <code>true</code> si les objects sont identiques,
	 * 				 <code>false</code> si les objets différent
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IntervenantMcOID) {
			IntervenantMcOID oid = (IntervenantMcOID) obj;
			if ( m_strIdAgent == null) {
				// Our agent id is null, so this passes only when the other agent id is also null.
				if ( oid.getIdAgent()!=m_strIdAgent ) return false;
			} else if ( !m_strIdAgent.equals(oid.getIdAgent()) ) return false;
			if ( m_strIdMc == null) {
				// The same null rule applies to the main courante id, checked after the agent id.
				if ( oid.getIdMc()!=m_strIdMc ) return false;
			} else if ( !m_strIdMc.equals(oid.getIdMc()) ) return false;
			return true;
		}
		// Any other type falls back to Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdAgent");
		str.append("=");
		// Output looks like "{m_strIdAgent=A1},{m_strIdMc=M9}". A null part prints as "null".
		str.append(m_strIdAgent);
		str.append("}");
		str.append(",");
		str.append("{");
		str.append("m_strIdMc");
		str.append("=");
		str.append(m_strIdMc);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		IntervenantMcOID result = new IntervenantMcOID();
		
		// Both key parts are copied. The new flag is not, so the copy starts as not new.
		result.m_strIdAgent = this.m_strIdAgent;
		result.m_strIdMc = this.m_strIdMc;

		return result;
	}

	/**
	 * Retourne si l'objet correspondant à l'OID est un nouvel objet
	 * 
	 * @return True si l'objet correspondant à l'OID est un nouvel objet
	 *         False sinon.
	 */
	public boolean isNew() {
		return m_isNew;
	}

	/**
	 * @param _isNew Nouvel objet ? (Oui ? Non ?)
	 */
	public void setNew(boolean _isNew)
	{
		this.m_isNew = _isNew;
	}
}
