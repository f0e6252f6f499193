/*
 * Maps rows of the MESSAGES table to IMessagesBean objects and back, on top of the shared SQL
 * accessor base class. Reads go through decode, which takes a new bean from the context's bean
 * factory, fills its key object and columns, and clears its modified flag; both get methods use
 * it. save chooses between insert and update from the state of the bean's key. Insert, update and
 * delete each fire a table event first, then borrow a connection, may turn off auto-commit to
 * commit on their own, and in finally restore that mode and release the statement and connection.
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
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMessagesBeanAccessor;
import com.telroren.logipol.model.oid.MessagesOID;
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

public abstract class AbstractMessagesBeanAccessor extends AbstractAccessor implements IAbstractMessagesBeanAccessor {
	//
	// beanName: Messages, tableName: MESSAGES
	//
	protected AbstractMessagesBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "MESSAGES";
	}

	protected String getTableName() {
		return "MESSAGES";
	}

	/**
	 * The column order here fixes the parameter positions in insert: ID_MESSAGE binds to 1 and
	 * EST_LU to 5, so reordering it means changing the prepare calls to match.
	 */
	protected String getFieldList() {
		return "ID_MESSAGE, ID_AGENT, ID_AGENT_FROM, MESSAGE, EST_LU";
	}

	protected String getAllFieldsList() {
		return "ID_MESSAGE, ID_AGENT, ID_AGENT_FROM, MESSAGE, EST_LU";
	}

	/**
	 * get() appends this after the table name, so with an empty clause the list comes back in
	 * whatever order the database returns.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	protected IMessagesBean decode(ResultSet rs) throws SQLException {
		// Casts whatever the context holds under IBeanFactory.class, so that registration must
		// exist before any read.
		IMessagesBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createMessagesBean();

		// OID
		MessagesOID oid;

		oid = new MessagesOID();
		oid.setIdMessage(rs.getString("ID_MESSAGE"));

		// Columns
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdAgentFrom(rs.getString("ID_AGENT_FROM"));
		bean.setMessage(rs.getString("MESSAGE"));
		// JDBC's getBoolean yields false for an SQL NULL, so a NULL EST_LU reads as false.
		bean.setEstLu(rs.getBoolean("EST_LU"));

		bean.setOID(oid);

		// Clearing the flag after filling the setters means a bean read and saved unchanged is
		// skipped by save.
		bean.resetModified();
		return bean;
	}

	/**
	 * Save bean.
	 */
	public void save(IMessagesBean data) throws DataAccessException {
		// A null key or one flagged new means the row does not exist yet; for an existing key an
		// unmodified bean returns without touching the database.
		if (data.getOID() == null || data.getOID().isNew()) {
			insert(data);
		} else {
			if (!data.isModified()) {
				return;
			}

			update(data);
		}
		data.resetModified();
	}

	/**
	 * Insert fields into database.
	 * @param data
	 * @throws DataAccessException
	 */
	protected void insert(IMessagesBean data) throws DataAccessException {
		// The event fires before the connection is taken, so listeners are notified even when the
		// statement later fails.
		contentsChanged(TableEvent.INSERT, data);

		Connection con = null;
		PreparedStatement pstmt = null;
		InputStream is = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			// Get auto commit mode and set it to false if forcing of commit was requested
			if (doForceCommit()) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			StringBuffer sb = new StringBuffer();
			String fields = getFieldList();

			sb.append("INSERT INTO ")
				.append(getTableName())
				.append(" (")
				.append(fields)
				.append(") VALUES (?,?,?,?,?)");

			pstmt = con.prepareStatement(sb.toString());

			// Initialize uid.
			MessagesOID oid = (MessagesOID) data.getOID();

			// Defines uid.
			String uid = null;
			// With no key object or no id, a generated UID is bound and, if a key object exists,
			// written into it. With no key object at all, a new MessagesOID holding the UID is
			// attached to the bean only after execute succeeds.
			if (oid == null || oid.getIdMessage() == null) {
				uid = generateUID();
				pstmt.setString(1, uid);

				if (oid != null) {
					oid.setIdMessage(uid);
				}
			} else {
				prepareString(pstmt, 1, IMessagesBean.IdMessage, oid.getIdMessage());
			}

			prepareString(pstmt, 2, IMessagesBean.IdAgent, data.getIdAgent());
			prepareString(pstmt, 3, IMessagesBean.IdAgentFrom, data.getIdAgentFrom());
			prepareString(pstmt, 4, IMessagesBean.Message, data.getMessage());
			prepareBoolean(pstmt, 5, IMessagesBean.EstLu, data.getEstLu());

			pstmt.execute();

			// If autoCommit retrieved from connection is false, user has to commit at some point.
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

			// Assigns generated uid to bean.
			if (oid == null) {
				oid = new MessagesOID();
				oid.setIdMessage(uid);
				data.setOID(oid);
			} else {
				// Clearing the new flag sends the bean's next save to update instead of inserting
				// it again.
				oid.setNew(false);
			}

			data.resetModified();
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while saving IMessagesBean", sqle);
		} finally {
			// Reset auto commit to previous value if it was changed.
			if (autocommit != null) {
				try {
					con.setAutoCommit(autocommit);
				} catch (SQLException sqle2) {
					sqle2.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (Throwable ioe2) {
					ioe2.printStackTrace();
				}
			}

			// Runs whether the insert succeeded or threw, after auto-commit has been put back.
			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * Update fields in database.
	 * @param data
	 * @throws DataAccessException
	 */
	protected void update(IMessagesBean data) throws DataAccessException {
		// An unchanged bean returns here, before any event fires or connection is taken.
		if (!data.isModified()) {
			return;
		}

		contentsChanged(TableEvent.UPDATE, data);

		Connection con = null;
		PreparedStatement pstmt = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			// Get auto commit mode and set it to false if forcing of commit was requested
			if (doForceCommit()) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			StringBuffer sb = new StringBuffer();
			String prefix = sb.append("UPDATE ").append(getTableName()).append(" SET ").toString();

			sb = new StringBuffer();
			sb.append(prefix);

			// The key binds last, at position 5, after the four updated columns at 1 to 4.
			sb.append("ID_AGENT=?, ID_AGENT_FROM=?, MESSAGE=?, EST_LU=?" + " WHERE ID_MESSAGE=?");
			pstmt = con.prepareStatement(sb.toString());

			prepareString(pstmt, 1, IMessagesBean.IdAgent, data.getIdAgent());
			prepareString(pstmt, 2, IMessagesBean.IdAgentFrom, data.getIdAgentFrom());
			prepareString(pstmt, 3, IMessagesBean.Message, data.getMessage());
			prepareBoolean(pstmt, 4, IMessagesBean.EstLu, data.getEstLu());

			// Key of the record to update.
			prepareString(pstmt, 5, IMessagesBean.IdMessage, ((MessagesOID) data.getOID()).getIdMessage());
			pstmt.execute();

			// If autoCommit retrieved from connection is false, user has to commit at some point.
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

			data.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IMessagesBean", e);
		} finally {
			if (autocommit != null) {
				try {
					con.setAutoCommit(autocommit);
				} catch (SQLException sqle2) {
					sqle2.printStackTrace();
				}
			}

			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * Delete IMessagesBean
	 */
	public void delete(IMessagesBean bean) throws DataAccessException {
		// A bean with a key object but a null id passes this check; that id binds as NULL, and
		// ID_MESSAGE=NULL matches no row in SQL, so nothing is deleted.
		if (bean.getOID() == null) {
			throw new DataAccessException("IMessagesBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection con = null;
		PreparedStatement pstmt = null;
		Boolean autocommit = null;

		try {
			con = getConnection();

			// Get auto commit mode and set it to false if forcing of commit was requested
			if (doForceCommit()) {
				autocommit = con.getAutoCommit();
				con.setAutoCommit(false);
			}

			StringBuffer sb = new StringBuffer();
			sb.append("DELETE FROM ").append(getTableName()).append(" WHERE ID_MESSAGE=?");

			pstmt = con.prepareStatement(sb.toString());
			String idMessageValue = ((MessagesOID) bean.getOID()).getIdMessage();
			if (idMessageValue == null) {
				pstmt.setNull(1, Types.VARCHAR);
			} else {
				// Ids are cut to 36 characters, so a 40-character id deletes the row whose key
				// equals its first 36 characters.
				if (idMessageValue.length() > 36) {
					idMessageValue = idMessageValue.substring(0, 36);
				}
				pstmt.setString(1, idMessageValue);
			}

			pstmt.execute();

			// If autoCommit retrieved from connection is false, user has to commit at some point.
			if (!con.getAutoCommit() && doForceCommit()) {
				con.commit();
			}

		} catch (SQLException sqle) {
			throw new DataAccessException("Error while deleting IMessagesBean", sqle);
		} finally {
			if (autocommit != null) {

				try {
					con.setAutoCommit(autocommit);
				} catch (SQLException sqle2) {
					sqle2.printStackTrace();
				}
			}
			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * Returns every row decoded into beans, or an empty list when the table is empty.
	 */
	public List get() throws DataAccessException {

		List items = new ArrayList();
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			stmt = con.createStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList()).append(" FROM ");
			sql.append(getTableName()).append(" ").append(getDefaultOrderByClause());
			rs = stmt.executeQuery(sql.toString());

			while (rs.next()) {
				IMessagesBean item = decode(rs);
				items.add(item);
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while reading Messages list", sqle);
		} finally {
			DbToolkit.clean(con, stmt, rs);
		}
		return items;
	}

	public IMessagesBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {

		// A null oid also fails instanceof, so it raises InvalidOIDImplementationException rather
		// than a null dereference.
		if (!(oid instanceof MessagesOID)) {
			throw new InvalidOIDImplementationException("Error while reading Messages, MessagesOID implementation is expected");
		}

		IMessagesBean bean = null;

		MessagesOID o = (MessagesOID) oid;

		String idMessage = o.getIdMessage();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT ").append(getFieldList()).append(" FROM ");
			sb.append(getTableName()).append(" WHERE ID_MESSAGE=?");

			pstmt = con.prepareStatement(sb.toString());
			// The same NULL binding and 36-character cut as in delete, so a null id finds no row
			// and a longer id matches its prefix.
			if (idMessage == null) {
				pstmt.setNull(1, Types.VARCHAR);
			} else {
				if (idMessage.length() > 36) {
					idMessage = idMessage.substring(0, 36);
				}
				pstmt.setString(1, idMessage);
			}

			rs = pstmt.executeQuery();
			// Only the first matching row is decoded; when none match, null is returned.
			if (rs.next()) {
				bean = decode(rs);
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while reading Messages by OID [" + o.toString() + "]", sqle);
		} finally {
			DbToolkit.clean(con, pstmt, rs);
		}

		return bean;
	}

	/**
	 * Delete all data.
	 * @throws DataAccessException
	 */
	public void deleteAll() throws DataAccessException {
		// Unlike delete, this fires no table event and does no forced commit, so whether the
		// removal persists depends on the connection's own commit mode.
		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			con = getConnection();
			pstmt = con.prepareStatement("delete from " + getTableName());
			pstmt.executeUpdate();
		} catch (SQLException sqle) {

			throw new DataAccessException("Error while clearing Messages", sqle);
		} finally {
			DbToolkit.clean(con, pstmt);
		}
	}

	/**
	 * The order matches getFieldList, and these are the columns the paranoid checks below require.
	 */
	public Column[] getColumns() {
		return new Column[] { IMessagesBean.IdMessage,
				IMessagesBean.IdAgent,
				IMessagesBean.IdAgentFrom,
				IMessagesBean.Message,
				IMessagesBean.EstLu
		};
	}

	/**
	 * {@inheritDoc}
	 */
	public void insert(IDataResultSet dataResultSet) throws DataAccessException {
		// The column check runs only in paranoid mode; otherwise the result set goes straight to
		// the base class.
		if (isParanoid()) {
			// Checks if dataResultSet contains expected columns.
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}

		super.insert(dataResultSet);
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateOrInsert(IDataResultSet dataResultSet, boolean readPrimaryKeys) throws DataAccessException {
		if (isParanoid()) {
			// Checks if dataResultSet contains expected columns.
			QueryUtil.assertColumns(dataResultSet, getColumns());
		}

		super.updateOrInsert(dataResultSet, readPrimaryKeys);
	}

	/**
	 * No event object is built unless notifying is on; mode is one of the TableEvent constants
	 * passed by insert, update or delete.
	 */
	protected void contentsChanged(int mode, IMessagesBean object) {
		if (isNotifying()) {
			// Creates new table event in order notify listeners.
			TableEvent event = new TableEvent(mode, getTableName(), object);

			// Fires event.
			contentsChanged(event);
		}
	}
}
