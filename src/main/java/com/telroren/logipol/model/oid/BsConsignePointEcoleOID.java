/*
 * Wraps one string key for a record and gives it value semantics: equals and hashCode read only
 * that key, so two instances with equal keys land in the same bucket of a hash-based collection.
 * The new flag is kept apart from equality, hashing, text and copying.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class BsConsignePointEcoleOID implements OID {

	private String m_strIdConsigne;
	private boolean m_isNew = false;

	public void setIdConsigne(String p_strIdConsigne) {
		this.m_strIdConsigne = p_strIdConsigne;
	}

	public String getIdConsigne() {
		return m_strIdConsigne;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "BS_CONSIGNE_POINT_ECOLE";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdConsigne);
		return result;
	}

	public boolean isValid() {
		// Only a null key fails; an empty string counts as valid.
		if (m_strIdConsigne == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof BsConsignePointEcoleOID) {
			BsConsignePointEcoleOID other = (BsConsignePointEcoleOID) p_oObj;
			if (m_strIdConsigne == null) {
				if (other.getIdConsigne() != m_strIdConsigne)
					return false;
			} else {
				if (!m_strIdConsigne.equals(other.getIdConsigne()))
					return false;
			}
			return true;
		}
		// Reached only for arguments not of this class, where Object's reference test yields
		// false.
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdConsigne");
		buf.append("=");
		buf.append(m_strIdConsigne);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		// The copy receives the key but not the new flag, so isNew() on it always starts false.
		BsConsignePointEcoleOID oid = new BsConsignePointEcoleOID();
		oid.m_strIdConsigne = this.m_strIdConsigne;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
