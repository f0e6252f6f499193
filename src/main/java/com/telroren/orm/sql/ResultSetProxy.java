/*
 * Stands between callers and a JDBC ResultSet. Each ResultSet method calls the same method on the
 * wrapped delegate with the same arguments and returns its result untouched. Any SQLException is
 * caught and passed to onError, and the result of onError is then thrown. The base onError
 * rethrows the original, so until a subclass overrides it the proxy behaves just like the
 * delegate. Only SQLException is routed this way, so runtime exceptions and IOExceptions from
 * returned streams reach the caller directly. Cursor position, pending row updates and the
 * last-read null flag all live in the delegate, so JDBC's ordering rules for them apply unchanged.
 */
package com.telroren.orm.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Wraps a JDBC ResultSet so subclasses can intercept failures; every call is forwarded to the
 * delegate unchanged.
 */
public class ResultSetProxy implements ResultSet {
	/**
	 * The wrapped result set: set by the constructor and read by every method. It is protected, so
	 * subclasses can reach the driver's object directly. It is never null-checked, so a null
	 * delegate makes each call fail with a NullPointerException, and that exception bypasses
	 * onError.
	 */
	protected ResultSet delegate;

	/**
	 * Keeps the given result set as is, with no copy, check or extra wrapping. Closing the proxy
	 * later closes this same object.
	 */
	public ResultSetProxy(ResultSet delegate) { this.delegate = delegate; }

	/**
	 * The single hook every failure passes through. The base version throws e itself, so in the
	 * base class the caller's throw onError(e) never receives a returned value. An override can
	 * return a different SQLException, which the calling method then throws, or throw its own. It
	 * cannot swallow a failure, because whatever it returns is thrown. A null return would make
	 * that throw raise a NullPointerException.
	 */
	protected SQLException onError(SQLException e) throws SQLException { throw e; }

