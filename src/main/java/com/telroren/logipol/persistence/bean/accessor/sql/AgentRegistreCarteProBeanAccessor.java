/*
 * Reads the professional card register rows of one agent, newest issue date first. getByAgent
 * builds a SELECT over the inherited field list and table, binds the agent id, decodes each row
 * and returns the rows in a list. It wraps SQL failures in DataAccessException and passes the JDBC
 * objects to DbToolkit.clean in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAgentRegistreCarteProBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pattern <class>com.telroren.logipol.persistence.bean.accessor.sql.AgentRegistreCarteProBeanAccessor
 * implements
 * com.telroren.logipol.model.bean.accessor.IAgentRegistreCarteProBeanAccessor;
 */
public class AgentRegistreCarteProBeanAccessor extends AbstractAgentRegistreCarteProBeanAccessor implements
	IAgentRegistreCarteProBeanAccessor {

	protected AgentRegistreCarteProBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * agentOid must be non-null because its id is read for the only parameter; an agent with no
	 * card rows gives an empty list.
	 */
	public List getByAgent(final AgentOID agentOid) throws DataAccessException {
		List result = new ArrayList();

		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			cnx = getConnection();
			// construction
			StringBuffer qry = new StringBuffer();
			qry.append("select ").append(getFieldList()).append(" from ").append(getTableName());
			qry.append(" where ID_AGENT=?"); //$NON-NLS-1$

			// tri par date de délivrance décroissante
			qry.append(" order by DATE_DELIVRANCE desc");

			// préparation
			st = cnx.prepareStatement(qry.toString());
			st.setString(1, agentOid.getIdAgent());
			// exécution
			rs = st.executeQuery();
			// The list keeps the ORDER BY sequence, so index 0 holds the card with the latest
			// issue date.
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Erreur \u00e0 l'acc\u00e8s des donn\u00e9es", e); //$NON-NLS-1$
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return result;
	}
}
