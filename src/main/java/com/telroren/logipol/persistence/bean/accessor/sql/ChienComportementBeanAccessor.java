package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IChienComportementBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienComportementBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur chien_comportement_ce.
 * Cet accesseur ajoute des requêtes d'accès aux données du chien
 */
public class ChienComportementBeanAccessor extends AbstractChienComportementBeanAccessor implements IChienComportementBeanAccessor {

	/**
	 * Constructeur de l'accesseur chien_comportement_ce.
	 * @param context Contexte logipol
	 */
	protected ChienComportementBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Charge tout les comportements d'un chien, du plus récent au plus ancien
	 * @param oid Identifiant du chien dont on veut les comportements
	 * @return Une liste de comportements
	 * @throws DataAccessException En cas d'erreur
	 */
	public List getByChien(ChienCategorie2OID oid) throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// Exact match on ID_CHIEN, unlike the LIKE used by the certificate and identity
			// accessors; DATE_ETUDE desc puts the most recent study first.
			pstmt = con.prepareStatement("select " + getFieldList() + " from " + getTableName() + " where ID_CHIEN=? order by DATE_ETUDE desc");
			pstmt.setString(1, oid.getIdChien());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				// Every matching row is decoded; a dog with no recorded behaviour yields an empty
				// list, never null.
				result.add(decode(rs));
			}
		} catch(SQLException ex) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ChienComportement", ex);
		} finally {
			// Always runs, so the connection taken from the provider is released whether the query
			// succeeds or throws.
			DbToolkit.clean(con, pstmt, rs);
		}
		return result;
	}
}
