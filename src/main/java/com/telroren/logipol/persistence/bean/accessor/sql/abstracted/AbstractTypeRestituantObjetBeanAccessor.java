/*
 * Maps rows of the TYPE_RESTITUANT_OBJET table to ITypeRestituantObjetBean objects and back over
 * JDBC. Reads go through an in-memory map keyed by OID that get(oid) and get() fill once from
 * getAll() and decode(), then serve from. insert, update and delete write straight to the table
 * and then keep a loaded map in step, and save() picks insert or update from the OID state and the
 * modified flag. Each write first sends a TableEvent when notification is on. When doForceCommit()
 * holds, each write runs with auto-commit off, commits, and restores the earlier auto-commit
 * setting in finally.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITypeRestituantObjetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeRestituantObjetBeanAccessor;
import com.telroren.logipol.model.oid.TypeRestituantObjetOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractTypeRestituantObjetBeanAccessor extends AbstractAccessor implements IAbstractTypeRestituantObjetBeanAccessor {

	/**
	 * Null until initCache() succeeds, and isCacheInitialized() tests exactly that; keys are bean
	 * OIDs and values are the beans themselves.
	 */
	private Map m_mapCache;

	protected AbstractTypeRestituantObjetBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "TYPE_RESTITUANT_OBJET";
	}

	protected String getTableName() {
		return "TYPE_RESTITUANT_OBJET";
	}

	protected String getFieldList() {
		return "ID_RESTITUANT_OBJET, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList() {
		return "ID_RESTITUANT_OBJET, LIBELLE, ACTIF";
	}

	/**
	 * Being empty, getAll() issues a query with no ORDER BY, so rows come back in whatever order
	 * the database returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(java.sql.ResultSet resultSet) throws java.sql.SQLException {
		return decode(resultSet);
	}

	/**
	 * Builds the bean through the IBeanFactory found in the context, copies the three columns by
	 * name, and calls resetModified() last so a freshly read bean counts as unmodified and save()
	 * skips it until a setter changes it.
	 */
	protected ITypeRestituantObjetBean decode(java.sql.ResultSet resultSet) throws java.sql.SQLException {
		// The IBeanFactory Class object is looked up once and kept in the static beanFactoryClass,
		// so later decodes reuse it.
		ITypeRestituantObjetBean bean = ((IBeanFactory) m_context.get((beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass))
				).createTypeRestituantObjetBean();
		TypeRestituantObjetOID oid = new TypeRestituantObjetOID();
		oid.setIdRestituantObjet(resultSet.getString("ID_RESTITUANT_OBJET"));
		bean.setLibelle(resultSet.getString("LIBELLE"));
		bean.setActif(resultSet.getBoolean("ACTIF"));
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	/**
	 * For example, a bean whose OID is null or isNew() goes to insert; a bean with a stored OID
	 * and no changes returns here without any SQL.
	 */
	public void save(ITypeRestituantObjetBean bean) throws com.telroren.logipol.model.DataAccessException {

		// IF OID == null OR OID.isNew() = true THEN Insert Else IF bean modified THEN update ELSE do nothing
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
	 * The event is sent before any SQL, so listeners hear of the insert even when the statement
	 * then fails.
	 */
	protected void insert(ITypeRestituantObjetBean bean) throws com.telroren.logipol.model.DataAccessException {

		// Sending notification
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		java.io.InputStream stream = null;
		Boolean oldValue = null;
		try {

			connection = getConnection();

			// The previous auto-commit value is kept in oldValue, and finally restores it only
			// when oldValue was set here.
			if (doForceCommit()) {
				oldValue = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String fieldList = getFieldList();
			preparedStatement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (" + "?,?,?" + ")");

			TypeRestituantObjetOID oid = (TypeRestituantObjetOID) bean.getOID();

			String idRestituantObjet = null;
			// An id already on the OID is kept; otherwise generateUID() supplies one, which is
			// written into an existing OID or held in idRestituantObjet until a new OID is built
			// after the execute.
			if (oid != null && oid.getIdRestituantObjet() != null) {
				prepareString(preparedStatement ,1 , ITypeRestituantObjetBean.IdRestituantObjet, oid.getIdRestituantObjet());
			} else {
				idRestituantObjet = generateUID();
				preparedStatement.setString(1, idRestituantObjet);
				if (oid != null) {
					oid.setIdRestituantObjet(idRestituantObjet);
				}
			}

			prepareString(preparedStatement ,2 , ITypeRestituantObjetBean.Libelle, bean.getLibelle());
			prepareBoolean(preparedStatement ,3 , ITypeRestituantObjetBean.Actif, bean.getActif());

			preparedStatement.execute();

			// Commit the transaction
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			if (oid == null) {
				oid = new TypeRestituantObjetOID();
				oid.setIdRestituantObjet(idRestituantObjet);
				bean.setOID(oid);
			} else {
				// if there's already one, personal id, object is not new anymore
				oid.setNew(false);
			}

			// Only a loaded map is updated; if it is not loaded yet, the new row is picked up by
			// the first initCache().
			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (java.sql.SQLException e) {
			// A generated id was already written into an existing OID before execute, so after a
			// failure that OID holds the id but is still marked new.
			throw new com.telroren.logipol.model.DataAccessException("Error while saving ITypeRestituantObjetBean", e);
		} finally {
			if (oldValue != null) {
				try {
					connection.setAutoCommit(oldValue.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}

			com.telroren.util.DbToolkit.clean(connection, preparedStatement);
		}

	}

	/**
	 * Repeats the modified check so direct calls on an unchanged bean also send no event and run
	 * no SQL.
	 */
	protected void update(ITypeRestituantObjetBean bean) throws com.telroren.logipol.model.DataAccessException {

		if (!bean.isModified())
			return;

		// Sending notification
		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean oldValue = null;
		try {

			connection = getConnection();

			if (doForceCommit()) {
				oldValue = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String sqlCode = "UPDATE " + getTableName() + " SET ";

			preparedStatement = connection.prepareStatement(sqlCode + "LIBELLE=?, ACTIF=?" + " WHERE ID_RESTITUANT_OBJET=?");

			prepareString(preparedStatement ,1 , ITypeRestituantObjetBean.Libelle, bean.getLibelle());
			prepareBoolean(preparedStatement ,2 , ITypeRestituantObjetBean.Actif, bean.getActif());
			// The id is bound last because it fills the WHERE placeholder that follows the two SET
			// placeholders; the OID must be a TypeRestituantObjetOID or the cast fails.
			prepareString(preparedStatement ,3 , ITypeRestituantObjetBean.IdRestituantObjet, ((TypeRestituantObjetOID) bean.getOID()).getIdRestituantObjet());

			preparedStatement.execute();

			// Commit the transaction
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			if (isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (java.sql.SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException("Error while saving ITypeRestituantObjetBean", e);
		} finally {
			if (oldValue != null) {
				try {
					connection.setAutoCommit(oldValue.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			com.telroren.util.DbToolkit.clean(connection, preparedStatement);
		}

	}

	/**
	 * A bean without an OID is rejected before any event is sent or connection opened.
	 */
	public void delete(ITypeRestituantObjetBean bean) throws com.telroren.logipol.model.DataAccessException {

		if (bean.getOID() == null)
			throw new com.telroren.logipol.model.DataAccessException("ITypeRestituantObjetBean must have an OID to be deleted");

		// Sending notification
		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean oldValue = null;
		try {
			connection = getConnection();

			if (doForceCommit()) {
				oldValue = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			preparedStatement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_RESTITUANT_OBJET=?");

			String idRestituantObjet = ((TypeRestituantObjetOID) bean.getOID()).getIdRestituantObjet();
			// A null id binds SQL NULL, and under standard SQL "= NULL" matches no row, so nothing
			// is deleted.
			if (idRestituantObjet == null)
				preparedStatement.setNull(1, java.sql.Types.VARCHAR);
			else {
				// Ids longer than 36 characters are cut, so a 40-character id deletes the row
				// keyed by its first 36 characters.
				if (idRestituantObjet.length() > 36)
					idRestituantObjet = idRestituantObjet.substring(0, 36);
				preparedStatement.setString(1, idRestituantObjet);
			}

			preparedStatement.execute();

			// Commit the transaction
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			if (isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		} catch (java.sql.SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException("Error while deleting ITypeRestituantObjetBean", e);
		} finally {
			if (oldValue != null) {
				try {
					connection.setAutoCommit(oldValue.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}

			com.telroren.util.DbToolkit.clean(connection, preparedStatement);
		}

	}

	/**
	 * Reads every row straight from the table, bypassing the cache, and decodes each one;
	 * initCache() is its caller here.
	 */
	protected List getAll() throws com.telroren.logipol.model.DataAccessException {

		List results = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		java.sql.ResultSet resultSet = null;

		try {
			connection = getConnection();
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (resultSet.next()) {
				results.add(decode(resultSet));
			}

		} catch (SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException("Error while reading TypeRestituantObjet list", e);
		} finally {
			com.telroren.util.DbToolkit.clean(connection, statement, resultSet);
		}

		return results;

	}

	public ITypeRestituantObjetBean get(com.telroren.logipol.model.OID oid) throws com.telroren.logipol.model.DataAccessException {

		// A null argument also fails this instanceof test, so it raises
		// InvalidOIDImplementationException rather than a lookup.
		if (!(oid instanceof TypeRestituantObjetOID)) {
			throw new com.telroren.logipol.model.InvalidOIDImplementationException("Error while reading TypeRestituantObjet, TypeRestituantObjetOID implementation is expected");
		}

		if (!isCacheInitialized())
			initCache();

		// Returns null when no cached row has this OID.
		return (ITypeRestituantObjetBean) m_mapCache.get(oid);

	}

	public List get() throws com.telroren.logipol.model.DataAccessException {

		if (!isCacheInitialized())
			initCache();

		// The list wraps an array copy of the map's values, so it is fixed-size, its order follows
		// the HashMap, and later cache changes do not show in it.
		return Arrays.asList(m_mapCache.values().toArray());

	}

	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	/**
	 * The map is assigned only after the rows are read, so if getAll() fails the cache stays
	 * uninitialised and the next read tries again.
	 */
	protected void initCache() throws com.telroren.logipol.model.DataAccessException {

		List all = getAll();
		m_mapCache = new HashMap();

		for (Iterator iter = all.iterator(); iter.hasNext();) {
			ITypeRestituantObjetBean bean = (ITypeRestituantObjetBean) iter.next();
			// Should two rows carry equal OIDs, the later one replaces the earlier in the map.
			m_mapCache.put(bean.getOID(), bean);
		}

	}

	/**
	 * Empties the table without notifying listeners, and empties a loaded cache to match.
	 */
	public void deleteAll() throws com.telroren.logipol.model.DataAccessException {

		Connection connection = null;
		PreparedStatement statement = null;

		try {
			connection = getConnection();
			// No auto-commit handling is done here, so whether the delete is committed depends on
			// the connection's own setting.
			statement = connection.prepareStatement("delete from " + getTableName());
			statement.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new com.telroren.logipol.model.DataAccessException("Error while clearing TypeRestituantObjet", e);
		} finally {
			com.telroren.util.DbToolkit.clean(connection, statement);
		}

	}

	/**
	 * The order matches getFieldList(); assertColumns compares incoming result sets against this
	 * array in paranoid mode.
	 */
	public Column[] getColumns() {
		return new Column[] { ITypeRestituantObjetBean.IdRestituantObjet, ITypeRestituantObjetBean.Libelle, ITypeRestituantObjetBean.Actif };
	}

	/**
	 * In paranoid mode the result set's columns are checked against getColumns() before the bulk
	 * insert in the superclass; this class does not touch m_mapCache on this path.
	 */
	public void insert(IDataResultSet resultSet) throws com.telroren.logipol.model.DataAccessException {

		if (isParanoid()) {
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(resultSet, getColumns());
		}

		super.insert(resultSet);

	}

	/**
	 * Same column check as insert(IDataResultSet), then the superclass does the update-or-insert
	 * with keepOld passed through unchanged.
	 */
	public void updateOrInsert(IDataResultSet resultSet, boolean keepOld) throws com.telroren.logipol.model.DataAccessException {

		if (isParanoid()) {
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(resultSet, getColumns());
		}

		super.updateOrInsert(resultSet, keepOld);

	}

	/**
	 * Events carry the table name from getTableName() and are built only when isNotifying() is
	 * true.
	 */
	protected void contentsChanged(int type, ITypeRestituantObjetBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}

	}

	/**
	 * Static, so the Class object is shared by every instance and loaded on the first decode() in
	 * any of them.
	 */
	static java.lang.Class beanFactoryClass;

	/**
	 * A missing class becomes a NoClassDefFoundError carrying the ClassNotFoundException as cause,
	 * an unchecked error that decode() need not declare.
	 */
	static java.lang.Class loadClass(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException exception) {
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(exception);
		}
	}
}
