package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSuiteObjet;

/**
 * Classe metier qui definit une suite donnee a un objet.
 */
public class SuiteObjet extends AbstractSuiteObjet {

	protected SuiteObjet(IContext context) {
		super(context);
	}

	/**
	 * This class declares no fields, so initialisation has nothing to do.
	 */
	protected void initObject() {
	}
}
