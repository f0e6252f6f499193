/*
 * Wraps a JDBC ResultSet behind the IDataResultSet interface, turning each SQLException into a
 * DataAccessException. Every getter that takes a column name resolves it to an index through
 * findColumn, then calls the index getter. That index passes through adjust unchanged to the JDBC
 * result set. The instance may also own the statement and connection that produced the rows, and
 * close releases all three. Metadata and the row count are fixed at construction and come from the
 * given columns and count, not from the JDBC result set.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.IDataResultSetMetaData;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataResultSet implements IDataResultSet {
	
	/**
	 * The statement and connection are null when the short constructor is used, and close then
	 * skips them.
	 */
	PreparedStatement pStmt;
	Connection connection;
	DataResultSetMetaData metaData;
	ResultSet resultSet;
	/**
	 * Built on the first findColumn call and kept for the life of the object.
	 */
	Map nameIndexMap;
	Column[] columns;
	/**
	 * Taken as given, with no counting of rows; the short constructor sets it to -1.
	 */
	int rowCount;
	
	public DataResultSet( Column[] columns, ResultSet resultSet ) {
		this( columns, resultSet, null, null, -1 );
	}

	public DataResultSet( Column[] columns, ResultSet resultSet, PreparedStatement pStmt, Connection connection, int rowCount ) {
		metaData = new DataResultSetMetaData( columns );
		this.columns = columns;
		this.resultSet = resultSet;
		this.connection = connection;
		this.pStmt = pStmt;
		this.rowCount = rowCount;
	}
	
	public boolean isUpdatable() {
		return false;
	}
	
	/**
	 * The result set is closed first; its failure becomes a DataAccessException, but the finally
	 * block still closes the statement and then the connection, whose own failures are only
	 * printed.
	 */
	public void close() throws DataAccessException {
		try {
			resultSet.close();
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		} finally {
			try {
				if (pStmt !=null) {
					pStmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			try {
				if (connection !=null) {
					connection.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Indexes are 1-based like JDBC: for columns A and B, "A" maps to 1 and "B" to 2. With a
	 * duplicate name the later column wins, since put replaces the earlier entry. An unknown name
	 * returns -1, which the name-based getters pass on as is to the JDBC result set.
	 */
	public int findColumn( String columnName ) throws DataAccessException {
		if (nameIndexMap ==null) {
			nameIndexMap = new HashMap();
			for (int i=0; i<columns.length; ++i) {
				nameIndexMap.put( columns[ i ].getColumnName(), new Integer( i+1 ) );
			}
		}
		Integer index = (Integer)nameIndexMap.get( columnName );
		return index !=null ? index.intValue() : -1;
	}
	
	/**
	 * Returns the index unchanged, so callers' indexes reach JDBC exactly as given.
	 */
	private int adjust( int index ) {
		return index;
	}
	
	public InputStream getAsciiStream( int columnIndex ) throws DataAccessException {
		try {
			return resultSet.getAsciiStream( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public InputStream getAsciiStream(String columnName) throws DataAccessException {
		return getAsciiStream( findColumn( columnName ) );
	}

	public InputStream getBinaryStream( int columnIndex ) throws DataAccessException {
		try {
			return resultSet.getBinaryStream( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public InputStream getBinaryStream(String columnName) throws DataAccessException {
		return getBinaryStream( findColumn( columnName ) );
	}

	public boolean getBoolean(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getBoolean( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public boolean getBoolean(String columnName) throws DataAccessException {
		return getBoolean( findColumn( columnName ) );
	}

	public byte getByte(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getByte( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public byte getByte(String columnName) throws DataAccessException {
		return getByte( findColumn( columnName ) );
	}

	public byte[] getBytes(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getBytes( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public byte[] getBytes(String columnName) throws DataAccessException {
		return getBytes( findColumn( columnName ) );
	}

	/**
	 * The column is read as a JDBC timestamp, not a SQL date, and DbToolkit turns it into a
	 * java.util.Date.
	 */
	public Date getDate(int columnIndex) throws DataAccessException {
		try {
			return DbToolkit.getTimestampAsDate( resultSet.getTimestamp( adjust( columnIndex ) ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public Date getDate(String columnName) throws DataAccessException {
		return getDate( findColumn( columnName ) );
	}

	public double getDouble(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getDouble( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public double getDouble(String columnName) throws DataAccessException {
		return getDouble( findColumn( columnName ) );
	}

	public float getFloat(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getFloat( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public float getFloat(String columnName) throws DataAccessException {
		return getFloat( findColumn( columnName ) );
	}

	public int getInt(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getInt( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public int getInt(String columnName) throws DataAccessException {
		return getInt( findColumn( columnName ) );
	}

	public long getLong(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getLong( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public long getLong(String columnName) throws DataAccessException {
		return getLong( findColumn( columnName ) );
	}

	/**
	 * Built from the column array in the constructor, so it does not query the JDBC metadata.
	 */
	public IDataResultSetMetaData getMetaData() throws DataAccessException {
		return metaData;
	}

	public Object getObject(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getObject( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public Object getObject(String columnName) throws DataAccessException {
		return getObject( findColumn( columnName ) );
	}

	public short getShort(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getShort( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public short getShort(String columnName) throws DataAccessException {
		return getShort( findColumn( columnName ) );
	}

	public String getString(int columnIndex) throws DataAccessException {
		try {
			return resultSet.getString( adjust( columnIndex ) );
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}

	public String getString(String columnName) throws DataAccessException {
		return getString( findColumn( columnName ) );
	}

	/**
	 * Moves the wrapped cursor; a false result means no more rows, as with JDBC.
	 */
	public boolean next() throws DataAccessException {
		try {
			return resultSet.next();
		} catch (SQLException sqle) {
			throw new DataAccessException( sqle );
		}
	}
	
	/**
	 * Returns the value from the constructor, even after rows have been read.
	 */
	public int getRowCount() throws DataAccessException {
		return rowCount;
	}
}
