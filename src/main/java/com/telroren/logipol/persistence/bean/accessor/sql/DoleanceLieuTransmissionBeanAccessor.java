/*
 * Selects the rows of the inherited table whose actif column equals a given flag, decodes each
 * into a bean in default order, and hands the JDBC resources to DbToolkit.clean on every path; SQL
 * errors become DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuTransmissionBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceLieuTransmissionBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceLieuTransmissionBeanAccessor extends AbstractDoleanceLieuTransmissionBeanAccessor implements IDoleanceLieuTransmissionBeanAccessor {
	
	protected DoleanceLieuTransmissionBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns a new list on each call, empty when no row carries the requested flag; false yields
	 * the inactive rows, not every row.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
	    List beanList = new ArrayList();
	    Connection connection = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    
	    try {
	        connection = getConnection();
	        // The added space keeps the placeholder and the ORDER BY text apart even if that
	        // clause has no leading space.
	        statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=?" + " " + getDefaultOrderByClause());
			statement.setBoolean(1, actif);
	        resultSet = statement.executeQuery();
	        
	        while (resultSet.next()) {
	            beanList.add(decode(resultSet));
	        }

	    } catch (SQLException exception) {
	        throw new DataAccessException("Error while reading Lieu de Transmission",exception);
	    } finally {
	        // Runs whether the query returned or threw, with some of the three variables possibly
	        // still null.
	        DbToolkit.clean(connection, statement, resultSet);
	    }
	    
	    return beanList;
	}
	

}
