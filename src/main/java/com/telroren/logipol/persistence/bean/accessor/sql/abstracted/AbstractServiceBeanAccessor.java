/*
 * Maps rows of the SERVICE table, keyed by ID_SERVICE and holding LIBELLE, CODE_SERVICE and ACTIF,
 * to and from IServiceBean objects through JDBC, and keeps an in-memory map of the rows keyed by
 * OID. Reads by key and reads of the whole list go through that map, which getAll fills in a
 * single query on first use. Afterwards insert, update, delete and deleteAll change the map
 * alongside the table, so later reads need no query. save picks insert or update from the bean's
 * OID and modified flag, and insert generates an id when none is given. Each single-bean write
 * raises a TableEvent first and, when doForceCommit is on, commits by itself and restores the
 * connection's autocommit setting.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceBeanAccessor;
import com.telroren.logipol.model.oid.ServiceOID;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractServiceBeanAccessor extends AbstractAccessor implements IAbstractServiceBeanAccessor {
	/**
	 * Null until the first read through get; once built, insert, update and delete keep it in step
	 * with their own writes and deleteAll empties it, but the bulk IDataResultSet methods do not
	 * touch it.
	 */
	private Map m_mapCache;

	protected AbstractServiceBeanAccessor(com.telroren.logipol.core.context.IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "SERVICE";
	}

	/**
	 Returns the name of the table wich this accessor is primarily responsible 
	 */
	protected String getTableName() {
		return "SERVICE";
	}

	/**
	 * Order must match the four placeholders and parameter indices in insert: 1 = ID_SERVICE, 2 =
	 * LIBELLE, 3 = CODE_SERVICE, 4 = ACTIF.
	 */
	protected String getFieldList() {
		return "ID_SERVICE, LIBELLE, CODE_SERVICE, ACTIF";
	}

	protected String getAllFieldsList() {
		return "ID_SERVICE, LIBELLE, CODE_SERVICE, ACTIF";
	}

	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet webRs) throws SQLException {
		return decode(webRs);
	}

	/**
	 Instanciates a IServiceBean from the corresponding raw data ResultSet 
	 */
	protected IServiceBean decode(ResultSet crs) throws SQLException {
		IServiceBean bean = ((IBeanFactory) m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createServiceBean();
		ServiceOID oid = new ServiceOID();
		oid.setIdService(crs.getString("ID_SERVICE"));
		bean.setLibelle(crs.getString("LIBELLE"));
		bean.setCodeService(crs.getString("CODE_SERVICE"));
		// JDBC getBoolean yields false for SQL NULL, so a row with no ACTIF value loads as
		// inactive.
		bean.setActif(crs.getBoolean("ACTIF"));
		bean.setOID(oid);
		// Clears the modified state so a bean just read, or just placed in the cache, is not sent
		// to update by save.
		bean.resetModified();
		return bean;
	}

	/**
	 Persists this bean to the database.
	 If bean.getOID()==null or bean.getOID().isNew(), will perform insert 
	 else will perform update
	 */
	public void save(IServiceBean bean) throws DataAccessException {
		// An OID that is null or new sends the bean to insert, and a stored, modified bean goes to
		// update. A stored, unmodified bean returns at once with no query, no event and no cache
		// change.
		if (bean.getOID() == null || bean.getOID().isNew())
			insert(bean);
		else if (bean.isModified())
			update(bean);
		else
			return;
		bean.resetModified();
	}

	/**
	 Insert method
	 */
	protected void insert(IServiceBean bean) throws DataAccessException {
		// Raised before the connection is opened, so listeners are told even when the insert then
		// fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		InputStream ins = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			stmt = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?)");
			ServiceOID oid = (ServiceOID) bean.getOID();
			String idService = null;
			// With no OID, or no id inside it, a fresh id from generateUID is bound directly. It
			// is also written into an existing OID, or kept in idService for the OID built below
			// when there is none.
			if (oid == null || oid.getIdService() == null) {
				idService = generateUID();
				stmt.setString(1, idService);
				if (oid != null)
					oid.setIdService(idService);
			} else
				prepareString(stmt, 1, IServiceBean.IdService, oid.getIdService());
			prepareString(stmt, 2, IServiceBean.Libelle, bean.getLibelle());
			prepareString(stmt, 3, IServiceBean.CodeService, bean.getCodeService());
			prepareBoolean(stmt, 4, IServiceBean.Actif, bean.getActif());
			stmt.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			// The bean gets its OID, or loses its new mark, only after execute succeeds, so a
			// failed insert leaves it to be inserted again on the next save.
			if (oid == null) {
				ServiceOID serviceOID = new ServiceOID();
				serviceOID.setIdService(idService);
				bean.setOID(serviceOID);
			} else
				oid.setNew(false);
			// The cache is updated only once it exists. Before the first get there is nothing to
			// keep in step, and initCache will read the new row later.
			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IServiceBean", e);
		} finally {
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			if (ins != null)
				try {
					ins.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 Update Method
	 */
	protected void update(IServiceBean bean) throws DataAccessException {
		// save already checks isModified, but this guard also covers direct callers: an unmodified
		// bean arriving here raises no event and runs no statement.
		if (!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;

		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			String updatePrefix = "UPDATE " + getTableName() + " SET ";

			// Only the three non-key columns are set, and ID_SERVICE selects the row, so update
			// cannot change a bean's id.
			stmt = con.prepareStatement(updatePrefix + "LIBELLE=?, CODE_SERVICE=?, ACTIF=?" + " WHERE ID_SERVICE=?");

			//set
			prepareString(stmt, 1, IServiceBean.Libelle, bean.getLibelle());
			prepareString(stmt, 2, IServiceBean.CodeService, bean.getCodeService());
			prepareBoolean(stmt, 3, IServiceBean.Actif, bean.getActif());

			//where

			prepareString(stmt, 4, IServiceBean.IdService, ((ServiceOID) bean.getOID()).getIdService());

			stmt.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();

			// put replaces the cached entry for this OID with the given instance, so later reads
			// return this bean.
			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IServiceBean", e);
		} finally {
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 Deletes the bean to the database.
	 The bean parameter must have a valid oid (bean.getOID()!=null)
	 */
	public void delete(IServiceBean bean) throws DataAccessException {
		if (bean.getOID() == null)
			throw new DataAccessException("IServiceBean must have an OID to be deleted");

		contentsChanged(TableEvent.DELETE, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			if (doForceCommit()) {
				autoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			stmt = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_SERVICE=?");

			// The id is bound as NULL when absent and otherwise cut to 36 characters, so a
			// 40-character id is matched on its first 36 only.
			if (((ServiceOID) bean.getOID()).getIdService() == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else
				stmt.setString(1, ((ServiceOID) bean.getOID()).getIdService().length() > 36 ? ((ServiceOID) bean.getOID()).getIdService().substring(0, 36) : ((ServiceOID) bean.getOID()).getIdService());

			stmt.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();

			// The entry is removed only after the statement succeeds; if it throws, the cached
			// bean stays.
			if (isCacheInitialized())
				m_mapCache.remove(bean.getOID());
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IServiceBean", e);
		} finally {
			if (autoCommit != null)
				try {
					con.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Always queries the table and bypasses the cache; initCache uses it to fill the map.
	 */
	protected List getAll() throws DataAccessException {
		List al = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet crs = null;

		try {
			con = getConnection();
			stmt = con.createStatement();
			crs = stmt.executeQuery("SELECT "
					+ getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause()
			);
			while (crs.next())
				al.add(decode(crs));
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Service list", e);
		} finally {
			DbToolkit.clean(con, stmt, crs);
		}
		return al;
	}

	/**
	 Gets a IServiceBean from the cache, loading the cache from the database
	 if needed, using a previously created ServiceOID instance.
	 */
	public IServiceBean get(com.telroren.logipol.model.OID oid) throws DataAccessException {
		if (!(oid instanceof ServiceOID))
			throw new InvalidOIDImplementationException("Error while reading Service, ServiceOID implementation is expected");
		// The first lookup loads the whole table. After that, a miss returns null without a query,
		// even if the row has since reached the table by other means.
		if (!isCacheInitialized())
			initCache();

		// The lookup relies on the map's key equality on the OID and returns the cached instance
		// itself, so a change a caller makes to it is seen by later readers before any save.
		return (IServiceBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException {
		if (!isCacheInitialized())
			initCache();
		// Copies the values into a new array and wraps it with Arrays.asList. The result is a
		// fixed-size list detached from the map, ordered as the HashMap iterates, not as the table
		// does.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	protected void initCache() throws DataAccessException {
		// Fills a local map and assigns it only at the end, so if getAll throws, the cache stays
		// null and the next read tries again. When rows share an equal OID, the last one read is
		// kept.
		Map map = new HashMap();
		for (IServiceBean bean: (List<IServiceBean>) getAll()) {
			map.put(bean.getOID(), bean);
		}
		m_mapCache = map;
	}

	/**
	 * Clears the table, then an already built cache, so the deleted beans are no longer returned.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Service", e);
		} finally {
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Order matches getFieldList. In paranoid mode the bulk IDataResultSet methods check incoming
	 * data against this array.
	 */
	public Column[] getColumns() {
		return new Column[]{IServiceBean.IdService, IServiceBean.Libelle, IServiceBean.CodeService, IServiceBean.Actif};
	}

	/**
	 * The column check runs only in paranoid mode; otherwise the set goes to the superclass
	 * unchecked.
	 */
	public void insert(IDataResultSet set) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(set, getColumns());
		super.insert(set);
	}

	public void updateOrInsert(IDataResultSet set, boolean option) throws DataAccessException {
		if (isParanoid())
			QueryUtil.assertColumns(set, getColumns());
		super.updateOrInsert(set, option);
	}

	/**
	 * The TableEvent is built only while notification is on, so no event object is created
	 * otherwise.
	 */
	protected void contentsChanged(int action, IServiceBean bean) {
		if (isNotifying())
			contentsChanged(new TableEvent(action, getTableName(), bean));
	}
}
