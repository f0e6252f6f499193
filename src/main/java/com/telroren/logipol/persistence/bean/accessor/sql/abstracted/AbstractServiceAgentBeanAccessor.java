/*
 * Maps rows of the SERVICE_AGENT table, whose two columns ID_SERVICE and ID_AGENT together form
 * the key, to and from IServiceAgentBean objects through JDBC. save chooses between insert and
 * update from the bean's OID and modified flag. decode turns a result row into a bean for both the
 * full list and the key lookup, and delete and get bind the two key parts by the same rules. Each
 * write of a single bean first raises a TableEvent through contentsChanged. When doForceCommit is
 * on, that write runs with autocommit switched off, commits by itself and restores the
 * connection's former setting in its finally block. Bulk IDataResultSet writes go to
 * AbstractAccessor after an optional column check.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceAgentBeanAccessor;
import com.telroren.logipol.model.oid.ServiceAgentOID;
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
import java.util.List;

public abstract class AbstractServiceAgentBeanAccessor extends AbstractAccessor implements IAbstractServiceAgentBeanAccessor {
	protected AbstractServiceAgentBeanAccessor(com.telroren.logipol.core.context.IContext context) {
		super(context);
	}

	/**
	 * Returns the same text as getTableName, but from its own method, so an overriding class can
	 * change one without the other.
	 */
	public String getBeanId() {
		return "SERVICE_AGENT";
	}

	/**
	 Returns the name of the table wich this accessor is primarily responsible 
	 */
	protected String getTableName() {
		return "SERVICE_AGENT";
	}

	/**
	 * insert splices this list into its statement text, so the order here must match its two
	 * placeholders and parameter indices: 1 = ID_SERVICE, 2 = ID_AGENT.
	 */
	protected String getFieldList() {
		return "ID_SERVICE, ID_AGENT";
	}

	protected String getAllFieldsList() {
		return "ID_SERVICE, ID_AGENT";
	}

	/**
	 * Empty, so get() sends its SELECT without an ORDER BY and rows arrive in whatever order the
	 * database returns them.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/**
	 * Delegates to decode so beans built through this hook match those returned by get.
	 */
	protected IBean createBean(ResultSet webRs) throws SQLException {
		return decode(webRs);
	}

	/**
	 Instanciates a IServiceAgentBean from the corresponding raw data ResultSet 
	 */
	protected IServiceAgentBean decode(ResultSet crs) throws SQLException {
		// The bean instance comes from the IBeanFactory held in the context, so the concrete bean
		// class is chosen there, not here.
		IServiceAgentBean bean = ((IBeanFactory) m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createServiceAgentBean();
		ServiceAgentOID oid = new ServiceAgentOID();
		oid.setIdService(crs.getString("ID_SERVICE"));
		oid.setIdAgent(crs.getString("ID_AGENT"));
		bean.setOID(oid);
		// Clears the modified state so a freshly read bean is not seen by save as having pending
		// changes.
		bean.resetModified();
		return bean;
	}

	/**
	 Persists this bean to the database.
	 If bean.getOID()==null or bean.getOID().isNew(), will perform insert 
	 else will perform update
	 */
	public void save(IServiceAgentBean bean) throws DataAccessException {
		// A null or new OID means the row is not yet stored. Otherwise only a modified bean goes
		// to update, which for this table has no column to change. An unmodified stored bean
		// returns early and keeps its state.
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
	protected void insert(IServiceAgentBean bean) throws DataAccessException {
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even if the statement then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection con = null;
		PreparedStatement stmt = null;
		InputStream ins = null;
		Boolean autoCommit = null;
		try {
			con = getConnection();
			// Remembers the caller's autocommit setting so the finally block can put it back after
			// this method has committed by itself.
			if (doForceCommit()) {
				autoCommit = Boolean.valueOf(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			stmt = con.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?)");
			ServiceAgentOID oid = (ServiceAgentOID) bean.getOID();
			// Values come from the bean's getters, not from its OID, so the row is stored under
			// the bean's own ids even when an existing OID holds different ones.
			prepareString(stmt, 1, IServiceAgentBean.IdService, bean.getIdService());
			prepareString(stmt, 2, IServiceAgentBean.IdAgent, bean.getIdAgent());
			stmt.execute();
			// Commits only when this method turned autocommit off; with autocommit on, the driver
			// has already committed the statement.
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();
			// A bean saved without an OID gets one built from the two values just written. A bean
			// that already has an OID keeps it and only loses its new mark, so a later save no
			// longer inserts.
			if (oid == null) {
				ServiceAgentOID serviceAgentOID = new ServiceAgentOID();
				serviceAgentOID.setIdService(bean.getIdService());
				serviceAgentOID.setIdAgent(bean.getIdAgent());
				bean.setOID(serviceAgentOID);
			} else
				oid.setNew(false);
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IServiceAgentBean", e);
		} finally {
			// autoCommit is non-null only when doForceCommit was true, so the setting is restored
			// only when this method changed it. A failed restore is printed and does not replace
			// the exception already in flight.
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
	 Update Method; every column belongs to the key, so there is nothing to update
	 */
	protected void update(IServiceAgentBean bean) throws DataAccessException {
	}

	/**
	 Deletes the bean to the database.
	 The bean parameter must have a valid oid (bean.getOID()!=null)
	 */
	public void delete(IServiceAgentBean bean) throws DataAccessException {
		// A bean without an OID is rejected before any event is raised or any connection is
		// opened.
		if (bean.getOID() == null)
			throw new DataAccessException("IServiceAgentBean must have an OID to be deleted");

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
			stmt = con.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_SERVICE=? AND ID_AGENT=?");

			// Each key part is bound as SQL NULL when absent and otherwise cut to its first 36
			// characters, so a 40-character id is matched on characters 0 to 35 only.
			if (((ServiceAgentOID) bean.getOID()).getIdService() == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else
				stmt.setString(1, ((ServiceAgentOID) bean.getOID()).getIdService().length() > 36 ? ((ServiceAgentOID) bean.getOID()).getIdService().substring(0, 36) : ((ServiceAgentOID) bean.getOID()).getIdService());

			if (((ServiceAgentOID) bean.getOID()).getIdAgent() == null)
				stmt.setNull(2, java.sql.Types.VARCHAR);
			else
				stmt.setString(2, ((ServiceAgentOID) bean.getOID()).getIdAgent().length() > 36 ? ((ServiceAgentOID) bean.getOID()).getIdAgent().substring(0, 36) : ((ServiceAgentOID) bean.getOID()).getIdAgent());

			stmt.execute();
			if (!con.getAutoCommit() && doForceCommit())
				con.commit();

		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IServiceAgentBean", e);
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
	 * Uses a plain Statement because the query takes no parameters. An empty table gives an empty
	 * list, and any SQL error aborts the whole read rather than returning part of it.
	 */
	public List get() throws DataAccessException {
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
			throw new DataAccessException("Error while reading ServiceAgent list", e);
		} finally {
			DbToolkit.clean(con, stmt, crs);
		}
		return al;
	}

	/**
	 Gets a IServiceAgentBean from the database, using a previously created
	 ServiceAgentOID instance.
	 */
	public IServiceAgentBean get(com.telroren.logipol.model.OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// A null oid also fails this check, because instanceof is false for null.
		if (!(oid instanceof ServiceAgentOID))
			throw new InvalidOIDImplementationException("Error while reading ServiceAgent, ServiceAgentOID implementation is expected");
		ServiceAgentOID serviceAgentOID = (ServiceAgentOID) oid;
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet crs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("SELECT " +
					getFieldList() + " FROM " + getTableName() + " WHERE ID_SERVICE=? AND ID_AGENT=?");

			// Binds the key parts by the same null and 36-character rules as delete, so a key
			// longer than 36 characters is looked up by its prefix.
			if (serviceAgentOID.getIdService() == null)
				stmt.setNull(1, java.sql.Types.VARCHAR);
			else
				stmt.setString(1, serviceAgentOID.getIdService().length() > 36 ? serviceAgentOID.getIdService().substring(0, 36) : serviceAgentOID.getIdService());
			if (serviceAgentOID.getIdAgent() == null)
				stmt.setNull(2, java.sql.Types.VARCHAR);
			else
				stmt.setString(2, serviceAgentOID.getIdAgent().length() > 36 ? serviceAgentOID.getIdAgent().substring(0, 36) : serviceAgentOID.getIdAgent());
			crs = stmt.executeQuery();
			// Only the first matching row is decoded; no row gives null rather than an exception.
			if (crs.next())
				return decode(crs);
			return null;
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ServiceAgent by OID [" + serviceAgentOID.toString() + "]", e);
		} finally {
			DbToolkit.clean(con, stmt, crs);
		}
	}

	/**
	 * Unlike delete, this raises no TableEvent and skips the force-commit handling, so whether the
	 * delete is committed depends on the connection's own autocommit setting.
	 */
	public void deleteAll() throws DataAccessException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing ServiceAgent", e);
		} finally {
			DbToolkit.clean(con, stmt);
		}
	}

	/**
	 * Order matches getFieldList. In paranoid mode, insert(IDataResultSet) and updateOrInsert
	 * check incoming data against this array.
	 */
	public Column[] getColumns() {
		return new Column[]{IServiceAgentBean.IdService, IServiceAgentBean.IdAgent};
	}

	public void insert(IDataResultSet set) throws DataAccessException {
		// The column check runs only in paranoid mode; otherwise the set goes to the superclass
		// unchecked.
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
	protected void contentsChanged(int action, IServiceAgentBean bean) {
		if (isNotifying())
			contentsChanged(new TableEvent(action, getTableName(), bean));
	}
}
