/*
 * Reads ammunition stock movement rows from the table named by the inherited getTableName(),
 * either as decoded beans or as summed quantities. Every method follows the same pattern: obtain a
 * connection, run one parameterised query, read the result set, and release the connection,
 * statement and result set in a finally block. Each SQLException is rethrown wrapped in a
 * DataAccessException. The two list readers get their connection through the context's
 * ConnectionProvider, while the two sum methods call the inherited getConnection().
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IArmStockMunitionBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArmStockMunitionBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArmStockMunitionBeanAccessor
	extends AbstractArmStockMunitionBeanAccessor
	implements IArmStockMunitionBeanAccessor {
	protected ArmStockMunitionBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns every row whose TYPE_DE_MOUVEMENT equals the given id, each turned into a bean by
	 * the inherited decode. The list is empty, never null, when nothing matches.
	 */
	public List getByTypeMouvement(long typeMouvementId) throws DataAccessException {
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		
		try {
			//Lire ArmStockMunition
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();
			stmt=conn.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE TYPE_DE_MOUVEMENT = ? ");
			int index = 1;
			// The index counter starts at 1 because JDBC parameters are numbered from one.
			stmt.setLong(index++,typeMouvementId);
			rs=stmt.executeQuery();
			while(rs.next())
				result.add(decode(rs));
		}
		catch(SQLException ex) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture du stock des munitions",ex);
		}
		finally {
			// This runs on success and on failure alike, so the connection is handed back even
			// when the query throws.
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}
	
	/**
	 * Same as getByTypeMouvement, but filters on the LOT column instead.
	 */
	public List getByLot(String lot) throws DataAccessException {
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		
		try {
			//Lire ArmStockMunition
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();
			stmt=conn.prepareStatement("SELECT "+getFieldList()+" FROM "+getTableName()+" WHERE LOT = ? ");
			int index = 1;
			stmt.setString(index++,lot);
			rs=stmt.executeQuery();
			while(rs.next())
				result.add(decode(rs));
		}
		catch(SQLException ex) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture du stock des munitions",ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}

	/**
	 * Sums NOMBRE over the incoming movements (type 1) of one lot.
	 */
	public long getNbMouvementEntrantByLot(String lot) throws DataAccessException {
		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		long result=0;
		try {
			//Lire ArmStockMunition
			conn=getConnection();
			long mouvementType = 1; // mouvement entrant
			stmt=conn.prepareStatement("SELECT SUM(NOMBRE) FROM "+getTableName()+" WHERE LOT = ? "+ " AND TYPE_DE_MOUVEMENT = ?");
			stmt.setString(1,lot);
			stmt.setLong(2, mouvementType);
			rs=stmt.executeQuery();
			// SUM with no WHERE match still yields one row holding SQL NULL, and getLong turns
			// that into 0. For example, a lot with no incoming rows returns 0 rather than
			// throwing.
			while(rs.next())
				result=rs.getLong(1);
			
		}
		catch(SQLException ex) {
			throw new DataAccessException("Error while reading ArmStockMunition",ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}

	/**
	 * Mirror of getNbMouvementEntrantByLot for outgoing movements (type 2). Subtracting this
	 * result from the incoming sum gives the lot's net quantity.
	 */
	public long getNbMouvementSortantByLot(String lot) throws DataAccessException {
		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		long result=0;
		try {
			//Lire ArmStockMunition
			conn=getConnection();
			long mouvementType = 2; // mouvement sortant
			stmt=conn.prepareStatement("SELECT SUM(NOMBRE) FROM "+getTableName()+" WHERE LOT = ? "+ " AND TYPE_DE_MOUVEMENT = ?");
			stmt.setString(1,lot);
			stmt.setLong(2, mouvementType);
			rs=stmt.executeQuery();
			while(rs.next())
				result=rs.getLong(1);
			
		}
		catch(SQLException ex) {
			throw new DataAccessException("Error while reading ArmStockMunition",ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}
	
	
}
