/*
 * Composite key for the PV_NATINF bean made of two strings, a Pv id and a Natinf code. Both parts
 * feed equals, hashCode and isValid, so a key is only valid, and only matches another, when both
 * parts are set and agree.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PvNatinfOID implements OID {
	private String m_strIdPv;

	private String m_strCodeNatinf;

	private boolean m_isNew = false;

	public void setIdPv(String strIdPv) {
		m_strIdPv = strIdPv;
	}

	public String getIdPv() {
		return m_strIdPv;
	}

	public void setCodeNatinf(String strCodeNatinf) {
		m_strCodeNatinf = strCodeNatinf;
	}

	public String getCodeNatinf() {
		return m_strCodeNatinf;
	}

	public String getBeanId() {
		return "PV_NATINF";
	}

	/**
	 * The hash is chained: the Pv id is mixed into seed 23, and that result seeds the mix with the
	 * code, so both parts and their order shape the value.
	 */
	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdPv);
		hash = HashToolkit.hash(hash, m_strCodeNatinf);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdPv == null) {
			return false;
		}
		if (m_strCodeNatinf == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof PvNatinfOID) {
			PvNatinfOID oid = (PvNatinfOID) obj;
			if (m_strIdPv == null) {
				if (oid.getIdPv() != m_strIdPv) {
					return false;
				}
			} else {
				if (!m_strIdPv.equals(oid.getIdPv())) {
					return false;
				}
			}
			// Each part is compared null-safely: null matches only null, otherwise String.equals
			// decides.
			if (m_strCodeNatinf == null) {
				if (oid.getCodeNatinf() != m_strCodeNatinf) {
					return false;
				}
			} else {
				if (!m_strCodeNatinf.equals(oid.getCodeNatinf())) {
					return false;
				}
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Output joins two braced pairs with a comma, e.g. {m_strIdPv=5},{m_strCodeNatinf=A1}.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("m_strIdPv");
		sb.append("=");
		sb.append(m_strIdPv);
		sb.append("}");
		sb.append(",");
		sb.append("{");
		sb.append("m_strCodeNatinf");
		sb.append("=");
		sb.append(m_strCodeNatinf);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		PvNatinfOID oidCopy = new PvNatinfOID();
		oidCopy.m_strIdPv = this.m_strIdPv;
		oidCopy.m_strCodeNatinf = this.m_strCodeNatinf;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
