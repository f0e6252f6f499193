/*
 * Lets callers list type-restituant-objet rows by their actif flag, sorted by the default ordering
 * clause, using the inherited connection, field list, table name and decode helpers.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ITypeRestituantObjetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeRestituantObjetBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class TypeRestituantObjetBeanAccessor extends AbstractTypeRestituantObjetBeanAccessor
		implements ITypeRestituantObjetBeanAccessor
{
	protected TypeRestituantObjetBeanAccessor( IContext context )
	{
		super( context );

	}

	/**
	 * Builds actif=? plus the default ordering clause, binds b as its single parameter and decodes
	 * every returned row. No match gives an empty list, never null.
	 */
	public List getIfActif( boolean b )
			throws DataAccessException
	{
		List list = new ArrayList();

		Connection conn = null;
		PreparedStatement st = null;
		ResultSet resultSet = null;

		try
		{
			conn = getConnection();
			String request = "SELECT " + getFieldList() + " FROM " + getTableName()+ " WHERE actif=? " + getDefaultOrderByClause();
			st = conn.prepareStatement( request );
			st.setBoolean( 1, b );
			resultSet = st.executeQuery();

			while ( resultSet.next() )
			{
				list.add( decode( resultSet ) );
			}
		}
		catch ( java.sql.SQLException sqle )
		{
			// Any SQLException from inside the try, including one from obtaining the connection,
			// reaches callers as a DataAccessException wrapping it.
			throw new DataAccessException( "Error while reading QualiteObjet", sqle );
		}
		finally
		{
			DbToolkit.clean( conn, st, resultSet );
		}
		return list;
	}
}
