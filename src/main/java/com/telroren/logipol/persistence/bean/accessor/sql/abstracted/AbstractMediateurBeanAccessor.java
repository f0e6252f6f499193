package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMediateurBeanAccessor;
import com.telroren.logipol.model.oid.MediateurOID;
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

/**
 * Accesseur sql abstrait pour le bean Mediateur
 */
public abstract class AbstractMediateurBeanAccessor extends AbstractAccessor implements IAbstractMediateurBeanAccessor {

	// ////////////////////////////////////////////////////////////////////////////////
	// Constructors
	// ////////////////////////////////////////////////////////////////////////////////
	protected AbstractMediateurBeanAccessor(IContext context) {
		super(context);
	}


	// ////////////////////////////////////////////////////////////////////////////////
	// IBeanAccessor Implementation
	// ////////////////////////////////////////////////////////////////////////////////
	public String getBeanId() {
		return "MEDIATEUR";
	}

	/**
	 * Returns the name of the table in the database
	 *
	 * @return TableName
	 */
	protected String getTableName() {
		return "MEDIATEUR";
	}


	/**
	 * Gets the list of fields in the database
	 *
	 * @return String
	 */
	protected String getFieldList() {
		return "ID_MEDIATEUR, LIBELLE_MEDIATEUR, ACTIF";
	}

	/**
	 * Gets the full list of fields in the database
	 *
	 * @return String
	 */
	protected String getAllFieldsList() {
		return "ID_MEDIATEUR, LIBELLE_MEDIATEUR, ACTIF";
	}


	/**
	 * Returns a separated list of fields used to order by results when getting a result set
	 *
	 * @return ordered fields list
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Decodes the current ResultSet Row
	 *
	 * @param rs ResultSet connected to the database
	 * @return IBean
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Decodes the current ResultSet row to an IMediateurBean
	 *
	 * @param rs ResultSet connected to the database
	 * @return IMediateurBean
	 */
	protected IMediateurBean decode(ResultSet rs) throws SQLException {
		// The factory class is resolved once by name and cached in the static field; a missing
		// class surfaces as NoClassDefFoundError.
		IMediateurBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createMediateurBean();

		// ID_MEDIATEUR goes into the OID rather than a bean property; the OID is attached after
		// all columns are read.
		MediateurOID oid = new MediateurOID();
		oid.setIdMediateur(rs.getString("ID_MEDIATEUR"));
		bean.setLibelleMediateur(rs.getString("LIBELLE_MEDIATEUR"));
		bean.setActif(rs.getBoolean("ACTIF"));

		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}


	/**
	 * A null OID or one marked new means insert; an existing bean with no changes returns early
	 * and writes nothing.
	 */
	public void save(IMediateurBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		}
		else {
			if (!bean.isModified()) {
				return;
			}

			update(bean);
		}

