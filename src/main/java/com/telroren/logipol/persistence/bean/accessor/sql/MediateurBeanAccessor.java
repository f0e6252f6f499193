package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IMediateurBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMediateurBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Accès au bean du médiateur
 *
 */
public class MediateurBeanAccessor extends AbstractMediateurBeanAccessor implements IMediateurBeanAccessor {

    /**
     * CTOR
     *
     * @param ctx Un contexte d'accès aux données.
     */
    protected MediateurBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * Liste des médiateurs dont le status est celui passé en argument
     *
     * @param actif le status du médiateur
     * @return une liste de médiateurs correspondant aux critères
     */
    public List getIfActif(boolean actif) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            // The trailing space keeps the default order clause from being glued onto the
            // placeholder.
            sb.append(" WHERE actif=? ");
            // The text from getDefaultOrderByClause is appended as it stands, with no ORDER BY
            // keyword added here.
            sb.append(this.getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            pst.setBoolean(1, actif);

            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Mediateur", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
}
