/*
 * Maps IGeoFourriereBean objects to rows of the GEO_FOURRIERE table over JDBC, with
 * ID_REGISTRE_FOURRIERE as the key and X, Y and LOCKED as data. Rows are read through decode,
 * which builds both the bean and its OID, and save chooses insert or update from the state of that
 * OID. When notifying is on, each single-bean write raises a table event first. It then takes a
 * connection from the parent class and, when forced commits are enabled, turns auto-commit off,
 * commits after the statement and restores the previous mode in finally. The bulk data paths only
 * add a column check before delegating to the parent.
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
import com.telroren.logipol.model.bean.IGeoFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGeoFourriereBeanAccessor;
import com.telroren.logipol.model.oid.GeoFourriereOID;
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

public abstract class AbstractGeoFourriereBeanAccessor extends AbstractAccessor implements IAbstractGeoFourriereBeanAccessor {
	
	protected AbstractGeoFourriereBeanAccessor(IContext context) {
		super(context);
	}

    public String getBeanId() { return "GEO_FOURRIERE"; }

	protected String getTableName() {
		return "GEO_FOURRIERE";
	}
	
	/**
	 * Column order here must match the placeholders in insert, which are bound as 1 key, 2 X, 3 Y,
	 * 4 LOCKED.
	 */
	protected String getFieldList() {
		return "ID_REGISTRE_FOURRIERE, X, Y, LOCKED";
	}
    
    protected String getAllFieldsList() {
        return "ID_REGISTRE_FOURRIERE, X, Y, LOCKED";
    }
    
    /**
     * An empty clause leaves the row order of get() up to the database.
     */
    protected String getDefaultOrderByClause() {
        return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException {
    	return decode(rs);
    }

    /**
     * Builds the bean through the context's bean factory, copies the key into a new OID and the
     * three data columns into the bean, then clears the modified flag so a save right after
     * reading issues no UPDATE.
     */
    protected IGeoFourriereBean decode(ResultSet rs) throws SQLException {
        IGeoFourriereBean o = ((IBeanFactory) m_context.get(IBeanFactory.class)).createGeoFourriereBean();
        GeoFourriereOID beanOID = new GeoFourriereOID();
        beanOID.setIdRegistreFourriere(rs.getString("ID_REGISTRE_FOURRIERE"));
        	// By JDBC rules a NULL in X or Y reads as 0.0 and a NULL LOCKED reads as false.
        	o.setX(rs.getDouble("X"));    		o.setY(rs.getDouble("Y"));    		o.setLocked(rs.getBoolean("LOCKED"));
            o.setOID(beanOID);
            o.resetModified();
        return o;
    }
    
	/**
	 * A missing or new OID sends the bean to insert; otherwise an unmodified bean returns at once
	 * and a modified one is updated.
	 */
	public void save(IGeoFourriereBean bean) throws DataAccessException {
        if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
            if (!bean.isModified()) return;
            update(bean);
        }
        bean.resetModified();
	}

    protected void insert(IGeoFourriereBean bean) throws DataAccessException {
        // The event is raised before the connection is opened, so it fires even if the INSERT then
        // fails.
        contentsChanged(TableEvent.INSERT, bean);
        Connection con = null;
        PreparedStatement st = null;
        InputStream io = null;
        
        Boolean restoreAutocommit = null;
        
        try {
			
            con = getConnection();
            // The previous mode is saved only in this branch; a non-null restoreAutocommit is what
            // tells finally to put it back.
            if (doForceCommit()) {
	            restoreAutocommit = con.getAutoCommit();
	            con.setAutoCommit(false);
            }
            
            String fields = getFieldList();
            st = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?)");
	
			GeoFourriereOID oid = (GeoFourriereOID)bean.getOID();
	    	
            	// The key bound here comes from the bean's own field, not from its OID.
            	prepareString(st,1,IGeoFourriereBean.IdRegistreFourriere,bean.getIdRegistreFourriere());
            	prepareDouble(st,2,IGeoFourriereBean.X,bean.getX());
            	prepareDouble(st,3,IGeoFourriereBean.Y,bean.getY());
            	prepareBoolean(st,4,IGeoFourriereBean.Locked,bean.getLocked());
            st.execute();
            
            // Commits only when auto-commit is off and forced commits are on; with auto-commit on,
            // the driver has already committed the statement.
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }
            
            // A bean saved without an OID gets one built from its key; an existing new OID is only
            // flagged as stored, so the next save goes to update.
            if (oid == null) {
            	oid = new GeoFourriereOID();
            	oid.setIdRegistreFourriere(bean.getIdRegistreFourriere());
                bean.setOID(oid);
            } else {
                oid.setNew(false);
            }
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IGeoFourriereBean", e);
        } finally {
			// This runs even after a failed statement; a failure to restore is printed, not
			// thrown, so it does not replace the DataAccessException.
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
     * Returns without SQL or event when nothing changed, which also covers direct calls that
     * bypass save.
     */
    protected void update(IGeoFourriereBean bean) throws DataAccessException {
    	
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
            // Only the three data columns are set, so the key cannot be changed through this
            // statement.
            st = con.prepareStatement(sql + "X=?, Y=?, LOCKED=?" + " WHERE ID_REGISTRE_FOURRIERE=?");

        	    	
            	prepareDouble(st,1,IGeoFourriereBean.X,bean.getX());
            	prepareDouble(st,2,IGeoFourriereBean.Y,bean.getY());
            	prepareBoolean(st,3,IGeoFourriereBean.Locked,bean.getLocked());
            	// The WHERE key comes from the OID, so if the bean's key field differs from its
            	// OID, the row named by the OID is updated.
            	prepareString(st,4,IGeoFourriereBean.IdRegistreFourriere,((GeoFourriereOID) bean.getOID()).getIdRegistreFourriere());
            st.execute();
            
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }

            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving IGeoFourriereBean", e);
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
	 * Requires an OID, checked before any event is raised, and deletes by the key held in that
	 * OID.
	 */
	public void delete(IGeoFourriereBean bean) throws DataAccessException {

        if (bean.getOID() == null) {
            throw new DataAccessException("IGeoFourriereBean must have an OID to be deleted");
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
            
            st = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE=?");
            String idRegistreFourriereTmp = ((GeoFourriereOID)bean.getOID()).getIdRegistreFourriere();
			// A null key binds SQL NULL, which equals nothing, so no row is deleted; a key longer
			// than 36 characters is cut, e.g. a 40-character key binds only its first 36.
			if (idRegistreFourriereTmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				if (idRegistreFourriereTmp.length() > 36) {
					idRegistreFourriereTmp = idRegistreFourriereTmp.substring(0, 36);
				}
				st.setString(1, idRegistreFourriereTmp);
			}

            st.execute();
            
            if (!con.getAutoCommit() && doForceCommit()) {
            	con.commit();
            }

        } catch (SQLException e) {
            throw new DataAccessException("Error while deleting IGeoFourriereBean", e);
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
	 * Reads every row using the field list and the default order clause and decodes each into a
	 * bean; an empty table yields an empty list.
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
            throw new DataAccessException("Error while reading GeoFourriere list", e);
        } finally {
            DbToolkit.clean(con, st, rs);
        }
		return results;
	}
	
	public IGeoFourriereBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
        // A null OID also fails this instanceof test and gets the same exception.
        if (!(oid instanceof GeoFourriereOID)) {
            throw new InvalidOIDImplementationException("Error while reading GeoFourriere, GeoFourriereOID implementation is expected");
        }
        GeoFourriereOID xoid = (GeoFourriereOID) oid;
		
        Connection con = null;
        PreparedStatement st = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            st = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE=?");
            	// The key is bound as in delete: null becomes SQL NULL and matches no row, and
            	// keys over 36 characters are cut to 36.
            	String idRegistreFourriereTmp = xoid.getIdRegistreFourriere();
			if (idRegistreFourriereTmp == null) {
				st.setNull(1, Types.VARCHAR);
			} else {
				if (idRegistreFourriereTmp.length() > 36) {
					idRegistreFourriereTmp = idRegistreFourriereTmp.substring(0, 36);
				}
				st.setString(1, idRegistreFourriereTmp);
			}
            rs = st.executeQuery();
            // No row yields null; when several rows match, only the first is decoded.
            if(!rs.next()) {
                return null;
            } else {
                return decode(rs);
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading GeoFourriere by OID [" + xoid.toString() + "]", e);
        } finally {
            DbToolkit.clean(con, st, rs);
        }
		
	}
	
	/**
	 * Removes all rows in one statement, without raising a table event and without the
	 * forced-commit handling of the single-bean writes.
	 */
	public void deleteAll() throws DataAccessException {
        Connection con = null;
        PreparedStatement st = null;
        try {
            con = getConnection();
            st = con.prepareStatement("delete from " + getTableName());
            st.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing GeoFourriere", e);
        } finally {
            DbToolkit.clean(con, st);
        }
	}
	
	/**
	 * Same order as getFieldList; in paranoid mode insert and updateOrInsert check incoming data
	 * against this array.
	 */
	public Column[] getColumns() {
		return new Column[] {
			IGeoFourriereBean.IdRegistreFourriere,			IGeoFourriereBean.X,			IGeoFourriereBean.Y,			IGeoFourriereBean.Locked		};
	}

	/**
	 * In paranoid mode the data's columns are checked against getColumns before the parent
	 * performs the insert.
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
	 * Wraps the change in a TableEvent for this table and passes it on only while notifying is
	 * enabled.
	 */
	protected void contentsChanged(int type, IGeoFourriereBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}

}
