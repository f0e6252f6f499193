/*
 * Pools JDBC connections opened through DriverManager from a URL and properties: connections holds
 * every connection the pool opened and has not yet closed, and freeConnections is the idle subset
 * ready for reuse. getConnection leases an idle connection or opens a new Cnx. Closing a Cnx sends
 * it back through returnConnection, which commits pending work and then either parks it as idle or
 * closes it. A ConnectionReaper thread started by the constructor calls reapConnections
 * periodically until dispose. Statements and result sets are wrapped so that any SQL error flags
 * their connection, which returnConnection checks before reuse.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.core.util.IDisposable;
import com.telroren.orm.sql.IDialect;
import com.telroren.orm.sql.PreparedStatementProxy;
import com.telroren.orm.sql.ResultSetProxy;
import com.telroren.orm.sql.StatementProxy;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;


public class ConnectionPool implements IDisposable,IConnectionProvider
{
    private final static boolean DEBUG = false;
    private final static boolean DEBUG_TRACE = false;
    
    private Vector connections; 
    private Vector freeConnections;
    private String url;
    private Properties properties;
      
   /**
    * Milliseconds (5 minutes) a leased connection may go without use before the reaper checks it
    * and closes it if validation fails.
    */
   private long timeout=    5*60*1000;
  
   /**
    * Idle connections unused for longer than 15 minutes are closed by the reaper, and
    * getConnection revalidates them before reuse.
    */
   private long freeTimeout=    15*60*1000;
  
   private ConnectionReaper reaper;
  
   /**
    * Pause between reaper passes (4 minutes), shorter than both timeouts.
    */
   private long reaperTime= 4*60*1000 ;
   
   
   /**
    * Caps the idle connections kept by returnConnection, not the connections opened; getConnection
    * opens a new one whenever none is idle. The default also sets the initial capacity of both
    * vectors.
    */
   private int poolSize = 10;

   private EventLogger eventHolder;
public ConnectionPool(String url, Properties properties,EventLogger eventHolder) {
  super();

  this.url = url;
  this.properties = properties;
  connections = new Vector(poolSize);
  freeConnections = new Vector(poolSize);
  this.eventHolder = eventHolder;
  
  // Starting the reaper here means reaping runs for the pool's whole life, until dispose stops it.
  reaper = new ConnectionReaper();
  reaper.start(); 
}
public boolean isEventLogged(){
  return eventHolder.isEventLogged();
}
/**
 * Pool-side events use "pool:" plus the connection id as their source, unlike the events each
 * connection logs with itself as the source.
 */
protected void addEvent(IConnectionInfo info,int eventType){
	eventHolder.addEvent(new ConnectionEvent("pool:"+info.getID(), eventType));
}
public void setEventLogged(boolean b){
  eventHolder.setEventLogged(b);
}
public ConnectionEvent[] events() {
  return eventHolder.events();
}
public synchronized void resetEvents()
{
	eventHolder.resetEvents();
}

public int getPoolSize() {
  return poolSize;
}

public void setPoolSize(int poolSize){
  this.poolSize = poolSize;
}


public synchronized IConnectionInfo[] getInfos()
{
    IConnectionInfo[] infos = new IConnectionInfo[connections.size()];
    connections.toArray(infos);
	return infos;
}
/**
 * Derived rather than counted: 7 tracked connections with 3 idle give 4 active.
 */
public int getNumActive()
{
	return connections.size() - freeConnections.size();
}


public int getNumIdle()
{
	return freeConnections.size();
}

/**
 * A leased connection is closed only when it is both past timeout and fails validate; an idle one
 * is closed when either is true.
 */
public synchronized void reapConnections()
{
    long srUseCutoff = System.currentTimeMillis() - timeout;
    for (int i = 0; i < connections.size(); i++)
    {
        ConnectionPooled cnx = (ConnectionPooled)connections.get(i);
        if (cnx.inUse())
        {
              if ((srUseCutoff > cnx.getLastUse())
                && (!cnx.validate()))
            {
                closeConnection(cnx);
                // closeConnection removed this element and shifted the next one into index i, so
                // stepping back keeps it from being skipped.
                i--;
            }

        }

    }
    long srFreeCutoff = System.currentTimeMillis() - freeTimeout;
    for (int i = 0; i < freeConnections.size(); i++)
    {
        ConnectionPooled cnx = (ConnectionPooled)freeConnections.get(i);
        if ((!cnx.validate()) || (srFreeCutoff > cnx.getLastUse()))
        {
            closeConnection(cnx);
            i--;
        }

    }
}
/**
 * closeConnections already empties freeConnections, because closeConnection removes each
 * connection from both lists and every idle connection is also in connections;
 * closeFreeConnections then normally finds nothing.
 */
