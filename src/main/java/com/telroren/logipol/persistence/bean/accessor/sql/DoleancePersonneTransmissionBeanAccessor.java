/*
 * Returns transmission persons filtered by the actif flag and, when a service is given, by that
 * service's id, decoded from the inherited table in default order. The SQL text and the bindings
 * are built from the same null test on service, so the number of placeholders always matches the
 * number of values bound.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceServiceTransmission;
import com.telroren.logipol.model.bean.accessor.IDoleancePersonneTransmissionBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleancePersonneTransmissionBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleancePersonneTransmissionBeanAccessor extends AbstractDoleancePersonneTransmissionBeanAccessor implements IDoleancePersonneTransmissionBeanAccessor {

	protected DoleancePersonneTransmissionBeanAccessor(IContext context) {
		super(context);
	}


	
	/**
	 * With service null, only the actif filter applies; otherwise ID_SERVICE_TRANSMITION must
	 * equal the service id exactly, with no pattern matching.
	 */
	public List getByServiceTransmission(boolean actif,DoleanceServiceTransmission service) throws DataAccessException {
	    List beanList = new ArrayList();
	    Connection connection = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    
	    try {
	        connection = getConnection();
	        	String tmp = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=?";
        		if (service != null) {
        			tmp = tmp + " and ID_SERVICE_TRANSMITION=?";
        		}
		        // ORDER BY must come after every WHERE condition, so it is appended only once the
		        // optional clause has been decided.
		        statement = connection.prepareStatement(tmp + " " + getDefaultOrderByClause());
				statement.setBoolean(1, actif);
				if (service != null) {
					// Placeholder 2 exists only when the extra clause was appended; binding it
					// without that clause would fail on a one-placeholder statement.
					statement.setString(2, service.getIdServiceTransmition());
				}
	        resultSet = statement.executeQuery();
	        
	        while (resultSet.next()) {
	            beanList.add(decode(resultSet));
	        }

	    } catch (SQLException exception) {
	        throw new DataAccessException("Error while reading personne de Transmission",exception);
	    } finally {
	        DbToolkit.clean(connection, statement, resultSet);
	    }
	    
	    return beanList;
	}

	
	
	
	

}
