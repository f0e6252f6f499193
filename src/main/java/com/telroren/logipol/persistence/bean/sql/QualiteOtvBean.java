/*
 * Models one record keyed by a QualiteOtvOID, with a label and an active flag, flagging changes
 * through setModified. The id is taken from the OID when set and otherwise from a local field,
 * which only copy() assigns, so a copy keeps the id but not the OID. Both equals and hashCode are
 * built from id, label and flag.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteOtvBean;
import com.telroren.logipol.model.oid.QualiteOtvOID;
import com.telroren.util.HashToolkit;

public class QualiteOtvBean extends AbstractBean implements IQualiteOtvBean {

	private OID m_oid;

	private String m_strIdQualiteOtv;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Package-private; copy() builds new instances through it.
	 */
	QualiteOtvBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Any non-QualiteOtvOID value, null included, throws. Replacing an existing, unequal OID flags
	 * the bean; setting the first one does not.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof QualiteOtvOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID QualiteOtv, QualiteOtvOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * A hash seeded with 23 absorbs id, label and flag, in that order.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(23, getIdQualiteOtv()),
								getLibelle()),
								getActif());
	}

	/**
	 * Changes to the OID show up here at once, because the id is read from it and not cached.
	 */
	public String getIdQualiteOtv() {
		if (m_oid != null) {
			return ((QualiteOtvOID) m_oid).getIdQualiteOtv();
		}
		return m_strIdQualiteOtv;

	}

	/**
	 * Flags the bean only if the new label differs according to areEqual.
	 */
	public void setLibelle(String libelle) {
		if (!areEqual(libelle, m_strLibelle)) {
			setModified();
			m_strLibelle = libelle;
		}
	}
	public String getLibelle() {

		return m_strLibelle;
	}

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
	 * Beans with null ids and equal labels and flags compare equal. Objects that do not implement
	 * the interface are passed to the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IQualiteOtvBean) {
			IQualiteOtvBean other = (IQualiteOtvBean) obj;

			if (getIdQualiteOtv() != null) {
				if (!getIdQualiteOtv().equals(other.getIdQualiteOtv())) {
					return false;
				}
			} else if (other.getIdQualiteOtv() != null){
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
	 * The new bean has no OID, so getIdQualiteOtv on it falls back to the copied field.
	 */
	public IQualiteOtvBean copy() {
		QualiteOtvBean copy = new QualiteOtvBean();

		copy.m_strIdQualiteOtv = this.getIdQualiteOtv();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		return copy;
	}
}
