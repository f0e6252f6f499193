/*
 * Reads Experts rows filtered on the actif flag. The SQL comes from the inherited field list and
 * table name, and each row becomes a bean through the inherited decode. Any SQLException is
 * wrapped in a DataAccessException.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IExpertsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractExpertsBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle access to Experts beans.
 */
public class ExpertsBeanAccessor extends AbstractExpertsBeanAccessor implements IExpertsBeanAccessor
{
	/**
	 * Protected constructor that only passes the context to the abstract base.
	 */
	protected ExpertsBeanAccessor(IContext context)
	{
		super(context);
	}

    /**
     * Returns experts whose actif equals the argument. No ORDER BY is added, so row order is up to
     * the database. No rows gives an empty list.
     */
    public List getIfActif(boolean actif) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            con = getConnection();

            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? ");
            ps.setBoolean(1, actif);
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Error while reading Fourrieres", e);
        }
        finally
        {
            // Called in finally, so connection, statement and result set are handed back whether
            // the query succeeded or threw.
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }
}
