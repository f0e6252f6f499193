/*
 * Key for the QUALITE_OTV bean holding one string id that drives equals, hashCode and isValid.
 * getBeanId returns the same fixed tag for every instance, so only the id tells keys apart.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteOtvOID implements OID {
	private String m_strIdQualiteOtv;

	private boolean m_isNew = false;

	public void setIdQualiteOtv(String strIdQualiteOtv) {
		m_strIdQualiteOtv = strIdQualiteOtv;
	}

	public String getIdQualiteOtv() {
		return m_strIdQualiteOtv;
	}

	public String getBeanId() {
		return "QUALITE_OTV";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteOtv);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdQualiteOtv == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof QualiteOtvOID) {
			QualiteOtvOID oid = (QualiteOtvOID) obj;
			// A null id matches only another null id; the != check here is a reference test
			// against null.
			if (m_strIdQualiteOtv == null) {
				if (oid.getIdQualiteOtv() != m_strIdQualiteOtv) {
					return false;
				}
			} else {
				if (!m_strIdQualiteOtv.equals(oid.getIdQualiteOtv())) {
					return false;
				}
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("m_strIdQualiteOtv");
		sb.append("=");
		sb.append(m_strIdQualiteOtv);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Copies just the id; the copy's new flag is false.
	 */
	public OID copy() {
		QualiteOtvOID oidCopy = new QualiteOtvOID();
		oidCopy.m_strIdQualiteOtv = this.m_strIdQualiteOtv;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	/**
	 * Stored only; nothing else in the class reads it besides isNew.
	 */
	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
