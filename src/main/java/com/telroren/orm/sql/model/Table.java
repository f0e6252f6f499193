/*
 * Models a real, non-virtual table: a name, inherited parameters for type and remarks, and ordered
 * lists of columns, primary-key columns and foreign-key columns. Each add method links the item
 * back to this table before storing it, so getTable and Column.getTableName resolve through it.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.OrmUtil;
import com.telroren.orm.util.Parametrizable;

import java.util.ArrayList;
import java.util.List;

public class Table extends Parametrizable implements ITable {
	public static final String SQL_TABLE_TYPE = "sql:table/type";

	public static final String SQL_TABLE_REMARKS = "sql:table/remarks";

	private String		   tableName;

	private List			 columns = new ArrayList();

	private List			 primaryKeys = new ArrayList();

	private List			 foreignKeys = new ArrayList();

	/**
	 * Returns the first column whose name matches by OrmUtil.equals, or null for a null name or no
	 * match.
	 */
	public IColumn findColumn(String cn) {
		if(cn == null) return null;
		for(int i = 0; i < columns.size(); i++) {
			IColumn column = (IColumn)columns.get(i);
			if(OrmUtil.equals(cn, column.getColumnName())) return column;
		}
		return null;
	}

	public IColumn getColumnAt(int i) { return (IColumn)columns.get(i); }

	public int getColumnCount() { return columns.size(); }

	public String getTableName() { return tableName; }

	public boolean isVirtual() { return false; }

	public void setTableName(String v) { tableName = v; }

	/**
	 * Linking first means Column.getTableName reports this table's name from now on.
	 */
	public void addColumn(Column c) {
		c.setTable(this);
		columns.add(c);
	}

	public void addPrimaryKey(PrimaryKey k) {
		k.setTable(this);
		primaryKeys.add(k);
	}

	public void addForeignKey(ForeignKey k) {
		k.setTable(this);
		foreignKeys.add(k);
	}

	public PrimaryKey[] findPrimaryKeyInvolving(Column c) {
		return new PrimaryKey[0];
	}

	public ForeignKey[] findForeignKeyInvolving(Column c) {
		return new ForeignKey[0];
	}
}
