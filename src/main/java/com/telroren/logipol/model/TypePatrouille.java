/*
 * Lets callers read and change a bean's label and persist it; save checks authorization before
 * handing the bean to the accessor, so if the check throws, the accessor is not called.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypePatrouille;

public class TypePatrouille extends AbstractTypePatrouille {

	protected TypePatrouille(IContext context) {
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
		checkSaveAuthorization();
		getBeanAccessor().save(getBean());
	}

}
