/*
 * Builds a comparison between two operands, with the operator chosen by the integer matchType. For
 * the like types, the left side goes through the dialect's upper-case formatting, and isLongText
 * is passed along to the dialect. Binding puts the left operand's parameters first, then the
 * right's.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.query.ICriteria;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MatchCriteria extends CompositeCriteria implements ICriteria
{
    /**
     * Accepted values are 1 to 8 and 11. Any other value makes getSQL throw
     * IllegalArgumentException, but only after the left operand has been rendered.
     */
    int matchType;

    /**
     * Read only by formatUpper, so it has no effect unless the type is 6, 7 or 8.
     */
    boolean isLongText;
    
    public boolean isLongText()
	{
		return isLongText;
	}

	public void setLongText(boolean isLongText)
	{
		this.isLongText = isLongText;
	}

	public MatchCriteria(IQueryItem crit1, IQueryItem crit2, int matchType) 
    {
		super(crit1, crit2);
		this.matchType = matchType;
	}

    public String getSQL(IDialect discr)
    {
        StringBuffer sb = new StringBuffer();
        // Only the "like" comparisons are done on the upper-cased value
        switch(matchType)
        {
            case 6:
            case 7:
            case 8:
        		// Example: type 7 on column A.NAME gives formatUpper's wrapping of "A.NAME", then
        		// " like ", then the right operand.
        		sb.append(discr.formatUpper(crit1.getSQL(discr), isLongText));
        		break;
        	default:
        		sb.append(crit1.getSQL(discr));
        }

        
        
        // Each operator carries surrounding spaces. Types 6, 7 and 8 render identically in this
        // method.
        switch(matchType)
        {
            case 1:
                sb.append(" = ");
                break;
            case 2:
                sb.append(" > ");
                break;
            case 3:
                sb.append(" >= ");
                break;
            case 4:
                sb.append(" < ");
                break;
            case 5:
                sb.append(" <= ");
                break;
            case 11:
                sb.append(" <> ");
                break;
            case 6:
            case 7:
            case 8:
                sb.append(" like ");
                break;
            default:
                throw new IllegalArgumentException("Crit\u00e8re de comparaison non reconnu");
        }
        
        sb.append(crit2.getSQL(discr));
        return sb.toString();
    }


    public void fillStatement(int offset, PreparedStatement stmt, IDialect dialect) throws SQLException
    {
        crit1.fillStatement(offset, stmt, dialect);
        // Moves past the left operand's placeholders so the right operand binds after them.
        offset += crit1.getParameterCount();
        crit2.fillStatement(offset, stmt, dialect);
    }
}
