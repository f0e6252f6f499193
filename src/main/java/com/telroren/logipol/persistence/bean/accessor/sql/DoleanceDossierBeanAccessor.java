/*
 * Reads the dossier rows attached to one complaint. getByDoleance fetches a ConnectionProvider
 * from the context, keyed by its Class object, which is loaded by name on first use and cached in
 * a static field. It then selects the inherited field list where ID_DOLEANCE matches, applies the
 * inherited default ORDER BY, and decodes each row into the returned list.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDoleanceDossierBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceDossierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceDossierBeanAccessor extends AbstractDoleanceDossierBeanAccessor implements IDoleanceDossierBeanAccessor
{

	// chargée à la première utilisation
	static Class connectionProviderClass;

	protected DoleanceDossierBeanAccessor(IContext context)
	{
		super(context);
	}

	public List getByDoleance(DoleanceOID id) throws DataAccessException
	{
		List result = new ArrayList();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			// The first call loads the ConnectionProvider class and stores it in the static field;
			// later calls reuse it. The context is then queried with that Class as key.
			conn = ((ConnectionProvider) (getContext().get(connectionProviderClass != null ? connectionProviderClass
					: (connectionProviderClass = loadClass("com.telroren.logipol.persistence.accessor.sql.ConnectionProvider"))))).getConnection();
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT ").append(getFieldList());
			sb.append(" FROM ").append(getTableName());
			sb.append(" WHERE ").append("ID_DOLEANCE");
			// The identifier is compared with like, so any wildcard characters it contains act as
			// patterns; the default order-by follows the condition.
			sb.append(" like ? ");
			sb.append(getDefaultOrderByClause());
			ps = conn.prepareStatement(sb.toString());
			ps.setString(1, id.getIdDoleance());
			// The loop body is empty: each successful next() adds one decoded row, and no rows
			// leave the list empty.
			for (rs = ps.executeQuery(); rs.next(); result.add(decode(rs)))
			;
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException("Une erreur est survenue lors de la lecture des DoleanceIdentite", sqle);
		}
		finally
		{
			DbToolkit.clean(conn, ps, rs);
		}
		return result;
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// A missing class surfaces as NoClassDefFoundError carrying the ClassNotFoundException
			// as its cause.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
		}
	}
}
