package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCompagniesAssurancesAccessor;

/**
 * Accessor permettant de créer des objets de type CompagniesAssurances . <br />
 * 
 */
public class CompagniesAssurancesAccessor extends AbstractCompagniesAssurancesAccessor {

	/**
	 * Nothing beyond the abstract parent; the context is simply passed up to it.
	 */
	public CompagniesAssurancesAccessor(IContext context) {
		super(context);
	}

}
