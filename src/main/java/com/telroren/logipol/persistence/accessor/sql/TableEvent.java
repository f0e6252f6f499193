/*
 * Value object for a table change: a kind code (INSERT 1, UPDATE 2, DELETE 3), the table name and
 * optional data that defaults to null.
 */
package com.telroren.logipol.persistence.accessor.sql;

public class TableEvent
{
	public static int INSERT = 1;
	public static int UPDATE = 2;
	public static int DELETE = 3;

	protected int eventType;
	protected String tableName;
	protected Object data;
	
	public TableEvent(int eventType,String tableName)
	{
		this(eventType,tableName,null);
	}

	public TableEvent(int eventType,String tableName, Object data)
	{
		this.eventType = eventType;
		this.tableName = tableName;
		this.data = data;
	}

	/**
	 * The getters are protected, so only subclasses and classes in this package can read them.
	 */
	protected Object getData()
	{
		return data;
	}

	protected int getEventType()
	{
		return eventType;
	}

	protected String getTableName()
	{
		return tableName;
	}

}
