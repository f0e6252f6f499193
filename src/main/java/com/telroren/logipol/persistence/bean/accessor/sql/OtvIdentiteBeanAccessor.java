/*
 * Lists the identity rows linked to one OTV, matching ID_OTV against the identifier held by the
 * given OtvOID and sorting with the inherited default order clause. The connection comes from the
 * ConnectionProvider stored in the context, each row goes through the inherited decode, and
 * connection, statement and result set are released in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IOtvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOtvIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OtvIdentiteBeanAccessor extends AbstractOtvIdentiteBeanAccessor
		implements IOtvIdentiteBeanAccessor {

	protected OtvIdentiteBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns an empty list when the OTV has no identity rows; an SQLException is rethrown as
	 * DataAccessException with its cause kept.
	 */
	public List getByOtv(OtvOID idOtv) throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		List beanList = new ArrayList();

		try {
			ConnectionProvider cp = (ConnectionProvider)getContext().get(ConnectionProvider.class);
			connection = cp.getConnection();
			statement = connection.prepareStatement("SELECT " + getFieldList()
					+ " FROM " + getTableName() + " WHERE ID_OTV like ? "
					+ getDefaultOrderByClause());
			statement.setString(1, idOtv.getIdOtv());

			rs = statement.executeQuery();

			while (rs.next()) {
				beanList.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des PvIdentite", e);
		}
		finally {
			DbToolkit.clean(connection, statement, rs);
		}

		return beanList;
	}

}
