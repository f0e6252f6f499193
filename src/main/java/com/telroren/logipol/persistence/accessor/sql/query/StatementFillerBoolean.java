/*
 * Binds a boolean from the subclass's getValue at the given index, through
 * StatementFillerAbstract's pre, on and post sequence.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

abstract public class StatementFillerBoolean extends StatementFillerAbstract
{
	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.query.StatementFillerAbstract#StatementFillerAbstract()
	 */
	public StatementFillerBoolean() 
	{
		super();
	}

	/**
	 * 
	 * @see com.telroren.logipol.persistence.accessor.sql.query.StatementFillerAbstract#onFillStatement(int, java.sql.PreparedStatement, com.telroren.orm.sql.IDialect)
	 */
	protected void onFillStatement(int index, PreparedStatement statement,
			IDialect dialect) 
		throws SQLException, DataAccessException
	{
		// getValue is called on every fill, so the value is read when it is bound rather than when
		// the filler is built; its exceptions propagate out of fillStatement and skip
		// postFillStatement.
		statement.setBoolean(index, getValue());
	}
	
	public abstract boolean getValue()
		throws SQLException, DataAccessException;
	
}
