package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IConvocationIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractConvocationIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur convocation_identite_ce.
 * Cet accesseur ajoute une requête pour récupérer les identités d'une 
 * convocation
 */
public class ConvocationIdentiteBeanAccessor extends AbstractConvocationIdentiteBeanAccessor implements IConvocationIdentiteBeanAccessor {
	/**
	 * Constructeur de l'accesseur convocation_identite_ce.
	 * @param context Contexte logipol
	 */
	protected ConvocationIdentiteBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Récupère les identités d'une convocation
	 * @param oid Identifiant de la convocation
	 * @return Une liste d'identités
	 * @throws DataAccessException En cas d'erreur
	 */
	public List getByConvocation(ConvocationAvisOID oid) throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			// Joins the two tables on ID_IDENTITE and filters on the convocation; SELECT * returns
			// the columns of both tables, so decode must read its own fields by name.
			pstmt = con.prepareStatement("SELECT * FROM CONVOCATION_IDENTITE,CONVOCATION_AVIS WHERE CONVOCATION_IDENTITE.ID_IDENTITE = CONVOCATION_AVIS.ID_IDENTITE AND CONVOCATION_AVIS.ID_CONVOCATION =?");
			pstmt.setString(1, oid.getIdConvocation());
			rs = pstmt.executeQuery();
			while(rs.next()) {
				// One identity per matching convocation row; none gives an empty list.
				result.add(decode(rs));
			}
		} catch(SQLException ex) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des ConvocationIdentite", ex);
		} finally {
			// Releases the connection, statement and result set whether the query succeeded or
			// not.
			DbToolkit.clean(con, pstmt, rs);
		}
		return result;
	}
}
