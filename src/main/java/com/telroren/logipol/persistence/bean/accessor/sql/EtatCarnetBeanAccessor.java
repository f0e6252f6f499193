/*
 * Links the EtatCarnet accessor interface to its abstract SQL base and adds no queries; the
 * protected constructor only passes the context on.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IEtatCarnetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractEtatCarnetBeanAccessor;

/**
 * Handle access to EtatCarnet beans.
 */
public class EtatCarnetBeanAccessor extends AbstractEtatCarnetBeanAccessor implements IEtatCarnetBeanAccessor
{
	protected EtatCarnetBeanAccessor(IContext context)
	{
		super(context);
	}
}
