/*
 * Concrete SQL accessor with no code of its own: queries and mapping come from
 * AbstractPvNatinfBeanAccessor, bound to IPvNatinfBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPvNatinfBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvNatinfBeanAccessor;

public class PvNatinfBeanAccessor extends AbstractPvNatinfBeanAccessor implements IPvNatinfBeanAccessor {

	protected PvNatinfBeanAccessor(IContext context) {
		super(context);
	}
}
