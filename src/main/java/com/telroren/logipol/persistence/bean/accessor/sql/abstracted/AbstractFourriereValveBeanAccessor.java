/*
 * Maps rows of the FOURRIERE_VALVE table to IFourriereValveBean objects and back through JDBC, on
 * top of AbstractAccessor, which supplies connections, parameter binding helpers and change
 * notification. Every read goes through decode, which builds a bean from the current ResultSet row
 * and keeps its ID_VALVE in a FourriereValveOID. save sends a bean with no OID, or a new OID, to
 * insert, and a modified existing bean to update. insert, update and delete each fire a table
 * event before any SQL runs. When doForceCommit is on, they run with auto-commit off and restore
 * it afterwards.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IFourriereValveBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFourriereValveBeanAccessor;
import com.telroren.logipol.model.oid.FourriereValveOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Every statement below is built from getTableName plus literal column names, so the two must stay
 * in step with the table.
 */
public abstract class AbstractFourriereValveBeanAccessor extends AbstractAccessor implements IAbstractFourriereValveBeanAccessor {

	protected AbstractFourriereValveBeanAccessor(IContext context) {
		super(context);		
	}

	@Override
	public String getBeanId() {
		return "FOURRIERE_VALVE";
	}
	
    @Override
    protected String getTableName() {
        return "FOURRIERE_VALVE";
    }

	@Override
	protected String getFieldList() {	
		// Order matters: insert binds parameters 1 to 5 in this order, and get selects these
		// columns for decode.
		return "ID_VALVE, ID_REGISTRE_FOURRIERE, KILOMETRAGE, DATE_RELEVE, VALVE";
	}
	
	@Override
	protected String getAllFieldsList() {
        return "ID_VALVE, ID_REGISTRE_FOURRIERE, KILOMETRAGE, DATE_RELEVE, VALVE";
	}
	
	@Override
	protected String getDefaultOrderByClause() {
		// Empty, so get() appends nothing after the table name and rows come back in whatever
		// order the database returns.
		return "";
	}
	
