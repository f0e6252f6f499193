/*
 * Identifies one record by a single string key and compares and hashes instances by that key
 * alone, with the seed 23 mixed in through HashToolkit. A new flag rides along, changed only by
 * setNew and left out of identity and copies.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class ChequeOID implements OID {

	private String m_strIdCheque;
	private boolean m_isNew = false;

	public void setIdCheque(String p_strIdCheque) {
		this.m_strIdCheque = p_strIdCheque;
	}

	public String getIdCheque() {
		return m_strIdCheque;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CHEQUE";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdCheque);
		return result;
	}

	public boolean isValid() {
		// A null key is the sole invalid case.
		if (m_strIdCheque == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof ChequeOID) {
			ChequeOID other = (ChequeOID) p_oObj;
			if (m_strIdCheque == null) {
				if (other.getIdCheque() != m_strIdCheque)
					return false;
			} else {
				// For a non-null key, String.equals decides and returns false when the other key
				// is null.
				if (!m_strIdCheque.equals(other.getIdCheque()))
					return false;
			}
			return true;
		}
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdCheque");
		buf.append("=");
		buf.append(m_strIdCheque);
		// Output is {m_strIdCheque=value}, or {m_strIdCheque=null} when the key is unset.
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		ChequeOID oid = new ChequeOID();
		oid.m_strIdCheque = this.m_strIdCheque;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
