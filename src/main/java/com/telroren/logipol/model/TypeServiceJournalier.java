/*
 * Exposes a bean's id and editable label, and persists it through two methods that differ only in
 * the active flag they set before saving.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeServiceJournalier;

public class TypeServiceJournalier extends AbstractTypeServiceJournalier {

	protected TypeServiceJournalier(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getIdTypeServiceJournalier() {
		return getBean().getIdTypeServiceJournalier();
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}
	
	public void setLibelle(String libelle) {
		getBean().setLibelle(libelle);
	}

	/**
	 * Forces the active flag to true on every save, so saving a record that delte deactivated
	 * makes it active again.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		getBean().setActif(true);
		getBeanAccessor().save(getBean());
	}

	/**
	 * Deactivates by saving with the flag false instead of calling any delete on the accessor.
	 */
	public void delte() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		getBean().setActif(false);
		getBeanAccessor().save(getBean());
	}
}
