/*
 * SQL accessor for the rows linking a courrier to its recipients. getByCourrier lists the links of
 * one courrier by id_courrier, and getReferenceCount counts how many links point at one recipient
 * identity. Both open a connection, run one prepared query and release everything through
 * DbToolkit.clean, even on failure.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.accessor.IDestinataireDuCourrierBeanAccessor;
import com.telroren.logipol.model.oid.CourrierOID;
import com.telroren.logipol.model.oid.DestinataireCourrierOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDestinataireDuCourrierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DestinataireDuCourrierBeanAccessor extends AbstractDestinataireDuCourrierBeanAccessor implements IDestinataireDuCourrierBeanAccessor {
    protected DestinataireDuCourrierBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Returns every link row whose id_courrier equals the OID's identifier, each decoded with the
     * inherited decode. An unknown courrier gives an empty list, not null.
     */
    public List getByCourrier(CourrierOID pCourrierOID) throws DataAccessException {
        List result = new ArrayList();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            connection = getConnection();
            ps = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_courrier=?");
            ps.setString(1, pCourrierOID.getIdCourrier());
            rs = ps.executeQuery();
            while (rs.next()) {
                IDestinataireDuCourrierBean ddos = decode(rs);
                result.add(ddos);
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Erreur à l'accès des données", sqle);
        } finally {
            DbToolkit.clean(connection, ps, rs);
        }
        return result;
    }

    /**
     * Counts the link rows that reference the given recipient identity. For example, it returns 0
     * when no courrier uses that identity.
     */
    public int getReferenceCount(DestinataireCourrierOID pDestinataireCourrierOID) throws DataAccessException {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            ps = connection.prepareStatement("SELECT count(*) FROM " + getTableName() + " WHERE id_identite=?");
            ps.setString(1, pDestinataireCourrierOID.getIdIdentite());
            rs = ps.executeQuery();
            // An aggregate count without GROUP BY yields one row, so the -1 below is reached only
            // if the result set comes back empty.
            if (rs.next()) {
                return rs.getInt(1);
            }
            return -1;
        } catch (SQLException sqle) {
            throw new DataAccessException("Erreur à l'accès des données", sqle);
        } finally {
            // The finally runs after the return value has been read, so the resources are closed
            // before the caller receives the count.
            DbToolkit.clean(connection, ps, rs);
        }
    }
}
