package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.orm.sql.IDialect;

/**
 * Renders "left=right" without parentheses.
 */
public class EqualsCriteria extends CompositeCriteria
{
	public EqualsCriteria(IQueryItem crit1, IQueryItem crit2)
    {
        super(crit1, crit2);
    }
    
    public String getSQL(IDialect discr)
    {
        StringBuffer sb = new StringBuffer();
        // Operands receive a null dialect, so a column operand throws here.
        sb.append(crit1.getSQL(null));
        sb.append("=");
        sb.append(crit2.getSQL(null));
        return sb.toString();
    }
}
