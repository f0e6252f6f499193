/*
 * Reads rows filtered on their actif column and sorted by libelle. It relies on the table name,
 * field list, connection and row decoding inherited from AbstractGradeBeanAccessor, and
 * getDefaultOrderByClause supplies the sort that getIfActif appends.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IGradeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGradeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GradeBeanAccessor extends AbstractGradeBeanAccessor implements IGradeBeanAccessor {

    protected GradeBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Appended verbatim after the WHERE text, so it must be a complete clause starting with ORDER
     * BY.
     */
    protected String getDefaultOrderByClause() {
        return "ORDER BY libelle";
    }

    /**
     * Returns a new list, empty when no row has actif equal to the argument. It holds one decoded
     * object per row, in libelle order.
     */
    public List getIfActif(final boolean actif) throws DataAccessException {
        List villes = new ArrayList();
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            connection = getConnection();
            final String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE actif=? ").append(getDefaultOrderByClause()).toString();
            statement = connection.prepareStatement(sql);
            statement.setBoolean(1, actif);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                villes.add(decode(resultSet));
            }
        } catch (SQLException e) {
            // Any SQLException in the try block becomes a DataAccessException; the finally block
            // releases resources either way.
            throw new DataAccessException("Error while reading Ville", e);
        } finally {
            DbToolkit.clean(connection, statement, resultSet);
        }
        return villes;
    }
}
