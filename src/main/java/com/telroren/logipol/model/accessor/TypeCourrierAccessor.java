package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeCourrierAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeCourrier.
 * 
 */
public class TypeCourrierAccessor extends AbstractTypeCourrierAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public TypeCourrierAccessor(final IContext context) {
		super(context);
	}

}
