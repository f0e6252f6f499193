/*
 * Binds the inherited AbstractPermisConduireBeanAccessor to IPermisConduireBeanAccessor, adding no
 * behaviour; the protected constructor only hands the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IPermisConduireBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPermisConduireBeanAccessor;

public class PermisConduireBeanAccessor extends AbstractPermisConduireBeanAccessor implements IPermisConduireBeanAccessor {
	protected PermisConduireBeanAccessor(IContext context) {
		super(context);
	}
}
