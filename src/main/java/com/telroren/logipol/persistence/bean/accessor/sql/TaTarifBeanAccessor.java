/*
 * Keeps the inherited TaTarif accessor and changes only its default ordering.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITaTarifBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaTarifBeanAccessor;

public class TaTarifBeanAccessor extends AbstractTaTarifBeanAccessor implements ITaTarifBeanAccessor
{
	protected TaTarifBeanAccessor( IContext context )
	{
		super( context );
	}
    /**
     * Replaces the inherited default with just the column name DATE_TARIF.
     */
    protected String getDefaultOrderByClause() {
        return "DATE_TARIF";
    }
	
}
