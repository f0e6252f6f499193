/*
 * Binds the inherited AbstractParametreTableBeanAccessor to IParametreTableBeanAccessor, adding no
 * behaviour; the protected constructor only hands the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IParametreTableBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractParametreTableBeanAccessor;

public class ParametreTableBeanAccessor extends AbstractParametreTableBeanAccessor implements IParametreTableBeanAccessor {
	protected ParametreTableBeanAccessor(IContext context) {
		super(context);
	}
}
