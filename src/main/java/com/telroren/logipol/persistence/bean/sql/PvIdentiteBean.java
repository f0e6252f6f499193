/*
 * Holds one identity record as a persistence bean: reference ids, birth details, postal address,
 * contact data, audit stamps and an anonymisation date. Every setter writes its field and calls
 * setModified only when areEqual reports the new value differs from the stored one, so repeated
 * writes of the same value leave the bean's modified state alone. The identity id is read from the
 * OID once setOID has installed one, and otherwise from a plain field that only copy fills. equals
 * and hashCode both walk every value field through the getters, so the two stay consistent.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.oid.PvIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Apart from getIdIdentite, which prefers the OID, each getter returns its field unchanged, and
 * the setters share one change-tracking pattern. The OID itself is tracked only through setOID.
 */
public class PvIdentiteBean extends AbstractBean implements IPvIdentiteBean {
	/**
	 * Null until setOID runs, because the constructor does not set it. Once non-null it is always
	 * a PvIdentiteOID, since setOID throws for anything else, and that is what lets getIdIdentite
	 * cast it without a check.
	 */
	private OID m_oid;
	/**
	 * No setter in this class writes this field; copy is the only place that assigns it. It is
	 * read only while m_oid is null.
	 */
	private String m_strIdIdentite;
	private String m_strIdPv;
	private String m_strIdQualiteMc;
	private String m_strCodePays;
	private String m_strIdCivilite;
	private String m_strIdRue;
	private String m_strIdSituationDeFamille;
	private String m_strCodePaysNationalite;
	private String m_strFiliation;
	private String m_strCommuneNaissance;
	private Date m_dtDateNaissance;
	private boolean m_bMajeur;
	private boolean m_bDateNaissanceInconnue;
	private String m_strCpNaissance;
	private String m_strProfession;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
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
	private boolean m_bRueIsLocal;
	private boolean m_bAdresseInconnue;
	private String m_strEmail;
	private String m_strFax;
	private Date m_dtDateAnonymisation;

	/**
	 * Package-private, so only code in this package, such as copy below, can create instances. It
	 * leaves every field at its Java default: null references and false booleans.
	 */
	PvIdentiteBean() {

	}

	/**
	 * Returns true even while m_oid is still null, so a true result does not promise that getOID
	 * returns an object.
	 */
	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	/**
	 * A null argument also fails the instanceof test, so null is rejected with
	 * InvalidOIDImplementationException rather than clearing the OID.
	 */
	public void setOID(OID oid) {
		if (!(oid instanceof PvIdentiteOID))
			throw new InvalidOIDImplementationException(
					"Error while setting OID PvIdentite, PvIdentiteOID implementation is expected");

		// Installing the first OID on a bean with m_oid null does not mark it modified. Replacing
		// an existing OID with an unequal one does, and re-setting an equal OID changes nothing
		// but the reference.
		if (m_oid != null && !m_oid.equals(oid))
			setModified();

		m_oid = oid;
	}

	/**
	 * Folds each field into the running value starting from 23, in a fixed order, so reordering
	 * these lines changes every hash. It covers the same fields as equals, including the
	 * OID-derived id through getIdIdentite, keeping equal beans at equal hashes. Any setter can
	 * change the result, so a bean should not be mutated while it sits in a hash-based collection.
	 */
	public int hashCode() {
		int result = 23;
		result = HashToolkit.hash(result, getIdIdentite());
		result = HashToolkit.hash(result, getIdPv());
		result = HashToolkit.hash(result, getIdQualiteMc());
		result = HashToolkit.hash(result, getCodePays());
		result = HashToolkit.hash(result, getIdCivilite());
		result = HashToolkit.hash(result, getIdRue());
		result = HashToolkit.hash(result, getIdSituationDeFamille());
		result = HashToolkit.hash(result, getCodePaysNationalite());
		result = HashToolkit.hash(result, getFiliation());
		result = HashToolkit.hash(result, getCommuneNaissance());
		result = HashToolkit.hash(result, getDateNaissance());
		result = HashToolkit.hash(result, getMajeur());
		result = HashToolkit.hash(result, getDateNaissanceInconnue());
		result = HashToolkit.hash(result, getCpNaissance());
		result = HashToolkit.hash(result, getProfession());
		result = HashToolkit.hash(result, getHoroAgentCreation());
		result = HashToolkit.hash(result, getHoroAgentModification());
		result = HashToolkit.hash(result, getHoroDateCreation());
		result = HashToolkit.hash(result, getHoroDateModification());
		result = HashToolkit.hash(result, getNumVoie());
		result = HashToolkit.hash(result, getLibelleVoie());
		result = HashToolkit.hash(result, getComplementAdresse());
		result = HashToolkit.hash(result, getCodePostal());
		result = HashToolkit.hash(result, getVille());
		result = HashToolkit.hash(result, getNom());
		result = HashToolkit.hash(result, getPrenom());
		result = HashToolkit.hash(result, getTelephone());
		result = HashToolkit.hash(result, getRueIsLocal());
		result = HashToolkit.hash(result, getAdresseInconnue());
		result = HashToolkit.hash(result, getEmail());
		result = HashToolkit.hash(result, getFax());
		result = HashToolkit.hash(result, getDateAnonymisation());
		return result;
	}

