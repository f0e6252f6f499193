/*
 * Declares table-level access to beans: column metadata and a bean id, a bulk delete, selects
 * returning an IDataResultSet that can be narrowed by an ICriteria and a parameter map, and writes
 * that take rows from such a result set, all failing with DataAccessException.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.query.ICriteria;

import java.util.Map;

public interface IBeanAccessor 
{
    public Column[] getColumns();
    
    public String getBeanId();

    public void deleteAll() throws DataAccessException;

    public IDataResultSet selectAll() throws DataAccessException;

    public IDataResultSet selectAll( Map parameters ) throws DataAccessException;

    public IDataResultSet select( ICriteria where ) throws DataAccessException;

    public IDataResultSet select( ICriteria where, Map parameters ) throws DataAccessException;

    public void insert( IDataResultSet data ) throws DataAccessException;
    
    public void updateOrInsert( IDataResultSet data, boolean returnReloadedBean ) throws DataAccessException;
}
