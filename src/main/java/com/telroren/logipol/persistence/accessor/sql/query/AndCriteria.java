/*
 * Combines two query items into a parenthesized SQL conjunction. Binding, parameter count and
 * columns come from CompositeCriteria, so only the text is built here.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.query.ICriteria;
import com.telroren.orm.sql.IDialect;

public class AndCriteria extends CompositeCriteria implements ICriteria
{
	public AndCriteria(IQueryItem crit1, IQueryItem crit2)
    {
        super(crit1, crit2);
    }
    
	@Override
	public String getSQL(IDialect dialect)
	{
		StringBuffer sql = new StringBuffer();
        // The parentheses keep precedence when nested, e.g. an OR over this gives "(a OR (b AND
        // c))".
        sql.append("(");
        sql.append(crit1.getSQL(dialect));
        sql.append(" AND ");
        sql.append(crit2.getSQL(dialect));
        sql.append(")");
        return sql.toString();
	}
}
