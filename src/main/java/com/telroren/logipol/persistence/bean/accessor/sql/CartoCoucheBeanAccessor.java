/*
 * Adds to the inherited table accessor one read that returns every row whose id_filtre column
 * equals the id carried by a CartoFiltreOID. The base class supplies the connection, column list,
 * table name, default ordering and row decoding.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ICartoCoucheBeanAccessor;
import com.telroren.logipol.model.oid.CartoFiltreOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCartoCoucheBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CartoCoucheBeanAccessor extends AbstractCartoCoucheBeanAccessor implements ICartoCoucheBeanAccessor {
    protected CartoCoucheBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Rows come back in the order set by the default ORDER BY clause. No match gives an empty
     * list, and any SQLException is wrapped in DataAccessException.
     */
    public List getByCartoFiltre(CartoFiltreOID oid) throws DataAccessException {
        List li = new ArrayList();

        Connection cnn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            cnn = getConnection();
            StringBuffer sql = new StringBuffer()
                    .append("SELECT ").append(getFieldList())
                    .append(" FROM ").append(getTableName())
                    .append(" WHERE id_filtre=? ")
                    .append(getDefaultOrderByClause());
            st = cnn.prepareStatement(sql.toString());
            // The id is bound as a parameter rather than concatenated, so its text cannot change
            // the SQL statement.
            st.setString(1, oid.getIdFiltre());
            rs = st.executeQuery();
            while (rs.next()) {
                li.add(decode(rs));
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading list", ex);
        } finally {
            // Runs on both the normal and the exception path, so the connection, statement and
            // result set always reach DbToolkit.clean.
            DbToolkit.clean(cnn, st, rs);
        }
        return li;
    }
}
