/*
 * Holds a record of an identifier, a label and an active flag as a mutable bean, identified by an
 * ArmCategorieOID when one is set and otherwise by a plain string. Setters call setModified() only
 * on real changes, and equals, hashCode and copy all work on the same three values, reading the
 * identifier from the OID first.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.oid.ArmCategorieOID;
import com.telroren.util.HashToolkit;

/**
 * The implementation of the ArmCategorie bean
 * 
 */
public class ArmCategorieBean extends AbstractBean implements
		IArmCategorieBean {

	private OID m_oid;

	private String m_strIdArmCategorie;

	private String m_strLibelle;

	private boolean m_bActif;

	/**
	 * Constructor
	 */
	ArmCategorieBean() {
		// Nothing to do
	}

	/** {@inheritDoc} */
	public boolean hasOID() {
		return true;
	}

	/** {@inheritDoc} */
	public OID getOID() {
		return m_oid;
	}

	/** {@inheritDoc} */
	public void setOID(OID oid) {
		// A null argument also fails instanceof, so it throws this exception too.
		if (!(oid instanceof ArmCategorieOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID ArmCategorie, ArmCategorieOID implementation is expected");
		}

		// Only replacing an existing OID with a non-equal one marks the bean modified; the first
		// assignment does not.
		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}

		m_oid = oid;
	}

	/** {@inheritDoc} */
	public int hashCode() {
		int h = 23;
		h = HashToolkit.hash(h, getIdArmCategorie());
		h = HashToolkit.hash(h, getLibelle());
		h = HashToolkit.hash(h, getActif());

		return h;
	}

	/** {@inheritDoc} */
	public String getIdArmCategorie() {
		// Once the OID is set, it overrides m_strIdArmCategorie everywhere the getter is used.
		if (m_oid != null) {
			return ((ArmCategorieOID) m_oid).getIdArmCategorie();
		} else {
			return m_strIdArmCategorie;
		}
	}

	/** {@inheritDoc} */
	public void setLibelle(String libelle) {
		if (!areEqual(libelle, m_strLibelle)) {
			setModified();
			m_strLibelle = libelle;
		}
	}

	/** {@inheritDoc} */
	public String getLibelle() {
		return m_strLibelle;
	}

	/** {@inheritDoc} */
	public void setActif(boolean actif) {
		// The primitive flag goes through the same areEqual check, so repeating the stored value
		// leaves both the flag and the modified state untouched.
		if (!areEqual(actif, m_bActif)) {
			setModified();
			m_bActif = actif;
		}
	}

	/** {@inheritDoc} */
	public boolean getActif() {
		return m_bActif;
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj) {

		if (obj instanceof IArmCategorieBean) {
			IArmCategorieBean bean = (IArmCategorieBean) obj;

			if (getIdArmCategorie() != null) {
				if (!getIdArmCategorie().equals(bean.getIdArmCategorie())) {
					return false;
				}
			} else if (bean.getIdArmCategorie() != null) {
				return false;
			}

			if (getLibelle() != null) {
				if (!getLibelle().equals(bean.getLibelle())) {
					return false;
				}
			} else if (bean.getLibelle() != null) {
				return false;
			}

			// The primitive flag is compared directly; it defaults to false, so a new bean matches
			// a bean whose getActif() is false.
			if (m_bActif != bean.getActif()) {
				return false;
			}

			return true;
		} else {
			return super.equals(obj);
		}
	}

	/** {@inheritDoc} */
	public IArmCategorieBean copy() {

		ArmCategorieBean copy = new ArmCategorieBean();

		// The copy stores the resolved identifier with no OID and is filled without setModified()
		// calls.
		copy.m_strIdArmCategorie = getIdArmCategorie();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;

		return copy;
	}

}
