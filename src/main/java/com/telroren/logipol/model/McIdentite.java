/*
 * Wraps the stored identity bean of an Mc record (names, birth data, contact and address fields)
 * behind typed getters and setters. Plain fields pass straight to getBean(). Linked objects are
 * loaded lazily from the ids held in the bean, through the BusinessObjectManager found in the
 * context, and are then cached in the m_ fields. Each link setter updates the cache and the bean
 * id together, so a later save writes what the caller set. save() writes the owning Mc's id into
 * the bean, settles the street label, runs the save processors and persists the bean, while
 * getAdresse and setAdresse translate between bean fields and an Adresse value.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractMcIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteMcOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SituationFamilleOID;
import com.telroren.logipol.model.type.IIdentite;

import java.util.Date;
import java.util.logging.Level;

public class McIdentite extends AbstractMcIdentite implements IIdentite {
	/**
	 * Cached linked objects, each filled by its getter on first use or by its setter; the getters
	 * treat null as not loaded yet.
	 */
	private Mc m_mc;
	private QualiteMc m_qualiteMc;
	private Rue m_rue;
	private SituationFamille m_situationFamille;
	private Pays m_nationalitePays;
	private Pays m_pays;
	private Civilite m_civilite;
	/**
	 * Adresse built by getAdresse or given to setAdresse; single-field setters such as
	 * setCodePostal do not reset it, so it can lag behind the bean.
	 */
	private Adresse m_adresse;
/**
 * Constructeur basé sur le contexte
 */
protected McIdentite(IContext context)
{
	super(context);
}

public Mc getMc() throws DataAccessException, UnauthorizedOperationException 
{
	// Unlike getPays or getCivilite, the id is not checked for validity: the accessor is queried
	// with whatever id the bean holds, and a null result means the lookup runs again on the next
	// call.
	if (m_mc == null)
	{
		McOID oid = new McOID();
		oid.setIdMc(getBean().getIdMc());
		m_mc = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getMcAccessor().get(oid);
	}
	return m_mc;
}

public boolean getAdresseInconnue() {
	return getBean().getAdresseInconnue();
}

public String getCodePostal() {
	return getBean().getCodePostal();
}

public String getCpNaissance() {
	return getBean().getCpNaissance();
}

public java.util.Date getDateNaissance() {
	return getBean().getDateNaissance();
}

public boolean getDateNaissanceInconnue() {
	return getBean().getDateNaissanceInconnue();
}

public String getFiliation() {
	return getBean().getFiliation();
}

public QualiteMc getQualiteMc() throws DataAccessException, UnauthorizedOperationException {
	if (m_qualiteMc == null) {
		QualiteMcOID oid = new QualiteMcOID();
		oid.setIdQualiteMc(getBean().getIdQualiteMc());
		m_qualiteMc = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getQualiteMcAccessor().get(oid);
	}
	return m_qualiteMc;
}

public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
	if (m_rue == null) {
		RueOID oid = new RueOID();
		oid.setIdRue(getBean().getIdRue());
		m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
	}
	return m_rue;
}

public SituationFamille getSituationDeFamille() throws DataAccessException, UnauthorizedOperationException {
	if (m_situationFamille == null) {
		SituationFamilleOID oid = new SituationFamilleOID();
		oid.setIdSituationDeFamille(getBean().getIdSituationDeFamille());
		m_situationFamille = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getSituationFamilleAccessor().get(oid);
	}
	return m_situationFamille;
}

public String getLibelleVoie() {
	return getBean().getLibelleVoie();
}

public java.lang.String getCommuneNaissance() {
	return getBean().getCommuneNaissance();
}

public boolean getMajeur() {
	return getBean().getMajeur();
}

public Pays getNationalite() throws com.telroren.logipol.core.auth.UnauthorizedOperationException, DataAccessException {
	if (m_nationalitePays == null) {
		PaysOID oid = new PaysOID();
		// Nationality uses its own country code in the bean, separate from the address country
		// read by getPays.
		oid.setCodePays(getBean().getCodePaysNationalite());
		// An invalid code as judged by PaysOID.isValid skips the lookup and returns null; nothing
		// is cached, so the check repeats on each call until a valid code is set.
		if(oid.isValid())
		{
			m_nationalitePays =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
		}
	}
	return m_nationalitePays;
}

public String getNom() {
	return getBean().getNom();
}

public String getNumVoie() {
	return getBean().getNumVoie();
}

public String getPrenom() {
	return getBean().getPrenom();
}

public String getProfession() {
	return getBean().getProfession();
}
/**
 * @return true si l'adresse est en rue locale false sinon.
 */
public boolean getRueIsLocal() {
	return getBean().getRueIsLocal();
}

public String getTelephone() {
	return getBean().getTelephone();
}

public String getFaxMobile() {
	// Reads the bean's fax value.
	return getBean().getFax();
}

