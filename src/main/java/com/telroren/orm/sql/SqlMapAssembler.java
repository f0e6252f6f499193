/*
 * Turns the current row of a JDBC result set into a map from column name to value, caching column
 * names per result set so later rows skip metadata reads; dispose clears that cache.
 */
package com.telroren.orm.sql;

import com.telroren.orm.util.IDisposable;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SqlMapAssembler implements ISqlAssembler, IDisposable
{
    private ResultSet cachedResultSet;
    private String[] cachedColumnNames;

    public Object assemble(ResultSet resultSet) throws SQLException
    {
        // Column names are read once per result set and reused for later rows
        if(this.cachedResultSet != resultSet)
        {
            ResultSetMetaData metaData = resultSet.getMetaData();
            int columnCount = metaData.getColumnCount();

            this.cachedColumnNames = new String[columnCount];

            for(int i = 0; i < columnCount; i++)
                this.cachedColumnNames[i] = metaData.getColumnName(i + 1);

            this.cachedResultSet = resultSet;
        }

        Map map = new HashMap(this.cachedColumnNames.length);

        for(int i = 0; i < this.cachedColumnNames.length; i++)
            map.put(this.cachedColumnNames[i], resultSet.getObject(i + 1));

        return map;
    }

    @Override
    public void dispose()
    {
        // The next assemble then reloads the names, since null never matches a result set.
        this.cachedResultSet = null;
        this.cachedColumnNames = null;
    }
}
