package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDepartementAccessor;

/**
 * Accessor permettant de créer des objets de type Departement . <br />
 * 
 */
public class DepartementAccessor extends AbstractDepartementAccessor {

	/**
	 * Only forwards the context to the abstract parent.
	 */
	public DepartementAccessor(IContext context) {
		super(context);
	}

}
