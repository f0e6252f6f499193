/*
 * Lists history rows of one brigade, each carrying DATE_DEBUT and DATE_FIN, optionally limited to
 * rows whose period overlaps a date range. Connection, field list, table name and decoding come
 * from AbstractHistoriqueChefBrigadeBeanAccessor, and resources are released in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractHistoriqueChefBrigadeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Accesseur vers la table HistoriqueChefBrigade
 * 
 */
public class HistoriqueChefBrigadeBeanAccessor extends AbstractHistoriqueChefBrigadeBeanAccessor implements IHistoriqueChefBrigadeBeanAccessor {

    protected HistoriqueChefBrigadeBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * With both dates null, every row of the brigade is returned. Otherwise a row needs DATE_DEBUT
     * <= fin and DATE_FIN >= debut, each bound falling back to the other when one is null. A
     * period 5..12 matches debut=10, fin=20, and with debut=10 and fin null the period must
     * contain 10. Rows with a NULL date fail the comparison under SQL rules.
     */
    public List getByBrigade(BrigadeOID oid, Date debut, Date fin) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        List results = new ArrayList();
        try {
            String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
                                 " WHERE ").append(" ID_BRIGADE = ?").toString();
            // The same null test guards both the SQL text and the binding, keeping the placeholder
            // count equal to the values bound.
            if ((debut != null) || (fin != null)) {
                sql = new StringBuffer().append(sql).append(" AND (DATE_DEBUT<=? AND DATE_FIN>=?)").toString();
            }

            connection = getConnection();
            statement = connection.prepareStatement(sql);
            statement.setString(1, oid.getIdBrigade());
            if ((debut != null) || (fin != null)) {
                // periodes qui recouvrent l'intervalle [debut, fin]
                statement.setTimestamp(3, DbToolkit.getDateAsTimestamp((debut != null) ? debut : fin));
                if (fin != null) {
                    statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(fin));
                } else {
                    statement.setTimestamp(2, DbToolkit.getDateAsTimestamp(debut));
                }
            }
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                results.add(decode(resultSet));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueChefBrigade", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }

        return results;
    }
}
