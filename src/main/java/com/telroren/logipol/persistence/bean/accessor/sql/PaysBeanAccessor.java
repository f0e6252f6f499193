/*
 * Binds the inherited AbstractPaysBeanAccessor to IPaysBeanAccessor with no added behaviour; the
 * protected constructor only passes the context on.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPaysBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPaysBeanAccessor;

public class PaysBeanAccessor extends AbstractPaysBeanAccessor implements
		IPaysBeanAccessor {
	protected PaysBeanAccessor(IContext context) {
		super(context);
	}
}
