/*
 * Looks up Mc identity rows and returns them as decoded beans, either by a name pattern or by an
 * Mc identifier. Both queries follow the same path: take a connection from getConnection, build a
 * SELECT over getFieldList and getTableName, bind one parameter, turn each row into a bean through
 * decode, and release the connection, statement and result set in DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMcIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accès au bean d'identité de MC
 *
 */
public class McIdentiteBeanAccessor extends AbstractMcIdentiteBeanAccessor implements IMcIdentiteBeanAccessor {

    /**
     * CTOR !
     *
     * @param ctx un contexte d'accès aux données !
     */
    protected McIdentiteBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * Matches names with LIKE, binding whatever formatPattern makes of nom against the expression
     * formatUpperCase builds for the Nom field. No ORDER BY is added, so row order is left to the
     * database, and no match gives an empty list.
     */
    public List getByNom(String nom) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            sb.append(" WHERE ").append(this.formatUpperCase(IMcIdentiteBean.Nom, "nom")).append(" like ?");

            pst = cx.prepareStatement(sb.toString());
            pst.setString(1, this.formatPattern(nom));

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            // Wraps the SQLException in DataAccessException, and the finally block still releases
            // the resources on this path.
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
    /**
     * Reads mcOID.getIdMc() for the only placeholder, so mcOID must not be null; if several rows
     * share that id, all of them are returned.
     */
    public List getByMc(McOID mcOID) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            sb.append(" WHERE id_mc=?");

            pst = cx.prepareStatement(sb.toString());
            pst.setString(1, mcOID.getIdMc());

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading McIdentite list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
}
