/*
 * Concrete SQL accessor with no code of its own: all queries and mapping come from
 * AbstractPvNuissanceSonoreBeanAccessor, bound to IPvNuissanceSonoreBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPvNuissanceSonoreBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvNuissanceSonoreBeanAccessor;

public class PvNuissanceSonoreBeanAccessor extends AbstractPvNuissanceSonoreBeanAccessor implements IPvNuissanceSonoreBeanAccessor {

	protected PvNuissanceSonoreBeanAccessor(IContext context) {
		super(context);
	}
}
