/*
 * Concrete accessor that adds nothing to its abstract parent; its only constructor passes the
 * context up.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeProcedureAccessor;

public class TypeProcedureAccessor extends AbstractTypeProcedureAccessor {

	public TypeProcedureAccessor(IContext context) {
		super(context);
	}

}
