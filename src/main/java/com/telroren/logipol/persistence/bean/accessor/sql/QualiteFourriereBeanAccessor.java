/*
 * Reads QualiteFourriere rows filtered on the actif flag. It keeps the parent's default ordering
 * and reuses its field list, table name, connection and row decoding.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IQualiteFourriereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractQualiteFourriereBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QualiteFourriereBeanAccessor extends AbstractQualiteFourriereBeanAccessor implements IQualiteFourriereBeanAccessor{

	protected QualiteFourriereBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns one decoded bean per row whose actif column equals the argument, in the parent's
	 * default order, or an empty list when none match. SQL errors are wrapped in
	 * DataAccessException.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		List result = new ArrayList();

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = this.getConnection();
			ps = conn.prepareStatement("SELECT " + this.getFieldList() + " FROM "
					+ this.getTableName() + " WHERE actif=? "
					+ this.getDefaultOrderByClause());
			ps.setBoolean(1, actif);

			rs = ps.executeQuery();

			while (rs.next()) {
				result.add(decode(rs));
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Error while reading QualiteObjet", e);
		}
		finally {
			// Runs in finally, so the handles go to cleanup on both the normal path and the
			// exception path.
			DbToolkit.clean(conn, ps, rs);
		}

		return result;
	}

}
