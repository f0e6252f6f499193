/*
 * Model object for this PV type whose behaviour comes wholly from its abstract parent; initObject
 * does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractPvNuissanceSonore;

public class PvNuissanceSonore extends AbstractPvNuissanceSonore {

	protected PvNuissanceSonore(IContext context) {
		super(context);
	}

    @Override
	protected void initObject() { }

}
