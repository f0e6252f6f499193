/*
 * Adds no behaviour to AbstractSoussegment: the constructor only passes the context up, and
 * initObject is an empty hook.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSoussegment;

/**
 * Classe metier qui definit un sous-segment.
 */
public class Soussegment extends AbstractSoussegment {

	protected Soussegment(IContext context) {
		super(context);
	}

	protected void initObject() {
	}
}
