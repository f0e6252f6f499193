package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeAbsenceAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeAbsence.
 * 
 */
public class TypeAbsenceAccessor extends AbstractTypeAbsenceAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TypeAbsenceAccessor(final IContext context) {
		super(context);
	}

}
