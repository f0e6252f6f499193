/*
 * Concrete accessor with no members of its own; its constructor only hands the context to the
 * parent.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeSortieFourriereAccessor;

public class TypeSortieFourriereAccessor extends
		AbstractTypeSortieFourriereAccessor {

	public TypeSortieFourriereAccessor(IContext context) {
		super(context);
	}
		
}
