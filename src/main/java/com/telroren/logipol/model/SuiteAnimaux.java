package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSuiteAnimaux;

/**
 * Classe metier qui definit une suite donnee a un animal.
 */
public class SuiteAnimaux extends AbstractSuiteAnimaux {

	protected SuiteAnimaux(IContext context) {
		super(context);
	}

	/**
	 * This class declares no fields, so there is nothing to initialise.
	 */
	protected void initObject() {
	}
}
