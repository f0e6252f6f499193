package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for MC rows. Only the main courante id counts for equality and hashing.
 */
public class McOID implements OID {
	private java.lang.String m_strIdMc;
	/**
	 * False until setNew is called. It is not part of equality.
	 */
	private boolean m_isNew = false;
	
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
		return "MC";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the field equals compares, so equal OIDs always match. The seed 23 is the
		// starting value.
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
		// Valid means non-null. An empty string is accepted.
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
		if (obj instanceof McOID) {
			McOID oid = (McOID) obj;
			if ( m_strIdMc == null) {
				// Our id is null, so this passes only when the other id is also null.
				if ( oid.getIdMc()!=m_strIdMc ) return false;
			} else if ( !m_strIdMc.equals(oid.getIdMc()) ) return false;
			return true;
		}
		// Other types fall back to Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdMc");
		str.append("=");
		// A null id prints as "{m_strIdMc=null}".
		str.append(m_strIdMc);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		McOID result = new McOID();
		
		// The key is copied. The new flag is not, so the copy reports false.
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
