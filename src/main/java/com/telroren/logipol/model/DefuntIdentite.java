/*
 * Identity record holding names, parents' and a doctor's names, death and burial dates and places,
 * contact data and an address, mostly as pass-through bean fields. Street, country and civility
 * are kept as objects cached in fields and loaded lazily through the BusinessObjectManager from
 * ids on the bean. setAdresse spreads an Adresse over the individual fields and getAdresse builds
 * one from them once. save copies street details into the bean when the street is local, runs the
 * save processors and then writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractDefuntIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.Date;
import java.util.logging.Level;

public class DefuntIdentite extends AbstractDefuntIdentite implements ILightIdentite {
	/**
	 * Cached related objects and address; null means not loaded. m_adresse is built once by
	 * getAdresse or replaced by setAdresse, and is not refreshed when individual setters change
	 * the bean.
	 */
	private Rue m_oRue;
	private Pays m_pays;
	private Civilite m_civilite;
	private Adresse m_adresse;

	protected DefuntIdentite(IContext iContext) {
		super(iContext);
	}

	@Override
	protected void initObject() {
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getAdresseInconnue()
	 */
	@Override
	public boolean getAdresseInconnue() {
		return getBean().getAdresseInconnue();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getCodePostal()
	 */
	@Override
	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getComplementAdresse()
	 */
	@Override
	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setRue(com.telroren.logipol.model.Rue)
	 */
	@Override
	public void setRue(Rue rue) {
		// A street id is copied into the bean by save, and only when the street is local; clearing
		// the street also clears the stored street id.
		m_oRue = rue;
		if (rue == null)
			getBean().setIdRue(null);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getRue()
	 */
	@Override
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		// There is no isValid check here: whatever id the bean holds, null included, goes to the
		// accessor. A null result stays uncached, so the next call queries again.
		if (m_oRue == null) {
			RueOID _oid = new RueOID();
			_oid.setIdRue(getBean().getIdRue());
			m_oRue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(_oid);
		}
		return m_oRue;
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getLibelleVoie()
	 */
	@Override
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNom()
	 */
	@Override
	public String getNom() {
		return getBean().getNom();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNumVoie()
	 */
	@Override
	public String getNumVoie() {
		return getBean().getNumVoie();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getPays()
	 */
	@Override
	public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
		// A null country code fails isValid, so no lookup runs and null is returned; a null result
		// is looked up again on the next call.
		if (m_pays == null) {
			PaysOID _oid = new PaysOID();
			_oid.setCodePays(getBean().getCodePays());
			if (_oid.isValid())
				m_pays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(_oid);
		}
		return m_pays;
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setPays(com.telroren.logipol.model.Pays)
	 */
	@Override
	public void setPays(Pays pays) {
		m_pays = pays;
		// The country's OID is cast to PaysOID; passing null clears the stored code.
		if (pays != null)
			getBean().setCodePays(((PaysOID) pays.getOID()).getCodePays());
		else
			getBean().setCodePays(null);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getPrenom()
	 */
	@Override
	public String getPrenom() {
		return getBean().getPrenom();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getRueIsLocal()
	 */
	@Override
	public boolean getRueIsLocal() {
		return getBean().getRueIsLocal();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getTelephone()
	 */
	@Override
	public String getTelephone() {
		return getBean().getTelephone();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setAdresseInconnue(boolean)
	 */
	@Override
	public void setAdresseInconnue(boolean newValue) {
		getBean().setAdresseInconnue(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setCodePostal(java.lang.String)
	 */
	@Override
	public void setCodePostal(String newValue) {
		getBean().setCodePostal(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setComplementAdresse(java.lang.String)
	 */
	@Override
	public void setComplementAdresse(String newValue) {
		getBean().setComplementAdresse(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setLibelleVoie(java.lang.String)
	 */
	@Override
	public void setLibelleVoie(String newValue) {
		getBean().setLibelleVoie(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setNom(java.lang.String)
	 */
	@Override
	public void setNom(String newValue) {
		getBean().setNom(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setNumVoie(java.lang.String)
	 */
	@Override
	public void setNumVoie(String newValue) {
		getBean().setNumVoie(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setPrenom(java.lang.String)
	 */
	@Override
	public void setPrenom(String newValue) {
		getBean().setPrenom(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setRueIsLocal(boolean)
	 */
	@Override
	public void setRueIsLocal(boolean newValue) {
		getBean().setRueIsLocal(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setTelephone(java.lang.String)
	 */
	@Override
	public void setTelephone(String newValue) {
		getBean().setTelephone(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNomMere()
	 */
	@Override
	public String getNomMere() {
		return getBean().getNomMere();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNomPere()
	 */
	@Override
	public String getNomPere() {
		return getBean().getNomPere();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getPrenomMere()
	 */
	@Override
	public String getPrenomMere() {
		return getBean().getPrenomMere();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getPrenomPere()
	 */
	@Override
	public String getPrenomPere() {
		return getBean().getPrenomPere();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setNomMere(java.lang.String)
	 */
	@Override
	public void setNomMere(String newValue) {
		getBean().setNomMere(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setNomPere(java.lang.String)
	 */
	@Override
	public void setNomPere(String newValue) {
		getBean().setNomPere(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setPrenomMere(java.lang.String)
	 */
	@Override
	public void setPrenomMere(String newValue) {
		getBean().setPrenomMere(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setPrenomPere(java.lang.String)
	 */
	@Override
	public void setPrenomPere(String newValue) {
		getBean().setPrenomPere(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getDateDeces()
	 */
	@Override
	public Date getDateDeces() {
		return getBean().getDateDeces();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setDateDeces(java.util.Date)
	 */
	@Override
	public void setDateDeces(Date newValue) {
		getBean().setDateDeces(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getLieuDeces()
	 */
	@Override
	public String getLieuDeces() {
		return getBean().getLieuDeces();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setLieuDeces(java.lang.String)
	 */
	@Override
	public void setLieuDeces(String newValue) {
		getBean().setLieuDeces(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getDateInhumation()
	 */
	@Override
	public Date getDateInhumation() {
		return getBean().getDateInhumation();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setDateInhumation(java.util.Date)
	 */
	@Override
	public void setDateInhumation(Date newValue) {
		getBean().setDateInhumation(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getLieuInhumation()
	 */
	@Override
	public String getLieuInhumation() {
		return getBean().getLieuInhumation();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setLieuInhumation(java.lang.String)
	 */
	@Override
	public void setLieuInhumation(String newValue) {
		getBean().setLieuInhumation(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setNomMedecin(java.lang.String)
	 */
	@Override
	public void setNomMedecin(String newValue) {
		getBean().setNomMedecin(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNomMedecin()
	 */
	@Override
	public String getNomMedecin() {
		return getBean().getNomMedecin();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#setPrenomMedecin(java.lang.String)
	 */
	@Override
	public void setPrenomMedecin(String newValue) {
		getBean().setPrenomMedecin(newValue);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getPrenomMedecin()
	 */
	@Override
	public String getPrenomMedecin() {
		return getBean().getPrenomMedecin();
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractDefuntIdentite#getNumeroActeDeDeces()
	 */
	@Override
	public String getNumeroActeDeDeces() {
		return getBean().getNumeroActeDeDeces();
	}

	public void setNumeroActeDeDeces(String newValue) {
		getBean().setNumeroActeDeDeces(newValue);
	}

	public void setCivilite(Civilite civilite) throws DataAccessException, UnauthorizedOperationException {
		m_civilite = civilite;
		if (civilite != null) {
			// The civility's OID is cast to CiviliteOID; null clears the stored id.
			CiviliteOID _oid = (CiviliteOID) civilite.getOID();
			getBean().setIdCivilite(_oid.getIdCivilite());
		} else {
			getBean().setIdCivilite(null);
		}
	}

	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException {
		if (m_civilite == null) {
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(getBean().getIdCivilite());
			// An id that is not valid skips the lookup and the getter returns null.
			if (oid.isValid())
				m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
		}
		return m_civilite;
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		// The authorization check runs before the street copy, so if checkSaveAuthorization
		// throws, the bean is left unchanged.
		checkSaveAuthorization();

		// Reproduction de l'information de la rue dans les informations de l'identité
		if (getRue() != null && getRueIsLocal()) {
			getBean().setIdRue(((RueOID) getRue().getOID()).getIdRue());
			getBean().setVille(getRue().getVille().getLibelleVille());
			getBean().setCodePostal(getRue().getVille().getCodePostal());
			getBean().setLibelleVoie(getRue().getLibelleClair());
		}
		try {
			// A WrappedException from the processors is logged at SEVERE and not rethrown, so the
			// bean is still saved afterwards; other exceptions propagate and the bean is not
			// saved.
			saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", ex);
		}
		getBeanAccessor().save(getBean());
	}

	/**
	 * Overloads rather than overrides Object.equals, because the parameter type is ILightIdentite;
	 * it returns false for every argument.
	 */
	public boolean equals(ILightIdentite acteurAudition) {
		return false;
	}

	/**
	 * Built once from the bean: remplie is the inverse of getAdresseInconnue, commune comes from
	 * the stored city text, and the street and country are loaded through their getters, which may
	 * query storage. Later field setters do not update the cached object.
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {
		if (m_adresse == null) {
			m_adresse = new Adresse();
			m_adresse.codePostal = getCodePostal();
			m_adresse.commune = getNomVille();
			// isLocal mirrors the bean flag, not whether a street object was found.
			m_adresse.isLocal = getRueIsLocal();
			m_adresse.nomVoie = getLibelleVoie();
			m_adresse.numVoie = getNumVoie();
			m_adresse.remplie = !getAdresseInconnue();
			m_adresse.pays = getPays();
			m_adresse.rue = getRue();
			m_adresse.complement = this.getBean().getComplementAdresse();
		}
		return m_adresse;
	}

	public String getNomVille() throws DataAccessException, UnauthorizedOperationException {
		return getBean().getVille();
	}

	/**
	 * No qualite is held: the getter returns null and setQualite ignores its argument.
	 */
	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
		return null;
	}

	/**
	 * adresse must be non-null, and it becomes the cached value getAdresse returns. A filled local
	 * address keeps the street object, which save later copies into the bean. A filled non-local
	 * address clears the street and its stored id but keeps the typed text. An unfilled address is
	 * marked unknown, its label, city and postal code are set to empty strings and its country to
	 * null.
	 */
	public void setAdresse(Adresse adresse) throws DataAccessException, UnauthorizedOperationException {
		m_adresse = adresse;
		if (adresse.remplie) {
			setAdresseInconnue(false);
			setNumVoie(adresse.numVoie);
			// Street number and complement are written only for a filled address; the unfilled
			// branch leaves both as they were.
			this.getBean().setComplementAdresse(adresse.complement);
			if (adresse.isLocal) {
				setRueIsLocal(true);
				setRue(adresse.rue);
				setLibelleVoie(adresse.nomVoie);
				setNomVille(adresse.commune);
				setCodePostal(adresse.codePostal);
				setPays(adresse.pays);
			} else {
				setRueIsLocal(false);
				// setRue(null) also clears the bean's street id, so a street from an earlier local
				// address does not survive.
				setRue(null);
				setLibelleVoie(adresse.nomVoie);
				setNomVille(adresse.commune);
				setCodePostal(adresse.codePostal);
				setPays(adresse.pays);
			}
		} else {
			setAdresseInconnue(true);
			setRueIsLocal(false);
			setRue(null);
			setLibelleVoie("");
			// The unfilled branch blanks these text fields with empty strings rather than null.
			setNomVille("");
			setCodePostal("");
			setPays(null);
		}
	}

	/**
	 * Sets the stored city text that getNomVille returns; save overwrites it when the street is
	 * local.
	 */
	public void setNomVille(String s) throws DataAccessException, UnauthorizedOperationException {
		getBean().setVille(s);
	}

	public void setQualite(IQualite q) throws DataAccessException, UnauthorizedOperationException {
	}

	@Override
	public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
		// Derives the city from the street, so it needs getRue to return a street; it does not
		// read the stored city text.
		return this.getRue().getVille();
	}

	@Override
	public String getEmail() throws DataAccessException, UnauthorizedOperationException {
		return this.getBean().getEmail();
	}

	@Override
	public void setEmail(String email) throws DataAccessException, UnauthorizedOperationException {
		this.getBean().setEmail(email);
	}

	@Override
	public String getFax() throws DataAccessException, UnauthorizedOperationException {
		return this.getBean().getFax();
	}

	@Override
	public void setFax(String fax) throws DataAccessException, UnauthorizedOperationException {
		this.getBean().setFax(fax);
	}
}
