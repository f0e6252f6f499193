/*
 * Holds the one string key for a record, with value semantics: equals and hashCode depend on that
 * key only, so instances with equal keys are interchangeable in sets and maps. The new flag is not
 * part of identity, text or copies.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class BulletinOID implements OID {

	private String m_strIdBulletin;
	private boolean m_isNew = false;

	public void setIdBulletin(String p_strIdBulletin) {
		this.m_strIdBulletin = p_strIdBulletin;
	}

	public String getIdBulletin() {
		return m_strIdBulletin;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "BULLETIN";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdBulletin);
		return result;
	}

	/**
	 * A null key is the only invalid state; any non-null string, empty included, is accepted.
	 */
	public boolean isValid() {
		if (m_strIdBulletin == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof BulletinOID) {
			BulletinOID other = (BulletinOID) p_oObj;
			// A null key compares equal only to another null key; a non-null key defers to
			// String.equals.
			if (m_strIdBulletin == null) {
				if (other.getIdBulletin() != m_strIdBulletin)
					return false;
			} else {
				if (!m_strIdBulletin.equals(other.getIdBulletin()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdBulletin");
		buf.append("=");
		buf.append(m_strIdBulletin);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		BulletinOID oid = new BulletinOID();
		oid.m_strIdBulletin = this.m_strIdBulletin;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