	@Override
	protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}
	
	/**
	 * Reads the current row without moving the cursor, so callers must already have called next().
	 * The key goes into a new OID rather than into a bean field. resetModified at the end makes a
	 * freshly read bean count as unmodified.
	 */
	protected IFourriereValveBean decode(ResultSet resultSet) throws SQLException {
		
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IFourriereValveBean o = beanFactory.createFourriereValveBean();
		FourriereValveOID oid = new FourriereValveOID();				
        // getLong returns 0 for a NULL KILOMETRAGE, so null and zero read back the same.
        // DATE_RELEVE passes through DbToolkit to turn the Timestamp into a Date.
        oid.setIdValve(resultSet.getString("ID_VALVE"));		        o.setIdRegistreFourriere(resultSet.getString("ID_REGISTRE_FOURRIERE"));		o.setKilometrage(resultSet.getLong("KILOMETRAGE"));		o.setDateReleve(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_RELEVE")));		o.setValve(resultSet.getString("VALVE"));		
		o.setOID(oid);
		o.resetModified();
		return o;
	}
	
	@Override
	public void save(IFourriereValveBean bean) throws DataAccessException {
	    
	    // A missing OID, or one flagged new, means the row does not exist yet. A bean with no OID
	    // is inserted and comes back carrying an OID with a generated ID_VALVE.
	    if (bean.getOID() == null || bean.getOID().isNew()) {
	        insert(bean);
	        
	    } else {
	        // An existing bean that is not modified is skipped: no event fires and no SQL runs.
	        if( !bean.isModified()) return;
	        update(bean);      
	    }
	    
	    bean.resetModified();
	}
	
	protected void insert(IFourriereValveBean bean) throws DataAccessException {
		// The event fires before the connection is opened, so listeners hear of the insert even if
		// the SQL then fails.
		contentsChanged(TableEvent.INSERT, bean);
		
		Connection c = null;
		PreparedStatement ps = null;
		InputStream in = null;
		Boolean autoCommitState = null;
		
		try {			
			c = getConnection();
			
			if(doForceCommit()) {
				// Saving the prior auto-commit state lets the finally block put the connection
				// back as it was.
				autoCommitState = c.getAutoCommit();
				c.setAutoCommit(false);
			}
			
			String fieldList = getFieldList();			
			ps = c.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?)");
			
			FourriereValveOID oid = (FourriereValveOID)bean.getOID();
			
			String idValve = null;
			
			// An ID_VALVE supplied by the caller is kept. Otherwise a UID is generated, and it is
			// written into the OID when one exists so the bean sees its own key.
			if ((oid != null) && (oid.getIdValve() != null)) {
				prepareString(ps, 1, IFourriereValveBean.IdValve, oid.getIdValve());
			} else {
				
				idValve = generateUID();
						        	
				ps.setString(1,  idValve );
				
				if(oid != null) {
					oid.setIdValve(idValve);
				}
			}			
		        	
	    	prepareString(ps, 2, IFourriereValveBean.IdRegistreFourriere, bean.getIdRegistreFourriere());		    	
	    	prepareLong(ps, 3, IFourriereValveBean.Kilometrage, bean.getKilometrage());		    	
	    	prepareDate(ps, 4, IFourriereValveBean.DateReleve, bean.getDateReleve());		    	
	    	prepareString(ps, 5, IFourriereValveBean.Valve, bean.getValve());			        		        		        		        		        		
			
			ps.execute();
			
			// Commits only when auto-commit was turned off above. When doForceCommit is false, the
			// connection's own commit mode decides.
			if(!c.getAutoCommit() && doForceCommit()) c.commit();
			
			// With no OID on entry, a new one is built from the generated id. An existing OID is
			// marked as no longer new, so the next save goes to update.
			if(oid == null) {
				oid = new FourriereValveOID();
				oid.setIdValve(idValve);
				bean.setOID(oid);
				
			} else {
				oid.setNew(false);
			}
			
			bean.resetModified();
			
		} catch(SQLException e) {
			throw new DataAccessException("Error while saving IFourriereValveBean", e);
			
		} finally {
			// Auto-commit is restored even after a failure. Errors here are printed, not thrown,
			// so they cannot replace the DataAccessException.
			if(autoCommitState != null) {
				try {
					c.setAutoCommit(autoCommitState.booleanValue());
					
				} catch(SQLException e1) { 
					e1.printStackTrace();
				}
			}
			
			if(in != null) {
				try {
					in.close();
				} catch(Throwable e) {
					e.printStackTrace();
				}
			}
			
			// Runs on every path, releasing the statement and the connection.
			DbToolkit.clean(c, ps);
		}
	}

	protected void update(IFourriereValveBean bean) throws DataAccessException {
	    
	    // The guard is repeated because update is protected and can be called directly, without
	    // going through save.
	    if( !bean.isModified()) return;	    
	    contentsChanged(TableEvent.UPDATE, bean);			
	
		String query = null;
		Connection c = null;
		PreparedStatement ps = null;
		Boolean autoCommitState = null;
		
		try {			
			c = getConnection();
			
			if(doForceCommit()) {
				autoCommitState = c.getAutoCommit();
				c.setAutoCommit(false);
			}
		
			query = "UPDATE " + getTableName() + " SET " ;
		        
			
	        // Every non-key column is written, changed or not. ID_VALVE only picks the row and is
	        // never updated.
	        query = query + "ID_REGISTRE_FOURRIERE=?, KILOMETRAGE=?, DATE_RELEVE=?, VALVE=?";		    
		    query = query + " WHERE " + "ID_VALVE=?";
		    
			ps = c.prepareStatement(query);  
			
	        prepareString(ps, 1, IFourriereValveBean.IdRegistreFourriere, bean.getIdRegistreFourriere());		    	
	    	prepareLong(ps, 2, IFourriereValveBean.Kilometrage, bean.getKilometrage());		    	
	    	prepareDate(ps, 3, IFourriereValveBean.DateReleve, bean.getDateReleve());		    	
	    	prepareString(ps, 4, IFourriereValveBean.Valve, bean.getValve());			        		        		        		        		    
	        
		        
	        // The key is parameter 5 because its placeholder comes after the four in the SET list.
	        prepareString(ps, 5, IFourriereValveBean.IdValve, ((FourriereValveOID)bean.getOID()).getIdValve());	
	        ps.execute();
			
			if(!c.getAutoCommit() && doForceCommit()) c.commit();
			bean.resetModified();
			
		} catch(SQLException e) {
			throw new DataAccessException("Error while saving IFourriereValveBean", e);
			
		} finally {
			if(autoCommitState != null) {
				try {
					c.setAutoCommit(autoCommitState.booleanValue());
					
				} catch(SQLException e1) { 
					e1.printStackTrace();
				}
			}
			
			DbToolkit.clean(c, ps);
		}
	}                

	@Override
	public void delete(IFourriereValveBean bean) throws DataAccessException {
		// Only a null OID is rejected. An OID with a null id binds SQL NULL, and ID_VALVE=NULL
		// matches no row, so nothing is deleted.
		if(bean.getOID() == null) throw new DataAccessException("IFourriereValveBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection c = null;
		PreparedStatement ps = null;
		Boolean autoCommitState = null;
		
		try {			
			c = getConnection();
			
			if(doForceCommit()) {
				autoCommitState = c.getAutoCommit();
				c.setAutoCommit(false);
			}
			
			ps = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_VALVE=?");
            String idValve = ((FourriereValveOID)bean.getOID()).getIdValve();  
            if(idValve == null) {
                ps.setNull(1, Types.VARCHAR);
                
            } else {
                // Ids longer than 36 characters are cut to their first 36 before binding. A
                // 40-character id therefore targets the row keyed by its first 36 characters.
                if(idValve.length() > 36) idValve = idValve.substring(0, 36);
                ps.setString(1, idValve);
            }
		
			ps.execute();
			
			if(!c.getAutoCommit() && doForceCommit()) c.commit();
			
		} catch(SQLException e) {
			throw new DataAccessException("Error while deleting IFourriereValveBean", e);
			
		} finally {
			if(autoCommitState != null) {
				try {
					c.setAutoCommit(autoCommitState.booleanValue());
					
				} catch(SQLException e1) { 
					e1.printStackTrace();
				}
			}
			
			DbToolkit.clean(c, ps);
		}
	}
	
	@Override
	public List get() throws DataAccessException {
		List result = new ArrayList();
		
		Connection c = null;
		Statement s = null; 
		ResultSet rs = null;
		
		try {
			c = getConnection();
			s = c.createStatement();
			// The whole table is loaded into memory, one decoded bean per row. An empty table
			// gives an empty list.
			rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while(rs.next()) {					
			    IFourriereValveBean o = decode(rs);	
				result.add(o);
			}
			
		} catch(SQLException e) {
			throw new DataAccessException("Error while reading FourriereValve list", e);
			
		} finally {
			DbToolkit.clean(c, s, rs);
		}
		
		return result;
	}   

	
	@Override
	public IFourriereValveBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Also rejects null, since instanceof is false for null.
		if(!(oid instanceof FourriereValveOID)) throw new InvalidOIDImplementationException("Error while reading FourriereValve, FourriereValveOID implementation is expected");
		FourriereValveOID valveOID = (FourriereValveOID)oid;
	
		Connection c = null;
		PreparedStatement ps = null; 
		ResultSet rs = null;
		
		try {
			c = getConnection();
			ps = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_VALVE=?");			
            String idValve = valveOID.getIdValve();  
            if(idValve == null) {
                ps.setNull(1, Types.VARCHAR);
                
            } else {
                // Uses the same 36-character cut as delete, so both look up the same row for a
                // given id.
                if(idValve.length() > 36) idValve = idValve.substring(0, 36);
                ps.setString(1, idValve);
            }
            
            
			rs = ps.executeQuery();			
			// Returns null when no row matches. If several rows match, only the first is decoded.
			if(!rs.next()) return null;
			
			return decode(rs);
			
		} catch(SQLException e) {
			throw new DataAccessException("Error while reading FourriereValve by OID [" + oid.toString() + "]", e);
			
		} finally {
			DbToolkit.clean(c, ps, rs);
		}				
	}

	@Override
	public void deleteAll() throws DataAccessException {
		Connection c = null;		
		PreparedStatement ps = null;
		
		try {
			c = getConnection();
			// Removes every row, with no doForceCommit handling and no table event, unlike delete.
			ps = c.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		
		} catch(SQLException e) {
			throw new DataAccessException("Error while clearing FourriereValve", e);
			
		} finally {
			DbToolkit.clean(c, ps);
		}
	}

	@Override
	public Column[] getColumns() {
		// Same order as getFieldList.
		return new Column[] {
		    IFourriereValveBean.IdValve,		    IFourriereValveBean.IdRegistreFourriere,		    IFourriereValveBean.Kilometrage,		    IFourriereValveBean.DateReleve,		    IFourriereValveBean.Valve		};
	}

    public void insert(IDataResultSet resultSet) throws DataAccessException {
        // Only in paranoid mode, the result set and getColumns are passed to
        // QueryUtil.assertColumns before the superclass insert runs.
        if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
        super.insert(resultSet);
    }

	public void updateOrInsert(IDataResultSet resultSet, boolean doSelectQueryFirst) throws DataAccessException {
	    // Same paranoid step as insert, then the superclass decides whether to update or insert
	    // each row.
	    if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
	    super.updateOrInsert(resultSet, doSelectQueryFirst);		
	}
	
	protected void contentsChanged(int eventType, IFourriereValveBean bean) {
		// The TableEvent is built only when notification is on, so no event object is created
		// otherwise.
		if(isNotifying()) contentsChanged(new TableEvent(eventType, getTableName(), bean));
	}
}
