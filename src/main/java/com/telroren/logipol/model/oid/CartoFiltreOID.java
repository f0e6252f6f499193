/*
 * Gives one record's string key value semantics: two instances are equal exactly when their keys
 * are both null or are equal strings, and hashCode reads only that key. The new flag is carried
 * beside it and ignored by equality, hashing, text and copy.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CartoFiltreOID implements OID {

	private String m_strIdFiltre;
	private boolean m_isNew = false;

	public void setIdFiltre(String p_strIdFiltre) {
		this.m_strIdFiltre = p_strIdFiltre;
	}

	public String getIdFiltre() {
		return m_strIdFiltre;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CARTO_FILTRE";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdFiltre);
		return result;
	}

	public boolean isValid() {
		// Only null is rejected; an empty key is still reported valid.
		if (m_strIdFiltre == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CartoFiltreOID) {
			CartoFiltreOID other = (CartoFiltreOID) p_oObj;
			if (m_strIdFiltre == null) {
				if (other.getIdFiltre() != m_strIdFiltre)
					return false;
			} else {
				if (!m_strIdFiltre.equals(other.getIdFiltre()))
					return false;
			}
			return true;
		}
		// Any argument not of this class, null included, ends here, and Object's reference check
		// returns false.
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdFiltre");
		buf.append("=");
		buf.append(m_strIdFiltre);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		CartoFiltreOID oid = new CartoFiltreOID();
		oid.m_strIdFiltre = this.m_strIdFiltre;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
