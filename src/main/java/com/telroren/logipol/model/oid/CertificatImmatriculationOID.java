/*
 * Holds the single string key for one record and makes that key its whole identity: equals,
 * hashCode and toString all read it, while the new flag stays outside them. copy yields an equal
 * but separate OID whose flag starts false.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class CertificatImmatriculationOID implements OID {

	private String m_strIdCertificatImmatriculation;
	/**
	 * Only isNew and setNew touch this flag.
	 */
	private boolean m_isNew = false;

	public void setIdCertificatImmatriculation(String p_strIdCertificatImmatriculation) {
		this.m_strIdCertificatImmatriculation = p_strIdCertificatImmatriculation;
	}

	public String getIdCertificatImmatriculation() {
		return m_strIdCertificatImmatriculation;
	}

	/**
	 * @return l'identifiant du bean
	 */
	public String getBeanId() {
		return "CERTIFICAT_IMMATRICULATION";
	}

	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, m_strIdCertificatImmatriculation);
		return result;
	}

	public boolean isValid() {
		// Only a null key fails validation; any non-null string, even an empty one, is valid.
		if (m_strIdCertificatImmatriculation == null)
			return false;
		return true;
	}

	public boolean equals(Object p_oObj) {
		if (p_oObj instanceof CertificatImmatriculationOID) {
			CertificatImmatriculationOID other = (CertificatImmatriculationOID) p_oObj;
			// Null on this side matches only null on the other, since the reference test then
			// checks the other key against null.
			if (m_strIdCertificatImmatriculation == null) {
				if (other.getIdCertificatImmatriculation() != m_strIdCertificatImmatriculation)
					return false;
			} else {
				if (!m_strIdCertificatImmatriculation.equals(other.getIdCertificatImmatriculation()))
					return false;
			}
			return true;
		}
		// For a different type, or null, Object's reference comparison returns false.
		return super.equals(p_oObj);
	}

	public java.lang.String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("{");
		buf.append("m_strIdCertificatImmatriculation");
		buf.append("=");
		buf.append(m_strIdCertificatImmatriculation);
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Retournes une copie de cet OID
	 */
	public OID copy() {
		CertificatImmatriculationOID oid = new CertificatImmatriculationOID();
		oid.m_strIdCertificatImmatriculation = this.m_strIdCertificatImmatriculation;
		return oid;
	}

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean p_isNew) {
		this.m_isNew = p_isNew;
	}
}
