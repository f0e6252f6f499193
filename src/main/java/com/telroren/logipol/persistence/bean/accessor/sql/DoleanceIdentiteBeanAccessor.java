/*
 * Reads rows from the table named by getTableName into beans, either the rows tied to one doleance
 * or the rows whose ID_QUALITE_DOLEANCE matches a fixed pattern. Both queries follow the same
 * steps. They get a connection from the ConnectionProvider held in the context and build the
 * SELECT from the inherited field list, table name and default ORDER BY clause. They bind one
 * string, turn each row into a bean with decode, and pass the three JDBC resources to
 * DbToolkit.clean however the method exits. A SQL failure reaches the caller as a
 * DataAccessException with the SQLException as its cause.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDoleanceIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceIdentiteBeanAccessor extends AbstractDoleanceIdentiteBeanAccessor implements IDoleanceIdentiteBeanAccessor {
	
	protected DoleanceIdentiteBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the matching rows in default order, or an empty list when none match; oid is read
	 * without a null check, so a null argument throws NullPointerException, which the SQLException
	 * handler does not catch.
	 */
	public List getByDoleance(DoleanceOID oid) throws DataAccessException {
        List beanList = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        
        try {
            connection = ((com.telroren.logipol.persistence.accessor.sql.ConnectionProvider)getContext().get(com.telroren.logipol.persistence.accessor.sql.ConnectionProvider.class)).getConnection();
            // LIKE with a bound value that holds no % or _ compares like equality, so an id "123"
            // matches only "123".
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_DOLEANCE like ? " + getDefaultOrderByClause());
            statement.setString(1, oid.getIdDoleance());
            resultSet = statement.executeQuery();
            
            while (resultSet.next()) {
                beanList.add(decode(resultSet));
            }
        } catch (SQLException exception) {
            throw new DataAccessException("Une erreur est survenue lors de la lecture des DoleanceIdentite",exception);
        } finally {
            // Runs after success and failure alike; a variable can still be null here when the
            // step that sets it threw.
            DbToolkit.clean(connection, statement, resultSet);
        }
        
        return beanList;
    }
	
	
		/**
		 * Returns every row whose quality column matches the pattern bound below, decoded in
		 * default order, or an empty list.
		 */
		public List getListPlaignant() throws DataAccessException {
	        List beanList = new ArrayList();
	        Connection connection = null;
	        PreparedStatement statement = null;
	        ResultSet resultSet = null;
	        
	        try {
	            connection = ((com.telroren.logipol.persistence.accessor.sql.ConnectionProvider)getContext().get(com.telroren.logipol.persistence.accessor.sql.ConnectionProvider.class)).getConnection();
	            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_QUALITE_DOLEANCE like ? " + getDefaultOrderByClause());
	            // Under LIKE each underscore matches exactly one character, so this pattern (1 + 9
	            // + 1 = 11 characters) matches any eleven-character value with PLAIGNANT in
	            // positions two to ten.
	            statement.setString(1, "_PLAIGNANT_");
	            resultSet = statement.executeQuery();
	            
	            while (resultSet.next()) {
	                beanList.add(decode(resultSet));
	            }
	        } catch (SQLException exception) {
	            throw new DataAccessException("Une erreur est survenue lors de la lecture des DoleanceIdentite de type plaignant",exception);
	        } finally {
	            DbToolkit.clean(connection, statement, resultSet);
	        }
	        
	        return beanList;
	    }

}
