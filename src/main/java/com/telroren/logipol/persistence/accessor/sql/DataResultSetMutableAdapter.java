package com.telroren.logipol.persistence.accessor.sql;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.orm.sql.IDialect;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 *The row when it is handled must have been cached. 
 *
 */
 
public class DataResultSetMutableAdapter extends DataResultSetAdapter 
implements IDataResultSet.Updatable
{
	PreparedStatement updateStatement;
	Connection connection;
	IDialect dialect;

	/**
	 * @param resultSet the detached data result set
	 * @param connection the connection for update 
	 * @param dialect the SQL dialect
	 * @throws DataAccessException
	 */
	public DataResultSetMutableAdapter(IDataResultSet resultSet,  Connection connection, IDialect dialect) throws DataAccessException
	{
		super(resultSet);
		this.connection = connection;
		this.dialect = dialect;
		// The row cache is switched on before any update SQL is built; this class's setRowCached
		// refuses false, so the flag stays on for the adapter's lifetime.
		setRowCached(true);
		// Cache changes are not propagated to the wrapped result set; updateRow writes them to the
		// database instead.
		setUpdateCachePropagate(false);
		String sql = createUpdateSQLQuery();
		try
		{
			// The statement is prepared once here and reused by every updateRow call on the
			// connection passed in.
			updateStatement = connection.prepareStatement(sql);
		}
		catch (SQLException e)
		{
			Logger.getLogger("com.telroren.logipol")
			.severe("Erreur lors de la construction de la requête de mise à jour (sql="+sql+")");
			throw new DataAccessException("Erreur lors de la construction de la requête de mise à jour",e);
		}
	}

	/**
	 *The row must be cached 
	 */
	public void setRowCached(boolean isCached) throws DataAccessException
	{
		// Passing false always throws, since updates are filled from the cached row.
		if(isCached)
			super.setRowCached(isCached);
		else
			throw new DataAccessException("Row must be cached");
	}
	
	/**
	 * Binds the cached row's values through the dialect and runs the prepared update; an
	 * SQLException is rethrown wrapped.
	 */
	public void updateRow() throws DataAccessException
	{
		try
		{
			fillUpdateStatement(updateStatement, dialect);
			updateStatement.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e);
		}
	}

	/**
	 * Leaves the update statement and connection open; they belong to whoever supplied the
	 * connection.
	 */
	public void close() throws DataAccessException
	{

	}
}
