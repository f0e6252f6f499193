/*
 * Binds the catalogue-article accessor interface to its inherited SQL implementation and adds no
 * behaviour of its own.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IArrCatalogueArticleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrCatalogueArticleBeanAccessor;

public class ArrCatalogueArticleBeanAccessor
	extends AbstractArrCatalogueArticleBeanAccessor
	implements IArrCatalogueArticleBeanAccessor {
	/**
	 * Being protected, it can only be built from this package or a subclass.
	 */
	protected ArrCatalogueArticleBeanAccessor(IContext context) {
		super(context);
	}
}
