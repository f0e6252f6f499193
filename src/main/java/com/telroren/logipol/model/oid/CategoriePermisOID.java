/*
 * Keys one record by a single string and gives instances value semantics: equal keys mean equal
 * OIDs with equal hash codes. The new flag is kept apart from equality, hashing, text and copying.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CategoriePermisOID implements OID {

	private String m_strIdCatPermis;
	private boolean m_isNew = false;

	public void setIdCatPermis(String p_strIdCatPermis) {
		this.m_strIdCatPermis = p_strIdCatPermis;
	}

	public String getIdCatPermis() {
		return m_strIdCatPermis;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CATEGORIE_PERMIS";
	}

	public int hashCode() {
		int result = 23;
		// The seed 23 is combined with the key through HashToolkit; the new flag is left out,
		// matching equals.
		result = HashToolkit.hash(result, m_strIdCatPermis);
		return result;
	}

	public boolean isValid() {
		if (m_strIdCatPermis == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CategoriePermisOID) {
			CategoriePermisOID other = (CategoriePermisOID) p_oObj;
			if (m_strIdCatPermis == null) {
				// With this key null, the other OID matches only if its key is null too.
				if (other.getIdCatPermis() != m_strIdCatPermis)
					return false;
			} else {
				if (!m_strIdCatPermis.equals(other.getIdCatPermis()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdCatPermis");
		buf.append("=");
		buf.append(m_strIdCatPermis);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		// The copy carries the key only and begins with isNew() false.
		CategoriePermisOID oid = new CategoriePermisOID();
		oid.m_strIdCatPermis = this.m_strIdCatPermis;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
