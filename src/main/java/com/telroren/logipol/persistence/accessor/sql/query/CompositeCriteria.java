/*
 * Base for two-operand criteria. Subclasses build only the SQL text; this class binds both
 * operands' parameters in text order, sums their counts and merges their columns.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class CompositeCriteria implements IQueryItem
{
    String name;
    IQueryItem crit1;
    IQueryItem crit2;

    public CompositeCriteria(IQueryItem crit1, IQueryItem crit2) 
    {
        // Both operands are checked here, so the later getSQL and fillStatement calls can use them
        // without null checks.
        if (crit1 == null) {
        	throw new IllegalArgumentException("NullPointer not allowed for criteria 1");
        }
        
        if (crit2 == null) {
        	throw new IllegalArgumentException("NullPointer not allowed for criteria 2");
        }
        
        this.crit1 = crit1;
        this.crit2 = crit2;
    }

    @Override
    public void fillStatement(int offset, PreparedStatement stmt, IDialect dialect) throws SQLException
    {
        // The left operand's placeholders come first in the SQL, so it binds from offset and the
        // right operand starts after them, e.g. offset 1 with 2 left parameters binds the right
        // operand from 3.
        crit1.fillStatement(offset, stmt, dialect);
        int count1 = crit1.getParameterCount();
        crit2.fillStatement(offset + count1, stmt, dialect);
    }
    
    @Override
    public int getParameterCount() {
        return crit1.getParameterCount() + crit2.getParameterCount();
    }
    
    public Column[] getColumns() 
    {
    	// Left columns come before right ones; if either side is null or empty, the other array is
    	// returned as is.
    	return QueryUtil.merge(crit1.getColumns(), crit2.getColumns());
    }
}
