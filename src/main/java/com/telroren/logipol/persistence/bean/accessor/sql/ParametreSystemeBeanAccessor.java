/*
 * Reads and writes system parameter rows through the inherited accessor and adds a counter
 * operation that increments a numeric value stored as text under a key, creating the row when it
 * is absent.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractParametreSystemeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParametreSystemeBeanAccessor extends AbstractParametreSystemeBeanAccessor implements IParametreSystemeBeanAccessor {
	protected ParametreSystemeBeanAccessor(IContext context) {
		super(context);
	}
	
	protected void update(final IParametreSystemeBean bean) throws DataAccessException {
		super.update(bean);
	}
	
	/**
	 * Listeners get an UPDATE event before any SQL runs. The value is cast to an integer,
	 * increased by one and cast back inside the database using vendor-specific DbToolkit
	 * expressions, so '41' becomes '42' and 42 is returned after reading it back.
	 */
	public int incrementParameter(String cle) throws NumberFormatException, DataAccessException {
		Connection con = null;
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			contentsChanged(TableEvent.UPDATE, null);
			con = getConnection();
			int vendor = DbToolkit.getDatabaseVendor(con);
			stat = con.prepareStatement(
				"update " + getTableName() + 
				" set " + "valeur=" + 
					DbToolkit.getSqlExpression(
							vendor, 
							DbToolkit.EXPRESSION_INT_TO_STRING, 
							DbToolkit.getSqlExpression(vendor, DbToolkit.EXPRESSION_STRING_TO_INT, "valeur") +
							"+1") + 	
					" where cle = ?");
			stat.setString(1, cle);
			int count = stat.executeUpdate();
			// When no row matched the key, it is inserted with '1' and 1 is returned.
			if (count == 0) {
				// The first statement is closed before the variable is reused, because only the
				// last one reaches DbToolkit.clean.
				stat.close();
				stat = con.prepareStatement(
					"INSERT INTO " + getTableName() + 
				" (cle,valeur) VALUES (?,?)");
				stat.setString(1, cle);
				stat.setString(2, "1");
				stat.executeUpdate();
				return 1;
			} else {
				stat.close();
				stat = con.prepareStatement("select valeur from "+getTableName()+" where cle = ?");
				stat.setString(1,cle);
				rs = stat.executeQuery();
				// A stored value that is not an integer makes Integer.parseInt throw
				// NumberFormatException; 0 is returned if the row is gone by read-back.
				if(rs.next())
					return Integer.parseInt(rs.getString("valeur"));
				return 0;
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while incrementing IParametreSystemeBean", ex);
		} finally {
			DbToolkit.clean(con, stat, rs);
		}
	}
}
