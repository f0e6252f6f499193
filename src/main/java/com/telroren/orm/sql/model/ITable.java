/*
 * Read-only view of a table: its name, its virtual flag, its parameters, and column lookup by
 * index or by name.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.IParametrizable;

public interface ITable extends IParametrizable {
	String getTableName();

	boolean isVirtual();

	int getColumnCount();

	IColumn getColumnAt(int i);

	IColumn findColumn(String cn);
}
