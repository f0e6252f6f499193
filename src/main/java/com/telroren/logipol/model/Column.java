/*
 * Describes a table column as an ORM field keyed by table and column name, with its data type, a
 * primary-key flag and an optional text length limit.
 */
package com.telroren.logipol.model;

import com.telroren.orm.schema.Field;
import com.telroren.orm.schema.facet.MaxLengthFacet;

public class Column extends Field {
	DataType type;
	boolean isPrimaryKey;
	/**
	 * -1 means no limit; any value from 0 up counts as a limit for hasTextLimit.
	 */
	int textLimit = -1;
    
	public Column(String columnName, String tableName, DataType columnType, boolean isPrimaryKey) {
		super(tableName, columnName);
		type = columnType;
		this.isPrimaryKey = isPrimaryKey;		
	}
	
	public boolean hasTextLimit() {
		return textLimit > -1;
	}
	public int getTextLimit() {
		return textLimit;
	}

    public Column setTextLimit(int max) {
        textLimit = max;
        // Also registers a max-length facet carrying the error message, and returns this so calls
        // can be chained.
        addFacet(new MaxLengthFacet(max, "Valeur trop grande"));
        return this;
    }
	
	public boolean isPrimaryKey() {
		return isPrimaryKey;
	}

	public DataType getColumnType() {
		return type;
	}
	/**
	 * The constructor passed the table as the domain object id and the column as the field id, and
	 * these casts read them back.
	 */
	public String getColumnName() {
		return (String) getFieldId();
	}	
	
	public String getTableName() {
		return (String) getDomainObjectId();
	}
	public DataType getType() {
		return type;
	}
}
