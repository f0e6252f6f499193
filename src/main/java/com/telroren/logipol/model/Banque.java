/*
 * Bank entry with a label and an active flag kept in its bean. save() checks save authorization
 * before anything else, then runs processors, logging their WrappedException, and writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractBanque;

import java.util.logging.Level;

public class Banque extends AbstractBanque {

	protected Banque(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}
	
	public boolean getActif() {
		return getBean().getActif();
	}
	
	public boolean isActif() {
		return getBean().getActif();
	}

	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * Soft delete: the bank is marked inactive and saved, so the same authorization check applies
	 * and the record stays stored.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		getBean().setActif(false);
		save();
	}
	

}
