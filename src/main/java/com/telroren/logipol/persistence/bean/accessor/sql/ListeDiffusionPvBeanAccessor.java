/*
 * Lists the distribution-list rows attached to one RegistrePvOID. getByRegistrePv selects the rows
 * of getTableName() with that id_pv, ordered by the inherited default ORDER BY clause, and decodes
 * each row with the inherited decode. DbToolkit.clean releases the statement, result set and
 * connection on every path.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IListeDiffusionPvBeanAccessor;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractListeDiffusionPvBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implémentation sql des lectures/modifications de ListeDiffusionPvAccessor.<br>
 * 
 */
public class ListeDiffusionPvBeanAccessor extends AbstractListeDiffusionPvBeanAccessor implements
        IListeDiffusionPvBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     * 
     * @param ctx
     *            le contexte.
     */
    protected ListeDiffusionPvBeanAccessor(IContext ctx)
    {
        super(ctx);
    }

    /**
     * @see com.telroren.logipol.model.bean.accessor.IListeDiffusionPvBeanAccessor#getByRegistrePv(com.telroren.logipol.model.oid.RegistrePvOID)
     */
    public List getByRegistrePv(RegistrePvOID oid) throws DataAccessException
    {
        List result = new ArrayList();
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            // The connection is obtained from the ConnectionProvider registered in the context,
            // not through getConnection.
            conn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
            // The trailing space after "id_pv=?" keeps the appended default ORDER BY clause
            // separate from the placeholder.
            pstmt = conn.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(
                " FROM ").append(getTableName()).append(" WHERE id_pv=? ").append(
                getDefaultOrderByClause()).toString());
            // A null oid throws a NullPointerException here, which bypasses the SQLException
            // handler.
            pstmt.setString(1, oid.getIdPv());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                result.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Une erreur est survenue lors de la lecture des ListeDiffusion", e);
        }
        finally
        {
            DbToolkit.clean(conn, pstmt, rs);
        }
        // Returns an empty list, never null, when the registre has no rows.
        return result;
    }
}
