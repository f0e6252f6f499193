/*
 * Concrete accessor with no members of its own; it only forwards the context to the inherited
 * constructor.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeServiceJournalierAccessor;

public class TypeServiceJournalierAccessor extends
		AbstractTypeServiceJournalierAccessor {

	public TypeServiceJournalierAccessor(IContext context) {
		super(context);
	}
}
