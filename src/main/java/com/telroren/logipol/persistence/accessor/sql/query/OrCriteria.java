/*
 * Combines two query items into "(left OR right)"; binding, parameter count and columns are
 * inherited from CompositeCriteria.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.query.ICriteria;
import com.telroren.orm.sql.IDialect;

public class OrCriteria extends CompositeCriteria implements ICriteria
{
    public OrCriteria(IQueryItem crit1, IQueryItem crit2)
    {
        super(crit1, crit2);
    }
    
	@Override
	public String getSQL(IDialect discr)
	{
		StringBuffer sb = new StringBuffer();
        // The parentheses keep the OR grouped inside other criteria, e.g. AND over it yields "((a
        // OR b) AND c)".
        sb.append("(");
        sb.append(crit1.getSQL(discr));
        sb.append(" OR ");
        sb.append(crit2.getSQL(discr));
        sb.append(")");
        return sb.toString();
	}
}
