/*
 * Journal persistence accessor bound to a context, with all of its behaviour inherited from the
 * abstract superclass.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractJournalPersistanceAccessor;

public class JournalPersistanceAccessor extends AbstractJournalPersistanceAccessor {

	public JournalPersistanceAccessor(IContext context) {
		super(context);
	}

}
