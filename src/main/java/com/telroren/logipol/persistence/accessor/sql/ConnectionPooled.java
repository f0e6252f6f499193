/*
 * Wraps a JDBC connection for the pool, adding a lease flag, a per-connection event log and
 * statement creation chosen by database vendor. The pool calls lease when handing the connection
 * out and expireLease when it comes back. close hands the connection to the owner's
 * returnConnection, and the JDBC connection is shut only by realClose. createStatement() and
 * prepareStatement(String) go through the ConnectionStrategy picked in the constructor.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.orm.sql.ConnectionProxy;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ConnectionPooled extends ConnectionProxy implements IConnectionInfo {
          
  private ConnectionPool owner;
  private boolean inuse;  
  
  private ConnectionStrategy strategy;
  
  /**
   * The only constructor overwrites this with its argument.
   */
  EventLogger eventHolder = new EventLogger(true);

ConnectionPooled(Connection proxied,ConnectionPool owner,EventLogger eventHolder) {
    super(proxied);

    this.owner = owner;
    this.inuse = false;
    this.eventHolder = eventHolder;
    
    int vendor = DbToolkit.getDatabaseVendor(proxied);
    
    
  // The vendor codes come from DbToolkit; MySQL gets forward-only, read-only statements with a
  // fetch size of Integer.MIN_VALUE, and Oracle uses a fetch size of 0.
  if (vendor == DbToolkit.DATABASE_MYSQL) {
	  
		strategy = new ConnectionStrategy() {
			public Statement createStatement() throws SQLException {
				// Goes through this proxy's two-argument overload, whereas the default strategy
				// calls delegate directly.
				Statement stmt = ConnectionPooled.this.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				stmt.setFetchSize(Integer.MIN_VALUE);
				return stmt;
			}
			PreparedStatement prepareStatement(String statement) throws SQLException {
				PreparedStatement pstmt = ConnectionPooled.this.prepareStatement(statement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				pstmt.setFetchSize(Integer.MIN_VALUE);
				return pstmt;
			}
		};
	} else if (vendor == DbToolkit.DATABASE_ORACLE) {
	 
		strategy = new ConnectionStrategy() {
			public Statement createStatement() throws SQLException {
				Statement stmt = ConnectionPooled.this.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				stmt.setFetchSize(0);
				return stmt;
			}
			PreparedStatement prepareStatement(String statement) throws SQLException {
				PreparedStatement pstmt = ConnectionPooled.this.prepareStatement(statement, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				pstmt.setFetchSize(0);
				return pstmt;
			}
		};
	} else {
		// Other vendors get the base strategy, which calls delegate's plain methods.
		strategy = new ConnectionStrategy();
	}
	addEvent(ConnectionEvent.CREATION);
}
public void setEventLogged(boolean eventLogged){
  eventHolder.setEventLogged(eventLogged);
}
protected synchronized void addEvent(int eventType){
  eventHolder.addEvent(new ConnectionEvent(this,eventType));
}
public synchronized ConnectionEvent[] events() {
  return eventHolder.events();
}
public synchronized void resetEvents()
{
	eventHolder.resetEvents();
}

public String getID() {
    return "CNX@" + countID;
}
public boolean isActive() {
    return inuse;
}
public boolean isIdle() {
    
	return !isActive();
}
public boolean isEventLogged(){
  return eventHolder.isEventLogged();
}
/**
 * Claims the connection under the lock: it returns false if already in use, which getConnection
 * treats as a reason to discard it; otherwise it marks the connection used, calls touch and logs
 * ACTIVATION.
 */
synchronized boolean lease() {
    if (inuse) {
        return false;
    } else {
        inuse = true;
        touch();
        addEvent(ConnectionEvent.ACTIVATION);
        return true;
    }
}
/**
 * Any exception while fetching metadata on the raw connection counts as failure; unlike
 * ConnectionPool.isValid, no query is run.
 */
boolean validate() {
    try {
        delegate.getMetaData();

        return true;
    } catch (Exception e) {
        return false;
    }
}
boolean inUse() {
    return inuse;
}
protected synchronized void expireLease() {
	inuse = false;
	touch();
	addEvent(ConnectionEvent.RELEASE);
}
public String toString() {
    return "ConnectionProxy@" + countID + ", inUse=" + inuse;
}
  /**
   * Clearing delegate after closing makes a second call only log DISPOSED again.
   */
  protected void realClose() throws SQLException{
  	addEvent(ConnectionEvent.DISPOSED);
    if (delegate == null) {
      return;
    }
    if (!delegate.isClosed()) {
      delegate.close();
    }
    delegate = null;
    
  }
  /**
   * With an owner, the connection goes back to the pool, which may keep it open for reuse; without
   * one, it is closed for real.
   */
  public void close() throws SQLException {
	  addEvent(ConnectionEvent.CLOSED);
      if (owner != null) {
        owner.returnConnection(this);
      } else {
        realClose();
      }
    }

    public Statement createStatement() throws SQLException {    
      return strategy.createStatement();
    }
    
    public PreparedStatement prepareStatement(String sql) throws SQLException {
	    return strategy.prepareStatement(sql);
    }
/**
 * Base strategy, used for vendors other than the two handled in the constructor; the vendor
 * variants override both methods.
 */
class ConnectionStrategy {
  public Statement createStatement() throws SQLException {
    return delegate.createStatement();
  }
  PreparedStatement prepareStatement(String sql) throws SQLException{
  	return delegate.prepareStatement(sql);
  }
}

}
