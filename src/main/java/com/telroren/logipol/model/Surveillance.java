package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSurveillance;

/**
 * Classe metier qui definit la surveillance d'un commerce.
 */
public class Surveillance extends AbstractSurveillance {

	protected Surveillance(IContext context) {
		super(context);
	}

	/**
	 * This class declares no fields, so there is nothing to initialise.
	 */
	protected void initObject() {
	}
}
