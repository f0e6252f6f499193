/*
 * Keeps the inherited type-courrier accessor but orders its default listings by libelle.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ITypeCourrierBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeCourrierBeanAccessor;

public class TypeCourrierBeanAccessor extends AbstractTypeCourrierBeanAccessor implements ITypeCourrierBeanAccessor
{
	protected TypeCourrierBeanAccessor( IContext context )
	{
		super( context );
	}
	/**
	 * Returns a full clause, keyword included, so callers can append it directly after their WHERE
	 * part.
	 */
	protected String getDefaultOrderByClause()
	{
		return "ORDER BY libelle";
	}
}
