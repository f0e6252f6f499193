package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractRegieAccessor;

/**
 * Controle d'acces aux donnees pour les Regie
 */
public class RegieAccessor extends AbstractRegieAccessor {

	/**
	 * Only forwards the context; behaviour comes from the parent.
	 */
	public RegieAccessor(IContext context) {
		super(context);
	}

}
