/*
 * Lists the rows of the inherited table whose actif column equals a given flag, decoded into beans
 * in the default order. The connection comes from the inherited getConnection, and the connection,
 * statement and result set go to DbToolkit.clean however the method exits.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDoleanceLieuMediationBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDoleanceLieuMediationBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DoleanceLieuMediationBeanAccessor extends AbstractDoleanceLieuMediationBeanAccessor implements IDoleanceLieuMediationBeanAccessor {
	protected DoleanceLieuMediationBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Passing false returns only the inactive rows, not all rows; the flag is always bound, so
	 * this method has no unfiltered form.
	 */
	public List getIfActif(boolean actif) throws DataAccessException {
	    List beanList = new ArrayList();
	    Connection connection = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    
	    try {
	        connection = getConnection();
	        statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=?" + " " + getDefaultOrderByClause());
			statement.setBoolean(1, actif);
	        resultSet = statement.executeQuery();
	        
	        while (resultSet.next()) {
	            beanList.add(decode(resultSet));
	        }

	    } catch (SQLException exception) {
	        // Wrapping keeps SQLException out of callers' signatures while keeping it as the cause
	        // for diagnosis.
	        throw new DataAccessException("Error while reading Lieu de mediation",exception);
	    } finally {
	        DbToolkit.clean(connection, statement, resultSet);
	    }
	    
	    return beanList;
	}

}
