/*
 * Concrete SQL accessor with no code of its own: all queries and mapping come from
 * AbstractPvCodeRouteBeanAccessor, bound to IPvCodeRouteBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPvCodeRouteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvCodeRouteBeanAccessor;

public class PvCodeRouteBeanAccessor extends AbstractPvCodeRouteBeanAccessor implements IPvCodeRouteBeanAccessor {

	protected PvCodeRouteBeanAccessor(IContext context) {
		super(context);
	}
}
