/*
 * Lists transmission services with a given actif flag, optionally narrowed to one transmission
 * place, decoded in the default order. The query text and its bindings depend on the same null
 * test, and resources are handed to DbToolkit.clean however the method exits.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuTransmission;
import com.telroren.logipol.model.bean.accessor.IDoleanceServiceTransmissionBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceServiceTransmissionBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceServiceTransmissionBeanAccessor extends AbstractDoleanceServiceTransmissionBeanAccessor implements IDoleanceServiceTransmissionBeanAccessor {
	
	protected DoleanceServiceTransmissionBeanAccessor(IContext context) {
		super(context);
	}

	
	/**
	 * A null lieuTransmission matches any place; otherwise ID_LIEU_TRANSMISSION is compared with
	 * LIKE against the place id, so a % or _ in that id acts as a wildcard.
	 */
	public List getByLieuTransmission(boolean actif , DoleanceLieuTransmission lieuTransmission) throws DataAccessException {
	    List beanList = new ArrayList();
	    Connection connection = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    
	    try {
	        connection = getConnection();
	        String tmp = "SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=?";
	        if (lieuTransmission != null) {
	        	tmp = tmp + " and ID_LIEU_TRANSMISSION like ?";
	        }
	        // The ORDER BY is placed after the optional condition so the clause order stays valid
	        // SQL in both forms.
	        statement = connection.prepareStatement(tmp + " " + getDefaultOrderByClause());
			statement.setBoolean(1, actif);
			if (lieuTransmission!= null) {
				// Placeholder 2 exists only when the place clause was added above, hence the
				// repeated null test.
				statement.setString(2, lieuTransmission.getIdLieuTransmission());
			}
	        resultSet = statement.executeQuery();
	        
	        while (resultSet.next()) {
	            beanList.add(decode(resultSet));
	        }

	    } catch (SQLException exception) {
	        throw new DataAccessException("Error while reading service de Transmission",exception);
	    } finally {
	        DbToolkit.clean(connection, statement, resultSet);
	    }
	    
	    return beanList;
	}
	

}
