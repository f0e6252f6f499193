/*
 * Wraps a JDBC connection and forwards each Connection call to a replaceable delegate. Most
 * forwarding methods catch SQLException and rethrow through onError. Statements from
 * createStatement and prepareStatement pass through the createStatement and
 * createPreparedStatement hooks before reaching the caller, so subclasses have one place to react
 * to failures or wrap statements. setDelegate swaps the target, which is how a pooled wrapper
 * detaches from its real connection on close. Each instance takes a sequence number from a shared
 * static counter, shown in toString.
 */
package com.telroren.orm.sql;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class ConnectionProxy implements Connection {

	/**
	 * Next id to hand out, shared by all instances; as an int it wraps to a negative value after
	 * Integer.MAX_VALUE creations.
	 */
	private static int COUNT;

	static {
		COUNT = 0;
	}

	/**
	 * Synchronized on the class so two proxies built at once on different threads never get the
	 * same id; returns the value before incrementing, so the first proxy gets 0.
	 */
	private static synchronized int generate() {
		return COUNT++;
	}

	/**
	 * Target of every forwarded call; protected so subclasses can read it directly, and
	 * replaceable, so it may be a real connection, another proxy or a ConnectionInvalid.
	 */
	protected Connection delegate;
	/**
	 * Milliseconds since the epoch, set only by touch; getLastUse returns 0 until touch has been
	 * called.
	 */
	private long timestamp;
	protected int countID;

	/**
	 * Starts out wrapping a ConnectionInvalid that captured the creating stack, so calls fail with
	 * "Invalid connection state" until setDelegate supplies a real connection.
	 */
	public ConnectionProxy() {
		this(new ConnectionInvalid("Invalid connection state"));
	}

	public ConnectionProxy(Connection connection) {
		countID = generate();
		delegate = connection;
	}
	
	/**
	 * Prints the id and then the delegate's own toString, so a ConnectionInvalid delegate adds its
	 * reason and creation stack after text such as ConnectionProxy@3.
	 */
	public String toString(){
		return new StringBuffer().append("ConnectionProxy@").append(countID).append(", ").append(delegate).toString();		
	}

	/**
	 * Forwards without onError, so a failure while closing reaches the caller unchanged;
	 * PooledConnection overrides this to return the connection to the pool.
	 */
	@Override
	public void close() throws SQLException {
		delegate.close();
	}

	/**
	 * Declared to return an exception so callers can write throw onError(e) and the compiler
	 * treats that path as ending; the default rethrows e itself, while an override may throw or
	 * return a different exception for the caller to throw.
	 */
	protected SQLException onError(SQLException e) throws SQLException {
		throw e;
	}

	/**
	 * Hook applied to each Statement the delegate creates before the caller sees it; the default
	 * returns it unchanged.
	 */
	protected Statement createStatement(Statement statement)
			throws SQLException {
		return statement;
	}

	/**
	 * Same hook for PreparedStatement; CallableStatements from prepareCall are returned as the
	 * delegate made them and skip it.
	 */
	protected PreparedStatement createPreparedStatement(
			PreparedStatement statement) throws SQLException {
		return statement;
	}

	protected Connection getDelegate() {
		return delegate;
	}

	/**
	 * Replaces the reference only; the previous delegate is not closed, so the caller stays
	 * responsible for it, as PooledConnection.close is by pooling it.
	 */
	protected void setDelegate(Connection delegate) {
		this.delegate = delegate;
	}

	/**
	 * Retourne l'element le plus interne, le plus interne n'est pas un
	 * connectionProxy
	 */
	public Connection getInnermostConnection() {
		// Follows delegate links through any number of nested proxies, so for a proxy around a
		// proxy around connection C the result is C; if the chain ends in a ConnectionInvalid,
		// that is returned.
		Connection result = delegate;

		while (result instanceof ConnectionProxy) {
			result = ((ConnectionProxy) result).delegate;
		}

		return result;
	}

	public void clearWarnings() throws SQLException {
		try {
			delegate.clearWarnings();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void commit() throws SQLException {
		try {
			delegate.commit();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public Statement createStatement() throws SQLException {
		try {
			// The delegate's statement goes through the hook first; an SQLException from either
			// the delegate or the hook is caught and sent to onError.
			return createStatement(delegate.createStatement());
		} catch (SQLException e) {
			throw onError(e);
		}

	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		try {
			return createStatement(delegate.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability));
		} catch (SQLException e) {
			throw onError(e);
		}

	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		try {
			return createStatement(delegate.createStatement(resultSetType, resultSetConcurrency));
		} catch (SQLException e) {
			throw onError(e);
		}

	}

	public boolean getAutoCommit() throws SQLException {
		try {
			return delegate.getAutoCommit();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public String getCatalog() throws SQLException {
		try {
			return delegate.getCatalog();
		} catch (SQLException e) {
			throw onError(e);
		}
	}


	public int getHoldability() throws SQLException {
		try {
			return delegate.getHoldability();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		try {
			return delegate.getMetaData();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public int getTransactionIsolation() throws SQLException {
		try {
			return delegate.getTransactionIsolation();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public Map getTypeMap() throws SQLException {
		try {
			return delegate.getTypeMap();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public SQLWarning getWarnings() throws SQLException {
		try {
			return delegate.getWarnings();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public boolean isClosed() throws SQLException {
		try {
			return delegate.isClosed();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public boolean isReadOnly() throws SQLException {
		try {
			return delegate.isReadOnly();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public String nativeSQL(String sql) throws SQLException {
		try {
			return delegate.nativeSQL(sql);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		try {
			return delegate.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		try {
			return delegate.prepareCall(sql, resultSetType, resultSetConcurrency);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		try {
			return delegate.prepareCall(sql);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql, resultSetType, resultSetConcurrency,
					resultSetHoldability));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql, resultSetType, resultSetConcurrency));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql, autoGeneratedKeys));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql, columnIndexes));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql, columnNames));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		try {
			return createPreparedStatement(delegate.prepareStatement(sql));
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		try {
			delegate.releaseSavepoint(savepoint);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void rollback() throws SQLException {
		try {
			delegate.rollback();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		try {
			delegate.rollback(savepoint);
		} catch (SQLException e) {
			throw onError(e);
		}
	}


	public void setAutoCommit(boolean autoCommit) throws SQLException {
		try {
			delegate.setAutoCommit(autoCommit);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void setCatalog(String catalog) throws SQLException {
		try {
			delegate.setCatalog(catalog);
		} catch (SQLException e) {
			throw onError(e);
		}
	}


	public void setHoldability(int holdability) throws SQLException {
		try {
			delegate.setHoldability(holdability);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		try {
			delegate.setReadOnly(readOnly);
		} catch (SQLException e) {
			throw onError(e);
		}
	}


	public Savepoint setSavepoint() throws SQLException {
		try {
			return delegate.setSavepoint();
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		try {
			return delegate.setSavepoint(name);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void setTransactionIsolation(int level) throws SQLException {
		try {
			delegate.setTransactionIsolation(level);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public void setTypeMap(Map map) throws SQLException {
		try {
			delegate.setTypeMap(map);
		} catch (SQLException e) {
			throw onError(e);
		}
	}

	public long getLastUse() {
		return timestamp;
	}

	protected void touch() {
		timestamp = System.currentTimeMillis();
	}

	/**
	 * From here on the calls forward with no try block, so their failures bypass onError and a
	 * subclass's handling applies only to the methods above.
	 */
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		return delegate.createArrayOf(typeName, elements);
	}

	public Blob createBlob() throws SQLException {
		return delegate.createBlob();
	}

	public Clob createClob() throws SQLException {
		return delegate.createClob();
	}

	public NClob createNClob() throws SQLException {
		return delegate.createNClob();
	}

	public SQLXML createSQLXML() throws SQLException {
		return delegate.createSQLXML();
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		return delegate.createStruct(typeName, attributes);
	}

	public Properties getClientInfo() throws SQLException {
		return delegate.getClientInfo();
	}

	public String getClientInfo(String name) throws SQLException {
		return delegate.getClientInfo(name);
	}

	public boolean isValid(int timeout) throws SQLException {
		return delegate.isValid(timeout);
	}

	public boolean isWrapperFor(Class iface) throws SQLException {
		return delegate.isWrapperFor(iface);
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		delegate.setClientInfo(properties);
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		delegate.setClientInfo(name, value);
	}

	public Object unwrap(Class iface) throws SQLException {
		return delegate.unwrap(iface);
	}

	public void setSchema(String schema) throws SQLException {
		delegate.setSchema(schema);
	}

	public String getSchema() throws SQLException {
		return delegate.getSchema();
	}

	public void abort(Executor executor) throws SQLException {
		delegate.abort(executor);
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		delegate.setNetworkTimeout(executor, milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		return delegate.getNetworkTimeout();
	}
}
