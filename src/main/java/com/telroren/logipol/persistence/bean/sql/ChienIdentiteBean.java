/*
 * Holds one record as a mutable bean of thirty-six String, Date and boolean values plus an OID
 * that, when present, supplies the record's key. Every setter compares the new value with the
 * stored one through areEqual and calls setModified only on a difference, so the inherited
 * modified state follows real changes. getIdIdentite reads the key from the attached
 * ChienIdentiteOID and otherwise from a plain field, which copy fills so a detached duplicate
 * reports the same key. equals and hashCode read the same thirty-six values in the same order
 * through the getters, so beans that compare equal also hash alike.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.oid.ChienIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Its only constructor is package-private, so instances are created from within this package;
 * setModified and areEqual, used by every setter, are inherited rather than defined here.
 */
public class ChienIdentiteBean extends AbstractBean implements IChienIdentiteBean { 

	/**
	 * Null until setOID is called; once set it is always a ChienIdentiteOID, and getIdIdentite
	 * then reads the key from it instead of m_strIdIdentite.
	 */
	private OID m_oid;
	/**
	 * Read only while m_oid is null; within this class only copy writes it, since there is no
	 * setter for it.
	 */
	private String m_strIdIdentite;
	private String m_strIdChien;
	private String m_strCodePays;
	private String m_strIdCivilite;
	private String m_strIdRue;
	private String m_strIdSituationDeFamille;
	private String m_strCodePaysNationalite;
	private String m_strFiliation;
	private String m_strCommuneNaissance;
	/**
	 * Like the other Date fields, stored, returned and copied by reference, never cloned.
	 */
	private Date m_dtDateNaissance;
	/**
	 * A new bean starts with this and the other three booleans at false, because they are
	 * primitives with no null state.
	 */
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
	private String m_strNomPere;
	private String m_strNomMere;
	private String m_strPrenomPere;
	private String m_strPrenomMere;
	private String m_strEmail;
	private String m_strFax;
	private Date m_dtDateAnonymisation;
	private String m_strIdQualite;

	
// ********************************************************************************
// Constructor.
// ********************************************************************************

	ChienIdentiteBean () {
	}

	/**
	 * Always returns true, even while m_oid is still null, so it cannot tell a caller whether an
	 * OID has been attached yet.
	 */
	public boolean hasOID () {
		return true;
	}
	
	/**
	 * Null when setOID has never been called on this bean, which is always the case for a bean
	 * produced by copy.
	 */
	public OID getOID () {
		return m_oid;
	}
	
	public void setOID (OID oid) {
		// instanceof is false for null, so passing null throws as well; an OID can be replaced
		// through this method but never cleared.
		if (!(oid instanceof ChienIdentiteOID)) throw new InvalidOIDImplementationException(
			"Error while setting OID ChienIdentite, ChienIdentiteOID implementation is expected");
		// Only replacing an existing, different OID marks the bean modified; the first assignment
		// onto a null m_oid does not, nor does setting an equal OID again.
		if (m_oid != null && !m_oid.equals(oid)) setModified();
		m_oid = oid;
	}
	