	/**
	 * Positive rows count from the start and negative rows from the end: absolute(1) is the first
	 * row, absolute(-1) the last, and absolute(0) moves before the first row. The result is false
	 * whenever the cursor ends up off the rows.
	 */
	public boolean absolute(int row) throws SQLException {
		try			{ return delegate.absolute(row); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Moves only the delegate's cursor; the proxy holds no cursor state that would need to follow
	 * it.
	 */
	public void afterLast() throws SQLException {
		try			{ delegate.afterLast(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void beforeFirst() throws SQLException {
		try			{ delegate.beforeFirst(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Drops the column updates made on the current row. It only has an effect before updateRow
	 * writes them.
	 */
	public void cancelRowUpdates() throws SQLException {
		try			{ delegate.cancelRowUpdates(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void clearWarnings() throws SQLException {
		try			{ delegate.clearWarnings(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Once this succeeds, further calls on the delegate fail under JDBC rules, and those failures
	 * also arrive through onError.
	 */
	public void close() throws SQLException {
		try			{ delegate.close(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Needs an updatable result set and a current row that is not the insert row. Otherwise the
	 * driver throws, and the exception is passed to onError.
	 */
	public void deleteRow() throws SQLException {
		try			{ delegate.deleteRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Maps a label to its 1-based column index; the first selected column gives 1. If several
	 * columns share the label, JDBC returns the first match.
	 */
	public int findColumn(String columnLabel) throws SQLException {
		try			{ return delegate.findColumn(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Returns false when the result set has no rows, leaving no current row to read.
	 */
	public boolean first() throws SQLException {
		try			{ return delegate.first(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Array getArray(String columnLabel) throws SQLException {
		try			{ return delegate.getArray(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Array getArray(int columnIndex) throws SQLException {
		try			{ return delegate.getArray(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * JDBC requires the stream to be read in full before the next getter is called on this row,
	 * because that call closes it. Reading the stream goes to the driver's object and never passes
	 * through this class.
	 */
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		try			{ return delegate.getAsciiStream(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		try			{ return delegate.getAsciiStream(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The scale is the number of digits after the decimal point, applied by the driver. For
	 * example, scale 2 yields a value with two fractional digits.
	 */
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		try			{ return delegate.getBigDecimal(columnLabel, scale); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		try			{ return delegate.getBigDecimal(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		try			{ return delegate.getBigDecimal(columnIndex, scale); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		try			{ return delegate.getBigDecimal(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The stream is the driver's own. An IOException while reading it comes from that stream and
	 * never reaches onError.
	 */
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		try			{ return delegate.getBinaryStream(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		try			{ return delegate.getBinaryStream(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		try			{ return delegate.getBlob(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		try			{ return delegate.getBlob(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * A SQL NULL column reads as false here. Follow with wasNull to tell it apart from a stored
	 * false.
	 */
	public boolean getBoolean(String columnLabel) throws SQLException {
		try			{ return delegate.getBoolean(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		try			{ return delegate.getBoolean(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte getByte(String columnLabel) throws SQLException {
		try			{ return delegate.getByte(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte getByte(int columnIndex) throws SQLException {
		try			{ return delegate.getByte(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The array is handed back exactly as the delegate returns it, with no copy made here.
	 */
	public byte[] getBytes(String columnLabel) throws SQLException {
		try			{ return delegate.getBytes(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		try			{ return delegate.getBytes(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		try			{ return delegate.getCharacterStream(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		try			{ return delegate.getCharacterStream(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Clob getClob(String columnLabel) throws SQLException {
		try			{ return delegate.getClob(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Clob getClob(int columnIndex) throws SQLException {
		try			{ return delegate.getClob(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Returns the delegate's ResultSet.CONCUR_ constant. Only CONCUR_UPDATABLE lets the update
	 * methods below succeed.
	 */
	public int getConcurrency() throws SQLException {
		try			{ return delegate.getConcurrency(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getCursorName() throws SQLException {
		try			{ return delegate.getCursorName(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The Calendar reaches the driver unchanged and supplies the time zone used to build the Date.
	 */
	public Date getDate(String columnLabel, Calendar calendar) throws SQLException {
		try			{ return delegate.getDate(columnLabel, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(String columnLabel) throws SQLException {
		try			{ return delegate.getDate(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(int columnIndex, Calendar calendar) throws SQLException {
		try			{ return delegate.getDate(columnIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(int columnIndex) throws SQLException {
		try			{ return delegate.getDate(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * A SQL NULL column reads as 0.0, so a stored zero and NULL look the same until wasNull is
	 * checked.
	 */
	public double getDouble(String columnLabel) throws SQLException {
		try			{ return delegate.getDouble(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public double getDouble(int columnIndex) throws SQLException {
		try			{ return delegate.getDouble(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public int getFetchDirection() throws SQLException {
		try			{ return delegate.getFetchDirection(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The value is the delegate's current row-fetch hint. Zero means the driver chooses its own
	 * size.
	 */
	public int getFetchSize() throws SQLException {
		try			{ return delegate.getFetchSize(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public float getFloat(String columnLabel) throws SQLException {
		try			{ return delegate.getFloat(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public float getFloat(int columnIndex) throws SQLException {
		try			{ return delegate.getFloat(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public int getHoldability() throws SQLException {
		try			{ return delegate.getHoldability(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Example: if column "qty" is NULL, getInt("qty") returns 0 and a following wasNull() returns
	 * true. If the column holds 0, wasNull() returns false.
	 */
	public int getInt(String columnLabel) throws SQLException {
		try			{ return delegate.getInt(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public int getInt(int columnIndex) throws SQLException {
		try			{ return delegate.getInt(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public long getLong(String columnLabel) throws SQLException {
		try			{ return delegate.getLong(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public long getLong(int columnIndex) throws SQLException {
		try			{ return delegate.getLong(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The metadata object comes back unwrapped, so failures from its own methods are thrown by it
	 * directly, not through onError.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		try			{ return delegate.getMetaData(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		try			{ return delegate.getNCharacterStream(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		try			{ return delegate.getNCharacterStream(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		try			{ return delegate.getNClob(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public NClob getNClob(int columnIndex) throws SQLException {
		try			{ return delegate.getNClob(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getNString(String columnLabel) throws SQLException {
		try			{ return delegate.getNString(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getNString(int columnIndex) throws SQLException {
		try			{ return delegate.getNString(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Conversion to the requested class, such as Long.class, is done by the driver. An unsupported
	 * class fails there and is routed to onError.
	 */
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		try			{ return delegate.getObject(columnLabel, type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The Map is handed over unchanged as the type map the driver uses to build user-defined SQL
	 * types.
	 */
	public Object getObject(String columnLabel, Map map) throws SQLException {
		try			{ return delegate.getObject(columnLabel, map); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(String columnLabel) throws SQLException {
		try			{ return delegate.getObject(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		try			{ return delegate.getObject(columnIndex, type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(int columnIndex, Map map) throws SQLException {
		try			{ return delegate.getObject(columnIndex, map); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(int columnIndex) throws SQLException {
		try			{ return delegate.getObject(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Ref getRef(String columnLabel) throws SQLException {
		try			{ return delegate.getRef(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Ref getRef(int columnIndex) throws SQLException {
		try			{ return delegate.getRef(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The current row number counts from 1. It is 0 when there is no current row, such as before
	 * the first row or after the last.
	 */
	public int getRow() throws SQLException {
		try			{ return delegate.getRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		try			{ return delegate.getRowId(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		try			{ return delegate.getRowId(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		try			{ return delegate.getSQLXML(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		try			{ return delegate.getSQLXML(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public short getShort(String columnLabel) throws SQLException {
		try			{ return delegate.getShort(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public short getShort(int columnIndex) throws SQLException {
		try			{ return delegate.getShort(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Returns the delegate's own statement without wrapping it, so calls made on that statement do
	 * not pass through this proxy's onError.
	 */
	public Statement getStatement() throws SQLException {
		try			{ return delegate.getStatement(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getString(String columnLabel) throws SQLException {
		try			{ return delegate.getString(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getString(int columnIndex) throws SQLException {
		try			{ return delegate.getString(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(String columnLabel, Calendar calendar) throws SQLException {
		try			{ return delegate.getTime(columnLabel, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(String columnLabel) throws SQLException {
		try			{ return delegate.getTime(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(int columnIndex, Calendar calendar) throws SQLException {
		try			{ return delegate.getTime(columnIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(int columnIndex) throws SQLException {
		try			{ return delegate.getTime(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(String columnLabel, Calendar calendar) throws SQLException {
		try			{ return delegate.getTimestamp(columnLabel, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		try			{ return delegate.getTimestamp(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(int columnIndex, Calendar calendar) throws SQLException {
		try			{ return delegate.getTimestamp(columnIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		try			{ return delegate.getTimestamp(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Returns the delegate's TYPE_ constant. With TYPE_FORWARD_ONLY, moves such as previous,
	 * absolute or first fail in the driver.
	 */
	public int getType() throws SQLException {
		try			{ return delegate.getType(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public URL getURL(String columnLabel) throws SQLException {
		try			{ return delegate.getURL(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public URL getURL(int columnIndex) throws SQLException {
		try			{ return delegate.getURL(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		try			{ return delegate.getUnicodeStream(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		try			{ return delegate.getUnicodeStream(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Returns the first warning in the delegate's chain, or null when there are none. Later
	 * warnings follow through SQLWarning.getNextWarning.
	 */
	public SQLWarning getWarnings() throws SQLException {
		try			{ return delegate.getWarnings(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Only valid while the cursor is on the insert row, after moveToInsertRow and the update calls
	 * that fill its columns.
	 */
	public void insertRow() throws SQLException {
		try			{ delegate.insertRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean isAfterLast() throws SQLException {
		try			{ return delegate.isAfterLast(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean isBeforeFirst() throws SQLException {
		try			{ return delegate.isBeforeFirst(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean isClosed() throws SQLException {
		try			{ return delegate.isClosed(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean isFirst() throws SQLException {
		try			{ return delegate.isFirst(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean isLast() throws SQLException {
		try			{ return delegate.isLast(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The question goes to the delegate, so the answer describes the driver's object and what it
	 * wraps. This proxy's own class is not considered.
	 */
	public boolean isWrapperFor(Class type) throws SQLException {
		try			{ return delegate.isWrapperFor(type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean last() throws SQLException {
		try			{ return delegate.last(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void moveToCurrentRow() throws SQLException {
		try			{ delegate.moveToCurrentRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Moves to the insert row and remembers the current row, so moveToCurrentRow can return to it
	 * after insertRow.
	 */
	public void moveToInsertRow() throws SQLException {
		try			{ delegate.moveToInsertRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * A new result set starts before the first row, so next must succeed once before any getter
	 * can read. It returns false once the cursor passes the last row.
	 */
	public boolean next() throws SQLException {
		try			{ return delegate.next(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * On a forward-only result set this fails in the driver, and the exception reaches the caller
	 * through onError.
	 */
	public boolean previous() throws SQLException {
		try			{ return delegate.previous(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void refreshRow() throws SQLException {
		try			{ delegate.refreshRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Moves by an offset from the current row: from row 3, relative(2) lands on row 5 and
	 * relative(-1) on row 2. relative(0) stays on row 3.
	 */
	public boolean relative(int row) throws SQLException {
		try			{ return delegate.relative(row); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean rowDeleted() throws SQLException {
		try			{ return delegate.rowDeleted(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean rowInserted() throws SQLException {
		try			{ return delegate.rowInserted(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean rowUpdated() throws SQLException {
		try			{ return delegate.rowUpdated(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The int, named parameterIndex here, is forwarded as a fetch direction, one of
	 * ResultSet.FETCH_FORWARD, FETCH_REVERSE or FETCH_UNKNOWN.
	 */
	public void setFetchDirection(int parameterIndex) throws SQLException {
		try			{ delegate.setFetchDirection(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The int, named parameterIndex here, is the fetch-size hint in rows. Zero leaves the size to
	 * the driver, and a negative value is rejected by the driver.
	 */
	public void setFetchSize(int parameterIndex) throws SQLException {
		try			{ delegate.setFetchSize(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Unwrapping asks the delegate, so the result is the driver's object or something it wraps,
	 * never this proxy.
	 */
	public <T> T unwrap(Class<T> type) throws SQLException {
		try			{ return delegate.unwrap(type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Update methods change only the current row or the insert row held in the result set. The
	 * database sees the changes when updateRow or insertRow runs.
	 */
	public void updateArray(String columnLabel, Array array) throws SQLException {
		try			{ delegate.updateArray(columnLabel, array); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateArray(int columnIndex, Array array) throws SQLException {
		try			{ delegate.updateArray(columnIndex, array); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * length counts the bytes to read from the stream. The int and long forms each reach their own
	 * delegate overload rather than one widening into the other.
	 */
	public void updateAsciiStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		try			{ delegate.updateAsciiStream(columnLabel, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateAsciiStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateAsciiStream(columnLabel, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * With no length, the driver decides how much of the stream to read. The stream is not closed
	 * here.
	 */
	public void updateAsciiStream(String columnLabel, InputStream inputStream) throws SQLException {
		try			{ delegate.updateAsciiStream(columnLabel, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		try			{ delegate.updateAsciiStream(columnIndex, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateAsciiStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateAsciiStream(columnIndex, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateAsciiStream(int columnIndex, InputStream inputStream) throws SQLException {
		try			{ delegate.updateAsciiStream(columnIndex, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBigDecimal(String columnLabel, BigDecimal bigDecimal) throws SQLException {
		try			{ delegate.updateBigDecimal(columnLabel, bigDecimal); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBigDecimal(int columnIndex, BigDecimal bigDecimal) throws SQLException {
		try			{ delegate.updateBigDecimal(columnIndex, bigDecimal); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		try			{ delegate.updateBinaryStream(columnLabel, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateBinaryStream(columnLabel, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(String columnLabel, InputStream inputStream) throws SQLException {
		try			{ delegate.updateBinaryStream(columnLabel, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		try			{ delegate.updateBinaryStream(columnIndex, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateBinaryStream(columnIndex, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBinaryStream(int columnIndex, InputStream inputStream) throws SQLException {
		try			{ delegate.updateBinaryStream(columnIndex, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Stores the stream as a BLOB whose length in bytes is given by the long argument.
	 */
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateBlob(columnLabel, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		try			{ delegate.updateBlob(columnLabel, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBlob(String columnLabel, Blob blob) throws SQLException {
		try			{ delegate.updateBlob(columnLabel, blob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		try			{ delegate.updateBlob(columnIndex, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		try			{ delegate.updateBlob(columnIndex, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBlob(int columnIndex, Blob blob) throws SQLException {
		try			{ delegate.updateBlob(columnIndex, blob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBoolean(String columnLabel, boolean value) throws SQLException {
		try			{ delegate.updateBoolean(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBoolean(int columnIndex, boolean value) throws SQLException {
		try			{ delegate.updateBoolean(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateByte(String columnLabel, byte value) throws SQLException {
		try			{ delegate.updateByte(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateByte(int columnIndex, byte value) throws SQLException {
		try			{ delegate.updateByte(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBytes(String columnLabel, byte[] value) throws SQLException {
		try			{ delegate.updateBytes(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateBytes(int columnIndex, byte[] value) throws SQLException {
		try			{ delegate.updateBytes(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		try			{ delegate.updateCharacterStream(columnLabel, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		try			{ delegate.updateCharacterStream(columnLabel, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		try			{ delegate.updateCharacterStream(columnLabel, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		try			{ delegate.updateCharacterStream(columnIndex, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		try			{ delegate.updateCharacterStream(columnIndex, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
		try			{ delegate.updateCharacterStream(columnIndex, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		try			{ delegate.updateClob(columnLabel, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		try			{ delegate.updateClob(columnLabel, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(String columnLabel, Clob clob) throws SQLException {
		try			{ delegate.updateClob(columnLabel, clob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		try			{ delegate.updateClob(columnIndex, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		try			{ delegate.updateClob(columnIndex, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateClob(int columnIndex, Clob clob) throws SQLException {
		try			{ delegate.updateClob(columnIndex, clob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateDate(String columnLabel, Date date) throws SQLException {
		try			{ delegate.updateDate(columnLabel, date); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateDate(int columnIndex, Date date) throws SQLException {
		try			{ delegate.updateDate(columnIndex, date); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateDouble(String columnLabel, double value) throws SQLException {
		try			{ delegate.updateDouble(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateDouble(int columnIndex, double value) throws SQLException {
		try			{ delegate.updateDouble(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateFloat(String columnLabel, float value) throws SQLException {
		try			{ delegate.updateFloat(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateFloat(int columnIndex, float value) throws SQLException {
		try			{ delegate.updateFloat(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateInt(String columnLabel, int value) throws SQLException {
		try			{ delegate.updateInt(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateInt(int columnIndex, int value) throws SQLException {
		try			{ delegate.updateInt(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The argument called length is the value written to the column, not a size.
	 */
	public void updateLong(String columnLabel, long length) throws SQLException {
		try			{ delegate.updateLong(columnLabel, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateLong(int columnIndex, long length) throws SQLException {
		try			{ delegate.updateLong(columnIndex, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		try			{ delegate.updateNCharacterStream(columnLabel, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		try			{ delegate.updateNCharacterStream(columnLabel, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		try			{ delegate.updateNCharacterStream(columnIndex, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
		try			{ delegate.updateNCharacterStream(columnIndex, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		try			{ delegate.updateNClob(columnLabel, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		try			{ delegate.updateNClob(columnLabel, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		try			{ delegate.updateNClob(columnLabel, nClob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		try			{ delegate.updateNClob(columnIndex, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		try			{ delegate.updateNClob(columnIndex, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
		try			{ delegate.updateNClob(columnIndex, nClob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNString(String columnLabel, String string) throws SQLException {
		try			{ delegate.updateNString(columnLabel, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNString(int columnIndex, String string) throws SQLException {
		try			{ delegate.updateNString(columnIndex, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Sets the column to SQL NULL in the pending row changes. It reaches the database with
	 * updateRow or insertRow.
	 */
	public void updateNull(String columnLabel) throws SQLException {
		try			{ delegate.updateNull(columnLabel); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateNull(int columnIndex) throws SQLException {
		try			{ delegate.updateNull(columnIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * For DECIMAL and NUMERIC values the int is the scale. For stream and reader values it is the
	 * length. The driver ignores it for other types.
	 */
	public void updateObject(String columnLabel, Object value, int scaleOrLength) throws SQLException {
		try			{ delegate.updateObject(columnLabel, value, scaleOrLength); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateObject(String columnLabel, Object value) throws SQLException {
		try			{ delegate.updateObject(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateObject(int columnIndex, Object value, int scaleOrLength) throws SQLException {
		try			{ delegate.updateObject(columnIndex, value, scaleOrLength); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateObject(int columnIndex, Object value) throws SQLException {
		try			{ delegate.updateObject(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateRef(String columnLabel, Ref ref) throws SQLException {
		try			{ delegate.updateRef(columnLabel, ref); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateRef(int columnIndex, Ref ref) throws SQLException {
		try			{ delegate.updateRef(columnIndex, ref); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Writes the pending updates of the current row to the database. On the insert row the driver
	 * rejects it, and insertRow is needed instead.
	 */
	public void updateRow() throws SQLException {
		try			{ delegate.updateRow(); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateRowId(String columnLabel, RowId rowId) throws SQLException {
		try			{ delegate.updateRowId(columnLabel, rowId); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateRowId(int columnIndex, RowId rowId) throws SQLException {
		try			{ delegate.updateRowId(columnIndex, rowId); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateSQLXML(String columnLabel, SQLXML sQLXML) throws SQLException {
		try			{ delegate.updateSQLXML(columnLabel, sQLXML); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateSQLXML(int columnIndex, SQLXML sQLXML) throws SQLException {
		try			{ delegate.updateSQLXML(columnIndex, sQLXML); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateShort(String columnLabel, short value) throws SQLException {
		try			{ delegate.updateShort(columnLabel, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateShort(int columnIndex, short value) throws SQLException {
		try			{ delegate.updateShort(columnIndex, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateString(String columnLabel, String string) throws SQLException {
		try			{ delegate.updateString(columnLabel, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateString(int columnIndex, String string) throws SQLException {
		try			{ delegate.updateString(columnIndex, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Unlike the getters, the update methods take no Calendar, so the driver converts the Time in
	 * its default time zone.
	 */
	public void updateTime(String columnLabel, Time time) throws SQLException {
		try			{ delegate.updateTime(columnLabel, time); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateTime(int columnIndex, Time time) throws SQLException {
		try			{ delegate.updateTime(columnIndex, time); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateTimestamp(String columnLabel, Timestamp timestamp) throws SQLException {
		try			{ delegate.updateTimestamp(columnLabel, timestamp); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void updateTimestamp(int columnIndex, Timestamp timestamp) throws SQLException {
		try			{ delegate.updateTimestamp(columnIndex, timestamp); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Reports on the last getter run on the delegate, so it must follow that getter directly. A
	 * getter called on the delegate by other code in between would change the answer.
	 */
	public boolean wasNull() throws SQLException {
		try			{ return delegate.wasNull(); }
		catch(SQLException e)	{ throw onError(e); }
	}
}
