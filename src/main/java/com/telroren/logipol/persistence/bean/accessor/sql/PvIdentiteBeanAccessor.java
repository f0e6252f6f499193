/*
 * Lists PvIdentite rows belonging to one PV register entry. It uses the parent's field list, table
 * name, ordering and decoding, but takes its connection from the ConnectionProvider stored in the
 * context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IPvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PvIdentiteBeanAccessor extends AbstractPvIdentiteBeanAccessor implements IPvIdentiteBeanAccessor {

	protected PvIdentiteBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns one decoded bean per row whose ID_PV matches registrePvOID.getIdPv(), in default
	 * order, or an empty list. A null OID throws NullPointerException before any query runs.
	 */
	public List getByRegistrePv(RegistrePvOID registrePvOID) throws DataAccessException {
		List result = new ArrayList();
		
		Connection connection = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try{
			// The connection comes from the context's ConnectionProvider rather than the inherited
			// getConnection().
			connection = ((ConnectionProvider)getContext().get(ConnectionProvider.class)).getConnection();
			st = connection.prepareStatement(
					"SELECT "+getFieldList()+" FROM "+getTableName() + " WHERE ID_PV like ? " + getDefaultOrderByClause());
			st.setString(1, registrePvOID.getIdPv());
			rs = st.executeQuery();
			while(rs.next()){
				result.add(decode(rs));
			}
		}
		catch(SQLException e){
			throw new DataAccessException("Une erreur est survenue lors de la lecture des PvIdentite", e);
		}
		finally{
			// Runs in finally, so cleanup happens whether the query succeeds or throws.
			DbToolkit.clean(connection, st, rs);
		}
		
		return result;
	}
}
