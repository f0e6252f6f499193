package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeArreteAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeArrete.
 * 
 */
public class TypeArreteAccessor extends AbstractTypeArreteAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TypeArreteAccessor(final IContext context) {
		super(context);
	}

}
