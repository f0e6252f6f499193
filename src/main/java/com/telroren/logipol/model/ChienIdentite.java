/*
 * Wraps a persisted identity bean for a person linked to a dog, giving getters and setters that
 * read and write the bean's civil and address fields directly. Linked reference objects (street,
 * country, nationality, family situation, civility, dog) are loaded lazily through the
 * BusinessObjectManager held by the context and cached in fields. Their setters keep the cached
 * object and the bean key in step. The owner or keeper role is stored as a marker string in the
 * bean and mapped to shared quality objects. save() normalises the address fields and fills the
 * dog key before running processors and writing the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SituationFamilleOID;
import com.telroren.logipol.model.type.IIdentite;

import java.util.Date;
import java.util.logging.Level;

public class ChienIdentite extends AbstractChienIdentite implements IIdentite {
	
	/**
	 * Marker values stored in the bean's quality id; getQualite, isProprietaire and isDetenteur
	 * compare against them.
	 */
	public static final String PROPRIETAIRE = "_PROPRIETAIRE_";
	public static final String DETENTEUR = "_DETENTEUR_";
	/**
	 * Static, so getQualite returns the same object for every owner, and likewise for every
	 * keeper.
	 */
	private static QualiteAnimauxDangereux proprietaire = new QualiteAnimauxDangereux("_PROPRIETAIRE_", "Propriétaire");
	private static QualiteAnimauxDangereux detenteur = new QualiteAnimauxDangereux("_DETENTEUR_","Détenteur");
	/**
	 * Lazily filled caches; null means not loaded yet or the bean key was not valid, so the lookup
	 * is tried again on the next get.
	 */
	private Rue m_rue;
	private SituationFamille m_situationFamille;
	private Civilite m_civilite;
	private Pays m_pays;
	private Pays m_nationalitePays;
	private ChienCategorie2 m_chien;
	/**
	 * Built once by getAdresse from the bean, or replaced by setAdresse; later single-field
	 * setters do not refresh it.
	 */
	private Adresse m_adresse;
	/**
	 * Only a flag set by deleteIdentite; it removes nothing by itself.
	 */
	private boolean delete = false;
	protected ChienIdentite(IContext context) {
		super(context);
	}
	
	protected void initObject() {
	}
	
	/**
	 * Builds an OID from the bean's dog id and fetches the dog only when that OID is valid;
	 * otherwise it returns null and caches nothing.
	 */
	public ChienCategorie2 getChienCategorie2()  throws DataAccessException, UnauthorizedOperationException {
		if (m_chien == null) {
			ChienCategorie2OID oid = new ChienCategorie2OID();
			oid.setIdChien(getBean().getIdChien());
			if (oid.isValid()) m_chien =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getChienCategorie2Accessor().get(oid);
		}
		return m_chien;
	}
	
	/**
	 * Caches the given dog without writing its id into the bean, which save does later when the id
	 * is missing. When the bean already has a dog id, the argument must be non-null because its
	 * OID is read, and a different dog id throws IllegalArgumentException.
	 */
	void setChienCategorie2(ChienCategorie2 chien)  throws DataAccessException, UnauthorizedOperationException{
		m_chien = chien;
		if (getBean().getIdChien() != null) {
			ChienCategorie2OID oldOID = (ChienCategorie2OID) m_chien.getOID();
			if (oldOID.getIdChien() != null
					&& !getBean().getIdChien().equals(oldOID.getIdChien())) {
				throw new IllegalArgumentException("Assurance déjà associée à une déclaration.");
			}
		}
	}
	
	
	/**
	 * Same lazy lookup as the other getters, keyed on the bean's country code.
	 */
	public Pays getPays()  throws UnauthorizedOperationException, DataAccessException {
		if (m_pays == null) {
			PaysOID oid = new PaysOID();
			oid.setCodePays(getBean().getCodePays());
			if (oid.isValid()) m_pays =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
		}
		return m_pays;
	}

	/**
	 * Keeps cache and bean key in step: the country's OID code goes into the bean, and null clears
	 * both.
	 */
	public void setPays(Pays pays) {
		m_pays = pays;
		if(m_pays != null){
			PaysOID oldOID = (PaysOID) m_pays.getOID();
			getBean().setCodePays(oldOID.getCodePays());
		} else {
			getBean().setCodePays(null);
		}
	}

	public String getCodePostal() {
		return getBean().getCodePostal();
	}
	
	public String getCommuneNaissance() {
		return getBean().getCommuneNaissance();
	}
	
	public String getCpNaissance() {
		return getBean().getCpNaissance();
	}
	
	public Date getDateNaissance() {
		return getBean().getDateNaissance();
	}
	
	public boolean getDateNaissanceInconnue()  throws DataAccessException, UnauthorizedOperationException {
		return getBean().getDateNaissanceInconnue();
	}
	
	public String getFiliation()  throws DataAccessException, UnauthorizedOperationException {
		return getBean().getFiliation();
	}
	
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}
	
	public boolean getMajeur() {
		return getBean().getMajeur();
	}
	
	/**
	 * Uses its own cache and the bean's nationality code, but the same country accessor as
	 * getPays.
	 */
	public Pays getNationalite()  throws UnauthorizedOperationException, DataAccessException {
		if (m_nationalitePays == null) {
			PaysOID oid = new PaysOID();
			oid.setCodePays(getBean().getCodePaysNationalite());
			if (oid.isValid()) m_nationalitePays =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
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
	 * Lazy lookup keyed on the bean's street id; save and getVille both go through it.
	 */
	public Rue getRue()  throws DataAccessException, UnauthorizedOperationException {
		if (m_rue == null) {
			RueOID oid = new RueOID();
			oid.setIdRue(getBean().getIdRue());
			if (oid.isValid()) m_rue =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
		}
		return m_rue;
	}
	
	
	
	/**
	 * Copies the street's OID id into the bean; null clears the link, as setAdresse does for
	 * non-local or empty addresses.
	 */
	public void setRue(Rue rue) {
		m_rue = rue;
		if(m_rue != null){
			RueOID oldOID = (RueOID) m_rue.getOID();
			getBean().setIdRue(oldOID.getIdRue());
		} else {
			getBean().setIdRue(null);
		}
	}

	public boolean getRueIsLocal() {
		return getBean().getRueIsLocal();
	}
	
	public SituationFamille getSituation()  throws DataAccessException, UnauthorizedOperationException {
		if (m_situationFamille == null) {
			SituationFamilleOID oid = new SituationFamilleOID();
			oid.setIdSituationDeFamille(getBean().getIdSituationDeFamille());
			if (oid.isValid()) m_situationFamille =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getSituationFamilleAccessor().get(oid);
		}
		return m_situationFamille;
	}

	public String getTelephone() {
		return getBean().getTelephone();
	}
	
	public String getFaxMobile() {
		return getBean().getFax();
	}
	
	public String getEmail() {
		return getBean().getEmail();
	}	
	
	/**
	 * Free-text town stored in the bean, unlike getVille, which derives the town from the linked
	 * street.
	 */
	public String getVilleName()  throws DataAccessException, UnauthorizedOperationException {
		return getBean().getVille();
	}
	
	/**
	 * Returns null when no street is linked, even if a town name is stored in the bean.
	 */
	public Ville getVille()  throws DataAccessException, UnauthorizedOperationException {
		Rue r = getRue();
		if(r != null) return r.getVille();
		return null;
	}
	
	public boolean getAdresseInconnue()  throws DataAccessException, UnauthorizedOperationException {
		return getBean().getAdresseInconnue();
	}
	
	public void setAdresseInconnue(boolean b)  throws DataAccessException, UnauthorizedOperationException {
		getBean().setAdresseInconnue(b);
	}
	
	public void setCodePostal(String s)  throws DataAccessException, UnauthorizedOperationException {
		getBean().setCodePostal(s);
	}
	
	public void setCommuneNaissance(String communeNaissance) throws DataAccessException, UnauthorizedOperationException {
		getBean().setCommuneNaissance(communeNaissance);
	}
	
	public void setCpNaissance(String cpNaissance) throws DataAccessException, UnauthorizedOperationException{
		getBean().setCpNaissance(cpNaissance);
	}
	
	public void setDateNaissance(Date date) throws DataAccessException, UnauthorizedOperationException{
		getBean().setDateNaissance(date);
	}
	
	public void setDateNaissanceInconnue(boolean dateNaissanceInconnue) throws DataAccessException, UnauthorizedOperationException{
		getBean().setDateNaissanceInconnue(dateNaissanceInconnue);
	}
	
	public void setFiliation(String filiation) throws DataAccessException, UnauthorizedOperationException{
		getBean().setFiliation(filiation);
	}
	
	public void setLibelleVoie(String libelleVoie) throws DataAccessException, UnauthorizedOperationException {
		getBean().setLibelleVoie(libelleVoie);
	}
	
	public void setMajeur(boolean majeur) throws DataAccessException, UnauthorizedOperationException {
		getBean().setMajeur(majeur);
	}
	
	public void setNationalite(Pays pays) {
		m_nationalitePays = pays;
		if(m_nationalitePays != null){
			PaysOID oldOID = (PaysOID) m_nationalitePays.getOID();
			getBean().setCodePaysNationalite(oldOID.getCodePays());
		} else {
			getBean().setCodePaysNationalite(null);
		}
	}
	
	public void setNom(String nom) throws DataAccessException, UnauthorizedOperationException {
		getBean().setNom(nom);
	}
	
	public void setNumVoie(String numVoie) throws DataAccessException, UnauthorizedOperationException {
		getBean().setNumVoie(numVoie);
	}
	
	public void setPrenom(String prenom) throws DataAccessException, UnauthorizedOperationException {
		getBean().setPrenom(prenom);
	}
	
	public void setProfession(String profession) throws DataAccessException, UnauthorizedOperationException {
		getBean().setProfession(profession);
	}
	
	public void setRueIsLocal(boolean b) throws DataAccessException, UnauthorizedOperationException {
		getBean().setRueIsLocal(b);
	}
	
	/**
	 * Same in-step pattern as setPays; setSituationDeFamille delegates here.
	 */
	public void setSituation(SituationFamille situation) throws DataAccessException, UnauthorizedOperationException{
		m_situationFamille = situation;
		if(m_situationFamille != null){
			SituationFamilleOID oldOID = (SituationFamilleOID) m_situationFamille.getOID();
			getBean().setIdSituationDeFamille(oldOID.getIdSituationDeFamille());
		} else {
			getBean().setIdSituationDeFamille(null);
		}
	}
	
	public void setTelephone(String tel) throws DataAccessException, UnauthorizedOperationException {
		getBean().setTelephone(tel);
	}
	
	public void setVilleName(String v) throws DataAccessException, UnauthorizedOperationException {
		getBean().setVille(v);
	}
	
	/**
	 * Lazy lookup keyed on the bean's civility id.
	 */
	public Civilite getCivilite()  throws DataAccessException, UnauthorizedOperationException {
		if (m_civilite == null) {
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(getBean().getIdCivilite());
			if (oid.isValid()) m_civilite =
				((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
		}
		return m_civilite;
	}
	
	public String getNomMere() {
		return getBean().getNomMere();
	}
	
	public String getNomPere() {
		return getBean().getNomPere();
	}
	
	public String getPrenomMere() {
		return getBean().getPrenomMere();
	}
	
	public String getPrenomPere() {
		return getBean().getPrenomPere();
	}
	
	public void setNomMere(String s){
		getBean().setNomMere(s);
	}
	
	public void setNomPere(String s){
		getBean().setNomPere(s);
	}
	
	public void setPrenomMere(String s){
		getBean().setPrenomMere(s);
	}
	
	public void setPrenomPere(String s){
		getBean().setPrenomPere(s);
	}
	
	public void setCivilite(Civilite civilite) throws DataAccessException, UnauthorizedOperationException {
		m_civilite = civilite;
		if(m_civilite != null){
			CiviliteOID oldOID = (CiviliteOID) m_civilite.getOID();
			getBean().setIdCivilite(oldOID.getIdCivilite());
		} else {
			getBean().setIdCivilite(null);
		}
	}

	/**
	 * Authorization is checked before any bean field is changed.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// An unknown address drops only the street label; the other address fields keep their
		// values.
		if(getBean().getAdresseInconnue()){
			getBean().setLibelleVoie(null);
		}
		// Adresse locale : recopie les informations de la rue sélectionnée
		if(getRueIsLocal() && !getBean().getAdresseInconnue()){
			// Loads the street from the bean key when not cached; when no street is found the
			// address fields are blanked to empty strings.
			if(getRue() != null){
				// For a local address, the street's label, its town's postcode and its town name
				// overwrite whatever text the bean held.
				getBean().setLibelleVoie(m_rue.getLibelleClair());
				getBean().setCodePostal(m_rue.getVille().getCodePostal());
				getBean().setVille(m_rue.getVille().getVille());			
				// Reads the cached field rather than getPays, so the country code is rewritten
				// only when a country was set or loaded earlier.
				if(m_pays != null) getBean().setCodePays(m_pays.getCodePays());
			} else {
				getBean().setLibelleVoie("");
				getBean().setCodePostal("");
				getBean().setVille("");	
				getBean().setCodePays("");
			}
			
		}
		// A new identity takes its dog id from the dog given to setChienCategorie2, so that setter
		// must be called first or m_chien is still null here.
		if (getBean().getIdChien() == null) {
			ChienCategorie2OID oldOID =  (ChienCategorie2OID) m_chien.getOID();
			getBean().setIdChien(oldOID.getIdChien());
		}
		// A WrappedException from the processors is only logged; the bean is still saved below.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
								"Erreur de processeurs à la sauvegarde",
								e);
		}
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * Package-private; runs the delete processors with the same log-and-continue handling as save.
	 */
	void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la supression",
					e);
		}
		IChienIdentiteBean bean = getBean();
		// Only a bean that has an OID is removed through the accessor; one without an OID is left
		// alone.
		if (bean.getOID() != null) getBeanAccessor().delete(bean);
	}
	

	public boolean equals(IIdentite identite) {
		return false;
	}

	/**
	 * Snapshots the bean on first call: remplie is the inverse of the unknown-address flag, and
	 * pays and rue go through their lazy lookups.
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {
		if(m_adresse == null){
			m_adresse = new Adresse();
			m_adresse.codePostal = getCodePostal();
			m_adresse.commune = getVilleName();
			m_adresse.isLocal = getRueIsLocal();
			m_adresse.nomVoie = getLibelleVoie();
			m_adresse.numVoie = getNumVoie();
			m_adresse.remplie = !getAdresseInconnue();
			m_adresse.pays = getPays();
			m_adresse.rue = getRue();
			m_adresse.complement = getBean().getComplementAdresse();
		}
		return m_adresse;
	}

	/**
	 * Maps the stored marker to one of the two shared instances; any other value, null included,
	 * gives null.
	 */
	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException{
		if (PROPRIETAIRE.equals(getIdQualite())) {
			return proprietaire;
		} else if (DETENTEUR.equals(getIdQualite())) {
			return detenteur;
		} else {
			return null;
		}
	}

	/**
	 * The argument must be non-null, since remplie is read at once. A filled local address keeps
	 * its street, a filled non-local one clears the street link, and both copy label, town,
	 * postcode and country. An empty address sets the unknown flag, clears street and country and
	 * blanks the text fields, leaving numVoie and the complement as they were.
	 */
	public void setAdresse(Adresse adresse) throws DataAccessException, UnauthorizedOperationException{
		m_adresse = adresse;
		if(m_adresse.remplie){
			setAdresseInconnue(false);
			setNumVoie(m_adresse.numVoie);
			getBean().setComplementAdresse(m_adresse.complement);
			if(m_adresse.isLocal){
				setRueIsLocal(true);
				setRue(m_adresse.rue);
				setLibelleVoie(m_adresse.nomVoie);
				setVilleName(m_adresse.commune);
				setCodePostal(m_adresse.codePostal);
				setPays(m_adresse.pays);
			} else {
				setRueIsLocal(false);
				setRue(null);
				setLibelleVoie(m_adresse.nomVoie);
				setVilleName(m_adresse.commune);
				setCodePostal(m_adresse.codePostal);
				setPays(m_adresse.pays);				
			}
		} else {
			setAdresseInconnue(true);
			setRueIsLocal(false);
			setRue(null);
			setLibelleVoie("");
			setVilleName("");
			setCodePostal("");	
			setPays(null);		
		}
		
	}

	public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException
	{}

	public void setSituationDeFamille(SituationFamille situation) throws DataAccessException, UnauthorizedOperationException{
		setSituation(situation);
	}
	
	String getIdQualite() {
		return getBean().getIdQualite();
	}
	
	
	/**
	 * Overwrites the single quality id, so an identity is owner or keeper, never both.
	 */
	public void setProprietaire() {
		getBean().setIdQualite(PROPRIETAIRE);
	}
	
	public boolean isProprietaire() {
		return PROPRIETAIRE.equals(getBean().getIdQualite());
	}
	
	public void setDetenteur() {
		 getBean().setIdQualite(DETENTEUR);
	}
	
	public boolean isDetenteur() {
		return DETENTEUR.equals(getBean().getIdQualite());
	}
	
	/**
	 * Sets the flag read by isDelete; the bean is only removed when delete() runs.
	 */
	public void deleteIdentite() {
		delete  = true;
	}
	
	public boolean isDelete() {
		return delete;
	}
}
