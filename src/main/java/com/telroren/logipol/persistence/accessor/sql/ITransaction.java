/*
 * Contract for a transaction over one JDBC connection: begin, then commit or rollback, then end.
 * The nested factory builds transactions from a property map.
 */
package com.telroren.logipol.persistence.accessor.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

public interface ITransaction 
{
	public String getID();
	public void begin() throws SQLException;
	public void commit() throws SQLException;
	public void rollback() throws SQLException;	
	public void end() throws SQLException;
	public Connection getConnection() throws SQLException;
	
	
	public interface IFactory
	{
		ITransaction createTransaction(Map properties) throws SQLException;
	}
}
