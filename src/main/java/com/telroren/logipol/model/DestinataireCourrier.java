/*
 * Represents a mail recipient whose plain fields (name, phone, fax, email, address parts and
 * flags) are read and written straight through to the underlying bean. Street, country and
 * civility are held as objects loaded lazily by id through the BusinessObjectManager accessors
 * taken from the context, then cached. The country and civility setters keep the cached object and
 * the bean's id or code in step, while setRue only sets the cache. getAdresse builds and caches an
 * Adresse from the bean, and setAdresse unpacks one back into the bean. save and delete check
 * authorization, run the processors, log their wrapped failures and then write or delete the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractDestinataireCourrier;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.logging.Level;

public class DestinataireCourrier extends AbstractDestinataireCourrier implements ILightIdentite {

	/**
	 * Street cache, filled by setRue or by the first getRue call; setting it does not change the
	 * bean's street id, which save copies from it only for a local street.
	 */
	private Rue m_oRue;

	private Pays m_pays;

	private Civilite m_civilite;

	private Adresse m_adresse;

	@Override
	protected void initObject() {
	}
	
	public boolean getAdresseInconnue() {
		return getBean().getAdresseInconnue();
	}

	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	public void setRue(Rue courrierRue) {
		this.m_oRue = courrierRue;
	}

	/**
	 * Builds a RueOID from the bean's street id and asks the street accessor, with no isValid
	 * check, unlike getPays and getCivilite; a null result is not cached, so the next call queries
	 * again.
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		if (m_oRue == null) {
			RueOID oOID = new RueOID();
			oOID.setIdRue(getBean().getIdRue());
			m_oRue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor()
					.get(oOID);
		}
		return m_oRue;
	}

	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	public String getNom() {
		return getBean().getNom();
	}

	public String getNumVoie() {
		return getBean().getNumVoie();
	}

	public Pays getPays() throws UnauthorizedOperationException,
			DataAccessException {
		if (m_pays == null) {
			PaysOID oOID = new PaysOID();
			oOID.setCodePays(getBean().getCodePays());
			// An invalid code skips the lookup and returns null without touching the context.
			if (oOID.isValid()) {
				m_pays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
						.getPaysAccessor().get(oOID);
			}
		}
		return m_pays;
	}

	/**
	 * Keeps the bean's country code matching the cached country; passing null clears both.
	 */
	public void setPays(Pays pays) {
		m_pays = pays;
		if (m_pays != null) {
			getBean().setCodePays(((PaysOID) m_pays.getOID()).getCodePays());
		} else {
			getBean().setCodePays(null);
		}
	}

	public String getPrenom() {
		return getBean().getPrenom();
	}

	public boolean getRueIsLocal() {
		return getBean().getRueIsLocal();
	}

	public String getTelephone() {
		return getBean().getTelephone();
	}

	public void setAdresseInconnue(boolean adresseInconnue) {
		getBean().setAdresseInconnue(adresseInconnue);
	}

	public void setCodePostal(String codePostal) {
		getBean().setCodePostal(codePostal);
	}

	public void setComplementAdresse(String complementAdresse) {
		getBean().setComplementAdresse(complementAdresse);
	}

	public void setLibelleVoie(String libelleVoie) {
		getBean().setLibelleVoie(libelleVoie);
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

	public void setRueIsLocal(boolean rueIsLocal) {
		getBean().setRueIsLocal(rueIsLocal);
	}

	public void setTelephone(String telephone) {
		getBean().setTelephone(telephone);
	}

	public void setVille(String ville) {
		getBean().setVille(ville);
	}

	public String getFax() {
		return getBean().getFax();
	}

	public void setFax(String fax) {
		getBean().setFax(fax);
	}

	public String getEmail() {
		return getBean().getEmail();
	}

	public void setEmail(String email) {
		getBean().setEmail(email);
	}

	public boolean isPartage() {
		return getBean().getPartage();
	}

	public void setPartage(boolean partage) {
		getBean().setPartage(partage);
	}

	public Civilite getCivilite() throws DataAccessException,
			UnauthorizedOperationException {
		if (m_civilite == null) {
			CiviliteOID oOID = new CiviliteOID();
			oOID.setIdCivilite(getBean().getIdCivilite());
			if (oOID.isValid()) {
				m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class))
						.getCiviliteAccessor().get(oOID);
			}
		}
		return m_civilite;
	}

	/**
	 * Same pattern as setPays: the bean's civility id follows the object, and null clears it.
	 */
	public void setCivilite(Civilite civilite) throws DataAccessException,
			UnauthorizedOperationException {
		m_civilite = civilite;
		if (m_civilite != null) {
			CiviliteOID oOID = (CiviliteOID) m_civilite.getOID();
			getBean().setIdCivilite(oOID.getIdCivilite());
		} else {
			getBean().setIdCivilite(null);
		}
	}

	@Override
	public void save() throws DataAccessException,
			UnauthorizedOperationException {
		// Authorization is checked before the bean is changed in any way.
		checkSaveAuthorization();
		// Charge la rue si existe
		Rue oRue = getRue();
		if (oRue != null) {
			// Only a local street overwrites the bean's street id, city, postcode and street label
			// with the street's own values; for a non-local address the typed values stay as
			// entered.
			if (getRueIsLocal()) {
				getBean().setIdRue(((RueOID) oRue.getOID()).getIdRue());
				getBean().setVille(oRue.getVille().getLibelleVille());
				getBean().setCodePostal(oRue.getVille().getCodePostal());
				getBean().setLibelleVoie(oRue.getLibelleClair());
			}
		}
		// A WrappedException from the processors is logged and the bean is still saved; any other
		// exception propagates and skips the save.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	@Override
	public void delete() throws DataAccessException,
			UnauthorizedOperationException {
		checkSaveAuthorization();
		// Same order as save: authorization, processors with wrapped failures only logged, then
		// the bean is deleted.
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().delete(getBean());
	}
	
	// Comparaison non implémentée : renvoie toujours false
	public boolean equals(ILightIdentite other) {
		return false;
	}
	
	/**
	 * Built once from the bean and cached, so later setter calls such as setCodePostal do not show
	 * up here until setAdresse replaces it; remplie is the inverse of adresseInconnue, and this
	 * triggers the country and street lookups.
	 */
	@Override
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {
		if (m_adresse == null) {
			m_adresse = new Adresse();
			m_adresse.codePostal = getCodePostal();
			m_adresse.isLocal = getRueIsLocal();
			m_adresse.nomVoie = getLibelleVoie();
			m_adresse.numVoie = getNumVoie();
			m_adresse.complement = getBean().getComplementAdresse();
			m_adresse.commune = getNomVille();
			m_adresse.remplie = !getAdresseInconnue();
			m_adresse.pays = getPays();		
			m_adresse.rue = getRue();
		}
		return m_adresse;
	}

	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException {
		return null;
	}

	public String getNomVille() throws DataAccessException,	UnauthorizedOperationException {
		return getBean().getVille();
	}

	/**
	 * Stores the given Adresse as the cache, so adr must be non-null; numVoie and complement are
	 * written only when the address is filled.
	 */
	public void setAdresse(Adresse adr) {
		m_adresse = adr;
		if (adr.remplie) {
			setAdresseInconnue(false);
			setNumVoie(adr.numVoie);
			getBean().setComplementAdresse(adr.complement);
			// For a local street, setRue stores adr.rue in the cache only, and the bean's street
			// id is set from it at save.
			if (adr.isLocal) {
				setRueIsLocal(true);
				setRue(adr.rue);
				setLibelleVoie(adr.nomVoie);
				setVille(adr.commune);
				setCodePostal(adr.codePostal);
				setPays(adr.pays);
			}
			else {
				setRueIsLocal(false);
				setRue(null);
				// setRue(null) clears only the cache, so the bean's street id is cleared here as
				// well.
				getBean().setIdRue(null);
				setLibelleVoie(adr.nomVoie);
				setVille(adr.commune);
				setCodePostal(adr.codePostal);
				setPays(adr.pays);
			}
		}
		else {
			setAdresseInconnue(true);
			setRueIsLocal(false);
			setRue(null);
			// An unknown address blanks the text fields to empty strings, while the country
			// becomes null.
			setLibelleVoie("");
			setVille("");
			setCodePostal("");
			setPays(null);
		}
	}

	public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException {
	}

	public void setNomVille(String nom) throws DataAccessException, UnauthorizedOperationException {
		getBean().setVille(nom);
	}

	/**
	 * Goes through getRue, so it depends on a street being found; the bean's own city text comes
	 * from getNomVille.
	 */
	public Ville getVille() throws DataAccessException,	UnauthorizedOperationException {
		return getRue().getVille();
	}

	protected DestinataireCourrier(IContext context) {
		super(context);
	}
}
