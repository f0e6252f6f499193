/*
 * Ties the TaScanJournal accessor interface to its abstract SQL base and adds nothing; the
 * protected constructor simply passes the context up to that base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaScanJournalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaScanJournalBeanAccessor;

public class TaScanJournalBeanAccessor extends AbstractTaScanJournalBeanAccessor implements ITaScanJournalBeanAccessor
{

	protected TaScanJournalBeanAccessor( IContext context )
	{
		super( context );
	}

	
}
