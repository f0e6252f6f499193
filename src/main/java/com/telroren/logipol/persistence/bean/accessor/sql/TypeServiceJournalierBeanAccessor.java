/*
 * Binds the TypeServiceJournalier accessor interface to its abstract SQL base without adding
 * behaviour; the protected constructor only passes the context to that base.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeServiceJournalierBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeServiceJournalierBeanAccessor;

public class TypeServiceJournalierBeanAccessor extends AbstractTypeServiceJournalierBeanAccessor
		implements ITypeServiceJournalierBeanAccessor
{
	protected TypeServiceJournalierBeanAccessor( IContext context )
	{
		super( context );
	}
}
