/*
 * Ties one connection from a ConnectionProvider to a transaction. begin takes the connection,
 * turns auto-commit off and registers with the provider; end releases the connection, restores its
 * auto-commit and closes it. Each step is logged to the shared EventLogger. Callers get a proxy
 * whose setAutoCommit and close do nothing, so only end changes those.
 */
package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.orm.sql.ConnectionProxy;

import java.sql.Connection;
import java.sql.SQLException;

public class Transaction implements ITransaction 
{
	
	/**
	 * Shared counter behind countID, so IDs read TRA@0, TRA@1 and so on across all instances.
	 */
	private static int COUNT = 0;
	
	private synchronized static int generate()
	{
		return COUNT++;
	}
	
	boolean previousAutoCommit;
	EventLogger eventHolder;
    Connection connection, connectionProxy;    
	ConnectionProvider owner;
	Thread ownerThread;
	boolean isThreadSpecific;
	boolean isDone;
    
	protected int countID = generate();
	
	Transaction(ConnectionProvider owner, boolean isThreadSpecific, EventLogger eventHolder)
	{
		this.owner = owner;
		this.isThreadSpecific = isThreadSpecific;
		this.eventHolder = eventHolder;
		eventHolder.addEvent(new ConnectionEvent(this, ConnectionEvent.TRANSACTION_CREATION));
     }

	public String getID() 
	{
		return "TRA@"+countID;
	}

	/**
	 * begin does not call assertStatus, so it must run before commit, rollback, getConnection or
	 * end, which all fail while connection is null.
	 */
	public synchronized void begin() throws SQLException 
	{
		eventHolder.addEvent(new ConnectionEvent(this, ConnectionEvent.TRANSACTION_BEGIN));
        ownerThread = Thread.currentThread();
		connection = owner.getConnection();
		// the proxy keeps callers from changing auto-commit or closing the shared connection
		connectionProxy = new ConnectionProxy(connection){
			public void setAutoCommit(boolean autoCommit) throws SQLException 	{}
			public void close() throws SQLException {}
		};
		previousAutoCommit = connection.getAutoCommit();
		connection.setAutoCommit(false);
		owner.activate(this);        
	}

	public void commit() throws SQLException 
	{
		assertStatus();
		eventHolder.addEvent(new ConnectionEvent(this, ConnectionEvent.TRANSACTION_COMMIT));
		// Commits only while the real connection has auto-commit off.
		if (!connection.getAutoCommit())
		{
			connection.commit();
		}
	}

	public void end() throws SQLException 
	{
		assertStatus();
		eventHolder.addEvent(new ConnectionEvent(this, ConnectionEvent.TRANSACTION_END));
	
		// After end, owner and connection are null, so every later call fails assertStatus with
		// the closed message.
		owner.release(this);
		
		connection.setAutoCommit(previousAutoCommit);
		connection.close();
		owner = null;
		connection = null;
	}
    public Connection getConnection() throws SQLException
	{
		assertStatus();
        return connectionProxy;
	}
	
    public void rollback() throws SQLException
	{
		assertStatus();
		eventHolder.addEvent(new ConnectionEvent(this, ConnectionEvent.TRANSACTION_ROLLBACK));
		connection.rollback();
	}
    
	void assertOwnerThread() throws SQLException
	{
		if(!isThreadSpecific) return;
		
		// ownerThread is set only in begin, so on a thread-specific transaction that has not
		// begun, this check fails first.
		if(!Thread.currentThread().equals(ownerThread))
			throw new SQLException("Accès concurrent illégal");
	}
    
	void assertStatus() throws SQLException
	{
		assertOwnerThread();
		if(owner==null)
			throw new SQLException("Transaction fermée");
		if(connection==null)
			throw new SQLException("Transaction non commencée");
	}
}
