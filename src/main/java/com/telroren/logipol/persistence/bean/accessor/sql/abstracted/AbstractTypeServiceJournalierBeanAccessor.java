/*
 * Maps rows of the TYPE_SERVICE_JOURNALIER table (key, label, active flag) to beans and back over
 * JDBC, and keeps a lazily built in-memory map from OID to bean. The get methods read only from
 * that map, which initCache fills from one full-table read on first use. insert, update and delete
 * write to the database first and then patch the map, but only if it is already loaded, so they
 * never start a load. When force-commit is on, those three turn auto-commit off, commit themselves
 * and restore the previous mode in finally. save picks insert or update from the state of the
 * bean's OID.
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
import com.telroren.logipol.model.bean.ITypeServiceJournalierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.TypeServiceJournalierOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * TypeServiceJournalier bean accessor
 */
public abstract class AbstractTypeServiceJournalierBeanAccessor extends AbstractAccessor implements IAbstractTypeServiceJournalierBeanAccessor {
	
	/**
	 * Null until initCache runs, and isCacheInitialized tests exactly that. Keys are the beans'
	 * OIDs, so lookups rely on HashMap key equality between OID objects.
	 */
	private Map m_mapCache;
	
	////////////////////////////////////////////////////////////////////////////
    //				        LC lifecycle methods                          //
    ////////////////////////////////////////////////////////////////////////////
													
	protected AbstractTypeServiceJournalierBeanAccessor(IContext iContext) {
		super(iContext);
	}
	
	
    ////////////////////////////////////////////////////////////////////////////
    //				            MAC MetaAccessor methods                  //
    ////////////////////////////////////////////////////////////////////////////
	public String getBeanId() {
		return "TYPE_SERVICE_JOURNALIER";
	}
	
	protected String getTableName() {
		return "TYPE_SERVICE_JOURNALIER";
	}

	protected String getFieldList() {
		// The column order here fixes the meaning of positions 1 to 3 in the INSERT statement, so
		// it must stay in step with the three setters in insert.
		return "ID_TYPE_SERVICE_JOURNALIER"+", "+"LIBELLE"+", "+"ACTIF";
	}
	
	protected String getAllFieldsList() {
		return "ID_TYPE_SERVICE_JOURNALIER"+", "+"LIBELLE"+", "+"ACTIF";
	}

