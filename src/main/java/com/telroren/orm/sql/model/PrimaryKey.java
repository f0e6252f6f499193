package com.telroren.orm.sql.model;

/**
 * One column of a primary key. With several columns there is one entry per column, and the
 * sequence number orders them.
 */
public class PrimaryKey {

	private String	 columnName;

	private String	 primaryKeyName;

	/**
	 * Stays 0 until setPrimaryKeySequence is called; no valid one-based position uses 0.
	 */
	private int	   primaryKeySequence;

	/**
	 * Owning table. It is null until setTable is called from within this package.
	 */
	private Table	table;

	public Table getTable() { return table; }

	/**
	 * Package-private so that only Table.addPrimaryKey sets the owner.
	 */
	void setTable(Table t) { table = t; }

	public String getColumnName() { return columnName; }

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getPrimaryKeyName() {
		return primaryKeyName;
	}

	public void setPrimaryKeyName(String primaryKeyName) {
		this.primaryKeyName = primaryKeyName;
	}

	/**
	 * One-based position of this column in a multi-column key, copied from KEY_SEQ.
	 */
	public int getPrimaryKeySequence() {
		return primaryKeySequence;
	}

	public void setPrimaryKeySequence(int primaryKeySequence) {
		this.primaryKeySequence = primaryKeySequence;
	}

}
