/*
 * Identifier object for the PV_CODE_ROUTE bean, keyed by one string id. Equality and hashing
 * depend only on that id, so two instances with the same id match in hash-based collections.
 * isValid reports whether the id is set, copy duplicates the key, and the new flag rides alongside
 * without affecting identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PvCodeRouteOID implements OID {
	private String m_strIdPv;

	private boolean m_isNew = false;

	public void setIdPv(String strIdPv) {
		m_strIdPv = strIdPv;
	}

	public String getIdPv() {
		return m_strIdPv;
	}

	public String getBeanId() {
		return "PV_CODE_ROUTE";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdPv);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdPv == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof PvCodeRouteOID) {
			PvCodeRouteOID oid = (PvCodeRouteOID) obj;
			if (m_strIdPv == null) {
				// With a null id, equality holds only when the other id is null as well.
				if (oid.getIdPv() != m_strIdPv) {
					return false;
				}
			} else {
				if (!m_strIdPv.equals(oid.getIdPv())) {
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
		sb.append("m_strIdPv");
		sb.append("=");
		sb.append(m_strIdPv);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		PvCodeRouteOID oidCopy = new PvCodeRouteOID();
		oidCopy.m_strIdPv = this.m_strIdPv;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
