/*
 * Maps rows of the QUALITE_DOLEANCE table, each an id, a LIBELLE and an ACTIF flag, to
 * IQualiteDoleanceBean objects and writes them back through JDBC. Both get methods serve beans
 * from a HashMap keyed by OID, which is filled from a single full-table read the first time either
 * is called. While the map exists, insert, update and delete keep it in step, and deleteAll
 * empties it. save routes new beans to insert and changed ones to update. Each single-row write
 * may turn auto-commit off under forced commit, commits, then restores the old setting and
 * releases its connection in finally.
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
import com.telroren.logipol.model.bean.IQualiteDoleanceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteDoleanceBeanAccessor;
import com.telroren.logipol.model.oid.QualiteDoleanceOID;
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

public abstract class AbstractQualiteDoleanceBeanAccessor extends
		AbstractAccessor implements IAbstractQualiteDoleanceBeanAccessor {

	/**
	 * Holds every bean keyed by its OID. Null means the table has not been loaded yet, and once
	 * loaded it is never set back to null.
	 */
	private Map m_mapCache;

	protected AbstractQualiteDoleanceBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "QUALITE_DOLEANCE";
	}

	protected String getTableName() {
		return "QUALITE_DOLEANCE";
	}

	/**
	 * The column order here must match the three values bound in insert: id first, then LIBELLE,
	 * then ACTIF.
	 */
	protected String getFieldList() {
		return "ID_QUALITE_DOLEANCE, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList() {
		return "ID_QUALITE_DOLEANCE, LIBELLE, ACTIF";
	}

	/**
	 * Empty, so getAll issues no ORDER BY and row order is left to the database.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Builds a bean from the current row only and does not move the cursor. The bean factory is
	 * found in the context by its class, which is resolved once and kept in beanFactoryClass.
	 * resetModified runs after the setters so a freshly read bean does not count as changed.
	 */
	protected IQualiteDoleanceBean decode(ResultSet rs) throws SQLException {
		IQualiteDoleanceBean bean;
		bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = AbstractQualiteDoleanceBeanAccessor.class$("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createQualiteDoleanceBean();
		QualiteDoleanceOID oid = new QualiteDoleanceOID();
		oid.setIdQualiteDoleance(rs.getString("ID_QUALITE_DOLEANCE"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	/**
	 * Saves a IQualiteDoleanceBean.
	 */
	public void save(IQualiteDoleanceBean bean) throws DataAccessException {
		// A missing OID, or one flagged new, sends the bean to insert. An existing bean with no
		// changes returns at once with no database access.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else if (!bean.isModified()) {
			return;
		} else {
			update(bean);
		}
		bean.resetModified();
	}

	protected void insert(IQualiteDoleanceBean bean) throws DataAccessException {
		// The event goes out before the connection is opened and the row written.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream binaryOut = null;
		Boolean oldCommit = null;
		try {
			connection = getConnection();

			// oldCommit is set only when auto-commit is turned off here, and finally restores it
			// only in that case.
			if (doForceCommit()) {
				oldCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String fields = getFieldList();
			statement = connection
					.prepareStatement("INSERT INTO "
							+ (getTableName() + " (" + fields + ")") + " VALUES (?,?,?)");

			String newUID = null;
			QualiteDoleanceOID oid = (QualiteDoleanceOID) bean.getOID();
			// An id already on the OID is reused. Otherwise a generated UID is bound and, if an
			// OID exists, stored in it.
			if (oid != null && oid.getIdQualiteDoleance() != null) {
				prepareString(statement, 1,
						IQualiteDoleanceBean.IdQualiteDoleance, oid.getIdQualiteDoleance());
			} else {
				newUID = generateUID();
				statement.setString(1, newUID);
				if (oid != null) {
					oid.setIdQualiteDoleance(newUID);
				}

			}

			prepareString(statement, 2, IQualiteDoleanceBean.Libelle, bean.getLibelle());
			prepareBoolean(statement, 3, IQualiteDoleanceBean.Actif, bean.getActif());

			statement.execute();

			// Commits only when forced commit is on and auto-commit is off, which is the state set
			// above; otherwise committing is left to the connection's own mode.
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			// Without an incoming OID, the bean gets a fresh one holding the generated id. With
			// one, it is flagged not new, so the next save goes to update.
			if (oid == null) {
				oid = new QualiteDoleanceOID();
				oid.setIdQualiteDoleance(newUID);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}

			// A loaded cache gets the new bean at once; an unloaded one will read the row when
			// built.
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while saving IQualiteDoleanceBean", e);
		} finally {
			if (oldCommit != null) {
				try {
					connection.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			if (binaryOut != null) {
				try {
					binaryOut.close();
				} catch (Throwable e4) {
					e4.printStackTrace();
				}
			}
			// Runs after both success and SQLException, releasing the statement and connection.
			DbToolkit.clean(connection, statement);
		}
	}

	protected void update(IQualiteDoleanceBean bean) throws DataAccessException {
		// An unchanged bean triggers neither an event nor a statement.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		Boolean oldCommit = null;
		try {
			connection = getConnection();

			if (doForceCommit()) {
				oldCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String sql = "UPDATE " + getTableName() + " SET ";
			statement = connection.prepareStatement(sql
					+ "LIBELLE=?, ACTIF=?" + " WHERE "
					+ "ID_QUALITE_DOLEANCE=?");

			prepareString(statement, 1, IQualiteDoleanceBean.Libelle, bean.getLibelle());
			prepareBoolean(statement, 2, IQualiteDoleanceBean.Actif, bean.getActif());

			// The id for the WHERE clause comes from the OID cast to QualiteDoleanceOID, so any
			// other OID type fails with ClassCastException.
			prepareString(statement, 3,
					IQualiteDoleanceBean.IdQualiteDoleance, ((QualiteDoleanceOID) bean.getOID()).getIdQualiteDoleance());

			statement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while saving IQualiteDoleanceBean", e);
		} finally {
			if (oldCommit != null) {
				try {
					connection.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	public void delete(IQualiteDoleanceBean bean) throws DataAccessException {
		if (bean.getOID() == null) {
			throw new DataAccessException(
					"IQualiteDoleanceBean must have an OID to be deleted");

		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		Boolean oldCommit = null;
		try {
			connection = getConnection();

			if (doForceCommit()) {
				oldCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			statement = connection.prepareStatement("DELETE FROM "
					+ getTableName() + " WHERE " + "ID_QUALITE_DOLEANCE"
					+ "=?");
			String val = ((QualiteDoleanceOID) bean.getOID()).getIdQualiteDoleance();

			if (val == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				// An id over 36 characters is cut to its first 36 before matching; an id of 40
				// characters matches on its first 36. A null id is bound as SQL NULL.
				if (val.length() > 36) {
					val = val.substring(0, 36);
				}
				statement.setString(1, val);
			}
			statement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			// Only a loaded cache is touched; the entry is removed by OID.
			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}

		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while deleting IQualiteDoleanceBean", e);
		} finally {
			if (oldCommit != null) {
				try {
					connection.setAutoCommit(oldCommit.booleanValue());
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Loads every row with one plain statement, decoding in result order. No rows gives an empty
	 * list.
	 */
	protected List getAll() throws DataAccessException {
		List result = new ArrayList();

		Connection connection = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			connection = getConnection();

			statement = connection.createStatement();
			rs = statement.executeQuery("SELECT " + getFieldList() + " FROM "
					+ getTableName() + " " + getDefaultOrderByClause());

			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while reading QualiteDoleance list", e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}
		return result;
	}

	public IQualiteDoleanceBean get(OID oid) throws DataAccessException {
		// Any OID of another type is rejected up front. A correctly typed OID with no cached entry
		// returns null.
		if (!(oid instanceof QualiteDoleanceOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading QualiteDoleance, QualiteDoleanceOID implementation is expected");
		}

		if (!isCacheInitialized()) {
			initCache();
		}

		return (IQualiteDoleanceBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException {
		if (!isCacheInitialized()) {
			initCache();
		}
		// The values are copied into a fixed-size array-backed list, so structural changes through
		// it fail, while its elements are the cached beans.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	protected void initCache() throws DataAccessException {
		// getAll runs before the map is created, so a read failure leaves the cache unloaded. The
		// map is assigned first and filled afterwards, and a row whose OID is equal to an earlier
		// one replaces it.
		Iterator it = getAll().iterator();
		m_mapCache = new HashMap();
		while (it.hasNext()) {
			IQualiteDoleanceBean bean = (IQualiteDoleanceBean) it.next();
			m_mapCache.put(bean.getOID(), bean);
		}
	}

	/**
	 * Removes every row and empties a loaded cache, bypassing notifications and forced commit.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = getConnection();
			statement = connection.prepareStatement("delete from "
					+ getTableName());
			statement.executeUpdate();
			// Clearing keeps the cache loaded but empty, so get then returns null and get() an
			// empty list without querying again.
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while clearing QualiteDoleance", e);
		} finally {
			DbToolkit.clean(connection, statement);
		}
	}

	public Column[] getColumns() {
		return new Column[] { IQualiteDoleanceBean.IdQualiteDoleance, IQualiteDoleanceBean.Libelle, IQualiteDoleanceBean.Actif };
	}

	public void insert(IDataResultSet data) throws DataAccessException {
		// In paranoid mode, the data's columns must match getColumns before the base class inserts
		// them.
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean create)
			throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.updateOrInsert(data, create);
	}

	protected void contentsChanged(int eventType, IQualiteDoleanceBean bean) {
		// An event with the table name and bean is built only while notification is on.
		if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
		}
	}

	/**
	 * Holds the bean factory class once the first decode has resolved it; null before that.
	 */
	static Class beanFactoryClass;

	// Resolves a class by name, failing with NoClassDefFoundError when it is missing
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
