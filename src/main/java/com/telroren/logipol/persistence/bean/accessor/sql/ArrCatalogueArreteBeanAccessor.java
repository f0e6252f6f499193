/*
 * Binds the catalogue-arrêté accessor interface to its inherited SQL implementation and adds no
 * behaviour of its own.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArreteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrCatalogueArreteBeanAccessor;

public class ArrCatalogueArreteBeanAccessor
	extends AbstractArrCatalogueArreteBeanAccessor
	implements IArrCatalogueArreteBeanAccessor {
	/**
	 * Being protected, it can only be built from this package or a subclass.
	 */
	protected ArrCatalogueArreteBeanAccessor(IContext context) {
		super(context);
	}
}
