/*
 * Holds one record keyed by a QualiteMcOID, together with a label and an active flag. Setters flag
 * the bean through setModified only on a real change. The id comes from the OID when present,
 * otherwise from a field that only copy() fills. Equality and hashing both rest on id, label and
 * flag, so beans agreeing on all three collide as intended in hash collections.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IQualiteMcBean;
import com.telroren.logipol.model.oid.QualiteMcOID;
import com.telroren.util.HashToolkit;

public class QualiteMcBean extends AbstractBean implements IQualiteMcBean {

	private OID m_oid;

	private String m_strIdQualiteMc;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Package-private constructor; copy() is the in-file caller.
	 */
	QualiteMcBean() {
	}

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * Throws for null as well as for any other OID type. Only swapping an existing OID for an
	 * unequal one marks the bean modified; the first assignment does not.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof QualiteMcOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID QualiteMc, QualiteMcOID implementation is expected");
		}

		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}
		m_oid = oid;
	}

	/**
	 * Seed 23, then id, label and flag are folded in that order; this matches the fields that
	 * equals checks.
	 */
	public int hashCode() {
		return HashToolkit.hash(
				HashToolkit.hash(
						HashToolkit.hash(23, getIdQualiteMc()),
								getLibelle()),
								getActif());
	}

	/**
	 * Reading through the OID means a later setOID changes the reported id without touching the
	 * local field.
	 */
	public String getIdQualiteMc() {
		if (m_oid != null) {
			return ((QualiteMcOID) m_oid).getIdQualiteMc();
		}
		return m_strIdQualiteMc;

	}

	/**
	 * The bean is flagged only when areEqual reports a difference.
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
	 * For example, two beans with null ids, label "B" and both inactive are equal. Non-interface
	 * objects go to the inherited equals.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof IQualiteMcBean) {
			IQualiteMcBean other = (IQualiteMcBean) obj;

			if (getIdQualiteMc() != null) {
				if (!getIdQualiteMc().equals(other.getIdQualiteMc())) {
					return false;
				}
			} else if (other.getIdQualiteMc() != null){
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
	 * No OID is carried over, so the copy reports its id from the local field.
	 */
	public IQualiteMcBean copy() {
		QualiteMcBean copy = new QualiteMcBean();

		copy.m_strIdQualiteMc = this.getIdQualiteMc();

		copy.m_strLibelle = this.m_strLibelle;

		copy.m_bActif = this.m_bActif;

		return copy;
	}
}
