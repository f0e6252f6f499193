/*
 * Holds one record of thirteen values as a mutable bean whose identifier comes from an ArmArmeOID
 * when one is set, and otherwise from a plain string field. Each setter calls setModified() only
 * when areEqual says the new value differs from the stored one, so the inherited modified state
 * follows real changes. equals and hashCode read the same thirteen values through the getters, so
 * they use the OID-derived identifier whenever an OID is present. copy() builds a twin with no OID
 * that keeps the resolved identifier as a string.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmArmeBean;
import com.telroren.logipol.model.oid.ArmArmeOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * The implementation of the ArmArme bean
 * 
 */
public class ArmArmeBean extends AbstractBean implements IArmArmeBean {

	/**
	 * Identity object, null until setOID first succeeds; setOID accepts only ArmArmeOID instances,
	 * so the cast in getIdArme cannot fail.
	 */
	private OID m_oid;

	/**
	 * Identifier used only while m_oid is null; within this class only copy() writes it, so a
	 * freshly constructed bean with no OID reports a null identifier.
	 */
	private String m_strIdArme;

	private String m_strIdTypeArme;

	private String m_strIdCalibre;

	private String m_strIdArmCategorie;

	private String m_strHoroAgentCreation;

	private String m_strHoroAgentModification;

	/**
	 * The Date fields keep the caller's instances by reference, because the setters and copy()
	 * assign without cloning; mutating such a Date later changes this bean without any
	 * setModified() call.
	 */
	private Date m_dtHoroDateCreation;

	private Date m_dtHoroDateModification;

	private String m_strMatricule;

	private String m_strMarque;

	private Date m_dtDateAchat;

	private Date m_dtDateAbandon;

	private String m_strIdEtatArme;

	/**
	 * Constructor
	 */
	ArmArmeBean() {
		// Nothing to do
	}

	/** {@inheritDoc} */
	public boolean hasOID() {
		// Returns true even before setOID has run, so getOID() may still return null at that
		// point.
		return true;
	}

	/** {@inheritDoc} */
	public OID getOID() {
		return m_oid;
	}

	/** {@inheritDoc} */
	public void setOID(OID oid) {
		// instanceof is false for null, so a null OID is rejected with this exception just like an
		// OID of another type.
		if (!(oid instanceof ArmArmeOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID ArmArme, ArmArmeOID implementation is expected");
		}

		// The first assignment, made while no OID is held, does not mark the bean modified; only
		// replacing an existing OID with one that is not equal does, and an equal OID still
		// replaces the reference.
		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}

		m_oid = oid;
	}

	/** {@inheritDoc} */
	public int hashCode() {
		// Seed 23 is folded with each value through HashToolkit.hash, covering exactly the values
		// that equals compares, so equal beans hash alike.
		int h = 23;
		h = HashToolkit.hash(h, getIdArme());
		h = HashToolkit.hash(h, getIdTypeArme());
		h = HashToolkit.hash(h, getIdCalibre());
		h = HashToolkit.hash(h, getIdArmCategorie());
		h = HashToolkit.hash(h, getHoroAgentCreation());
		h = HashToolkit.hash(h, getHoroAgentModification());
		h = HashToolkit.hash(h, getHoroDateCreation());
		h = HashToolkit.hash(h, getHoroDateModification());
		h = HashToolkit.hash(h, getMatricule());
		h = HashToolkit.hash(h, getMarque());
		h = HashToolkit.hash(h, getDateAchat());
		h = HashToolkit.hash(h, getDateAbandon());
		h = HashToolkit.hash(h, getIdEtatArme());

		return h;
	}

	/** {@inheritDoc} */
	public String getIdArme() {
		// The OID takes precedence, so once it is set the getter, equals, hashCode and copy all
		// ignore m_strIdArme.
		if (m_oid != null) {
			return ((ArmArmeOID) m_oid).getIdArme();
		} else {
			return m_strIdArme;
		}
	}

