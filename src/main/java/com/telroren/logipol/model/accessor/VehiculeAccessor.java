/*
 * Concrete accessor with no members of its own; all behaviour is inherited and the context goes
 * up.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractVehiculeAccessor;

public class VehiculeAccessor extends AbstractVehiculeAccessor {

	public VehiculeAccessor(IContext context) {
		super(context);
	}
}
