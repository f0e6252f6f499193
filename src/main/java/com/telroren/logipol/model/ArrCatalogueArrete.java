/*
 * Catalogue entry for decrees whose only own behaviour is save(). Save processors run first, any
 * WrappedException they raise is logged at SEVERE, and the bean is written whatever the processors
 * did.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrCatalogueArrete;

import java.util.logging.Level;

public class ArrCatalogueArrete extends AbstractArrCatalogueArrete {

	protected ArrCatalogueArrete(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}
}
