/*
 * Describes the columns of an IDataResultSet: a count, then the label, name, owning table and
 * DataType of each column looked up by position, plus a per-column adapter lookup.
 */
package com.telroren.logipol.model;

public interface IDataResultSetMetaData
{
    public int getColumnCount( ) throws DataAccessException;

    public String getColumnLabel( int i ) throws DataAccessException;

    public String getColumnName( int i ) throws DataAccessException;

    public String getTableName( int i ) throws DataAccessException;

    public DataType getColumnType( int i ) throws DataAccessException;
    
    public Object getAdapter( int i, Object adapter ) throws DataAccessException;
}
