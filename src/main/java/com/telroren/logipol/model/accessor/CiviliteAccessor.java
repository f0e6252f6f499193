package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCiviliteAccessor;

/**
 * Accessor permettant de créer des objets de type Civilite . <br />
 * 
 */
public class CiviliteAccessor extends AbstractCiviliteAccessor {

	/**
	 * Only passes the context to the abstract parent, which holds all behaviour.
	 */
	public CiviliteAccessor(IContext context) {
		super(context);
	}

}
