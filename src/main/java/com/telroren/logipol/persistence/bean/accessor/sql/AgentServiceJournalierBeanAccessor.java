/*
 * Lists the agent rows attached to one daily service. getByServiceJournalier takes its connection
 * from the ConnectionProvider stored in the context and runs a SELECT filtered on
 * ID_SERVICE_JOURNALIER. It decodes each row into the returned list, wraps SQL failures in
 * DataAccessException and passes the JDBC objects to DbToolkit.clean in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractAgentServiceJournalierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pattern <class>com.telroren.logipol.persistence.bean.accessor.sql.AgentServiceJournalierBeanAccessor
 * implements
 * com.telroren.logipol.model.bean.accessor.IAgentServiceJournalierBeanAccessor;
 */
public class AgentServiceJournalierBeanAccessor extends AbstractAgentServiceJournalierBeanAccessor implements
	IAgentServiceJournalierBeanAccessor {

	protected AgentServiceJournalierBeanAccessor(IContext context) {
		super(context);
	}
	
	public List getByServiceJournalier (ServiceJournalierOID idServiceJournalier) throws DataAccessException{
		List listAgentServiceJournalier = new ArrayList();

		Connection cnx = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			// Looks the provider up by its class in the context instead of calling an inherited
			// connection getter; the cast requires the stored object to be a ConnectionProvider.
			ConnectionProvider cnxProvider = (ConnectionProvider) getContext().get(ConnectionProvider.class);
			cnx = cnxProvider.getConnection();
			// construction requête
			StringBuffer qry = new StringBuffer();
			qry.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
			qry.append(" WHERE ");
			// LIKE with the id bound unchanged adds no wildcards, so it acts as equality unless
			// the id itself contains pattern characters such as % or _. The trailing space
			// separates the placeholder from the ORDER BY clause.
			qry.append("ID_SERVICE_JOURNALIER").append(" like ? ");
			qry.append(getDefaultOrderByClause());
			st = cnx.prepareStatement(qry.toString());
			// idServiceJournalier must be non-null, since its id fills the only parameter.
			st.setString(1,idServiceJournalier.getIdServiceJournalier());
			
			rs = st.executeQuery();
			while (rs.next()) {
				listAgentServiceJournalier.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Une erreur est survenue lors de la lecture des AgentServiceJournalier", e);
		} finally {
			DbToolkit.clean(cnx, st, rs);
		}
		return listAgentServiceJournalier;
	}
}
