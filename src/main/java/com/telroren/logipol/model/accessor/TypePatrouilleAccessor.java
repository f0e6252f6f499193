package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypePatrouilleAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypePatrouille.
 * 
 */
public class TypePatrouilleAccessor extends AbstractTypePatrouilleAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public TypePatrouilleAccessor(final IContext context) {
		super(context);
	}

}
