/*
 * Read-only view of a column: its name, its owning table's name and its parameters.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.IParametrizable;

public interface IColumn extends IParametrizable {
	String getColumnName();
	
	String getTableName();
}
