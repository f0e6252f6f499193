package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvCodeRouteAccessor;

/**
 * Controle d'acces aux donnees pour les PvCodeRoute
 */
public class PvCodeRouteAccessor extends AbstractPvCodeRouteAccessor {

	/**
	 * Only forwards the context; behaviour comes entirely from the abstract parent.
	 */
	public PvCodeRouteAccessor(IContext context) {
		super(context);
	}

}
