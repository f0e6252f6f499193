/*
 * SQL accessor for courrier recipient beans that adds one listing method to the inherited ones.
 * getListDestinataireCourrier either runs its own query filtered on the partage column, decoding
 * rows with the inherited decode, or delegates to the inherited get() for the full list. The
 * filtered path opens its own connection and releases it, the statement and the result set through
 * DbToolkit.clean.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.accessor.IDestinataireCourrierBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDestinataireCourrierBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DestinataireCourrierBeanAccessor extends AbstractDestinataireCourrierBeanAccessor implements IDestinataireCourrierBeanAccessor {
    protected DestinataireCourrierBeanAccessor(IContext pContext) {
        super(pContext);
    }

    /**
     * When partageOnly is true, returns only rows with partage set to true; otherwise returns
     * every row through get(). The result is never null.
     */
    public List getListDestinataireCourrier(boolean partageOnly) throws DataAccessException {
        if (partageOnly) {
            List result = new ArrayList();
            Connection connection = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                connection = getConnection();
                // Only the unprefixed field list of this single table is selected. The flag is
                // bound as a parameter rather than written into the SQL text.
                ps = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE partage=?");
                ps.setBoolean(1, true);
                rs = ps.executeQuery();
                while (rs.next()) {
                    IDestinataireCourrierBean ddos = decode(rs);
                    result.add(ddos);
                }
            } catch (SQLException sqle) {
                throw new DataAccessException("Erreur à l'accès des données", sqle);
            } finally {
                DbToolkit.clean(connection, ps, rs);
            }
            return result;
        } else {
            // The unfiltered branch returns whatever the inherited get() returns, unchanged.
            return get();
        }
    }
}