public void dispose()
{
    closeConnections();
    closeFreeConnections();
    connections.clear();
    freeConnections.clear();
    reaper.dispose();
}
public synchronized void closeConnections()
{
    while (connections.size() > 0)
    {
        ConnectionPooled cnx = (ConnectionPooled) connections.remove(0);
        closeConnection(cnx);
    }
}
public synchronized void closeFreeConnections()
{
    while (freeConnections.size() > 0)
    {
        ConnectionPooled cnx = (ConnectionPooled) freeConnections.remove(0);
        closeConnection(cnx);
    }
}
/**
 * Takes idle connections from the head of the list until one is usable: lease must succeed, and
 * one idle past freeTimeout must also pass validate. Rejected ones are closed. If none survives, a
 * new JDBC connection is opened, wrapped in a Cnx, leased and tracked. Either path logs ACTIVATION
 * before returning.
 */
public synchronized Connection getConnection() throws SQLException {

		ConnectionPooled cnx = null;
		while (freeConnections.size() > 0) {

			cnx = (ConnectionPooled) freeConnections.remove(0);
			if (cnx.lease()) {
				// Only connections idle longer than freeTimeout pay for a validate call; fresher
				// ones are reused untested.
				boolean test1 = (System.currentTimeMillis() - freeTimeout) > cnx.getLastUse();
				if (test1) {
					if (!cnx.validate()) {
						closeConnection(cnx);
						cnx = null;
					} else {
						break;
					}
				} else {
					break;
				}
			} else {
				closeConnection(cnx);
				cnx = null;
			}
		}
		// created is true when an idle connection was reused; false leads to opening a new one.
		boolean created = (cnx != null);
		if (!created) { 
			Connection jdbcCnx = DriverManager.getConnection(url,properties);
			// Each new connection gets its own EventLogger built from the pool's shared one.
			cnx = new Cnx(jdbcCnx,this,new EventLogger(eventHolder));
			// Leasing before adding to connections means the reaper sees it as in use from the
			// start.
			cnx.lease();
			connections.add(cnx);
      addEvent(cnx,ConnectionEvent.CREATION);       
	}
  addEvent(cnx,ConnectionEvent.ACTIVATION); 
  return cnx;
}
/**
 * Called from ConnectionPooled.close. A connection left outside auto-commit has its work committed
 * and auto-commit restored; if that fails, it is closed instead of reused. Otherwise the lease
 * ends, and the connection is kept idle only if it has no error flag, or a flagged one passes the
 * SELECT 1 check, and fewer than poolSize are idle. With poolSize 0, as ConnectionProvider sets
 * when pooling is off, every returned connection is closed.
 */
synchronized void returnConnection(ConnectionPooled cnx) {
  
  try {    
    if(!cnx.getAutoCommit()){
      System.out.println("ConnectionPool.returnConnection(connexion returned : not in auto-commit");
      cnx.commit();
      cnx.setAutoCommit(true);
    }
  } catch (SQLException e) {
    e.printStackTrace();
    cnx.expireLease();
    closeConnection(cnx);
    return;
  }
  
  cnx.expireLease();
	addEvent(cnx,ConnectionEvent.RELEASE);
	// The cast holds for connections made by getConnection, which creates only Cnx instances.
	boolean is_valid_connection = !((Cnx)cnx).hasError();
	if(! is_valid_connection){
		is_valid_connection = isValid(cnx);
		if(is_valid_connection){
			((Cnx)cnx).resetError();
		}
	}	
  if (is_valid_connection && (freeConnections.size() < poolSize)) {
      freeConnections.add(cnx); 
  } else{
      closeConnection(cnx);
  }
}
/**
 * Drops the connection from both lists before closing the JDBC connection; close failures are
 * printed and swallowed, so the connection is untracked either way.
 */
private synchronized void closeConnection(ConnectionPooled cnx)
{
    connections.remove(cnx);
    freeConnections.remove(cnx);
    try
    {
		addEvent(cnx,ConnectionEvent.DISPOSED);
		cnx.realClose();
    } catch (SQLException e)
    {
        e.printStackTrace();
    }
}
/**
 * Returns false for null, for a closed connection or on any SQLException, and true only if SELECT
 * 1 yields a row.
 */
public static boolean isValid(java.sql.Connection cnx){
  if (cnx == null) {
    return  false;

  }
  ResultSet rs = null;
  try {
    if (cnx.isClosed()) {
      return  false;
    }
    Statement stmt = cnx.createStatement();
    rs = stmt.executeQuery("SELECT 1");
    return  rs.next();
  } catch (SQLException ex) {
    return  false;
  }
   finally {
    if (rs != null) {
      try {
        rs.close();
      } catch (Exception e) {

      }

    }

  }

}

IDialect dialect;
/**
 * Built once, on the first call, from a borrowed connection that is returned in finally; after an
 * SQLException it returns null and the next call tries again.
 */
