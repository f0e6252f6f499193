/*
 * SQL accessor for versioned documents. It adds getLastVersion, which runs two queries on one
 * connection: first the highest version_document for an id_document, then the row holding that
 * version.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IDocumentsBean;
import com.telroren.logipol.model.bean.accessor.IDocumentsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DocumentsBeanAccessor extends AbstractDocumentsBeanAccessor implements IDocumentsBeanAccessor {
    protected DocumentsBeanAccessor(IContext pContext) {
        super(pContext);
    }

    public IDocumentsBean getLastVersion(String idDocument) throws DataAccessException {
        IDocumentsBean result = null;
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            connection = getConnection();
            ps = connection.prepareStatement("SELECT max(version_document) FROM " + getTableName() + " WHERE id_document=?");
            ps.setString(1, idDocument);
            rs = ps.executeQuery();
            // max over no rows is SQL NULL, which getInt reads as 0. An unknown document therefore
            // searches for version 0 and returns null unless such a row exists.
            int maxVersion = 0;
            if (rs.next()) {
                maxVersion = rs.getInt(1);
            }
            // The first statement and result set are closed here because the finally only cleans
            // the ones still held in ps and rs at the end.
            rs.close();
            ps.close();
            ps = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_document=? and version_document=?");
            ps.setString(1, idDocument);
            // For a document with versions 1, 2 and 3, maxVersion is 3, so only that row is
            // decoded and returned.
            ps.setInt(2, maxVersion);
            rs = ps.executeQuery();
            if (rs.next()) {
                result = decode(rs);
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Erreur à l'accès des données", sqle);
        } finally {
            DbToolkit.clean(connection, ps, rs);
        }
        return result;
    }
}
