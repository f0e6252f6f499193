/*
 * Adds a query on the actif flag to the Poste accessor. It reuses the parent's column list, table
 * name, default ordering, connection and row decoding, so changes to those in
 * AbstractPosteBeanAccessor change this query too.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IPosteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPosteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PosteBeanAccessor extends AbstractPosteBeanAccessor implements IPosteBeanAccessor{

    protected PosteBeanAccessor(IContext context) {
        super(context);
    }

    /**
     * Returns the decoded rows whose actif column equals the argument, in the order of the default
     * ORDER BY clause. When nothing matches, the result is an empty list rather than null.
     */
    public List getIfActif(boolean actif) throws DataAccessException {
        List result = new ArrayList();

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            conn = getConnection();
            // The flag is bound as a parameter. The space after the placeholder keeps the appended
            // order clause from running into it.
            ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() 
                    + " WHERE actif=? "+ getDefaultOrderByClause());
            ps.setBoolean(1, actif);
            
            rs = ps.executeQuery();
            
            while(rs.next()){
                result.add(decode(rs));
            }
        }
        catch(SQLException e){
            throw new DataAccessException("Error while reading Ville", e);
        }
        finally{
            // Runs in finally, so the three handles are passed to cleanup both after success and
            // when the SQLException is wrapped and rethrown.
            DbToolkit.clean(conn, ps, rs);
        }
        
        
        return result;
    }
}
