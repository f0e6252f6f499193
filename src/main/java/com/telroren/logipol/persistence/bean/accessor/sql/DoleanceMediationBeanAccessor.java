/*
 * Fetches the rows that belong to one doleance, matched on ID_DOLEANCE, and decodes each into a
 * bean in the default order. The connection is looked up through the ConnectionProvider registered
 * in the context rather than through getConnection. All JDBC resources go to DbToolkit.clean on
 * exit, and a SQLException is rethrown as DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDoleanceMediationBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceMediationBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceMediationBeanAccessor extends AbstractDoleanceMediationBeanAccessor implements IDoleanceMediationBeanAccessor {
	
	protected DoleanceMediationBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * oid is dereferenced without a check, so null throws NullPointerException rather than
	 * DataAccessException; no matching row gives an empty list.
	 */
	public List getByDoleance(DoleanceOID oid) throws DataAccessException {
        List beanList = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        
        try {
            connection = ((com.telroren.logipol.persistence.accessor.sql.ConnectionProvider)getContext().get(com.telroren.logipol.persistence.accessor.sql.ConnectionProvider.class)).getConnection();
            // The bound id is used as a LIKE pattern, so it matches exactly unless it contains %
            // or _, which act as wildcards.
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_DOLEANCE like ? " + getDefaultOrderByClause());
            statement.setString(1, oid.getIdDoleance());
            resultSet = statement.executeQuery();
            
            while (resultSet.next()) {
                beanList.add(decode(resultSet));
            }
        } catch (SQLException exception) {
            throw new DataAccessException("Une erreur est survenue lors de la lecture des DoleanceMediation",exception);
        } finally {
            // Called on every exit, including after a failure before the statement or result set
            // was created.
            DbToolkit.clean(connection, statement, resultSet);
        }
        
        return beanList;
    }

}
