/*
 * Holds one expert's contact and address record as a bean whose id comes from an ExpertsOID once
 * one is set, and from a plain field otherwise. Each setter compares the new value with the stored
 * one through areEqual and calls setModified only when they differ. equals and hashCode both read
 * the same eleven values through the getters, including the id, so the two stay aligned. copy
 * builds a detached bean that keeps the id as a plain value.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IExpertsBean;
import com.telroren.logipol.model.oid.ExpertsOID;
import com.telroren.util.HashToolkit;

public class ExpertsBean extends AbstractBean implements IExpertsBean {

	/**
	 * Set only through setOID, which accepts only ExpertsOID instances; while it is set,
	 * getIdExpert reads the id from it instead of m_strIdExpert.
	 */
	private OID m_oid;

	/**
	 * Fallback id, read only while m_oid is null; the only write to it in this class is in copy,
	 * which fills it from getIdExpert.
	 */
	private String m_strIdExpert;
	private String m_strTelephone;
	private String m_strFax;
	private String m_strNumVoie;
	private String m_strLibelleVoie;
	private String m_strComplementAdresse;
	private String m_strCodePostal;
	private String m_strVille;
	private String m_strNom;
	private String m_strPrenom;
	private boolean m_bActif;

	/**
	 * Package-private, so only code in this package, such as copy below, can create instances.
	 */
	ExpertsBean() {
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
		// rather than clearing the OID.
		if (!(oid instanceof ExpertsOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Experts, ExpertsOID implementation is expected");
		} else {
			// Neither the first OID assigned (m_oid still null) nor an OID equal to the current
			// one calls setModified; only replacing one OID with a different one does.
			if (m_oid != null && !m_oid.equals(oid)) {
				setModified();
			}
			m_oid = oid;
		}
	}

	@Override
	public int hashCode() {
		// Starts from 0x17 and folds in the eleven getter values in a fixed order; the id enters
		// through getIdExpert, so it reflects the OID when one is set, while the OID object itself
		// is not hashed.
		int nRet = 0x17;
		nRet = HashToolkit.hash(nRet, getIdExpert());
		nRet = HashToolkit.hash(nRet, getTelephone());
		nRet = HashToolkit.hash(nRet, getFax());
		nRet = HashToolkit.hash(nRet, getNumVoie());
		nRet = HashToolkit.hash(nRet, getLibelleVoie());
		nRet = HashToolkit.hash(nRet, getComplementAdresse());
		nRet = HashToolkit.hash(nRet, getCodePostal());
		nRet = HashToolkit.hash(nRet, getVille());
		nRet = HashToolkit.hash(nRet, getNom());
		nRet = HashToolkit.hash(nRet, getPrenom());
		nRet = HashToolkit.hash(nRet, getActif());
		return nRet;
	}

	@Override
	public String getIdExpert() {
		String strRet;
		// The OID wins whenever present: with m_strIdExpert holding "A" and an ExpertsOID whose
		// getIdExpert returns "B", this returns "B".
		if (m_oid != null) {
			strRet = ((ExpertsOID) m_oid).getIdExpert();
		} else {
			strRet = m_strIdExpert;
		}
		return strRet;
	}

	@Override
	public void setTelephone(String strTelephone) {
		// setModified is called before the field is written, and only when areEqual reports a
		// difference; every other setter in this class follows the same shape.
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
	public void setActif(boolean bActif) {
		if (!areEqual(bActif, m_bActif)) {
			setModified();
			m_bActif = bActif;
		}
	}

	@Override
	public boolean getActif() {
		boolean bRet = m_bActif;
		return bRet;
	}

	@Override
	public boolean equals(Object oToCompare) {
		boolean bRet;
		// Any IExpertsBean implementation is compared through its getters, not only ExpertsBean;
		// any other object is decided by the AbstractBean equals.
		if (oToCompare instanceof IExpertsBean) {
			IExpertsBean exp = (IExpertsBean) oToCompare;
			bRet = true;
			// Each field check treats two nulls as equal, returns false when only one side is
			// null, and otherwise uses String.equals; the first mismatch returns false at once and
			// later fields are not read.
			if (getIdExpert() != null) {
				if (!getIdExpert().equals(exp.getIdExpert())) {
					return false;
				}
			} else if (exp.getIdExpert() != null) {
				return false;
			}

			if (getTelephone() != null) {
				if (!getTelephone().equals(exp.getTelephone())) {
					return false;
				}
			} else if (exp.getTelephone() != null) {
				return false;
			}

			if (getFax() != null) {
				if (!getFax().equals(exp.getFax())) {
					return false;
				}
			} else if (exp.getFax() != null) {
				return false;
			}

			if (getNumVoie() != null) {
				if (!getNumVoie().equals(exp.getNumVoie())) {
					return false;
				}
			} else if (exp.getNumVoie() != null) {
				return false;
			}

			if (getLibelleVoie() != null) {
				if (!getLibelleVoie().equals(exp.getLibelleVoie())) {
					return false;
				}
			} else if (exp.getLibelleVoie() != null) {
				return false;
			}

			if (getComplementAdresse() != null) {
				if (!getComplementAdresse().equals(exp.getComplementAdresse())) {
					return false;
				}
			} else if (exp.getComplementAdresse() != null) {
				return false;
			}

			if (getCodePostal() != null) {
				if (!getCodePostal().equals(exp.getCodePostal())) {
					return false;
				}
			} else if (exp.getCodePostal() != null) {
				return false;
			}

			if (getVille() != null) {
				if (!getVille().equals(exp.getVille())) {
					return false;
				}
			} else if (exp.getVille() != null) {
				return false;
			}

			if (getNom() != null) {
				if (!getNom().equals(exp.getNom())) {
					return false;
				}
			} else if (exp.getNom() != null) {
				return false;
			}

			if (getPrenom() != null) {
				if (!getPrenom().equals(exp.getPrenom())) {
					return false;
				}
			} else if (exp.getPrenom() != null) {
				return false;
			}

			// The active flag is read from this bean's field directly and from the other bean
			// through getActif; bRet reaches the return as true only when all eleven checks have
			// passed.
			if (m_bActif != exp.getActif()) {
				return false;
			}

		} else {
			bRet = super.equals(oToCompare);
		}
		return bRet;
	}

	/**
	 * The copy never gets the OID, so its getIdExpert returns the copied m_strIdExpert, which takes
	 * the id this bean reports. The new bean is built with field writes, not
	 * setters, so setModified is not called for the copied values.
	 */
	@Override
	public IExpertsBean copy() {
		ExpertsBean expNew = new ExpertsBean();
		expNew.m_strIdExpert = getIdExpert();
		expNew.m_strTelephone = m_strTelephone;
		expNew.m_strFax = m_strFax;
		expNew.m_strNumVoie = m_strNumVoie;
		expNew.m_strLibelleVoie = m_strLibelleVoie;
		expNew.m_strComplementAdresse = m_strComplementAdresse;
		expNew.m_strCodePostal = m_strCodePostal;
		expNew.m_strVille = m_strVille;
		expNew.m_strNom = m_strNom;
		expNew.m_strPrenom = m_strPrenom;
		expNew.m_bActif = m_bActif;
		return expNew;
	}

}