	/**
	 * The OID always wins, so after setOID any value left in m_strIdIdentite is ignored. For
	 * example, a copy holding id X in the plain field and a bean whose OID yields X both return X
	 * here.
	 */
	public String getIdIdentite() {
		if (m_oid != null)
			return ((PvIdentiteOID) m_oid).getIdIdentite();
		return m_strIdIdentite;
	}

	/**
	 * When areEqual treats the new value and the stored one as equal, nothing is written and
	 * setModified is not called. Every setter below follows this same pattern.
	 */
	public void setIdPv(String IdPv) {
		if (!areEqual(IdPv, m_strIdPv)) {
			setModified();
			m_strIdPv = IdPv;
		}
	}

	public String getIdPv() {
		return m_strIdPv;
	}

	public void setIdQualiteMc(String IdQualiteMc) {
		if (!areEqual(IdQualiteMc, m_strIdQualiteMc)) {
			setModified();
			m_strIdQualiteMc = IdQualiteMc;
		}
	}

	public String getIdQualiteMc() {
		return m_strIdQualiteMc;
	}

	public void setCodePays(String CodePays) {
		if (!areEqual(CodePays, m_strCodePays)) {
			setModified();
			m_strCodePays = CodePays;
		}
	}

	public String getCodePays() {
		return m_strCodePays;
	}

	public void setIdCivilite(String IdCivilite) {
		if (!areEqual(IdCivilite, m_strIdCivilite)) {
			setModified();
			m_strIdCivilite = IdCivilite;
		}
	}

	public String getIdCivilite() {
		return m_strIdCivilite;
	}

	public void setIdRue(String IdRue) {
		if (!areEqual(IdRue, m_strIdRue)) {
			setModified();
			m_strIdRue = IdRue;
		}
	}

	public String getIdRue() {
		return m_strIdRue;
	}

	public void setIdSituationDeFamille(String IdSituationDeFamille) {
		if (!areEqual(IdSituationDeFamille, m_strIdSituationDeFamille)) {
			setModified();
			m_strIdSituationDeFamille = IdSituationDeFamille;
		}
	}

	public String getIdSituationDeFamille() {
		return m_strIdSituationDeFamille;
	}

	public void setCodePaysNationalite(String CodePaysNationalite) {
		if (!areEqual(CodePaysNationalite, m_strCodePaysNationalite)) {
			setModified();
			m_strCodePaysNationalite = CodePaysNationalite;
		}
	}

	public String getCodePaysNationalite() {
		return m_strCodePaysNationalite;
	}

	public void setFiliation(String Filiation) {
		if (!areEqual(Filiation, m_strFiliation)) {
			setModified();
			m_strFiliation = Filiation;
		}
	}

	public String getFiliation() {
		return m_strFiliation;
	}

	public void setCommuneNaissance(String CommuneNaissance) {
		if (!areEqual(CommuneNaissance, m_strCommuneNaissance)) {
			setModified();
			m_strCommuneNaissance = CommuneNaissance;
		}
	}

	public String getCommuneNaissance() {
		return m_strCommuneNaissance;
	}

