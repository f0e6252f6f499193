/*
 * Exposes the inherited driving-licence category accessor under its interface without adding
 * behaviour; the constructor just forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICategoriePermisBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCategoriePermisBeanAccessor;

public class CategoriePermisBeanAccessor extends AbstractCategoriePermisBeanAccessor implements
		ICategoriePermisBeanAccessor {
	protected CategoriePermisBeanAccessor(IContext context) {
		super(context);
	}
}
