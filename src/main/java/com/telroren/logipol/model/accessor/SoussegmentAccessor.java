package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractSoussegmentAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets Soussegment.
 * 
 */
public class SoussegmentAccessor extends AbstractSoussegmentAccessor {

	/**
	 * Only forwards the context; all access comes from the generated base class.
	 */
	public SoussegmentAccessor(final IContext context) {
		super(context);
	}

}