	/** {@inheritDoc} */
	public void setIdTypeArme(String idTypeArme) {
		// Every setter follows this pattern: if the value is unchanged, neither the flag nor the
		// field is touched, so setting the same type id twice marks the bean modified at most
		// once.
		if (!areEqual(idTypeArme, m_strIdTypeArme)) {
			setModified();
			m_strIdTypeArme = idTypeArme;
		}
	}

	/** {@inheritDoc} */
	public String getIdTypeArme() {
		return m_strIdTypeArme;
	}

	/** {@inheritDoc} */
	public void setIdCalibre(String idCalibre) {
		if (!areEqual(idCalibre, m_strIdCalibre)) {
			setModified();
			m_strIdCalibre = idCalibre;
		}
	}

	/** {@inheritDoc} */
	public String getIdCalibre() {
		return m_strIdCalibre;
	}

	/** {@inheritDoc} */
	public void setIdArmCategorie(String idArmCategorie) {
		if (!areEqual(idArmCategorie, m_strIdArmCategorie)) {
			setModified();
			m_strIdArmCategorie = idArmCategorie;
		}
	}

	/** {@inheritDoc} */
	public String getIdArmCategorie() {
		return m_strIdArmCategorie;
	}

	/** {@inheritDoc} */
	public void setHoroAgentCreation(String horoAgentCreation) {
		if (!areEqual(horoAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = horoAgentCreation;
		}
	}

	/** {@inheritDoc} */
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	/** {@inheritDoc} */
	public void setHoroAgentModification(String horoAgentModification) {
		if (!areEqual(horoAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = horoAgentModification;
		}
	}

	/** {@inheritDoc} */
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	/** {@inheritDoc} */
	public void setHoroDateCreation(Date horoDateCreation) {
		if (!areEqual(horoDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = horoDateCreation;
		}
	}

	/** {@inheritDoc} */
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	/** {@inheritDoc} */
	public void setHoroDateModification(Date horoDateModification) {
		if (!areEqual(horoDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = horoDateModification;
		}
	}

	/** {@inheritDoc} */
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	/** {@inheritDoc} */
	public void setMatricule(String matricule) {
		if (!areEqual(matricule, m_strMatricule)) {
			setModified();
			m_strMatricule = matricule;
		}
	}

	/** {@inheritDoc} */
	public String getMatricule() {
		return m_strMatricule;
	}

	/** {@inheritDoc} */
	public void setMarque(String marque) {
		if (!areEqual(marque, m_strMarque)) {
			setModified();
			m_strMarque = marque;
		}
	}

	/** {@inheritDoc} */
	public String getMarque() {
		return m_strMarque;
	}

	/** {@inheritDoc} */
	public void setDateAchat(Date dateAchat) {
		if (!areEqual(dateAchat, m_dtDateAchat)) {
			setModified();
			m_dtDateAchat = dateAchat;
		}
	}

	/** {@inheritDoc} */
	public Date getDateAchat() {
		return m_dtDateAchat;
	}

	/** {@inheritDoc} */
	public void setDateAbandon(Date dateAbandon) {
		if (!areEqual(dateAbandon, m_dtDateAbandon)) {
			setModified();
			m_dtDateAbandon = dateAbandon;
		}
	}

	/** {@inheritDoc} */
	public Date getDateAbandon() {
		return m_dtDateAbandon;
	}

	/** {@inheritDoc} */
	public void setIdEtatArme(String idEtatArme) {
		if (!areEqual(idEtatArme, m_strIdEtatArme)) {
			setModified();
			m_strIdEtatArme = idEtatArme;
		}
	}

	/** {@inheritDoc} */
	public String getIdEtatArme() {
		return m_strIdEtatArme;
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj) {

		// Accepts any IArmArmeBean implementation and reads every value through the getters, so it
		// compares the identifier, never the OID object. For example, a copy() result equals its
		// source even though the copy has no OID.
		if (obj instanceof IArmArmeBean) {
			IArmArmeBean bean = (IArmArmeBean) obj;

			// Every value uses the same rule: two nulls match, a null against a non-null fails,
			// and otherwise String or Date equals decides. The first mismatch returns false, so
			// this null here against "X" on the other bean fails at once.
			if (getIdArme() != null) {
				if (!getIdArme().equals(bean.getIdArme())) {
					return false;
				}
			} else if (bean.getIdArme() != null) {
				return false;
			}

			if (getIdTypeArme() != null) {
				if (!getIdTypeArme().equals(bean.getIdTypeArme())) {
					return false;
				}
			} else if (bean.getIdTypeArme() != null) {
				return false;
			}

			if (getIdCalibre() != null) {
				if (!getIdCalibre().equals(bean.getIdCalibre())) {
					return false;
				}
			} else if (bean.getIdCalibre() != null) {
				return false;
			}

			if (getIdArmCategorie() != null) {
				if (!getIdArmCategorie().equals(bean.getIdArmCategorie())) {
					return false;
				}
			} else if (bean.getIdArmCategorie() != null) {
				return false;
			}

			if (getHoroAgentCreation() != null) {
				if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation())) {
					return false;
				}
			} else if (bean.getHoroAgentCreation() != null) {
				return false;
			}

			if (getHoroAgentModification() != null) {
				if (!getHoroAgentModification().equals(bean.getHoroAgentModification())) {
					return false;
				}
			} else if (bean.getHoroAgentModification() != null) {
				return false;
			}

			if (getHoroDateCreation() != null) {
				if (!getHoroDateCreation().equals(bean.getHoroDateCreation())) {
					return false;
				}
			} else if (bean.getHoroDateCreation() != null) {
				return false;
			}

			if (getHoroDateModification() != null) {
				if (!getHoroDateModification().equals(bean.getHoroDateModification())) {
					return false;
				}
			} else if (bean.getHoroDateModification() != null) {
				return false;
			}

			if (getMatricule() != null) {
				if (!getMatricule().equals(bean.getMatricule())) {
					return false;
				}
			} else if (bean.getMatricule() != null) {
				return false;
			}

			if (getMarque() != null) {
				if (!getMarque().equals(bean.getMarque())) {
					return false;
				}
			} else if (bean.getMarque() != null) {
				return false;
			}

			if (getDateAchat() != null) {
				if (!getDateAchat().equals(bean.getDateAchat())) {
					return false;
				}
			} else if (bean.getDateAchat() != null) {
				return false;
			}

			if (getDateAbandon() != null) {
				if (!getDateAbandon().equals(bean.getDateAbandon())) {
					return false;
				}
			} else if (bean.getDateAbandon() != null) {
				return false;
			}

			if (getIdEtatArme() != null) {
				if (!getIdEtatArme().equals(bean.getIdEtatArme())) {
					return false;
				}
			} else if (bean.getIdEtatArme() != null) {
				return false;
			}

			return true;

		} else {
			// Objects that are not IArmArmeBean, null included, go to the superclass equals.
			return super.equals(obj);
		}
	}

	/** {@inheritDoc} */
	public IArmArmeBean copy() {

		// The fields are assigned directly rather than through the setters, so setModified() is
		// never called on the new bean.
		ArmArmeBean copy = new ArmArmeBean();

		// The copy gets no OID, only the current identifier as a plain string, so copy.getOID()
		// returns null while copy.getIdArme() matches the source.
		copy.m_strIdArme = getIdArme();
		copy.m_strIdTypeArme = m_strIdTypeArme;
		copy.m_strIdCalibre = m_strIdCalibre;
		copy.m_strIdArmCategorie = m_strIdArmCategorie;
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strMatricule = m_strMatricule;
		copy.m_strMarque = m_strMarque;
		copy.m_dtDateAchat = m_dtDateAchat;
		copy.m_dtDateAbandon = m_dtDateAbandon;
		copy.m_strIdEtatArme = m_strIdEtatArme;

		return copy;
	}

}
