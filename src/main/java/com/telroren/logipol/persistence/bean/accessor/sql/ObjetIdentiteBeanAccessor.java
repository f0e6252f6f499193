/*
 * Adds two queries to the inherited identity accessor: an exact lookup of every identity row for
 * an object's id_objet, and a like search on nom, which is what ObjetBeanAccessor.getByNom calls.
 * Each opens its own connection, releases it in a finally block and wraps SQL failures in
 * DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IObjetIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractObjetIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ObjetIdentiteBeanAccessor extends AbstractObjetIdentiteBeanAccessor
        implements IObjetIdentiteBeanAccessor {
    protected ObjetIdentiteBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Returns all rows sharing the object's id, possibly several; none gives an empty list. No
     * order clause is appended, so row order is left to the database.
     */
    public List getByObjet(ObjetOID objetOID) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(
                "SELECT " + getFieldList() + " FROM "
                    + getTableName() + " WHERE id_objet=?");

            stmt.setString(1, objetOID.getIdObjet());
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading McObjet list", e);
        } finally {
            // Runs whether or not the query succeeded, with any of its arguments possibly still
            // null.
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * The nom column goes through the inherited formatUpperCase and the input through
     * formatPattern before the like comparison; results are not sorted.
     */
    public List getByNom(String nom) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(
                "SELECT " + getFieldList() + " FROM "
                    + getTableName()
                    + " WHERE "
                    + formatUpperCase(IObjetIdentiteBean.Nom, "nom")
                    + " like ?");
            stmt.setString(1, formatPattern(nom));
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }
}