public IDialect getDialect(){
  if(dialect != null) 
    return dialect;
  Connection cnx = null;
  try {
    cnx = getConnection();
    final int vendor = DbToolkit.getDatabaseVendor(cnx);
    final String joker = DbToolkit.getSqlFunction(vendor,DbToolkit.FUNCTION_JOKER);
    final DbToolkit.Dialect dbDialect = DbToolkit.getDialect(vendor); 
    
    dialect = new IDialect(){
      public int getVendor(){
        return vendor;
      }
      public String intToString(String columnName){
        return dbDialect.intToString(columnName);
      }
      public String stringToInt(String columnName){
        return dbDialect.stringToInt(columnName);
      }
      public String dateToYear(String columnName){
        return dbDialect.dateToYear(columnName);
      }
      public String dateToMonth(String columnName){
        return dbDialect.dateToMonth(columnName);
      }
      public String dateToDayOfMonth(String columnName){
        return dbDialect.dateToDayOfMonth(columnName);
      }
      public String dateToHourOfDay(String columnName){
        return dbDialect.dateToHourOfDay(columnName);
      }
      public String dateToMinute(String columnName){
        return dbDialect.dateToMinute(columnName);
      }
      // The vendor's joker string is appended only when the match does not already end with it, so
      // calling twice adds it once.
      public String appendLike(String match){
        if(match.endsWith(joker))
          return match;
        return new StringBuffer().append(match).append(joker).toString();
      }
      public String prependLike(String match){
        if(match.startsWith(joker))
          return match;
        return new StringBuffer().append(joker).append(match).toString();
      }
      public String formatUpper(String match, boolean ignoreCase){
        return dbDialect.upperCase(match, ignoreCase);
      }
      public String getTableAlias(String tableName){
        return tableName;  
      }
    };
  } catch (SQLException e) {
    e.printStackTrace();
  }finally{
    try{
      if(cnx != null) cnx.close();
    }catch(SQLException e){
      e.printStackTrace();
    }
  }
  return dialect;
}

/**
 * Result sets from this pool's statements report any SQLException to their Cnx, so
 * returnConnection rechecks that connection before reuse.
 */
class RSet extends ResultSetProxy
{
	Cnx cnx;
	public RSet(Cnx cnx,ResultSet rs)
	{
		super(rs);
		this.cnx = cnx;
	}

	protected SQLException onError(SQLException e)throws SQLException
	{
		cnx.markError();
		return super.onError(e);
	}
}
/**
 * Prepared statements flag the owning Cnx on error and wrap their result sets in RSet so errors
 * there are caught too.
 */
class PStmt extends PreparedStatementProxy
{
	Cnx cnx;
	public PStmt(Cnx cnx,PreparedStatement ps)
	{
		super(ps);
		this.cnx = cnx;
	}

	protected SQLException onError(SQLException e)throws SQLException
	{
		cnx.markError();
		return super.onError(e);
	}
	
	protected ResultSet createResultSet(ResultSet rs)throws SQLException
	{
		return new RSet(cnx,rs);
	}
}

class Stmt extends StatementProxy
{
	Cnx cnx;
	public Stmt(Cnx cnx,Statement ps)
	{
		super(ps);
		this.cnx = cnx;
	}

	protected ResultSet createResultSet(ResultSet rs)throws SQLException
	{
		return new RSet(cnx,rs);
	}
	protected SQLException onError(SQLException e)throws SQLException
	{
		cnx.markError();
		return super.onError(e);
	}
	
}

/**
 * Pooled connection with an error flag, set by its own errors or by those of its statements and
 * result sets; returnConnection reads the flag and clears it.
 */
class Cnx extends ConnectionPooled
{
boolean hasError = false;
public Cnx(Connection proxied,ConnectionPool owner,EventLogger eventHolder) {
	super(proxied,owner,eventHolder);
}
protected SQLException onError(SQLException e)throws SQLException
{
	hasError = true;
	return super.onError(e);
}
public void markError(){
	hasError = true;
}
public void resetError(){
	hasError = false;
}
public boolean hasError(){
	return hasError;
}

/**
 * Wraps statements passed through these hooks so their errors reach hasError.
 */
protected PreparedStatement createPreparedStatement(PreparedStatement ps)throws SQLException
{
	return new PStmt(this,ps);
}
protected Statement createStatement(Statement stmt)throws SQLException
{
	return new Stmt(this,stmt);
}
}
/**
 * When running is cleared, dispose's interrupt ends the sleep early, so the thread makes at most
 * one more reap pass before leaving the loop.
 */
class ConnectionReaper extends Thread
{
    boolean running = true;
    
    ConnectionReaper()
    {
        super("connection-reaper");
    }
    

    public void dispose()
    {
        running = false;
        interrupt();
    }
public void run() {
		
			while (running) {
				try {
					sleep(reaperTime);
				} catch (InterruptedException e) {
						}
				reapConnections();
			}

			connections = null;
			freeConnections = null;
		
	}
}
}
