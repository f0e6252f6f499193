/*
 * Key for the QUALITE_OBJET bean wrapping a single string id; two keys are equal and hash alike
 * exactly when their ids match, null matching only null. copy creates a new key with the same id,
 * and the new flag, set via setNew, stays outside identity.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteObjetOID implements OID {
	private String m_strIdQualiteObjet;

	private boolean m_isNew = false;

	public void setIdQualiteObjet(String strIdQualiteObjet) {
		m_strIdQualiteObjet = strIdQualiteObjet;
	}

	public String getIdQualiteObjet() {
		return m_strIdQualiteObjet;
	}

	public String getBeanId() {
		return "QUALITE_OBJET";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteObjet);
		return hash;
	}

	/**
	 * A key made by the default constructor is invalid until setIdQualiteObjet stores a non-null
	 * id.
	 */
	public boolean isValid() {
		if (m_strIdQualiteObjet == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof QualiteObjetOID) {
			QualiteObjetOID oid = (QualiteObjetOID) obj;
			if (m_strIdQualiteObjet == null) {
				if (oid.getIdQualiteObjet() != m_strIdQualiteObjet) {
					return false;
				}
			} else {
				if (!m_strIdQualiteObjet.equals(oid.getIdQualiteObjet())) {
					return false;
				}
			}
			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Example output: {m_strIdQualiteObjet=9}.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("m_strIdQualiteObjet");
		sb.append("=");
		sb.append(m_strIdQualiteObjet);
		sb.append("}");
		return sb.toString();
	}

	public OID copy() {
		QualiteObjetOID oidCopy = new QualiteObjetOID();
		oidCopy.m_strIdQualiteObjet = this.m_strIdQualiteObjet;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
