/*
 * Exposes a JDBC CallableStatement through the PreparedStatementProxy base. The constructor hands
 * the statement to the base, which keeps it in the inherited delegate field. Every
 * CallableStatement method here casts that field back with getCallableDelegate and forwards its
 * arguments unchanged. Each forwarded call catches only SQLException and throws whatever the
 * inherited onError returns, so an override of onError sees failures from out-parameter reads,
 * registrations and named setters alike. Out values are read from the same delegate that
 * registered them, so JDBC's order is kept: register an out parameter before execution, read it
 * after.
 */
package com.telroren.orm.sql;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Wraps a CallableStatement the same way PreparedStatementProxy wraps a PreparedStatement: the
 * calls of CallableStatement are forwarded here, each failure passing through onError.
 */
public class CallableStatementProxy extends PreparedStatementProxy implements CallableStatement {

	/**
	 * The statement goes to the PreparedStatementProxy constructor, so the prepared-statement
	 * methods and the callable methods below act on one delegate object.
	 */
	public CallableStatementProxy(CallableStatement delegate) {
		super(delegate);
	}

	/**
	 * Narrows the inherited field on each call instead of keeping a second reference, so there is
	 * only one delegate to keep in step. The cast holds because the only constructor takes a
	 * CallableStatement. If the field held anything else, the ClassCastException would escape the
	 * caller without reaching onError. A null delegate would do the same with a
	 * NullPointerException.
	 */
	protected CallableStatement getCallableDelegate() {
		return (CallableStatement)delegate;
	}

