package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaTarifAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaTarif.
 */
public class TaTarifAccessor extends AbstractTaTarifAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TaTarifAccessor(final IContext context) {
		super(context);
	}
}
