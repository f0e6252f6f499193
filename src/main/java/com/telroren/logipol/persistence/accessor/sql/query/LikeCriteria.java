package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.orm.sql.IDialect;

/**
 * Renders "left like right" with no case folding and no parentheses.
 */
public class LikeCriteria extends CompositeCriteria
{
    public LikeCriteria(IQueryItem crit1, IQueryItem crit2)
    {
        super(crit1, crit2);
    }

    public String getSQL(IDialect discr)
    {
        StringBuffer sb = new StringBuffer();
        // Operands receive a null dialect, so a column operand throws here.
        sb.append(crit1.getSQL(null));
        sb.append(" like ");
        sb.append(crit2.getSQL(null));
        return sb.toString();
    }
}