public String getEmail() {
	return getBean().getEmail();
}

public String getVille() {
	return getBean().getVille();
}

public void setAdresseInconnue(boolean adresseInconnue) {
	getBean().setAdresseInconnue(adresseInconnue);
}

public void setCodePostal(String codePostal) {
	getBean().setCodePostal(codePostal);
}

public void setCpNaissance(String cpNaissance) {
	getBean().setCpNaissance(cpNaissance);
}

public void setDateNaissance(java.util.Date dateNaissance) {
	// The date is cloned so later changes to the caller's Date object do not reach the bean; a
	// null argument throws NullPointerException.
	getBean().setDateNaissance((java.util.Date) dateNaissance.clone());
}

public void setDateNaissanceInconnue(boolean dateNsConnue) {
	getBean().setDateNaissanceInconnue(dateNsConnue);
}

public void setFiliation(String filiation) {
	getBean().setFiliation(filiation);
}
/**
 * Positionne la qualité et reporte son identifiant dans le bean (null si aucune qualité).
 */
public void setQualiteMc(QualiteMc qualite) {
	this.m_qualiteMc = qualite;
	if (this.m_qualiteMc != null) {
		QualiteMcOID oid = (QualiteMcOID) this.m_qualiteMc.getOID();
		getBean().setIdQualiteMc(oid.getIdQualiteMc());

	} else {
		getBean().setIdQualiteMc(null);
	}
}

public void setRue(Rue rue) {
	this.m_rue = rue;
	if (this.m_rue != null) {
		RueOID oid = (RueOID) rue.getOID();
		getBean().setIdRue(oid.getIdRue());
		// A non-null street also overwrites the free-text label with its libelleClair, while
		// passing null clears only the id and keeps the current label.
		getBean().setLibelleVoie(m_rue.getLibelleClair());

	} else {
		getBean().setIdRue(null);
	}
}

public void setSituationDeFamille(SituationFamille situationDeFamille) {
	this.m_situationFamille = situationDeFamille;
	if (this.m_situationFamille != null) {
		SituationFamilleOID oid = (SituationFamilleOID) m_situationFamille.getOID();
		getBean().setIdSituationDeFamille(oid.getIdSituationDeFamille());

	} else {
		getBean().setIdSituationDeFamille(null);
	}
}

public void setLibelleVoie(String libelleVoie) {
	getBean().setLibelleVoie(libelleVoie);
}

public void setCommuneNaissance(String lieuNaissance) {
	getBean().setCommuneNaissance(lieuNaissance);
}

public void setMajeur(boolean majeur) {
	getBean().setMajeur(majeur);
}

public void setNationalite(Pays nationalite) {
	this.m_nationalitePays = nationalite;
	if (m_nationalitePays == null) {
		getBean().setCodePaysNationalite(null);
	} else {
		PaysOID oid = (PaysOID) nationalite.getOID();
		getBean().setCodePaysNationalite(oid.getCodePays());
	}
}

public void setNom(String nom) {
	getBean().setNom(nom);
}

public void setNumVoie(String numVoie) {
	getBean().setNumVoie(numVoie);
}

public void setPrenom(String prenom) {
	getBean().setPrenom(prenom);
}

public void setProfession(String profession) {
	getBean().setProfession(profession);
}

public void setRueIsLocal(boolean rueIsLocal) {
	getBean().setRueIsLocal(rueIsLocal);
}

public void setTelephone(String telephone) {
	getBean().setTelephone(telephone);
}

public void setVille(String ville) {
	getBean().setVille(ville);
}

public Pays getPays() throws com.telroren.logipol.core.auth.UnauthorizedOperationException, DataAccessException {
	if (m_pays == null) {
		PaysOID oid = new PaysOID();
		oid.setCodePays(getBean().getCodePays());
		if(oid.isValid())
		{
			m_pays =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
		}
	}
	return m_pays;
}

public void setPays(Pays pays) {
	if (pays != null) {
		m_pays = pays;
		// Unlike setNationalite, the code is read from the Pays object itself rather than from its
		// OID.
		getBean().setCodePays(m_pays.getCodePays());
	} else {
		m_pays = null;
		getBean().setCodePays(null);
	}
}

public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException {
	if (m_civilite == null) {
		CiviliteOID oid = new CiviliteOID();
		oid.setIdCivilite(getBean().getIdCivilite());
		// Without a valid id no lookup runs and null is returned, with the check repeated on later
		// calls.
		if(oid.isValid())
			m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
	}
	return m_civilite;
}

public void setCivilite(Civilite civilite) throws DataAccessException,
UnauthorizedOperationException {
	this.m_civilite = civilite;
	if (civilite != null) {
		CiviliteOID oid = (CiviliteOID) m_civilite.getOID();
		getBean().setIdCivilite(oid.getIdCivilite());
	} else {
		getBean().setIdCivilite(null);
	}
}

