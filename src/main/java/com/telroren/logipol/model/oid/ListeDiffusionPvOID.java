package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Composite key of procès-verbal id and recipient id for LISTE_DIFFUSION_PV. Both parts decide
 * equality. The new-object flag does not.
 */
public class ListeDiffusionPvOID implements OID {
	private java.lang.String m_strIdPv;
	private java.lang.String m_strIdDestinataire;
	/**
	 * Defaults to false. Only setNew changes it.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idPv
	 * Identifiant procès verbal
	**/
	public void setIdPv(String _idPv) {
		this.m_strIdPv = _idPv;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant procès verbal
	**/
	public String getIdPv() {
		return m_strIdPv;
	}

	/**
	 * Initialisateur de la clé primaire
	 * @param _idDestinataire
	 * Identifiant du destinataire du PV
	**/
	public void setIdDestinataire(String _idDestinataire) {
		this.m_strIdDestinataire = _idDestinataire;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant du destinataire du PV
	**/
	public String getIdDestinataire() {
		return m_strIdDestinataire;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "LISTE_DIFFUSION_PV";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// The PV id is hashed first, then the recipient id. The key fields here must stay in step
		// with equals, or equal OIDs would hash differently.
		code = HashToolkit.hash(code, m_strIdPv);
		code = HashToolkit.hash(code, m_strIdDestinataire);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Each part must be non-null. A half-filled key is invalid.
		if ( m_strIdPv == null ) return false;
		if ( m_strIdDestinataire == null ) return false;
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
		if (obj instanceof ListeDiffusionPvOID) {
			ListeDiffusionPvOID oid = (ListeDiffusionPvOID) obj;
			if ( m_strIdPv == null) {
				// With our PV id null, this passes only if the other PV id is also null.
				if ( oid.getIdPv()!=m_strIdPv ) return false;
			} else if ( !m_strIdPv.equals(oid.getIdPv()) ) return false;
			if ( m_strIdDestinataire == null) {
				// The recipient id follows the same null rule, checked after the PV id.
				if ( oid.getIdDestinataire()!=m_strIdDestinataire ) return false;
			} else if ( !m_strIdDestinataire.equals(oid.getIdDestinataire()) ) return false;
			return true;
		}
		// A different type falls back to Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdPv");
		str.append("=");
		// Output looks like "{m_strIdPv=P1},{m_strIdDestinataire=D2}". Null parts show as "null".
		str.append(m_strIdPv);
		str.append("}");
		str.append(",");
		str.append("{");
		str.append("m_strIdDestinataire");
		str.append("=");
		str.append(m_strIdDestinataire);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		ListeDiffusionPvOID result = new ListeDiffusionPvOID();
		
		// Both key parts are copied. The new flag is not, so the copy reports false.
		result.m_strIdPv = this.m_strIdPv;
		result.m_strIdDestinataire = this.m_strIdDestinataire;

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
