/*
 * A query that gives its SQL and a counting variant for a dialect, lists its returned columns and
 * binds its parameters onto a prepared statement.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.Column;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface ISQLQuery
{
    public String getSQL(IDialect dialect);
    public String getSQLCount(IDialect dialect);
    public Column[] getReturnedColumns();
    public void prepareStatment(PreparedStatement statment, IDialect dialect) throws SQLException;
}
