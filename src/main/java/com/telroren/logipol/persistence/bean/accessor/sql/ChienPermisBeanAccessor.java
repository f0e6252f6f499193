package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.accessor.IChienPermisBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienPermisBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Accesseur chien_permis_ce.
 * Cet accesseur ajoute des requêtes pour récupérer le permis d'un chien
 */
public class ChienPermisBeanAccessor extends AbstractChienPermisBeanAccessor implements IChienPermisBeanAccessor {
	/**
	 * Constructeur de l'accesseur chien_permis_ce.
	 * @param context Le contexte de Logipol
	 */
	protected ChienPermisBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Récupère le permis d'un chien
	 * @param idChien Identifiant du chien dont le permis est recherché
	 * @return Le permis du chien, ou null s'il n'existe pas
	 * @throws DataAccessException En cas d'erreur de lecture
	 */
	public IChienPermisBean getByChien(String idChien) throws DataAccessException {
		IChienPermisBean result = null;
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// No ORDER BY, so if several rows share this ID_CHIEN the one returned depends on the
			// database.
			pstmt = con.prepareStatement("select " + getFieldList() + " from " + getTableName() + " where ID_CHIEN=?");
			pstmt.setString(1, idChien);
			rs = pstmt.executeQuery();
			// Only the first row is decoded; null is returned when the dog has no permit, and
			// callers must handle it.
			if(rs.next()) {
				result = decode(rs);
			}
		} catch(SQLException ex) {
			// The message refers to ChienComportement even though this reads permits.
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ChienComportement", ex);
		} finally {
			DbToolkit.clean(con, pstmt, rs);
		}
		return result;
	}
}
