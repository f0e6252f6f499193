/*
 * Adds to the inherited table accessor one read that loads every row whose id_couche column
 * matches the id in a CartoCoucheOID. Each row is decoded by the base class, which also supplies
 * the connection, columns, table name and ordering.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.ICartoThemeBeanAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCartoThemeBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CartoThemeBeanAccessor extends AbstractCartoThemeBeanAccessor implements ICartoThemeBeanAccessor {
    protected CartoThemeBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * The result follows getDefaultOrderByClause. An empty list means no row matched, and an
     * SQLException surfaces as DataAccessException.
     */
    public List getByCartoCouche(CartoCoucheOID oid) throws DataAccessException {
        List li = new ArrayList();

        Connection cnn = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            cnn = getConnection();
            StringBuffer sql = new StringBuffer()
                    .append("SELECT ").append(getFieldList())
                    .append(" FROM ").append(getTableName())
                    .append(" WHERE id_couche=? ")
                    .append(getDefaultOrderByClause());
            st = cnn.prepareStatement(sql.toString());
            // The single placeholder is the id_couche value taken from the OID.
            st.setString(1, oid.getIdCouche());
            rs = st.executeQuery();
            while (rs.next()) {
                li.add(decode(rs));
            }
        } catch (SQLException ex) {
            throw new DataAccessException("Error while reading list", ex);
        } finally {
            // The finally block hands all three JDBC objects to DbToolkit.clean whether the query
            // succeeded or threw.
            DbToolkit.clean(cnn, st, rs);
        }
        return li;
    }
}
