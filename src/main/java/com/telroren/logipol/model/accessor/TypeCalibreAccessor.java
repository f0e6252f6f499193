/*
 * Gives access to TypeCalibre objects with no behaviour of its own, relying wholly on the
 * inherited abstract accessor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeCalibreAccessor;

/**
 * Passerelle pour l'acces aux objets TypeCalibre.
 * 
 */
public class TypeCalibreAccessor extends AbstractTypeCalibreAccessor {

	public TypeCalibreAccessor(final IContext context) {
		super(context);
	}

}
