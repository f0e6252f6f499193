/*
 * Holds one record keyed by a RaceOID, with a label, an active flag and a numeric category,
 * flagging changes through the inherited setModified. The id comes from the OID when set and
 * otherwise from a local field that only copy() writes. equals and hashCode cover the same four
 * values, so adding a field means updating both, and also copy().
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IRaceBean;
import com.telroren.logipol.model.oid.RaceOID;
import com.telroren.util.HashToolkit;

public class RaceBean extends AbstractBean implements IRaceBean {

	private OID m_oid;

	private String m_strIdRace;

	private String m_strLibelle;

	private boolean m_bActif;

	private long m_lCategorie;

	/**
	 * Package-private; copy() creates instances through it.
	 */
	RaceBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Throws for null and for any OID that is not a RaceOID. The first OID is stored silently;
	 * only replacing an existing, unequal OID marks the bean as modified.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof RaceOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Race, RaceOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Four-step fold seeded with 23: id, then label, then flag, then category.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(
								HashToolkit.hash(23, getIdRace()),
										getLibelle()),
										getActif()),
										getCategorie());
	}

	/**
	 * The OID's id takes priority; the field serves beans without an OID, such as copies.
	 */
	public String getIdRace() {
		if (m_oid != null) {
			return ((RaceOID) m_oid).getIdRace();
		}
		return m_strIdRace;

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
	 * As with the other setters, the bean is flagged only when the value actually differs.
	 */
	public void setCategorie(long categorie) {
		if (!areEqual(categorie, m_lCategorie)) {
			setModified();
			m_lCategorie = categorie;
		}
	}
	public long getCategorie() {

		return m_lCategorie;
	}

	/**
	 * For example, two beans with null ids, label "C", both active and category 5 are equal; a
	 * category of 6 on one side makes them unequal. Non-interface objects go to the inherited
	 * equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IRaceBean) {
			IRaceBean other = (IRaceBean) obj;

			if (getIdRace() != null) {
				if (!getIdRace().equals(other.getIdRace())) {
					return false;
				}
			} else if (other.getIdRace() != null){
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

			if (m_lCategorie != other.getCategorie()) {
				return false;
			}

			return true;
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * The copy gets no OID and is not flagged; its id is held in the local field.
	 */
	public IRaceBean copy() {
		RaceBean copy = new RaceBean();

		copy.m_strIdRace = this.getIdRace();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		copy.m_lCategorie = this.m_lCategorie;

		return copy;
	}
}
