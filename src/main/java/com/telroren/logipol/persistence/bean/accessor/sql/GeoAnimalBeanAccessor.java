/*
 * Looks up a single record by animal identifier, on top of the table name, field list, connection
 * and row decoding inherited from AbstractGeoAnimalBeanAccessor. The lookup opens a connection,
 * runs a parameterised SELECT, decodes at most one row and releases its resources in a finally
 * block.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.accessor.IGeoAnimalBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoAnimalBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Accesseur permettant de récupérer les animaux GeoXXX.
 */
public class GeoAnimalBeanAccessor extends AbstractGeoAnimalBeanAccessor implements IGeoAnimalBeanAccessor {

    protected GeoAnimalBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Returns null when no row has this ID_ANIMAL. With several matches only the first row the
     * database returns is decoded, and the query sets no order.
     */
    public IGeoAnimalBean getByAnimal(String idAnimal) throws DataAccessException {
        IGeoAnimalBean result = null;
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet rst = null;
        try {
            connection = getConnection();
            String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " where ID_ANIMAL=?";
            statement = connection.prepareStatement(sql);
            statement.setString(1, idAnimal);
            rst = statement.executeQuery();
            if (rst.next()) {
                result = decode(rst);
            }
        } catch (SQLException e) {
            // Any SQLException raised in the try block is rethrown as DataAccessException carrying
            // the id.
            throw new DataAccessException("Error while GeoAnimal '" + idAnimal + "'", e);

        } finally {
            DbToolkit.clean(connection, statement, rst);
        }

        return result;
    }
}
