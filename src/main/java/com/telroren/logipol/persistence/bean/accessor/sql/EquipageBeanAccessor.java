/*
 * Reads Equipage rows with two filtered SELECT queries, each built from the inherited field list
 * and table name, and turns every row into a bean with the inherited decode. Both methods run the
 * same cycle: get a connection, bind the parameters, collect all rows into a new list, wrap any
 * SQLException in a DataAccessException, and release resources in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IEquipageBeanAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractEquipageBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle access to Equipage beans.
 * @see getByBrigade
 */
public class EquipageBeanAccessor extends AbstractEquipageBeanAccessor implements IEquipageBeanAccessor
{
	/**
	 * Protected, so only subclasses or code in this package can create the accessor; the context
	 * is simply passed to the abstract base.
	 */
	protected EquipageBeanAccessor(IContext context)
	{
		super(context);
	}
	
	/**
	 * Returns the equipages of one brigade whose actif flag equals the argument. No ORDER BY is
	 * added, so rows come in whatever order the database returns them. An empty result gives an
	 * empty list, never null. A null oid throws a NullPointerException at the bind, which is not
	 * wrapped.
	 */
	public List getByBrigade(BrigadeOID oid, boolean actif) throws DataAccessException
	{
		List list = new ArrayList();

		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			con = getConnection();

	        ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE id_brigade=? AND actif=? ");
	        ps.setString(1, oid.getIdBrigade());
            ps.setBoolean(2, actif);
	        rs = ps.executeQuery();
	        
	        while(rs.next())
	        {
	            list.add(decode(rs));
	        }
		}
		catch(SQLException e)
		{
	        throw new DataAccessException("Error while reading Equipage list", e);
	    }
	    finally
	    {
	        // Runs on success and on failure alike; if the failure came before a variable was
	        // assigned, that variable is still null here.
	        DbToolkit.clean(con, ps, rs);
	    }
         
	    return list;
	}
	
	/**
	 * Same query as getByBrigade without the brigade filter, but here the inherited default ORDER
	 * BY clause is appended.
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

            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE actif=? " + getDefaultOrderByClause());
            ps.setBoolean(1, actif);
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Error while reading Ville", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }

}
