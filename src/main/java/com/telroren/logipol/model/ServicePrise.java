package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractServicePrise;

/**
 * Classe metier qui definit une prise de service d'un agent.
 */
public class ServicePrise extends AbstractServicePrise {

	protected ServicePrise(IContext context) {
		super(context);
	}

	/**
	 * This class declares no fields, so there is nothing to initialise.
	 */
	protected void initObject() {
	}
}
