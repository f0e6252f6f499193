package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for MEDIATEUR rows. Identity rests only on the id string. The new-object flag is excluded
 * from equality and hashing.
 */
public class MediateurOID implements OID {
	private java.lang.String m_strIdMediateur;
	/**
	 * Defaults to false. Only setNew changes it.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _idMediateur
	 * Identifiant mediateur
	**/
	public void setIdMediateur(String _idMediateur) {
		this.m_strIdMediateur = _idMediateur;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Identifiant mediateur
	**/
	public String getIdMediateur() {
		return m_strIdMediateur;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "MEDIATEUR";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the same field that equals compares, so equal OIDs share a code. The seed 23 is
		// the starting value.
		code = HashToolkit.hash(code, m_strIdMediateur);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Only null is invalid. An empty id passes.
		if ( m_strIdMediateur == null ) return false;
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
		if (obj instanceof MediateurOID) {
			MediateurOID oid = (MediateurOID) obj;
			if ( m_strIdMediateur == null) {
				// Our id is null, so this passes only if the other id is null. Unset OIDs are
				// equal.
				if ( oid.getIdMediateur()!=m_strIdMediateur ) return false;
			} else if ( !m_strIdMediateur.equals(oid.getIdMediateur()) ) return false;
			return true;
		}
		// Any other type is compared by Object identity.
		return super.equals(obj);
	}

	/**
	 * Surcharge de la renvoi de la chaîne de caractères
	 * @return Liste des attributs clés du OID
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("{");
		str.append("m_strIdMediateur");
		str.append("=");
		// A null id renders as "{m_strIdMediateur=null}".
		str.append(m_strIdMediateur);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		MediateurOID result = new MediateurOID();
		
		// Copies the key only. The copy's new flag starts false.
		result.m_strIdMediateur = this.m_strIdMediateur;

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
