/*
 * Template for binding one value into a prepared statement: fillStatement runs preFillStatement,
 * the subclass's onFillStatement, then postFillStatement, in that order. Both hooks do nothing by
 * default, and an exception from one step skips the steps after it.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public abstract class StatementFillerAbstract implements IStatementFiller
{
	/**
	 * Mode de débugage pour ce composant.
	 */
	protected final boolean debug = false;

	protected StatementFillerAbstract() 
	{
		
	}

	public void fillStatement(int index, PreparedStatement statement, IDialect dialect)
			throws SQLException, DataAccessException
	{
		preFillStatement(dialect);
		// Only this step receives the index and statement; the hooks see only the dialect.
		onFillStatement(index, statement, dialect);
		postFillStatement(dialect);
	}
	
	protected abstract void onFillStatement(int index, PreparedStatement statement,
			IDialect dialect) 
		throws SQLException, DataAccessException;
	
	protected void preFillStatement(IDialect dialect)
		throws SQLException, DataAccessException
	{
		
	}
	
	protected void postFillStatement(IDialect dialect)
		throws SQLException, DataAccessException
	{
		
	}
}
