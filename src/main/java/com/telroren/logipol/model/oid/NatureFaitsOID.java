package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for NATURE_FAITS rows, built on a single code string. The new-object flag plays no part in
 * equality.
 */
public class NatureFaitsOID implements OID {
	private java.lang.String m_strCodeFait;
	/**
	 * Defaults to false. Only setNew changes it.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _codeFait
	 * Code fait
	**/
	public void setCodeFait(String _codeFait) {
		this.m_strCodeFait = _codeFait;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Code fait
	**/
	public String getCodeFait() {
		return m_strCodeFait;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "NATURE_FAITS";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the code that equals compares, so equal OIDs share a hash. The seed 23 is the
		// starting value.
		code = HashToolkit.hash(code, m_strCodeFait);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Only a null code is invalid. An empty code passes.
		if ( m_strCodeFait == null ) return false;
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
		if (obj instanceof NatureFaitsOID) {
			NatureFaitsOID oid = (NatureFaitsOID) obj;
			if ( m_strCodeFait == null) {
				// Our code is null, so this passes only if the other code is also null.
				if ( oid.getCodeFait()!=m_strCodeFait ) return false;
			} else if ( !m_strCodeFait.equals(oid.getCodeFait()) ) return false;
			return true;
		}
		// Other types are compared by Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strCodeFait");
		str.append("=");
		// A null code renders as "{m_strCodeFait=null}".
		str.append(m_strCodeFait);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		NatureFaitsOID result = new NatureFaitsOID();
		
		// Copies the code only. The copy's new flag is false.
		result.m_strCodeFait = this.m_strCodeFait;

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
