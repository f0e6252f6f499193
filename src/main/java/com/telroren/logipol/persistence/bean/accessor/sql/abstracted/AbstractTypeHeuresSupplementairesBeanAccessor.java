/*
 * Maps rows of the TYPE_HEURES_SUPPLEMENTAIRES table (id, label, active flag) to beans and back
 * through JDBC. Reads are served from a map cache keyed by OID, which is filled from a full table
 * scan on first use. The writes keep that cache in step only once it has been loaded. save chooses
 * between insert and update from the OID's new state and the bean's modified flag. Single-row
 * writes first fire a TableEvent when notification is on, and under forced commit they switch
 * auto-commit off, commit, and restore the previous setting in finally.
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
import com.telroren.logipol.model.bean.ITypeHeuresSupplementairesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeHeuresSupplementairesBeanAccessor;
import com.telroren.logipol.model.oid.TypeHeuresSupplementairesOID;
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

public abstract class AbstractTypeHeuresSupplementairesBeanAccessor extends AbstractAccessor implements IAbstractTypeHeuresSupplementairesBeanAccessor {
	public String getBeanId() {
		return "TYPE_HEURES_SUPPLEMENTAIRES";
	}

	protected String getTableName() {
		return "TYPE_HEURES_SUPPLEMENTAIRES";
	}

	protected String getFieldList() {
		return "ID_TYPE_HEURES_SUPP, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList() {
		return "ID_TYPE_HEURES_SUPP, LIBELLE, ACTIF";
	}

	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Row-to-bean hook, using the same mapping as decode.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Reads the three columns by name, so the cursor must already be on a row; the closing
	 * resetModified makes a freshly read bean look clean, so save on it does nothing.
	 */
	protected ITypeHeuresSupplementairesBean decode(ResultSet rs) throws SQLException {
		// The bean instance comes from the factory held in the context, so the context decides the
		// concrete bean class.
		ITypeHeuresSupplementairesBean myBean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeHeuresSupplementairesBean();

		TypeHeuresSupplementairesOID oid = new TypeHeuresSupplementairesOID();
		oid.setIdTypeHeuresSupp(rs.getString("ID_TYPE_HEURES_SUPP"));
		myBean.setLibelle(rs.getString("LIBELLE"));
		myBean.setActif(rs.getBoolean("ACTIF"));
		myBean.setOID(oid);

		myBean.resetModified();
		return myBean;
	}

	/**
	 * A missing or new OID means insert, an existing modified bean means update, and anything else
	 * returns with no SQL; for example, a bean just read by decode and left unchanged is skipped.
	 */
	public void save(ITypeHeuresSupplementairesBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else if (bean.isModified()) {
			update(bean);
		} else {
			return;
		}
		bean.resetModified();
	}

	protected void insert(ITypeHeuresSupplementairesBean bean) throws DataAccessException {
		// The event goes out before the statement runs, so listeners are told even when the insert
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);

		PreparedStatement pstmt = null;
		InputStream file = null;

		Connection conn = null;
		Boolean oldCommit = null;

		try {
			conn = getConnection();

			// oldCommit stays null unless auto-commit is changed here, so finally restores only a
			// setting this method altered.
			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			// The three placeholders follow the field list order: id, label, active.
			pstmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") " + "VALUES (?,?,?)");
			int paramIndex = 0;

			TypeHeuresSupplementairesOID oid = (TypeHeuresSupplementairesOID) bean.getOID();
			String generatedId = null;
			// An id already on the OID is used as is; otherwise generateUID supplies one, which is
			// written back into an existing OID or kept in generatedId for an OID built after the
			// insert.
			if (oid != null && oid.getIdTypeHeuresSupp() != null) {
				prepareString(pstmt, ++paramIndex, ITypeHeuresSupplementairesBean.IdTypeHeuresSupp, oid.getIdTypeHeuresSupp());
			} else {
				generatedId = generateUID();
				pstmt.setString(++paramIndex, generatedId);
				if (oid != null)
					oid.setIdTypeHeuresSupp(generatedId);
			}
			prepareString(pstmt, ++paramIndex, ITypeHeuresSupplementairesBean.Libelle, bean.getLibelle());
			prepareBoolean(pstmt, ++paramIndex, ITypeHeuresSupplementairesBean.Actif, bean.getActif());

			pstmt.execute();

			// Under forced commit auto-commit is off at this point, so this commits; without it,
			// the connection's own mode decides.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// A null OID is replaced by a new one carrying the generated id, and an existing OID
			// is marked not new so the next save updates instead of inserting again.
			if (oid == null) {
				oid = new TypeHeuresSupplementairesOID();
				oid.setIdTypeHeuresSupp(generatedId);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}

			// An unloaded cache is left alone, since initCache will read this row from the table
			// later.
			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeHeuresSupplementairesBean", e);
		} finally {
			if (oldCommit != null) {
				try {
				conn.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (file != null) {
				try {
					file.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
	}

	protected void update(ITypeHeuresSupplementairesBean bean) throws DataAccessException {
		// An unmodified bean produces no event and no SQL.
		if (!bean.isModified())
			return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		Boolean oldCommit = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();

			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer sb = new StringBuffer();
			sb.append("UPDATE ").append(getTableName()).append(" SET ");

			// Parameters are bound as label, active, then the id for the WHERE clause; starting at
			// 1 with post-increment gives indexes 1 to 3, the same as insert's pre-increment from
			// 0.
			pstmt = conn.prepareStatement(sb.append("LIBELLE=?, ACTIF=?").append(" WHERE ID_TYPE_HEURES_SUPP=?").toString());
			int paramIndex = 1;

			prepareString(pstmt, paramIndex++, ITypeHeuresSupplementairesBean.Libelle, bean.getLibelle());
			prepareBoolean(pstmt, paramIndex++, ITypeHeuresSupplementairesBean.Actif, bean.getActif());
			prepareString(pstmt, paramIndex++, ITypeHeuresSupplementairesBean.IdTypeHeuresSupp, ((TypeHeuresSupplementairesOID) bean.getOID()).getIdTypeHeuresSupp());

			pstmt.execute();

			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			if (isCacheInitialized())
				m_mapCache.put(bean.getOID(), bean);

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeHeuresSupplementairesBean", e);
		} finally {
			if (oldCommit != null) {
				try {
				conn.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
	}

	public void delete(ITypeHeuresSupplementairesBean bean) throws DataAccessException {
		// Checked before any event is fired or connection opened.
		if (bean.getOID() == null)
			throw new DataAccessException("ITypeHeuresSupplementairesBean must have an OID to be deleted");

		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		Boolean oldCommit = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();

			if (doForceCommit()) {
				oldCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer sb = new StringBuffer();
			sb.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_TYPE_HEURES_SUPP=?");

			pstmt = conn.prepareStatement(sb.toString());

			String id = ((TypeHeuresSupplementairesOID) bean.getOID()).getIdTypeHeuresSupp();
			// A null id is bound as SQL NULL, and an equality test against NULL matches no row.
			if (id == null)
				pstmt.setNull(1, Types.VARCHAR);
			else {
				// keep at most 36 characters
				if (id.length() > 36)
					id = id.substring(0, 36);
				pstmt.setString(1, id);
			}
			pstmt.execute();

			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// Drops the entry from a loaded cache so later get calls no longer return it.
			if (isCacheInitialized())
				m_mapCache.remove(bean.getOID());
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeHeuresSupplementairesBean", e);
		} finally {
			if (oldCommit != null) {
				try {
					conn.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	 * Builds a plain SELECT of all rows; the default order clause is empty here, so no ordering is
	 * requested, and an empty table yields an empty list.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause());

			rs = stmt.executeQuery(sb.toString());
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading TypeHeuresSupplementaires list", e);
		} finally {
			DbToolkit.clean(conn, stmt, rs);
		}
		return list;
	}

	public ITypeHeuresSupplementairesBean get(OID oid) throws DataAccessException {
		// Other OID types are rejected before the cache is touched; the lookup relies on OID
		// equality matching the keys built by decode, and an unknown id returns null.
		if (!(oid instanceof TypeHeuresSupplementairesOID)) {
			throw new InvalidOIDImplementationException("Error while reading TypeHeuresSupplementaires, TypeHeuresSupplementairesOID implementation is expected");
		}
		if (!isCacheInitialized()) {
			initCache();
		}
		return (ITypeHeuresSupplementairesBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// Returns a fixed-size list over a copied array, in HashMap order rather than table order,
		// so later cache changes do not show in it.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	/**
	 * A null map means nothing has been read yet, so the first get call loads the whole table.
	 */
	protected boolean isCacheInitialized() {
		return (m_mapCache != null);
	}

	protected void initCache() throws DataAccessException {
		// Filled in a local map and assigned only at the end, so if getAll throws, the cache stays
		// unloaded and the next call retries; if two rows share an OID, the later one wins.
		Map cache = new HashMap();
		for (Iterator iter = getAll().iterator(); iter.hasNext();) {
			ITypeHeuresSupplementairesBean myBean = (ITypeHeuresSupplementairesBean) iter.next();
			cache.put(myBean.getOID(), myBean);
		}
		m_mapCache = cache;
	}

	/**
	 * Clears the table and a loaded cache, without notifying listeners and without the
	 * forced-commit handling used by the other writes.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement pstmt = null;

		try {
			conn = getConnection();
			StringBuffer sb = new StringBuffer();
			sb.append("delete from ").append(getTableName());
			pstmt = conn.prepareStatement(sb.toString());
			pstmt.executeUpdate();
			// Clearing leaves the cache loaded but empty, so later get calls return nothing
			// without rereading the table.
			if (isCacheInitialized())
				m_mapCache.clear();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing TypeHeuresSupplementaires", e);
		} finally {
			DbToolkit.clean(conn, pstmt);
		}
	}

	/**
	 * The column order matches getFieldList and the insert placeholders; paranoid mode checks
	 * incoming result sets against it.
	 */
	public Column[] getColumns() {
		return new Column[]{ITypeHeuresSupplementairesBean.IdTypeHeuresSupp, ITypeHeuresSupplementairesBean.Libelle, ITypeHeuresSupplementairesBean.Actif};
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode the result set's columns must match getColumns before the superclass
		// inserts anything.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}
	public void updateOrInsert(IDataResultSet rs, boolean includeDeleteOption) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, includeDeleteOption);
	}

	protected AbstractTypeHeuresSupplementairesBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Maps OID to bean; it is null until initCache runs, and all reads and writes share it.
	 */
	private Map m_mapCache;

	/**
	 * Builds and sends an event carrying the type, table name and bean only while notification is
	 * on.
	 */
	protected void contentsChanged(int type, ITypeHeuresSupplementairesBean source) {
		if (isNotifying())
			contentsChanged(new TableEvent(type, getTableName(), source));
	}
}
