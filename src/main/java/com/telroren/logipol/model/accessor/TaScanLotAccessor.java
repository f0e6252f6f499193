package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaScanLotAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaScanLot.
 * 
 */
public class TaScanLotAccessor extends AbstractTaScanLotAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TaScanLotAccessor(final IContext context) {
		super(context);
	}

}
