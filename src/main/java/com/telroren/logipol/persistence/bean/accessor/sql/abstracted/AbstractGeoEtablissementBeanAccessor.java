/*
 * Persists IGeoEtablissementBean objects in the GEO_ETABLISSEMENT table over JDBC, with
 * ID_ETABLISSEMENT as the key and X, Y and LOCKED as data. Reads go through decode, which builds
 * each bean from the current result-set row and marks it unmodified. Writes go through save, which
 * calls insert for beans without a stored OID and update for changed stored beans. Each single-row
 * write raises its event first, brackets its statement with the forced-commit handling inherited
 * from AbstractAccessor, and restores auto-commit in finally. Keep the column order in
 * getFieldList, the bind positions and getColumns in step when adding or moving a column.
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
import com.telroren.logipol.model.bean.IGeoEtablissementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoEtablissementBeanAccessor;
import com.telroren.logipol.model.oid.GeoEtablissementOID;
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
public abstract class AbstractGeoEtablissementBeanAccessor extends AbstractAccessor
		implements IAbstractGeoEtablissementBeanAccessor {

	protected AbstractGeoEtablissementBeanAccessor(IContext context) {
		super(context);
	}
	
	public String getBeanId() {
		return "GEO_ETABLISSEMENT";
	}

	protected String getTableName() {
		return "GEO_ETABLISSEMENT";
	}
	
	/**
	 * get(), get(OID) and insert all use this string, so it also fixes the bind order of the
	 * insert statement.
	 */
	protected String getFieldList() {
		return "ID_ETABLISSEMENT, X, Y, LOCKED";
	}
	
	protected String getAllFieldsList() {
		return "ID_ETABLISSEMENT, X, Y, LOCKED";
	}
	
    /**
     * No ordering is applied; callers of get() must sort the list themselves if order matters.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
    
	/**
	 * Lets the superclass build beans from its own queries with the same mapping that decode
	 * applies here.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Builds the bean through the context's factory, puts the key into a new GeoEtablissementOID
	 * and the coordinates and lock flag into the bean. JDBC reads a NULL coordinate as 0.0 and a
	 * NULL LOCKED as false, so the bean cannot tell these apart from stored zeros.
	 */
	protected IGeoEtablissementBean decode(ResultSet rs) throws SQLException {		
		
        // The factory is looked up again for every decoded row.
        IBeanFactory factory = (IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class);
		IGeoEtablissementBean bean = factory.createGeoEtablissementBean();
		
		GeoEtablissementOID oid = new GeoEtablissementOID();
		
		oid.setIdEtablissement(rs.getString("ID_ETABLISSEMENT"));															
		bean.setX(rs.getDouble("X"));														
		bean.setY(rs.getDouble("Y"));														
		bean.setLocked(rs.getBoolean("LOCKED"));										

	
		bean.setOID(oid);
						
		bean.resetModified();
	
		return bean;
	}
	
	/**
	 * An OID that is null or new always leads to insert, even if the bean is unmodified. A stored,
	 * unchanged bean returns at once, with no event and no SQL.
	 */
	public void save(IGeoEtablissementBean bean) throws DataAccessException {
        if(bean.getOID() == null || bean.getOID().isNew()) {
        	insert(bean);
        } else {
        	if(!bean.isModified()) {
        		return;
        	}
        	update(bean);
        }
        // Runs only after a successful insert or update, since both throw DataAccessException on
        // SQL failure.
        bean.resetModified();
    }
	
	protected void insert(IGeoEtablissementBean o) throws DataAccessException {
		
		contentsChanged(TableEvent.INSERT, o);
        
        Connection con = null;
        PreparedStatement pst = null;
        
        InputStream is = null;
        
        // Remains null when forced commit is off, which tells finally that auto-commit was never
        // touched.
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
        	// The four placeholders line up with the four columns returned by getFieldList.
        	sql.append(" (").append(insertField).append(") VALUES (?,?,?,?)");            
            pst = con.prepareStatement(sql.toString());
            
            GeoEtablissementOID oid = (GeoEtablissementOID)o.getOID();
            
            												 			
			prepareString(pst, 1, IGeoEtablissementBean.IdEtablissement, o.getIdEtablissement());										  			
			prepareDouble(pst, 2, IGeoEtablissementBean.X, o.getX());										  			
			prepareDouble(pst, 3, IGeoEtablissementBean.Y, o.getY());										  			
			prepareBoolean(pst, 4, IGeoEtablissementBean.Locked, o.getLocked());										   
			
            pst.execute();
            
            // Example: with forced commit on, auto-commit was set to false above, so this commits.
            // With it off, a caller's open transaction is left uncommitted here.
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
            // A missing OID is created from the bean's id, and an existing one is marked not new.
            // Either way, a later save on the same bean routes to update.
            if(oid == null) {
            	oid = new GeoEtablissementOID();
            	//INSERTING OID FIELD				 			                	
							
		        oid.setIdEtablissement(o.getIdEtablissement());	
							
            	o.setOID(oid);            	
            } else {
                
                oid.setNew(false);
            }
            
            o.resetModified();
            
        } catch (SQLException e) {
            
        	throw new DataAccessException("Error while saving IGeoEtablissementBean", e);
            
        } finally {
            
            // Restoring the flag before cleanup puts the connection back in its original
            // auto-commit mode, whether the insert succeeded or threw.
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
	
    protected void update(IGeoEtablissementBean o) throws DataAccessException {
		
		// Guards direct calls as well as save, so an unchanged bean triggers neither an event nor
		// a statement.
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
            sql.append(" WHERE ID_ETABLISSEMENT=?");            
            
            pst = con.prepareStatement(sql.toString());
            
																					// Bind positions 1 to 3 follow the SET list X, Y,
																					// LOCKED.
																					prepareDouble(pst, 1, IGeoEtablissementBean.X, o.getX());										  																							prepareDouble(pst, 2, IGeoEtablissementBean.Y, o.getY());										  																							prepareBoolean(pst, 3, IGeoEtablissementBean.Locked, o.getLocked());										   								                        
			// Position 4 binds the WHERE key, taken from the OID's id rather than from the bean's
			// getter.
			prepareString(pst, 4, IGeoEtablissementBean.IdEtablissement, ((GeoEtablissementOID)o.getOID()).getIdEtablissement());			             
                       
            
            
            pst.execute();
            
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
            o.resetModified();
            
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while saving IGeoEtablissementBean", e);            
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
    
    public void delete(IGeoEtablissementBean o) throws DataAccessException {
		
    	// Without an OID there is no key to match, so this fails before notifying listeners or
    	// opening a connection.
    	if(o.getOID() == null) {
    		throw new DataAccessException("IGeoEtablissementBean must have an OID to be deleted");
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
            sql.append(" WHERE ID_ETABLISSEMENT=?");
                                    
            pst = con.prepareStatement(sql.toString());
            
								String idEtablissement = ((GeoEtablissementOID)o.getOID()).getIdEtablissement();
			// Null is bound as SQL NULL, which the equality test never matches, so no row is
			// deleted. Any id over 36 characters is truncated to its first 36 before binding.
			if(idEtablissement == null) {
				pst.setNull(1, Types.VARCHAR);
			} else {
				if(idEtablissement.length() > 36) {
					idEtablissement = idEtablissement.substring(0, 36);
				}
				pst.setString(1, idEtablissement);
			}
            
            pst.execute();
            
            if(!con.getAutoCommit() && doForceCommit()) {
                con.commit();
            }
            
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while deleting IGeoEtablissementBean", e);            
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
     * Reads the whole table in one query with no parameters; the returned list is empty when the
     * table has no rows.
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
            
        	throw new DataAccessException("Error while reading GeoEtablissement list", e);
            
        } finally {
            
            DbToolkit.clean(con, st, rs);
            
        }
        
        return list;
		
    }
    
	/**
	 * Rejects null and foreign OID classes before any SQL runs. Applies the same null and
	 * 36-character handling as delete to the key, and yields null when nothing matches.
	 */
	public IGeoEtablissementBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {		
		
		if(!(oid instanceof GeoEtablissementOID)) {
			throw new InvalidOIDImplementationException("Error while reading GeoEtablissement, GeoEtablissementOID implementation is expected");
		}
		
		GeoEtablissementOID o = (GeoEtablissementOID)oid;
		
		Connection con = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        
        try {
            
        	con = getConnection();
        	
        	StringBuffer sql = new StringBuffer();
        	sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName());
            sql.append(" WHERE ID_ETABLISSEMENT=?");            
            
        	pst = con.prepareStatement(sql.toString());

	        								String idEtablissement = o.getIdEtablissement();
			if(idEtablissement == null) {
				pst.setNull(1, Types.VARCHAR);
			} else {
				if(idEtablissement.length() > 36) {
					idEtablissement = idEtablissement.substring(0, 36);
				}
				pst.setString(1, idEtablissement);
			}			                
            
        	rs = pst.executeQuery();
        	
        	if(!rs.next()) {
            	// The finally block still runs on this return, so the statement and result set
            	// still reach DbToolkit.clean.
            	return null;
            }        	
        	        		
        	return decode(rs);
        	
        } catch (SQLException e) {            
        	throw new DataAccessException("Error while reading GeoEtablissement by OID [" + o.toString() +"]", e);            
        } finally {
            
            DbToolkit.clean(con, pst, rs);
        }
		
	}
	
    /**
     * Clears the table with a single statement, without raising TableEvents or changing the
     * connection's auto-commit setting.
     */
    public void deleteAll() throws DataAccessException {
        
		Connection conn = null;
        PreparedStatement ps = null;
                
        try {
        	
            conn = getConnection();
                                    
            ps = conn.prepareStatement("delete from " + getTableName());        
            ps.executeUpdate();
        	
        } catch(SQLException e) {
                
            throw new DataAccessException("Error while clearing GeoEtablissement", e);
            
        } finally {                
            DbToolkit.clean(conn, ps);
        }

    }
	
	/**
	 * Listed in the same order as getFieldList; the paranoid checks in insert and updateOrInsert
	 * assert incoming columns against this array.
	 */
	public Column[] getColumns() {
		return new Column[]{
				IGeoEtablissementBean.IdEtablissement,				IGeoEtablissementBean.X,				IGeoEtablissementBean.Y,				IGeoEtablissementBean.Locked				}; 	
	}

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
	 * Used by insert, update and delete; when notification is off, no TableEvent object is
	 * created.
	 */
	protected void contentsChanged(int type, IGeoEtablissementBean o) {
	if(isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), o));
		}
	}

}
