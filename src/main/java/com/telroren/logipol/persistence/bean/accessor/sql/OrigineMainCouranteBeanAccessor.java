/*
 * Extends the inherited accessor for main-courante origins with a pattern search on libelle and a
 * filter on the actif flag, and fixes the default sort to libelle. getIfActif appends the
 * overridden order clause, while getByLibelle does not, so its rows come back unordered. Both
 * queries open a connection per call, release it in a finally block and wrap SQL failures in
 * DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.IOrigineMainCouranteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOrigineMainCouranteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrigineMainCouranteBeanAccessor extends AbstractOrigineMainCouranteBeanAccessor
        implements IOrigineMainCouranteBeanAccessor {
    protected OrigineMainCouranteBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Upper-cases the libelle column through formatUpperCase and binds the formatPattern form of
     * the input, so matching follows whatever normalisation those inherited helpers apply; no
     * match yields an empty list.
     */
    public List getByLibelle(String libelle) throws DataAccessException {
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
                    + formatUpperCase(
                        IOrigineMainCouranteBean.Libelle,
                        "libelle")
                    + " like ?");

            stmt.setString(1, formatPattern(libelle));
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mc list", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }

    /**
     * Has no leading space, so callers must end their SQL with a space before appending it, as
     * getIfActif does after actif=?; any inherited query that calls this also sorts by libelle.
     */
    protected String getDefaultOrderByClause() {
        return "ORDER BY libelle";
    }

    /**
     * Example: actif false returns only inactive origins, sorted by libelle; the flag is bound as
     * boolean parameter 1, and an empty result is an empty list.
     */
    public List getIfActif(boolean actif) throws DataAccessException {
        List result = new ArrayList();
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(
                "SELECT "
                    + getFieldList()
                    + " FROM "
                    + getTableName()
                    + " WHERE actif=? "
                    + getDefaultOrderByClause());

            stmt.setBoolean(1, actif);
            for (rs = stmt.executeQuery(); rs.next();) {
                result.add(decode(rs));
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Ville", e);
        } finally {
            DbToolkit.clean(con, stmt, rs);
        }

        return result;
    }
}
