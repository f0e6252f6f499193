/*
 * Concrete accessor with no members of its own; all behaviour is inherited and the context goes to
 * the parent.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeReglementAccessor;

public class TypeReglementAccessor extends AbstractTypeReglementAccessor {

	public TypeReglementAccessor(IContext context) {
		super(context);
	}
}
