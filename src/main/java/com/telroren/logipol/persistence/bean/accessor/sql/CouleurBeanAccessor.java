/*
 * Concrete accessor for the colour table. It inherits every query from
 * AbstractCouleurBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICouleurBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCouleurBeanAccessor;

public class CouleurBeanAccessor extends AbstractCouleurBeanAccessor
implements ICouleurBeanAccessor {
	/**
	 * Only hands the context to the parent.
	 */
	protected CouleurBeanAccessor(IContext context) {
		super(context);
	}
}