	/**
	 * Seeds with 23 and folds each of the thirty-six values through HashToolkit.hash in the order
	 * equals checks them. The key enters through getIdIdentite, so a bean with an OID hashes by
	 * that OID's key. Every value can change through a setter, so a bean must not be modified
	 * while it sits in a hash-based collection, or it will be filed under its old hash.
	 */
	public int hashCode() {

		int iReturn = 23;
		iReturn = HashToolkit.hash(iReturn, getIdIdentite());
		iReturn = HashToolkit.hash(iReturn, getIdChien());
		iReturn = HashToolkit.hash(iReturn, getCodePays());
		iReturn = HashToolkit.hash(iReturn, getIdCivilite());
		iReturn = HashToolkit.hash(iReturn, getIdRue());
		iReturn = HashToolkit.hash(iReturn, getIdSituationDeFamille());
		iReturn = HashToolkit.hash(iReturn, getCodePaysNationalite());
		iReturn = HashToolkit.hash(iReturn, getFiliation());
		iReturn = HashToolkit.hash(iReturn, getCommuneNaissance());
		iReturn = HashToolkit.hash(iReturn, getDateNaissance());
		iReturn = HashToolkit.hash(iReturn, getMajeur());
		iReturn = HashToolkit.hash(iReturn, getDateNaissanceInconnue());
		iReturn = HashToolkit.hash(iReturn, getCpNaissance());
		iReturn = HashToolkit.hash(iReturn, getProfession());
		iReturn = HashToolkit.hash(iReturn, getHoroAgentCreation());
		iReturn = HashToolkit.hash(iReturn, getHoroAgentModification());
		iReturn = HashToolkit.hash(iReturn, getHoroDateCreation());
		iReturn = HashToolkit.hash(iReturn, getHoroDateModification());
		iReturn = HashToolkit.hash(iReturn, getNumVoie());
		iReturn = HashToolkit.hash(iReturn, getLibelleVoie());
		iReturn = HashToolkit.hash(iReturn, getComplementAdresse());
		iReturn = HashToolkit.hash(iReturn, getCodePostal());
		iReturn = HashToolkit.hash(iReturn, getVille());
		iReturn = HashToolkit.hash(iReturn, getNom());
		iReturn = HashToolkit.hash(iReturn, getPrenom());
		iReturn = HashToolkit.hash(iReturn, getTelephone());
		iReturn = HashToolkit.hash(iReturn, getRueIsLocal());
		iReturn = HashToolkit.hash(iReturn, getAdresseInconnue());
		iReturn = HashToolkit.hash(iReturn, getNomPere());
		iReturn = HashToolkit.hash(iReturn, getNomMere());
		iReturn = HashToolkit.hash(iReturn, getPrenomPere());
		iReturn = HashToolkit.hash(iReturn, getPrenomMere());
		iReturn = HashToolkit.hash(iReturn, getEmail());
		iReturn = HashToolkit.hash(iReturn, getFax());
		iReturn = HashToolkit.hash(iReturn, getDateAnonymisation());
		iReturn = HashToolkit.hash(iReturn, getIdQualite());
				
		// The result depends on every field, so any successful setter call may change it.
		return iReturn;
	}

	public String getIdIdentite () {
		// The cast cannot fail because setOID accepts only ChienIdentiteOID instances. While an
		// OID is attached its key wins, so whatever m_strIdIdentite holds is ignored by this
		// getter, by equals and by hashCode.
		if (m_oid != null) return ((ChienIdentiteOID) m_oid).getIdIdentite();
		return m_strIdIdentite;
	}

	public void setIdChien(String idChien) {
		// Pattern shared by every setter below: when areEqual reports the values as equal nothing
		// happens, so re-applying a value already held leaves both the modified state and the
		// stored reference untouched; otherwise setModified runs before the new value is assigned.
		if (!areEqual(idChien, m_strIdChien)) {
			setModified();
			m_strIdChien = idChien;
		}
	}

	public String getIdChien() {
		return m_strIdChien;
	}

	public void setCodePays(String codePays) {
		if (!areEqual(codePays, m_strCodePays)) {
			setModified();
			m_strCodePays = codePays;
		}
	}

	public String getCodePays() {
		return m_strCodePays;
	}

