/*
 * Carries one record keyed by a QualiteTaOID, along with a label and an active flag, flagging
 * changes with setModified. The id is read from the OID when one is set, otherwise from a local
 * field that only copy() fills. equals checks id, label and flag, and hashCode hashes the same
 * three, so the two stay in agreement.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteTaBean;
import com.telroren.logipol.model.oid.QualiteTaOID;
import com.telroren.util.HashToolkit;

public class QualiteTaBean extends AbstractBean implements IQualiteTaBean {

	private OID m_oid;

	private String m_strIdQualiteTa;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Package-private; copy() is the in-file user.
	 */
	QualiteTaBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Null and foreign OID types both throw. Only replacing a different, existing OID marks the
	 * bean as modified.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof QualiteTaOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID QualiteTa, QualiteTaOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Chains id, label and flag into a hash starting from 23.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(23, getIdQualiteTa()),
								getLibelle()),
								getActif());
	}

	/**
	 * The OID wins over the local field whenever it is set.
	 */
	public String getIdQualiteTa() {
		if (m_oid != null) {
			return ((QualiteTaOID) m_oid).getIdQualiteTa();
		}
		return m_strIdQualiteTa;

	}

	public void setLibelle(String libelle) {
		if (!areEqual(libelle, m_strLibelle)) {
			setModified();
			m_strLibelle = libelle;
		}
	}
	public String getLibelle() {

		return m_strLibelle;
	}

	/**
	 * The bean is flagged only on an actual change of the flag.
	 */
	public void setActif(boolean actif) {
		if (!areEqual(actif, m_bActif)) {
			setModified();
			m_bActif = actif;
		}
	}
	public boolean getActif() {

		return m_bActif;
	}

	/**
	 * An id or a label matches when both are null or when they are equal strings. Non-interface
	 * objects use the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IQualiteTaBean) {
			IQualiteTaBean other = (IQualiteTaBean) obj;

			if (getIdQualiteTa() != null) {
				if (!getIdQualiteTa().equals(other.getIdQualiteTa())) {
					return false;
				}
			} else if (other.getIdQualiteTa() != null){
				return false;
			}

			if (getLibelle() != null) {
				if (!getLibelle().equals(other.getLibelle())) {
					return false;
				}
			} else if (other.getLibelle() != null){
				return false;
			}

			if (m_bActif != other.getActif()) {
				return false;
			}

			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * The result is unflagged and has no OID; the id is stored in its own field instead.
	 */
	public IQualiteTaBean copy() {
		QualiteTaBean copy = new QualiteTaBean();

		copy.m_strIdQualiteTa = this.getIdQualiteTa();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		return copy;
	}
}