	/**
	 * The caller's Date reference is stored as is. If the caller later mutates that Date object,
	 * this bean's value changes without setModified being called.
	 */
	public void setDateNaissance(Date DateNaissance) {
		if (!areEqual(DateNaissance, m_dtDateNaissance)) {
			setModified();
			m_dtDateNaissance = DateNaissance;
		}
	}

	public Date getDateNaissance() {
		return m_dtDateNaissance;
	}

	/**
	 * The boolean setters go through the same areEqual check as the object-valued ones, so writing
	 * the current value is a no-op.
	 */
	public void setMajeur(boolean Majeur) {
		if (!areEqual(Majeur, m_bMajeur)) {
			setModified();
			m_bMajeur = Majeur;
		}
	}

	public boolean getMajeur() {
		return m_bMajeur;
	}

	/**
	 * This flag is stored independently of m_dtDateNaissance. Nothing here clears the date when
	 * the flag is set, or clears the flag when a date is set.
	 */
	public void setDateNaissanceInconnue(boolean DateNaissanceInconnue) {
		if (!areEqual(DateNaissanceInconnue, m_bDateNaissanceInconnue)) {
			setModified();
			m_bDateNaissanceInconnue = DateNaissanceInconnue;
		}
	}

	public boolean getDateNaissanceInconnue() {
		return m_bDateNaissanceInconnue;
	}

	public void setCpNaissance(String CpNaissance) {
		if (!areEqual(CpNaissance, m_strCpNaissance)) {
			setModified();
			m_strCpNaissance = CpNaissance;
		}
	}

	public String getCpNaissance() {
		return m_strCpNaissance;
	}

	public void setProfession(String Profession) {
		if (!areEqual(Profession, m_strProfession)) {
			setModified();
			m_strProfession = Profession;
		}
	}

	public String getProfession() {
		return m_strProfession;
	}

	public void setHoroAgentCreation(String HoroAgentCreation) {
		if (!areEqual(HoroAgentCreation, m_strHoroAgentCreation)) {
			setModified();
			m_strHoroAgentCreation = HoroAgentCreation;
		}
	}

	public String getHoroAgentCreation() {
		return m_strHoroAgentCreation;
	}

	public void setHoroAgentModification(String HoroAgentModification) {
		if (!areEqual(HoroAgentModification, m_strHoroAgentModification)) {
			setModified();
			m_strHoroAgentModification = HoroAgentModification;
		}
	}

	public String getHoroAgentModification() {
		return m_strHoroAgentModification;
	}

	/**
	 * The audit fields take part in equals and hashCode like any other field. Two beans that
	 * differ only in a creation or modification stamp therefore compare unequal.
	 */
	public void setHoroDateCreation(Date HoroDateCreation) {
		if (!areEqual(HoroDateCreation, m_dtHoroDateCreation)) {
			setModified();
			m_dtHoroDateCreation = HoroDateCreation;
		}
	}

	public Date getHoroDateCreation() {
		return m_dtHoroDateCreation;
	}

	public void setHoroDateModification(Date HoroDateModification) {
		if (!areEqual(HoroDateModification, m_dtHoroDateModification)) {
			setModified();
			m_dtHoroDateModification = HoroDateModification;
		}
	}

	public Date getHoroDateModification() {
		return m_dtHoroDateModification;
	}

	public void setNumVoie(String NumVoie) {
		if (!areEqual(NumVoie, m_strNumVoie)) {
			setModified();
			m_strNumVoie = NumVoie;
		}
	}

	public String getNumVoie() {
		return m_strNumVoie;
	}

	public void setLibelleVoie(String LibelleVoie) {
		if (!areEqual(LibelleVoie, m_strLibelleVoie)) {
			setModified();
			m_strLibelleVoie = LibelleVoie;
		}
	}

	public String getLibelleVoie() {
		return m_strLibelleVoie;
	}

	public void setComplementAdresse(String ComplementAdresse) {
		if (!areEqual(ComplementAdresse, m_strComplementAdresse)) {
			setModified();
			m_strComplementAdresse = ComplementAdresse;
		}
	}

	public String getComplementAdresse() {
		return m_strComplementAdresse;
	}

