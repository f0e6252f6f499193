/*
 * Subclass that only passes its context to the parent and adds no setup in initObject.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractAppelTelephoniquePm;

public class AppelTelephoniquePm extends AbstractAppelTelephoniquePm {

	protected AppelTelephoniquePm(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {
	}
}
