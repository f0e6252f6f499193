/*
 * Adds no behaviour to the inherited abstract accessor and only hands it the access context.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractServicePriseAccessor;

public class ServicePriseAccessor extends AbstractServicePriseAccessor {

	public ServicePriseAccessor(IContext context) {
		super(context);
	}
}
