// Stand-in for the maker's Access JDBC driver (com.telroren.database.jdbc.access.Driver): it takes
// the URLs "jdbc:telroren:access:...;DBQ=<file .mdb>" and hands the connection on to UCanAccess.
package com.telroren.database.jdbc.access;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import net.ucanaccess.jdbc.UcanaccessDriver;

public class Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:telroren:access:";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	/**
	 * The database file is the value of DBQ, up to the next ';' or the end of the URL.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		int pos = url.indexOf("DBQ=");
		if (pos < 0) {
			throw new SQLException("DBQ absent de l'URL " + url);
		}
		String file = url.substring(pos + 4);
		int end = file.indexOf(';');
		if (end >= 0) {
			file = file.substring(0, end);
		}
		return new UcanaccessDriver().connect("jdbc:ucanaccess://" + file.trim(), info);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
