/*
 * Lists the JDBC java.sql.Types codes as named constants and looks them up by name or by code.
 * Building each constant appends it to a shared static list, and fromName and fromType scan that
 * list in declaration order. The private constructor keeps the list to these constants.
 */
package com.telroren.orm.sql.model;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class SqlType {

	/**
	 * Must stay declared above the constants: static fields initialize in textual order, so if it
	 * were moved below them it would still be null when the first constructor call adds to it.
	 */
	private static List					 sqlTypeList	 = new ArrayList();

	private int							 sqlType;

	private String						  sqlTypeString;

	public static final SqlType			 BIT				 = new SqlType(Types.BIT, "BIT");

	public static final SqlType			 TINYINT			 = new SqlType(Types.TINYINT, "TINYINT");

	public static final SqlType			 SMALLINT			 = new SqlType(Types.SMALLINT, "SMALLINT");

	public static final SqlType			 INTEGER			 = new SqlType(Types.INTEGER, "INTEGER");

	public static final SqlType			 BIGINT			  = new SqlType(Types.BIGINT, "BIGINT");

	public static final SqlType			 FLOAT			   = new SqlType(Types.FLOAT, "FLOAT");

	public static final SqlType			 REAL				= new SqlType(Types.REAL, "REAL");

	public static final SqlType			 DOUBLE			  = new SqlType(Types.DOUBLE, "DOUBLE");

	public static final SqlType			 NUMERIC			 = new SqlType(Types.NUMERIC, "NUMERIC");

	public static final SqlType			 DECIMAL			 = new SqlType(Types.DECIMAL, "DECIMAL");

	public static final SqlType			 CHAR				= new SqlType(Types.CHAR, "CHAR");

	public static final SqlType			 VARCHAR			 = new SqlType(Types.VARCHAR, "VARCHAR");

	public static final SqlType			 LONGVARCHAR		 = new SqlType(Types.LONGVARCHAR, "LONGVARCHAR");

	public static final SqlType			 DATE				= new SqlType(Types.DATE, "DATE");

	public static final SqlType			 TIME				= new SqlType(Types.TIME, "TIME");

	public static final SqlType			 TIMESTAMP		   = new SqlType(Types.TIMESTAMP, "TIMESTAMP");

	public static final SqlType			 BINARY			  = new SqlType(Types.BINARY, "BINARY");

	public static final SqlType			 VARBINARY		   = new SqlType(Types.VARBINARY, "VARBINARY");

	public static final SqlType			 LONGVARBINARY		= new SqlType(Types.LONGVARBINARY, "LONGVARBINARY");

	public static final SqlType			 NULL		= new SqlType(Types.NULL, "NULL");

	public static final SqlType			 OTHER			  = new SqlType(Types.OTHER, "OTHER");

	public static final SqlType			 JAVA_OBJECT		 = new SqlType(Types.JAVA_OBJECT, "JAVA_OBJECT");

	public static final SqlType			 DISTINCT			= new SqlType(Types.DISTINCT, "DISTINCT");

	public static final SqlType			 STRUCT			  = new SqlType(Types.STRUCT, "STRUCT");

	public static final SqlType			 ARRAY			   = new SqlType(Types.ARRAY, "ARRAY");

	public static final SqlType			 BLOB				= new SqlType(Types.BLOB, "BLOB");

	public static final SqlType			 CLOB				= new SqlType(Types.CLOB, "CLOB");

	public static final SqlType			 REF				= new SqlType(Types.REF, "REF");

	public static final SqlType			 DATALINK		   = new SqlType(Types.DATALINK, "DATALINK");

	public static final SqlType			 BOOLEAN			= new SqlType(Types.BOOLEAN, "BOOLEAN");

	/**
	 * Registers each new instance; since the constructor is private, only the class's own
	 * constants run it.
	 */
	private SqlType(int theSqlType, String sqlTypeName) {
		this.sqlType = theSqlType;
		this.sqlTypeString = sqlTypeName;
		sqlTypeList.add(this);
	}

	public int getSqlType() {
		return sqlType;
	}

	public String getSqlTypeString() {
		return sqlTypeString;
	}

	/**
	 * Upper-cases the name and then needs an exact match, so "varchar" finds VARCHAR while "
	 * VARCHAR" with a leading space gives null; a null name throws NullPointerException.
	 */
	public static SqlType fromName(String name) {
		name = name.toUpperCase();
		for(int i = 0; i < sqlTypeList.size(); i++) {
			SqlType ty = (SqlType)sqlTypeList.get(i);
			if(ty.sqlTypeString.equals(name)) return ty;
		}
		return null;
	}

	/**
	 * Returns the first constant with the given code, so Types.INTEGER gives INTEGER; a code with
	 * no constant gives null.
	 */
	public static SqlType fromType(int i) {
		for(int j = 0; j < sqlTypeList.size(); j++) {
			SqlType ty = (SqlType)sqlTypeList.get(j);
			if(ty.sqlType == i) return ty;
		}
		return null;
	}
}
