/*
 * Connects the Tribunal accessor interface to its abstract SQL base and adds nothing; the
 * protected constructor passes the context up unchanged.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITribunalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTribunalBeanAccessor;

public class TribunalBeanAccessor extends AbstractTribunalBeanAccessor implements ITribunalBeanAccessor
{
	protected TribunalBeanAccessor( IContext context )
	{
		super( context );
	}
}
