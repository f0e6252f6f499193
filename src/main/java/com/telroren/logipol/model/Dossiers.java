/*
 * Concrete model class that only passes the context to its base and has an empty initObject.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDossiers;

public class Dossiers extends AbstractDossiers {
	/**
	 * Constructeur
	 */
	protected Dossiers(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}
}
