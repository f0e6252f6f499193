package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractRapportInfractionUrbanisme;

/**
 * @see AbstractRapportInfractionUrbanisme for more documentation.<br>
 * 
 * Main RapportInfractionUrbanisme class.
 */
public class RapportInfractionUrbanisme extends
		AbstractRapportInfractionUrbanisme {
	
	/** @see RapportInfractionUrbanisme(IContext) */
	protected RapportInfractionUrbanisme(IContext context) {
		// The constructor is protected, so instances come from the business object manager rather
		// than from outside callers.
		super(context);
	}
	
	// Overriden methods
	
	/** @see com.telroren.logipol.model.BusinessObject#initObject() */
	@Override
	protected void initObject() {
	}
	
}
