/*
 * Holds the tables read from one catalog and schema in the order they were added.
 * DatabaseSchemaReader.readDatabase stores the catalog and schema themselves as sql:db parameters.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.OrmUtil;
import com.telroren.orm.util.Parametrizable;

import java.util.ArrayList;
import java.util.List;

public class Database extends Parametrizable implements IDatabase {
	public static final String SQL_DATABASE_CATALOG = "sql:db/catalog";

	public static final String SQL_DATABASE_SCHEMA = "sql:db/schema";

	private List tables = new ArrayList();

	public void addTable(Table item) { tables.add(item); }

	/**
	 * Copies into a new array on each call, so writing into the returned array does not change the
	 * list.
	 */
	public ITable[] getTables() { return (ITable[])tables.toArray(new ITable[tables.size()]); }

	/**
	 * Returns the first table whose name matches by OrmUtil.equalsIgnoreCase, or null for a null
	 * name or no match.
	 */
	public ITable findTable(String name) {
		if(name == null) return null;
		for(int i = 0; i < tables.size(); i++) {
			ITable item = (ITable)tables.get(i);
			if(OrmUtil.equalsIgnoreCase(name, item.getTableName())) return item;
		}
		return null;
	}

	public ITable getTableAt(int index) {
		return (ITable)tables.get(index);
	}

	public int getTableCount() {
		return tables.size();
	}
}
