package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for HISTORIQUE_CHEF_EQUIPAGE rows. Equality and the hash use only the id string. The
 * new-object flag is left out of equality, hashing and copying.
 */
public class HistoriqueChefEquipageOID implements OID {
	private java.lang.String m_strIdHistoriqueChefEquipage;
	/**
	 * Changed only by setNew. It defaults to false.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idHistoriqueChefEquipage
	 * Identifiant historiqueChefEquipage
	**/
	public void setIdHistoriqueChefEquipage(String _idHistoriqueChefEquipage) {
		this.m_strIdHistoriqueChefEquipage = _idHistoriqueChefEquipage;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant historiqueChefEquipage
	**/
	public String getIdHistoriqueChefEquipage() {
		return m_strIdHistoriqueChefEquipage;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "HISTORIQUE_CHEF_EQUIPAGE";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes exactly the field that equals compares, so equal OIDs always share a hash code.
		// The seed 23 is the starting value.
		code = HashToolkit.hash(code, m_strIdHistoriqueChefEquipage);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Only null is rejected. An empty id string passes as valid.
		if ( m_strIdHistoriqueChefEquipage == null ) return false;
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
		if (obj instanceof HistoriqueChefEquipageOID) {
			HistoriqueChefEquipageOID oid = (HistoriqueChefEquipageOID) obj;
			if ( m_strIdHistoriqueChefEquipage == null) {
				// Our id is null here, so this passes only if the other id is also null. Two unset
				// OIDs are considered equal.
				if ( oid.getIdHistoriqueChefEquipage()!=m_strIdHistoriqueChefEquipage ) return false;
			} else if ( !m_strIdHistoriqueChefEquipage.equals(oid.getIdHistoriqueChefEquipage()) ) return false;
			return true;
		}
		// A non-matching type falls back to Object identity, so it never equals an OID of another
		// class.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdHistoriqueChefEquipage");
		str.append("=");
		// A null id is written as "null", giving "{m_strIdHistoriqueChefEquipage=null}".
		str.append(m_strIdHistoriqueChefEquipage);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		HistoriqueChefEquipageOID result = new HistoriqueChefEquipageOID();
		
		// Only the key is copied. The result's new flag is false even if this OID is marked new.
		result.m_strIdHistoriqueChefEquipage = this.m_strIdHistoriqueChefEquipage;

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
