package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaScanAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaScan.
 * 
 */
public class TaScanAccessor extends AbstractTaScanAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TaScanAccessor(final IContext context) {
		super(context);
	}

}
