/*
 * Declares a row cursor over tabular data that parallels the java.sql.ResultSet getters but throws
 * DataAccessException. A caller calls next to move to a row, reads columns of that row with typed
 * getters, and calls close when done. Every getter exists twice, once keyed by column position and
 * once by column name, and findColumn turns a name into the position the int variants take.
 * getMetaData describes the columns and getRowCount gives the number of rows. The nested Updatable
 * interface adds per-column setters in the same two forms, plus updateRow.
 */
package com.telroren.logipol.model;

import java.io.InputStream;
import java.util.Date;

public interface IDataResultSet
{
    public boolean isUpdatable( );
    
    /**
     * Advances the cursor; the getters below read from the row that next last moved to, and its
     * boolean result tells the caller whether there is such a row.
     */
    public boolean next( ) throws DataAccessException;
    
    public void close( ) throws DataAccessException;
    
    public String getString( int columnIndex ) throws DataAccessException;

    public boolean getBoolean( int columnIndex ) throws DataAccessException;

    public byte getByte( int columnIndex ) throws DataAccessException;

    public short getShort( int columnIndex ) throws DataAccessException;

    public int getInt( int columnIndex ) throws DataAccessException;

    public long getLong( int columnIndex ) throws DataAccessException;

    public float getFloat( int columnIndex ) throws DataAccessException;

    public double getDouble( int columnIndex ) throws DataAccessException;

    /**
     * Reads the whole column value into a byte array, unlike the stream getters below.
     */
    public byte[] getBytes( int columnIndex ) throws DataAccessException;

    /**
     * Returns java.util.Date rather than a java.sql date type, so callers need no JDBC types.
     */
    public Date getDate( int columnIndex ) throws DataAccessException;

    /**
     * The ascii and binary stream getters give a column as an InputStream instead of a fully
     * loaded value.
     */
    public InputStream getAsciiStream( int columnIndex ) throws DataAccessException;

    public InputStream getBinaryStream( int columnIndex ) throws DataAccessException;

    public String getString( String columnName ) throws DataAccessException;

    public boolean getBoolean( String columnName ) throws DataAccessException;

    public byte getByte( String columnName ) throws DataAccessException;

    public short getShort( String columnName ) throws DataAccessException;

    public int getInt( String columnName ) throws DataAccessException;

    public long getLong( String columnName ) throws DataAccessException;

    public float getFloat( String columnName ) throws DataAccessException;

    public double getDouble( String columnName ) throws DataAccessException;

    public byte[] getBytes( String columnName ) throws DataAccessException;

    public Date getDate( String columnName ) throws DataAccessException;

    public InputStream getAsciiStream( String columnName ) throws DataAccessException;

    public InputStream getBinaryStream( String columnName ) throws DataAccessException;

    public IDataResultSetMetaData getMetaData( ) throws DataAccessException;

    /**
     * Untyped read by position, paired with the by-name overload below.
     */
    public Object getObject( int i ) throws DataAccessException;

    public Object getObject( String columnName ) throws DataAccessException;

    /**
     * Turns a column name into the position that the int-keyed getters and updaters take, so a
     * name can be resolved once and then used for reads by index.
     */
    public int findColumn( String columnName ) throws DataAccessException;
    
    /**
     * Renvoie le nombre de lignes du DataResultSet
     * @return le nombre de lignes du DataResultSet
     * @throws DataAccessException
     */
    public int getRowCount( ) throws DataAccessException;
    
	/**
	 * Sub-interface that adds write access: each update method sets one column by position or by
	 * name, and updateRow is the step that applies them to the row.
	 */
	public static interface Updatable extends IDataResultSet
	{
	    /**
	     * The only way to clear a column whose typed setter takes a primitive, since updateInt and
	     * similar setters cannot be given null.
	     */
	    public void updateNull( int columnIndex ) throws DataAccessException;
	    
	    public void updateBoolean( int columnIndex, boolean x ) throws DataAccessException;
	    
	    public void updateByte( int columnIndex, byte x ) throws DataAccessException;
	    
	    public void updateShort( int columnIndex, short x ) throws DataAccessException;
	    
	    public void updateInt( int columnIndex, int x ) throws DataAccessException;
	    
	    public void updateLong( int columnIndex, long x ) throws DataAccessException;
	    
	    public void updateFloat( int columnIndex, float x ) throws DataAccessException;
	    
	    public void updateDouble( int columnIndex, double x ) throws DataAccessException;
	    
	    public void updateString( int columnIndex, String x ) throws DataAccessException;
	    
	    public void updateBytes( int columnIndex, byte[] x ) throws DataAccessException;
	    
	    public void updateDate( int columnIndex, Date x ) throws DataAccessException;
	    
	    /**
	     * The stream setters take an explicit length alongside the stream, because an InputStream
	     * does not report its own size.
	     */
	    public void updateAsciiStream( int columnIndex, InputStream x, int length ) throws DataAccessException;
	    
	    public void updateBinaryStream( int columnIndex, InputStream x, int length ) throws DataAccessException;
	    
	    public void updateObject( int columnIndex, Object x ) throws DataAccessException;

	    public void updateNull( String columnName ) throws DataAccessException;
	    
	    public void updateBoolean( String columnName, boolean x ) throws DataAccessException;
	    
	    public void updateByte( String columnName, byte x ) throws DataAccessException;
	    
	    public void updateShort( String columnName, short x ) throws DataAccessException;
	    
	    public void updateInt( String columnName, int x ) throws DataAccessException;
	    
	    public void updateLong( String columnName, long x ) throws DataAccessException;
	    
	    public void updateFloat( String columnName, float x ) throws DataAccessException;
	    
	    public void updateDouble( String columnName, double x ) throws DataAccessException;
	    
	    public void updateString( String columnName, String x ) throws DataAccessException;
	    
	    public void updateBytes( String columnName, byte[] x ) throws DataAccessException;
	    
	    public void updateDate( String columnName, Date x ) throws DataAccessException;
	    
	    public void updateAsciiStream( String columnName, InputStream x, int length ) throws DataAccessException;
	    
	    public void updateBinaryStream( String columnName, InputStream x, int length ) throws DataAccessException;

	    public void updateObject( String columnName, Object x ) throws DataAccessException;
	    
	    /**
	     * Applies the column updates made through the setters above to the row.
	     */
	    public void updateRow( ) throws DataAccessException;
	}
}
