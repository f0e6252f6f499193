/*
 * Identifies a record by one string key and compares, hashes and prints instances by that key
 * only. The new flag is independent state, set through setNew and absent from copies.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CartoThemeOID implements OID {

	private String m_strIdTheme;
	private boolean m_isNew = false;

	public void setIdTheme(String p_strIdTheme) {
		this.m_strIdTheme = p_strIdTheme;
	}

	public String getIdTheme() {
		return m_strIdTheme;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CARTO_THEME";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdTheme);
		return result;
	}

	public boolean isValid() {
		if (m_strIdTheme == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CartoThemeOID) {
			CartoThemeOID other = (CartoThemeOID) p_oObj;
			if (m_strIdTheme == null) {
				// Both references must be null here, since this key already is.
				if (other.getIdTheme() != m_strIdTheme)
					return false;
			} else {
				if (!m_strIdTheme.equals(other.getIdTheme()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdTheme");
		buf.append("=");
		// A null key prints as the text null, for example {m_strIdTheme=null}.
		buf.append(m_strIdTheme);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		// The copy holds the same String reference as its key and starts with the new flag false.
		CartoThemeOID oid = new CartoThemeOID();
		oid.m_strIdTheme = this.m_strIdTheme;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
