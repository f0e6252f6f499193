/*
 * Binds the inherited data access for PlaTypeHorairePrimaire records to the given context and adds
 * no methods of its own.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaTypeHorairePrimaireAccessor;

/**
 * Controle d'acces aux donnees pour les PlaTypeHorairePrimaire
 */
public class PlaTypeHorairePrimaireAccessor extends AbstractPlaTypeHorairePrimaireAccessor {

	public PlaTypeHorairePrimaireAccessor(IContext context) {
		super(context);
	}

}
