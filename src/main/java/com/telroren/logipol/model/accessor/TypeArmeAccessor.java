package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeArmeAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeArme.
 * 
 */
public class TypeArmeAccessor extends AbstractTypeArmeAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TypeArmeAccessor(final IContext context) {
		super(context);
	}

}
