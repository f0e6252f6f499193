package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeEtatArmeAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeEtatArme.
 * 
 */
public class TypeEtatArmeAccessor extends AbstractTypeEtatArmeAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public TypeEtatArmeAccessor(final IContext context) {
		super(context);
	}

}
