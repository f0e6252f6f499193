/*
 * Holds a flat record of string ids, dates, booleans and free-text values behind the
 * IMcIdentiteBean interface. Every setter compares the new value with the current one through
 * areEqual and, only on a difference, calls setModified inherited from AbstractBean before storing
 * it, so writing the same value again leaves the modified state untouched. Once a McIdentiteOID is
 * set, the identity id comes from it; until then getIdIdentite falls back to a plain field.
 * hashCode and equals cover the same values in the same order, and copy builds a bean that carries
 * no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.oid.McIdentiteOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * Code outside this package cannot create instances with new, because the only constructor is
 * package-private; such callers work with beans handed to them through IMcIdentiteBean.
 */
public class McIdentiteBean extends AbstractBean implements IMcIdentiteBean {

	/**
	 * When non-null, this is a McIdentiteOID, since setOID enforces that type. It then supplies
	 * the value getIdIdentite returns, taking precedence over the idIdentite field.
	 */
	private OID oid;
	
	/**
	 * Read only while oid is null. The only assignment in this class is in copy, so a bean that
	 * was not produced by copy holds null here.
	 */
	private String idIdentite;
	private String idQualiteMc;
	private String idMc;
	private String codePays;
	private String idCivilite;
	private String idRue;
	private String idSituationDeFamille;
	private String codePaysNationalite;
	
	private String filiation;
	private String communeNaissance;
	private Date dateNaissance;
	/**
	 * Primitive flags start as false on a fresh bean, while the object fields start as null.
	 * equals compares these flags directly with == instead of using null checks.
	 */
	private boolean majeur;
	private boolean dateNaissanceInconnue;
	private String cpNaissance;
	private String profession;
	private String horoAgentCreation;
	private String horoAgentModification;
	private Date horoDateCreation;
	private Date horoDateModification;

	private String numVoie;
	private String libelleVoie;
	private String complementAdresse;
	private String codePostal;
	private String ville;
	private String nom;
	private String prenom;
	private String telephone;
	private boolean rueIsLocal;
	private boolean adresseInconnue;
	private String email;
	private String fax;
	private Date dateAnonymisation;
	
	/**
	 * Leaves every field at its default and the OID null, so getIdIdentite returns null until
	 * setOID is called.
	 */
	McIdentiteBean() { }
	
	/**
	 * Always true for this bean type, even while getOID still returns null.
	 */
	@Override
	public boolean hasOID() {
		return true;
	}

	@Override
	public OID getOID() {
		return oid;
	}

	/**
	 * Replaces the OID that getIdIdentite reads from, so the bean's reported id, equals result and
	 * hash can all change through this call.
	 */
	@Override
	public void setOID(OID oid) {
        // instanceof is false for null, so passing null throws here instead of clearing the OID.
        if (!(oid instanceof McIdentiteOID))
            throw new InvalidOIDImplementationException("Error while setting OID McIdentite, McIdentiteOID implementation is expected");

        // Only replacing an existing, different OID marks the bean modified. Neither the first
        // assignment onto a null OID nor setting an equal OID again does.
        if ((this.oid != null) && !this.oid.equals(oid))
            setModified();

        this.oid = oid;
	}
	
