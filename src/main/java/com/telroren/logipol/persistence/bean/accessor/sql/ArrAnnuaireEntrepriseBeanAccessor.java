/*
 * Searches directory companies by a fragment of their name, with no regard to letter case. The
 * search text is upper-cased and wrapped in % wildcards. It is then matched with LIKE against the
 * NOM column expression built by the inherited formatUpperCase. Matching rows are decoded into
 * beans, and SQL errors are wrapped in DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractArrAnnuaireEntrepriseBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArrAnnuaireEntrepriseBeanAccessor
	extends AbstractArrAnnuaireEntrepriseBeanAccessor
	implements IArrAnnuaireEntrepriseBeanAccessor {
	protected ArrAnnuaireEntrepriseBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IArrAnnuaireEntrepriseBeanAccessor#get(java.lang.String)
	 */
	public List get(String libelle)
		throws DataAccessException, UnauthorizedOperationException
	{
		List result=new ArrayList();

		Connection conn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try {
			conn=((ConnectionProvider)(
				getContext().get(ConnectionProvider.class)))
				.getConnection();

			String sql=
				"select "
					+getFieldList()
					+" from "
					+getTableName();
				
			// The column side of the comparison comes from formatUpperCase, and the parameter side
			// is upper-cased in Java. Both sides must use the same case for the LIKE match to
			// ignore case.
			String where=
				formatUpperCase(IArrAnnuaireEntrepriseBean.Nom,"NOM")+" like ?";

			stmt=conn.prepareStatement(sql+" where "+where);
			int index=1;
			// For example, "dup" becomes "%DUP%", which matches any name containing DUP. An empty
			// string gives "%%", which matches every non-null name. A null libelle throws
			// NullPointerException here. Any % or _ typed by the user acts as a wildcard, because
			// it is not escaped.
			stmt.setString(index++,"%"+libelle.toUpperCase()+"%");

			rs=stmt.executeQuery();
			
			// Every matching row is returned, and none are dropped as duplicates.
			while(rs.next()) {
				result.add(decode(rs));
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
		return result;
	}
}
