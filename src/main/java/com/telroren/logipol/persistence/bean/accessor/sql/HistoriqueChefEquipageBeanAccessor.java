/*
 * Reads the rows of the inherited table that belong to one EquipageOID, optionally keeping only
 * those whose DATE_DEBUT to DATE_FIN period overlaps a requested date range. getByEquipage builds
 * the query from the inherited getFieldList and getTableName, binds the parameters and turns each
 * row into a bean with the inherited decode. The connection comes from the inherited
 * getConnection, and DbToolkit.clean is called in the finally block whether the read succeeds or
 * fails.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefEquipageBeanAccessor;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractHistoriqueChefEquipageBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implémentation sql des lectures/modifications de HistoriqueChefEquipage.<br>
 * 
 */
public class HistoriqueChefEquipageBeanAccessor extends AbstractHistoriqueChefEquipageBeanAccessor implements
        IHistoriqueChefEquipageBeanAccessor
{

    /**
     * Constucteur, on masque le constructeur par défaut.<br>
     * 
     * @param ctx
     *            le contexte.
     */
    protected HistoriqueChefEquipageBeanAccessor(IContext ctx)
    {
        super(ctx);
    }

    /**
     * 
     * @see com.telroren.logipol.model.bean.accessor.IHistoriqueChefEquipageBeanAccessor#getByEquipage(com.telroren.logipol.model.oid.EquipageOID,
     *      java.util.Date, java.util.Date)
     */
    public List getByEquipage(EquipageOID oid, Date de, Date a) throws DataAccessException
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List l = new ArrayList();
        try
        {
            String query = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                getTableName()).append(" WHERE ").append(" ID_EQUIPAGE = ?").toString();

            // Gestion de l'intersection entre les périodes de validité
            if (de != null || a != null)
                query = new StringBuffer().append(query).append(" AND (DATE_DEBUT<=?").append(" AND DATE_FIN>=?").append(
                    ")").toString();

            conn = getConnection();
            pstmt = conn.prepareStatement(query);
            // oid must not be null. A null throws a NullPointerException here that is not wrapped
            // in DataAccessException, though the finally block still runs.
            pstmt.setString(1, oid.getIdEquipage());
            // Parameter 2 (DATE_DEBUT<=?) takes the end date a and parameter 3 (DATE_FIN>=?) takes
            // the start date de. A row is therefore kept when its period starts before the range
            // ends and ends after the range starts. A missing bound is replaced by the other one,
            // so the test becomes "valid on that day". Example: de=10 Jan and a=20 Jan keep a row
            // running from 15 Jan to 1 Feb, since 15 Jan<=20 Jan and 1 Feb>=10 Jan.
            if (de != null || a != null)
            {
                if (de != null)
                    pstmt.setTimestamp(3, DbToolkit.getDateAsTimestamp(de));
                else
                    pstmt.setTimestamp(3, DbToolkit.getDateAsTimestamp(a));
                if (a != null)
                    pstmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(a));
                else
                    pstmt.setTimestamp(2, DbToolkit.getDateAsTimestamp(de));
            }
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                l.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading HistoriqueChefEquipage", e);
        }
        finally
        {
            DbToolkit.clean(conn, pstmt, rs);
        }
        // When no row matches, the result is an empty list, never null.
        return l;
    }
}
