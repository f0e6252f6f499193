/*
 * Carries the string key of one record and compares instances by it alone. hashCode mixes the same
 * key into the seed 23 via HashToolkit, so equal OIDs hash alike. A separate new flag is left out
 * of both.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CartoCoucheOID implements OID {

	private String m_strIdCouche;
	private boolean m_isNew = false;

	public void setIdCouche(String p_strIdCouche) {
		this.m_strIdCouche = p_strIdCouche;
	}

	public String getIdCouche() {
		return m_strIdCouche;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CARTO_COUCHE";
	}

	public int hashCode() {
		int result = 23;
		// Changing the key after the OID sits in a hash-based collection changes this value, so
		// the key should be set before insertion.
		result = HashToolkit.hash(result, m_strIdCouche);
		return result;
	}

	public boolean isValid() {
		if (m_strIdCouche == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CartoCoucheOID) {
			CartoCoucheOID other = (CartoCoucheOID) p_oObj;
			if (m_strIdCouche == null) {
				if (other.getIdCouche() != m_strIdCouche)
					return false;
			} else {
				if (!m_strIdCouche.equals(other.getIdCouche()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdCouche");
		buf.append("=");
		buf.append(m_strIdCouche);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		// Only the key is copied; the copy's new flag starts false.
		CartoCoucheOID oid = new CartoCoucheOID();
		oid.m_strIdCouche = this.m_strIdCouche;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
