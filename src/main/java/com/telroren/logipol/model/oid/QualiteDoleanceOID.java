/*
 * Key for the QUALITE_DOLEANCE bean, with a single string id as its identity. That id feeds
 * hashCode, equals and isValid; the new flag is kept beside it and set only through setNew.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteDoleanceOID implements OID {
	private String m_strIdQualiteDoleance;

	private boolean m_isNew = false;

	public void setIdQualiteDoleance(String strIdQualiteDoleance) {
		m_strIdQualiteDoleance = strIdQualiteDoleance;
	}

	public String getIdQualiteDoleance() {
		return m_strIdQualiteDoleance;
	}

	public String getBeanId() {
		return "QUALITE_DOLEANCE";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteDoleance);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdQualiteDoleance == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof QualiteDoleanceOID) {
			QualiteDoleanceOID oid = (QualiteDoleanceOID) obj;
			// Null-safe comparison: null equals only null, a non-null id is compared with
			// String.equals.
			if (m_strIdQualiteDoleance == null) {
				if (oid.getIdQualiteDoleance() != m_strIdQualiteDoleance) {
					return false;
				}
			} else {
				if (!m_strIdQualiteDoleance.equals(oid.getIdQualiteDoleance())) {
					return false;
				}
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Prints the field name and value in braces, e.g. {m_strIdQualiteDoleance=3}.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("m_strIdQualiteDoleance");
		sb.append("=");
		sb.append(m_strIdQualiteDoleance);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * The new flag is not copied, so the result reports isNew false.
	 */
	public OID copy() {
		QualiteDoleanceOID oidCopy = new QualiteDoleanceOID();
		oidCopy.m_strIdQualiteDoleance = this.m_strIdQualiteDoleance;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
