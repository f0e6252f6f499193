/*
 * Searches dotation rows with a WHERE clause assembled from whichever criteria are supplied. Each
 * method first appends one condition per usable criterion, choosing " where " for the first and "
 * and " for the rest. It then binds parameters in that same order with a counter starting at 1.
 * Rows are decoded into beans, resources are handed to DbToolkit.clean on every path, and SQL
 * errors become DataAccessException. Neither query adds an ORDER BY clause, so row order is
 * whatever the database returns.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IDotationBean;
import com.telroren.logipol.model.bean.accessor.IDotationBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDotationBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DotationBeanAccessor extends AbstractDotationBeanAccessor implements IDotationBeanAccessor {

    protected DotationBeanAccessor(IContext context) {
        super(context);
    }


    /**
     * A date range is used only when both of its bounds are non-null, and both bounds are
     * inclusive; with no complete range the query reads the whole table.
     */
    public List getListDotationByDate(Date perceptionDebut,Date perceptionFin, Date reversementDebut, Date reversementFin) throws DataAccessException {
        List beanList = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        
        try {
            connection = getConnection();
            String tmp = "";
            int i = 0;
            
            if ((perceptionDebut != null) && (perceptionFin != null)) {
                // i is 0 while nothing has been appended, so the first condition gets " where "
                // and a later one gets " and ".
                i = tmp.length() == 0 ? 0 : 1;
				tmp = tmp + (i == 0 ? " where " : (" and ")) + " DATE_DE_PERCEPTION >= ? and DATE_DE_PERCEPTION <= ?";
            }
                
            if ((reversementDebut != null) && (reversementFin != null)) {
				i = tmp.length() == 0 ? 0 : 1;
				tmp = tmp + (i == 0 ? " where " : (" and ")) + " DATE_DE_REVERSEMENT >= ? and DATE_DE_REVERSEMENT <= ?";
            }
            // tmp is empty when no range applies, leaving a plain SELECT over the whole table.
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + tmp);
            // Parameters are numbered from 1 and bound in exactly the order the conditions were
            // appended; reordering one block without the other misaligns values. Example: with
            // only the reversement range given, its bounds go to indexes 1 and 2.
            i = 1;
            
            if ((perceptionDebut != null) && (perceptionFin != null)) {
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(perceptionDebut));
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(perceptionFin));
            }
            if ((reversementDebut != null) && (reversementFin != null)) {
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(reversementDebut));
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(reversementFin));
            }
            
            resultSet = statement.executeQuery();
            i = 0;
            
            while (resultSet.next()) {

				i++;
                beanList.add(decode(resultSet));
            }
        } catch (SQLException exception) {
            throw new DataAccessException("Error while reading carnet list",exception);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
        
        return beanList;
    }
    
    
    /**
     * Combines an optional designation pattern, an exact agent id and the two optional inclusive
     * date ranges; every null criterion is dropped, and a range needs both bounds.
     */
    public List getSearchByCriteria(String designation,AgentOID agent,Date perceptionDebut,Date perceptionFin, Date reversementDebut, Date reversementFin) throws DataAccessException {
        List beanList = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        
        try {
            connection = getConnection();
            String tmp = "";
            int i = 0;
			if (designation != null) {
				i = tmp.length() == 0 ? 0 : 1;
				// Trace with designation and agent only: tmp becomes " where <upper designation>
				// like ?" and then " and  ID_AGENT = ?", giving two placeholders.
				tmp = tmp + (i == 0 ? " where " : (" and ")) + formatUpperCase(IDotationBean.Designation, "DESIGNATION") + " like ?";
			}
			if (agent != null) {
				i = tmp.length() == 0 ? 0 : 1;
				tmp = tmp + (i == 0 ? " where " : (" and ")) + " ID_AGENT = ?";
			}
            
            if ((perceptionDebut != null) && (perceptionFin != null)) {
                i = tmp.length() == 0 ? 0 : 1;
				tmp = tmp + (i == 0 ? " where " : (" and ")) + " DATE_DE_PERCEPTION >= ? and DATE_DE_PERCEPTION <= ?";
            }
                
            if ((reversementDebut != null) && (reversementFin != null)) {
				i = tmp.length() == 0 ? 0 : 1;
				tmp = tmp + (i == 0 ? " where " : (" and ")) + " DATE_DE_REVERSEMENT >= ? and DATE_DE_REVERSEMENT <= ?";
            }
            // With every criterion null, tmp is empty and the statement returns every row of the
            // table.
            statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + tmp);
            // The counter restarts at 1 for binding; in the trace above, the pattern takes index 1
            // and the agent id index 2.
            i = 1;
			if (designation != null) {
				// The pattern produced by formatPattern is compared through the upper-case
				// expression built into the clause above.
				statement.setString(i++, formatPattern(designation));
			}
			if (agent != null) {
				statement.setString(i++, agent.getIdAgent());
			}
            
            
            if ((perceptionDebut != null) && (perceptionFin != null)) {
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(perceptionDebut));
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(perceptionFin));
            }
            // In a full search the indexes run 1 to 6: designation, agent, two perception bounds,
            // then two reversement bounds.
            if ((reversementDebut != null) && (reversementFin != null)) {
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(reversementDebut));
                statement.setTimestamp(i++, DbToolkit.getDateAsTimestamp(reversementFin));
            }
            
            resultSet = statement.executeQuery();
            i = 0;
            
            while (resultSet.next()) {

				i++;
                beanList.add(decode(resultSet));
            }
        } catch (SQLException exception) {
            throw new DataAccessException("Error while reading carnet list",exception);
        } finally {
            // Called however the try block ends, so the connection is always passed back even when
            // binding or execution threw.
            DbToolkit.clean(connection, statement, resultSet);
        }
        
        return beanList;
    }

}
