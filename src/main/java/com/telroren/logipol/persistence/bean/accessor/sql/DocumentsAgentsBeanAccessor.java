/*
 * SQL accessor for documents attached to agents. It adds getByAgent, which selects the rows whose
 * ID_AGENT equals the given agent's identifier and decodes each with the inherited decode.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IDocumentsAgentsBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentsAgentsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DocumentsAgentsBeanAccessor extends AbstractDocumentsAgentsBeanAccessor implements IDocumentsAgentsBeanAccessor {
    protected DocumentsAgentsBeanAccessor(IContext pContext) {
        super(pContext);
    }

    /**
     * Opens its own connection for the single query and releases the connection, statement and
     * result set in the finally, whether or not it fails. An agent with no documents gives an
     * empty list, not null.
     */
    public List getByAgent(AgentOID pAgentOID) throws DataAccessException {
        List result = new ArrayList();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            connection = getConnection();
            ps = connection.prepareStatement("select " + getFieldList() + " from " + getTableName() + " where ID_AGENT=?");
            ps.setString(1, pAgentOID.getIdAgent());
            rs = ps.executeQuery();
            while (rs.next()) {
                result.add(decode(rs));
            }
        } catch (SQLException sqle) {
            throw new DataAccessException("Erreur à l'accès des données", sqle);
        } finally {
            DbToolkit.clean(connection, ps, rs);
        }
        return result;
    }
}
