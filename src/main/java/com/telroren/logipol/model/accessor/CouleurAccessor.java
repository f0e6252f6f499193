package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCouleurAccessor;

/**
 * Accessor permettant de créer des objets de type Couleur . <br />
 * 
 */
public class CouleurAccessor extends AbstractCouleurAccessor {

	/**
	 * Only forwards the context to the abstract parent.
	 */
	public CouleurAccessor(IContext context) {
		super(context);
	}

}
