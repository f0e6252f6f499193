/*
 * Queries an agent event history table by agent, event code and event date, and by the equipage
 * identifier held in the DATA column. It builds on the connection, table name, field list and row
 * decoding inherited from AbstractHistoriqueAgentBeanAccessor. Each method builds its SQL, takes a
 * connection, binds parameters in placeholder order, reads rows, and releases connection,
 * statement and result set in finally. Dates arrive as long values converted by
 * DbToolkit.getLongAsTimestamp. Both equipage queries restrict to events coded
 * TypeMouvement.ENTREE_EQUIPAGE, whose DATA they return or compare against an equipage id.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeMouvement;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.accessor.IHistoriqueAgentBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractHistoriqueAgentBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accesseur sur la table historique de l'agent
 * 
 */
public class HistoriqueAgentBeanAccessor extends AbstractHistoriqueAgentBeanAccessor implements IHistoriqueAgentBeanAccessor {
    protected HistoriqueAgentBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Finds the latest ENTREE_EQUIPAGE event of the agent dated at or before date and returns only
     * its DATA column, or null when the agent has no such event. Rows come newest first and only
     * the first is read. With entries at t=100 and t=200 and date=150, the one at 100 is chosen.
     */
    public String getDataByAgentAndDateInEquipage(AgentOID oid, long date) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();

            String sql = new StringBuffer().append("SELECT data FROM ").append(getTableName()).append(
                                 " WHERE ID_AGENT=? AND DATE_EVENEMENT<=? AND CODE_EVENEMENT=? ORDER BY DATE_EVENEMENT DESC").toString();
            statement = connection.prepareStatement(sql);
            statement.setString(1, oid.getIdAgent());
            statement.setTimestamp(2, DbToolkit.getLongAsTimestamp(date));
            // code evenement equipage
            statement.setInt(3, TypeMouvement.ENTREE_EQUIPAGE);

