/*
 * Supplies result-set metadata from a fixed array of Column descriptors, answering each query by
 * looking up the column at a 1-based index, the way JDBC numbers columns.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IDataResultSetMetaData;

public class DataResultSetMetaData implements IDataResultSetMetaData
{

    Column[] columns;
    
    public DataResultSetMetaData(Column[] columns)
    {
        this.columns = columns;
    }
    
    /**
     * Converts a 1-based column index to an array offset; index 1 maps to columns[0].
     */
    private int adjust(int index)
    {
        return index - 1;
    }
    
    /**
     * Returns the Column itself only when asked for Column.class, and null for any other key or a
     * null key.
     */
    public Object getAdapter(int index, Object adapter) throws DataAccessException
    {
        if (adapter == null) return null;
        if (adapter.equals(Column.class))
        {
            return columns[index-1];
        }
        return null;
    }

    public int getColumnCount() throws DataAccessException
    {
        return columns.length;
    }

    /**
     * The label is the column name; no separate label is kept.
     */
    public String getColumnLabel(int index) throws DataAccessException
    {
        return columns[adjust(index)].getColumnName();
    }

    public String getColumnName(int index) throws DataAccessException
    {
        return columns[adjust(index)].getColumnName();
    }

    public DataType getColumnType(int index) throws DataAccessException
    {
        return columns[adjust(index)].getColumnType();
    }

    public String getTableName(int index) throws DataAccessException
    {
        return columns[adjust(index)].getTableName();
    }

}
