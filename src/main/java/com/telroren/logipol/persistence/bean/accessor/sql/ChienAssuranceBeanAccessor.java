/*
 * Adds to the inherited table accessor one read that returns, in default order, every row whose
 * ID_CHIEN equals the id carried by a ChienCategorie2OID. Each row is decoded through the base
 * class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IChienAssuranceBeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChienAssuranceBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChienAssuranceBeanAccessor extends AbstractChienAssuranceBeanAccessor implements
		IChienAssuranceBeanAccessor {

	protected ChienAssuranceBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * No match gives an empty list, and any SQLException is wrapped in DataAccessException.
	 */
	@Override
	public List getByDeclaration(ChienCategorie2OID oid) throws DataAccessException {
		List li = new ArrayList();

		Connection cnn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// Takes the connection from the ConnectionProvider registered in the context rather
			// than from the inherited getConnection. The context must therefore hold a provider
			// under ConnectionProvider.class. The finally block still passes the connection to
			// DbToolkit.clean.
			cnn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
			StringBuffer sql = new StringBuffer()
				.append("SELECT ").append(getFieldList())
				.append(" FROM ").append(getTableName())
				.append(" WHERE ID_CHIEN=? ")
				.append(getDefaultOrderByClause());
	
			st = cnn.prepareStatement(sql.toString());
			st.setString(1, oid.getIdChien());
			rs = st.executeQuery();
				while (rs.next()) {
					li.add(decode(rs));
				}
			} catch (SQLException e) {
				throw new DataAccessException("Une erreur est survenue lors de la lecture des ChienIdentite", e);
			} finally {
		    	DbToolkit.clean(cnn, st, rs);
		    }
		    return li;
		}
}
