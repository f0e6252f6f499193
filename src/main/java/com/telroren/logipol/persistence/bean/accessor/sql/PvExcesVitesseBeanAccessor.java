/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPvExcesVitesseBeanAccessor, bound to IPvExcesVitesseBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPvExcesVitesseBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvExcesVitesseBeanAccessor;

public class PvExcesVitesseBeanAccessor extends AbstractPvExcesVitesseBeanAccessor implements IPvExcesVitesseBeanAccessor {

	protected PvExcesVitesseBeanAccessor(IContext context) {
		super(context);
	}
}
