/*
 * Adds no behaviour of its own; the constructor passes the context to
 * AbstractDossierBruitDomestiqueAccessor, whose inherited members do the work.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractDossierBruitDomestiqueAccessor;

public class DossierBruitDomestiqueAccessor
		extends
			AbstractDossierBruitDomestiqueAccessor {

	public DossierBruitDomestiqueAccessor(final IContext aContext) {
		super(aContext);
	}
}
