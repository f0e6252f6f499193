/*
 * Maps colour beans to rows of the COULEUR table over JDBC and keeps them in a lazily built
 * in-memory map keyed by OID. Reads go through the map: the first get call loads every row via
 * getAll and decode, and later calls are answered from the map. Writes run SQL directly, then
 * update the map if it has been loaded, so the map and table stay in step for changes made through
 * this accessor. Insert, update and delete each fire a table event first and share one commit
 * pattern: when forced commit is on, autocommit is switched off, the statement is committed, and
 * the saved mode is restored in finally.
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
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractCouleurBeanAccessor;
import com.telroren.logipol.model.oid.CouleurOID;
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

public abstract class AbstractCouleurBeanAccessor extends AbstractAccessor implements IAbstractCouleurBeanAccessor {

	protected AbstractCouleurBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "COULEUR";
	}

	protected String getTableName() {
		return "COULEUR";
	}

	/**
	 * Column order here fixes the parameter order used by insert (1 = ID_COULEUR … 4 = RVBA) and
	 * must match getColumns.
	 */
	protected String getFieldList() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ID_COULEUR").append(", LIBELLE").append(", ACTIF").append(", RVBA");
		return buffer.toString();
	}

	protected String getAllFieldsList() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ID_COULEUR").append(", LIBELLE").append(", ACTIF").append(", RVBA");
		return buffer.toString();
	}

	/**
	 * Empty, so getAll's query ends in a bare trailing space and rows come back in whatever order
	 * the database returns.
	 */
	protected String getDefaultOrderByClause() {
		StringBuffer buffer = new StringBuffer();
		return buffer.toString();
	}

	protected IBean createBean(ResultSet result) throws SQLException {
		return this.decode(result);
	}

	/**
	 * The bean comes from the context's bean factory rather than being constructed here, and the
	 * OID is built only from ID_COULEUR.
	 */
	protected ICouleurBean decode(ResultSet result) throws SQLException {
		ICouleurBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createCouleurBean();
		CouleurOID oid = new CouleurOID();
		oid.setIdCouleur(result.getString("ID_COULEUR"));

		bean.setLibelle(result.getString("LIBELLE"));
		bean.setActif(result.getBoolean("ACTIF"));
		bean.setRvba(result.getString("RVBA"));

		bean.setOID(oid);
		// Clearing the modified flag last means a freshly read bean counts as unchanged, so save
		// on it does nothing until a setter marks it modified.
		bean.resetModified();
		return bean;
	}

	/**
	 * A null OID or one reporting itself new goes to insert; an existing, modified bean goes to
	 * update; an existing, unmodified bean returns at once with no SQL and no event.
	 */
	public void save(ICouleurBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			this.insert(bean);
		} else {
			if (bean.isModified()) {
				this.update(bean);
			}
			else {
				return;
			}
		}
		bean.resetModified();
	}

	protected void insert(ICouleurBean bean) throws DataAccessException {

		// The event is fired before the connection is opened, so listeners are told even when the
		// statement then fails and DataAccessException is thrown.
		contentsChanged(TableEvent.INSERT, bean);

		Connection conn = null;
		PreparedStatement statement = null;
		InputStream inStream = null;
		Boolean defaultAutoCommitValue = null;

		try {
			conn = this.getConnection();
			// The previous autocommit value is kept only in this branch, so the finally block
			// restores it only when it was changed here.
			if (this.doForceCommit()) {
				defaultAutoCommitValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String fields = this.getFieldList();
			StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(this.getTableName());
			// Builds "INSERT INTO COULEUR (ID_COULEUR, LIBELLE, ACTIF, RVBA) VALUES (?,?,?,?)".
			query.append(" (").append(fields).append(") VALUES (").append("?,?,?,?").append(")");
			statement = conn.prepareStatement(query.toString());

			CouleurOID oid = (CouleurOID) bean.getOID();
			String idCouleur = null;
			// A key is generated when there is no OID or its id is null; an existing OID receives
			// the new id before the row is written, while a missing OID is created after execution
			// below.
			if (oid == null || oid.getIdCouleur() == null) {
				idCouleur = this.generateUID();
				statement.setString(1, idCouleur);
				if (oid != null) {
					oid.setIdCouleur(idCouleur);
				}
			} else {
				this.prepareString(statement, 1, ICouleurBean.IdCouleur, oid.getIdCouleur());
			}

			this.prepareString(statement, 2, ICouleurBean.Libelle, bean.getLibelle());
			this.prepareBoolean(statement, 3, ICouleurBean.Actif, bean.getActif());
			this.prepareString(statement, 4, ICouleurBean.Rvba, bean.getRvba());

			statement.execute();

			// When forced commit is off, committing is left to the connection's own mode.
			if (!conn.getAutoCommit() && this.doForceCommit()) {
				conn.commit();
			}

			// After a successful write the bean always ends with an OID that is no longer new, so
			// a later save takes the update path.
			if (oid == null) {
				oid = new CouleurOID();
				oid.setIdCouleur(idCouleur);
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}

			// The map is only updated if already loaded; otherwise the new row will be picked up
			// when initCache first runs.
			if (this.isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICouleurBean", e);
		}
		finally {
			if (defaultAutoCommitValue != null) {
				try {
					conn.setAutoCommit(defaultAutoCommitValue);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, statement);
		}
	}

	protected void update(ICouleurBean bean) throws DataAccessException {
		// Repeats save's modified check so direct callers of update also skip unchanged beans and
		// fire no event.
		if (!bean.isModified()) {
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		PreparedStatement statement = null;
		Boolean defaultAutoCommitValue = null;

		try {
			conn = this.getConnection();
			if (this.doForceCommit()) {
				defaultAutoCommitValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer query = new StringBuffer();
			query.append(("UPDATE ")).append(this.getTableName()).append(" SET ");

			// Produces "UPDATE COULEUR SET LIBELLE=?, ACTIF=?, RVBA=? WHERE ID_COULEUR=?"; the key
			// is bound last as parameter 4 to match the WHERE clause.
			statement = conn.prepareStatement(query.toString() + "LIBELLE=?, ACTIF=?, RVBA=?" + " WHERE ID_COULEUR=?");

			this.prepareString(statement, 1, ICouleurBean.Libelle, bean.getLibelle());
			this.prepareBoolean(statement, 2, ICouleurBean.Actif, bean.getActif());
			this.prepareString(statement, 3, ICouleurBean.Rvba, bean.getRvba());


			CouleurOID oid = (CouleurOID) bean.getOID();
			this.prepareString(statement, 4, ICouleurBean.IdCouleur, oid.getIdCouleur());

			statement.execute();

			if (!conn.getAutoCommit() && this.doForceCommit()) {
				conn.commit();
			}

			// The same bean object is stored, so the cached entry and the caller's reference are
			// one instance.
			if (this.isCacheInitialized()) {
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving ICouleurBean", e);
		}

		finally {
			if (defaultAutoCommitValue != null) {
				try {
					conn.setAutoCommit(defaultAutoCommitValue);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, statement);
		}
	}

	/**
	 * Only a null OID is rejected; an OID with a null id still runs, binding SQL NULL as the key.
	 */
	public void delete(ICouleurBean bean) throws DataAccessException {
		if (bean.getOID() == null) {
			throw new DataAccessException("ICouleurBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		PreparedStatement statement = null;
		Boolean defaultAutoCommitValue = null;
		try {
			conn = this.getConnection();
			if (this.doForceCommit()) {
				defaultAutoCommitValue = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer query = new StringBuffer();
			query.append("DELETE FROM ").append(this.getTableName()).append(" WHERE ID_COULEUR=?");
			statement = conn.prepareStatement(query.toString());
			String idCouleur = ((CouleurOID) bean.getOID()).getIdCouleur();
			if (idCouleur == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36 before binding; a
				// 40-character id is matched on its leading 36.
				if (idCouleur.length() > 36) {
					idCouleur = idCouleur.substring(0, 36);
				}
				statement.setString(1, idCouleur);
			}

			statement.execute();

			if (!conn.getAutoCommit() && this.doForceCommit()) {
				conn.commit();
			}

			// Removal uses the bean's OID as the key, so it relies on the OID matching the one the
			// map was filled with.
			if (this.isCacheInitialized()) {
				m_mapCache.remove(bean.getOID());
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting ICouleurBean", e);
		}
		finally {
			if (defaultAutoCommitValue != null) {
				try {
					conn.setAutoCommit(defaultAutoCommitValue);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, statement);
		}
	}

	/**
	 * Reads every row with a plain Statement; nothing is bound because the query has no
	 * parameters.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
		Connection conn = null;
		Statement statement = null;
		ResultSet result = null;
		try {
			conn = this.getConnection();
			statement = conn.createStatement();
			StringBuffer query = new StringBuffer();
			query.append("SELECT ").append(this.getFieldList());
			query.append(" FROM ").append(this.getTableName()).append(" ").append(this.getDefaultOrderByClause());
			result = statement.executeQuery(query.toString());

			while (result.next()) {
				list.add(this.decode(result));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading Couleur list", e);
		} finally {
			DbToolkit.clean(conn, statement, result);
		}
		return list;
	}

	/**
	 * Null means not yet loaded; isCacheInitialized and every write method test this rather than a
	 * separate flag.
	 */
	private Map m_mapCache;

	public ICouleurBean get(OID oid) throws DataAccessException {
		// Rejects any other OID type, including null, before the cache is touched.
		if (!(oid instanceof CouleurOID)) {
			throw new InvalidOIDImplementationException("Error while reading Couleur, CouleurOID implementation is expected");
		}
		if (!this.isCacheInitialized()) {
			this.initCache();
		}

		// Returns null when no cached bean has this key; rows changed outside this accessor after
		// loading are not seen here.
		return (ICouleurBean) m_mapCache.get(oid);
	}

	public java.util.List get() throws DataAccessException {
		if (!this.isCacheInitialized()) {
			this.initCache();
		}
		// Copies the values into an array, so the list is a fixed-size snapshot: later cache
		// changes don't show in it, and add or remove on it throws UnsupportedOperationException.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized() {
		return m_mapCache != null;
	}

	protected void initCache() throws DataAccessException {
		// The map is installed only after loading, so if getAll throws, the cache stays
		// uninitialized and the next lookup retries.
		List beans = this.getAll();
		m_mapCache = new HashMap();
		ICouleurBean bean = null;
		Iterator iter = beans.iterator();
		while (iter.hasNext()) {
			bean = (ICouleurBean) iter.next();
			m_mapCache.put(bean.getOID(), bean);
		}
	}

	/**
	 * This removes every row with no event and no forced commit, and clears any loaded cache.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement statement = null;

		try {
			conn = this.getConnection();
			statement = conn.prepareStatement("delete from " + this.getTableName());
			statement.executeUpdate();
			// The map is emptied but left non-null, so later get calls return nothing rather than
			// reloading from the table.
			if (this.isCacheInitialized()) {
				m_mapCache.clear();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing Couleur", e);
		} finally {
			DbToolkit.clean(conn, statement);
		}
	}

	/**
	 * Same order as getFieldList; insert and updateOrInsert check datasets against this array.
	 */
	public Column[] getColumns() {
		return new Column[] { ICouleurBean.IdCouleur, ICouleurBean.Libelle, ICouleurBean.Actif, ICouleurBean.Rvba };
	}

	/**
	 * Inserts all the rows from the provided dataset into the database.
	 *
	 * @param dataSet
	 *            the dataset to insert from
	 * @throws DataAccessException
	 *             if the <code>dataSet</code> does not provide the expected
	 *             columns (<code>getColumns()</code>), or if insert fails.
	 */
	public void insert(IDataResultSet dataSet) throws DataAccessException {
		// Column checking runs only in paranoid mode; otherwise the dataset goes straight to the
		// superclass.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataSet, getColumns());
		}
		super.insert(dataSet);
	}

	/**
	 * Updates/inserts rows from the provided dataset into the database
	 *
	 * @param dataSet
	 *            the dataset to update/inserts from
	 * @throws DataAccessException
	 *             if the <code>dataSet</code> does not provide the expected
	 *             columns (<code>getColumns()</code>), or if update/insert fails.
	 */
	public void updateOrInsert(IDataResultSet dataSet, boolean insertIfNotExists) throws DataAccessException {
		// Same paranoid-only column check as the dataset insert, followed by the superclass's
		// update-or-insert using the caller's flag.
		if (isParanoid()) {
			QueryUtil.assertColumns(dataSet, getColumns());
		}
		super.updateOrInsert(dataSet, insertIfNotExists);
	}

	/**
	 * Builds an event only when notifying is on, carrying the change type, table name and bean to
	 * the inherited dispatcher.
	 */
	protected void contentsChanged(int updateType, ICouleurBean data) {
		if (this.isNotifying()) {
			TableEvent event = new TableEvent(updateType, getTableName(), data);
			this.contentsChanged(event);
		}
	}
}
