/*
 * Lists history rows of one poste, optionally bounded by a start date and an end date, decoding
 * each row with the inherited decode. Its connection comes from the ConnectionProvider looked up
 * in the context by class, and it is released with the statement and result set through
 * DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefDePosteBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractHistoriqueChefDePosteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Accesseur sur la table historique du poste.
 * 
 * 
 */
public class HistoriqueChefDePosteBeanAccessor extends AbstractHistoriqueChefDePosteBeanAccessor implements IHistoriqueChefDePosteBeanAccessor {
    protected HistoriqueChefDePosteBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * No date bounds, so every row matching the poste id is returned.
     */
    public List getByPoste(PosteOID oid) throws DataAccessException {
        return getByPoste(oid, null, null);
    }

    /**
     * The two bounds apply independently: begin keeps rows starting on or after it, and end keeps
     * rows ending on or before it. With both set, only periods lying wholly inside [begin, end]
     * remain, so 5..8 is kept for [1, 10] but 5..12 is not. ID_POSTE is compared with LIKE, so %
     * or _ in the id act as wildcards.
     */
    public List getByPoste(PosteOID oid, Date begin, Date end) throws DataAccessException {
        List results = new ArrayList();
        Connection cnn = null;
        PreparedStatement pstmt = null;
        ResultSet rst = null;
        try {
            // The cast requires the context to map ConnectionProvider.class to a
            // ConnectionProvider; a ClassCastException here is not an SQLException and is not
            // wrapped.
            cnn = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();
            String sql = new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(
                                 getTableName()).append(" WHERE ID_POSTE like ? ").toString();
            if (begin != null) {
                sql = new StringBuffer().append(sql).append("AND DATE_DEBUT>=? ").toString();
            }
            if (end != null) {
                sql = new StringBuffer().append(sql).append("AND DATE_FIN<=? ").toString();
            }
            pstmt = cnn.prepareStatement(sql);
            // The running index keeps the binding order equal to the order in which the optional
            // clauses were appended.
            int i = 1;
            pstmt.setString(i++, oid.getIdPoste());
            if (begin != null) {
                pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(begin));
            }
            if (end != null) {
                pstmt.setTimestamp(i++, DbToolkit.getDateAsTimestamp(end));
            }
            rst = pstmt.executeQuery();
            while (rst.next()) {
                results.add(decode(rst));
            }

        } catch (SQLException e) {
            // Wraps any SQLException from building, binding, executing or decoding; cleanup still
            // runs in finally.
            throw new DataAccessException("Une erreur est survenue lors de la lecture des HistoriqueChefDePoste", e);
        } finally {
            DbToolkit.clean(cnn, pstmt, rst);
        }
        return results;
    }
}
