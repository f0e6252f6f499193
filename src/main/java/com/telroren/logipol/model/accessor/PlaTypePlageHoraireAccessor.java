/*
 * Binds the inherited data access for PlaTypePlageHoraire records to the given context and adds no
 * methods of its own.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPlaTypePlageHoraireAccessor;

/**
 * Controle d'acces aux donnees pour les PlaTypePlageHoraire
 */
public class PlaTypePlageHoraireAccessor extends AbstractPlaTypePlageHoraireAccessor {

	public PlaTypePlageHoraireAccessor(IContext context) {
		super(context);
	}

}
