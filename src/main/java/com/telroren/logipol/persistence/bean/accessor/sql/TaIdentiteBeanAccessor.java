/*
 * Lists the beans whose id_ta column equals the id carried by a TaOID, reading rows through the
 * inherited connection, field list, table name and decode helpers.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ITaIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class TaIdentiteBeanAccessor extends AbstractTaIdentiteBeanAccessor implements ITaIdentiteBeanAccessor
{
	protected TaIdentiteBeanAccessor( IContext context )
	{
		super( context );
	}

	/**
	 * {@inheritDoc}
	 */
	public List getByTa( TaOID oid )
			throws DataAccessException
	{
		List list = new ArrayList();

		Connection conn = null;
		PreparedStatement st = null;
		ResultSet resultSet = null;

		try
		{
			conn = getConnection();
			// Exact equality, not LIKE; the id is bound as a string parameter rather than
			// concatenated into the SQL.
			String request = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_ta=?";
			st = conn.prepareStatement( request );
			st.setString( 1, oid.getIdTa() );
			resultSet = st.executeQuery();

			while ( resultSet.next() )
			{
				list.add( decode( resultSet ) );
			}
		}
		catch ( java.sql.SQLException sqle )
		{
			// Any SQLException raised inside the try, from connecting to reading rows, surfaces as
			// a DataAccessException wrapping the cause.
			throw new DataAccessException( "Error while reading TaIdentitePermis list", sqle );
		}
		finally
		{
			DbToolkit.clean( conn, st, resultSet );
		}

		// Empty, never null, when no row matches.
		return list;
	}
}
