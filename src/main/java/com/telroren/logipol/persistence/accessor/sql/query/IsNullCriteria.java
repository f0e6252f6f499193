/*
 * Wraps one query item in a null test, rendering "(item IS NULL)" or "(item IS NOT NULL)".
 * Parameters, count and columns are all delegated to the wrapped item.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.query.ICriteria;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class IsNullCriteria implements ICriteria, IQueryItem
{
	IQueryItem criteria;
	
	/**
	 * True selects IS NOT NULL; the one-argument constructor leaves it false.
	 */
	boolean notNull;
	
	public IsNullCriteria(IQueryItem criteria)
	{
		this(criteria, false);
	}

	public IsNullCriteria(IQueryItem criteria, boolean notNull)
	{
		super();
		// The item is not checked here, so a null item fails only later, when a method delegates
		// to it.
		this.criteria = criteria;
		this.notNull = notNull;
	}

	public void fillStatement(int index, PreparedStatement stmt, IDialect dialect)
		throws SQLException
	{
		criteria.fillStatement(index, stmt, dialect);
	}
	
	public Column[] getColumns() {
		return criteria.getColumns();
	}

	public int getParameterCount() {
		return criteria.getParameterCount();
	}

	public String getSQL(IDialect dialect)
	{
                StringBuffer sb = new StringBuffer();
		sb.append("(");
		// Example: a column item yields "(A.NAME IS NULL)".
		sb.append(criteria.getSQL(dialect));
		
		if (notNull) {
			sb.append(" IS NOT NULL");
		} else {
			sb.append(" IS NULL");
		}
		
		sb.append(")");
		
		return sb.toString();
	}
}
