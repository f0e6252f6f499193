package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreUtilisateurBeanAccessor;
import com.telroren.logipol.model.oid.ParametreUtilisateurOID;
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
 * Handles saving of IParametreUtilisateurBean instances to the database and loading of IParametreUtilisateurBean persisted procedures.
 *
 */
public abstract class AbstractParametreUtilisateurBeanAccessor extends AbstractAccessor implements IAbstractParametreUtilisateurBeanAccessor {

	/**
	 * Creates a new instance of AbstractParametreUtilisateurBeanAccessor.
	 */
	protected AbstractParametreUtilisateurBeanAccessor(final IContext context) {
		super(context);
	}

	/**
	 * Returns this bean's unique identifier.
	 * @return String The bean's unique formatted identifier.
	 */
	@Override
	public String getBeanId() {
		return "PARAMETRE_UTILISATEUR";
	}

	/**
	 * Name of the bean's related table in the datasource.
	 * @return String
	 */
	@Override
	protected String getTableName() {
		return "PARAMETRE_UTILISATEUR";
	}

	/**
	 * List of columns and associated data members to be fetched.
	 * @return String.
	 */
	@Override
	protected String getFieldList() {
		return "ID_AGENT, CLE, VALEUR";
	}

	/**
	 * Creates and returns a new instance of IParametreUtilisateurBean with all of it's fields loaded from the passed ResultSet.
	 * @param rs ResultSet containing persisted IParametreUtilisateurBean data to load.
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
		return "ID_AGENT, CLE, VALEUR";
	}

	/**
	 * Creates and returns a new instance of IParametreUtilisateurBean with all of it's fields loaded from the passed ResultSet. The
	 * passed ResultSet must be up-to-date before it is read.
	 * @param rs ResultSet containing persisted IParametreUtilisateurBean data to load.
	 * @return IParametreUtilisateurBean loaded with data contained in the given ResultSet.
	 * @throws SQLException When accessing the passed in ResultSet fails.
	 */
	protected IParametreUtilisateurBean decode(final ResultSet rs) throws SQLException {
		final IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		final IParametreUtilisateurBean bean = beanFactory.createParametreUtilisateurBean();
		final ParametreUtilisateurOID oid = new ParametreUtilisateurOID();
		oid.setIdAgent(rs.getString("ID_AGENT"));
		oid.setCle(rs.getString("CLE"));

		bean.setValeur(rs.getString("VALEUR"));
		bean.setOID(oid);
		// The setters above mark the bean as modified, so the flag is cleared last. Otherwise a
		// freshly loaded bean would be rewritten on the next save.
		bean.resetModified();
		return bean;
	}

	/**
	 * Saves the passed IParametreUtilisateurBean instance's data to the database.
	 * @param bean the IParametreUtilisateurBean to save.
	 * @throws DataAccessException When an error occurs while accessing the database.
	 */
	@Override
	public void save(final IParametreUtilisateurBean bean) throws DataAccessException {
		// A new or OID-less bean is always inserted, even when unmodified. An existing bean skips
		// the database when nothing changed.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}
		// This is reached only after an insert or update actually ran. The early return above
		// skips it.
		bean.resetModified();
	}

