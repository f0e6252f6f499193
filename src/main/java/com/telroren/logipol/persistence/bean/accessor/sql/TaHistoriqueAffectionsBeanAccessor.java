/*
 * Loads the history rows of one carnet as decoded beans, optionally bounded by dates. The
 * one-argument getByCarnet passes null for both dates and so returns every row whose ID_CARNET
 * matches. The three-argument form builds the SQL, binds values in clause order and decodes each
 * row with the inherited decode.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ITaHistoriqueAffectionsBeanAccessor;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractTaHistoriqueAffectionsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaHistoriqueAffectionsBeanAccessor extends AbstractTaHistoriqueAffectionsBeanAccessor implements ITaHistoriqueAffectionsBeanAccessor
{
	protected TaHistoriqueAffectionsBeanAccessor( IContext context )
	{
		super( context );
	}

	/**
	 * {@inheritDoc}
	 */
	public List getByCarnet( TaCarnetOID oid )
			throws DataAccessException
	{
		return getByCarnet( oid, null, null );
	}

	/**
	 * {@inheritDoc}
	 */
	public List getByCarnet( TaCarnetOID oid, Date from, Date to )
			throws DataAccessException
	{
		List toReturn = new ArrayList();

		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet resultSet = null;

		try
		{
			// The connection comes from the ConnectionProvider registered in the context under its
			// class key, not from an inherited getConnection; the cast expects that object type.
			ConnectionProvider cp = (ConnectionProvider) getContext().get( ConnectionProvider.class );

			conn = cp.getConnection();

			// The carnet id is bound unchanged to a LIKE, so matching follows LIKE rules; each
			// optional clause below adds exactly one placeholder.
			String request = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CARNET like ? ";
			if( from != null )
				request += "AND DATE_AFFECTATION>=? "; /* premiere date saisie */
			if ( to != null )
				request += "AND (DATE_RENDU<=? OR DATE_RENDU is null) ";/* Date de rendu saisie ou carnet sans date de rendu */

			pst = conn.prepareStatement( request );
			// Placeholders are numbered from 1 in the order their clauses were appended; for
			// example, with from null and to set, to is bound at index 2.
			int arg = 1; /* index des arguments */
			pst.setString( arg++, oid.getIdCarnet() );
			if( from != null)
			{
				pst.setTimestamp( arg++, DbToolkit.getDateAsTimestamp(from) );
			}
			if ( to != null)
			{
				pst.setTimestamp( arg++, DbToolkit.getDateAsTimestamp(to) );
			}
			resultSet = pst.executeQuery();

			while ( resultSet.next() )
			{
				toReturn.add( decode( resultSet ) );
			}
		}
		catch ( java.sql.SQLException sqle )
		{
			throw new DataAccessException( "Une erreur est survenue lors de la lecture des Historique d'affectations", sqle );
		}
		finally
		{
			// Runs after success and after an SQLException alike; any of the three may still be
			// null if the failure came early.
			DbToolkit.clean( conn, pst, resultSet );
		}

		return toReturn;
	}
}
