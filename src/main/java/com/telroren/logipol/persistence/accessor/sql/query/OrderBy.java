/*
 * Pairs a column with an integer mode. SelectQuery uses it for both order by and group by lists,
 * and only mode 1 counts as ascending.
 */
package com.telroren.logipol.persistence.accessor.sql.query;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.query.IOrder;

public class OrderBy implements IOrder
{
	Column column;
	int mode;
	
	public OrderBy(int mode, Column column)
	{
		super();
		this.mode = mode;
		this.column = column;
	}

	public boolean isAscending() {
		return (mode == 1);
	}

	public Column getColumn() {
		return column;
	}

	@Override
	public int ordering() {
		return mode;
	}
}
