/*
 * Adds to the inherited table accessor one read that returns every row whose ID_REGLEMENT equals
 * the id of a ReglementOID, each decoded through the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IChequeBeanAccessor;
import com.telroren.logipol.model.oid.ReglementOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractChequeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChequeBeanAccessor extends AbstractChequeBeanAccessor implements IChequeBeanAccessor {
	protected ChequeBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Unlike the other list reads here, no default ORDER BY is appended, so row order is left to
	 * the database. No match gives an empty list, and an SQLException is wrapped in
	 * DataAccessException.
	 */
	@Override
	public List getListChequeByReglement(ReglementOID oid) throws DataAccessException {
		List li = new ArrayList();
		Connection cnn = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			cnn = getConnection();
			StringBuffer sql = new StringBuffer()
		    					.append("SELECT ").append(getFieldList())
		    					.append(" FROM ").append(getTableName())
		    					.append(" WHERE ID_REGLEMENT =?");
			
			st = cnn.prepareStatement(sql.toString());
		    st.setString(1, oid.getIdReglement());
		    rs = st.executeQuery();
		    while (rs.next()) {
		    	li.add(decode(rs));
		    }
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Ta",e);
		} finally {
			// Reached on both paths, so the JDBC objects go to DbToolkit.clean even when the query
			// fails.
			DbToolkit.clean(cnn, st, rs);
	    }
		return li;
	}

}
