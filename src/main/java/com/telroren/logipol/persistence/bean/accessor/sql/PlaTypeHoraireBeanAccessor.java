/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPlaTypeHoraireBeanAccessor, bound here to IPlaTypeHoraireBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHoraireBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaTypeHoraireBeanAccessor;

public class PlaTypeHoraireBeanAccessor extends AbstractPlaTypeHoraireBeanAccessor implements IPlaTypeHoraireBeanAccessor {

	protected PlaTypeHoraireBeanAccessor(IContext context) {
		super(context);
	}
}
