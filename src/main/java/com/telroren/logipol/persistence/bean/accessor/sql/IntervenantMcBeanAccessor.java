/*
 * Adds one query to the inherited IntervenantMc accessor. getByMc selects every row of
 * getTableName() whose id_mc equals the McOID's id and decodes each row into a bean with the
 * inherited decode. It uses a connection from getConnection, which DbToolkit.clean releases in the
 * finally block.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IIntervenantMcBeanAccessor;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractIntervenantMcBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implémentation sql des lectures/modifications de IntervenantMcAccessor.<br>
 *
 */
public class IntervenantMcBeanAccessor extends AbstractIntervenantMcBeanAccessor implements
        IIntervenantMcBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     *
     * @param ctx
     *            le contexte.
     */
    protected IntervenantMcBeanAccessor(IContext ctx)
    {
        super(ctx);
    }

    /**
     *
     * @see com.telroren.logipol.model.bean.accessor.IIntervenantMcBeanAccessor#getByMc(com.telroren.logipol.model.oid.McOID)
     */
    public List getByMc(McOID oid) throws DataAccessException
    {
        List result = new ArrayList();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            conn = getConnection();
            // No ORDER BY is appended, so the list follows whatever row order the database
            // returns.
            pstmt = conn.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(
                " FROM ").append(getTableName()).append(" WHERE id_mc=?").toString());
            // A null oid fails here with a NullPointerException, which is not converted to
            // DataAccessException.
            pstmt.setString(1, oid.getIdMc());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                result.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading IntervenantMc list", e);
        }
        finally
        {
            DbToolkit.clean(conn, pstmt, rs);
        }
        // When no row has this id_mc, an empty list is returned rather than null.
        return result;
    }
}