	public void setCodePostal(String CodePostal) {
		if (!areEqual(CodePostal, m_strCodePostal)) {
			setModified();
			m_strCodePostal = CodePostal;
		}
	}

	public String getCodePostal() {
		return m_strCodePostal;
	}

	public void setVille(String Ville) {
		if (!areEqual(Ville, m_strVille)) {
			setModified();
			m_strVille = Ville;
		}
	}

	public String getVille() {
		return m_strVille;
	}

	public void setNom(String Nom) {
		if (!areEqual(Nom, m_strNom)) {
			setModified();
			m_strNom = Nom;
		}
	}

	public String getNom() {
		return m_strNom;
	}

	public void setPrenom(String Prenom) {
		if (!areEqual(Prenom, m_strPrenom)) {
			setModified();
			m_strPrenom = Prenom;
		}
	}

	public String getPrenom() {
		return m_strPrenom;
	}

	public void setTelephone(String Telephone) {
		if (!areEqual(Telephone, m_strTelephone)) {
			setModified();
			m_strTelephone = Telephone;
		}
	}

	public String getTelephone() {
		return m_strTelephone;
	}

	public void setRueIsLocal(boolean RueIsLocal) {
		if (!areEqual(RueIsLocal, m_bRueIsLocal)) {
			setModified();
			m_bRueIsLocal = RueIsLocal;
		}
	}

	public boolean getRueIsLocal() {
		return m_bRueIsLocal;
	}

	/**
	 * Nothing here ties this flag to the address fields; they keep whatever values were set.
	 */
	public void setAdresseInconnue(boolean AdresseInconnue) {
		if (!areEqual(AdresseInconnue, m_bAdresseInconnue)) {
			setModified();
			m_bAdresseInconnue = AdresseInconnue;
		}
	}

	public boolean getAdresseInconnue() {
		return m_bAdresseInconnue;
	}

	public void setEmail(String Email) {
		if (!areEqual(Email, m_strEmail)) {
			setModified();
			m_strEmail = Email;
		}
	}

	public String getEmail() {
		return m_strEmail;
	}

	public void setFax(String Fax) {
		if (!areEqual(Fax, m_strFax)) {
			setModified();
			m_strFax = Fax;
		}
	}

	public String getFax() {
		return m_strFax;
	}

	/**
	 * The date is stored by reference, like the other Date fields, so it is shared with whoever
	 * passed it in.
	 */
	public void setDateAnonymisation(Date DateAnonymisation) {
		if (!areEqual(DateAnonymisation, m_dtDateAnonymisation)) {
			setModified();
			m_dtDateAnonymisation = DateAnonymisation;
		}
	}

	public Date getDateAnonymisation() {
		return m_dtDateAnonymisation;
	}