	protected String getDefaultOrderByClause() {
		// With an empty clause the getAll query ends in a bare space and rows come back in
		// whatever order the database gives them.
		return "";
	}

	
	protected IBean createBean(ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}

	
	/**
	 * Columns are read by name, so the SELECT order does not matter here. resetModified at the end
	 * keeps a freshly loaded bean from counting as modified, so a later save of it issues no
	 * UPDATE.
	 */
	protected ITypeServiceJournalierBean decode(ResultSet resultSet) throws SQLException {
		
		IBeanFactory factory = (IBeanFactory)m_context.get(IBeanFactory.class);
		ITypeServiceJournalierBean bean = factory.createTypeServiceJournalierBean();
		TypeServiceJournalierOID oid = new TypeServiceJournalierOID();
		
		oid.setIdTypeServiceJournalier(resultSet.getString("ID_TYPE_SERVICE_JOURNALIER"));
			bean.setLibelle(resultSet.getString("LIBELLE"));
			bean.setActif(resultSet.getBoolean("ACTIF"));
			
		bean.setOID(oid);

		bean.resetModified();
		return bean;
	}

    
	/**
	 * A bean with no OID, or an OID still marked new, is inserted. Any other bean is written only
	 * if it is modified. For example, a bean just loaded by decode and not touched returns at
	 * once.
	 */
	public void save(ITypeServiceJournalierBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
            insert(bean);
        } else {
        	if (!bean.isModified()) {
            	return;
        	}
            update(bean);
        }
		bean.resetModified();
	}
	
	
	protected void insert(ITypeServiceJournalierBean bean) throws DataAccessException {
        // The event fires before any database work, so listeners hear of the insert even when the
        // statement later fails.
        contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
        PreparedStatement stmt = null;
        InputStream iS = null;
		Boolean previousAutoCommit = null;
        try {
        	conn = getConnection();
			// The old auto-commit mode is saved only when forcing; a non-null previousAutoCommit
			// is what tells finally to restore it.
			if (doForceCommit()) {
				previousAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}
            String fieldList = getFieldList();
			String sql = "INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?)";
            stmt = conn.prepareStatement(sql);
            
            TypeServiceJournalierOID oid = (TypeServiceJournalierOID)bean.getOID();
            String generatedKey = null;
            // A key already on the OID is used as given. Otherwise a generated UID is bound and,
            // when an OID object exists, written into it before the statement runs.
            if (oid != null && oid.getIdTypeServiceJournalier() != null) {
            	prepareString(stmt, 1, ITypeServiceJournalierBean.IdTypeServiceJournalier, oid.getIdTypeServiceJournalier());
            } else {
            	generatedKey = generateUID();
				stmt.setString(1, generatedKey);
				if (oid != null) {
                	oid.setIdTypeServiceJournalier(generatedKey);
                }
            }
			prepareString(stmt, 2, ITypeServiceJournalierBean.Libelle, bean.getLibelle());
			prepareBoolean(stmt, 3, ITypeServiceJournalierBean.Actif, bean.getActif());
            stmt.execute();
			// The commit happens only when this method turned auto-commit off. A connection
			// already in manual mode without forcing is left for the caller to commit.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			
            // A bean saved without an OID gets a new one built from the generated key, and only
            // after the insert succeeded. An existing OID is just marked as no longer new.
            if (oid == null) {
	            oid = new TypeServiceJournalierOID();
				oid.setIdTypeServiceJournalier(generatedKey);
	            bean.setOID(oid);
			} else {
            	oid.setNew(false);
            }
			// If the map is not loaded yet the bean is not added; the next initCache reads the new
			// row from the table anyway.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITypeServiceJournalierBean", e);
        } finally {
			if (previousAutoCommit != null) {
				try {
					conn.setAutoCommit(previousAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
            if (iS != null) {
				try {
					iS.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
            DbToolkit.clean(conn, stmt);
        }
    }
	
		
	protected void update(ITypeServiceJournalierBean bean) throws DataAccessException {
        // Returning here also skips the UPDATE event, so listeners only hear of updates that reach
        // the database.
        if (!bean.isModified()) {
            return;
        }
        contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
        PreparedStatement stmt = null;
		Boolean previousAutoCommit = null;
        try {
        	conn = getConnection();
			if (doForceCommit()) {
				previousAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}
            
                    
            String sql = "UPDATE " + getTableName() + " SET ";
            // The label is bound first, the flag second and the key last, matching the order of
            // the three placeholders in this statement.
            stmt = conn.prepareStatement(sql+"LIBELLE=?, ACTIF=?"+" WHERE ID_TYPE_SERVICE_JOURNALIER=?");
				prepareString(stmt, 1, ITypeServiceJournalierBean.Libelle, bean.getLibelle());
					prepareBoolean(stmt, 2, ITypeServiceJournalierBean.Actif, bean.getActif());
			// save only calls update with a non-null OID, and the cast expects the
			// TypeServiceJournalierOID implementation.
			prepareString(stmt, 3, ITypeServiceJournalierBean.IdTypeServiceJournalier, ((TypeServiceJournalierOID)bean.getOID()).getIdTypeServiceJournalier());
            	
            stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
            bean.resetModified();
        } catch (SQLException e) {
            throw new DataAccessException("Error while saving ITypeServiceJournalierBean", e);
        } finally {
			if (previousAutoCommit != null) {
				try {
					conn.setAutoCommit(previousAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
            DbToolkit.clean(conn, stmt);
        }
    }
	
	
	public void delete(ITypeServiceJournalierBean bean) throws DataAccessException {
		// The check runs before the DELETE event, so a bean without an OID causes no notification.
		if (bean.getOID() == null) {
			throw new DataAccessException("ITypeServiceJournalierBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);
		
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean previousAutoCommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				previousAutoCommit = new Boolean(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}
			stmt = conn.prepareStatement("DELETE FROM "+getTableName()+" WHERE ID_TYPE_SERVICE_JOURNALIER=?");
			
			String keyValue = ((TypeServiceJournalierOID)bean.getOID()).getIdTypeServiceJournalier();
			// A null key binds SQL NULL. In standard SQL a comparison with NULL is never true, so
			// the statement removes no row.
			if (keyValue == null) {
		        stmt.setNull(1, Types.VARCHAR);
		    } else {
				// key column holds at most 36 characters
				if (keyValue.length() > 36) {
					// For example, a 40-character key is cut to its first 36 characters. The map
					// removal below still uses the untruncated OID.
					keyValue = keyValue.substring(0, 36);
				}
				stmt.setString(1, keyValue);
		    }

			stmt.execute();
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeServiceJournalierBean", e);
		} finally {
			if (previousAutoCommit != null) {
				try {
					conn.setAutoCommit(previousAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}
	

	/**
	 * Always reads the table and never the map, building a new bean for each row. An empty table
	 * yields an empty list.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
		Connection conn = null;
        Statement stmt = null;
        ResultSet resultSet = null;
        try {
            conn = getConnection();
            stmt = conn.createStatement();
            String query = "SELECT "+getFieldList()+" FROM "+getTableName()+" "+getDefaultOrderByClause();
            resultSet = stmt.executeQuery(query);
            while (resultSet.next()) {
                list.add(decode(resultSet));
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while reading TypeServiceJournalier list", e);
        } finally {
            DbToolkit.clean(conn, stmt, resultSet);
        }
		return list;
	}
	

	public ITypeServiceJournalierBean get(OID oid) throws DataAccessException {
		
		// A null or foreign OID fails the instanceof test and throws before the map is loaded. An
		// unknown key of the right type returns null.
		if (!(oid instanceof TypeServiceJournalierOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading TypeServiceJournalier, TypeServiceJournalierOID implementation is expected");
		}
		if (!isCacheInitialized()) {
			initCache();
		}
		return (ITypeServiceJournalierBean) m_mapCache.get(oid);
	}
	
	
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// The values are copied into an array and wrapped as a fixed-size list. Later changes to
		// the map do not show in it, and add or remove on it throw UnsupportedOperationException.
		return Arrays.asList(m_mapCache.values().toArray());
	}
	
	
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	
    protected void initCache() throws DataAccessException {
        // The map is set after the rows are read. It is filled from a single full-table read, one
        // entry per OID.
        List typeServiceJournalierList = getAll();
        // If getAll throws, the field stays null, so the next call tries the load again. When two
        // rows share an OID, the later row replaces the earlier one.
        m_mapCache = new HashMap();
		ITypeServiceJournalierBean currentTypeServiceJournalierBean = null;
		for (Iterator i = typeServiceJournalierList.iterator(); i.hasNext();) {
			currentTypeServiceJournalierBean = (ITypeServiceJournalierBean) i.next();
            m_mapCache.put(currentTypeServiceJournalierBean.getOID(), currentTypeServiceJournalierBean);
        }
    }
	
	
	/**
	 * Unlike delete, this fires no event and ignores force-commit. The map is emptied but stays
	 * loaded, so a later get returns an empty list without reading the table.
	 */
	public void deleteAll() throws DataAccessException {
		
		Connection conn = null;
        PreparedStatement stmt = null;
        try {
            conn = getConnection();
            stmt = conn.prepareStatement("delete from "+getTableName());
            stmt.executeUpdate();
            if (isCacheInitialized()) {
                m_mapCache.clear();
            }
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing TypeServiceJournalier", e);
        } finally {
            DbToolkit.clean(conn, stmt);
        }
	}

						
	/**
	 * Listed in the same order as getFieldList. insert and updateOrInsert check incoming result
	 * sets against these columns when paranoid checking is on.
	 */
	public Column[] getColumns() {
		return new Column[]{
ITypeServiceJournalierBean.IdTypeServiceJournalier,ITypeServiceJournalierBean.Libelle,ITypeServiceJournalierBean.Actif		};
		
	}

	public void insert(IDataResultSet dataResultSet) throws DataAccessException {
		
		// The column check runs only in paranoid mode; otherwise the result set goes to the
		// inherited insert unchecked.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.insert(dataResultSet);
	}
	
	
	public void updateOrInsert(IDataResultSet dataResultSet, boolean ignoreUpdate) throws DataAccessException {
		
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.updateOrInsert(dataResultSet, ignoreUpdate);
	}
	
	protected void contentsChanged(int eventType, ITypeServiceJournalierBean bean) {
        // No TableEvent is even built unless notification is on, so callers can invoke this freely
        // on every write.
        if (isNotifying()) {
            contentsChanged(new TableEvent(eventType, getTableName(), bean));
        }
    }
}
