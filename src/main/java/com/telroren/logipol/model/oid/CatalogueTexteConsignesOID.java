/*
 * Wraps the single string key of one record so it can act as an identity. equals and hashCode both
 * depend solely on that key, which keeps them consistent for use in sets and maps. A new flag is
 * stored alongside but plays no part in equality, hashing, text or copies.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CatalogueTexteConsignesOID implements OID {

	private String m_strIdTexteDeConsigne;
	/**
	 * Stays false until setNew is called; copy never transfers it.
	 */
	private boolean m_isNew = false;

	public void setIdTexteDeConsigne(String p_strIdTexteDeConsigne) {
		this.m_strIdTexteDeConsigne = p_strIdTexteDeConsigne;
	}

	public String getIdTexteDeConsigne() {
		return m_strIdTexteDeConsigne;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CATALOGUE_TEXTE_CONSIGNES";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdTexteDeConsigne);
		return result;
	}

	public boolean isValid() {
		// Null is the one invalid key; an empty string passes.
		if (m_strIdTexteDeConsigne == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CatalogueTexteConsignesOID) {
			CatalogueTexteConsignesOID other = (CatalogueTexteConsignesOID) p_oObj;
			if (m_strIdTexteDeConsigne == null) {
				if (other.getIdTexteDeConsigne() != m_strIdTexteDeConsigne)
					return false;
			} else {
				// A non-null key defers to String.equals, which returns false when the other key
				// is null.
				if (!m_strIdTexteDeConsigne.equals(other.getIdTexteDeConsigne()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdTexteDeConsigne");
		buf.append("=");
		buf.append(m_strIdTexteDeConsigne);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		CatalogueTexteConsignesOID oid = new CatalogueTexteConsignesOID();
		oid.m_strIdTexteDeConsigne = this.m_strIdTexteDeConsigne;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
