/*
 * Stores TYPE_PATROUILLE rows, each made of a string key, a label and an active flag, as beans and
 * writes beans back through JDBC. Lookups go through a lazily built map that holds every row keyed
 * by OID and is loaded in one select the first time either get method runs. save sends beans
 * without a persisted OID to insert and changed persisted ones to update. delete and deleteAll
 * remove rows, and each write touches the map only once it has been loaded. Insert, update and
 * delete may notify listeners through table events; under forced commits, they disable
 * auto-commit, commit themselves, and put the original setting back.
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
import com.telroren.logipol.model.bean.ITypePatrouilleBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypePatrouilleBeanAccessor;
import com.telroren.logipol.model.oid.TypePatrouilleOID;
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
 * Base class for abstracted accessor TypePatrouille bean<br/>
 * 
 */
public abstract class AbstractTypePatrouilleBeanAccessor extends
		AbstractAccessor implements IAbstractTypePatrouilleBeanAccessor {

	/**
	 * Stays null until the first get loads it; then maps each OID to its bean, and inserts,
	 * updates and deletes adjust it only while it is set.
	 */
	private Map m_mapCache;

	protected AbstractTypePatrouilleBeanAccessor(
			IContext context) {
		super(context);
	}

	/**
	 * Identical to the table name returned by getTableName.
	 */
	public String getBeanId() {
		return "TYPE_PATROUILLE";
	}
	
	protected String getTableName() {
		return "TYPE_PATROUILLE";
	}
	
	protected String getFieldList() {
		return "ID_TYPE_PATROUILLE, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList() {
		return "ID_TYPE_PATROUILLE, LIBELLE, ACTIF";
	}
	
	/**
	 * No ordering, so getAll leaves the row order to the database.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Builds a bean through the context's IBeanFactory and copies the key column into a new OID
	 * and the label and flag into the bean. resetModified runs last, so a bean fresh from the
	 * table counts as unchanged and a save on it returns early.
	 */
	protected ITypePatrouilleBean decode(ResultSet rs) throws SQLException {
		ITypePatrouilleBean result = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypePatrouilleBean();
		TypePatrouilleOID oid = new TypePatrouilleOID();
		
		oid.setIdTypePatrouille(rs.getString("ID_TYPE_PATROUILLE"));
		result.setLibelle(rs.getString("LIBELLE"));
		result.setActif(rs.getBoolean("ACTIF"));
		
		result.setOID(oid);
		result.resetModified();
		
		return result;
	}
	
	/**
	 * saves given TypePatrouille bean to database
	 * 
	 * @param bean the bean to save
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public void save(ITypePatrouilleBean bean) throws DataAccessException {
		// No OID, or an OID still marked new, means an insert. A persisted bean with no changes
		// returns before any database call.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		}
		else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * inserts given TypePatrouille bean to database
	 * 
	 * @param bean the bean to insert
	 * 
	 * @throws DataAccessException if data access fails
	 */
	protected void insert(ITypePatrouilleBean bean)
			throws DataAccessException {
		// Notification happens before the connection is obtained, so an insert that later fails
		// has still been announced.
		contentsChanged(TableEvent.INSERT, bean);

		Connection cx = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			// Under forced commits, the caller's auto-commit value is remembered and auto-commit
			// is turned off; the finally block puts the remembered value back, e.g. true, false
			// during the insert, then true again.
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			ps = cx.prepareStatement("INSERT INTO " + getTableName()
					+ " (" + fieldList + ") VALUES (?,?,?)");
			String idTypePatrouille = null;
			TypePatrouilleOID oid = 
				(TypePatrouilleOID) bean.getOID();
			// A key already present on the OID is reused. Otherwise generateUID supplies one,
			// which is bound and copied into the OID when there is one.
			if (oid != null && oid.getIdTypePatrouille() != null) {
				prepareString(ps, 1, ITypePatrouilleBean.IdTypePatrouille, oid.getIdTypePatrouille());
			}
			else {
				idTypePatrouille = generateUID();
				ps.setString(1, idTypePatrouille);
				if (oid != null) {
					oid.setIdTypePatrouille(idTypePatrouille);
				}
			}
			prepareString(ps, 2, ITypePatrouilleBean.Libelle, bean.getLibelle());
			prepareBoolean(ps, 3, ITypePatrouilleBean.Actif, bean.getActif());
			
			ps.execute();

			// (If autocommit is false, commit)
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			
			// With no OID on the bean, a new OID carrying the generated key is attached. Otherwise
			// the existing OID loses its new flag, so later saves go to update.
			if (oid == null) {
				TypePatrouilleOID oid0 = new TypePatrouilleOID();
				oid0.setIdTypePatrouille(idTypePatrouille);
				bean.setOID(oid0);
			}
			else {
				oid.setNew(false);
			}
			
			// Skipped while the cache is unloaded, since a later load will pick the row up from
			// the table.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypePatrouilleBean",
					e);
		}
		finally {
			// Non-null only if auto-commit was turned off above. Restore errors are printed, not
			// thrown, so they do not displace an exception coming from the try block.
			if (autoCommit != null) {
				try {
					cx.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
                    is.close();
                }
                catch (Throwable t) {
	                t.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}

	
	/**
	 * updates given TypePatrouille bean in the database
	 * 
	 * @param bean the bean to update
	 * 
	 * @throws DataAccessException if data access fails
	 */
	protected void update(ITypePatrouilleBean bean)
			throws DataAccessException {
		// Nothing changed means no event, no connection and no statement.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection cx = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			String pre = "UPDATE " + getTableName() + " SET ";
			ps = cx.prepareStatement(
				pre + "LIBELLE=?, ACTIF=?" + " WHERE ID_TYPE_PATROUILLE=?");
			// The label and flag fill parameters 1 and 2, and the OID key fills parameter 3 in the
			// WHERE clause; the key column is not part of the SET list.
			prepareString(ps, 1, ITypePatrouilleBean.Libelle, bean.getLibelle());
			prepareBoolean(ps, 2, ITypePatrouilleBean.Actif, bean.getActif());
			prepareString(ps, 3, ITypePatrouilleBean.IdTypePatrouille, ((TypePatrouilleOID) bean.getOID()).getIdTypePatrouille());
			ps.execute();
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			// Puts this instance in place of whatever the cache held for the OID.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypePatrouilleBean",
					e);
		}
		finally {
			if (autoCommit != null) {
				try {
	                cx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}

	/**
	 * deletes given TypePatrouille bean from database
	 * 
	 * @param bean the bean to delete
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public void delete(ITypePatrouilleBean bean)
			throws DataAccessException {
		// Without an OID there is no key to match, so the call fails before notifying anyone.
		if (bean.getOID() == null) {
			throw new DataAccessException("ITypePatrouilleBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection cx = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;
		try {
			cx = getConnection();
			if (doForceCommit()) {
				autoCommit = cx.getAutoCommit();
				cx.setAutoCommit(false);
			}

			ps = cx.prepareStatement(
					"DELETE FROM " + getTableName() +
					" WHERE ID_TYPE_PATROUILLE=?");
			String idTypePatrouille = ((TypePatrouilleOID) bean.getOID()).getIdTypePatrouille();
			// Binding NULL makes the WHERE comparison unknown in SQL, so no row is removed for a
			// null key.
			if (idTypePatrouille == null) {
				ps.setNull(1, Types.VARCHAR);
			}
			else {
				// keys are truncated to 36 characters
				if (idTypePatrouille.length() > 36) {
					// For example, a 50-character key is cut to its first 36 characters before
					// binding, and only a row with that shortened key matches.
					idTypePatrouille = idTypePatrouille.substring(0, 36);
				}
				ps.setString(1, idTypePatrouille);
			}
			ps.execute();

			// (If autocommit is false, commit)
			if (!cx.getAutoCommit() && doForceCommit()) {
				cx.commit();
			}
			
			// The cache loses the entry only after the statement ran and any forced commit
			// succeeded.
			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypePatrouilleBean",
					e);
		}
		finally {
			if (autoCommit != null) {
				try {
	                cx.setAutoCommit(autoCommit.booleanValue());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
			}
			DbToolkit.clean(cx, ps);
		}
	}
	
	/**
	 * One select with no WHERE clause over the three columns, decoded row by row; no rows give an
	 * empty list.
	 */
	protected List getAll() throws DataAccessException {
		List result = new ArrayList();
		
		Connection cx = null;
		Statement s = null;
		ResultSet rs = null;
		try {
			cx = getConnection();
			s = cx.createStatement();
			rs = s.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading TypePatrouille list", e);
		}
		finally {
			DbToolkit.clean(cx, s, rs);
		}
		
		return result;
	}
	
	/**
	 * reads a TypePatrouille object from database, given its OID
	 * 
	 * @param oid
	 *            oid of the object to read
	 * 
	 * @return read object
	 * 
	 * @throws DataAccessException
	 *             if data access fails
	 */
	public ITypePatrouilleBean get(OID oid)
			throws DataAccessException {
		// A null OID also fails this instanceof test and gets the same exception.
		if (!(oid instanceof TypePatrouilleOID)) {
			throw new InvalidOIDImplementationException("Error while reading TypePatrouille, TypePatrouilleOID implementation is expected");
		}
		
		if (!isCacheInitialized()) {
			initCache();
		}
		// Served from the map without a query: an unknown OID returns null, and matching depends
		// on how the OID class implements equals and hashCode.
		return (ITypePatrouilleBean) m_mapCache.get(oid);
	}

	/**
	 * reads all TypePatrouille objects
	 * 
	 * @return the list of the found objects
	 * 
	 * @throws DataAccessException if data access fails
	 */
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// Returns a fixed-size list over a copied array of the cached beans, ordered by HashMap
		// iteration, not by the table; add and remove on it are unsupported.
		return Arrays.asList(m_mapCache.values().toArray());
	}
	
	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}
	
	protected void initCache() throws DataAccessException {
		// Filled in a local map and set only after loading, so a failed load leaves the cache
		// uninitialized.
		Map cache = new HashMap();
		List allObjects = getAll();
		for (Iterator i = allObjects.iterator(); i.hasNext(); ) {
			ITypePatrouilleBean bean = (ITypePatrouilleBean) i.next();
			// A later bean with an equal OID overwrites an earlier one here.
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}

	/**
	 * delete all content of TypePatrouille table
	 * 
	 * @throws DataAccessException
	 *             if data access fails
	 */
	public void deleteAll() throws DataAccessException {
		Connection cx = null;
		PreparedStatement ps = null;
		try {
			cx = getConnection();
			// Runs without the forced-commit steps and raises no event. The map is cleared rather
			// than set to null, so it stays loaded and empty, and get then returns nothing without
			// querying.
			ps = cx.prepareStatement(
					"delete from " + getTableName());
			ps.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while clearing TypePatrouille", e);
		}
		finally {
			DbToolkit.clean(cx, ps);
		}

	}

	/**
	 * Listed in the same order as getFieldList.
	 */
	public Column[] getColumns() {
		return new Column[] {
			ITypePatrouilleBean.IdTypePatrouille,
			ITypePatrouilleBean.Libelle,
			ITypePatrouilleBean.Actif
		};
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// When paranoid, the result set's columns are asserted against getColumns before the base
		// class inserts it.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean createOnly) throws DataAccessException {
		// Same column assertion before the base class updates or, per createOnly, only creates
		// rows.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, createOnly);
	}
	
	protected void contentsChanged(int eventType, ITypePatrouilleBean source) {
		// A TableEvent with the type, the table name and the bean is created only while
		// notification is enabled.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), source));
		}
	}
	
}
