/*
 * Binds the inherited AbstractParametreLicenceBeanAccessor to IParametreLicenceBeanAccessor,
 * adding no behaviour; the protected constructor only hands the context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IParametreLicenceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractParametreLicenceBeanAccessor;

public class ParametreLicenceBeanAccessor extends AbstractParametreLicenceBeanAccessor implements IParametreLicenceBeanAccessor {
	protected ParametreLicenceBeanAccessor(IContext context) {
		super(context);
	}
}
