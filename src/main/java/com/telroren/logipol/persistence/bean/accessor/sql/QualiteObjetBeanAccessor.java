/*
 * Reads QualiteObjet rows filtered on the actif flag and sorts them by libelle. The class
 * overrides the default order clause, and getIfActif appends it to its query.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IQualiteObjetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractQualiteObjetBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QualiteObjetBeanAccessor extends AbstractQualiteObjetBeanAccessor implements IQualiteObjetBeanAccessor {

	protected QualiteObjetBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Replaces the parent's default ordering. Inherited queries that call
	 * getDefaultOrderByClause() also sort by libelle.
	 */
	protected String getDefaultOrderByClause() {
		return "ORDER BY libelle";
	}

	/**
	 * With actif=true, the SQL is "SELECT <fields> FROM <table> WHERE actif=? ORDER BY libelle"
	 * with true bound. Matching rows are decoded in order, and no match returns an empty list.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
		List result = new ArrayList();

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM "
					+ getTableName() + " WHERE actif=? "
					+ getDefaultOrderByClause());
			ps.setBoolean(1, actif);

			rs = ps.executeQuery();

			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading QualiteObjet", e);
		} finally {
			// In finally, so cleanup runs after success and after a wrapped SQLException.
			DbToolkit.clean(conn, ps, rs);
		}

		return result;
	}

}
