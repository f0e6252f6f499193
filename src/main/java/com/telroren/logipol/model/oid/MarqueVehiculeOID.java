package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for MARQUE_VEHICULE rows. Only the id string counts for equality and hashing. The new-object
 * flag is excluded from both.
 */
public class MarqueVehiculeOID implements OID {
	private java.lang.String m_strIdMarqueVehicule;
	/**
	 * False until setNew is called.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idMarqueVehicule
	 * Identifiant marqueVehicule
	**/
	public void setIdMarqueVehicule(String _idMarqueVehicule) {
		this.m_strIdMarqueVehicule = _idMarqueVehicule;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant marqueVehicule
	**/
	public String getIdMarqueVehicule() {
		return m_strIdMarqueVehicule;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "MARQUE_VEHICULE";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the one field equals compares, so equal OIDs always share a code. The seed 23 is
		// the starting value.
		code = HashToolkit.hash(code, m_strIdMarqueVehicule);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Null is the only invalid value. An empty string passes.
		if ( m_strIdMarqueVehicule == null ) return false;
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
		if (obj instanceof MarqueVehiculeOID) {
			MarqueVehiculeOID oid = (MarqueVehiculeOID) obj;
			if ( m_strIdMarqueVehicule == null) {
				// Our id is null, so this passes only when the other id is null. Two unset OIDs
				// are equal.
				if ( oid.getIdMarqueVehicule()!=m_strIdMarqueVehicule ) return false;
			} else if ( !m_strIdMarqueVehicule.equals(oid.getIdMarqueVehicule()) ) return false;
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
		str.append("m_strIdMarqueVehicule");
		str.append("=");
		// A null id prints as "{m_strIdMarqueVehicule=null}".
		str.append(m_strIdMarqueVehicule);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		MarqueVehiculeOID result = new MarqueVehiculeOID();
		
		// Only the key is copied. The copy's new flag stays false.
		result.m_strIdMarqueVehicule = this.m_strIdMarqueVehicule;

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
