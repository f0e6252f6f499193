/*
 * Binds the inherited data access for PvExcesVitesse records to the given context and adds no
 * methods of its own.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvExcesVitesseAccessor;

/**
 * Controle d'acces aux donnees pour les PvExcesVitesse
 */
public class PvExcesVitesseAccessor extends AbstractPvExcesVitesseAccessor {

	public PvExcesVitesseAccessor(IContext context) {
		super(context);
	}

}
