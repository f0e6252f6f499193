package com.telroren.orm.sql.model;

/**
 * The Database interface corresponds to an SQL database with its tables.
 * 
 */
public interface IDatabase {
	/**
	 * Tables in the order they were added; getTableAt uses the same order.
	 */
	ITable[] getTables();

	int getTableCount();

	ITable getTableAt(int i);

	ITable findTable(String tableName);
}
