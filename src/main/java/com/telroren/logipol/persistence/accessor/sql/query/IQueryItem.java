/*
 * Contract for every part of a query condition: its SQL text, its placeholder count, the columns
 * it reads, and binding from an offset.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface IQueryItem
{
    String getSQL(IDialect dialect);
    int getParameterCount();
    public Column[] getColumns();
    void fillStatement(int offset, PreparedStatement stmt, IDialect dialect) throws SQLException;
}
