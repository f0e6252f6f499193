/*
 * Lists the PvVacationFuneraire records attached to one deceased person's identity. Column names
 * come from the IPvVacationFuneraireBean field descriptors, and the table, field list, connection
 * and row decoding come from the parent accessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.bean.accessor.IPvVacationFuneraireBeanAccessor;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractPvVacationFuneraireBeanAccessor;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PvVacationFuneraireBeanAccessor extends AbstractPvVacationFuneraireBeanAccessor implements IPvVacationFuneraireBeanAccessor {
	
	protected PvVacationFuneraireBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * Returns the decoded rows whose identity column equals oid.getIdIdentite(), sorted by
	 * authorisation date, or an empty list when none match. The inherited get() is called first
	 * and its return value is not used.
	 */
	public List getByDefunt(DefuntIdentiteOID oid) throws DataAccessException {
        super.get();
        
        List result = new ArrayList();

        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // The order is built from the DateAutorisation column instead of
            // getDefaultOrderByClause(), so overriding the default ordering does not affect this
            // list. For example, the WHERE clause becomes "<idColumn>=?" and the query ends with
            // "order by <dateColumn>".
            String query = "select "+this.getFieldList()+" from "+this.getTableName()+" where "
                    +IPvVacationFuneraireBean.IdIdentite.getColumnName()+"=?" 
                    +" order by "
                    +IPvVacationFuneraireBean.DateAutorisation.getColumnName()
                    ;
            
            conn = this.getConnection();
            ps = conn.prepareStatement(query); 
            // A null oid fails here with NullPointerException, after the connection and statement
            // are open. The finally block still passes them to cleanup.
            ps.setString(1, oid.getIdIdentite());
            rs = ps.executeQuery();
            while(rs.next()){
                result.add(this.decode(rs));
            }
        }
        catch(SQLException e){
            throw new DataAccessException("Error while reading PvVacationFuneraire list", e);
        }
        finally {
            DbToolkit.clean(conn, ps, rs);
        }

        return result;
	        
	}	
	
}
