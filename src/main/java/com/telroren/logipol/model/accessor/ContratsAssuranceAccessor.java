package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractContratsAssuranceAccessor;

/**
 * Accessor permettant de créer des objets de type ContratsAssurance . <br />
 * 
 */
public class ContratsAssuranceAccessor extends AbstractContratsAssuranceAccessor {

	/**
	 * All operations are inherited; the context is only forwarded to the parent.
	 */
	public ContratsAssuranceAccessor(IContext context) {
		super(context);
	}

}
