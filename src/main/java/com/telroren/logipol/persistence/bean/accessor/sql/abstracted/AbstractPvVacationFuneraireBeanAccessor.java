/*
 * Maps rows of the PV_VACATION_FUNERAIRE table to IPvVacationFuneraireBean objects and back over
 * JDBC. Every read goes through decode, which gets a bean from the bean factory held in the
 * context, fills it from the row, attaches an OID built from ID_PV and clears its modified state.
 * save chooses between insert and update from the OID; insert, update and delete report a
 * TableEvent through contentsChanged before opening a connection. When doForceCommit is true,
 * those three methods turn auto-commit off, commit after executing and restore the earlier setting
 * in finally. Result-set inserts are left to the superclass, with an optional column check first.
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
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvVacationFuneraireBeanAccessor;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;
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

public abstract class AbstractPvVacationFuneraireBeanAccessor extends
        AbstractAccessor implements
        IAbstractPvVacationFuneraireBeanAccessor {

	protected AbstractPvVacationFuneraireBeanAccessor(
			IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "PV_VACATION_FUNERAIRE";
	}

	protected String getTableName() {
		return "PV_VACATION_FUNERAIRE";
	}

	/**
	 * The column order here fixes bind positions 1 to 4 in insert, so adding a column also means
	 * adding a placeholder to its VALUES clause.
	 */
	protected String getFieldList() {
		return "ID_PV, ID_IDENTITE, ID_DEMANDEUR, DATE_AUTORISATION";
	}

	protected String getAllFieldsList() {
		return "ID_PV, ID_IDENTITE, ID_DEMANDEUR, DATE_AUTORISATION";
	}

	/**
	 * Empty, so get() issues its SELECT with no ORDER BY and row order is whatever the database
	 * returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	// Lazily resolved bean factory class used to look up the factory in the context
	static Class beanFactoryClass;

	protected IPvVacationFuneraireBean decode(ResultSet rs) throws SQLException {

		// The factory class is resolved once through classForName and cached in the static field;
		// two threads racing on the first call only repeat the lookup.
		IBeanFactory factory = (IBeanFactory) m_context
				.get((beanFactoryClass != null) ? beanFactoryClass
						: (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")));

		IPvVacationFuneraireBean bean = factory.createPvVacationFuneraireBean();

		// The key column goes into a fresh OID rather than through a bean setter.
		PvVacationFuneraireOID oid = new PvVacationFuneraireOID();

		oid.setIdPv(rs
				.getString("ID_PV"));

		bean.setIdIdentite(rs.getString("ID_IDENTITE"));

		bean.setIdDemandeur(rs.getString("ID_DEMANDEUR"));

		bean.setDateAutorisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_AUTORISATION")));

		bean.setOID(oid);

		// Cleared after filling, so the setter calls above do not leave a freshly read bean marked
		// as changed.
		bean.resetModified();

		return bean;

	}

	public void save(IPvVacationFuneraireBean bean) throws DataAccessException {
		// A null or new OID leads to insert; an existing OID leads to update only when modified.
		// An unchanged bean with a stored OID returns at once without resetting anything.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else if (bean.isModified()) {
			update(bean);
		} else {
			return;
		}
		bean.resetModified();
	}

	protected void insert(IPvVacationFuneraireBean bean)
			throws DataAccessException {
		// Raised before any SQL runs, so listeners are told even when the insert then fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection conn = null;
		PreparedStatement ps = null;
		InputStream in = null;
		Boolean autoCommit = null;

		try {
			conn = getConnection();
			// autoCommit stays null unless forcing is on, which tells finally whether there is a
			// setting to restore.
			if (doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			String fieldList = getFieldList();

			ps = conn.prepareStatement("INSERT INTO " + getTableName() + " ("
					+ fieldList + ") VALUES (?,?,?,?)");

			PvVacationFuneraireOID oid = (PvVacationFuneraireOID) bean.getOID();
			// The key is bound from the bean's IdPv, not from the OID read just above.
			prepareString(ps, 1, IPvVacationFuneraireBean.IdPv, bean
					.getIdPv());
			prepareString(ps, 2, IPvVacationFuneraireBean.IdIdentite, bean
					.getIdIdentite());
			prepareString(ps, 3, IPvVacationFuneraireBean.IdDemandeur, bean
					.getIdDemandeur());
			prepareDate(ps, 4, IPvVacationFuneraireBean.DateAutorisation, bean
					.getDateAutorisation());

			ps.execute();

			// Commits only when this method is forcing commits; a connection that was already
			// non-auto-commit without forcing is left uncommitted here.
			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			// After a successful insert, a bean with no OID gets one built from its IdPv, and an
			// existing OID is marked not new, so the next save takes the update path.
			if (oid == null) {
				PvVacationFuneraireOID newOID = new PvVacationFuneraireOID();
				newOID.setIdPv(bean.getIdPv());
				bean.setOID(newOID);
			} else {
				oid.setNew(false);
			}

			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPvVacationFuneraireBean", e);
		} finally {
			if (autoCommit != null) {
				try {
					conn.setAutoCommit(autoCommit);
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}

	protected void update(IPvVacationFuneraireBean bean)
			throws DataAccessException {
		// Repeats save's check so a direct call on an unchanged bean raises no event and touches
		// no table.
		if (!bean.isModified()) return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection conn = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;

		try {
			conn = getConnection();
			if (doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer sbQuery = new StringBuffer();

			sbQuery.append("UPDATE ").append(getTableName()).append(" SET ");

			sbQuery
					.append("ID_IDENTITE=?, ID_DEMANDEUR=?, DATE_AUTORISATION=?");

			// The row is located by the OID's key, so update never changes ID_PV itself.
			sbQuery.append(" WHERE ID_PV=?");

			ps = conn.prepareStatement(sbQuery.toString());

			prepareString(ps, 1, IPvVacationFuneraireBean.IdIdentite, bean
					.getIdIdentite());
			prepareString(ps, 2, IPvVacationFuneraireBean.IdDemandeur, bean
					.getIdDemandeur());
			prepareDate(ps, 3, IPvVacationFuneraireBean.DateAutorisation, bean
					.getDateAutorisation());

			// The cast expects a PvVacationFuneraireOID; a null OID throws NullPointerException
			// here, which the SQLException handler does not catch.
			prepareString(ps, 4, IPvVacationFuneraireBean.IdPv, ((PvVacationFuneraireOID) bean
					.getOID()).getIdPv());

			ps.execute();

			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}

			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IPvVacationFuneraireBean", e);
		} finally {
			if (autoCommit != null) {
				try {
					conn.setAutoCommit(autoCommit);
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}

	public void delete(IPvVacationFuneraireBean bean)
			throws DataAccessException {
		// Checked before the event, so a rejected delete notifies no listener.
		if (bean.getOID() == null) {
			throw new DataAccessException(
					"IPvVacationFuneraireBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection conn = null;
		PreparedStatement ps = null;
		Boolean autoCommit = null;

		try {
			conn = getConnection();
			if (doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer sbQuery = new StringBuffer();

			sbQuery.append("DELETE FROM ").append(getTableName());

			sbQuery.append(" WHERE ID_PV=?");

			ps = conn.prepareStatement(sbQuery.toString());

			String field = ((PvVacationFuneraireOID) bean.getOID()).getIdPv();

			if (field == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				// Keys are cut to 36 characters, so a 40-character key binds only its first 36. A
				// null key binds SQL NULL, which with = matches no row.
				if (field.length() > 36) field = field.substring(0, 36);
				ps.setString(1, field);
			}

			ps.execute();

			if (!conn.getAutoCommit() && doForceCommit()) {
				conn.commit();
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IPvVacationFuneraireBean", e);
		} finally {
			if (autoCommit != null) {
				try {
					conn.setAutoCommit(autoCommit);
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Builds one bean per row through decode and returns an empty list for an empty table.
	 */
	public List get() throws DataAccessException {
		List beans = new ArrayList();

		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		
		try {
			conn = getConnection();
			st = conn.createStatement();

			rs = st.executeQuery("SELECT " + getFieldList() + " FROM "
					+ getTableName() + " " + getDefaultOrderByClause());

			while (rs.next())
				beans.add(decode(rs));
		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while reading PvVacationFuneraire list", e);
		} finally {
			DbToolkit.clean(conn, st, rs);
		}

		return beans;
	}

	public IPvVacationFuneraireBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {

		// instanceof is false for null, so a null OID is rejected here as well.
		if (!(oid instanceof PvVacationFuneraireOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading PvVacationFuneraire, PvVacationFuneraireOID implementation is expected");
		}

		PvVacationFuneraireOID id = (PvVacationFuneraireOID) oid;

		Connection conn = null;
		PreparedStatement ps = null;		
		ResultSet rs = null;

		try {
			conn = getConnection();
			ps = conn.prepareStatement("SELECT " + getFieldList() + " FROM "
					+ getTableName() + " WHERE ID_PV=?");

			String field = id.getIdPv();

			if (field == null) {
				ps.setNull(1, Types.VARCHAR);
			} else {
				if (field.length() > 36) field = field.substring(0, 36);
				ps.setString(1, field);
			}
			rs = ps.executeQuery();
			// Only the first matching row is decoded; no row gives null rather than an exception.
			if (rs.next())
				return decode(rs);
			else
				return null;
		} catch (SQLException e) {
			throw new DataAccessException(
					"Error while reading PvVacationFuneraire by OID ["
							+ id.toString() + "]", e);
		} finally {
			DbToolkit.clean(conn, ps, rs);
		}
	}

	/**
	 * Removes every row without raising a TableEvent and without the forced-commit handling used
	 * by delete.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			ps = conn.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing PvVacationFuneraire", e);
		} finally {
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Listed in the same order as getFieldList, and used as the expected columns for the paranoid
	 * checks below.
	 */
	public Column[] getColumns() {
		return new Column[] {
				IPvVacationFuneraireBean.IdPv,
				IPvVacationFuneraireBean.IdIdentite,
				IPvVacationFuneraireBean.IdDemandeur,
				IPvVacationFuneraireBean.DateAutorisation };
	}

	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode the result set's columns are checked against getColumns before the
		// superclass inserts anything.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean doInsert)
			throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, doInsert);
	}

	/**
	 * Returns before building an event when notification is off.
	 */
	protected void contentsChanged(int type, IPvVacationFuneraireBean bean) {
		if (!isNotifying())
			return;
		contentsChanged(new TableEvent(type, getTableName(), bean));
	}
	
	/**
	 * Wraps ClassNotFoundException in a NoClassDefFoundError that keeps it as the cause, so
	 * callers need not declare a checked exception.
	 */
	static Class classForName(String clname) {
		try {
			return Class.forName(clname);
		} catch (ClassNotFoundException cnfe) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
		}
	}
}
