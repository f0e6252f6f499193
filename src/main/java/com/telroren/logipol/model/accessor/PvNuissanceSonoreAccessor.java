/*
 * Binds the inherited data access for PvNuissanceSonore records to the given context and adds no
 * methods of its own.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPvNuissanceSonoreAccessor;

/**
 * Controle d'acces aux donnees pour les PvNuissanceSonore
 */
public class PvNuissanceSonoreAccessor extends AbstractPvNuissanceSonoreAccessor {

	public PvNuissanceSonoreAccessor(IContext context) {
		super(context);
	}

}
