/*
 * Data access object for country instances; it only passes the context to the inherited accessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractPaysAccessor;

/**
 * DAO pour les instances de pays
 * 
 */
public class PaysAccessor extends AbstractPaysAccessor {

	public PaysAccessor(IContext context) {
		super(context);
	}
}
