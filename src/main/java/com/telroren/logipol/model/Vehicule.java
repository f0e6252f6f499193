/*
 * Adds nothing to its abstract base beyond the context constructor and an empty initObject hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractVehicule;

public class Vehicule extends AbstractVehicule {

	protected Vehicule(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

}