void save() throws DataAccessException, UnauthorizedOperationException {
	// Authorization is checked before anything is written to the bean.
	checkSaveAuthorization();
	// getMc() loads the owner when setMc was not called; its OID then supplies the Mc id written
	// into the bean, so the bean follows the attached owner object.
	McOID oid = (McOID)getMc().getOID();
	getBean().setIdMc(oid.getIdMc());
	// An unknown address drops the label to null and the local-street block below is skipped, so
	// the label stays null; for example adresseInconnue true with rueIsLocal true saves
	// libelleVoie as null.
	if(getBean().getAdresseInconnue()) getBean().setLibelleVoie(null);
	// Pour une rue locale, le libellé de voie est repris de la rue référencée
	if(this.getRueIsLocal() && !getBean().getAdresseInconnue())
	{
		// A local street with no street id saves an empty label, not null; otherwise the Rue is
		// loaded through the lazy getter when not cached yet.
		Rue rue = getBean().getIdRue() != null ? getRue() : m_rue;
		if(rue!=null){
			// The label of the referenced street replaces any free text given through
			// setLibelleVoie.
			getBean().setLibelleVoie(rue.getLibelleClair());
		}else{
			getBean().setLibelleVoie("");
		}
	}

	// Only WrappedException from the processors is caught; it is logged and the bean is still
	// saved.
	try {
		saveProcess();
	} catch (WrappedException e) {
		defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
	}
	getBeanAccessor().save(getBean());
	
}
void delete() throws DataAccessException, UnauthorizedOperationException {
	checkSaveAuthorization();
	// An identity with no OID has never been stored, so there is nothing to delete; authorization
	// is still checked first.
	if (getOID() == null) {
		return;
	}

	try {
		deleteProcess();
	} catch (WrappedException e) {
		defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'effacement", e);
	}
	getBeanAccessor().delete(getBean());
}
void setMc(Mc c) {
	// Package-level setter that attaches the owner without a lookup; save() then takes the Mc id
	// from this object.
	m_mc = c;
} 

public boolean equals(IIdentite idMc) {
	return false;
}

public Adresse getAdresse() {
	if (m_adresse == null)
	{
		// Built once from the bean fields and cached; remplie is the inverse of the
		// unknown-address flag.
		m_adresse = new Adresse();
		m_adresse.codePostal = getCodePostal();
		m_adresse.commune = getVille();
		m_adresse.isLocal = getRueIsLocal();
		m_adresse.nomVoie = getLibelleVoie();
		m_adresse.numVoie = getNumVoie();
		m_adresse.remplie = !getAdresseInconnue();
		m_adresse.complement = getBean().getComplementAdresse();
		// If loading pays or rue throws, the exception is printed and those fields stay unset,
		// while the partly filled Adresse is still cached and returned.
		try {
			m_adresse.pays = getPays();
			m_adresse.rue = getRue();
		}
		catch (DataAccessException e) { e.printStackTrace(); }
		catch (UnauthorizedOperationException e) { e.printStackTrace(); }
	}
	return m_adresse;
}

public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
	return getQualiteMc();
}

public SituationFamille getSituation() throws DataAccessException, UnauthorizedOperationException {
	return null;
}

public void setAdresse(Adresse adresse) {
	m_adresse = adresse;
	// A null adresse throws NullPointerException here, after m_adresse has already been replaced.
	if (adresse.remplie) {
		setAdresseInconnue(false);
		setNumVoie(adresse.numVoie);
		setComplementAdresse(adresse.complement);
		if (adresse.isLocal) {
			setRueIsLocal(true);
			// setRue copies the street's own label, then setLibelleVoie overwrites it with nomVoie
			// from the Adresse, so the Adresse text wins; swapping these two calls would change
			// which label is stored.
			setRue(adresse.rue);
			setLibelleVoie(adresse.nomVoie);
			setVille(adresse.commune);
			setCodePostal(adresse.codePostal);
			setPays(adresse.pays);
		}
		else {
			// A non-local address drops the street link but keeps the given label, town, postcode
			// and country.
			setRueIsLocal(false);
			setRue(null);
			setLibelleVoie(adresse.nomVoie);
			setVille(adresse.commune);
			setCodePostal(adresse.codePostal);
			setPays(adresse.pays);
		}
	}
	else {
		// Unknown address: the text fields are blanked to empty strings and the country cleared,
		// while numVoie and complement keep their previous values.
		setAdresseInconnue(true);
		setRueIsLocal(false);
		setRue(null);
		setLibelleVoie("");
		setVille("");
		setCodePostal("");
		setPays(null);
	}
}

private void setComplementAdresse(String complementAdresse) {
	getBean().setComplementAdresse(complementAdresse);
}

public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException {
	// Any IQualite that is not a QualiteMc makes this cast throw ClassCastException.
	setQualiteMc((QualiteMc) qualite);
}

}
