/*
 * Holds one identity row as a bean: the ids IdRegistreFourriere, IdQualiteFourriere, IdCivilite
 * and IdRue, a country code, address and contact strings, the HoroAgent and HoroDate stamps, two
 * boolean flags and DateAnonymisation, with its own IdIdentite taken from a FourriereIdentiteOID
 * once one is set. Each setter compares the new value with the stored one through areEqual and
 * calls setModified only on a difference. equals and hashCode walk the same twenty-three values in
 * the same order, so the two stay aligned. copy gives a detached bean that keeps the identity id
 * as a plain value and shares the Date objects.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IFourriereIdentiteBean;
import com.telroren.logipol.model.oid.FourriereIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class FourriereIdentiteBean extends AbstractBean implements IFourriereIdentiteBean {

	/**
	 * Must be a FourriereIdentiteOID, because setOID rejects anything else; while it is set,
	 * getIdIdentite reads the id from it and m_strIdIdentite is ignored.
	 */
	private OID m_oid;

	/**
	 * Fallback identity id, read only while m_oid is null; in this class it is written only by
	 * copy.
	 */
	private String m_strIdIdentite;
	private String m_strIdRegistreFourriere;
	private String m_strIdQualiteFourriere;
	private String m_strCodePays;
	private String m_strIdCivilite;
	private String m_strIdRue;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	/**
	 * Like m_dtDateAnonymisation, both stamp dates keep the very Date reference passed to their
	 * setters, and their getters return that same reference, so a change made to that Date object
	 * elsewhere changes this bean's value without setModified being called.
	 */
	private Date m_dtHoroDateCreation;
	private Date m_dtHoroDateModification;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strNom;
	private String m_strPrenom;
	private String m_strTelephone;
	/**
	 * Primitive flags start as false on a new bean, and equals compares them with != rather than
	 * with a null check.
	 */
	private boolean m_bRueIsLocal;
	private boolean m_bAdresseInconnue;
	private String m_strEmail;
	private String m_strFax;
	private Date m_dtDateAnonymisation;


	/**
	 * Package-private: instances are made only from within this package, as copy does.
	 */
	FourriereIdentiteBean() {
		super();
	}

	@Override
	public boolean hasOID() {
		return true;
	}

	@Override
	public OID getOID() {
		return m_oid;
	}

	@Override
	public void setOID(OID oid) {
		// instanceof is false for null, so setOID(null) throws InvalidOIDImplementationException
		// instead of removing the OID.
		if (!(oid instanceof FourriereIdentiteOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID FourriereIdentite, FourriereIdentiteOID implementation is expected");
		} else {
			// setModified is not called on the first assignment (m_oid null) or when the new OID
			// equals the current one; only a change from one OID to a different one calls it.
			if (m_oid != null && !m_oid.equals(oid)) {
				setModified();
			}
			m_oid = oid;
		}
	}

	@Override
	public int hashCode() {
		// Seed 0x17, then each getter value folded in with HashToolkit.hash in the same order that
		// equals checks them; the id enters through getIdIdentite, so a bean whose id comes from
		// an OID and one whose id sits in the plain field feed the same value when the ids match.
		int nRet = 0x17;
		nRet = HashToolkit.hash(nRet, getIdIdentite());
		nRet = HashToolkit.hash(nRet, getIdRegistreFourriere());
		nRet = HashToolkit.hash(nRet, getIdQualiteFourriere());
		nRet = HashToolkit.hash(nRet, getCodePays());
		nRet = HashToolkit.hash(nRet, getIdCivilite());
		nRet = HashToolkit.hash(nRet, getIdRue());
		nRet = HashToolkit.hash(nRet, getHoroAgentCreation());
		nRet = HashToolkit.hash(nRet, getHoroAgentModification());
		nRet = HashToolkit.hash(nRet, getHoroDateCreation());
		nRet = HashToolkit.hash(nRet, getHoroDateModification());
		nRet = HashToolkit.hash(nRet, getNumVoie());
		nRet = HashToolkit.hash(nRet, getLibelleVoie());
		nRet = HashToolkit.hash(nRet, getComplementAdresse());
		nRet = HashToolkit.hash(nRet, getCodePostal());
		nRet = HashToolkit.hash(nRet, getVille());
		nRet = HashToolkit.hash(nRet, getNom());
		nRet = HashToolkit.hash(nRet, getPrenom());
		nRet = HashToolkit.hash(nRet, getTelephone());
		nRet = HashToolkit.hash(nRet, getRueIsLocal());
		nRet = HashToolkit.hash(nRet, getAdresseInconnue());
		nRet = HashToolkit.hash(nRet, getEmail());
		nRet = HashToolkit.hash(nRet, getFax());
		nRet = HashToolkit.hash(nRet, getDateAnonymisation());
		return nRet;
	}

	@Override
	public String getIdIdentite() {
		String strRet;
		// Example: a copy of a bean whose OID yields id "X" has m_oid null and m_strIdIdentite
		// "X", so both the source and the copy return "X" here.
		if (m_oid != null) {
			strRet = ((FourriereIdentiteOID) m_oid).getIdIdentite();
		} else {
			strRet = m_strIdIdentite;
		}
		return strRet;
	}

	@Override
	public void setIdRegistreFourriere(String strIdRegistreFourriere) {
		// The field is written only when areEqual reports that the new value differs, and
		// setModified is called first; every setter below, including the Date and boolean ones,
		// uses this same shape.
		if (!areEqual(strIdRegistreFourriere, m_strIdRegistreFourriere)) {
			setModified();
			m_strIdRegistreFourriere = strIdRegistreFourriere;
		}
	}

	@Override
	public String getIdRegistreFourriere() {
		return m_strIdRegistreFourriere;
	}

	@Override
	public void setIdQualiteFourriere(String strIdQualiteFourriere) {
		if (!areEqual(strIdQualiteFourriere, m_strIdQualiteFourriere)) {
			setModified();
			m_strIdQualiteFourriere = strIdQualiteFourriere;
		}
	}

	@Override
	public String getIdQualiteFourriere() {
		return m_strIdQualiteFourriere;
	}

	@Override
	public void setCodePays(String strCodePays) {
		if (!areEqual(strCodePays, m_strCodePays)) {
			setModified();
			m_strCodePays = strCodePays;
		}
	}

	@Override
	public String getCodePays() {
		return m_strCodePays;
	}

	@Override
	public void setIdCivilite(String strIdCivilite) {
		if (!areEqual(strIdCivilite, m_strIdCivilite)) {
			setModified();
			m_strIdCivilite = strIdCivilite;
		}
	}

	@Override
	public String getIdCivilite() {
		return m_strIdCivilite;
	}

	@Override
	public void setIdRue(String strIdRue) {
		if (!areEqual(strIdRue, m_strIdRue)) {
			setModified();
			m_strIdRue = strIdRue;
		}
	}

	@Override
	public String getIdRue() {
		return m_strIdRue;
	}

	@Override
	public void setHoroAgentCreation(String strHoroAgentCreation) {
		if (!areEqual(strHoroAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = strHoroAgentCreation;
		}
	}

	@Override
	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	@Override
	public void setHoroAgentModification(String strHoroAgentModification) {
		if (!areEqual(strHoroAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = strHoroAgentModification;
		}
	}

	@Override
	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	@Override
	public void setHoroDateCreation(Date dtHoroDateCreation) {
		if (!areEqual(dtHoroDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = dtHoroDateCreation;
		}
	}

	@Override
	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	@Override
	public void setHoroDateModification(Date dtHoroDateModification) {
		if (!areEqual(dtHoroDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = dtHoroDateModification;
		}
	}

	@Override
	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	@Override
	public void setNumVoie(String strNumVoie) {
		if (!areEqual(strNumVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = strNumVoie;
		}
	}

	@Override
	public String getNumVoie() {
		return m_strNumVoie;
	}

	@Override
	public void setLibelleVoie(String strLibelleVoie) {
		if (!areEqual(strLibelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = strLibelleVoie;
		}
	}

	@Override
	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	@Override
	public void setComplementAdresse(String strComplementAdresse) {
		if (!areEqual(strComplementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = strComplementAdresse;
		}
	}

	@Override
	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	@Override
	public void setCodePostal(String strCodePostal) {
		if (!areEqual(strCodePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = strCodePostal;
		}
	}

	@Override
	public String getCodePostal() {
		return m_strCodePostal;
	}

	@Override
	public void setVille(String strVille) {
		if (!areEqual(strVille, m_strVille)) {
			setModified();
			m_strVille = strVille;
		}
	}

	@Override
	public String getVille() {
		return m_strVille;
	}

	@Override
	public void setNom(String strNom) {
		if (!areEqual(strNom, m_strNom)) {
			setModified();
			m_strNom = strNom;
		}
	}

	@Override
	public String getNom() {
		return m_strNom;
	}

	@Override
	public void setPrenom(String strPrenom) {
		if (!areEqual(strPrenom, m_strPrenom)) {
			setModified();
			m_strPrenom = strPrenom;
		}
	}

	@Override
	public String getPrenom() {
		return m_strPrenom;
	}

	@Override
	public void setTelephone(String strTelephone) {
		if (!areEqual(strTelephone, m_strTelephone)) {
			setModified();
			m_strTelephone = strTelephone;
		}
	}

	@Override
	public String getTelephone() {
		return m_strTelephone;
	}

	@Override
	public void setRueIsLocal(boolean bRueIsLocal) {
		if (!areEqual(bRueIsLocal, m_bRueIsLocal)) {
			setModified();
			m_bRueIsLocal = bRueIsLocal;
		}
	}

	@Override
	public boolean getRueIsLocal() {
		boolean bRet = m_bRueIsLocal;
		return bRet;
	}

	@Override
	public void setAdresseInconnue(boolean bAdresseInconnue) {
		if (!areEqual(bAdresseInconnue, m_bAdresseInconnue)) {
			setModified();
			m_bAdresseInconnue = bAdresseInconnue;
		}
	}

	@Override
	public boolean getAdresseInconnue() {
		boolean bRet = m_bAdresseInconnue;
		return bRet;
	}

	@Override
	public void setEmail(String strEmail) {
		if (!areEqual(strEmail, m_strEmail)) {
			setModified();
			m_strEmail = strEmail;
		}
	}

	@Override
	public String getEmail() {
		return m_strEmail;
	}

	@Override
	public void setFax(String strFax) {
		if (!areEqual(strFax, m_strFax)) {
			setModified();
			m_strFax = strFax;
		}
	}

	@Override
	public String getFax() {
		return m_strFax;
	}

	@Override
	public void setDateAnonymisation(Date dtDateAnonymisation) {
		if (!areEqual(dtDateAnonymisation, m_dtDateAnonymisation)) {
			setModified();
			m_dtDateAnonymisation = dtDateAnonymisation;
		}
	}

	@Override
	public Date getDateAnonymisation() {
		return m_dtDateAnonymisation;
	}

	@Override
	public boolean equals(Object oToCompare) {
		boolean bRet;
		// Accepts any IFourriereIdentiteBean and reads the other side only through its getters;
		// any other object is decided by the AbstractBean equals.
		if (oToCompare instanceof IFourriereIdentiteBean) {
			IFourriereIdentiteBean fii = (IFourriereIdentiteBean) oToCompare;
			bRet = true;
			// Each nullable field uses the same check: null on both sides passes, null on one side
			// fails, and otherwise equals decides; the first mismatch returns false and the
			// remaining fields are skipped.
			if (getIdIdentite() != null) {
				if (!getIdIdentite().equals(fii.getIdIdentite())) {
					return false;
				}
			} else if (fii.getIdIdentite() != null) {
				return false;
			}

			if (getIdRegistreFourriere() != null) {
				if (!getIdRegistreFourriere().equals(fii.getIdRegistreFourriere())) {
					return false;
				}
			} else if (fii.getIdRegistreFourriere() != null) {
				return false;
			}

			if (getIdQualiteFourriere() != null) {
				if (!getIdQualiteFourriere().equals(fii.getIdQualiteFourriere())) {
					return false;
				}
			} else if (fii.getIdQualiteFourriere() != null) {
				return false;
			}

			if (getCodePays() != null) {
				if (!getCodePays().equals(fii.getCodePays())) {
					return false;
				}
			} else if (fii.getCodePays() != null) {
				return false;
			}

			if (getIdCivilite() != null) {
				if (!getIdCivilite().equals(fii.getIdCivilite())) {
					return false;
				}
			} else if (fii.getIdCivilite() != null) {
				return false;
			}

			if (getIdRue() != null) {
				if (!getIdRue().equals(fii.getIdRue())) {
					return false;
				}
			} else if (fii.getIdRue() != null) {
				return false;
			}

			if (getHoroAgentCreation() != null) {
				if (!getHoroAgentCreation().equals(fii.getHoroAgentCreation())) {
					return false;
				}
			} else if (fii.getHoroAgentCreation() != null) {
				return false;
			}

			if (getHoroAgentModification() != null) {
				if (!getHoroAgentModification().equals(fii.getHoroAgentModification())) {
					return false;
				}
			} else if (fii.getHoroAgentModification() != null) {
				return false;
			}

			// Dates are compared with Date.equals, which compares their millisecond time values,
			// so two distinct Date objects for the same instant match.
			if (getHoroDateCreation() != null) {
				if (!getHoroDateCreation().equals(fii.getHoroDateCreation())) {
					return false;
				}
			} else if (fii.getHoroDateCreation() != null) {
				return false;
			}

			if (getHoroDateModification() != null) {
				if (!getHoroDateModification().equals(fii.getHoroDateModification())) {
					return false;
				}
			} else if (fii.getHoroDateModification() != null) {
				return false;
			}

			if (getNumVoie() != null) {
				if (!getNumVoie().equals(fii.getNumVoie())) {
					return false;
				}
			} else if (fii.getNumVoie() != null) {
				return false;
			}

			if (getLibelleVoie() != null) {
				if (!getLibelleVoie().equals(fii.getLibelleVoie())) {
					return false;
				}
			} else if (fii.getLibelleVoie() != null) {
				return false;
			}

			if (getComplementAdresse() != null) {
				if (!getComplementAdresse().equals(fii.getComplementAdresse())) {
					return false;
				}
			} else if (fii.getComplementAdresse() != null) {
				return false;
			}

			if (getCodePostal() != null) {
				if (!getCodePostal().equals(fii.getCodePostal())) {
					return false;
				}
			} else if (fii.getCodePostal() != null) {
				return false;
			}

			if (getVille() != null) {
				if (!getVille().equals(fii.getVille())) {
					return false;
				}
			} else if (fii.getVille() != null) {
				return false;
			}

			if (getNom() != null) {
				if (!getNom().equals(fii.getNom())) {
					return false;
				}
			} else if (fii.getNom() != null) {
				return false;
			}

			if (getPrenom() != null) {
				if (!getPrenom().equals(fii.getPrenom())) {
					return false;
				}
			} else if (fii.getPrenom() != null) {
				return false;
			}

			if (getTelephone() != null) {
				if (!getTelephone().equals(fii.getTelephone())) {
					return false;
				}
			} else if (fii.getTelephone() != null) {
				return false;
			}

			// Both flags are read from this bean's fields directly and from the other bean through
			// its getters; they sit between the telephone and email checks, which matches their
			// place in hashCode.
			if (m_bRueIsLocal != fii.getRueIsLocal()) {
				return false;
			}

			if (m_bAdresseInconnue != fii.getAdresseInconnue()) {
				return false;
			}

			if (getEmail() != null) {
				if (!getEmail().equals(fii.getEmail())) {
					return false;
				}
			} else if (fii.getEmail() != null) {
				return false;
			}

			if (getFax() != null) {
				if (!getFax().equals(fii.getFax())) {
					return false;
				}
			} else if (fii.getFax() != null) {
				return false;
			}

			if (getDateAnonymisation() != null) {
				if (!getDateAnonymisation().equals(fii.getDateAnonymisation())) {
					return false;
				}
			} else if (fii.getDateAnonymisation() != null) {
				return false;
			}

		} else {
			bRet = super.equals(oToCompare);
		}
		// For an IFourriereIdentiteBean, bRet is still true here only when all twenty-three checks
		// have passed, since each mismatch has already returned false.
		return bRet;
	}

	/**
	 * The copy has no OID, so its identity id is the copied m_strIdIdentite, which takes what this
	 * bean reports through getIdIdentite. The Date fields are shared references, not cloned,
	 * so mutating a Date affects both beans. Fields are written directly, so setModified is not
	 * called on the new bean.
	 */
	@Override
	public IFourriereIdentiteBean copy() {
		FourriereIdentiteBean fiiNew = new FourriereIdentiteBean();
		fiiNew.m_strIdIdentite = getIdIdentite();
		fiiNew.m_strIdRegistreFourriere = m_strIdRegistreFourriere;
		fiiNew.m_strIdQualiteFourriere = m_strIdQualiteFourriere;
		fiiNew.m_strCodePays = m_strCodePays;
		fiiNew.m_strIdCivilite = m_strIdCivilite;
		fiiNew.m_strIdRue = m_strIdRue;
		fiiNew.m_strHoroAgentCreation = m_strHoroAgentCreation;
		fiiNew.m_strHoroAgentModification = m_strHoroAgentModification;
		fiiNew.m_dtHoroDateCreation = m_dtHoroDateCreation;
		fiiNew.m_dtHoroDateModification = m_dtHoroDateModification;
		fiiNew.m_strNumVoie = m_strNumVoie;
		fiiNew.m_strLibelleVoie = m_strLibelleVoie;
		fiiNew.m_strComplementAdresse = m_strComplementAdresse;
		fiiNew.m_strCodePostal = m_strCodePostal;
		fiiNew.m_strVille = m_strVille;
		fiiNew.m_strNom = m_strNom;
		fiiNew.m_strPrenom = m_strPrenom;
		fiiNew.m_strTelephone = m_strTelephone;
		fiiNew.m_bRueIsLocal = m_bRueIsLocal;
		fiiNew.m_bAdresseInconnue = m_bAdresseInconnue;
		fiiNew.m_strEmail = m_strEmail;
		fiiNew.m_strFax = m_strFax;
		fiiNew.m_dtDateAnonymisation = m_dtDateAnonymisation;
		return fiiNew;
	}

}
