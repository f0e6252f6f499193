/*
 * Maps IGeoMcBean objects to rows of the GEO_MC table through JDBC, keyed by ID_MC and holding X,
 * Y and LOCKED. Reading goes through decode, which creates the bean and its OID together. save
 * relies on that OID to choose between insert and update. Single-bean writes announce a table
 * event when notifying is on, then run one prepared statement on a fresh connection. Under forced
 * commits they run it with auto-commit off, commit and restore the old mode afterwards. Bulk data
 * inserts only gain an optional column check before the parent handles them.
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
import com.telroren.logipol.model.bean.IGeoMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoMcBeanAccessor;
import com.telroren.logipol.model.oid.GeoMcOID;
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

public abstract class AbstractGeoMcBeanAccessor extends AbstractAccessor implements IAbstractGeoMcBeanAccessor {
	
	protected AbstractGeoMcBeanAccessor(IContext context) {
		super(context);
	}

    public String getBeanId() { return "GEO_MC"; }

	protected String getTableName() {
		return "GEO_MC";
	}
	
	/**
	 * The placeholders in insert follow this order: 1 ID_MC, 2 X, 3 Y, 4 LOCKED.
	 */
	protected String getFieldList() {
		return "ID_MC, X, Y, LOCKED";
	}
    
    protected String getAllFieldsList() {
        return "ID_MC, X, Y, LOCKED";
    }
    
    /**
     * With this empty clause, get() returns rows in whatever order the database gives.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException {
    	return decode(rs);
    }

    /**
     * Creates the bean from the context's factory, puts ID_MC into a fresh OID and the data
     * columns into the bean, then resets the modified flag so a bean just read is not rewritten by
     * save.
     */
    protected IGeoMcBean decode(ResultSet rs) throws SQLException {
        IGeoMcBean o = ((IBeanFactory) m_context.get(IBeanFactory.class)).createGeoMcBean();
        GeoMcOID beanOID = new GeoMcOID();
        beanOID.setIdMc(rs.getString("ID_MC"));
        	// JDBC getters turn a NULL X or Y into 0.0 and a NULL LOCKED into false.
        	o.setX(rs.getDouble("X"));    		o.setY(rs.getDouble("Y"));    		o.setLocked(rs.getBoolean("LOCKED"));
            o.setOID(beanOID);
            o.resetModified();
        return o;
    }
    
	/**
	 * No OID or a new OID means insert; a stored OID means update, skipped entirely when the bean
	 * is unmodified.
	 */
	public void save(IGeoMcBean bean) throws DataAccessException {
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            if (!bean.isModified()) return;
            update(bean);
        }
        bean.resetModified();
	}

    protected void insert(IGeoMcBean bean) throws DataAccessException {
        // Raised before any SQL runs, so listeners hear of the insert even when it later fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement st = null;
        InputStream io = null;
        
        Boolean restoreAutocommit = null;
        
        try {
			
            con = getConnection();
            // Only this branch records the old mode, and finally restores it only when it was
            // recorded.
            if (doForceCommit()) {
	            restoreAutocommit = con.getAutoCommit();
	            con.setAutoCommit(false);
            }
            
            String fields = getFieldList();
            st = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?)");
	
			GeoMcOID oid = (GeoMcOID)bean.getOID();
	    	
            	// The key is taken from the bean's field, since a new bean may have no OID yet.
            	prepareString(st,1,IGeoMcBean.IdMc,bean.getIdMc());
            	prepareDouble(st,2,IGeoMcBean.X,bean.getX());
            	prepareDouble(st,3,IGeoMcBean.Y,bean.getY());
            	prepareBoolean(st,4,IGeoMcBean.Locked,bean.getLocked());
            st.execute();
            
            // A commit is needed only when auto-commit was turned off for a forced commit.
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }
            
            // Without an OID one is created from the stored key; with a new OID it is marked
            // stored, so later saves update instead of insert.
            if (oid == null) {
            	oid = new GeoMcOID();
            	oid.setIdMc(bean.getIdMc());
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IGeoMcBean", e);
        } finally {
			// Runs after success or failure; a restore error is only printed, leaving the original
			// exception to propagate.
			if (restoreAutocommit != null) {
				try {
					con.setAutoCommit(restoreAutocommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
    		try { if (io != null) io.close(); } catch (Throwable ignore) {ignore.printStackTrace();}
            DbToolkit.clean(con, st);
        }
    }
	
    /**
     * An unmodified bean causes neither SQL nor an event, even when update is called directly.
     */
    protected void update(IGeoMcBean bean) throws DataAccessException {
    	
        if (!bean.isModified()) {
        	return;
        }

        contentsChanged(TableEvent.UPDATE, bean);
    	
        Connection con = null;
        PreparedStatement st = null;
        
        Boolean restoreAutocommit = null;
        
        try {
        	
            con = getConnection();
            if (doForceCommit()) {
	            restoreAutocommit = con.getAutoCommit();
	            con.setAutoCommit(false);
            }
            
            String sql = "UPDATE " + getTableName() + " SET ";
            // The key column is not in the SET list, so it cannot be changed by an update.
            st = con.prepareStatement(sql + "X=?, Y=?, LOCKED=?" + " WHERE ID_MC=?");

        	    	
            	prepareDouble(st,1,IGeoMcBean.X,bean.getX());
            	prepareDouble(st,2,IGeoMcBean.Y,bean.getY());
            	prepareBoolean(st,3,IGeoMcBean.Locked,bean.getLocked());
            	// The row is chosen by the OID's key, not by the bean's key field.
            	prepareString(st,4,IGeoMcBean.IdMc,((GeoMcOID) bean.getOID()).getIdMc());
            st.execute();
            
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IGeoMcBean", e);
        } finally {
			if (restoreAutocommit != null) {
				try {
					con.setAutoCommit(restoreAutocommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
            DbToolkit.clean(con, st);
        }
		
    }

	/**
	 * Without an OID the call fails before any event; otherwise the row named by the OID's key is
	 * removed.
	 */
	public void delete(IGeoMcBean bean) throws DataAccessException {

        if (bean.getOID() == null) {
            throw new DataAccessException("IGeoMcBean must have an OID to be deleted");
        }
    	
        contentsChanged(TableEvent.DELETE, bean);
    	
        Connection con = null;
        PreparedStatement st = null;
        
        Boolean restoreAutocommit = null;

        try {

            con = getConnection();
            if (doForceCommit()) {
	            restoreAutocommit = con.getAutoCommit();
	            con.setAutoCommit(false);
            }
            
            st = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_MC=?");
            String idMcTmp = ((GeoMcOID)bean.getOID()).getIdMc();
			// Null binds SQL NULL, which matches no row; a key over 36 characters is shortened,
			// e.g. 50 characters become the first 36.
			if (idMcTmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				if (idMcTmp.length() > 36) {
					idMcTmp = idMcTmp.substring(0, 36);
				}
				st.setString(1, idMcTmp);
			}

            st.execute();
            
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IGeoMcBean", e);
        } finally {
			if (restoreAutocommit != null) {
				try {
					con.setAutoCommit(restoreAutocommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
            DbToolkit.clean(con, st);
        }
        
	}
	
	/**
	 * Loads and decodes every row into a new list, which is empty when the table is.
	 */
	public List get() throws DataAccessException {
		List results = new ArrayList();
        Connection con = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            st = con.createStatement();
            rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while(rs.next()) {
                results.add(decode(rs));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading GeoMc list", e);
        } finally {
            DbToolkit.clean(con, st, rs);
        }
		return results;
	}
	
	public IGeoMcBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // Null also fails instanceof, so it raises the same exception.
        if (!(oid instanceof GeoMcOID)) {
            throw new InvalidOIDImplementationException("Error while reading GeoMc, GeoMcOID implementation is expected");
        }
        GeoMcOID xoid = (GeoMcOID) oid;
		
        Connection con = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            st = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_MC=?");
            	// Bound the same way as in delete, including NULL for a null key and the cut to 36
            	// characters.
            	String idMcTmp = xoid.getIdMc();
			if (idMcTmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				if (idMcTmp.length() > 36) {
					idMcTmp = idMcTmp.substring(0, 36);
				}
				st.setString(1, idMcTmp);
			}
            rs = st.executeQuery();
            // Returns null when nothing matches and decodes only the first matching row.
            if(!rs.next()) {
                return null;
            } else {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading GeoMc by OID [" + xoid.toString() + "]", e);
        } finally {
            DbToolkit.clean(con, st, rs);
        }
		
	}
	
	/**
	 * Clears the whole table without an event and without the forced-commit steps used by the
	 * single-bean writes.
	 */
	public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement st = null;
        try {
            con = getConnection();
            st = con.prepareStatement("delete from " + getTableName());
            st.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing GeoMc", e);
        } finally {
            DbToolkit.clean(con, st);
        }
	}
	
	/**
	 * Column order matches getFieldList and is what paranoid checks compare incoming data against.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IGeoMcBean.IdMc,			IGeoMcBean.X,			IGeoMcBean.Y,			IGeoMcBean.Locked		};
	}

	/**
	 * Paranoid mode verifies the data's columns before the parent inserts it.
	 */
	public void insert(IDataResultSet data) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean safe) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.updateOrInsert(data, safe);
	}
	
	/**
	 * Builds a TableEvent for GEO_MC and sends it only while notifying is enabled.
	 */
	protected void contentsChanged(int type, IGeoMcBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}

}
