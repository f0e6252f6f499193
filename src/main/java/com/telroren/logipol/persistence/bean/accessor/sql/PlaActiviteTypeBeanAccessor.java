/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPlaActiviteTypeBeanAccessor, bound here to IPlaActiviteTypeBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteTypeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaActiviteTypeBeanAccessor;

public class PlaActiviteTypeBeanAccessor extends AbstractPlaActiviteTypeBeanAccessor implements IPlaActiviteTypeBeanAccessor {

	protected PlaActiviteTypeBeanAccessor(IContext context) {
		super(context);
	}
}
