/*
 * Loads the articles of one arrêté, ordered by NUM_ORDRE, decoding each row into a bean with the
 * inherited decode. The connection comes from the context's ConnectionProvider. Any SQLException
 * is wrapped in a DataAccessException, and the JDBC resources are released in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IArrArticleBeanAccessor;
import com.telroren.logipol.model.oid.ArrArreteOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrArticleBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArrArticleBeanAccessor
	extends AbstractArrArticleBeanAccessor
	implements IArrArticleBeanAccessor {
	protected ArrArticleBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IArrArticleBeanAccessor#getByArrete(com.telroren.logipol.model.oid.ArrArreteOID)
	 */
	public List getByArrete(ArrArreteOID oid) throws DataAccessException {
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try {
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();
			// Sorting on NUM_ORDRE in SQL returns the articles already in their numbered order, so
			// callers do not have to sort them.
			stmt=conn.prepareStatement(
				"select "
					+getFieldList()
					+" from "
					+getTableName()
					+" where ID_ARRETE=?"
					+" order by NUM_ORDRE");
			int index=1;
			// The oid must not be null, because getIdArrete is called on it directly.
			stmt.setString(index++,oid.getIdArrete());
			rs=stmt.executeQuery();
			while(rs.next()) {
				result.add(decode(rs));
			}

		}
		catch(SQLException ex) {
			throw new DataAccessException(
				"Une erreur est survenue lors de la lecture des articles d'un arr\u00e9t\u00e9",
				ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		// The list is empty when the arrêté has no articles.
		return result;
	}
}
