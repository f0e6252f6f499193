/*
 * Binds one value into a prepared statement at the given index; unlike IQueryItem, it may also
 * throw DataAccessException.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface IStatementFiller
{
	void fillStatement(int index, PreparedStatement stmt, IDialect dialect) 
		throws SQLException, DataAccessException;
}
