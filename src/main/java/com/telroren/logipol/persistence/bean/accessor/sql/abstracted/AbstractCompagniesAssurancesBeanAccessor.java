/*
 * Reads and writes COMPAGNIES_ASSURANCES rows (ID_COMPAGNIE_ASSURANCE, LIBELLE, ACTIF) as
 * ICompagniesAssurancesBean objects. An OID-keyed map is filled on the first get from a full-table
 * read. Later writes keep the map in step only if it is already loaded. save decides between
 * insert and update from the OID and the modified flag. Every single-bean write notifies listeners
 * first and, when doForceCommit holds, runs in its own explicit transaction and then restores
 * auto-commit.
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
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCompagniesAssurancesBeanAccessor;
import com.telroren.logipol.model.oid.CompagniesAssurancesOID;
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
 * Support class for the CompagniesAssurancesBeanAccessor.
 * 
 */
public abstract class AbstractCompagniesAssurancesBeanAccessor extends AbstractAccessor implements IAbstractCompagniesAssurancesBeanAccessor {

	/**
	 * bean cache.
	 */
	private Map m_mapCache;

	/**
	 * Constructor.
	 */
	protected AbstractCompagniesAssurancesBeanAccessor(IContext context) {
		// m_context, used by decode to reach the bean factory, comes from this superclass
		// constructor.
		super(context);
	}

	public String getBeanId() {
		return "COMPAGNIES_ASSURANCES";
	}

	/**
	 * Gets table name.
	 */
	protected String getTableName() {
		return "COMPAGNIES_ASSURANCES";
	}

