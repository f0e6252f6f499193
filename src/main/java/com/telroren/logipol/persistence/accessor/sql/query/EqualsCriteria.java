/*
 * Renders two operands as "left=right", with no spaces or parentheses, e.g. two columns give
 * "A.ID=B.ID". Binding, counts and columns are inherited from CompositeCriteria.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.orm.sql.IDialect;

public class EqualsCriteria extends CompositeCriteria
{
	public EqualsCriteria(IQueryItem crit1, IQueryItem crit2)
    {
        super(crit1, crit2);
    }
    
    public String getSQL(IDialect discr)
    {
        StringBuffer sb = new StringBuffer();
        // Operands receive the caller's dialect.
        sb.append(crit1.getSQL(discr));
        sb.append("=");
        sb.append(crit2.getSQL(discr));
        return sb.toString();
    }
}
