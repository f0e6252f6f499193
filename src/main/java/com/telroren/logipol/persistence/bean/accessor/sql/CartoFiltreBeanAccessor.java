/*
 * Exposes the inherited filter table accessor under its interface and adds no behaviour; the
 * constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICartoFiltreBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCartoFiltreBeanAccessor;

public class CartoFiltreBeanAccessor extends	AbstractCartoFiltreBeanAccessor implements ICartoFiltreBeanAccessor {
	protected CartoFiltreBeanAccessor(IContext context) {
		super(context);
	}
}
