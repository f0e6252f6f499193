/*
 * Key for the PV_IDENTITE bean built on one string identity id. equals and hashCode read only that
 * id, keeping the two consistent: equal keys give equal hashes as long as the id is not changed
 * while the key sits in a hash-based collection.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class PvIdentiteOID implements OID {
	private String m_strIdIdentite;

	private boolean m_isNew = false;

	public void setIdIdentite(String strIdIdentite) {
		m_strIdIdentite = strIdIdentite;
	}

	public String getIdIdentite() {
		return m_strIdIdentite;
	}

	public String getBeanId() {
		return "PV_IDENTITE";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdIdentite);
		return hash;
	}

	/**
	 * False until setIdIdentite has been given a non-null value.
	 */
	public boolean isValid() {
		if (m_strIdIdentite == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof PvIdentiteOID) {
			PvIdentiteOID oid = (PvIdentiteOID) obj;
			if (m_strIdIdentite == null) {
				if (oid.getIdIdentite() != m_strIdIdentite) {
					return false;
				}
			} else {
				if (!m_strIdIdentite.equals(oid.getIdIdentite())) {
					return false;
				}
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Renders the key as field=value inside braces, e.g. {m_strIdIdentite=7}; a null id prints as
	 * null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("m_strIdIdentite");
		sb.append("=");
		sb.append(m_strIdIdentite);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		PvIdentiteOID oidCopy = new PvIdentiteOID();
		oidCopy.m_strIdIdentite = this.m_strIdIdentite;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
