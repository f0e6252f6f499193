/*
 * Finds the company record linked to a given arrêté through the ID_ARRETE column. The matching row
 * is decoded into a single bean, or null is returned when there is none. SQL errors become
 * DataAccessException, and the JDBC resources are released in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.IArrArreteEntrepriseBeanAccessor;
import com.telroren.logipol.model.oid.ArrArreteOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrArreteEntrepriseBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ArrArreteEntrepriseBeanAccessor
	extends AbstractArrArreteEntrepriseBeanAccessor
	implements IArrArreteEntrepriseBeanAccessor {
	protected ArrArreteEntrepriseBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IArrArreteEntrepriseBeanAccessor#getByArrete(com.telroren.logipol.model.oid.ArrArreteOID)
	 */
	public IArrArreteEntrepriseBean getByArrete(ArrArreteOID oid) throws DataAccessException {
		IArrArreteEntrepriseBean result=null;

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try {
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();
			// There is no ORDER BY and no row limit, so several rows may match.
			stmt=conn.prepareStatement("select "+getFieldList()+" from "+getTableName()+" where ID_ARRETE=?");
			stmt.setString(1,oid.getIdArrete());
			rs=stmt.executeQuery();
			
			// Each pass overwrites result, so with several matches the last row read wins. Which
			// row that is depends on the order the database returns them.
			while(rs.next()) {
				result=decode(rs);
			}

		}
		catch(SQLException ex) {
			throw new DataAccessException(
				"Une erreur est survenue lors de la lecture des registres des arr\u00e9t\u00e9s",
				ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		// Returns null, not an exception, when the arrêté has no linked company.
		return result;
	}
}
