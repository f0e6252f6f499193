package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPermisConduireAccessor;

/**
 * DAO pour les instances de permis de conduire
 * 
 */
public class PermisConduireAccessor extends AbstractPermisConduireAccessor {

	/**
	 * Adds no behavior to the generated accessor.
	 */
	public PermisConduireAccessor(IContext context) {
		super(context);
	}
}