	/**
	 * Inserts a new IParametreUtilisateurBean in to the database.
	 * @param bean the IParametreUtilisateurBean to save.
	 * @throws DataAccessException If an error occurs while inserting.
	 */
	protected void insert(final IParametreUtilisateurBean bean) throws DataAccessException {
		// Listeners hear of the insert before it executes, even if it later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection cn = null;
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean changedAutoCommit = null;
		try {
			cn = getConnection();
			// The old auto-commit mode is saved only when a commit is forced. The finally block
			// restores it only in that case.
			if (doForceCommit()) {
				changedAutoCommit = Boolean.valueOf(cn.getAutoCommit());
				cn.setAutoCommit(false);
			}
			final String fieldList = getFieldList();
			// The three placeholders follow getFieldList() order: ID_AGENT, CLE, VALEUR. Any
			// change to the field list must be mirrored in this VALUES clause and the bind
			// indexes.
			ps = cn.prepareStatement("INSERT INTO " + this.getTableName() + " (" + fieldList + ") VALUES (?,?,?)");
			final ParametreUtilisateurOID oid = (ParametreUtilisateurOID) bean.getOID();
			// ID_AGENT is taken from the bean itself, while CLE is taken from the OID. The two
			// sources are separate, so the stored row's key depends on both being set.
			prepareString(ps, 1, IParametreUtilisateurBean.IdAgent, bean.getIdAgent());
			if (oid != null) {
				prepareString(ps, 2, IParametreUtilisateurBean.Cle, oid.getCle());
			}
			prepareString(ps, 3, IParametreUtilisateurBean.Valeur, bean.getValeur());
			ps.execute();
			// The commit happens only if auto-commit is off and forced. Otherwise the write stays
			// in the caller's transaction.
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
			// With no prior OID, the new OID copies only the bean's agent id. Its CLE stays unset,
			// so a later update or delete built from it carries a null CLE.
			if (oid == null) {
				final ParametreUtilisateurOID soid = new ParametreUtilisateurOID();
				soid.setIdAgent(bean.getIdAgent());
				bean.setOID(soid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IParametreUtilisateurBean", e);
		} finally {
			// The mode is restored before the connection is released. A restore failure is printed
			// and swallowed, so the original error still propagates.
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
	 * Updates the database to match the passed IParametreUtilisateurBean instance.
	 * @param bean the IParametreUtilisateurBean to save.
	 * @throws DataAccessException If an error occurs while updating.
	 */
	protected void update(final IParametreUtilisateurBean bean) throws DataAccessException {
		// Guards direct callers too, so unchanged beans cause neither a statement nor an UPDATE
		// event.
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
			final String updateQueryBase = "UPDATE " + this.getTableName() + " SET ";
			String updateQueryFields = "VALEUR=?";
			// The key is the pair ID_AGENT and CLE, and only VALEUR can change. Changing either
			// key part requires delete plus insert.
			String updateQueryWhereClause = " WHERE ID_AGENT=? AND CLE=?";
			ps = cn.prepareStatement(updateQueryBase + updateQueryFields + updateQueryWhereClause);
			prepareString(ps, 1, IParametreUtilisateurBean.Valeur, bean.getValeur());
			// Both key parts come from the OID, not from the bean's own getters. A bean whose
			// agent id differs from its OID updates the row named by the OID.
			prepareString(ps, 2, IParametreUtilisateurBean.IdAgent, ((ParametreUtilisateurOID) bean.getOID()).getIdAgent());
			prepareString(ps, 3, IParametreUtilisateurBean.Cle, ((ParametreUtilisateurOID) bean.getOID()).getCle());
			ps.execute();
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
			bean.resetModified();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while saving IParametreUtilisateurBean", e);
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
	 * Deletes the database entry corresponding to the passed in IParametreUtilisateurBean instance.
	 * @param bean the IParametreUtilisateurBean to save.
	 * @throws DataAccessException If an error occurs while deleting.
	 */
	@Override
	public void delete(final IParametreUtilisateurBean bean) throws DataAccessException {
		// A bean without an OID cannot be deleted, since both WHERE values come from the OID.
		if (bean.getOID() == null) {
			throw new DataAccessException("IParametreUtilisateurBean must have an OID to be deleted");
		}
		// Sent before the statement runs, and sent even if no row matches.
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
			String deleteQueryWhereClause = " WHERE ID_AGENT=? AND CLE=?";

			ps = cn.prepareStatement(deleteQueryBase + deleteQueryWhereClause);
			String valeurOid;
			valeurOid = ((ParametreUtilisateurOID) bean.getOID()).getIdAgent();
			// Each null key part is bound as SQL NULL. Under standard SQL that matches no row, so
			// a partly null key deletes nothing without error.
			if (valeurOid == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// ID_AGENT is cut to its first 36 characters and CLE to its first 100 before
				// binding. get(OID) uses the same limits, so a key too long for delete is also too
				// long for lookup.
				if (valeurOid.length() > 36) {
					valeurOid = valeurOid.substring(0, 36);
				}
				ps.setString(1, valeurOid);
			}
			// The single variable is reused for the second key part, which is bound to index 2 to
			// match "CLE=?".
			valeurOid = ((ParametreUtilisateurOID) bean.getOID()).getCle();
			if (valeurOid == null) {
				ps.setNull(2, Types.VARCHAR);
			} else {
				if (valeurOid.length() > 100) {
					valeurOid = valeurOid.substring(0, 100);
				}
				ps.setString(2, valeurOid);
			}
			ps.execute();
			if (!cn.getAutoCommit() && doForceCommit()) {
				cn.commit();
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while deleting IParametreUtilisateurBean", e);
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
			// The order clause is empty, so row order is up to the database. An empty table gives
			// an empty list.
			rs = ps.executeQuery("SELECT " + this.getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ParametreUtilisateur list", e);
		} finally {
			DbToolkit.clean(cn, ps, rs);
		}
		return list;
	}

	/**
	 * Restores a IParametreUtilisateurBean instance from the database using the passed in OID, returns null if no match is found.
	 * @param oid The OID of the IParametreUtilisateurBean to restore, must not be <code>null</code>.
	 * @return IParametreUtilisateurBean
	 * @throws DataAccessException If an error occurs while loading.
	 * @throws InvalidOIDImplementationException If the passed OID is not of the expected type.
	 */
	@Override
	public IParametreUtilisateurBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// The instanceof test also rejects null, which therefore raises
		// InvalidOIDImplementationException.
		if (!(oid instanceof ParametreUtilisateurOID)) {
			throw new InvalidOIDImplementationException("Error while reading ParametreUtilisateur, ParametreUtilisateurOID implementation is expected");
		}
		final ParametreUtilisateurOID soid = (ParametreUtilisateurOID) oid;
		Connection cn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			cn = getConnection();
			ps = cn.prepareStatement("SELECT " + this.getFieldList() + " FROM " + this.getTableName() + " WHERE ID_AGENT=? AND CLE=?");
			String valeurOid;
			valeurOid = soid.getIdAgent();
			// A null key part is bound as SQL NULL, matches no row, and makes this method return
			// null.
			if (valeurOid == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Same 36/100-character cuts as in delete. Both methods must be kept in step.
				if (valeurOid.length() > 36) {
					valeurOid = valeurOid.substring(0, 36);
				}
				ps.setString(1, valeurOid);
			}
			valeurOid = soid.getCle();
			if (valeurOid == null) {
				ps.setNull(2, Types.VARCHAR);
			} else {
				if (valeurOid.length() > 100) {
					valeurOid = valeurOid.substring(0, 100);
				}
				ps.setString(2, valeurOid);
			}
			rs = ps.executeQuery();
			// Only the first row is decoded. The (ID_AGENT, CLE) pair is expected to identify one
			// row.
			if (rs.next()) {
				return decode(rs);
			}
			return null;
		} catch (final SQLException e) {
			throw new DataAccessException("Error while reading ParametreUtilisateur by OID [" + soid.toString() + "]", e);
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
		// Neither forces a commit nor notifies listeners, unlike the single-row writes.
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = getConnection();
			final String deleteAllQuery = "delete from " + this.getTableName();
			ps = cn.prepareStatement(deleteAllQuery);
			ps.executeUpdate();
		} catch (final SQLException e) {
			throw new DataAccessException("Error while clearing ParametreUtilisateur", e);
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
		return new Column[] {IParametreUtilisateurBean.IdAgent, IParametreUtilisateurBean.Cle, IParametreUtilisateurBean.Valeur};
	}

	/**
	 * Method insert.
	 * @param rows
	 * @throws DataAccessException
	 */
	@Override
	public void insert(final IDataResultSet rows) throws DataAccessException {
		// Rows are checked against getColumns() only in paranoid mode before the base class
		// inserts them.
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
	protected void contentsChanged(final int type, final IParametreUtilisateurBean Bean) {
		// The event object is created only when notification is on.
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), Bean));
		}
	}
}
