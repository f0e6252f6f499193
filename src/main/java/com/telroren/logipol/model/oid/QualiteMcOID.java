/*
 * Key for the QUALITE_MC bean consisting of one string id. equals and hashCode both use only that
 * id, keeping their contract in step, while isValid reports whether the id is present.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteMcOID implements OID {
	private String m_strIdQualiteMc;

	private boolean m_isNew = false;

	public void setIdQualiteMc(String strIdQualiteMc) {
		m_strIdQualiteMc = strIdQualiteMc;
	}

	public String getIdQualiteMc() {
		return m_strIdQualiteMc;
	}

	public String getBeanId() {
		return "QUALITE_MC";
	}

	/**
	 * Seed 23 mixed with the id through HashToolkit.
	 */
	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteMc);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdQualiteMc == null) {
			return false;
		}
		return true;
	}

	/**
	 * Non-QualiteMcOID arguments, null included, go to Object.equals and compare by reference,
	 * giving false.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof QualiteMcOID) {
			QualiteMcOID oid = (QualiteMcOID) obj;
			if (m_strIdQualiteMc == null) {
				if (oid.getIdQualiteMc() != m_strIdQualiteMc) {
					return false;
				}
			} else {
				if (!m_strIdQualiteMc.equals(oid.getIdQualiteMc())) {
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
		sb.append("m_strIdQualiteMc");
		sb.append("=");
		sb.append(m_strIdQualiteMc);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		QualiteMcOID oidCopy = new QualiteMcOID();
		oidCopy.m_strIdQualiteMc = this.m_strIdQualiteMc;
		return oidCopy;
	}

	/**
	 * Separate from identity: equals, hashCode and copy ignore this flag.
	 */
	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
