package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for HISTORIQUE_CHEF_DE_POSTE rows. Identity rests only on the id string. The new-object flag
 * never takes part in equality, hashing or copying.
 */
public class HistoriqueChefDePosteOID implements OID {
	private java.lang.String m_strIdHistoriqueChefDePoste;
	/**
	 * Set only through setNew. It stays false unless a caller marks the object as new.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idHistoriqueChefDePoste
	 * Identifiant historiqueChefDePoste
	**/
	public void setIdHistoriqueChefDePoste(String _idHistoriqueChefDePoste) {
		this.m_strIdHistoriqueChefDePoste = _idHistoriqueChefDePoste;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant historiqueChefDePoste
	**/
	public String getIdHistoriqueChefDePoste() {
		return m_strIdHistoriqueChefDePoste;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "HISTORIQUE_CHEF_DE_POSTE";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// This hashes the same single field that equals compares, so OIDs that are equal always
		// get the same code. The seed 23 is the starting value.
		code = HashToolkit.hash(code, m_strIdHistoriqueChefDePoste);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// A null id means the OID cannot identify a row. An empty string still counts as valid.
		if ( m_strIdHistoriqueChefDePoste == null ) return false;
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
		if (obj instanceof HistoriqueChefDePosteOID) {
			HistoriqueChefDePosteOID oid = (HistoriqueChefDePosteOID) obj;
			if ( m_strIdHistoriqueChefDePoste == null) {
				// In this branch our id is null, so the reference test passes only when the other
				// id is null too. Two unset OIDs are therefore equal.
				if ( oid.getIdHistoriqueChefDePoste()!=m_strIdHistoriqueChefDePoste ) return false;
			} else if ( !m_strIdHistoriqueChefDePoste.equals(oid.getIdHistoriqueChefDePoste()) ) return false;
			return true;
		}
		// Any other type falls back to Object identity, so it never equals an OID of a different
		// entity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdHistoriqueChefDePoste");
		str.append("=");
		// A null id prints as "null", for example "{m_strIdHistoriqueChefDePoste=null}".
		str.append(m_strIdHistoriqueChefDePoste);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		HistoriqueChefDePosteOID result = new HistoriqueChefDePosteOID();
		
		// Only the key is copied. The copy's new flag stays false whatever this one holds.
		result.m_strIdHistoriqueChefDePoste = this.m_strIdHistoriqueChefDePoste;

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
