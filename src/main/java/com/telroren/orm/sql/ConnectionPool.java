/*
 * Pools JDBC connections taken from another IConnectionProvider. getConnection reuses the
 * connection that has been idle longest, or asks the provider for a new one, and hands it out
 * inside a PooledConnection whose close returns it to the idle list instead of closing it.
 */
package com.telroren.orm.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class ConnectionPool implements IConnectionProvider {
	private IConnectionProvider provider;
	/**
	 * -1 means no limit; otherwise a connection returned while this many are idle is closed, so
	 * with a limit of 2 and 2 idle, the third one returned is closed.
	 */
	private int maximumPooledConnection = -1;
	private List pooledConnection;
	
	public ConnectionPool(IConnectionProvider provider) {
		this.provider = provider;
		pooledConnection = new LinkedList();
	}

	@Override
	public Connection getConnection() throws SQLException {
		Connection result = null;
		synchronized (pooledConnection) {
			if( pooledConnection.size()>0){
				result = (Connection) pooledConnection.remove(0);
			}			
		}
	
		if( result == null){
			result = provider.getConnection();
		}
		
		return new PooledConnection(result);
	}

	protected List getPooledConnections() {
		return pooledConnection;
	}

	private void putConnection(Connection connection) throws SQLException {
		if (maximumPooledConnection != -1 && pooledConnection.size() >= maximumPooledConnection) {
			connection.close();
		} else {
			synchronized (pooledConnection) {
				pooledConnection.add(connection);
			}
		}
	}

	class PooledConnection extends ConnectionProxy {

		public PooledConnection(Connection connection) {
			super(connection);
		}

		public void close() throws SQLException {
			Connection innermost = getDelegate();
			// already closed: the real connection is back in the pool
			if (innermost instanceof ConnectionInvalid) {
				return;
			}
			// Swapped in before putConnection so this wrapper fails with "Connection closed" even
			// if putConnection throws, and never reaches a connection another caller has since
			// taken.
			setDelegate(new ConnectionInvalid("Connection closed",true));
			putConnection(innermost);
		}
	}

}
