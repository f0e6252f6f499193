/*
 * MarqueVehicule accessor bound to a context, with every operation inherited from the abstract
 * superclass.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractMarqueVehiculeAccessor;

public class MarqueVehiculeAccessor extends AbstractMarqueVehiculeAccessor {

	public MarqueVehiculeAccessor(IContext context) {
		super(context);
	}
	
}
