/*
 * Exposes only its bean's label; initObject is an empty hook and there is no setter or save.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeSortieFourriere;

public class TypeSortieFourriere extends AbstractTypeSortieFourriere {

	protected TypeSortieFourriere(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

}
