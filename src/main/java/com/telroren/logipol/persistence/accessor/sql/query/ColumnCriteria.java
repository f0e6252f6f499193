/*
 * Renders one table column as "alias.column" for a query condition, with the alias taken from an
 * explicit setting or else from the dialect. It contributes no parameters of its own.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.orm.sql.IDialect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ColumnCriteria implements IQueryItem
{
    Column column;
    /**
     * When set, this alias is used instead of the dialect's alias for the column's table; null
     * means ask the dialect.
     */
    String tableAlias;
    
    public ColumnCriteria(Column col) {
        column = col;
    }
    
    public String getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    /**
     * A column reference adds no placeholder, so nothing is bound and the offset is left for the
     * next item.
     */
    @Override
    public void fillStatement(int index, PreparedStatement stmt, IDialect dialect) throws SQLException {
    }

    @Override
    public int getParameterCount() {
        return 0;
    }

    @Override
    public String getSQL(IDialect dialect) {
        String alias;
        
        // The dialect is required even when an explicit alias is set, so callers that pass null
        // fail here.
        if (dialect == null) {
            throw new NullPointerException("Dialect null");
        }
        
        if (tableAlias != null) {
            alias = tableAlias;
        } else {
            // Under SelectQuery's proxy dialect this returns the alias the query assigned to the
            // table, or the wrapped dialect's alias if none was assigned.
            alias = dialect.getTableAlias(column.getTableName());
        }
        
        StringBuffer sb = new StringBuffer();
        // Example: alias "A" and column NAME give "A.NAME".
        sb.append(alias).append(".").append(column.getColumnName());
        return sb.toString();
    }

    @Override
    public Column[] getColumns() {
        return new Column[] {column};
    }
}
