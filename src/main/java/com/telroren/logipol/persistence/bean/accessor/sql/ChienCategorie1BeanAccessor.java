/*
 * Exposes the inherited accessor for this table under its interface, adding no behaviour; the
 * protected constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IChienCategorie1BeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienCategorie1BeanAccessor;

public class ChienCategorie1BeanAccessor extends AbstractChienCategorie1BeanAccessor implements	IChienCategorie1BeanAccessor {
	protected ChienCategorie1BeanAccessor(IContext context) {
		super(context);
	}

}
