/*
 * Lists road natures by active flag, sorted by label. getIfActif binds the flag into a SELECT over
 * the table's fields, appends this class's own ordering clause, and decodes each row into a bean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.INatureVoiesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractNatureVoiesBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NatureVoiesBeanAccessor extends AbstractNatureVoiesBeanAccessor implements INatureVoiesBeanAccessor {
    /**
     * CTor !
     *
     * @param ctx un contexte d'accès à une base de données !
     */
    protected NatureVoiesBeanAccessor(IContext ctx) {
        super(ctx);
    }

    /**
     * Returns a complete clause with its keyword, because getIfActif appends it straight after the
     * WHERE condition without writing 'ORDER BY' itself.
     */
    protected String getDefaultOrderByClause() {
        return "ORDER BY LIBELLE ASC";
    }

    /**
     * @param b le statut actif recherché
     * @return Liste des natures de voies suivant un actif ou non actif
     * @throws DataAccessException En cas d'erreur d'accès aux données
     */
    public List getIfActif(boolean b) throws DataAccessException {
        List result = new ArrayList();

        Connection cx = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            cx = this.getConnection();

            StringBuffer sb = new StringBuffer();

            sb.append("SELECT ").append(this.getFieldList());
            sb.append(" FROM ").append(getTableName());
            sb.append(" WHERE actif=? ");
            sb.append(this.getDefaultOrderByClause());

            pst = cx.prepareStatement(sb.toString());
            pst.setBoolean(1, b);

            // Rows come back sorted by LIBELLE in ascending order, and no match gives an empty
            // list. Any SQLException becomes a DataAccessException, after DbToolkit.clean has
            // released the connection, statement and result set.
            rs = pst.executeQuery();
            while (rs.next())
                result.add(this.decode(rs));

        } catch (SQLException e) {
            throw new DataAccessException("Error while reading Ville", e);
        } finally {
            DbToolkit.clean(cx, pst, rs);
        }

        return result;
    }
}
