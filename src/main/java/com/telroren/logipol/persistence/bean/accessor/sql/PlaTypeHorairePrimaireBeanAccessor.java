/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPlaTypeHorairePrimaireBeanAccessor, bound here to the
 * IPlaTypeHorairePrimaireBeanAccessor interface.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHorairePrimaireBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaTypeHorairePrimaireBeanAccessor;

public class PlaTypeHorairePrimaireBeanAccessor extends AbstractPlaTypeHorairePrimaireBeanAccessor implements IPlaTypeHorairePrimaireBeanAccessor {

	protected PlaTypeHorairePrimaireBeanAccessor(IContext context) {
		super(context);
	}
}
