package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeIdentificationAnimalAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeIdentificationAnimal.
 * 
 */
public class TypeIdentificationAnimalAccessor extends
		AbstractTypeIdentificationAnimalAccessor {

	/**
	 * Only forwards the context to the generated base class, which holds all access logic.
	 */
	public TypeIdentificationAnimalAccessor(final IContext context) {
		super(context);
	}

}
