/*
 * Supplies Tribunal access entirely through the inherited abstract accessor; the constructor only
 * hands over the context.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTribunalAccessor;

public class TribunalAccessor extends AbstractTribunalAccessor {

	public TribunalAccessor(final IContext context) {
		super(context);
	}

}
