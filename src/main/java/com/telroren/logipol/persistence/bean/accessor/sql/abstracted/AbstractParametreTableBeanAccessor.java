package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IParametreTableBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreTableBeanAccessor;
import com.telroren.logipol.model.oid.ParametreTableOID;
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
 * Handles saving of IParametreTableBean instances to the database and loading of IParametreTableBean persisted procedures.
 *
 */
public abstract class AbstractParametreTableBeanAccessor extends AbstractAccessor implements IAbstractParametreTableBeanAccessor {

	/**
	 * Creates a new instance of AbstractParametreTableBeanAccessor.
	 */
	protected AbstractParametreTableBeanAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Returns this bean's unique identifier.
	 * @return String The bean's unique formatted identifier.
	 */
	@Override
	public String getBeanId() {
		return "PARAMETRE_TABLE";
	}

	/**
	 * Name of the bean's related table in the datasource.
	 * @return String
	 */
	@Override
	protected String getTableName() {
		return "PARAMETRE_TABLE";
	}

	/**
	 * List of columns and associated data members to be fetched.
	 * @return String.
	 */
	@Override
	protected String getFieldList() {
		return "NOM_TABLE, DERNIERE_MODIFICATION";
	}

	/**
	 * Creates and returns a new instance of IParametreTableBean with all of it's fields loaded from the passed ResultSet.
	 * @param rs ResultSet containing persisted IParametreTableBean data to load.
	 * @return IBean loaded with data contained in the given ResultSet.
	 * @throws SQLException When accessing the passed in ResultSet fails.
	 */
	@Override
	protected IBean createBean(final ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Returns the default Order By clause.
	 * @return String
	 */
	@Override
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Returns a list of all of this TableBean's fields in the database, this might differ from getFieldList().
	 * @return String
	 */
	@Override
	protected String getAllFieldsList() {
		return "NOM_TABLE, DERNIERE_MODIFICATION";
	}

	/**
	 * Creates and returns a new instance of IParametreTableBean with all of it's fields loaded from the passed ResultSet. The
	 * passed ResultSet must be up-to-date before it is read.
	 * @param rs ResultSet containing persisted IParametreTableBean data to load.
	 * @return IParametreTableBean loaded with data contained in the given ResultSet.
	 * @throws SQLException When accessing the passed in ResultSet fails.
	 */
	protected IParametreTableBean decode(final ResultSet rs) throws SQLException {
		// The bean comes from the context's factory, so subclasses of the bean type can be
		// supplied without changing this accessor.
		final IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		final IParametreTableBean bean = beanFactory.createParametreTableBean();
		final ParametreTableOID oid = new ParametreTableOID();
		oid.setNomTable(rs.getString("NOM_TABLE"));

		bean.setDerniereModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("DERNIERE_MODIFICATION")));
		bean.setOID(oid);
		// The flag is reset last, because the setters above mark the bean as modified. A freshly
		// read bean must not count as dirty, or the next save would issue a needless UPDATE.
		bean.resetModified();
		return bean;
	}

	/**
	 * Saves the passed IParametreTableBean instance's data to the database.
	 * @param bean the IParametreTableBean to save.
	 * @throws DataAccessException When an error occurs while accessing the database.
	 */
	@Override
	public void save(final IParametreTableBean bean) throws DataAccessException {
		// A bean with no OID, or one still flagged new, is always inserted, even when isModified()
		// is false. Only existing beans skip the round trip when unchanged.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		// This runs again after insert/update have already reset the flag. It is reached only when
		// a statement was actually executed, because the early return above bypasses it.
		bean.resetModified();
	}

	/**
	 * Inserts a new IParametreTableBean in to the database.
	 * @param bean the IParametreTableBean to save.
	 * @throws DataAccessException If an error occurs while inserting.
	 */
	protected void insert(final IParametreTableBean bean) throws DataAccessException {
		// Listeners are notified before the statement runs, so they are told of the insert even if
		// it then fails with a DataAccessException.
		contentsChanged(TableEvent.INSERT, bean);
		Connection cn = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean changedAutoCommit = null;
		try {
			cn = getConnection();
			// The previous auto-commit mode is captured only when a commit is forced.
			// changedAutoCommit stays null otherwise, so the finally block restores the mode only
			// if this method changed it.
			if (doForceCommit()) {
				changedAutoCommit = Boolean.valueOf(cn.getAutoCommit());
				cn.setAutoCommit(false);
			}
			final String fieldList = getFieldList();
			// The two placeholders follow the order of getFieldList(): NOM_TABLE first,
			// DERNIERE_MODIFICATION second. Editing the field list requires matching this VALUES
			// clause and the bind indexes.
			ps = cn.prepareStatement("INSERT INTO " + this.getTableName() + " (" + fieldList + ") VALUES (?,?)");
			final ParametreTableOID oid = (ParametreTableOID) bean.getOID();
			if (oid != null) {
				prepareString(ps, 1, IParametreTableBean.NomTable, oid.getNomTable());
			}
			prepareDate(ps, 2, IParametreTableBean.DerniereModification, bean.getDerniereModification());
			ps.execute();
			// The commit happens only when auto-commit is off and a commit is forced. With
			// doForceCommit() false, the write is left to whatever transaction the connection
			// already belongs to.
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
			// A bean saved without an OID receives a fresh ParametreTableOID whose table name is
			// never set. An existing OID is only marked as no longer new, so later saves take the
			// update path.
			if (oid == null) {
				bean.setOID(new ParametreTableOID());
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IParametreTableBean", e);
		} finally {
			// The auto-commit mode is restored before the connection is handed to DbToolkit.clean.
			// A failure to restore it is printed and swallowed, so it never hides the original
			// exception.
			if (changedAutoCommit != null) {
				try {
					cn.setAutoCommit(changedAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (final Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(cn, ps);
		}
	}

	/**
	 * Updates the database to match the passed IParametreTableBean instance.
	 * @param bean the IParametreTableBean to save.
	 * @throws DataAccessException If an error occurs while updating.
	 */
	protected void update(final IParametreTableBean bean) throws DataAccessException {
		// This repeats the check in save() so that a direct caller also skips unmodified beans,
		// and no UPDATE event is sent for them.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection cn = null;
		PreparedStatement ps = null;
		Boolean changedAutoCommit = null;
		try {
			cn = getConnection();
			if (doForceCommit()) {
				changedAutoCommit = Boolean.valueOf(cn.getAutoCommit());
				cn.setAutoCommit(false);
			}
			// Only DERNIERE_MODIFICATION is updated. NOM_TABLE is the key, so renaming a table
			// means deleting the old row and inserting a new one.
			final String updateQueryBase = "UPDATE " + this.getTableName() + " SET ";
			String updateQueryFields = "DERNIERE_MODIFICATION=?";
			String updateQueryWhereClause = " WHERE NOM_TABLE=?";
			ps = cn.prepareStatement(updateQueryBase + updateQueryFields + updateQueryWhereClause);
			prepareDate(ps, 1, IParametreTableBean.DerniereModification, bean.getDerniereModification());
			// The OID is cast without a check. Any OID other than ParametreTableOID makes this
			// throw a ClassCastException, which is not wrapped in DataAccessException.
			prepareString(ps, 2, IParametreTableBean.NomTable, ((ParametreTableOID) bean.getOID()).getNomTable());
			ps.execute();
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IParametreTableBean", e);
		} finally {
			if (changedAutoCommit != null) {
				try {
					cn.setAutoCommit(changedAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cn, ps);
		}
	}

	/**
	 * Deletes the database entry corresponding to the passed in IParametreTableBean instance.
	 * @param bean the IParametreTableBean to save.
	 * @throws DataAccessException If an error occurs while deleting.
	 */
	@Override
	public void delete(final IParametreTableBean bean) throws DataAccessException {
		// Unlike insert, delete refuses a bean without an OID, because there would be no key to
		// build the WHERE clause from.
		if (bean.getOID() == null) {
			throw new DataAccessException("IParametreTableBean must have an OID to be deleted");
		}
		// The event is sent before the delete runs, and it is sent even when no row matches.
		contentsChanged(TableEvent.DELETE, bean);
		Connection cn = null;
		PreparedStatement ps = null;
		Boolean changedAutoCommit = null;
		try {
			cn = getConnection();
			if (doForceCommit()) {
				changedAutoCommit = Boolean.valueOf(cn.getAutoCommit());
				cn.setAutoCommit(false);
			}
			final String deleteQueryBase = "DELETE FROM " + this.getTableName();
			String deleteQueryWhereClause = " WHERE NOM_TABLE=?";

			ps = cn.prepareStatement(deleteQueryBase + deleteQueryWhereClause);
			String valeurOid = ((ParametreTableOID) bean.getOID()).getNomTable();
			// A null table name is bound as SQL NULL. Under standard SQL, "NOM_TABLE = NULL"
			// matches no row, so the delete removes nothing and raises no error.
			if (valeurOid == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// The lookup key is cut to its first 30 characters before binding. A 40-character
				// table name therefore matches the row stored under its first 30 characters. The
				// same cut is applied in get(OID), so delete and lookup always agree on the key.
				if (valeurOid.length() > 30) {
					valeurOid = valeurOid.substring(0, 30);
				}
				ps.setString(1, valeurOid);
			}
			ps.execute();
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while deleting IParametreTableBean", e);
		} finally {
			if (changedAutoCommit != null) {
				try {
					cn.setAutoCommit(changedAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(cn, ps);
		}
	}

	/**
	 * @return List
	 * @throws DataAccessException
	 */
	@Override
	public List get() throws DataAccessException {
		final List list = new ArrayList();
		Connection cn = null;
		Statement ps = null;
		ResultSet rs = null;
		try {
			cn = getConnection();
			ps = cn.createStatement();
			// getDefaultOrderByClause() returns an empty string here, so rows come back in
			// whatever order the database chooses. An empty table yields an empty list, never
			// null.
			rs = ps.executeQuery("SELECT " + this.getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ParametreTable list", e);
		} finally {
			DbToolkit.clean(cn, ps, rs);
		}
		return list;
	}

	/**
	 * Restores a IParametreTableBean instance from the database using the passed in OID, returns null if no match is found.
	 * @param oid The OID of the IParametreTableBean to restore, must not be <code>null</code>.
	 * @return IParametreTableBean
	 * @throws DataAccessException If an error occurs while loading.
	 * @throws InvalidOIDImplementationException If the passed OID is not of the expected type.
	 */
	@Override
	public IParametreTableBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// The instanceof check also rejects null, so a null OID raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(oid instanceof ParametreTableOID)) {
			throw new InvalidOIDImplementationException("Error while reading ParametreTable, ParametreTableOID implementation is expected");
		}
		final ParametreTableOID soid = (ParametreTableOID) oid;
		Connection cn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			cn = getConnection();
			ps = cn.prepareStatement("SELECT " + this.getFieldList() + " FROM " + this.getTableName() + " WHERE NOM_TABLE=?");
			String valeurOid = soid.getNomTable();
			// A null name is bound as SQL NULL, which matches no row, so this method then returns
			// null rather than throwing.
			if (valeurOid == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Same 30-character cut as in delete. Changing one without the other would let a
				// bean be found but not deleted, or the reverse.
				if (valeurOid.length() > 30) {
					valeurOid = valeurOid.substring(0, 30);
				}
				ps.setString(1, valeurOid);
			}
			rs = ps.executeQuery();
			// Only the first row is decoded. NOM_TABLE is the whole key, so at most one row is
			// expected.
			if (rs.next()) {
				return decode(rs);
			}
			return null;
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ParametreTable by OID [" + soid.toString() + "]", e);
		} finally {
			DbToolkit.clean(cn, ps, rs);
		}
	}

	/**
	 * Removes all rows from the table.
	 * @throws DataAccessException If an error occurs while doing the delete query..
	 */
	@Override
	public void deleteAll() throws DataAccessException {
		// Unlike the single-row writes, this neither forces a commit nor notifies listeners.
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = getConnection();
			final String deleteAllQuery = "delete from " + this.getTableName();
			ps = cn.prepareStatement(deleteAllQuery);
			ps.executeUpdate();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while clearing ParametreTable", e);
		} finally {
			DbToolkit.clean(cn, ps);
		}
	}

	/**
	 * Returns an array of columns for the table.
	 * @return Column[]
	 */
	@Override
	public Column[] getColumns() {
		return new Column[] {IParametreTableBean.NomTable, IParametreTableBean.DerniereModification};
	}

	/**
	 * Method insert.
	 * @param rows
	 * @throws DataAccessException
	 */
	@Override
	public void insert(final IDataResultSet rows) throws DataAccessException {
		// The column check runs only in paranoid mode. Otherwise rows reach the base insert
		// unchecked against getColumns().
		if (isParanoid()) {
			QueryUtil.assertColumns(rows, getColumns());
		}
		super.insert(rows);
	}

	/**
	 * Method updateOrInsert.
	 * @param rs
	 * @param keepOldData
	 * @throws DataAccessException
	 */
	@Override
	public void updateOrInsert(final IDataResultSet rs, final boolean keepOldData) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, keepOldData);
	}

	/**
	 * Tells the notification service that the table has been changed.
	 * @param type
	 * @param Bean
	 */
	protected void contentsChanged(final int type, final IParametreTableBean Bean) {
		// An event is built only when notification is enabled, so callers pay nothing for it
		// otherwise.
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), Bean));
		}
	}
}
