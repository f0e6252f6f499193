/*
 * Key for the QUALITE_FOURRIERE bean built on one string id, which alone decides equality, hash
 * and validity. Changing the id through setIdQualiteFourriere after the key is stored in a
 * hash-based collection changes its hash, so the id must be set before insertion.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class QualiteFourriereOID implements OID {
	private String m_strIdQualiteFourriere;

	private boolean m_isNew = false;

	public void setIdQualiteFourriere(String strIdQualiteFourriere) {
		m_strIdQualiteFourriere = strIdQualiteFourriere;
	}

	public String getIdQualiteFourriere() {
		return m_strIdQualiteFourriere;
	}

	public String getBeanId() {
		return "QUALITE_FOURRIERE";
	}

	public int hashCode() {
		int hash = HashToolkit.hash(23, m_strIdQualiteFourriere);
		return hash;
	}

	/**
	 * Only a null id fails; any string, empty included, makes the key valid.
	 */
	public boolean isValid() {
		if (m_strIdQualiteFourriere == null) {
			return false;
		}
		return true;
	}

	public boolean equals(Object obj) {
		if (obj instanceof QualiteFourriereOID) {
			QualiteFourriereOID oid = (QualiteFourriereOID) obj;
			if (m_strIdQualiteFourriere == null) {
				if (oid.getIdQualiteFourriere() != m_strIdQualiteFourriere) {
					return false;
				}
			} else {
				if (!m_strIdQualiteFourriere.equals(oid.getIdQualiteFourriere())) {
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
		sb.append("m_strIdQualiteFourriere");
		sb.append("=");
		sb.append(m_strIdQualiteFourriere);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Copies the id into a new instance; the new flag is left at false.
	 */
	public OID copy() {
		QualiteFourriereOID oidCopy = new QualiteFourriereOID();
		oidCopy.m_strIdQualiteFourriere = this.m_strIdQualiteFourriere;
		return oidCopy;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		m_isNew = isNew;
	}
}