	/**
	 * Starts from 23 and feeds each value, read through its getter, into HashToolkit.hash together
	 * with the running result. The values and their order are those compared in equals, so two
	 * McIdentiteBean instances that equals reports as equal get the same hash. Every one of these
	 * values can change through a setter or setOID, so the hash of a bean already held in a
	 * hash-based collection changes with it.
	 */
	@Override
	public int hashCode() {
    	int result = 23;

    	// Goes through the getter, so when an OID is set its id is hashed rather than the
    	// idIdentite field.
    	result = HashToolkit.hash(result, getIdIdentite());

		result = HashToolkit.hash(result, getIdQualiteMc());
		result = HashToolkit.hash(result, getIdMc());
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
	 * Prefers the id carried by the OID; the cast holds because setOID accepts only McIdentiteOID.
	 * With no OID it returns the field, which is how a bean built by copy reports its source's id.
	 */
	@Override
	public String getIdIdentite() {
        if (oid != null) {
            return (((McIdentiteOID) oid).getIdIdentite());
        }

        return idIdentite;
	}

	/**
	 * This is the pattern every setter below follows: areEqual decides whether the value changed,
	 * and only then do setModified and the assignment run. An equal value leaves both the field
	 * and the modified state as they were.
	 */
	@Override
	public void setIdQualiteMc(String idQualiteMc) {
		if (!areEqual(idQualiteMc, this.idQualiteMc)) {
            setModified();
            this.idQualiteMc = idQualiteMc;
        }
	}

	@Override
	public String getIdQualiteMc() {
		return idQualiteMc;
	}

	@Override
	public void setIdMc(String idMc) {
		if (!areEqual(idMc, this.idMc)) {
            setModified();
            this.idMc = idMc;
        }
		
	}

	@Override
	public String getIdMc() {
		return idMc;
	}

	@Override
	public void setCodePays(String codePays) {
		if (!areEqual(codePays, this.codePays)) {
            setModified();
            this.codePays = codePays;
        }
		
	}

	@Override
	public String getCodePays() {
		return codePays;
	}

	@Override
	public void setIdCivilite(String idCivilite) {
		if (!areEqual(idCivilite, this.idCivilite)) {
            setModified();
            this.idCivilite = idCivilite;
        }
		
	}

	@Override
	public String getIdCivilite() {
		return idCivilite;
	}

	@Override
	public void setIdRue(String idRue) {
		if (!areEqual(idRue, this.idRue)) {
            setModified();
            this.idRue = idRue;
        }
		
	}

	@Override
	public String getIdRue() {
		return idRue;
	}

	@Override
	public void setIdSituationDeFamille(String idSituationDeFamille) {
		if (!areEqual(idSituationDeFamille, this.idSituationDeFamille)) {
            setModified();
            this.idSituationDeFamille = idSituationDeFamille;
        }
		
	}

	@Override
	public String getIdSituationDeFamille() {
		return idSituationDeFamille;
	}

	@Override
	public void setCodePaysNationalite(String codePaysNationalite) {
		if (!areEqual(codePaysNationalite, this.codePaysNationalite)) {
            setModified();
            this.codePaysNationalite = codePaysNationalite;
        }
		
	}

	@Override
	public String getCodePaysNationalite() {
		return codePaysNationalite;
	}

	@Override
	public void setFiliation(String filiation) {
		if (!areEqual(filiation, this.filiation)) {
            setModified();
            this.filiation = filiation;
        }
		
	}

	@Override
	public String getFiliation() {
		return filiation;
	}

	@Override
	public void setCommuneNaissance(String communeNaissance) {
		if (!areEqual(communeNaissance, this.communeNaissance)) {
            setModified();
            this.communeNaissance = communeNaissance;
        }
		
	}

	@Override
	public String getCommuneNaissance() {
		return communeNaissance;
	}

	/**
	 * Stores the caller's Date reference itself, and the getter hands that same object out.
	 * Mutating it afterwards changes this bean without any setModified call.
	 */
	@Override
	public void setDateNaissance(Date dateNaissance) {
		if (!areEqual(dateNaissance, this.dateNaissance)) {
            setModified();
            this.dateNaissance = dateNaissance;
        }
	}

	@Override
	public Date getDateNaissance() {
		return dateNaissance;
	}

	/**
	 * Boolean setters use the same compare-then-mark check. Flipping the flag marks the bean
	 * modified; setting the current value does not.
	 */
	@Override
	public void setMajeur(boolean majeur) {
		if (!areEqual(majeur, this.majeur)) {
            setModified();
            this.majeur = majeur;
        }
	}

	@Override
	public boolean getMajeur() {
		return majeur;
	}

	@Override
	public void setDateNaissanceInconnue(boolean dateNaissanceInconnue) {
		if (!areEqual(dateNaissanceInconnue, this.dateNaissanceInconnue)) {
            setModified();
            this.dateNaissanceInconnue = dateNaissanceInconnue;
        }
	}

	@Override
	public boolean getDateNaissanceInconnue() {
		return dateNaissanceInconnue;
	}

	@Override
	public void setCpNaissance(String cpNaissance) {
		if (!areEqual(cpNaissance, this.cpNaissance)) {
            setModified();
            this.cpNaissance = cpNaissance;
        }
		
	}

	@Override
	public String getCpNaissance() {
		return cpNaissance;
	}

	@Override
	public void setProfession(String profession) {
		if (!areEqual(profession, this.profession)) {
            setModified();
            this.profession = profession;
        }
		
	}

	@Override
	public String getProfession() {
		return profession;
	}

	@Override
	public void setHoroAgentCreation(String horoAgentCreation) {
		if (!areEqual(horoAgentCreation, this.horoAgentCreation)) {
            setModified();
            this.horoAgentCreation = horoAgentCreation;
        }
	}

	@Override
	public String getHoroAgentCreation() {
		return horoAgentCreation;
	}

	@Override
	public void setHoroAgentModification(String horoAgentModification) {
		if (!areEqual(horoAgentModification, this.horoAgentModification)) {
            setModified();
            this.horoAgentModification = horoAgentModification;
        }
		
	}

	@Override
	public String getHoroAgentModification() {
		return horoAgentModification;
	}

	@Override
	public void setHoroDateCreation(Date horoDateCreation) {
		if (!areEqual(horoDateCreation, this.horoDateCreation)) {
            setModified();
            this.horoDateCreation = horoDateCreation;
        }
		
	}

	@Override
	public Date getHoroDateCreation() {
		return horoDateCreation;
	}

	@Override
	public void setHoroDateModification(Date horoDateModification) {
		if (!areEqual(horoDateModification, this.horoDateModification)) {
            setModified();
            this.horoDateModification = horoDateModification;
        }		
	}

	@Override
	public Date getHoroDateModification() {
		return horoDateModification;
	}

	@Override
	public void setNumVoie(String numVoie) {
		if (!areEqual(numVoie, this.numVoie)) {
            setModified();
            this.numVoie = numVoie;
        }		
	}

	@Override
	public String getNumVoie() {
		return numVoie;
	}

	@Override
	public void setLibelleVoie(String libelleVoie) {
		if (!areEqual(libelleVoie, this.libelleVoie)) {
            setModified();
            this.libelleVoie = libelleVoie;
        }		
	}

	@Override
	public String getLibelleVoie() {
		return libelleVoie;
	}

	@Override
	public void setComplementAdresse(String complementAdresse) {
		if (!areEqual(complementAdresse, this.complementAdresse)) {
            setModified();
            this.complementAdresse = complementAdresse;
        }
	}

	@Override
	public String getComplementAdresse() {
		return complementAdresse;
	}

	@Override
	public void setCodePostal(String codePostal) {
		if (!areEqual(codePostal, this.codePostal)) {
            setModified();
            this.codePostal = codePostal;
        }
		
	}

	@Override
	public String getCodePostal() {
		return codePostal;
	}

	@Override
	public void setVille(String ville) {
		if (!areEqual(ville, this.ville)) {
            setModified();
            this.ville = ville;
        }		
	}

	@Override
	public String getVille() {
		return ville;
	}

	@Override
	public void setNom(String nom) {
		if (!areEqual(nom, this.nom)) {
            setModified();
            this.nom = nom;
        }		
	}

	@Override
	public String getNom() {
		return nom;
	}

	@Override
	public void setPrenom(String prenom) {
		if (!areEqual(prenom, this.prenom)) {
            setModified();
            this.prenom = prenom;
        }		
	}

	@Override
	public String getPrenom() {
		return prenom;
	}

	@Override
	public void setTelephone(String telephone) {
		if (!areEqual(telephone, this.telephone)) {
            setModified();
            this.telephone = telephone;
        }		
	}

	@Override
	public String getTelephone() {
		return telephone;
	}

	@Override
	public void setRueIsLocal(boolean rueIsLocal) {
		if (!areEqual(rueIsLocal, this.rueIsLocal)) {
            setModified();
            this.rueIsLocal = rueIsLocal;
        }		
	}

	@Override
	public boolean getRueIsLocal() {
		return rueIsLocal;
	}

	@Override
	public void setAdresseInconnue(boolean adresseInconnue) {
		if (!areEqual(adresseInconnue, this.adresseInconnue)) {
            setModified();
            this.adresseInconnue = adresseInconnue;
        }
	}

	@Override
	public boolean getAdresseInconnue() {
		return adresseInconnue;
	}

	@Override
	public void setEmail(String email) {
		if (!areEqual(email, this.email)) {
            setModified();
            this.email = email;
        }
		
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public void setFax(String fax) {
		
		if (!areEqual(fax, this.fax)) {
            setModified();
            this.fax = fax;
        }
	}

	@Override
	public String getFax() {
		return fax;
	}

	/**
	 * Setting or clearing this date goes through the same change check as the other fields. It
	 * also takes part in equals, hashCode and copy like every other value.
	 */
	@Override
	public void setDateAnonymisation(Date dateAnonymisation) {
		if (!areEqual(dateAnonymisation, this.dateAnonymisation)) {
            setModified();
            this.dateAnonymisation = dateAnonymisation;
        }
	}

	@Override
	public Date getDateAnonymisation() {
		return this.dateAnonymisation;
	}




	/**
	 * Accepts any IMcIdentiteBean, not only this class, and reads the other side through its
	 * getters. Two values match when both are null or when this side's equals returns true.
	 * Anything that is not an IMcIdentiteBean, null included, is passed to the superclass's
	 * equals. The OID objects themselves are never compared, only the id read from them.
	 */
	public boolean equals(Object other) {
        if (other instanceof IMcIdentiteBean) {
        	IMcIdentiteBean otherCast = (IMcIdentiteBean) other; 
        	// Both sides are read through getIdIdentite. For example, a bean whose OID carries id
        	// X equals its copy, whose OID is null but whose field holds X, because both getters
        	// return X.
        	if (getIdIdentite() != null) { if(!getIdIdentite().equals(otherCast.getIdIdentite())) return false; } else { if (otherCast.getIdIdentite() != null) return false; }
        	if (getIdQualiteMc() != null) { if(!getIdQualiteMc().equals(otherCast.getIdQualiteMc())) return false; } else { if (otherCast.getIdQualiteMc() != null) return false; }
        	if (getIdMc() != null) { if(!getIdMc().equals(otherCast.getIdMc())) return false; } else { if (otherCast.getIdMc() != null) return false; }
        	if (getCodePays() != null) { if(!getCodePays().equals(otherCast.getCodePays())) return false; } else { if (otherCast.getCodePays() != null) return false; }
        	if (getIdCivilite() != null) { if(!getIdCivilite().equals(otherCast.getIdCivilite())) return false; } else { if (otherCast.getIdCivilite() != null) return false; }
        	if (getIdRue() != null) { if(!getIdRue().equals(otherCast.getIdRue())) return false; } else { if (otherCast.getIdRue() != null) return false; }
        	if (getIdSituationDeFamille() != null) { if(!getIdSituationDeFamille().equals(otherCast.getIdSituationDeFamille())) return false; } else { if (otherCast.getIdSituationDeFamille() != null) return false; }
        	if (getCodePaysNationalite() != null) { if(!getCodePaysNationalite().equals(otherCast.getCodePaysNationalite())) return false; } else { if (otherCast.getCodePaysNationalite() != null) return false; }
        	if (getFiliation() != null) { if(!getFiliation().equals(otherCast.getFiliation())) return false; } else { if (otherCast.getFiliation() != null) return false; }
        	if (getCommuneNaissance() != null) { if(!getCommuneNaissance().equals(otherCast.getCommuneNaissance())) return false; } else { if (otherCast.getCommuneNaissance() != null) return false; }
        	// Date.equals compares the millisecond instant, so two distinct Date objects for the
        	// same moment count as equal.
        	if (getDateNaissance() != null) { if(!getDateNaissance().equals(otherCast.getDateNaissance())) return false; } else { if (otherCast.getDateNaissance() != null) return false; }
        	// Flags cannot be null, so this side's field is compared with == against the other
        	// bean's getter.
        	if (majeur != otherCast.getMajeur()) return false;
        	if (dateNaissanceInconnue != otherCast.getDateNaissanceInconnue()) return false;
        	if (getCpNaissance() != null) { if(!getCpNaissance().equals(otherCast.getCpNaissance())) return false; } else { if (otherCast.getCpNaissance() != null) return false; }
        	if (getProfession() != null) { if(!getProfession().equals(otherCast.getProfession())) return false; } else { if (otherCast.getProfession() != null) return false; }
        	if (getHoroAgentCreation() != null) { if(!getHoroAgentCreation().equals(otherCast.getHoroAgentCreation())) return false; } else { if (otherCast.getHoroAgentCreation() != null) return false; }
        	if (getHoroAgentModification() != null) { if(!getHoroAgentModification().equals(otherCast.getHoroAgentModification())) return false; } else { if (otherCast.getHoroAgentModification() != null) return false; }
        	if (getHoroDateCreation() != null) { if(!getHoroDateCreation().equals(otherCast.getHoroDateCreation())) return false; } else { if (otherCast.getHoroDateCreation() != null) return false; }
        	if (getHoroDateModification() != null) { if(!getHoroDateModification().equals(otherCast.getHoroDateModification())) return false; } else { if (otherCast.getHoroDateModification() != null) return false; }
        	if (getNumVoie() != null) { if(!getNumVoie().equals(otherCast.getNumVoie())) return false; } else { if (otherCast.getNumVoie() != null) return false; }
        	if (getLibelleVoie() != null) { if(!getLibelleVoie().equals(otherCast.getLibelleVoie())) return false; } else { if (otherCast.getLibelleVoie() != null) return false; }
        	if (getComplementAdresse() != null) { if(!getComplementAdresse().equals(otherCast.getComplementAdresse())) return false; } else { if (otherCast.getComplementAdresse() != null) return false; }
        	if (getCodePostal() != null) { if(!getCodePostal().equals(otherCast.getCodePostal())) return false; } else { if (otherCast.getCodePostal() != null) return false; }
        	if (getVille() != null) { if(!getVille().equals(otherCast.getVille())) return false; } else { if (otherCast.getVille() != null) return false; }
        	if (getNom() != null) { if(!getNom().equals(otherCast.getNom())) return false; } else { if (otherCast.getNom() != null) return false; }
        	if (getPrenom() != null) { if(!getPrenom().equals(otherCast.getPrenom())) return false; } else { if (otherCast.getPrenom() != null) return false; }
        	if (getTelephone() != null) { if(!getTelephone().equals(otherCast.getTelephone())) return false; } else { if (otherCast.getTelephone() != null) return false; }
        	if (rueIsLocal != otherCast.getRueIsLocal()) return false;
        	if (adresseInconnue != otherCast.getAdresseInconnue()) return false;
        	if (getEmail() != null) { if(!getEmail().equals(otherCast.getEmail())) return false; } else { if (otherCast.getEmail() != null) return false; }
        	if (getFax() != null) { if(!getFax().equals(otherCast.getFax())) return false; } else { if (otherCast.getFax() != null) return false; }
        	if (getDateAnonymisation() != null) { if(!getDateAnonymisation().equals(otherCast.getDateAnonymisation())) return false; } else { if (otherCast.getDateAnonymisation() != null) return false; }
        	// Reached only when every value above has matched.
        	return true;
        } else return(super.equals(other));

	}

	/**
	 * Builds the new bean by writing its fields directly instead of calling the setters, so no
	 * setModified call runs on the copy. The copy's OID stays null, so its reported id comes from
	 * the field.
	 */
	@Override
	public IMcIdentiteBean copy() {
		McIdentiteBean copy = new McIdentiteBean();
		// Copies the id read through getIdIdentite() and not the OID, so both beans report the
		// same id.
		copy.idIdentite=this.getIdIdentite();
		// Each remaining value is taken straight from its field. Every getter other than
		// getIdIdentite returns its field unchanged, so this matches what the getters report.
		copy.idQualiteMc=this.idQualiteMc;
		copy.idMc=this.idMc;
		copy.codePays=this.codePays;
		copy.idCivilite=this.idCivilite;
		copy.idRue=this.idRue;
		copy.idSituationDeFamille=this.idSituationDeFamille;
		copy.codePaysNationalite=this.codePaysNationalite;
		copy.filiation=this.filiation;
		copy.communeNaissance=this.communeNaissance;
		// Dates, like the strings, are shared by reference rather than cloned, so mutating a Date
		// through one bean shows up in the other.
		copy.dateNaissance=this.dateNaissance;
		copy.majeur=this.majeur;
		copy.dateNaissanceInconnue=this.dateNaissanceInconnue;
		copy.cpNaissance=this.cpNaissance;
		copy.profession=this.profession;
		copy.horoAgentCreation=this.horoAgentCreation;
		copy.horoAgentModification=this.horoAgentModification;
		copy.horoDateCreation=this.horoDateCreation;
		copy.horoDateModification=this.horoDateModification;
		copy.numVoie=this.numVoie;
		copy.libelleVoie=this.libelleVoie;
		copy.complementAdresse=this.complementAdresse;
		copy.codePostal=this.codePostal;
		copy.ville=this.ville;
		copy.nom=this.nom;
		copy.prenom=this.prenom;
		copy.telephone=this.telephone;
		copy.rueIsLocal=this.rueIsLocal;
		copy.adresseInconnue=this.adresseInconnue;
		copy.email=this.email;
		copy.fax=this.fax;
		// A copy equals its source and has the same hash until either bean is changed, because
		// equals and hashCode read only the values copied here.
		copy.dateAnonymisation=this.dateAnonymisation;		
		return(copy);
	}

}
