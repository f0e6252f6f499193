package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSuiteObjetAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets SuiteObjet.
 * 
 */
public class SuiteObjetAccessor extends AbstractSuiteObjetAccessor {

	/**
	 * Only forwards the context; the generated base class supplies everything else.
	 */
	public SuiteObjetAccessor(final IContext context) {
		super(context);
	}

}
