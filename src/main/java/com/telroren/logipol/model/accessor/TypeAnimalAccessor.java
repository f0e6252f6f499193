package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeAnimalAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeAnimal.
 * 
 */
public class TypeAnimalAccessor extends AbstractTypeAnimalAccessor {

	/**
	 * Only forwards the context; all behaviour is inherited from the base class.
	 */
	public TypeAnimalAccessor(final IContext context) {
		super(context);
	}

}