		// Empty modified flags
		bean.resetModified();
	}


	/**
	 * Inserts the IMediateurBean in the database
	 *
	 * @param bean the IMediateurBean to insert
	 */
	protected void insert(IMediateurBean bean) throws DataAccessException {
		// The event fires before any SQL runs, so listeners see it even when the insert later
		// fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement ps = null;
		InputStream stream = null;

		Boolean oldAutoCommit = null;
		try {
			con = getConnection();

			// enter transaction if not inside one
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			// Getting database Field list
			String tableFields = getFieldList();
			ps = con.prepareStatement("INSERT INTO " + getTableName() + " (" + tableFields + ") VALUES (?,?,?)");

			// Add id value
			String id = null;
			MediateurOID oid = (MediateurOID) bean.getOID();
			// Without an id a fresh UID is generated and written; an existing OID gets it now,
			// before execute, so it keeps the id even if the insert fails.
			if (oid == null || oid.getIdMediateur() == null) {
				id = generateUID();

				ps.setString(1, id);
				if (oid != null) {
					oid.setIdMediateur(id);
				}
			}
			else {
				// prepareString receives the column descriptor, used here for the caller-supplied
				// id.
				prepareString(ps, 1, IMediateurBean.IdMediateur, oid.getIdMediateur());
			}
			prepareString(ps, 2, IMediateurBean.LibelleMediateur, bean.getLibelleMediateur());
			prepareBoolean(ps, 3, IMediateurBean.Actif, bean.getActif());

			ps.execute();

			// commit transaction
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

			// A bean that had no OID gets one built from the generated id only after a successful
			// execute; an existing OID is just marked no longer new.
			if (oid == null) {
				oid = new MediateurOID();
				oid.setIdMediateur(id);
				bean.setOID(oid);
			}
			else {
				oid.setNew(false);
			}

			// Empty modified flags
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IMediateurBean", e);
		}
		finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}

			// stream is never assigned here, so this block does nothing.
			if (stream != null)
				try {
					stream.close();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			DbToolkit.clean(con, ps);
		}
	}


	/**
	 * Updates the IMediateurBean in the database
	 *
	 * @param bean the IMediateurBean to update
	 */
	protected void update(IMediateurBean bean) throws DataAccessException {
		// Unmodified beans are skipped before any event or connection, so no UPDATE runs.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement ps = null;

		Boolean oldAutoCommit = null;
		try {
			con = getConnection();

			// enter transaction if not inside one
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			// Building the update statement prefix
			String tableFields = "UPDATE " + getTableName() + " SET ";

			// Every non-key column is rewritten on each update, whichever fields actually changed;
			// parameter order must match the SET list, then the WHERE key.
			ps = con.prepareStatement(tableFields + "LIBELLE_MEDIATEUR=?, ACTIF=?" + " WHERE ID_MEDIATEUR=?");

			prepareString(ps, 1, IMediateurBean.LibelleMediateur, bean.getLibelleMediateur());
			prepareBoolean(ps, 2, IMediateurBean.Actif, bean.getActif());

			prepareString(ps, 3, IMediateurBean.IdMediateur, ((MediateurOID) bean.getOID()).getIdMediateur());


			ps.execute();

			// commit transaction
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

			// Empty modified flags
			bean.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving IMediateurBean", e);
		}
		finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}

			DbToolkit.clean(con, ps);
		}
	}


	/**
	 * Delete an IMediateurBean
	 *
	 * @param bean IMediateurBean
	 */
	public void delete(IMediateurBean bean) throws DataAccessException {
		// Only a null OID is rejected; an OID with a null id reaches the statement and binds NULL,
		// which "=?" never matches, so nothing is deleted.
		if (bean.getOID() == null) {
			throw new DataAccessException("IMediateurBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement ps = null;

		Boolean oldAutoCommit = null;
		try {
			con = getConnection();

			// enter transaction if not inside one
			if (doForceCommit()) {
				oldAutoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			ps = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_MEDIATEUR=?");

			String valueIdMediateur = ((MediateurOID) bean.getOID()).getIdMediateur();
			if (valueIdMediateur == null) {
				ps.setNull(1, Types.VARCHAR);
			}
			else {
				// Ids longer than 36 characters are cut to their first 36 before binding, e.g. a
				// 40-character id matches the row whose key is its 36-character prefix.
				if (valueIdMediateur.length() > 36) {
					valueIdMediateur = valueIdMediateur.substring(0, 36);
				}

				ps.setString(1, valueIdMediateur);
			}

			ps.execute();

			// commit transaction
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting IMediateurBean", e);
		}
		finally {
			if (oldAutoCommit != null) {
				try {
					con.setAutoCommit(oldAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Reads the contents of the resultset and converts it to a List of IBeans
	 *
	 * @return List
	 */
	public List get() throws DataAccessException {
		List result = new ArrayList();
		Connection con = null;

		Statement st = null;
		ResultSet rs = null;
		try {
			con = getConnection();

			st = con.createStatement();
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (rs.next()) {
				result.add(decode(rs));
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading Mediateur list", e);
		}
		finally {
			DbToolkit.clean(con, st, rs);
		}

		return result;
	}


	/**
	 * Reads the Mediateur by its OID identifiers
	 *
	 * @param id OID identifier
	 * @return An IMediateurBean
	 */
	public IMediateurBean get(OID id) throws DataAccessException, InvalidOIDImplementationException {
		// Any other OID type, including null, is refused before touching the database.
		if (!(id instanceof MediateurOID)) {
			throw new InvalidOIDImplementationException("Error while reading Mediateur, MediateurOID implementation is expected");
		}

		MediateurOID oid = (MediateurOID) id;

		Connection con = null;
		PreparedStatement st = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			st = con.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_MEDIATEUR=?");

			String valueIdMediateur = oid.getIdMediateur();
			if (valueIdMediateur == null) {
				st.setNull(1, Types.VARCHAR);
			}
			else {
				// Same 36-character truncation as delete, so lookups and deletes match the same
				// key.
				if (valueIdMediateur.length() > 36) {
					valueIdMediateur = valueIdMediateur.substring(0, 36);
				}

				st.setString(1, valueIdMediateur);
			}

			rs = st.executeQuery();

			// Only the first row is decoded; no match returns null rather than throwing.
			return rs.next() ? decode(rs) : null;
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading Mediateur by OID [" + oid.toString() + "]", e);
		}
		finally {
			DbToolkit.clean(con, st, rs);
		}
	}


	/**
	 * Efface tout le contenu de la table
	 */
	public void deleteAll() throws DataAccessException {

		Connection con = null;
		PreparedStatement st = null;

		try {
			con = getConnection();
			// Runs in the connection's current auto-commit mode, with no forced transaction or
			// table event.
			st = con.prepareStatement("delete from " + getTableName());
			st.executeUpdate();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while clearing Mediateur", e);
		}
		finally {
			DbToolkit.clean(con, st);
		}
	}


	/**
	 * Gets the list of fields used by this data accessor as Columns
	 *
	 * @return Columns List
	 */
	public Column[] getColumns() {
		return new Column[]{IMediateurBean.IdMediateur, IMediateurBean.LibelleMediateur, IMediateurBean.Actif};
	}


	/**
	 * Inserts a DataResultSet in the natural table using the getColumns() list.
	 *
	 * @param data containing data
	 */
	public void insert(IDataResultSet data) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.insert(data);
	}


	/**
	 * If an OID identifier is found in data, updates the table, else, adds a new row to the table.
	 *
	 * @param data      DataResultSet containing table rows
	 * @param forceNull if true null object values will override old values in the database, else,
	 *                  update statements will be built without fields containing null values
	 */
	public void updateOrInsert(IDataResultSet data, boolean forceNull) throws DataAccessException {

		// Column checks run only in paranoid mode; the base class then decides between update and
		// insert per row.
		if (isParanoid()) {
			QueryUtil.assertColumns(data, getColumns());
		}
		super.updateOrInsert(data, forceNull);
	}


	/**
	 * Takes snapshot of table modification for an IMediateurBean item.
	 *
	 * @param eventType type of event
	 * @param bean      a Mediateur bean
	 */
	protected void contentsChanged(int eventType, IMediateurBean bean) {
		if (isNotifying()) {
			// Preparing event
			TableEvent event = new TableEvent(eventType, getTableName(), bean);

			contentsChanged(event);
		}
	}


	static Class beanFactoryClass;

	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError().initCause(x);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Generic cast lets any Throwable, checked or not, be thrown undeclared; the return type only
	 * allows "throw rethrow(...)" at call sites.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
		throws T{
		throw (T)t;
	}

}
