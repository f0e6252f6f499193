/*
 * Reads the FourriereValve rows of one registre. It gets a connection from the ConnectionProvider
 * held in the context, queries by registre id, decodes each row into a list and wraps SQLException
 * in DataAccessException. Resources are released in finally whatever the outcome.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IFourriereValveBeanAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFourriereValveBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle access to FourriereValve beans.
 */
public class FourriereValveBeanAccessor extends AbstractFourriereValveBeanAccessor implements IFourriereValveBeanAccessor
{
    /**
     * Protected constructor that hands the context to the abstract base.
     */
    protected FourriereValveBeanAccessor(IContext context)
    {
        super(context);
    }
    
    /**
     * Unlike the FourriereIdentite version, this query has no ORDER BY, so rows come back in
     * database order. A null oid throws a NullPointerException that is not wrapped.
     */
    public List getByRegistreFourriere(RegistreFourriereOID oid) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // The connection comes from the context's ConnectionProvider, not from the inherited
            // base.
            con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();

            // The raw id is bound to LIKE, so only ids that are equal match unless the value holds
            // wildcard characters.
            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE like ? ");
            ps.setString(1, oid.getIdRegistreFourriere());
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Une erreur est survenue lors de la lecture des FourriereValve(s)", e);
        }
        finally
        {
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }

}
