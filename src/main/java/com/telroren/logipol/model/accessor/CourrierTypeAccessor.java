package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCourrierTypeAccessor;

/**
 * Accessor permettant de créer des objets de type CourrierType . <br />
 * 
 */
public class CourrierTypeAccessor extends AbstractCourrierTypeAccessor {

	/**
	 * Only passes the context up to the abstract parent.
	 */
	public CourrierTypeAccessor(IContext context) {
		super(context);
	}

}
