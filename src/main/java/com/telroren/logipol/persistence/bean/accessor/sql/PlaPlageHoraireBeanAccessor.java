/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPlaPlageHoraireBeanAccessor, bound here to IPlaPlageHoraireBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaPlageHoraireBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaPlageHoraireBeanAccessor;

public class PlaPlageHoraireBeanAccessor extends AbstractPlaPlageHoraireBeanAccessor implements IPlaPlageHoraireBeanAccessor {

	protected PlaPlageHoraireBeanAccessor(IContext context) {
		super(context);
	}
}
