/*
 * Holds one record keyed by a QualiteFourriereOID, with a label and an active flag, and flags
 * changes through the inherited setModified. The id is read from the OID once one is set, and from
 * a local field otherwise. Only copy() fills that field, so a copy keeps the id without sharing
 * the OID. equals and hashCode use the same three values (id, label, flag), so beans that match in
 * equals also hash alike.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteFourriereBean;
import com.telroren.logipol.model.oid.QualiteFourriereOID;
import com.telroren.util.HashToolkit;

public class QualiteFourriereBean extends AbstractBean implements IQualiteFourriereBean {

	private OID m_oid;

	private String m_strIdQualiteFourriere;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Package-private, so instances are created within this package, as copy() does.
	 */
	QualiteFourriereBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * A null OID also fails the instanceof test and throws. Assigning the first OID does not flag
	 * the bean; only replacing an existing, unequal OID does.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof QualiteFourriereOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID QualiteFourriere, QualiteFourriereOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Folds id, then label, then flag into a running hash seeded with 23.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(23, getIdQualiteFourriere()),
								getLibelle()),
								getActif());
	}

	/**
	 * The OID's id takes priority; the field is a fallback for beans without an OID, such as
	 * copies.
	 */
	public String getIdQualiteFourriere() {
		if (m_oid != null) {
			return ((QualiteFourriereOID) m_oid).getIdQualiteFourriere();
		}
		return m_strIdQualiteFourriere;

	}

	/**
	 * Only a change judged by areEqual flags the bean, so setting the same label again leaves it
	 * unflagged.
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
	 * Two null ids or two null labels count as equal. Objects not of this interface fall back to
	 * the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IQualiteFourriereBean) {
			IQualiteFourriereBean other = (IQualiteFourriereBean) obj;

			if (getIdQualiteFourriere() != null) {
				if (!getIdQualiteFourriere().equals(other.getIdQualiteFourriere())) {
					return false;
				}
			} else if (other.getIdQualiteFourriere() != null){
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
	 * The copy has no OID and bypasses the setters, so it starts unflagged and keeps the id in its
	 * own field.
	 */
	public IQualiteFourriereBean copy() {
		QualiteFourriereBean copy = new QualiteFourriereBean();

		copy.m_strIdQualiteFourriere = this.getIdQualiteFourriere();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		return copy;
	}
}
