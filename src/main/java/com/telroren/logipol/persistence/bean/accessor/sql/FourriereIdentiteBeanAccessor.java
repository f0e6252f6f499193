/*
 * Reads the FourriereIdentite rows of one registre. The connection comes from a ConnectionProvider
 * held in the context, and the SQL uses the inherited field list, table name and default ORDER BY.
 * Every row is decoded into a new list, SQLException is wrapped in DataAccessException, and
 * resources are released in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.IFourriereIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFourriereIdentiteBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle access to FourriereIdentite beans.
 * @see getByRegistreFourriere
 */
public class FourriereIdentiteBeanAccessor extends AbstractFourriereIdentiteBeanAccessor implements IFourriereIdentiteBeanAccessor
{
	protected FourriereIdentiteBeanAccessor(IContext context)
	{
		super(context);
	}
	
	public List getByRegistreFourriere(RegistreFourriereOID oid) throws DataAccessException
    {
        List list = new ArrayList();

        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            // Looks up the ConnectionProvider in the context by its class instead of using an
            // inherited getConnection; the cast requires the context to hold that type under that
            // key.
            con = ((ConnectionProvider) getContext().get(ConnectionProvider.class)).getConnection();

            // The id is bound unchanged with no wildcard added, so LIKE behaves as equality unless
            // the id itself contains percent or underscore characters.
            ps = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE like ? " + getDefaultOrderByClause());
            ps.setString(1, oid.getIdRegistreFourriere());
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                list.add(decode(rs));
            }
        }
        catch(SQLException e)
        {
            throw new DataAccessException("Une erreur est survenue lors de la lecture des FourriereIdentite", e);
        }
        finally
        {
            // Reached on every path, so the connection is released even when the prepare or the
            // query throws.
            DbToolkit.clean(con, ps, rs);
        }
         
        return list;
    }

}
