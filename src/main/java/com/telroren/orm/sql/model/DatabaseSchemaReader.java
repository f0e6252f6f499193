/*
 * Builds a Database model from a live JDBC connection's metadata. readDatabase lists the tables in
 * the connection's catalog and the given schema. For each table it then calls readPrimaryKeys,
 * readForeignKeys and readColumns, and each of these runs one DatabaseMetaData query and copies
 * its rows into model objects. A key read that fails is logged and then skipped for the remaining
 * tables, while a failing column read ends the whole read.
 */
package com.telroren.orm.sql.model;

import com.telroren.orm.util.Parameter;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseSchemaReader {
	/**
	 * Set by readDatabase to the database it is building; each call replaces it.
	 */
	Database database;

	/**
	 * Returns one PrimaryKey per key column of the table, or an empty array when it has none; the
	 * result set is closed whether or not the query fails.
	 */
	public PrimaryKey[] readPrimaryKeys(Connection connection, String schema, String table) throws	SQLException {
		DatabaseMetaData metaData = connection.getMetaData();
		String catalog = connection.getCatalog();
		ResultSet rs = null;
		PrimaryKey[] pks = null;
		try {
			List list = new ArrayList();
			rs = metaData.getPrimaryKeys(catalog, schema, table);
			while(rs.next()) {
				PrimaryKey pk = new PrimaryKey();
				pk.setColumnName(rs.getString("COLUMN_NAME"));
				// KEY_SEQ is the column's 1-based position within a multi-column key.
				pk.setPrimaryKeySequence(rs.getInt("KEY_SEQ"));
				pk.setPrimaryKeyName(rs.getString("PK_NAME"));
				list.add(pk);
			}
			pks = new PrimaryKey[list.size()];
			list.toArray(pks);
			list.clear();
			list = null;
		}
		catch(SQLException e) {
			pks = null;
			// The exception is rethrown so that readDatabase can stop asking for primary keys.
			throw e;
		}
		finally {
			if(rs != null) rs.close();
		}
		return pks;
	}

	public ForeignKey[] readForeignKeys(Connection connection, String schema, String table) throws SQLException {
		DatabaseMetaData metaData = connection.getMetaData();
		String catalog = connection.getCatalog();
		ResultSet rs = null;
		ForeignKey[] fks = null;
		try {
			List list = new ArrayList();
			// Imported keys are this table's foreign keys: each row pairs one local column with
			// the primary-key column it references in PKTABLE_NAME.
			rs = metaData.getImportedKeys(catalog, schema, table);
			while(rs.next()) {
				ForeignKey fk = new ForeignKey();
				fk.setColumnName(rs.getString("FKCOLUMN_NAME"));
				fk.setForeignKeySequence(rs.getInt("KEY_SEQ"));
				fk.setForeignKeyName(rs.getString("FK_NAME"));
				fk.setImportedTableName(rs.getString("PKTABLE_NAME"));
				fk.setImportedColumnName(rs.getString("PKCOLUMN_NAME"));
				fk.setImportedKeyName(rs.getString("PK_NAME"));
				list.add(fk);
			}
			fks = new ForeignKey[list.size()];
			list.toArray(fks);
			list.clear();
			list = null;
		}
		catch(SQLException e) {
			fks = null;
			throw e;
		}
		finally {
			if(rs != null) rs.close();
		}
		return fks;
	}

	public Column[] readColumns(Connection connection, String schema, String table) throws SQLException {
		List list = new ArrayList();
		DatabaseMetaData metaData = connection.getMetaData();
		String catalog = connection.getCatalog();
		ResultSet rs = null;
		Column[] columns = null;
		try {
			// The "%" pattern matches every column of the table.
			rs = metaData.getColumns(catalog, schema, table, "%");
			while(rs.next()) {
				Column column = new Column();
				column.setColumnName(rs.getString("COLUMN_NAME"));
				column.putParameter(new Parameter(Column.SQL_TYPE_CODE, new Integer(rs.getInt("DATA_TYPE"))));
				column.putParameter(new Parameter(Column.SQL_TYPE_NAME, rs.getString("TYPE_NAME")));
				// Only columnNullable (1) counts as nullable; columnNoNulls (0) and
				// columnNullableUnknown (2) both become false.
				column.putParameter(new Parameter(Column.SQL_TYPE_NULLABLE, Boolean.valueOf(rs.getInt("NULLABLE") == 1)));
				column.putParameter(new Parameter(Column.SQL_TYPE_SIZE, new Integer(rs.getInt("COLUMN_SIZE"))));
				list.add(column);
			}
			columns = new Column[list.size()];
			list.toArray(columns);
			list.clear();
			list = null;
		}
		finally {
			if(rs != null) rs.close();
		}
		return columns;
	}

	public Database readDatabase(Connection connection, String schema) throws SQLException {
		String catalog = connection.getCatalog();
		database = new Database();
		database.putParameter(new Parameter(Database.SQL_DATABASE_CATALOG, catalog));
		database.putParameter(new Parameter(Database.SQL_DATABASE_SCHEMA, schema));
		// A null types argument lists objects of every table type, such as views as well as
		// tables.
		ResultSet rs = connection.getMetaData().getTables(catalog, schema, "%", null);
		while(rs.next()) {
			Table table = new Table();
			table.setTableName(rs.getString("TABLE_NAME"));
			table.putParameter(new Parameter(Table.SQL_TABLE_TYPE, rs.getString("TABLE_TYPE")));
			table.putParameter(new Parameter(Table.SQL_TABLE_REMARKS, rs.getString("REMARKS")));
			database.addTable(table);
		}
		rs.close();
		rs = null;
		ITable[] tables = database.getTables();
		// These flags turn off one kind of key read after its first failure, so a driver that
		// rejects the query is not asked again for every table.
		boolean canReadPrimaryKey = true;
		boolean canReadForeignKey = true;
		for(int i = 0; i < tables.length; i++) {
			Table table = (Table)tables[i];
			if(canReadPrimaryKey) {
				try {
					PrimaryKey[] primaryKeys = readPrimaryKeys(connection, schema, table.getTableName());
					for(int j = 0; j < primaryKeys.length; j++) {
						table.addPrimaryKey(primaryKeys[j]);
					}
				}
				catch(SQLException e) {
					// Example: with tables A and B, if A's primary-key query fails, neither A nor
					// B gets primary keys, but both still get foreign keys and columns.
					canReadPrimaryKey = false;
					e.printStackTrace();
				}
			}
			if(canReadForeignKey) {
				try {
					ForeignKey[] foreignKeys = readForeignKeys(connection, schema, table.getTableName());
					for(int j = 0; j < foreignKeys.length; j++) {
						table.addForeignKey(foreignKeys[j]);
					}
				}
				catch(SQLException e) {
					canReadForeignKey = false;
					e.printStackTrace();
				}
			}
			// Column read errors are not caught, so they end readDatabase and no Database is
			// returned.
			Column[] columns = readColumns(connection, schema, table.getTableName());
			for(int j = 0; j < columns.length; j++) {
				table.addColumn(columns[j]);
			}
		}
		return database;
	}
}
