package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSurveillanceAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets Surveillance.
 * 
 */
public class SurveillanceAccessor extends AbstractSurveillanceAccessor {

	/**
	 * Only forwards the context; behaviour is inherited unchanged from the base class.
	 */
	public SurveillanceAccessor(final IContext context) {
		super(context);
	}

}
