/*
 * Binds the inherited data access for RapportInfractionUrbanisme records to the given context and
 * adds no methods of its own.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractRapportInfractionUrbanismeAccessor;

/**
 * Controle d'acces aux donnees pour les RapportInfractionUrbanisme
 */
public class RapportInfractionUrbanismeAccessor extends AbstractRapportInfractionUrbanismeAccessor {

	public RapportInfractionUrbanismeAccessor(IContext context) {
		super(context);
	}
}
