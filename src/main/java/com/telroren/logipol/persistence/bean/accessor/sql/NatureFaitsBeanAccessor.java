/*
 * Reads nature-of-facts rows: by a label pattern, by registry with either a count unit or an
 * active flag, and as the distinct count units of a registry. Each query takes a connection from
 * getConnection, binds its parameters in placeholder order, wraps any SQLException as
 * DataAccessException, and releases everything through DbToolkit.clean in finally. The queries
 * that return beans decode each row with decode and sort through getDefaultOrderByClause. This
 * class overrides that method to return a bare column name, and each caller writes ' order by '
 * before it.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractNatureFaitsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accès au bean du nature de fait
 *
 */
public class NatureFaitsBeanAccessor extends AbstractNatureFaitsBeanAccessor implements INatureFaitsBeanAccessor {

    /**
     * CTOR
     *
     * @param ctx Un contexte d'accès aux données.
     */
    protected NatureFaitsBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * The criterion goes through formatPattern before it is bound to the LIKE test, and a search
     * with no match returns an empty list, not null.
     */
    public List getByLibelle(String criteria) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(this.getFieldList());
            sb.append(" from ").append(getTableName());
            sb.append(" where ").append(formatUpperCase(INatureFaitsBean.Libelle, "libelle")).append(" like ?");
            // The ' order by ' keyword is written here, so the override below must return only the
            // column name, or the keyword would appear twice.
            sb.append(" order by ").append(this.getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            pst.setString(1, this.formatPattern(criteria));

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading NatureFaits list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }

    /**
     * Returns a bare column, not a full clause, because every query in this class writes ' order
     * by ' itself before calling it.
     */
    protected String getDefaultOrderByClause() {
        return "LIBELLE";
    }

    /**
     * Returns strings rather than beans, since each row carries only its first column. The result
     * is the distinct UNITE_COMPTE values of one registry in sorted order, so 'A' appears once
     * even if ten rows hold it, and ['A', 'B'] is a possible result.
     */
    public List getUniteCompteList(String idRegistreMc) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select distinct UNITE_COMPTE");
            sb.append(" from ").append(this.getTableName());
            sb.append(" where ID_REGISTRE_MC=?");
            sb.append(" order by UNITE_COMPTE");

            pst = cx.prepareStatement(sb.toString());
            pst.setString(1, idRegistreMc);

            rs = pst.executeQuery();
            while (rs.next())
                result.add(rs.getString(1));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading UniteCompte list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }

    public List getByUniteCompte(String idRegistreMc, String uniteCompte) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();
            sb.append("select ").append(this.getFieldList());
            sb.append(" from ").append(getTableName());
            sb.append(" where UNITE_COMPTE=?");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" order by ").append(this.getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            // The placeholders are UNITE_COMPTE first and ID_REGISTRE_MC second, so the arguments
            // are bound in the reverse of the method's parameter order.
            pst.setString(1, uniteCompte);
            pst.setString(2, idRegistreMc);

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading NatureFaits list", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }

    /**
     * @param idRegistreMc Identifiant du registre de MC
     * @param actif In Actif
     * @return Liste de nature de fait
     * @throws DataAccessException En cas d'erreur d'acces aux donnes
     */
    public List getIfActif(String idRegistreMc, boolean actif) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;

        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("select ").append(this.getFieldList());
            sb.append(" from ").append(this.getTableName());
            sb.append(" where ACTIF=? ");
            sb.append(" and ID_REGISTRE_MC=?");
            sb.append(" order by ").append(getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            // ACTIF takes index 1 and the registry index 2, matching the order in which the two
            // placeholders were appended.
            pst.setBoolean(1, actif);
            pst.setString(2, idRegistreMc);

            rs = pst.executeQuery();

            while (rs.next()) {
                result.add(this.decode(rs));
            }

        } catch (SQLException sql) {
            throw new DataAccessException("Error while reading Ville", sql);

        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
}