	/**
	 * Accepts any IPvIdentiteBean, not just this class, and reads the other side only through its
	 * getters. For each object field, null matches only null. For example, an IdPv of "A" against
	 * null fails because "A".equals(null) is false, and null against "A" fails in the else branch.
	 * Any other kind of object falls back to super.equals.
	 */
	public boolean equals(Object o) {
		if (o instanceof IPvIdentiteBean) {
			IPvIdentiteBean bean = (IPvIdentiteBean) o;
			// Both sides go through getIdIdentite, so a bean backed by an OID and its copy, which
			// holds the same id in its plain field, still match on the id.
			if (getIdIdentite() != null) {
				if (!getIdIdentite().equals(bean.getIdIdentite()))
					return false;
			} else {
				if (bean.getIdIdentite() != null)
					return false;
			}
			if (getIdPv() != null) {
				if (!getIdPv().equals(bean.getIdPv()))
					return false;
			} else {
				if (bean.getIdPv() != null)
					return false;
			}
			if (getIdQualiteMc() != null) {
				if (!getIdQualiteMc().equals(bean.getIdQualiteMc()))
					return false;
			} else {
				if (bean.getIdQualiteMc() != null)
					return false;
			}
			if (getCodePays() != null) {
				if (!getCodePays().equals(bean.getCodePays()))
					return false;
			} else {
				if (bean.getCodePays() != null)
					return false;
			}
			if (getIdCivilite() != null) {
				if (!getIdCivilite().equals(bean.getIdCivilite()))
					return false;
			} else {
				if (bean.getIdCivilite() != null)
					return false;
			}
			if (getIdRue() != null) {
				if (!getIdRue().equals(bean.getIdRue()))
					return false;
			} else {
				if (bean.getIdRue() != null)
					return false;
			}
			if (getIdSituationDeFamille() != null) {
				if (!getIdSituationDeFamille().equals(
						bean.getIdSituationDeFamille()))
					return false;
			} else {
				if (bean.getIdSituationDeFamille() != null)
					return false;
			}
			if (getCodePaysNationalite() != null) {
				if (!getCodePaysNationalite().equals(
						bean.getCodePaysNationalite()))
					return false;
			} else {
				if (bean.getCodePaysNationalite() != null)
					return false;
			}
			if (getFiliation() != null) {
				if (!getFiliation().equals(bean.getFiliation()))
					return false;
			} else {
				if (bean.getFiliation() != null)
					return false;
			}
			if (getCommuneNaissance() != null) {
				if (!getCommuneNaissance().equals(bean.getCommuneNaissance()))
					return false;
			} else {
				if (bean.getCommuneNaissance() != null)
					return false;
			}
			if (getDateNaissance() != null) {
				if (!getDateNaissance().equals(bean.getDateNaissance()))
					return false;
			} else {
				if (bean.getDateNaissance() != null)
					return false;
			}
			// Booleans are compared directly, with the local field on this side and the getter on
			// the other.
			if (m_bMajeur != bean.getMajeur())
				return false;
			if (m_bDateNaissanceInconnue != bean.getDateNaissanceInconnue())
				return false;
			if (getCpNaissance() != null) {
				if (!getCpNaissance().equals(bean.getCpNaissance()))
					return false;
			} else {
				if (bean.getCpNaissance() != null)
					return false;
			}
			if (getProfession() != null) {
				if (!getProfession().equals(bean.getProfession()))
					return false;
			} else {
				if (bean.getProfession() != null)
					return false;
			}
			if (getHoroAgentCreation() != null) {
				if (!getHoroAgentCreation().equals(bean.getHoroAgentCreation()))
					return false;
			} else {
				if (bean.getHoroAgentCreation() != null)
					return false;
			}
			if (getHoroAgentModification() != null) {
				if (!getHoroAgentModification().equals(
						bean.getHoroAgentModification()))
					return false;
			} else {
				if (bean.getHoroAgentModification() != null)
					return false;
			}
			if (getHoroDateCreation() != null) {
				if (!getHoroDateCreation().equals(bean.getHoroDateCreation()))
					return false;
			} else {
				if (bean.getHoroDateCreation() != null)
					return false;
			}
			if (getHoroDateModification() != null) {
				if (!getHoroDateModification().equals(
						bean.getHoroDateModification()))
					return false;
			} else {
				if (bean.getHoroDateModification() != null)
					return false;
			}
			if (getNumVoie() != null) {
				if (!getNumVoie().equals(bean.getNumVoie()))
					return false;
			} else {
				if (bean.getNumVoie() != null)
					return false;
			}
			if (getLibelleVoie() != null) {
				if (!getLibelleVoie().equals(bean.getLibelleVoie()))
					return false;
			} else {
				if (bean.getLibelleVoie() != null)
					return false;
			}
			if (getComplementAdresse() != null) {
				if (!getComplementAdresse().equals(
						bean.getComplementAdresse()))
					return false;
			} else {
				if (bean.getComplementAdresse() != null)
					return false;
			}
			if (getCodePostal() != null) {
				if (!getCodePostal().equals(bean.getCodePostal()))
					return false;
			} else {
				if (bean.getCodePostal() != null)
					return false;
			}
			if (getVille() != null) {
				if (!getVille().equals(bean.getVille()))
					return false;
			} else {
				if (bean.getVille() != null)
					return false;
			}
			if (getNom() != null) {
				if (!getNom().equals(bean.getNom()))
					return false;
			} else {
				if (bean.getNom() != null)
					return false;
			}
			if (getPrenom() != null) {
				if (!getPrenom().equals(bean.getPrenom()))
					return false;
			} else {
				if (bean.getPrenom() != null)
					return false;
			}
			if (getTelephone() != null) {
				if (!getTelephone().equals(bean.getTelephone()))
					return false;
			} else {
				if (bean.getTelephone() != null)
					return false;
			}
			// Like the flags above, these two are compared as primitives, so there is no null case
			// to handle.
			if (m_bRueIsLocal != bean.getRueIsLocal())
				return false;
			if (m_bAdresseInconnue != bean.getAdresseInconnue())
				return false;
			if (getEmail() != null) {
				if (!getEmail().equals(bean.getEmail()))
					return false;
			} else {
				if (bean.getEmail() != null)
					return false;
			}
			if (getFax() != null) {
				if (!getFax().equals(bean.getFax()))
					return false;
			} else {
				if (bean.getFax() != null)
					return false;
			}
			if (getDateAnonymisation() != null) {
				if (!getDateAnonymisation().equals(bean.getDateAnonymisation()))
					return false;
			} else {
				if (bean.getDateAnonymisation() != null)
					return false;
			}
			// Reached only when every field has matched. The OID object itself is never compared,
			// only the id read from it.
			return true;
		} else
			return super.equals(o);
	}

