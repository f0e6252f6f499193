/*
 * Binds the inherited AbstractPlaActiviteBeanAccessor to IPlaActiviteBeanAccessor, adding no
 * behaviour; the protected constructor only passes the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPlaActiviteBeanAccessor;

public class PlaActiviteBeanAccessor extends AbstractPlaActiviteBeanAccessor implements
		IPlaActiviteBeanAccessor {
	protected PlaActiviteBeanAccessor(IContext context) {
		super(context);
	}
}
