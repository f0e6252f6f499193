package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeHeuresSupplementairesAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeHeuresSupplementaires.
 * 
 */
public class TypeHeuresSupplementairesAccessor extends
		AbstractTypeHeuresSupplementairesAccessor {

	/**
	 * Only forwards the context to the generated base class, which holds all access logic.
	 */
	public TypeHeuresSupplementairesAccessor(final IContext context) {
		super(context);
	}

}
