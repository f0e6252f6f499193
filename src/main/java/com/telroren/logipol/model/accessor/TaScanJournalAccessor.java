package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractTaScanJournalAccessor;

/**
 * Passerelle pour la creation ou l'interrogation des objets TaScanJournal.
 * 
 */
public class TaScanJournalAccessor extends AbstractTaScanJournalAccessor {

	/**
	 * Only forwards the context; querying is inherited unchanged from the base class.
	 */
	public TaScanJournalAccessor(final IContext context) {
		super(context);
	}

}
