package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractService;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.oid.ServiceOID;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Objet representant un service
 */
public class Service extends AbstractService {
	/**
	 * Constructeur
	 *
	 * @param context
	 */
	protected Service(IContext context) {
		super(context);
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.core.model.AbstractObjet#initObject()
	 */
	protected void initObject() {
	}

	/**
	 * Retourne le libellé
	 * @return
	 */
	public String getLibelle() {
		return getBean().getLibelle();
	}
	
	/**
	 * Retourne le code du service
	 * @return
	 */
	public String getCodeService() {
		String code = getBean().getCodeService();
		if (code == null) {
			ServiceOID oid = (ServiceOID) getOID();
			if (oid != null) {
				Logger.getLogger("com.telroren.logipol").warning("Code du service " + oid.getIdService() + " indéfini");
			}
		}
		return code;
	}

	/**
	 * Défini le code du service
	 * @param codeService
	 */
	public void setCodeService(String codeService) {
		getBean().setCodeService(codeService);
	}

	/**
	 * Défini le libellé.
	 * @param libelle
	 */
	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}
	
	/**
	 * Défini comme actif ou non.
	 * @param actif
	 */
	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}
	
	/**
	 * Retourne vrai si le service est actif.
	 */
	public boolean getActif() {
		return getBean().getActif();
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.core.model.AbstractObjet#save()
	 */
	public void save() throws UnauthorizedOperationException, DataAccessException {
		checkSaveAuthorization();
		checkState();

		//on rende le service actif.
		getBean().setActif(true);
		
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
			// rien
		}

		// on sauvegarde cette objet si tout vas bien
		if (getBean().isModified()) {
			getBeanAccessor().save(getBean());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.AbstractObjet#delete()
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		checkState();
		
		//le service n'est pas supprimé, ni supprimable.
		getBean().setActif(false);
		
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
			// rien
		}

		// on enregistre en base la désactivation
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * Throws when another active service already uses this code. A match counts as this same
	 * service when its bean is equal to, or its OID matches, this one.
	 */
	private void checkState() throws DataAccessException {
		// recherche si le code n'est pas déjà utilisé
		IServiceBean sbean = getBeanAccessor().getByCodeService(getBean().getCodeService(), true);
		if (sbean != null && !sbean.equals(getBean()) && !sbean.getOID().equals(getOID())) {
			throw new DataAccessException("Un service actif existe déjà avec le code " + getBean().getCodeService());
		}
	}
}
