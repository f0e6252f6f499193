/*
 * Insurance company entity with an editable label. Saving checks authorization, runs the save
 * processors and logs any WrappedException they raise, then writes the bean whatever the
 * processors did.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractCompagniesAssurances;

import java.util.logging.Level;

public class CompagniesAssurances extends AbstractCompagniesAssurances {
	
	protected CompagniesAssurances(IContext context) {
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
	
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// Authorization is checked first, so an unauthorized call writes nothing.
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
								"Erreur de processeurs à la sauvegarde",
								e);
		}
		getBeanAccessor().save(getBean());
	}


}
