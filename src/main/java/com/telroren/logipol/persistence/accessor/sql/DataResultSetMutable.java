/*
 * Adds row-editing operations to DataResultSet by forwarding each call to the JDBC ResultSet held
 * in the inherited resultSet field. Every method has the same shape: it calls the matching
 * ResultSet method and rethrows any SQLException wrapped in DataAccessException, so callers handle
 * one exception type. Under JDBC, updateXxx calls change only the current row or the insert row.
 * updateRow or insertRow must follow to write those changes to the database, while
 * cancelRowUpdates or refreshRow discard them. All of this works only if the ResultSet was created
 * updatable, which is fixed when its statement is created.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class DataResultSetMutable extends DataResultSet implements IDataResultSet.Updatable
{

    /**
     * Passes everything to DataResultSet unchanged, including maxRows.
     */
    public DataResultSetMutable(Column[] columns, ResultSet resultSet, PreparedStatement pStatement, Connection connection, int maxRows)
    {
        super(columns, resultSet, pStatement, connection, maxRows);
    }
    /**
     * For a ResultSet with no statement or connection to manage here: both are passed as null, and
     * maxRows as -1.
     */
    public DataResultSetMutable(Column[] columns, ResultSet resultSet)
    {
        this(columns, resultSet, null, null, -1);
    }

    /**
     * Always true, whatever concurrency the wrapped ResultSet actually has; with a read-only
     * ResultSet the failure only appears when an update method is called.
     */
    public boolean isUpdatable()
    {
        return true;        
    }

    /**
     * Under JDBC this discards pending updateXxx changes only if updateRow has not yet been
     * called; after that the changes are already written.
     */
    public void cancelRowUpdates() throws DataAccessException
    {
        try
        {
            resultSet.cancelRowUpdates();
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Columns are numbered from 1, as in JDBC; this makes the pending value of that column SQL
     * NULL.
     */
    public void updateNull(int columnIndex) throws DataAccessException
    {
        try
        {
            resultSet.updateNull(columnIndex);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }     
    }

    /**
     * Name-based variants resolve the column through the ResultSet's own name lookup, not through
     * the Column array.
     */
    public void updateNull(String columnName) throws DataAccessException
    {
        try
        {
            resultSet.updateNull(columnName);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }
    
    /**
     * Removes the current row from the database as well as from the result set.
     */
    public void deleteRow() throws DataAccessException
    {
        try
        {
            resultSet.deleteRow();
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Writes the current row's pending updateXxx changes to the database; under JDBC, moving the
     * cursor before this call drops them.
     */
    public void updateRow() throws DataAccessException
    {
        try
        {
            resultSet.updateRow();
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    
    /**
     * Under JDBC the cursor must be on the insert row, or the driver throws SQLException, which
     * surfaces here as DataAccessException.
     */
    public void insertRow() throws DataAccessException
    {
        try
        {
            resultSet.insertRow();
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Reloads the current row from the database and drops any pending updates; JDBC does not allow
     * it on the insert row.
     */
    public void refreshRow() throws DataAccessException
    {
        try
        {
            resultSet.refreshRow();
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * length is the number of bytes the driver reads from in; this method does not close the
     * stream.
     */
    public void updateAsciiStream(int columnIndex, InputStream in, int length) throws DataAccessException
    {
        try
        {
            resultSet.updateAsciiStream(columnIndex, in, length);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }   
    }

    public void updateAsciiStream(String columnName, InputStream in, int length) throws DataAccessException
    {
        try
        {
            resultSet.updateAsciiStream(columnName, in, length);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        } 
    }

    /**
     * Same contract as updateAsciiStream but for binary data: the driver reads length bytes from
     * in.
     */
    public void updateBinaryStream(int columnIndex, InputStream in, int length) throws DataAccessException
    {
        try
        {
            resultSet.updateBinaryStream(columnIndex, in, length);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        } 
    }

    public void updateBinaryStream(String columnName, InputStream in, int length) throws DataAccessException
    {
        try
        {
            resultSet.updateBinaryStream(columnName, in, length);       
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Each typed setter maps to the ResultSet method of the same name; only the Date pair further
     * below converts its argument.
     */
    public void updateBoolean(int columnIndex, boolean x) throws DataAccessException
    {
        try
        {
            resultSet.updateBoolean(columnIndex, x);       
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateBoolean(String columnName, boolean x) throws DataAccessException
    {
        try
        {
            resultSet.updateBoolean(columnName, x);       
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateByte(int columnIndex, byte x) throws DataAccessException
    {
        try
        {
            resultSet.updateByte(columnIndex, x);       
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateByte(String columnName, byte x) throws DataAccessException
    {
        try
        {
            resultSet.updateByte(columnName, x);       
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateBytes(int columnIndex, byte[] x) throws DataAccessException
    {
        try
        {
            resultSet.updateBytes(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateBytes(String columnName, byte[] x) throws DataAccessException
    {
        try
        {
            resultSet.updateBytes(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Converts the java.util.Date through DbToolkit.getDateAsTimestamp and stores it with
     * updateTimestamp, rather than with ResultSet.updateDate.
     */
    public void updateDate(int columnIndex, Date x) throws DataAccessException
    {
        try
        {
            resultSet.updateTimestamp(columnIndex, DbToolkit.getDateAsTimestamp(x));
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Name-based form of the same Date-to-Timestamp conversion.
     */
    public void updateDate(String columnName, Date x) throws DataAccessException
    {
        try
        {
            resultSet.updateTimestamp(columnName, DbToolkit.getDateAsTimestamp(x));
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateDouble(int columnIndex, double x) throws DataAccessException
    {
        try
        {
            resultSet.updateDouble(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateDouble(String columnName, double x) throws DataAccessException
    {
        try
        {
            resultSet.updateDouble(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateFloat(int columnIndex, float x) throws DataAccessException
    {
        try
        {
            resultSet.updateFloat(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateFloat(String columnName, float x) throws DataAccessException
    {
        try
        {
            resultSet.updateFloat(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateInt(int columnIndex, int x) throws DataAccessException
    {
        try
        {
            resultSet.updateInt(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateInt(String columnName, int x) throws DataAccessException
    {
        try
        {
            resultSet.updateInt(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateLong(int columnIndex, long x) throws DataAccessException
    {
        try
        {
            resultSet.updateLong(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateLong(String columnName, long x) throws DataAccessException
    {
        try
        {
            resultSet.updateLong(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Leaves the SQL type to the driver, which chooses it from the runtime class of x.
     */
    public void updateObject(int columnIndex, Object x) throws DataAccessException
    {
        try
        {
            resultSet.updateObject(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateObject(String columnName, Object x) throws DataAccessException
    {
        try
        {
            resultSet.updateObject(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateShort(int columnIndex, short x) throws DataAccessException
    {
        try
        {
            resultSet.updateShort(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateShort(String columnName, short x) throws DataAccessException
    {
        try
        {
            resultSet.updateShort(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    public void updateString(int columnIndex, String x) throws DataAccessException
    {
        try
        {
            resultSet.updateString(columnIndex, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

    /**
     * Like every setter here, this only stages the value until updateRow or insertRow is called.
     */
    public void updateString(String columnName, String x) throws DataAccessException
    {
        try
        {
            resultSet.updateString(columnName, x);
        }
        catch (SQLException e)
        {
            throw new DataAccessException(e);
        }
    }

}
