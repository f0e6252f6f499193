/*
 * Stand-in for the GIS engine's database registry (com.atthis.database.DatabaseWrapper), which has no
 * copy here. A database is registered under its name (property "database") with its JDBC driver, URL
 * ("connectString"), user and password; getConnection opens a new connection to it.
 */
package com.atthis.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DatabaseWrapper {

	private static final Map DATABASES = new HashMap();

	public static synchronized void addDatabase(Properties p) throws Exception {
		String name = p.getProperty("database");
		String driver = p.getProperty("driver");
		if (driver != null && driver.length() > 0) {
			Class.forName(driver);
		}
		Properties db = new Properties();
		db.setProperty("connectString", p.getProperty("connectString"));
		if (p.getProperty("user") != null) {
			db.setProperty("user", p.getProperty("user"));
		}
		if (p.getProperty("password") != null) {
			db.setProperty("password", p.getProperty("password"));
		}
		DATABASES.put(name, db);
	}

	public static Connection getConnection(String name) throws SQLException {
		Properties db;
		synchronized (DatabaseWrapper.class) {
			db = (Properties) DATABASES.get(name);
		}
		if (db == null) {
			throw new SQLException("Unknown database: " + name);
		}
		Properties info = new Properties();
		if (db.getProperty("user") != null) {
			info.setProperty("user", db.getProperty("user"));
		}
		if (db.getProperty("password") != null) {
			info.setProperty("password", db.getProperty("password"));
		}
		return DriverManager.getConnection(db.getProperty("connectString"), info);
	}
}
