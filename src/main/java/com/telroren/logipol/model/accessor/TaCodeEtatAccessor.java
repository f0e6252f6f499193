package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaCodeEtatAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaCodeEtat.
 * 
 */
public class TaCodeEtatAccessor extends AbstractTaCodeEtatAccessor {

	/**
	 * Only forwards the context; behaviour is inherited from the base class.
	 */
	public TaCodeEtatAccessor(final IContext context) {
		super(context);
	}

}
