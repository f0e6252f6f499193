// Stand-in for the maker's Access JDBC driver (com.telroren.database.jdbc.access.Driver): it takes
// the URLs "jdbc:telroren:access:...;DBQ=<file .mdb>" and hands the connection on to UCanAccess.
// In CREATE/ALTER TABLE, the Jet names of the OLE object type that UCanAccess does not know (IMAGE,
// LONGBINARY, GENERAL, OLEOBJECT) are handed on as OLE; updatable cursors are kept updatable on
// ordered selects and stay open after updateRow, as with the Jet driver.
package com.telroren.database.jdbc.access;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.ucanaccess.jdbc.UcanaccessDriver;

public class Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:telroren:access:";

	private static final Pattern TABLE_DDL = Pattern.compile("(?is)\\s*(create|alter)\\s+table\\b.*");

	/** The OLE object type under one of its Jet names, at the end of a column definition. */
	private static final Pattern OLE_TYPE = Pattern.compile(
			"(?i)\\b(image|longbinary|general|oleobject)(?=\\s*(,|\\)|$|not\\b|null\\b|default\\b))");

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
	 * The database file is the value of DBQ, up to the next ';' or the end of the URL; what follows
	 * it (UCanAccess options, such as newdatabaseversion=V2003 that makes a missing file) is handed on.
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
		String options = "";
		int end = file.indexOf(';');
		if (end >= 0) {
			options = file.substring(end);
			file = file.substring(0, end);
		}
		Connection connection = new UcanaccessDriver().connect("jdbc:ucanaccess://" + file.trim() + options, info);
		return connection == null ? null : (Connection) jet(connection, Connection.class, false, connection);
	}

	/**
	 * The connection, statement or result set, wrapped: calls taking SQL (prepare..., execute...,
	 * addBatch) get table DDL with the Jet types translated, and the statements and updatable
	 * result sets it gives are wrapped the same way.
	 */
	static Object jet(Object target, Class type, boolean updatable, Connection connection) {
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class[] { type }, new Jet(target, updatable, connection));
	}

	static class Jet implements InvocationHandler {

		final Object target;

		/** Statement asked for an updatable cursor, or such a cursor. */
		final boolean updatable;

		/** The UCanAccess connection the target comes from. */
		final Connection connection;

		/** Changed columns of the current row of an updatable cursor, by name. */
		final Map changes = new LinkedHashMap();

		Jet(Object target, boolean updatable, Connection connection) {
			this.target = target;
			this.updatable = updatable;
			this.connection = connection;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			String name = method.getName();
			if (name.equals("equals") && args.length == 1) {
				return Boolean.valueOf(proxy == args[0]);
			}
			// UCanAccess gives no updatable cursor on an ordered select and closes the cursor on
			// updateRow: the cursor is read, and the changes of a row are written by its key.
			if (updatable && target instanceof ResultSet) {
				ResultSet rs = (ResultSet) target;
				if (name.equals("getConcurrency")) {
					return Integer.valueOf(ResultSet.CONCUR_UPDATABLE);
				} else if (name.equals("cancelRowUpdates")) {
					changes.clear();
					return null;
				} else if (name.equals("updateRow")) {
					updateRow(rs);
					return null;
				} else if (name.startsWith("update") && args.length == 2) {
					changes.put(args[0] instanceof Integer ? rs.getMetaData().getColumnName(((Integer) args[0]).intValue()) : args[0], args[1]);
					return null;
				}
			}
			boolean updatableCursor = false;
			if (name.startsWith("prepare") && args != null && args.length == 3
					&& Integer.valueOf(ResultSet.CONCUR_UPDATABLE).equals(args[2])) {
				args[2] = Integer.valueOf(ResultSet.CONCUR_READ_ONLY);
				updatableCursor = true;
			}
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))
					&& TABLE_DDL.matcher((String) args[0]).matches()) {
				args[0] = OLE_TYPE.matcher((String) args[0]).replaceAll("OLE");
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			if (result instanceof ResultSet && updatable) {
				return jet(result, ResultSet.class, true, connection);
			} else if (result instanceof PreparedStatement) {
				return updatableCursor ? jet(result, PreparedStatement.class, true, connection) : result;
			} else if (result instanceof Statement) {
				return jet(result, Statement.class, false, connection);
			}
			return result;
		}

		/** UPDATE of the changed columns of the cursor's table, on the key of the current row. */
		void updateRow(ResultSet rs) throws SQLException {
			if (changes.isEmpty()) {
				return;
			}
			String table = rs.getMetaData().getTableName(1);
			List keys = new ArrayList();
			ResultSet pk = connection.getMetaData().getPrimaryKeys(null, null, table);
			while (pk.next()) {
				keys.add(pk.getString("COLUMN_NAME"));
			}
			pk.close();
			if (keys.isEmpty()) {
				throw new SQLException("Pas de clé sur la table " + table);
			}
			StringBuffer sql = new StringBuffer("UPDATE " + table + " SET ");
			for (Iterator i = changes.keySet().iterator(); i.hasNext();) {
				sql.append(i.next()).append(" = ?").append(i.hasNext() ? ", " : " WHERE ");
			}
			for (int i = 0; i < keys.size(); i++) {
				sql.append(i > 0 ? " AND " : "").append(keys.get(i)).append(" = ?");
			}
			PreparedStatement ps = connection.prepareStatement(sql.toString());
			try {
				int n = 1;
				for (Iterator i = changes.values().iterator(); i.hasNext();) {
					ps.setObject(n++, i.next());
				}
				for (int i = 0; i < keys.size(); i++) {
					ps.setObject(n++, rs.getObject((String) keys.get(i)));
				}
				ps.executeUpdate();
			} finally {
				ps.close();
			}
			changes.clear();
		}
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