	/**
	 * Copies every value field directly, bypassing the setters, so the new bean's modified flag is
	 * not touched by the copy. The OID is not copied: the copy has m_oid null, so its
	 * getIdIdentite returns the raw m_strIdIdentite field, which takes this bean's
	 * getIdIdentite().
	 */
	public IPvIdentiteBean copy() {
		PvIdentiteBean bean = new PvIdentiteBean();
		// Goes through the getter so that an id held in the OID ends up in the copy's plain field.
		// The copy therefore reports the same id even though it carries no OID.
		bean.m_strIdIdentite = this.getIdIdentite();
		bean.m_strIdPv = this.m_strIdPv;
		bean.m_strIdQualiteMc = this.m_strIdQualiteMc;
		bean.m_strCodePays = this.m_strCodePays;
		bean.m_strIdCivilite = this.m_strIdCivilite;
		bean.m_strIdRue = this.m_strIdRue;
		bean.m_strIdSituationDeFamille = this.m_strIdSituationDeFamille;
		bean.m_strCodePaysNationalite = this.m_strCodePaysNationalite;
		bean.m_strFiliation = this.m_strFiliation;
		bean.m_strCommuneNaissance = this.m_strCommuneNaissance;
		// Date fields are copied by reference, so the source and the copy share the same Date
		// objects. Mutating one of those objects in place shows up in both beans.
		bean.m_dtDateNaissance = this.m_dtDateNaissance;
		bean.m_bMajeur = this.m_bMajeur;
		bean.m_bDateNaissanceInconnue = this.m_bDateNaissanceInconnue;
		bean.m_strCpNaissance = this.m_strCpNaissance;
		bean.m_strProfession = this.m_strProfession;
		bean.m_strHoroAgentCreation = this.m_strHoroAgentCreation;
		bean.m_strHoroAgentModification = this.m_strHoroAgentModification;
		bean.m_dtHoroDateCreation = this.m_dtHoroDateCreation;
		bean.m_dtHoroDateModification = this.m_dtHoroDateModification;
		bean.m_strNumVoie = this.m_strNumVoie;
		bean.m_strLibelleVoie = this.m_strLibelleVoie;
		bean.m_strComplementAdresse = this.m_strComplementAdresse;
		bean.m_strCodePostal = this.m_strCodePostal;
		bean.m_strVille = this.m_strVille;
		bean.m_strNom = this.m_strNom;
		bean.m_strPrenom = this.m_strPrenom;
		bean.m_strTelephone = this.m_strTelephone;
		bean.m_bRueIsLocal = this.m_bRueIsLocal;
		bean.m_bAdresseInconnue = this.m_bAdresseInconnue;
		bean.m_strEmail = this.m_strEmail;
		bean.m_strFax = this.m_strFax;
		bean.m_dtDateAnonymisation = this.m_dtDateAnonymisation;
		// The returned bean has m_oid null, yet hasOID still reports true for it, and it compares
		// equal to this bean under equals.
		return bean;
	}

}
