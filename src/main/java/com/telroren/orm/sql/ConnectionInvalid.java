/*
 * Stands in for a JDBC connection that must not be used: nearly every Connection method throws an
 * SQLException carrying the reason given at construction. On request, the constructor also
 * captures an exception at the point of creation, and toString appends its stack trace. A failure
 * can then be traced both to where the connection was invalidated and to where it was used.
 * ConnectionProxy uses one as its default delegate, and PooledConnection swaps one in on close so
 * the closed wrapper can no longer reach the real connection.
 */
package com.telroren.orm.sql;

import com.telroren.orm.util.OrmUtil;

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

public class ConnectionInvalid implements Connection {

	/**
	 * Exception created in the constructor only to record the stack at construction time; null
	 * when stackTrace is false, in which case toString prints no trace.
	 */
	private Throwable closerStack;
	/**
	 * Message for each exception built by defaultException and shown in toString; if a caller
	 * passes null, exceptions carry a null message and toString prints "reason :null".
	 */
	private String reason;

	/**
	 * Defaults to the message "Invalid connection" with the stack captured.
	 */
	public ConnectionInvalid() {
		this(true);
	}

	public ConnectionInvalid(boolean stackTrace) {
		this("Invalid connection", stackTrace);
	}

	public ConnectionInvalid(String reason) {
		this(reason, true);
	}

	/**
	 * Creating the Exception here fills its stack trace with the constructor's callers, so
	 * toString later shows who made this connection invalid, for example PooledConnection.close,
	 * rather than who tried to use it.
	 */
	public ConnectionInvalid(String reason, boolean stackTrace) {
		if (stackTrace) {
			closerStack = new Exception(reason);
		}
		this.reason = reason;
	}
	
	/**
	 * With reason "Connection closed" the first line ends in {reason :Connection closed}; only if
	 * a stack was captured does a newline follow, then the output of OrmUtil.stackTraceToString
	 * for that exception.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(super.toString());
		result.append("{");
		result.append("reason :").append(reason);
		result.append("}");
		
		if( closerStack!=null){
			result.append("\n");
			result.append(OrmUtil.stackTraceToString(closerStack));
		}
		
		return result.toString();
	}

	/**
	 * A fresh exception per call, so its own stack trace points at the method invoked on this
	 * connection, while closerStack points at where the connection was created.
	 */
	private SQLException defaultException() {
		return new SQLException(reason);
	}

	@Override
	public void clearWarnings() throws SQLException {
		throw defaultException();

	}

	@Override
	public void close() throws SQLException {
		// Closing fails too; PooledConnection.close checks for this type first and returns, so
		// closing a pooled wrapper twice never reaches this throw.
		throw defaultException();
	}

	@Override
	public void commit() throws SQLException {
		throw defaultException();
	}

	@Override
	public Statement createStatement() throws SQLException {
		throw defaultException();
	}

	@Override
	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw defaultException();
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		throw defaultException();
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		throw defaultException();
	}

	@Override
	public String getCatalog() throws SQLException {
		throw defaultException();
	}

	@Override
	public int getHoldability() throws SQLException {
		throw defaultException();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		throw defaultException();
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		throw defaultException();
	}

	@Override
	public Map getTypeMap() throws SQLException {
		throw defaultException();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		throw defaultException();
	}

	/**
	 * Throws rather than reporting true, so code that probes isClosed before use sees the same
	 * failure as any other call.
	 */
	@Override
	public boolean isClosed() throws SQLException {
		throw defaultException();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		throw defaultException();
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		throw defaultException();
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw defaultException();
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		throw defaultException();
	}

	@Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		throw defaultException();
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {

		throw defaultException();
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		throw defaultException();
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		throw defaultException();

	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		throw defaultException();

	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		throw defaultException();

	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		throw defaultException();
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw defaultException();
	}

	@Override
	public void rollback() throws SQLException {
		throw defaultException();
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		throw defaultException();
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		throw defaultException();
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setTypeMap(Map map) throws SQLException {
		throw defaultException();
	}

	@Override
	public Clob createClob() throws SQLException {
		throw defaultException();
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw defaultException();
	}

	@Override
	public NClob createNClob() throws SQLException {
		throw defaultException();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		throw defaultException();
	}

	/**
	 * Throws instead of returning false, whatever the timeout, since the argument is never read.
	 */
	@Override
	public boolean isValid(int timeout) throws SQLException {
		throw defaultException();
	}

	/**
	 * The interface lets this method declare only SQLClientInfoException, so it throws that type,
	 * built with no message rather than the reason.
	 */
	@Override
	public void setClientInfo(String name, String value)
			throws SQLClientInfoException {
		throw new SQLClientInfoException();
	}

	@Override
	public void setClientInfo(Properties properties)
			throws SQLClientInfoException {
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		throw defaultException();
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		throw defaultException();
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw defaultException();
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw defaultException();
	}

	/**
	 * unwrap and isWrapperFor throw as well, so nothing underneath can be reached through this
	 * object.
	 */
	@Override
	public Object unwrap(Class iface) throws SQLException {
		throw defaultException();
	}

	@Override
	public boolean isWrapperFor(Class iface) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		throw defaultException();
	}

	@Override
	public String getSchema() throws SQLException {
		throw defaultException();
	}

	/**
	 * abort and both network timeout methods throw regardless of the executor or milliseconds
	 * passed.
	 */
	@Override
	public void abort(Executor executor) throws SQLException {
		throw defaultException();
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw defaultException();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		throw defaultException();
	}

}
