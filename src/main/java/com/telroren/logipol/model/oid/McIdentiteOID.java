package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for MC_IDENTITE rows. Equality and the hash depend only on the identity id. The new-object
 * flag is excluded.
 */
public class McIdentiteOID implements OID {
	private java.lang.String m_strIdIdentite;
	/**
	 * Defaults to false. Only setNew changes it.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idIdentite
	 * Identifiant MC identité
	**/
	public void setIdIdentite(String _idIdentite) {
		this.m_strIdIdentite = _idIdentite;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant MC identité
	**/
	public String getIdIdentite() {
		return m_strIdIdentite;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "MC_IDENTITE";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the same field that equals checks, so equal OIDs always hash the same. The seed
		// 23 is the starting value.
		code = HashToolkit.hash(code, m_strIdIdentite);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Rejects null only. An empty id is valid.
		if ( m_strIdIdentite == null ) return false;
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
		if (obj instanceof McIdentiteOID) {
			McIdentiteOID oid = (McIdentiteOID) obj;
			if ( m_strIdIdentite == null) {
				// Our id is null, so this passes only if the other id is null too.
				if ( oid.getIdIdentite()!=m_strIdIdentite ) return false;
			} else if ( !m_strIdIdentite.equals(oid.getIdIdentite()) ) return false;
			return true;
		}
		// A non-matching type is compared by Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdIdentite");
		str.append("=");
		// A null id renders as "{m_strIdIdentite=null}".
		str.append(m_strIdIdentite);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		McIdentiteOID result = new McIdentiteOID();
		
		// Copies the key alone. The result's new flag is false.
		result.m_strIdIdentite = this.m_strIdIdentite;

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