	/**
	 * Gets list of fields that are fetched from database.
	 */
	protected String getFieldList() {
		// Column order drives insert's three placeholders: id, then libelle, then actif. decode
		// reads by column name, so the order does not affect it.
		return "ID_COMPAGNIE_ASSURANCE, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList() {
		return "ID_COMPAGNIE_ASSURANCE, LIBELLE, ACTIF";
	}


	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
	 */
	protected String getDefaultOrderByClause() {
		// Leaves no ORDER BY, so getAll returns rows in database order.
		return "";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Builds an ICompagniesAssurancesBean from a jdbc ResultSet.
	 */
	protected ICompagniesAssurancesBean decode(ResultSet rs) throws SQLException {
		CompagniesAssurancesOID oid;
		ICompagniesAssurancesBean bean;

		// A new bean instance is created for every row decoded.
		bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createCompagniesAssurancesBean();

		oid = new CompagniesAssurancesOID();
		oid.setIdCompagnieAssurance(rs.getString("ID_COMPAGNIE_ASSURANCE"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));

		bean.setOID(oid);
		// The bean is marked unmodified after being filled, so save does not treat loaded data as
		// pending changes.
		bean.resetModified();

		return bean;
	}

	/**
	 * Saves a bean by deciding if it is an insert or an update.
	 */
	public void save(ICompagniesAssurancesBean bean) throws DataAccessException {
		// A null OID or a new OID means insert. An existing OID updates only a modified bean and
		// skips an unmodified one entirely.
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

	/**
	 * Insert a bean in database.
	 */
	protected void insert(ICompagniesAssurancesBean bean) throws DataAccessException {
		// Listeners are notified before any SQL runs, even if the insert later throws.
		contentsChanged(TableEvent.INSERT, bean);

		Connection conn = null;
		PreparedStatement st = null;
		InputStream is = null;
		Boolean oldAutoCommit = null;

		try {
			conn = getConnection();
			// Auto-commit is switched off only when forcing, and the previous value is saved for
			// the finally block.
			if (doForceCommit()) {
				oldAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String fields = getFieldList();
			st = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?)");
			int i = 1;

			CompagniesAssurancesOID oid = (CompagniesAssurancesOID) bean.getOID();
			String uid = null;
			// If the OID already carries an id, that id is used. Otherwise generateUID supplies
			// one, which is copied into the OID when there is one.
			if (oid != null && oid.getIdCompagnieAssurance() != null) {
				prepareString(st, i++, ICompagniesAssurancesBean.IdCompagnieAssurance, oid.getIdCompagnieAssurance());
			} else {
				uid = generateUID();
				st.setString(i++, uid);
				if (oid != null) {
					oid.setIdCompagnieAssurance(uid);
				}
			}
			prepareString(st, i++, ICompagniesAssurancesBean.Libelle, bean.getLibelle());
			prepareBoolean(st, i++, ICompagniesAssurancesBean.Actif, bean.getActif());

			st.execute();
			// An explicit commit happens only when this method disabled auto-commit itself.
			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}

			// Example: an OID that is present but carries no id gets the generated uid, is flagged
			// not new here, and routes the bean's next save to update.
			if (oid == null) {
				oid = new CompagniesAssurancesOID();
				oid.setIdCompagnieAssurance(uid);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}

			// Only an already loaded cache is updated. An unloaded one will pick up the row when
			// it first loads.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICompagniesAssurancesBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, st);
		}
	}

	/**
	 * Updates a bean in database.
	 */
	protected void update(ICompagniesAssurancesBean bean) throws DataAccessException {
		// A direct call with an unmodified bean returns without an event or any SQL.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		PreparedStatement st = null;
		Boolean oldAutoCommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				oldAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String prefix = "UPDATE " + getTableName() + " SET ";
			// The WHERE key is the third placeholder, after LIBELLE and ACTIF.
			st = conn.prepareStatement(prefix + "LIBELLE=?, ACTIF=?" + " WHERE ID_COMPAGNIE_ASSURANCE=?");

			int i = 1;

			prepareString(st, i++, ICompagniesAssurancesBean.Libelle, bean.getLibelle());
			prepareBoolean(st, i++, ICompagniesAssurancesBean.Actif, bean.getActif());
			// The cast requires a CompagniesAssurancesOID. A null OID would fail here, but save
			// never sends one.
			prepareString(st, i++, ICompagniesAssurancesBean.IdCompagnieAssurance, ((CompagniesAssurancesOID) bean.getOID()).getIdCompagnieAssurance());

			st.execute();
			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICompagniesAssurancesBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, st);
		}
	}

	/**
	 * Deletes an bean in database.
	 */
	public void delete(ICompagniesAssurancesBean bean) throws DataAccessException {
		// A missing OID throws before any event is raised.
		if (bean.getOID() == null) {
			throw new DataAccessException("ICompagniesAssurancesBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		PreparedStatement st = null;
		Boolean oldAutoCommit = null;
		try {
			conn = getConnection();
			if (doForceCommit()) {
				oldAutoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			st = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_COMPAGNIE_ASSURANCE=?");
			int i = 1;

			String value = ((CompagniesAssurancesOID) bean.getOID()).getIdCompagnieAssurance();
			// A null id is sent as SQL NULL, and comparing with = NULL matches no row.
			if (value == null) {
				st.setNull(i++, Types.VARCHAR);
			} else {
				// check for strings larger than 36 chars
				if (value.length() > 36) {
					// Ids longer than 36 characters are cut to their first 36 before binding.
					value = value.substring(0, 36);
				}
				st.setString(i++, value);
			}
			st.execute();
			if (!conn.getAutoCommit()) {
				if (doForceCommit()) {
					conn.commit();
				}
			}
			if (isCacheInitialized()) {
				// The cache entry is dropped whether or not any row was deleted.
				m_mapCache.remove(bean.getOID());
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ICompagniesAssurancesBean", e);
		} finally {
			if (oldAutoCommit != null) {
				try {
					conn.setAutoCommit(oldAutoCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, st);
		}
	}

	/**
	 * Gets all the CompagniesAssurances.
	 */
	protected List getAll() throws DataAccessException {
		// Reads straight from the table without touching the cache, and serves as initCache's data
		// source.
		List l = new ArrayList();

		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			conn = getConnection();
			st = conn.createStatement();

			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (rs.next()) {
				l.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading CompagniesAssurances list", e);
		} finally {
			DbToolkit.clean(conn, st, rs);
		}
		return l;
	}

	/**
	 * Gets an ICompagniesAssurancesBean using its OID.
	 */
	public ICompagniesAssurancesBean get(OID oid) throws DataAccessException {
		// Rejects any other OID type, including null, before the cache is touched.
		if (!(oid instanceof CompagniesAssurancesOID)) {
			throw new InvalidOIDImplementationException("Error while reading CompagniesAssurances, CompagniesAssurancesOID implementation is expected");
		}
		if (!isCacheInitialized()) {
			initCache();
		}
		// Gives null for an unknown OID. Matching relies on CompagniesAssurancesOID's equals and
		// hashCode.
		return (ICompagniesAssurancesBean) m_mapCache.get(oid);
	}

	/**
	 * Gets all the ICompagniesAssurancesBean.
	 */
	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}

		// Returns a fixed-size snapshot of the cached beans in HashMap order, detached from later
		// cache changes.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		// clear in deleteAll keeps the map non-null, so an emptied cache is still treated as
		// loaded.
		return m_mapCache != null;
	}

	protected void initCache() throws DataAccessException {
		// If getAll throws, m_mapCache is never assigned and the next get tries the load again.
		Iterator it = getAll().iterator();
		m_mapCache = new HashMap();
		while (it.hasNext()) {
			ICompagniesAssurancesBean bean = (ICompagniesAssurancesBean) it.next();
			m_mapCache.put(bean.getOID(), bean);
		}
	}

	/**
	 * Removes every row without a TableEvent, and empties the cache if it has been loaded.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement st = null;

		try {
			conn = getConnection();
			// Raises no event and does no forced commit, unlike the single-bean writes.
			st = conn.prepareStatement("delete from " + getTableName());
			st.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing CompagniesAssurances", e);
		} finally {
			DbToolkit.clean(conn, st);
		}
	}

	public Column[] getColumns() {
		// Lists the three columns in getFieldList order. The paranoid checks compare incoming
		// result sets against it.
		return new Column[] { ICompagniesAssurancesBean.IdCompagnieAssurance, ICompagniesAssurancesBean.Libelle, ICompagniesAssurancesBean.Actif, };
	}

	public void insert(IDataResultSet dataResultSet) throws DataAccessException {
		// In paranoid mode, a mismatched column set fails before the inherited insert runs.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.insert(dataResultSet);
	}

	public void updateOrInsert(IDataResultSet dataResultSet, boolean deleteEmptyRecords) throws DataAccessException {
		// The same paranoid column check guards the inherited updateOrInsert.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}
		super.updateOrInsert(dataResultSet, deleteEmptyRecords);
	}

	/**
	 * Notifies that the ICompagniesAssurancesBean table contents changed.
	 */
	protected void contentsChanged(int type, ICompagniesAssurancesBean icompagniesAssurancesBean) {
		// The event is built only when notification is on, otherwise the call has no effect.
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), icompagniesAssurancesBean));
		}
	}

}
