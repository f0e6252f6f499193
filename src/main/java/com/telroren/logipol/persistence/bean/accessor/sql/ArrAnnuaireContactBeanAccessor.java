/*
 * Lists the contacts that belong to one directory company by querying on the ID_ENTREPRISE column
 * and decoding each row with the inherited decode. Any SQLException becomes a DataAccessException,
 * and the JDBC resources are released in finally whatever the outcome.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireContactBeanAccessor;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrAnnuaireContactBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArrAnnuaireContactBeanAccessor
	extends AbstractArrAnnuaireContactBeanAccessor
	implements IArrAnnuaireContactBeanAccessor {

	protected ArrAnnuaireContactBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IArrAnnuaireContactBeanAccessor#getByEntreprise(com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID)
	 */
	public List getByEntreprise(ArrAnnuaireEntrepriseOID oid) throws DataAccessException {
		// The list is empty, not null, when the company has no contacts.
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try {
			conn=getConnection();
			stmt=conn.prepareStatement(
				"select "
					+getFieldList()
					+" from "
					+getTableName()
					+" "
					+"where ID_ENTREPRISE=?");
			// The oid must not be null: dereferencing it here throws NullPointerException after
			// the connection is already open. The finally block still releases that connection.
			stmt.setString(1,oid.getIdEntreprise());
			rs=stmt.executeQuery();
			int count=0;
			// The rows come back in whatever order the database returns them, because the query
			// has no ORDER BY.
			while(rs.next()) {
				++count;
				result.add(decode(rs));
			}

		}
		catch(SQLException ex) {
			throw new DataAccessException(
				"Error while reading carnet list",
				ex);
		}
		finally {
			DbToolkit.clean(conn,stmt,rs);
		}
		return result;
	}
}
