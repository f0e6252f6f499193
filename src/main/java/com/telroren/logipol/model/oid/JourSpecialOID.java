package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for JOUR_SPECIAL rows, built on a single id string. The new-object flag plays no part in
 * equality or hashing.
 */
public class JourSpecialOID implements OID {
	private java.lang.String m_strIdJourSpecial;
	/**
	 * False until setNew is called.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idJourSpecial
	 * Identifiant jourSpecial
	**/
	public void setIdJourSpecial(String _idJourSpecial) {
		this.m_strIdJourSpecial = _idJourSpecial;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant jourSpecial
	**/
	public String getIdJourSpecial() {
		return m_strIdJourSpecial;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "JOUR_SPECIAL";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Uses the same field as equals, so equal OIDs always hash alike. The seed 23 is the
		// starting value.
		code = HashToolkit.hash(code, m_strIdJourSpecial);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Valid means non-null only. An empty string is accepted.
		if ( m_strIdJourSpecial == null ) return false;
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
		if (obj instanceof JourSpecialOID) {
			JourSpecialOID oid = (JourSpecialOID) obj;
			if ( m_strIdJourSpecial == null) {
				// Our id is null, so this passes only when the other id is null too. Unset OIDs
				// are equal.
				if ( oid.getIdJourSpecial()!=m_strIdJourSpecial ) return false;
			} else if ( !m_strIdJourSpecial.equals(oid.getIdJourSpecial()) ) return false;
			return true;
		}
		// Objects of another type are compared by identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdJourSpecial");
		str.append("=");
		// A null id renders as "{m_strIdJourSpecial=null}".
		str.append(m_strIdJourSpecial);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		JourSpecialOID result = new JourSpecialOID();
		
		// The copy carries the key only. Its new flag is false.
		result.m_strIdJourSpecial = this.m_strIdJourSpecial;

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
