/*
 * Race entry backed by a bean, with a label, an active flag and a category stored in the bean's
 * categorie field.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractRace;

public class Race extends AbstractRace {

	protected Race(IContext context) {
		super(context);
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}
	
	public String getIdRace() {
		return getBean().getIdRace();
	}
		
	public boolean isActif() {
		return getBean().getActif();
	}

	public void setActif(boolean actif) {
		getBean().setActif(actif);		
	}

	public long getCategory() {
		return getBean().getCategorie();
	}	
	
	public void setCategory(long category) {
		getBean().setCategorie(category);
	}	
	
	/**
	 * Checks save authorization before writing. Unlike other model objects here, it runs no save
	 * processors, and it is public.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();        
        getBeanAccessor().save(getBean());
    }	

}
