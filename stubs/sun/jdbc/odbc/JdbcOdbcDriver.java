// Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), gone from the JDK, and for the
// ODBC Paradox driver it reached (the tables of the accounting program WinAF, one folder). It takes
// the URLs "jdbc:odbc:...;Dbq=<folder>;..." and hands the connection on to the HSQLDB file database
// "odbc" in that folder. Like the unprotected Paradox tables, the user and password are not checked.
package sun.jdbc.odbc;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JdbcOdbcDriver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:odbc:";
	private static final Pattern DBQ = Pattern.compile("(?i)(?:^|;)\\s*DBQ=([^;]*)");

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Matcher dbq = DBQ.matcher(url.substring(PREFIX.length()));
		// A URL without Dbq, such as a bare data source name, fails here; the real bridge accepts
		// data source names.
		if (!dbq.find()) {
			throw new SQLException("Dbq absent de l'URL " + url);
		}
		File database = new File(dbq.group(1).trim(), "odbc");
		return DriverManager.getConnection("jdbc:hsqldb:file:" + database.getAbsolutePath(), "SA", "");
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
