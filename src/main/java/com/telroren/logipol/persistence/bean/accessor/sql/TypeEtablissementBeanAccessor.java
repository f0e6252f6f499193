/*
 * Adds a query listing type-etablissement rows by the value of their actif column, sorted by the
 * default ordering clause, on top of the inherited accessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ITypeEtablissementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeEtablissementBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class TypeEtablissementBeanAccessor extends AbstractTypeEtablissementBeanAccessor
		implements ITypeEtablissementBeanAccessor
{
	protected TypeEtablissementBeanAccessor( IContext context )
	{
		super( context );
	}

	/**
	 * {@inheritDoc}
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
			// The default ordering clause is appended right after the placeholder, so its text
			// must be empty or a complete clause that can follow a WHERE condition.
			String request = "SELECT " + getFieldList() + " FROM " + getTableName()+ " WHERE actif=? " + getDefaultOrderByClause();
			st = conn.prepareStatement( request );
			// True selects rows with actif true and false those with actif false; rows where actif
			// is null match neither.
			st.setBoolean( 1, b );
			resultSet = st.executeQuery();

			while ( resultSet.next() )
			{
				list.add( decode( resultSet ) );
			}
		}
		catch ( java.sql.SQLException sqle )
		{
			throw new DataAccessException( "Error while reading type d'établissement ", sqle );
		}
		finally
		{
			DbToolkit.clean( conn, st, resultSet );
		}
		return list;
	}
}
