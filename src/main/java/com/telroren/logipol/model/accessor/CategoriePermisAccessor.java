package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractCategoriePermisAccessor;

/**
 * Accessor permettant de créer des objets de type CategoriePermis . <br />
 * 
 */
public class CategoriePermisAccessor extends AbstractCategoriePermisAccessor {

	/**
	 * All behaviour comes from the abstract parent; the context is only passed up to it.
	 */
	public CategoriePermisAccessor(IContext context) {
		super(context);
	}

}
