package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

/**
 * Key for NATURE_INFRACTIONS rows. Equality and the hash depend only on the code string, not on
 * the new-object flag.
 */
public class NatureInfractionsOID implements OID {
	private java.lang.String m_strCodeNatinf;
	/**
	 * False until setNew is called.
	 */
	private boolean m_isNew = false;
	
	/**
	 * Initialisateur de la clé primaire
	 * @param _codeNatinf
	 * Code nature infraction
	**/
	public void setCodeNatinf(String _codeNatinf) {
		this.m_strCodeNatinf = _codeNatinf;
	}

	/**
	 * Accesseur de la clé primaire
	 * 
	 * @return Code nature infraction
	**/
	public String getCodeNatinf() {
		return m_strCodeNatinf;
	}

	/**
	 * @return beanId
	 */
	public String getBeanId() {
		return "NATURE_INFRACTIONS";
	}
			
	/**
	 * Renvoie le code de hashage de l'objet
	 * 
	 * @return HashCode
	**/
	public int hashCode() {
		int code = 23;

		// Hashes the same code that equals checks, so equal OIDs always hash alike. The seed 23 is
		// the starting value.
		code = HashToolkit.hash(code, m_strCodeNatinf);

		return code;
	}

	/**
	 * Renseigne si l'OID est valide
	 * 
	 * @return <code>true</code> si l'OID est valide
	 * 				 <code>false</code> si l'OID n'est pas valide
	 */
	public boolean isValid() {
		// Rejects null only. An empty code counts as valid.
		if ( m_strCodeNatinf == null ) return false;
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
		if (obj instanceof NatureInfractionsOID) {
			NatureInfractionsOID oid = (NatureInfractionsOID) obj;
			if ( m_strCodeNatinf == null) {
				// Our code is null, so this passes only when the other code is null too. Two unset
				// OIDs are equal.
				if ( oid.getCodeNatinf()!=m_strCodeNatinf ) return false;
			} else if ( !m_strCodeNatinf.equals(oid.getCodeNatinf()) ) return false;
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
		str.append("m_strCodeNatinf");
		str.append("=");
		// A null code prints as "{m_strCodeNatinf=null}".
		str.append(m_strCodeNatinf);
		str.append("}");

		return str.toString();
	}

	/**
	 * Fabrique un Objet OID avec les valeurs de l'objet courant
	 * @return Copie du OID courant
	 */
	public OID copy() {
		NatureInfractionsOID result = new NatureInfractionsOID();
		
		// Only the code is copied. The result's new flag stays false.
		result.m_strCodeNatinf = this.m_strCodeNatinf;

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
