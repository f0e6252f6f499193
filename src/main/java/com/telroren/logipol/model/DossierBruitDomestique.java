/*
 * Concrete model class that only hands the context to its abstract base and leaves initObject
 * empty.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDossierBruitDomestique;

public class DossierBruitDomestique extends AbstractDossierBruitDomestique {
	/**
	 * Constructeur
	 */
	protected DossierBruitDomestique(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}
}
