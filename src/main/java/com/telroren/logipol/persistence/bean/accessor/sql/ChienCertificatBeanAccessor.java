package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IChienCertificatBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienCertificatBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur chien_certificat_ce.
 * Cet accesseur ajoute les requêtes sur la déclaration de chien
 */
public class ChienCertificatBeanAccessor extends AbstractChienCertificatBeanAccessor implements IChienCertificatBeanAccessor {
	/**
	 * Constructeur de l'accesseur chien_certificat_ce.
	 * @param context Contexte logipol
	 */
	protected ChienCertificatBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Charge les certificats d'un chien
	 * @param oid Identifiant du chien dont on veut les certificats
	 * @return Une liste de certificats
	 * @throws DataAccessException En cas d'erreur
	 */
	public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The connection comes from the ConnectionProvider registered in the context;
			// DbToolkit.clean in the finally block releases it with the statement and result set,
			// even when the query fails.
			con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// LIKE with an unescaped parameter means any % or _ in the dog identifier acts as a
			// wildcard, so an identifier containing them can match several dogs.
			pstmt = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_CHIEN like ? " + getDefaultOrderByClause());
			pstmt.setString(1, oid.getIdChien());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				// Rows are decoded in the order given by the default ORDER BY clause; no match
				// leaves the list empty rather than null.
				result.add(decode(rs));
			}
		} catch(SQLException ex) {
			// The message names ChienIdentite although this accessor reads certificates, so log
			// searches on this text also hit the identity accessor.
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ChienIdentite", ex);
		} finally {
			DbToolkit.clean(con, pstmt, rs);
		}
		return result;
	}
}
