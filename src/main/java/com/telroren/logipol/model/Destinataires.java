/*
 * Represents a recipient-list entry whose address, contact, title and copy-count accessors pass
 * straight through to the bean. save and delete check authorization first, then run the save or
 * delete processors. A WrappedException from them is logged as severe, and the bean is still
 * written or deleted; any other exception propagates before the bean is touched.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractDestinataires;

import java.util.logging.Level;

public class Destinataires extends AbstractDestinataires {

	protected Destinataires(IContext context) {
		super(context);
	}
	
	public String getCodePostal() {
		return getBean().getCodePostal();
	}
	
	public String getFax() {
		return getBean().getFax();
	}
	
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}
	
	/**
	 * The number of copies is kept as a long on the bean.
	 */
	public long getNombreCopies() {
		return getBean().getNombreCopies();
	}
	
	/**
	 * The OID is read from the bean, not from a cached value.
	 */
	public OID getOID() {
		return getBean().getOID();
	}
	
	public String getTelephone() {
		return getBean().getTelephone();
	}
	
	public String getTitre() {
		return getBean().getTitre();
	}
	
	public String getVille() {
		return getBean().getVille();
	}
	
	public void setCodePostal(String codePostal) {
		getBean().setCodePostal(codePostal);
	}
	
	public void setFax(String fax) {
		getBean().setFax(fax);
	}
	
	public void setLibelleVoie(String libelleVoie) {
		getBean().setLibelleVoie(libelleVoie);
	}
	
	public void setNombreCopies(long nombreCopies) {
		getBean().setNombreCopies(nombreCopies);
	}
	
	public void setNumVoie(String numVoie) {
		getBean().setNumVoie(numVoie);
	}
	
	public void setTelephone(String telephone) {
		getBean().setTelephone(telephone);
	}
	
	public void setTitre(String titre) {
		getBean().setTitre(titre);
	}
	
	public void setVille(String ville) {
		getBean().setVille(ville);
	}

	@Override
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	@Override
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
		getBeanAccessor().delete(getBean());
	}
}
