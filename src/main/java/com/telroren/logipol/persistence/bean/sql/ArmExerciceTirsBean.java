/*
 * Holds one record of eleven values as a mutable bean: an identifier, audit agents and dates, a
 * date, a description, start and end Date values, a report text and a long counter. The identifier
 * comes from an ArmExerciceTirsOID once one is set, and otherwise from a plain string field. Each
 * setter calls setModified() only when areEqual reports a change. equals and hashCode cover the
 * same eleven values through the getters, and copy() yields a twin with no OID that keeps the
 * resolved identifier.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.oid.ArmExerciceTirsOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * The implementation of the ArmExerciceTirs bean
 * 
 */
public class ArmExerciceTirsBean extends AbstractBean implements
		IArmExerciceTirsBean {

	/**
	 * Null until setOID succeeds, and only ever an ArmExerciceTirsOID, which keeps the cast in
	 * getIdExerciceTirs valid.
	 */
	private OID m_oid;

	/**
	 * Read only while m_oid is null; in this class only copy() fills it.
	 */
	private String m_strIdExerciceTirs;

	private String m_strHoroAgentCreation;

	private String m_strHoroAgentModification;

	private Date m_dtHoroDateCreation;

	private Date m_dtHoroDateModification;

	private Date m_dtDateExercice;

	private String m_strDescription;

	/**
	 * The Date values are held by reference from the setters and shared by copy(), so mutating one
	 * afterwards alters every bean that holds it, with no modified flag set.
	 */
	private Date m_dtHeureDebut;

	private Date m_dtHeureFin;

	private String m_strCompteRendu;

	/**
	 * Defaults to 0 until it is set; equals compares it with != and hashCode folds it in last.
	 */
	private long m_lNbCartouchesTirees;

	/**
	 * Constructor
	 */
	ArmExerciceTirsBean() {
		// Nothing to do
	}

	/** {@inheritDoc} */
	public boolean hasOID() {
		// True even while getOID() still returns null.
		return true;
	}

	/** {@inheritDoc} */
	public OID getOID() {
		return m_oid;
	}

	/** {@inheritDoc} */
	public void setOID(OID oid) {
		// A null OID fails instanceof as well and is rejected with this exception.
		if (!(oid instanceof ArmExerciceTirsOID)) {
			throw new InvalidOIDImplementationException(
					"Error while setting OID ArmExerciceTirs, ArmExerciceTirsOID implementation is expected");
		}

		// The first OID assignment is not flagged; replacing it with a non-equal OID is.
		if (m_oid != null && !m_oid.equals(oid)) {
			setModified();
		}

		m_oid = oid;
	}

	/** {@inheritDoc} */
	public int hashCode() {
		// Starts from 23 and folds in the same eleven values that equals checks, keeping equal
		// beans at equal hash codes.
		int h = 23;
		h = HashToolkit.hash(h, getIdExerciceTirs());
		h = HashToolkit.hash(h, getHoroAgentCreation());
		h = HashToolkit.hash(h, getHoroAgentModification());
		h = HashToolkit.hash(h, getHoroDateCreation());
		h = HashToolkit.hash(h, getHoroDateModification());
		h = HashToolkit.hash(h, getDateExercice());
		h = HashToolkit.hash(h, getDescription());
		h = HashToolkit.hash(h, getHeureDebut());
		h = HashToolkit.hash(h, getHeureFin());
		h = HashToolkit.hash(h, getCompteRendu());
		h = HashToolkit.hash(h, getNbCartouchesTirees());

		return h;
	}

	/** {@inheritDoc} */
	public String getIdExerciceTirs() {
		// The OID wins over m_strIdExerciceTirs whenever it is set.
		if (m_oid != null) {
			return ((ArmExerciceTirsOID) m_oid).getIdExerciceTirs();
		} else {
			return m_strIdExerciceTirs;
		}
	}

	/** {@inheritDoc} */
	public void setHoroAgentCreation(String horoAgentCreation) {
		// When areEqual reports the value unchanged, the field and the modified state are both
		// left alone; otherwise the flag is raised before the value is stored.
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
	public void setDateExercice(Date dateExercice) {
		if (!areEqual(dateExercice, m_dtDateExercice)) {
			setModified();
			m_dtDateExercice = dateExercice;
		}
	}

	/** {@inheritDoc} */
	public Date getDateExercice() {
		return m_dtDateExercice;
	}

	/** {@inheritDoc} */
	public void setDescription(String description) {
		if (!areEqual(description, m_strDescription)) {
			setModified();
			m_strDescription = description;
		}
	}

	/** {@inheritDoc} */
	public String getDescription() {
		return m_strDescription;
	}

	/** {@inheritDoc} */
	public void setHeureDebut(Date heureDebut) {
		if (!areEqual(heureDebut, m_dtHeureDebut)) {
			setModified();
			m_dtHeureDebut = heureDebut;
		}
	}

	/** {@inheritDoc} */
	public Date getHeureDebut() {
		return m_dtHeureDebut;
	}

	/** {@inheritDoc} */
	public void setHeureFin(Date heureFin) {
		if (!areEqual(heureFin, m_dtHeureFin)) {
			setModified();
			m_dtHeureFin = heureFin;
		}
	}

	/** {@inheritDoc} */
	public Date getHeureFin() {
		return m_dtHeureFin;
	}

	/** {@inheritDoc} */
	public void setCompteRendu(String compteRendu) {
		if (!areEqual(compteRendu, m_strCompteRendu)) {
			setModified();
			m_strCompteRendu = compteRendu;
		}
	}

	/** {@inheritDoc} */
	public String getCompteRendu() {
		return m_strCompteRendu;
	}

	/** {@inheritDoc} */
	public void setNbCartouchesTirees(long nbCartouchesTirees) {
		// For example, storing 12 over 12 does nothing, while storing 12 over the default 0 marks
		// the bean modified.
		if (!areEqual(nbCartouchesTirees, m_lNbCartouchesTirees)) {
			setModified();
			m_lNbCartouchesTirees = nbCartouchesTirees;
		}
	}

	/** {@inheritDoc} */
	public long getNbCartouchesTirees() {
		return m_lNbCartouchesTirees;
	}

	/** {@inheritDoc} */
	public boolean equals(Object obj) {

		// Any IArmExerciceTirsBean implementation qualifies, and values are read through the
		// getters, so the identifier compared is the OID-derived one and the OID object itself is
		// never compared.
		if (obj instanceof IArmExerciceTirsBean) {
			IArmExerciceTirsBean bean = (IArmExerciceTirsBean) obj;

			// Every value follows the same rule: two nulls match, a single null fails, and
			// otherwise equals decides; the first mismatch returns false.
			if (getIdExerciceTirs() != null) {
				if (!getIdExerciceTirs().equals(bean.getIdExerciceTirs())) {
					return false;
				}
			} else if (bean.getIdExerciceTirs() != null) {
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

			if (getDateExercice() != null) {
				if (!getDateExercice().equals(bean.getDateExercice())) {
					return false;
				}
			} else if (bean.getDateExercice() != null) {
				return false;
			}

			if (getDescription() != null) {
				if (!getDescription().equals(bean.getDescription())) {
					return false;
				}
			} else if (bean.getDescription() != null) {
				return false;
			}

			if (getHeureDebut() != null) {
				if (!getHeureDebut().equals(bean.getHeureDebut())) {
					return false;
				}
			} else if (bean.getHeureDebut() != null) {
				return false;
			}

			if (getHeureFin() != null) {
				if (!getHeureFin().equals(bean.getHeureFin())) {
					return false;
				}
			} else if (bean.getHeureFin() != null) {
				return false;
			}

			if (getCompteRendu() != null) {
				if (!getCompteRendu().equals(bean.getCompteRendu())) {
					return false;
				}
			} else if (bean.getCompteRendu() != null) {
				return false;
			}

			// The long counter is compared by value, so 0 on a bean never given a count matches an
			// explicit 0.
			if (m_lNbCartouchesTirees != bean.getNbCartouchesTirees()) {
				return false;
			}

			return true;
		} else {
			// Non-IArmExerciceTirsBean arguments, null included, go to the superclass equals.
			return super.equals(obj);
		}
	}

	/** {@inheritDoc} */
	public IArmExerciceTirsBean copy() {

		// Direct field assignment means setModified() is never called on the copy.
		ArmExerciceTirsBean copy = new ArmExerciceTirsBean();

		// The copy keeps no OID, so getOID() returns null on it while getIdExerciceTirs() still
		// returns the source's identifier.
		copy.m_strIdExerciceTirs = getIdExerciceTirs();
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation;
		copy.m_strHoroAgentModification = m_strHoroAgentModification;
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_dtDateExercice = m_dtDateExercice;
		copy.m_strDescription = m_strDescription;
		copy.m_dtHeureDebut = m_dtHeureDebut;
		copy.m_dtHeureFin = m_dtHeureFin;
		copy.m_strCompteRendu = m_strCompteRendu;
		copy.m_lNbCartouchesTirees = m_lNbCartouchesTirees;

		return copy;
	}

}