	public void setIdCivilite(String idCivilite) {
		if (!areEqual(idCivilite, m_strIdCivilite)) {
			setModified();
			m_strIdCivilite = idCivilite;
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

	public void setDateNaissance(Date DateNaissance) {
		// The new Date is kept by reference, so later in-place changes to the caller's object
		// reach this bean without another setModified call.
		if (!areEqual(DateNaissance, m_dtDateNaissance)) {
			setModified();
			m_dtDateNaissance = DateNaissance;
		}
	}

	/**
	 * Returns the stored Date itself; mutating it changes this bean's equals and hashCode results
	 * without marking the bean modified.
	 */
	public Date getDateNaissance() {
		return m_dtDateNaissance;
	}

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
	 * Kept independently of m_dtDateNaissance: setting it true leaves any stored birth date in
	 * place, and both still take part in equals and hashCode.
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

	/**
	 * The audit fields go through the same change test as the data fields, so writing a new agent
	 * value by itself marks the bean modified.
	 */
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

	public void setHoroDateCreation(Date HoroDateCreation) {
		// Writing a new timestamp here is itself a change, so stamping a bean calls setModified
		// even when no data field has changed.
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
	 * Setting this flag does not clear m_strNumVoie, m_strVille or the other address strings; no
	 * setter in this class touches any field but its own.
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

	public void setNomPere(String NomPere) {
		if (!areEqual(NomPere, m_strNomPere)) {
			setModified();
			m_strNomPere = NomPere;
		}
	}

	public String getNomPere() {
		return m_strNomPere;
	}

	public void setNomMere(String NomMere) {
		if (!areEqual(NomMere, m_strNomMere)) {
			setModified();
			m_strNomMere = NomMere;
		}
	}

	public String getNomMere() {
		return m_strNomMere;
	}

	public void setPrenomPere(String PrenomPere) {
		if (!areEqual(PrenomPere, m_strPrenomPere)) {
			setModified();
			m_strPrenomPere = PrenomPere;
		}
	}

	public String getPrenomPere() {
		return m_strPrenomPere;
	}

	public void setPrenomMere(String PrenomMere) {
		if (!areEqual(PrenomMere, m_strPrenomMere)) {
			setModified();
			m_strPrenomMere = PrenomMere;
		}
	}

	public String getPrenomMere() {
		return m_strPrenomMere;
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
	 * Only this field changes; the names, address and contact values are left exactly as they
	 * were, and equals keeps comparing them.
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

	public void setIdQualite(String IdQualite) {
		if (!areEqual(IdQualite, m_strIdQualite)) {
			setModified();
			m_strIdQualite = IdQualite;
		}
	}

	public String getIdQualite() {
		return m_strIdQualite;
	}

	// ********************************************************************************
	// Méthodes Object
	// ********************************************************************************
	public boolean equals(Object o) {
		// Anything that is not an IChienIdentiteBean, null included, is judged by the inherited
		// equals. Otherwise the other side may be any implementation of the interface, and it is
		// read only through its getters.
		if (!(o instanceof IChienIdentiteBean)) return super.equals(o);

		IChienIdentiteBean objectBean = (IChienIdentiteBean) o;

		// Each object value follows the same null-tolerant pattern: null on this side matches only
		// null on the other, and a non-null value is compared with its own equals. The first
		// mismatch returns false and later values are not read. The key is read through
		// getIdIdentite on both sides, while m_oid itself is never compared, so a bean with an OID
		// and a copy holding the same key in m_strIdIdentite compare equal.
		if (getIdIdentite()!= null) {
			if (!getIdIdentite().equals(objectBean.getIdIdentite())) return false;
		} else if (objectBean.getIdIdentite()!= null) return false;
		if (getIdChien()!= null) {
			if (!getIdChien().equals(objectBean.getIdChien())) return false;
		} else if (objectBean.getIdChien()!= null) return false;
		if (getCodePays()!= null) {
			if (!getCodePays().equals(objectBean.getCodePays())) return false;
		} else if (objectBean.getCodePays()!= null) return false;
		if (getIdCivilite()!= null) {
			if (!getIdCivilite().equals(objectBean.getIdCivilite())) return false;
		} else if (objectBean.getIdCivilite()!= null) return false;
		if (getIdRue()!= null) {
			if (!getIdRue().equals(objectBean.getIdRue())) return false;
		} else if (objectBean.getIdRue()!= null) return false;
		if (getIdSituationDeFamille()!= null) {
			if (!getIdSituationDeFamille().equals(objectBean.getIdSituationDeFamille())) return false;
		} else if (objectBean.getIdSituationDeFamille()!= null) return false;
		if (getCodePaysNationalite()!= null) {
			if (!getCodePaysNationalite().equals(objectBean.getCodePaysNationalite())) return false;
		} else if (objectBean.getCodePaysNationalite()!= null) return false;
		if (getFiliation()!= null) {
			if (!getFiliation().equals(objectBean.getFiliation())) return false;
		} else if (objectBean.getFiliation()!= null) return false;
		if (getCommuneNaissance()!= null) {
			if (!getCommuneNaissance().equals(objectBean.getCommuneNaissance())) return false;
		} else if (objectBean.getCommuneNaissance()!= null) return false;
		if (getDateNaissance()!= null) {
			// Date.equals compares millisecond instants, so two distinct Date objects holding the
			// same time match here.
			if (!getDateNaissance().equals(objectBean.getDateNaissance())) return false;
		} else if (objectBean.getDateNaissance()!= null) return false;
		// Booleans have no null case; this side reads its field directly and the other side goes
		// through the getter.
		if (m_bMajeur != objectBean.getMajeur()) return false;
		if (m_bDateNaissanceInconnue != objectBean.getDateNaissanceInconnue()) return false;
		if (getCpNaissance()!= null) {
			if (!getCpNaissance().equals(objectBean.getCpNaissance())) return false;
		} else if (objectBean.getCpNaissance()!= null) return false;
		if (getProfession()!= null) {
			if (!getProfession().equals(objectBean.getProfession())) return false;
		} else if (objectBean.getProfession()!= null) return false;
		if (getHoroAgentCreation()!= null) {
			if (!getHoroAgentCreation().equals(objectBean.getHoroAgentCreation())) return false;
		} else if (objectBean.getHoroAgentCreation()!= null) return false;
		if (getHoroAgentModification()!= null) {
			if (!getHoroAgentModification().equals(objectBean.getHoroAgentModification())) return false;
		} else if (objectBean.getHoroAgentModification()!= null) return false;
		if (getHoroDateCreation()!= null) {
			if (!getHoroDateCreation().equals(objectBean.getHoroDateCreation())) return false;
		} else if (objectBean.getHoroDateCreation()!= null) return false;
		if (getHoroDateModification()!= null) {
			if (!getHoroDateModification().equals(objectBean.getHoroDateModification())) return false;
		} else if (objectBean.getHoroDateModification()!= null) return false;
		if (getNumVoie()!= null) {
			if (!getNumVoie().equals(objectBean.getNumVoie())) return false;
		} else if (objectBean.getNumVoie()!= null) return false;
		if (getLibelleVoie()!= null) {
			if (!getLibelleVoie().equals(objectBean.getLibelleVoie())) return false;
		} else if (objectBean.getLibelleVoie()!= null) return false;
		if (getComplementAdresse()!= null) {
			if (!getComplementAdresse().equals(objectBean.getComplementAdresse())) return false;
		} else if (objectBean.getComplementAdresse()!= null) return false;
		if (getCodePostal()!= null) {
			if (!getCodePostal().equals(objectBean.getCodePostal())) return false;
		} else if (objectBean.getCodePostal()!= null) return false;
		if (getVille()!= null) {
			if (!getVille().equals(objectBean.getVille())) return false;
		} else if (objectBean.getVille()!= null) return false;
		if (getNom()!= null) {
			if (!getNom().equals(objectBean.getNom())) return false;
		} else if (objectBean.getNom()!= null) return false;
		if (getPrenom()!= null) {
			if (!getPrenom().equals(objectBean.getPrenom())) return false;
		} else if (objectBean.getPrenom()!= null) return false;
		if (getTelephone()!= null) {
			if (!getTelephone().equals(objectBean.getTelephone())) return false;
		} else if (objectBean.getTelephone()!= null) return false;
		// Same direct comparison as for m_bMajeur: a bean with the flag set and one without differ
		// here even when every address string matches.
		if (m_bRueIsLocal != objectBean.getRueIsLocal()) return false;
		if (m_bAdresseInconnue != objectBean.getAdresseInconnue()) return false;
		if (getNomPere()!= null) {
			if (!getNomPere().equals(objectBean.getNomPere())) return false;
		} else if (objectBean.getNomPere()!= null) return false;
		if (getNomMere()!= null) {
			if (!getNomMere().equals(objectBean.getNomMere())) return false;
		} else if (objectBean.getNomMere()!= null) return false;
		if (getPrenomPere()!= null) {
			if (!getPrenomPere().equals(objectBean.getPrenomPere())) return false;
		} else if (objectBean.getPrenomPere()!= null) return false;
		if (getPrenomMere()!= null) {
			if (!getPrenomMere().equals(objectBean.getPrenomMere())) return false;
		} else if (objectBean.getPrenomMere()!= null) return false;
		if (getEmail()!= null) {
			if (!getEmail().equals(objectBean.getEmail())) return false;
		} else if (objectBean.getEmail()!= null) return false;
		if (getFax()!= null) {
			if (!getFax().equals(objectBean.getFax())) return false;
		} else if (objectBean.getFax()!= null) return false;
		if (getDateAnonymisation()!= null) {
			if (!getDateAnonymisation().equals(objectBean.getDateAnonymisation())) return false;
		} else if (objectBean.getDateAnonymisation()!= null) return false;
		if (getIdQualite()!= null) {
			if (!getIdQualite().equals(objectBean.getIdQualite())) return false;
		} else if (objectBean.getIdQualite()!= null) return false;
		// Reached only after all thirty-six values match. For example, two beans that differ only
		// in the fax value, one null and one not, return false at the getFax check.
		return true;
	}

	/**
	 * The copy starts with m_oid null, and m_strIdIdentite receives the identifier that this
	 * bean's getIdIdentite reports, from its OID when one is set. The copy therefore reports the
	 * same identifier as its source. The Date fields are
	 * assigned by reference, so the copy and the source share the same Date objects, and changing
	 * one of them in place shows through both.
	 */
	public IChienIdentiteBean copy() {
		// Fields are written directly instead of through the setters, so filling the copy makes no
		// setModified calls on it, and its m_oid stays null.
		ChienIdentiteBean copy = new ChienIdentiteBean();
		copy.m_strIdIdentite = getIdIdentite(); 
		copy.m_strIdChien = m_strIdChien; 
		copy.m_strCodePays = m_strCodePays; 
		copy.m_strIdCivilite = m_strIdCivilite; 
		copy.m_strIdRue = m_strIdRue; 
		copy.m_strIdSituationDeFamille = m_strIdSituationDeFamille; 
		copy.m_strCodePaysNationalite = m_strCodePaysNationalite; 
		copy.m_strFiliation = m_strFiliation; 
		copy.m_strCommuneNaissance = m_strCommuneNaissance; 
		copy.m_dtDateNaissance = m_dtDateNaissance;
		copy.m_bMajeur = m_bMajeur; 
		copy.m_bDateNaissanceInconnue = m_bDateNaissanceInconnue; 
		copy.m_strCpNaissance = m_strCpNaissance; 
		copy.m_strProfession = m_strProfession; 
		copy.m_strHoroAgentCreation = m_strHoroAgentCreation; 
		copy.m_strHoroAgentModification = m_strHoroAgentModification; 
		copy.m_dtHoroDateCreation = m_dtHoroDateCreation;
		copy.m_dtHoroDateModification = m_dtHoroDateModification;
		copy.m_strNumVoie = m_strNumVoie; 
		copy.m_strLibelleVoie = m_strLibelleVoie; 
		copy.m_strComplementAdresse = m_strComplementAdresse; 
		copy.m_strCodePostal = m_strCodePostal; 
		copy.m_strVille = m_strVille; 
		copy.m_strNom = m_strNom; 
		copy.m_strPrenom = m_strPrenom; 
		copy.m_strTelephone = m_strTelephone; 
		copy.m_bRueIsLocal = m_bRueIsLocal; 
		copy.m_bAdresseInconnue = m_bAdresseInconnue; 
		copy.m_strNomPere = m_strNomPere; 
		copy.m_strNomMere = m_strNomMere; 
		copy.m_strPrenomPere = m_strPrenomPere; 
		copy.m_strPrenomMere = m_strPrenomMere; 
		copy.m_strEmail = m_strEmail; 
		copy.m_strFax = m_strFax; 
		copy.m_dtDateAnonymisation = m_dtDateAnonymisation;
		copy.m_strIdQualite = m_strIdQualite; 
		// At this moment the copy equals this bean and has the same hashCode, since all thirty-six
		// values read back the same through the getters. After that, the String and boolean fields
		// change independently on each side.
		return copy;
	} 
}
