package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractRegistreMcAccessor;

/**
 * Controle d'acces aux donnees pour les RegistreMc
 */
public class RegistreMcAccessor extends AbstractRegistreMcAccessor {

	/**
	 * Only forwards the context; behaviour comes entirely from the abstract parent.
	 */
	public RegistreMcAccessor(IContext context) {
		super(context);
	}
}