	/**
	 * Named and indexed forms reach the matching delegate overload, so a name such as "result" or
	 * an index such as 2 is resolved by the driver, never here.
	 */
	public Array getArray(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getArray(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Indexes are JDBC's 1-based parameter positions: in a call with three placeholders, index 1
	 * is the first and index 0 is rejected by the driver. That SQLException is then passed to
	 * onError.
	 */
	public Array getArray(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getArray(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public BigDecimal getBigDecimal(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getBigDecimal(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The scale goes to the driver unchanged, and the driver applies it to the value it reads;
	 * this proxy does no rounding of its own.
	 */
	public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException {
		try			{ return getCallableDelegate().getBigDecimal(parameterIndex, scale); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getBigDecimal(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Blob getBlob(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getBlob(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Blob getBlob(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getBlob(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Under JDBC's rule for primitive getters, an out parameter holding SQL NULL reads back as
	 * false. Calling wasNull straight after tells that apart from a real false.
	 */
	public boolean getBoolean(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getBoolean(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public boolean getBoolean(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getBoolean(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte getByte(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getByte(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte getByte(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getByte(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The array is returned exactly as the driver gives it; no copy is made at this level.
	 */
	public byte[] getBytes(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getBytes(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public byte[] getBytes(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getBytes(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The Reader is the driver's own object and is returned unwrapped. An IOException raised while
	 * reading it never passes through onError.
	 */
	public Reader getCharacterStream(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getCharacterStream(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getCharacterStream(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getCharacterStream(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Clob getClob(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getClob(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Clob getClob(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getClob(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The Calendar is handed over unchanged for the driver to build the date in that calendar's
	 * time zone.
	 */
	public Date getDate(String parameterName, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getDate(parameterName, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getDate(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(int parameterIndex, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getDate(parameterIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Date getDate(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getDate(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public double getDouble(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getDouble(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public double getDouble(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getDouble(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public float getFloat(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getFloat(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public float getFloat(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getFloat(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public int getInt(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getInt(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Example: if out parameter 1 holds NULL, getInt(1) returns 0 and a following wasNull()
	 * returns true. If it holds a real 0, wasNull() returns false.
	 */
	public int getInt(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getInt(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public long getLong(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getLong(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Converting from the registered SQL type to long is the driver's work. A failed conversion
	 * surfaces as an SQLException routed to onError.
	 */
	public long getLong(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getLong(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getNCharacterStream(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getNCharacterStream(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Reader getNCharacterStream(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getNCharacterStream(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public NClob getNClob(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getNClob(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public NClob getNClob(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getNClob(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getNString(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getNString(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getNString(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getNString(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The driver converts to the requested class, for example Integer.class. A target class the
	 * driver does not support fails there and goes through onError.
	 */
	public <T> T getObject(String parameterName, Class<T> type) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterName, type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The Map is passed unchanged as the type map the driver uses for user-defined SQL types.
	 */
	public Object getObject(String parameterName, Map map) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterName, map); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterIndex, type); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(int parameterIndex, Map map) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterIndex, map); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Object getObject(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getObject(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Ref getRef(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getRef(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Ref getRef(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getRef(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public RowId getRowId(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getRowId(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public RowId getRowId(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getRowId(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The SQLXML object is returned as the driver made it; this class keeps no reference to it and
	 * does not free it.
	 */
	public SQLXML getSQLXML(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getSQLXML(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public SQLXML getSQLXML(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getSQLXML(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public short getShort(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getShort(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public short getShort(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getShort(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getString(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getString(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public String getString(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getString(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Works like the Calendar form of getDate: the calendar reaches the driver unchanged and sets
	 * the time zone used to build the Time.
	 */
	public Time getTime(String parameterName, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getTime(parameterName, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getTime(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(int parameterIndex, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getTime(parameterIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Time getTime(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getTime(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(String parameterName, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getTimestamp(parameterName, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getTimestamp(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(int parameterIndex, Calendar calendar) throws SQLException {
		try			{ return getCallableDelegate().getTimestamp(parameterIndex, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public Timestamp getTimestamp(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getTimestamp(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * A stored value that is not a well-formed URL makes the driver throw an SQLException, which
	 * is routed like every other failure.
	 */
	public URL getURL(String parameterName) throws SQLException {
		try			{ return getCallableDelegate().getURL(parameterName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public URL getURL(int parameterIndex) throws SQLException {
		try			{ return getCallableDelegate().getURL(parameterIndex); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * sqlType is a java.sql.Types code and typeName the fully-qualified name of a user-defined or
	 * REF type. Both reach the driver unchanged.
	 */
	public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterName, sqlType, typeName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The scale applies to NUMERIC or DECIMAL out parameters, as the count of digits to the right
	 * of the decimal point.
	 */
	public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterName, sqlType, scale); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Registers by name. Whether one statement may mix named and indexed access is left to the
	 * driver to accept or reject.
	 */
	public void registerOutParameter(String parameterName, int sqlType) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterName, sqlType); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterIndex, sqlType, typeName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterIndex, sqlType, scale); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Nothing is recorded on the proxy, so only the driver enforces that an out parameter is
	 * registered before the statement runs and read after. A getter on an unregistered index fails
	 * in the driver.
	 */
	public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException {
		try			{ getCallableDelegate().registerOutParameter(parameterIndex, sqlType); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * length counts the bytes the driver reads from the stream. The int and long forms each reach
	 * their own delegate overload rather than one widening into the other.
	 */
	public void setAsciiStream(String parameterName, InputStream inputStream, int length) throws SQLException {
		try			{ getCallableDelegate().setAsciiStream(parameterName, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setAsciiStream(String parameterName, InputStream inputStream, long length) throws SQLException {
		try			{ getCallableDelegate().setAsciiStream(parameterName, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * With no length, the driver decides how much of the stream to read. The stream is not closed
	 * at this level.
	 */
	public void setAsciiStream(String parameterName, InputStream inputStream) throws SQLException {
		try			{ getCallableDelegate().setAsciiStream(parameterName, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBigDecimal(String parameterName, BigDecimal bigDecimal) throws SQLException {
		try			{ getCallableDelegate().setBigDecimal(parameterName, bigDecimal); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBinaryStream(String parameterName, InputStream inputStream, int length) throws SQLException {
		try			{ getCallableDelegate().setBinaryStream(parameterName, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBinaryStream(String parameterName, InputStream inputStream, long length) throws SQLException {
		try			{ getCallableDelegate().setBinaryStream(parameterName, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBinaryStream(String parameterName, InputStream inputStream) throws SQLException {
		try			{ getCallableDelegate().setBinaryStream(parameterName, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Binds the stream as a BLOB whose length in bytes is given by the long argument.
	 */
	public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException {
		try			{ getCallableDelegate().setBlob(parameterName, inputStream, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBlob(String parameterName, InputStream inputStream) throws SQLException {
		try			{ getCallableDelegate().setBlob(parameterName, inputStream); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBlob(String parameterName, Blob blob) throws SQLException {
		try			{ getCallableDelegate().setBlob(parameterName, blob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBoolean(String parameterName, boolean value) throws SQLException {
		try			{ getCallableDelegate().setBoolean(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setByte(String parameterName, byte value) throws SQLException {
		try			{ getCallableDelegate().setByte(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setBytes(String parameterName, byte[] value) throws SQLException {
		try			{ getCallableDelegate().setBytes(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException {
		try			{ getCallableDelegate().setCharacterStream(parameterName, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		try			{ getCallableDelegate().setCharacterStream(parameterName, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setCharacterStream(String parameterName, Reader reader) throws SQLException {
		try			{ getCallableDelegate().setCharacterStream(parameterName, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setClob(String parameterName, Reader reader, long length) throws SQLException {
		try			{ getCallableDelegate().setClob(parameterName, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setClob(String parameterName, Reader reader) throws SQLException {
		try			{ getCallableDelegate().setClob(parameterName, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setClob(String parameterName, Clob clob) throws SQLException {
		try			{ getCallableDelegate().setClob(parameterName, clob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setDate(String parameterName, Date date, Calendar calendar) throws SQLException {
		try			{ getCallableDelegate().setDate(parameterName, date, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setDate(String parameterName, Date date) throws SQLException {
		try			{ getCallableDelegate().setDate(parameterName, date); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setDouble(String parameterName, double value) throws SQLException {
		try			{ getCallableDelegate().setDouble(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setFloat(String parameterName, float value) throws SQLException {
		try			{ getCallableDelegate().setFloat(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setInt(String parameterName, int value) throws SQLException {
		try			{ getCallableDelegate().setInt(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The argument called length is the value bound to the parameter, not a size.
	 */
	public void setLong(String parameterName, long length) throws SQLException {
		try			{ getCallableDelegate().setLong(parameterName, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException {
		try			{ getCallableDelegate().setNCharacterStream(parameterName, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNCharacterStream(String parameterName, Reader reader) throws SQLException {
		try			{ getCallableDelegate().setNCharacterStream(parameterName, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNClob(String parameterName, Reader reader, long length) throws SQLException {
		try			{ getCallableDelegate().setNClob(parameterName, reader, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNClob(String parameterName, Reader reader) throws SQLException {
		try			{ getCallableDelegate().setNClob(parameterName, reader); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNClob(String parameterName, NClob nClob) throws SQLException {
		try			{ getCallableDelegate().setNClob(parameterName, nClob); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNString(String parameterName, String string) throws SQLException {
		try			{ getCallableDelegate().setNString(parameterName, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * sqlType is a java.sql.Types code, and typeName names the user-defined or REF type. Both are
	 * forwarded as given.
	 */
	public void setNull(String parameterName, int sqlType, String typeName) throws SQLException {
		try			{ getCallableDelegate().setNull(parameterName, sqlType, typeName); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setNull(String parameterName, int sqlType) throws SQLException {
		try			{ getCallableDelegate().setNull(parameterName, sqlType); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The two ints, called length and length2 here, are forwarded in that order to the delegate's
	 * setObject(String, Object, int, int), which takes them as the target SQL type and the scale.
	 */
	public void setObject(String parameterName, Object value, int length, int length2) throws SQLException {
		try			{ getCallableDelegate().setObject(parameterName, value, length, length2); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * The int called length is forwarded as the target SQL type for the value.
	 */
	public void setObject(String parameterName, Object value, int length) throws SQLException {
		try			{ getCallableDelegate().setObject(parameterName, value, length); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * With no type given, the driver picks the SQL type from the value's Java class.
	 */
	public void setObject(String parameterName, Object value) throws SQLException {
		try			{ getCallableDelegate().setObject(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setRowId(String parameterName, RowId rowId) throws SQLException {
		try			{ getCallableDelegate().setRowId(parameterName, rowId); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setSQLXML(String parameterName, SQLXML sQLXML) throws SQLException {
		try			{ getCallableDelegate().setSQLXML(parameterName, sQLXML); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setShort(String parameterName, short value) throws SQLException {
		try			{ getCallableDelegate().setShort(parameterName, value); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Named setters bind by parameter name, such as "userId". A name the called procedure does not
	 * declare fails in the driver, and that failure goes through onError.
	 */
	public void setString(String parameterName, String string) throws SQLException {
		try			{ getCallableDelegate().setString(parameterName, string); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setTime(String parameterName, Time time, Calendar calendar) throws SQLException {
		try			{ getCallableDelegate().setTime(parameterName, time, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setTime(String parameterName, Time time) throws SQLException {
		try			{ getCallableDelegate().setTime(parameterName, time); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setTimestamp(String parameterName, Timestamp timestamp, Calendar calendar) throws SQLException {
		try			{ getCallableDelegate().setTimestamp(parameterName, timestamp, calendar); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Without a Calendar, the driver uses the virtual machine's default time zone to store the
	 * timestamp.
	 */
	public void setTimestamp(String parameterName, Timestamp timestamp) throws SQLException {
		try			{ getCallableDelegate().setTimestamp(parameterName, timestamp); }
		catch(SQLException e)	{ throw onError(e); }
	}

	public void setURL(String parameterName, URL uRL) throws SQLException {
		try			{ getCallableDelegate().setURL(parameterName, uRL); }
		catch(SQLException e)	{ throw onError(e); }
	}

	/**
	 * Reports on the last getter run on the delegate. Every getter here reads from that same
	 * delegate, so the answer matches the last getter called on this proxy, as long as nothing
	 * else reads the delegate in between.
	 */
	public boolean wasNull() throws SQLException {
		try			{ return getCallableDelegate().wasNull(); }
		catch(SQLException e)	{ throw onError(e); }
	}
}
