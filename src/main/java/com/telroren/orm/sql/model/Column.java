/*
 * Models one database column: a name plus inherited parameters that hold the SQL type code, type
 * name, nullability and size under the sql:type keys, which DatabaseSchemaReader.readColumns fills
 * in. Table.addColumn links the owning table, and from then on that table's name overrides any
 * name set directly.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.Parametrizable;

public class Column extends Parametrizable implements IColumn {
	/**
	 * Name space for SQL parameters
	 */
	public static final String	SQL_TYPE_NS = "sql:type";
	/**
	 * Column data type...
	 */
	public static final String	SQL_TYPE_CODE = "sql:type/code";
	public static final String	SQL_TYPE_NAME = "sql:type/name";
	public static final String	SQL_TYPE_NULLABLE = "sql:type/nullable";
	public static final String	SQL_TYPE_SIZE = "sql:type/size";
	
	/**
	 * Returns the first column in array order whose name matches ignoring case. A null name or no
	 * match gives null.
	 */
	public static final Column findColumn(String columnName, Column[] columns) {
		if(columnName == null) return null;
		for(int i = 0; i < columns.length; i++) {
			if(columns[i].getColumnName().equalsIgnoreCase(columnName)) {
				return columns[i];
			}
		}
		return null;
	}

	private String	columnName;

	private String	 tableName;

	private Table	table;

	public Table getTable() { return table; }
	
	void setTable(Table t) { table = t; }

	public String getColumnName() { return columnName; }

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getTableName() {
		// Once a table is linked, the tableName stored by setTableName is ignored.
		return (table != null) ? table.getTableName() : tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

}
