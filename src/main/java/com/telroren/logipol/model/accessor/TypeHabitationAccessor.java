package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeHabitationAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeHabitation.
 * 
 */
public class TypeHabitationAccessor extends AbstractTypeHabitationAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public TypeHabitationAccessor(final IContext context) {
		super(context);
	}

}
