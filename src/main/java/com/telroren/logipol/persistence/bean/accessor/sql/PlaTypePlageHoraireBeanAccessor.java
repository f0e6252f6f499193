/*
 * Concrete SQL accessor with no code of its own: all queries and row mapping come from
 * AbstractPlaTypePlageHoraireBeanAccessor, bound here to IPlaTypePlageHoraireBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaTypePlageHoraireBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaTypePlageHoraireBeanAccessor;

public class PlaTypePlageHoraireBeanAccessor extends AbstractPlaTypePlageHoraireBeanAccessor implements IPlaTypePlageHoraireBeanAccessor {

	protected PlaTypePlageHoraireBeanAccessor(IContext context) {
		super(context);
	}
}
