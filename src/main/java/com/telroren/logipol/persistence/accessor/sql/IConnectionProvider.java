package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.orm.sql.IDialect;

import java.sql.SQLException;

/**
 * Connection provider
 * 
 */
public interface IConnectionProvider extends com.telroren.orm.sql.IConnectionProvider
{
	/**
     * Return the number of active connections in this pool. 
     * The value is a snapshot, but the value will likely change 
     * immediately after you read it.
     */
	public int getNumActive();
    /**
     * Return the number of idle connections in this pool.
     *  This is only a snapshot value; 
     * the returned value will likely change immediately 
     * after you read it.
     */
	public int getNumIdle();
	
	/**
	 * One info entry per connection known to the provider.
	 */
	public IConnectionInfo[] getInfos();
		
	/**
	 * Events recorded at provider level; the set is managed by the calls below.
	 */
	public ConnectionEvent[] events();
	public void resetEvents();
    public void setEventLogged(boolean isActive);
    public boolean isEventLogged();
		
	public IDialect getDialect() throws SQLException;
}
