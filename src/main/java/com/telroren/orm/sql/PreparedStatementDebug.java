/*
 * Wraps a PreparedStatement so that each setter overridden here first records a text description
 * of the value, keyed by parameter index, and then forwards to the proxy superclass.
 * dumpParameters prints those descriptions in index order. A later bind at the same index replaces
 * the earlier description, so the map holds the latest value for each index. Because recording
 * happens before forwarding, a value is still recorded when the driver rejects it. After close the
 * map is null, so dumpParameters or any recording setter throws NullPointerException.
 */
package com.telroren.orm.sql;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PreparedStatement that keeps track of parameters.
 * Useful for debugging sessions.
 */
public class PreparedStatementDebug extends PreparedStatementProxy {
	/**
	 * Maps an Integer parameter index to a description string; HashMap keeps no order, which is
	 * why dumpParameters sorts before printing.
	 */
	Map parameters = new HashMap();

	public PreparedStatementDebug(PreparedStatement delegate) {
		super(delegate);
	}

	public void close() throws SQLException {
		// The null check lets a second close skip the clearing and still forward to super.close.
		if (parameters != null) {
			parameters.clear();
			parameters = null;
		}
		super.close();
	}

	public void setArray(int i, Array x) throws SQLException {
		// Concatenation uses the value's toString, and a null value is recorded as "null"; for
		// example, setInt(2, 7) further down stores 2 -> "int [7]".
		parameters.put(new Integer(i), "Array[" + x + "]");
		super.setArray(i, x);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		parameters.put(new Integer(parameterIndex), "InputStream[" + x + "], size=" + length);
		super.setAsciiStream(parameterIndex, x, length);
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "BigDecimal[" + x + "]");
		super.setBigDecimal(parameterIndex, x);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		parameters.put(new Integer(parameterIndex), "InputStream[" + x + "], size=" + length);
		super.setBinaryStream(parameterIndex, x, length);
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Blob[" + x + "]");
		super.setBlob(parameterIndex, x);
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "boolean[" + x + "]");
		super.setBoolean(parameterIndex, x);
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "byte[" + x + "]");
		super.setByte(parameterIndex, x);
	}

	/**
	 * An array's toString shows its type and identity hash, not its contents, so the recorded text
	 * does not reveal the bytes.
	 */
	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "byte[] [" + x + "]");
		super.setBytes(parameterIndex, x);
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		parameters.put(new Integer(parameterIndex), "reader[" + reader + " length=" + length + "]");
		super.setCharacterStream(parameterIndex, reader, length);
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Clob [" + x + "]");
		super.setClob(parameterIndex, x);
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Date [" + x + "] calendar [" + cal + "]");
		super.setDate(parameterIndex, x, cal);
	}
	public void setDate(int parameterIndex, Date x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Date [" + x + "]");
		super.setDate(parameterIndex, x);
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "double [" + x + "]");
		super.setDouble(parameterIndex, x);
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "float [" + x + "]");
		super.setFloat(parameterIndex, x);
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "int [" + x + "]");
		super.setInt(parameterIndex, x);
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "long [" + x + "]");
		super.setLong(parameterIndex, x);
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// The SQL type is recorded as its raw int code from java.sql.Types.
		parameters.put(new Integer(parameterIndex), "setNull [type=" + sqlType + "]");
		super.setNull(parameterIndex, sqlType);
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Object [" + x + "]");
		super.setObject(parameterIndex, x);
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "short [" + x + "]");
		super.setShort(parameterIndex, x);
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "String [" + x + "]");
		super.setString(parameterIndex, x);
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Time [" + x + "] calendar [" + cal + "]");
		super.setTime(parameterIndex, x, cal);
	}
	public void setTime(int parameterIndex, Time x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Time [" + x + "]");
		super.setTime(parameterIndex, x);
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Timestamp [" + x + "] calendar [" + cal + "]");
		super.setTimestamp(parameterIndex, x, cal);
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		parameters.put(new Integer(parameterIndex), "Timestamp [" + x + "]");
		super.setTimestamp(parameterIndex, x);
	}

	public void dumpParameters(PrintStream out) {
		// Copies the entries into a list so they can be sorted without altering the map.
		List entrySet = new ArrayList(parameters.entrySet());
		Collections.sort(entrySet, new Comparator() {
			public int compare(Object o1, Object o2) {
				Map.Entry entry1 = (Map.Entry)o1;
				Map.Entry entry2 = (Map.Entry)o2;
				// Compares the keys as Integers, so indices 1, 2 and 10 print in that order, not
				// in the string order 1, 10, 2.
				return ((Integer)entry1.getKey()).compareTo((Integer)entry2.getKey());
			}
		});
		for ( int i = 0; i < entrySet.size(); i++) {
			Map.Entry entry = (Map.Entry)entrySet.get(i);
			// Prints one line per index, for example "3 -> String [abc]".
			out.println(entry.getKey()+ " -> " + entry.getValue());
		}
	}
}
