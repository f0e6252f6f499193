/*
 * Binds each visited value to the wrapped PreparedStatement at the current index, choosing the
 * setter by the value's type. No visit changes the index, so the caller must call setIndex before
 * each visit; the default of 0 is below JDBC's first parameter index of 1. Null byte arrays and
 * dates become typed setNull calls, while other values, null or not, go straight to their setter.
 * Each SQLException is rethrown as a WrappedException.
 */
package com.telroren.orm.sql;

import com.telroren.orm.util.PrimitiveVisitor;
import com.telroren.orm.util.WrappedException;
import com.telroren.util.DbToolkit;

import java.io.ByteArrayInputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class PreparedStatementPrimitiveVisitor extends PrimitiveVisitor {
	/**
	 * JDBC parameter position, counted from 1; only setIndex changes it.
	 */
	private int index;
	private PreparedStatement preparedStatement;

	public PreparedStatementPrimitiveVisitor(PreparedStatement preparedStatement) {
		this.preparedStatement = preparedStatement;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void visit(boolean z) throws WrappedException {
		try {
			preparedStatement.setBoolean(getIndex(), z);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(byte b) throws WrappedException {
		try {
			preparedStatement.setByte(getIndex(), b);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(byte[] bytes) throws WrappedException {
		try {
			// A null array is bound as SQL NULL of type BINARY instead of being passed to
			// setBinaryStream.
			if ( bytes == null) {
				preparedStatement.setNull(getIndex(), Types.BINARY);
			} else {
				ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
				// Streams the array with its exact length, so an empty array binds a zero-length
				// value rather than NULL.
				preparedStatement.setBinaryStream(getIndex(), stream, bytes.length);
			}
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(Date date) throws WrappedException {
		try {
			if ( date == null) {
				// A null date is bound as SQL NULL of type TIMESTAMP, because it cannot be
				// converted to a Timestamp.
				preparedStatement.setNull(getIndex(), Types.TIMESTAMP);
			} else {
				// Every non-null java.util.Date is bound as a TIMESTAMP, after conversion by
				// DbToolkit.
				preparedStatement.setTimestamp(getIndex(), DbToolkit.getDateAsTimestamp(date));
			}
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(double d) throws WrappedException {
		try {
			preparedStatement.setDouble(getIndex(), d);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(float f) throws WrappedException {
		try {
			preparedStatement.setFloat(getIndex(), f);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(int i) throws WrappedException {
		try {
			preparedStatement.setInt(getIndex(), i);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(long l) throws WrappedException {
		try {
			preparedStatement.setLong(getIndex(), l);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(Object object) throws WrappedException {
		try {
			// Unlike the byte array and date visits, a null object is handed to setObject as is,
			// with no typed setNull.
			preparedStatement.setObject(getIndex(), object);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(short s) throws WrappedException {
		try {
			preparedStatement.setShort(getIndex(), s);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}

	public void visit(String string) throws WrappedException {
		try {
			// This prints a trace line to standard output on each call, without the bound value.
			System.out.println("PreparedStatementPrimitiveVisitor.visit(String)");
			preparedStatement.setString(getIndex(), string);
		} catch (SQLException e) {
			throw new WrappedException(e);
		}
	}
}
