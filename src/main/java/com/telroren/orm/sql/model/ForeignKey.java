/*
 * Holds one column of a foreign key as DatabaseMetaData.getImportedKeys reports it: the local
 * column, the referenced table, column and primary-key name, and the column's position in the key.
 * A multi-column key becomes several objects that carry the same FK_NAME.
 */
package com.telroren.orm.sql.model;

public class ForeignKey {
	
	private String	 columnName;

	private String	 foreignKeyName;

	private String	 importedKeyName;

	private String	 importedColumnName;

	private String	 importedTableName;

	/**
	 * From KEY_SEQ, the 1-based position of this column within the key.
	 */
	private int	   foreignKeySequence;

	private Table	table;

	public Table getTable() { return table; }
	
	/**
	 * Set only by Table.addForeignKey, which links the key to its owning table.
	 */
	void setTable(Table t) { table = t; }

	public String getColumnName() { return columnName; }

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getForeignKeyName() {
		return foreignKeyName;
	}

	public void setForeignKeyName(String foreignKeyName) {
		this.foreignKeyName = foreignKeyName;
	}

	public int getForeignKeySequence() {
		return foreignKeySequence;
	}

	public void setForeignKeySequence(int foreignKeySequence) {
		this.foreignKeySequence = foreignKeySequence;
	}

	public String getImportedColumnName() {
		return importedColumnName;
	}

	public void setImportedColumnName(String importedColumnName) {
		this.importedColumnName = importedColumnName;
	}

	public String getImportedKeyName() {
		return importedKeyName;
	}

	public void setImportedKeyName(String importedKeyName) {
		this.importedKeyName = importedKeyName;
	}

	public String getImportedTableName() {
		return importedTableName;
	}

	public void setImportedTableName(String importedTableName) {
		this.importedTableName = importedTableName;
	}

}
