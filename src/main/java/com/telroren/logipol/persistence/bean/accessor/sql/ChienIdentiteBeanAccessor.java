/*
 * Loads the identity rows of one dog. getByDeclaration takes a connection from the
 * ConnectionProvider held in the context, selects the inherited field list from the inherited
 * table, filtered on ID_CHIEN and sorted by the inherited default ordering, and turns each row
 * into a bean with the inherited decode. The constructor only passes the context to the parent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IChienIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChienIdentiteBeanAccessor extends AbstractChienIdentiteBeanAccessor implements IChienIdentiteBeanAccessor {
	/**
	 * Constructeur de l'accesseur chien_identite_ce.
	 * @param context Contexte logipol
	 */
	protected ChienIdentiteBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Charge les identités d'un chien
	 * @param oid Identifiant du chien dont on veut les identités
	 * @return Une liste d'identités
	 * @throws DataAccessException En cas d'erreur
	 */
	public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// ID_CHIEN is compared with LIKE, so the dog id is read as a pattern rather than
			// tested for plain equality.
			pstmt = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CHIEN like ? " + getDefaultOrderByClause());
			pstmt.setString(1, oid.getIdChien());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				result.add(decode(rs));
			}
		} catch(SQLException ex) {
			// The SQLException is wrapped, so callers only ever see DataAccessException.
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ChienIdentite", ex);
		} finally {
			// Runs on success and on failure, so the connection, statement and result set are
			// always released.
			DbToolkit.clean(con, pstmt, rs);
		}
		// A dog with no matching row gives an empty list, never null.
		return result;
	}
}
