package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaCouleurAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaCouleur.
 * 
 */
public class TaCouleurAccessor extends AbstractTaCouleurAccessor {

	/**
	 * Only forwards the context; the base class supplies all access logic.
	 */
	public TaCouleurAccessor(final IContext context) {
		super(context);
	}
}