            resultSet = statement.executeQuery();
            if (!resultSet.next()) {
                // si aucun resultat alors on retourne null
                return null;
            }
            // seul le champ data est lu
            return resultSet.getString(1);
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueAgent by ByAgentAndDateInEquipage", e);
        } finally {
            // Runs on the early return paths too, so the connection is released whichever branch
            // exits.
            DbToolkit.clean(connection, statement, resultSet);
        }
    }

    /**
     * Returns decoded rows whose DATA equals the equipage id and whose ENTREE_EQUIPAGE event is
     * dated at or before date, newest first. DISTINCT removes only rows equal in every selected
     * field, so an agent who entered twice before date yields two rows.
     */
    public List getAgentsByEquipageAndDate(EquipageOID oid, long date) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        // Created before the try, so an empty list is returned when nothing matches.
        List results = new ArrayList();
        try {
            connection = getConnection();

            String sql = new StringBuffer().append("SELECT DISTINCT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
                                 " WHERE DATA=? AND DATE_EVENEMENT<=? AND CODE_EVENEMENT=? ORDER BY DATE_EVENEMENT DESC").toString();
            statement = connection.prepareStatement(sql);
            statement.setString(1, oid.getIdEquipage());
            statement.setTimestamp(2, DbToolkit.getLongAsTimestamp(date));
            // code evenement equipage
            statement.setInt(3, TypeMouvement.ENTREE_EQUIPAGE);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                results.add(decode(resultSet));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueAgent by getAgentsByEquipageAndDate", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
        return results;
    }

    /**
     * Returns the earliest event of the given code for the agent dated at or after date, or null
     * if none. The ascending sort puts the closest following event first. With events at 100, 200
     * and 300 and date=150, the one at 200 is returned.
     */
    public IHistoriqueAgentBean getByAgentAndAfter(AgentOID oid, long date, int eventCode) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        IHistoriqueAgentBean result = null;
        try {
            String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                                 getTableName()).append(
                                 " WHERE ").append(
                                 " ID_AGENT = ? AND DATE_EVENEMENT>=? AND CODE_EVENEMENT=? ORDER BY DATE_EVENEMENT ASC").toString();
            // The connection is taken only after the SQL text is complete.
            connection = getConnection();

            statement = connection.prepareStatement(sql);
            statement.setString(1, oid.getIdAgent());
            statement.setTimestamp(2, DbToolkit.getLongAsTimestamp(date));
            statement.setInt(3, eventCode);
            resultSet = statement.executeQuery();
            // Only the first row is decoded; later matches are ignored.
            if (resultSet.next()) {
                result = decode(resultSet);
            }
            //On ne retourne que le premier...
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueAgent by getByAgentAndDate", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }

        return result;

    }

    /**
     * Mirror of getByAgentAndAfter: returns the latest event of the code at or before date, or
     * null. With events at 100, 200 and 300 and date=250, the descending sort makes 200 the first
     * row read. Both comparisons are inclusive, so an event exactly at date is found by either
     * method.
     */
    public IHistoriqueAgentBean getByAgentAndBefore(AgentOID oid, long date, int eventCode) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        IHistoriqueAgentBean result = null;
        try {
            String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                                 getTableName()).append(
                                 " WHERE ").append(
                                 " ID_AGENT = ? AND DATE_EVENEMENT<=? AND CODE_EVENEMENT=? ORDER BY DATE_EVENEMENT DESC").toString();
            connection = getConnection();

            statement = connection.prepareStatement(sql);
            statement.setString(1, oid.getIdAgent());
            statement.setTimestamp(2, DbToolkit.getLongAsTimestamp(date));
            statement.setInt(3, eventCode);
            resultSet = statement.executeQuery();
            if (resultSet.next()) {
                result = decode(resultSet);
            }
            //On ne retourne que le premier...
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueAgent by getByAgentAndDate", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }

        return result;
    }

    /**
     * Returns every history row of the agent, in no set order, and applies no event-code filter
     * when codeEvents is null or empty. Otherwise it keeps only rows whose code is one of those
     * listed.
     */
    public List getByAgent(AgentOID oid, int[] codeEvents) throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        Object args = null;
        List historiqueAgents = new ArrayList();
        try {
            String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                                 getTableName()).append(
                                 " WHERE ").append(
                                 " ID_AGENT = ?").toString();

            // For codes {3, 7} the SQL gains roughly AND (CODE_EVENEMENT=? OR CODE_EVENEMENT=?),
            // one placeholder per code. The parentheses keep the OR group inside the agent
            // condition, and a repeated code only repeats a condition without duplicating rows.
            if ((codeEvents != null) && (codeEvents.length > 0)) {
                String codeEvenementWhere = new StringBuffer().append(sql).append(" AND (").toString();
                for (int i = 0; i < codeEvents.length; i++) {
                    if (i > 0) {
                        codeEvenementWhere = new StringBuffer().append(codeEvenementWhere).append(" OR ").toString();
                    }
                    codeEvenementWhere = new StringBuffer().append(codeEvenementWhere).append(" CODE_EVENEMENT=?").toString();
                }
                codeEvenementWhere = new StringBuffer().append(codeEvenementWhere).append(")").toString();
                sql = codeEvenementWhere;
            }

            connection = getConnection();
            statement = connection.prepareStatement(sql);

            {
                int indice = 1; // différent de 0 a cause du premier argument
                // (ID_AGENT)
                statement.setString(indice++, oid.getIdAgent());

                // Repeats the exact test used when building the SQL so that placeholder i+2
                // receives codeEvents[i]; if the two tests diverged, the parameter count would no
                // longer match the placeholders.
                if ((codeEvents != null) && (codeEvents.length > 0)) {
                    for (int i = 0; i < codeEvents.length; i++) {
                        statement.setInt(indice++, codeEvents[i]);
                    }
                }
            }
            // Rows are decoded in the order the database returns them, since the query has no
            // ORDER BY.
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                historiqueAgents.add(decode(resultSet));

            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading HistoriqueAgent", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }

        return historiqueAgents;
    }
}
