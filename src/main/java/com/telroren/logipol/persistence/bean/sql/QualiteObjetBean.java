/*
 * Represents one record keyed by a QualiteObjetOID, with a label and an active flag, and reports
 * changes through the inherited setModified. getIdQualiteObjet reads the id from the OID when one
 * is set and falls back to a local field that only copy() writes. equals compares id, label and
 * flag, and hashCode folds the same three, keeping the two consistent.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.oid.QualiteObjetOID;
import com.telroren.util.HashToolkit;

public class QualiteObjetBean extends AbstractBean implements IQualiteObjetBean {

	private OID m_oid;

	private String m_strIdQualiteObjet;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Package-private, so creation stays inside this package, for instance in copy().
	 */
	QualiteObjetBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Rejects null and every other OID type with an exception. The bean is flagged only when a
	 * different OID replaces an existing one, not on the first assignment.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof QualiteObjetOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID QualiteObjet, QualiteObjetOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Combines id, label and flag into a hash chain seeded with 23.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(23, getIdQualiteObjet()),
								getLibelle()),
								getActif());
	}

	/**
	 * With an OID present, the local field is ignored entirely.
	 */
	public String getIdQualiteObjet() {
		if (m_oid != null) {
			return ((QualiteObjetOID) m_oid).getIdQualiteObjet();
		}
		return m_strIdQualiteObjet;

	}

	/**
	 * A setter call with an unchanged label neither flags the bean nor reassigns the field.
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
	 * Null matches only null for the id and the label; the flag must also match. Other types use
	 * the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IQualiteObjetBean) {
			IQualiteObjetBean other = (IQualiteObjetBean) obj;

			if (getIdQualiteObjet() != null) {
				if (!getIdQualiteObjet().equals(other.getIdQualiteObjet())) {
					return false;
				}
			} else if (other.getIdQualiteObjet() != null){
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
	 * The copy carries no OID and is not flagged, since it bypasses the setters; its id lives in
	 * the local field.
	 */
	public IQualiteObjetBean copy() {
		QualiteObjetBean copy = new QualiteObjetBean();

		copy.m_strIdQualiteObjet = this.getIdQualiteObjet();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		return copy;
	}
}
