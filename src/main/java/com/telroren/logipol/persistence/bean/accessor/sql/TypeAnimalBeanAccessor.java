/*
 * Searches type-animal rows by libelle with a LIKE query. The column expression and the pattern
 * both come from inherited helpers, and the matching rows are returned decoded as a list.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.accessor.ITypeAnimalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTypeAnimalBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class TypeAnimalBeanAccessor extends AbstractTypeAnimalBeanAccessor implements ITypeAnimalBeanAccessor
{
	protected TypeAnimalBeanAccessor( IContext context )
	{
		super( context );
	}

	/**
	 * {@inheritDoc}
	 */
	public List getByLibelle( String libelle )
			throws DataAccessException
	{
		List list = new ArrayList();

		Connection conn = null;
		PreparedStatement st = null;
		ResultSet resultSet = null;

		try
		{
			conn = getConnection();
			// formatUpperCase receives the bean's Libelle constant and the column name libelle; it
			// yields the SQL expression placed to the left of LIKE.
			String request = "SELECT " + getFieldList() + " FROM " + getTableName()
					+ " WHERE " + formatUpperCase( ITypeAnimalBean.Libelle, "libelle" ) + " like ?";
			st = conn.prepareStatement( request );
			// The search text goes through formatPattern before binding, so the pattern actually
			// matched is whatever that helper produces from libelle.
			st.setString( 1, formatPattern( libelle ) );
			resultSet = st.executeQuery();

			while ( resultSet.next() )
			{
				list.add( decode( resultSet ) );
			}
		}
		catch ( java.sql.SQLException sqle )
		{
			throw new DataAccessException( "Error while reading Mc list", sqle );
		}
		finally
		{
			DbToolkit.clean( conn, st, resultSet );
		}

		return list;
	}
}
