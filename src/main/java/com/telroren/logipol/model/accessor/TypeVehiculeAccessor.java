/*
 * Concrete accessor that adds nothing to its abstract parent; its only constructor passes the
 * context up.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeVehiculeAccessor;

public class TypeVehiculeAccessor extends AbstractTypeVehiculeAccessor {

	public TypeVehiculeAccessor(IContext context) {
		super(context);
	}
}
