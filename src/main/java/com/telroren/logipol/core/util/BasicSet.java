/*
 * Column-oriented row set in which each column holds a name, a data type and one array of values.
 * Rows are read either through a forward cursor or through BasicRow views bound to a fixed row
 * index. The row count is set with setRowCount and not taken from the column arrays, so each array
 * needs at least that many entries. Typed accessors cast the column array to the matching
 * primitive or Object array, so reading a column with the wrong getter throws ClassCastException.
 */
package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BasicSet implements IRow.ISet {

	List columns = new ArrayList();

	int size;

	/**
	 * Starts before the first row, so the first call to next moves to row 0.
	 */
	int cursor = -1;

	public List asList() {
		Object rv[] = new Object[size];
		for (int i = 0; i < size; i++)
			rv[i] = createRow(i);
		return Arrays.asList(rv);
	}

	/**
	 * The returned row keeps the cursor value at the time of the call and does not follow later
	 * next or jumpTo calls.
	 */
	public IRow currentRow() {
		return new BasicRow(cursor);
	}

	public int getCurrentRow() {
		return cursor;
	}

	/**
	 * The cursor moves even past the end: with three rows, the fourth call leaves it at 3 and
	 * returns false.
	 */
	public boolean next() {
		cursor++;
		return cursor < size;
	}

	public int getRowCount() {
		return size;
	}

	public void setRowCount(int i) {
		size = i;
	}

	public void jumpTo(int i) {
		cursor = i;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public IDataType getColumnDataType(int i) {
		return ((Column) columns.get(i)).type;
	}

	/**
	 * Returns the first column whose name matches, or -1 if none does.
	 */
	public int getColumnIndex(String s) {
		for (int i = 0; i < columns.size(); i++)
			if (((Column) columns.get(i)).name.equals(s))
				return i;
		return -1;
	}

	public String getColumnName(int i) {
		return ((Column) columns.get(i)).name;
	}

	public Date getDate(int column) {
		return dateAt(cursor, column);
	}

	/**
	 * Date and String columns are stored as Object arrays, and numeric and boolean columns as
	 * primitive arrays.
	 */
	protected Date dateAt(int row, int column) {
		return (Date) ((Object[]) ((Column) columns.get(column)).values)[row];
	}

	public double getDouble(int column) {
		return doubleAt(cursor, column);
	}

	protected double doubleAt(int row, int column) {
		return ((double[]) ((Column) columns.get(column)).values)[row];
	}

	public float getFloat(int column) {
		return floatAt(cursor, column);
	}

	protected float floatAt(int row, int column) {
		return ((float[]) ((Column) columns.get(column)).values)[row];
	}

	public boolean getBoolean(int column) {
		return booleanAt(cursor, column);
	}

	protected boolean booleanAt(int row, int column) {
		return ((boolean[]) ((Column) columns.get(column)).values)[row];
	}

	public int getInt(int column) {
		return intAt(cursor, column);
	}

	protected int intAt(int row, int column) {
		return ((int[]) ((Column) columns.get(column)).values)[row];
	}

	public long getLong(int column) {
		return longAt(cursor, column);
	}

	protected long longAt(int row, int column) {
		return ((long[]) ((Column) columns.get(column)).values)[row];
	}

	public String getString(int column) {
		return stringAt(cursor, column);
	}

	protected String stringAt(int row, int column) {
		return (String) ((Object[]) ((Column) columns.get(column)).values)[row];
	}

	/**
	 * The returned index equals the number of columns before the add.
	 */
	public int addColumn(IDataType type, String name, Object values) {
		int rv = columns.size();
		columns.add(new Column(type, name, values));
		return rv;
	}

	protected IRow createRow(int row) {
		return new BasicRow(row);
	}

	class Column {

		Column(IDataType type, String name, Object values) {
			this.type = type;
			this.name = name;
			this.values = values;
		}

		IDataType type;

		String name;

		Object values;
	}

	public class BasicRow implements IRow {

		protected BasicRow(int row) {
			rowDelegate = row;
		}

		public boolean getBoolean(int column) {
			return booleanAt(rowDelegate, column);
		}

		public int getColumnCount() {
			return BasicSet.this.getColumnCount();
		}

		public IDataType getColumnDataType(int column) {
			return BasicSet.this.getColumnDataType(column);
		}

		public int getColumnIndex(String name) {
			return BasicSet.this.getColumnIndex(name);
		}

		public String getColumnName(int column) {
			return BasicSet.this.getColumnName(column);
		}

		public Date getDate(int column) {
			return dateAt(rowDelegate, column);
		}

		public double getDouble(int column) {
			return doubleAt(rowDelegate, column);
		}

		public float getFloat(int column) {
			return floatAt(rowDelegate, column);
		}

		public int getInt(int column) {
			return intAt(rowDelegate, column);
		}

		public long getLong(int column) {
			return longAt(rowDelegate, column);
		}

		public String getString(int column) {
			return stringAt(rowDelegate, column);
		}

		int rowDelegate;
	}

}
