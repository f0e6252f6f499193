/*
 * Key for the QUALITE_ANIMAUX bean holding one string id. equals and hashCode are built from that
 * id alone, so keys built separately with the same id are interchangeable as map keys. isValid
 * rejects a key whose id was never set, and copy returns a new key with the same id but a cleared
 * new flag.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteAnimauxOID implements OID {
	private String m_strIdQualiteAnimaux;

	private boolean m_isNew = false;

	public void setIdQualiteAnimaux(String strIdQualiteAnimaux) {
		m_strIdQualiteAnimaux = strIdQualiteAnimaux;
	}

	public String getIdQualiteAnimaux() {
		return m_strIdQualiteAnimaux;
	}

	public String getBeanId() {
		return "QUALITE_ANIMAUX";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteAnimaux);
		return hash;
	}

	public boolean isValid() {
		if (m_strIdQualiteAnimaux == null) {
			return false;
		}
		return true;
	}

	/**
	 * Another type or null is sent to Object.equals, which is reference equality and returns false
	 * for them.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof QualiteAnimauxOID) {
			QualiteAnimauxOID oid = (QualiteAnimauxOID) obj;
			if (m_strIdQualiteAnimaux == null) {
				if (oid.getIdQualiteAnimaux() != m_strIdQualiteAnimaux) {
					return false;
				}
			} else {
				if (!m_strIdQualiteAnimaux.equals(oid.getIdQualiteAnimaux())) {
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
		sb.append("m_strIdQualiteAnimaux");
		sb.append("=");
		sb.append(m_strIdQualiteAnimaux);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		QualiteAnimauxOID oidCopy = new QualiteAnimauxOID();
		oidCopy.m_strIdQualiteAnimaux = this.m_strIdQualiteAnimaux;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
