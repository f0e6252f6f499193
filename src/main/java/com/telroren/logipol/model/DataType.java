/*
 * Fixed set of data type constants, each carrying an integer ordinal: twelve numbered 1 to 12,
 * plus UNKNOWN with -1. The private constructor means these constants are the only instances, and
 * equals compares them by ordinal.
 */
package com.telroren.logipol.model;

public class DataType {

	public static final DataType BYTE = newDataType(1);
	public static final DataType SHORT = newDataType(2);
	public static final DataType INT = newDataType(3);
	public static final DataType LONG = newDataType(4);
	public static final DataType STRING = newDataType(5);
	public static final DataType BOOLEAN = newDataType(6);
	public static final DataType DOUBLE = newDataType(7);
	public static final DataType FLOAT = newDataType(8);
	public static final DataType CHAR = newDataType(9);
	public static final DataType DATE = newDataType(10);
	public static final DataType BINARY = newDataType(11);
	public static final DataType BYTE_ARRAY = newDataType(12);
	public static final DataType UNKNOWN = newDataType(-1);

	private int ordinal;

	/**
	 * Factory used only by the static initializers above, which run in declaration order when the
	 * class loads.
	 */
	private static DataType newDataType(int _ordinal) {
		return new DataType(_ordinal);
	}

	private DataType(int _ordinal) {
		ordinal = _ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Compares ordinals only. Passing a non-DataType or null returns false; hashCode is not
	 * overridden to match.
	 */
	public boolean equals(Object object) {
		return object instanceof DataType && ((DataType) object).ordinal == (ordinal);
	}
}
