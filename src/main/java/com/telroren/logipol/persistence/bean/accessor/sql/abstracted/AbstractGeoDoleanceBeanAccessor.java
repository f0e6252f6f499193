/*
 * Maps rows of the GEO_DOLEANCE table to IGeoDoleanceBean objects and back through JDBC, with
 * ID_DOLEANCE as the key. save chooses insert or update from the state of the bean's OID, and
 * decode turns a row into a bean for both lookup methods and for the superclass's createBean hook.
 * The single-row writes follow one pattern: raise a TableEvent when notification is on, turn
 * auto-commit off under forced commit, run one statement, commit, and restore the saved
 * auto-commit flag in finally. The column order in getFieldList, the insert placeholders and
 * getColumns must stay aligned.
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
import com.telroren.logipol.model.bean.IGeoDoleanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoDoleanceBeanAccessor;
import com.telroren.logipol.model.oid.GeoDoleanceOID;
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
 * Bean access object for beans stored in an SQL database.
 */
public abstract class AbstractGeoDoleanceBeanAccessor extends AbstractAccessor
		implements IAbstractGeoDoleanceBeanAccessor {

	protected AbstractGeoDoleanceBeanAccessor(IContext context) {
		super(context);
	}
	
	public String getBeanId() {
		return "GEO_DOLEANCE";
	}

	protected String getTableName() {
		return "GEO_DOLEANCE";
	}
	
	/**
	 * This column order is the order of the four insert placeholders and of the values bound in
	 * insert, so reordering it means reordering those prepare calls too.
	 */
	protected String getFieldList() {
		return "ID_DOLEANCE, X, Y, LOCKED";
	}
	
	protected String getAllFieldsList() {
		return "ID_DOLEANCE, X, Y, LOCKED";
	}
	
    /**
     * An empty clause leaves get() with no ORDER BY, so rows come back in whatever order the
     * database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
    
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Reads only the current row and never moves the cursor, so callers position it with next()
	 * first. The id goes into a fresh OID rather than straight into the bean. Under JDBC, a SQL
	 * NULL reads as 0.0 in X or Y and as false in LOCKED.
	 */
	protected IGeoDoleanceBean decode(ResultSet rs) throws SQLException {		
		
        IBeanFactory factory = (IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class);
		IGeoDoleanceBean bean = factory.createGeoDoleanceBean();
		
		GeoDoleanceOID oid = new GeoDoleanceOID();
		
		oid.setIdDoleance(rs.getString("ID_DOLEANCE"));															
		bean.setX(rs.getDouble("X"));														
		bean.setY(rs.getDouble("Y"));														
		bean.setLocked(rs.getBoolean("LOCKED"));										

	
		bean.setOID(oid);
						
		// A freshly loaded bean then counts as unmodified, so save skips its update until
		// something changes.
		bean.resetModified();
	
		return bean;
	}
	
	/**
	 * Example: a bean with no OID, or whose OID is still flagged new, goes to insert. A loaded
	 * bean is written by update only when isModified is true; otherwise no SQL runs.
	 */
	public void save(IGeoDoleanceBean bean) throws DataAccessException {
        if(bean.getOID() == null || bean.getOID().isNew()) {
        	insert(bean);
        } else {
        	if(!bean.isModified()) {
        		return;
        	}
        	update(bean);
        }
        bean.resetModified();
    }
	
	protected void insert(IGeoDoleanceBean o) throws DataAccessException {
		
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, o);
        
        Connection con = null;
        PreparedStatement pst = null;
        
        InputStream is = null;
        
        // Stays null unless forced commit is on. A non-null value holds the connection's original
        // auto-commit setting, which finally puts back.
        Boolean ck = null;
                
        try {
            
        	con = getConnection();
            
            if(doForceCommit()) {
                ck = con.getAutoCommit();
                con.setAutoCommit(false);
            }

            String insertField = getFieldList();
            
            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO ");
        	sql.append(getTableName());
        	sql.append(" (").append(insertField).append(") VALUES (?,?,?,?)");            
            pst = con.prepareStatement(sql.toString());
            
            GeoDoleanceOID oid = (GeoDoleanceOID)o.getOID();
            
            												 			
			// The key is bound from the bean's own getter here, while update and delete take it
			// from the OID.
			prepareString(pst, 1, IGeoDoleanceBean.IdDoleance, o.getIdDoleance());										  			
			prepareDouble(pst, 2, IGeoDoleanceBean.X, o.getX());										  			
			prepareDouble(pst, 3, IGeoDoleanceBean.Y, o.getY());										  			
			prepareBoolean(pst, 4, IGeoDoleanceBean.Locked, o.getLocked());										   
			
            pst.execute();
            
            // Commits only under forced commit, where auto-commit was switched off above.
            // Otherwise committing is left to whoever owns the connection.
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
            // A bean saved without an OID gets one built from its id, and an existing OID is
            // marked as no longer new, so the next save goes to update. Example: a bean with id
            // "A1" and a null OID ends up with an OID holding "A1".
            if(oid == null) {
            	oid = new GeoDoleanceOID();
            	//INSERTING OID FIELD				 			                	
							
		        oid.setIdDoleance(o.getIdDoleance());	
							
            	o.setOID(oid);            	
            } else {
                
                oid.setNew(false);
            }
            
            o.resetModified();
            
        } catch (SQLException e) {
            
        	throw new DataAccessException("Error while saving IGeoDoleanceBean", e);
            
        } finally {
            
            // Auto-commit is restored before the connection reaches DbToolkit.clean. A failure
            // here is only printed, so it cannot replace the exception already in flight.
            if(ck != null) {
                try {
                    con.setAutoCommit(ck);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }            
        if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }            
            DbToolkit.clean(con, pst);
            
        }
        
        
	}
	
    protected void update(IGeoDoleanceBean o) throws DataAccessException {
		
		if(!o.isModified()) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, o);

		Connection con = null;
        PreparedStatement pst = null;
        
        Boolean ck = null;

        try {
            
        	con = getConnection();
            
            if(doForceCommit()) {
                ck = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ");
            
        	sql.append(getTableName());
        	sql.append(" SET ");            	
            
            sql.append("X=?, Y=?, LOCKED=?");                        
            sql.append(" WHERE ID_DOLEANCE=?");            
            
            pst = con.prepareStatement(sql.toString());
            
																					prepareDouble(pst, 1, IGeoDoleanceBean.X, o.getX());										  																							prepareDouble(pst, 2, IGeoDoleanceBean.Y, o.getY());										  																							prepareBoolean(pst, 3, IGeoDoleanceBean.Locked, o.getLocked());										   								                        
			// The row is located by the id held in the OID, not by the bean's getter. An OID of
			// another class fails the cast with a ClassCastException, which is not wrapped in
			// DataAccessException.
			prepareString(pst, 4, IGeoDoleanceBean.IdDoleance, ((GeoDoleanceOID)o.getOID()).getIdDoleance());			             
                       
            
            
            pst.execute();
            
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
            o.resetModified();
            
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while saving IGeoDoleanceBean", e);            
        } finally {            
            if(ck != null) {
                try {
                    con.setAutoCommit(ck);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }                                    
            DbToolkit.clean(con, pst);
        }                
	}
    
    public void delete(IGeoDoleanceBean o) throws DataAccessException {
		
    	// Checked before any event or connection, so deleting a bean without an OID fails before
    	// any event or SQL.
    	if(o.getOID() == null) {
    		throw new DataAccessException("IGeoDoleanceBean must have an OID to be deleted");
    	}
    	
    	contentsChanged(TableEvent.DELETE, o);

    	Connection con = null;
        PreparedStatement pst = null;
        
        Boolean ck = null;

        try {
            
        	con = getConnection();
            
            if(doForceCommit()) {
                ck = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ").append(getTableName());
            sql.append(" WHERE ID_DOLEANCE=?");
                                    
            pst = con.prepareStatement(sql.toString());
            
								String idDoleance = ((GeoDoleanceOID)o.getOID()).getIdDoleance();
			// A null id is bound as SQL NULL, and ID_DOLEANCE = NULL matches no row, so nothing is
			// deleted. Ids longer than 36 characters are cut: an id of 40 characters is matched on
			// its first 36.
			if(idDoleance == null) {
				pst.setNull(1, Types.VARCHAR);
			} else {
				if(idDoleance.length() > 36) {
					idDoleance = idDoleance.substring(0, 36);
				}
				pst.setString(1, idDoleance);
			}
            
            pst.execute();
            
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while deleting IGeoDoleanceBean", e);            
        } finally {            
            if(ck != null) {
                try {
                    con.setAutoCommit(ck);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }                                    
            DbToolkit.clean(con, pst);
        }                
	}    
    
    
    /**
     * Decodes every row into a bean. An empty table gives an empty list, never null.
     */
    public List get() throws DataAccessException {
    	
    	List list = new ArrayList();
    	
    	Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        
        try {
            
        	con = getConnection();
        	st = con.createStatement();
        	
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
        	sql.append(" ").append(getDefaultOrderByClause());
        	
        	rs = st.executeQuery(sql.toString());        	
         	        	
        	while(rs.next()) {
			
        		list.add(decode(rs));
        		
	        }        

        } catch (SQLException e) {
            
        	throw new DataAccessException("Error while reading GeoDoleance list", e);
            
        } finally {
            
            DbToolkit.clean(con, st, rs);
            
        }
        
        return list;
		
    }
    
	/**
	 * A null OID also fails the instanceof test and raises InvalidOIDImplementationException.
	 * Returns null when no row matches; if several rows match, only the first is decoded.
	 */
	public IGeoDoleanceBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {		
		
		if(!(oid instanceof GeoDoleanceOID)) {
			throw new InvalidOIDImplementationException("Error while reading GeoDoleance, GeoDoleanceOID implementation is expected");
		}
		
		GeoDoleanceOID o = (GeoDoleanceOID)oid;
		
		Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        
        try {
            
        	con = getConnection();
        	
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
            sql.append(" WHERE ID_DOLEANCE=?");            
            
        	pst = con.prepareStatement(sql.toString());

	        								String idDoleance = o.getIdDoleance();
			if(idDoleance == null) {
				pst.setNull(1, Types.VARCHAR);
			} else {
				if(idDoleance.length() > 36) {
					idDoleance = idDoleance.substring(0, 36);
				}
				pst.setString(1, idDoleance);
			}			                
            
        	rs = pst.executeQuery();
        	
        	if(!rs.next()) {
            	return null;
            }        	
        	        		
        	return decode(rs);
        	
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while reading GeoDoleance by OID [" + o.toString() +"]", e);            
        } finally {
            
            DbToolkit.clean(con, pst, rs);
        }
		
	}
	
    /**
     * Removes every row with one statement. Unlike the single-row writes, it raises no TableEvent
     * and leaves the connection's auto-commit as it finds it.
     */
    public void deleteAll() throws DataAccessException {
        
		Connection conn = null;
        PreparedStatement ps = null;
                
        try {
        	
            conn = getConnection();
                                    
            ps = conn.prepareStatement("delete from " + getTableName());        
            ps.executeUpdate();
        	
        } catch(SQLException e) {
                
            throw new DataAccessException("Error while clearing GeoDoleance", e);
            
        } finally {                
            DbToolkit.clean(conn, ps);
        }

    }
	
	public Column[] getColumns() {
		return new Column[]{
				IGeoDoleanceBean.IdDoleance,				IGeoDoleanceBean.X,				IGeoDoleanceBean.Y,				IGeoDoleanceBean.Locked				}; 	
	}

	/**
	 * In paranoid mode, the result set's columns are checked against getColumns before the
	 * superclass writes anything.
	 */
	public void insert(IDataResultSet drs) throws DataAccessException {
		if(isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}
		super.insert(drs);
	}
	public void updateOrInsert(IDataResultSet drs, boolean upOnly) throws DataAccessException {
		if(isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}	
		super.updateOrInsert(drs, upOnly);
	}
	
	/**
	 * The TableEvent is built only when notification is on; with it off, the write methods raise
	 * no events at all.
	 */
	protected void contentsChanged(int type, IGeoDoleanceBean o) {
	if(isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), o));
		}
	}

}
