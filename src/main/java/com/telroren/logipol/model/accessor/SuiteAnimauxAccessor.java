package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSuiteAnimauxAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets SuiteAnimaux.
 * 
 */
public class SuiteAnimauxAccessor extends AbstractSuiteAnimauxAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public SuiteAnimauxAccessor(final IContext context) {
		super(context);
	}

}
