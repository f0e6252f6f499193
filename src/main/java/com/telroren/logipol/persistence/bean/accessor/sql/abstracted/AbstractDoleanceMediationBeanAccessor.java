package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDoleanceMediationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceMediationBeanAccessor;
import com.telroren.logipol.model.oid.DoleanceMediationOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDoleanceMediationBeanAccessor extends
		AbstractAccessor implements IAbstractDoleanceMediationBeanAccessor {
	
	/**
	 * Constructor method
	 * 
	 * @param context Current context of the application 
	 */
	protected AbstractDoleanceMediationBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * Return technical bean keyword used to identify the bean outside
	 * 
	 * @return Technical bean keyword
	 */
	public String getBeanId() {
		return "DOLEANCE_MEDIATION";
	}

	/**
	 * Return database technical name of table used to persist the bean
	 * 
	 * @return SQL table name
	 */
	protected String getTableName() {
		return "DOLEANCE_MEDIATION";
	}

	/**
	 * Return list of fields used to persist the bean without table prefix 
	 * in correct order (see prepared statement index to fill it) and without 
	 * any ORDER clause
	 * 
	 * @return SQL field list for a SELECT request
	 */
	protected String getFieldList() {
		// The order of these columns fixes the parameter indexes 1 to 6 used in insert.
		return "ID_MEDIATION_DOLEANCE, ID_MEDIATEUR, ID_LIEU_MEDIATION, ID_DOLEANCE, DATE_MEDIATION, COMPTE_RENDU";
	}

	/**
	 * Return list of fields used to persist the bean without table prefix 
	 * and without any ORDER clause
	 * 
	 * @return SQL field list
	 */
	protected String getAllFieldsList() {
		return "ID_MEDIATION_DOLEANCE, ID_MEDIATEUR, ID_LIEU_MEDIATION, ID_DOLEANCE, DATE_MEDIATION, COMPTE_RENDU";
	}

	/**
	 * Return ORDER BY clause to use if no custom request is provided
	 * 
	 * @return ORDER BY clause
	 */
	protected String getDefaultOrderByClause() {
		// An empty clause leaves the order of get() up to the database; the query then ends in a
		// trailing space.
		return "";
	}

	/**
	 * Creates a bean according to the current resultset cursor
	 * 
	 * @return Newly created bean
	 * @throws SQLException Occurs when an error was happend while reading data 
	 */
	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * Translate the current resultset cursor to a DoleanceMediation bean
	 * 
	 * @param rs Current resultset providing beans content
	 * @return A DoleanceMediation bean
	 * @throws SQLException Occurs when an error was happen while reading data
	 */
	protected IDoleanceMediationBean decode(ResultSet rs) throws SQLException {

		// The factory class is resolved lazily and cached in a static field. Two threads may both
		// load it, which is harmless because they get the same class.
		IDoleanceMediationBean dbean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory")) : iBeanFactoryClass))
				.createDoleanceMediationBean();

		// The OID built here is never marked new, so saving a read bean always takes the update
		// path.
		DoleanceMediationOID oid = new DoleanceMediationOID();
		oid.setIdMediationDoleance(rs.getString("ID_MEDIATION_DOLEANCE"));
		dbean.setIdMediateur(rs.getString("ID_MEDIATEUR"));
		dbean.setIdLieuMediation(rs.getString("ID_LIEU_MEDIATION"));
		dbean.setIdDoleance(rs.getString("ID_DOLEANCE"));
		dbean.setDateMediation(DbToolkit.getTimestampAsDate(rs
				.getTimestamp("DATE_MEDIATION")));
		dbean.setCompteRendu(rs.getString("COMPTE_RENDU"));
		dbean.setOID(oid);
		// This clears the flags set by the setters above, so a freshly read bean counts as
		// unmodified and save() skips it.
		dbean.resetModified();
		return dbean;
	}

	/**
	 * Persist a DoleanceMediation.
	 * 
	 * @param bean DoleanceMediation bean to persist
	 * @throws DataAccessException Occurs when an error was happen while persisting bean
	 */
	public void save(IDoleanceMediationBean bean) throws DataAccessException {
			//Is it an insert or an update
		if(bean.getOID() == null || bean.getOID().isNew()) 
			insert(bean);
		else 
			if(bean.isModified()) update(bean); else return;
		bean.resetModified();
	}

	/**
	 * Insert a DoleanceMediation bean using current connection.
	 * 
	 * @param bean DoleanceMediation bean to persist
	 * @throws DataAccessException Occurs when an error was happen while persisting bean
	 */
	protected void insert(IDoleanceMediationBean bean) throws DataAccessException {
		contentsChanged(TableEvent.INSERT, bean);
		//Create connection
		java.sql.Connection conn = null;
		PreparedStatement ps = null;
		// Nothing is ever assigned to this, so its close in the finally block never runs.
		InputStream is = null;
		// This stays null unless commits are forced. The finally block restores auto-commit only
		// when it is set, so the caller's connection keeps its original mode whether or not the
		// insert fails.
		Boolean commitMode = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				commitMode = Boolean.valueOf(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}
			String fields = getFieldList();
			String sql = "INSERT INTO " + getTableName()
					+ " (" + fields + ") VALUES (?,?,?,?,?,?)";
			ps = conn.prepareStatement(sql);
			DoleanceMediationOID oid = (DoleanceMediationOID)bean.getOID();
			String idMediationDoleance = null;
			// A key is generated when there is no OID or the OID holds no id. When an OID exists,
			// the generated id is written back into it; with no OID, a new one is built after the
			// execute.
			if (oid == null || oid.getIdMediationDoleance() == null) {
				idMediationDoleance = generateUID();
				// Generated ids skip prepareString and are bound directly with setString.
				ps.setString(1, idMediationDoleance);
				if(oid != null)
					oid.setIdMediationDoleance(idMediationDoleance);
			} else {
				prepareString(ps, 1, IDoleanceMediationBean.IdMediationDoleance, oid.getIdMediationDoleance());
			}
			prepareString(ps, 2, IDoleanceMediationBean.IdMediateur, bean.getIdMediateur());
			prepareString(ps, 3, IDoleanceMediationBean.IdLieuMediation, bean.getIdLieuMediation());
			prepareString(ps, 4, IDoleanceMediationBean.IdDoleance, bean.getIdDoleance());
			prepareDate(ps, 5, IDoleanceMediationBean.DateMediation, bean.getDateMediation());
			prepareString(ps, 6, IDoleanceMediationBean.CompteRendu, bean.getCompteRendu());
			ps.execute();
			// This commits only when commits are forced and the connection is not in auto-commit.
			// If the execute throws, there is no commit, and auto-commit is simply restored in the
			// finally block.
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
			// This runs only after a successful execute and commit, so a failed insert never gets
			// an OID or loses its new flag. The bean then looks new again, and a later save
			// retries the insert.
			if(oid == null) {
				oid = new DoleanceMediationOID();
				oid.setIdMediationDoleance(idMediationDoleance);
				bean.setOID(oid);
			} else {
				// Clearing the new flag is what makes the next save take the update path instead
				// of inserting the same key twice.
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving "
							+ "IDoleanceMediationBean",
							e);
		} finally {
			if(commitMode != null)
				try {
					conn.setAutoCommit(commitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			if(is != null)
				try {
					is.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Update a DoleanceMediation bean using current connection. If DoleanceMediation bean 
	 * is not modified, this one will be skipped.
	 * 
	 * @param bean DoleanceMediation bean to update
	 * @throws DataAccessException Occurs when an error was happen while updating bean
	 */
	protected void update(IDoleanceMediationBean bean) throws DataAccessException {
		// This repeats the check in save, so a direct call on an unmodified bean skips both the
		// event and the SQL.
		if(!bean.isModified())
			return;
		// Listeners are notified before the SQL runs, so they hear of the change even when the
		// statement then fails. The same order applies in insert and delete.
		contentsChanged(TableEvent.UPDATE, bean);
		
		//Record data
			//Create connection
		java.sql.Connection conn = null;
		PreparedStatement ps = null;
		Boolean commitMode = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				commitMode = Boolean.valueOf(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}
			String prefix = "UPDATE " + getTableName() + " SET ";
			String fields = "ID_MEDIATEUR=?, ID_LIEU_MEDIATION=?, ID_DOLEANCE=?, DATE_MEDIATION=?, COMPTE_RENDU=?";
			String suffix = " WHERE ID_MEDIATION_DOLEANCE=?";
			String sql = prefix + fields + suffix;
			ps = conn.prepareStatement(sql);
			// The parameter indexes follow the SET list in this method, not getFieldList(). The
			// key comes last, at index 6, for the WHERE clause.
			prepareString(ps, 1, IDoleanceMediationBean.IdMediateur, bean.getIdMediateur());
			prepareString(ps, 2, IDoleanceMediationBean.IdLieuMediation, bean.getIdLieuMediation());
			prepareString(ps, 3, IDoleanceMediationBean.IdDoleance, bean.getIdDoleance());
			prepareDate(ps, 4, IDoleanceMediationBean.DateMediation, bean.getDateMediation());
			prepareString(ps, 5, IDoleanceMediationBean.CompteRendu, bean.getCompteRendu());
			// The cast fails with a ClassCastException if the OID is some other implementation,
			// and this is not wrapped in DataAccessException.
			prepareString(ps, 6, IDoleanceMediationBean.IdMediationDoleance, ((DoleanceMediationOID) bean.getOID()).getIdMediationDoleance());
	
			ps.execute();
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
			bean.resetModified();
		} catch (SQLException e) {
			throw new DataAccessException("Error while saving "
							+ "IDoleanceMediationBean",
							e);
		} finally {
			if(commitMode != null)
				try {
					conn.setAutoCommit(commitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Delete DoleanceMediation bean using current connection. DoleanceMediation bean 
	 * must have a valid OID.
	 * 
	 * @param bean Bean to delete
	 * @throws DataAccessException Occurs when an error was happen while deleting bean
	 */
	public void delete(IDoleanceMediationBean bean) throws DataAccessException {
		// Only a null OID is refused here. An OID whose id is null still reaches the database and
		// binds SQL NULL, which matches no row.
		if(bean.getOID() == null) throw new DataAccessException("IDoleanceMediationBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		
		// Record data
			// Create connection
		java.sql.Connection conn = null;
		PreparedStatement ps = null;
		Boolean commitMode = null;
		try {
			conn = getConnection();
			if(doForceCommit()) {
				commitMode = Boolean.valueOf(conn.getAutoCommit());
				conn.setAutoCommit(false);
			}

			String sql = "DELETE FROM "	+ getTableName()+ " WHERE ID_MEDIATION_DOLEANCE=?";
			
			ps = conn.prepareStatement(sql);
			String idMediationDoleance = ((DoleanceMediationOID) bean.getOID()).getIdMediationDoleance();
			if (idMediationDoleance == null) {
				ps.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Only the first 36 characters are bound, so a longer key is cut rather than
				// rejected. A key that differs from a stored row only past character 36 matches
				// that row and deletes it.
				if (idMediationDoleance.length() > 36) {
					idMediationDoleance = idMediationDoleance.substring(0, 36);
				}
				ps.setString(1, idMediationDoleance);
			}

			ps.execute();
			if(!conn.getAutoCommit() && doForceCommit())
				conn.commit();
		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IDoleanceMediationBean",e);
		} finally {
			if(commitMode != null)
				try {
					conn.setAutoCommit(commitMode.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Get the full list of DoleanceMediation beans available
	 * 
	 * @return List of DoleanceMediation beans
	 * @throws DataAccessException Occurs when an error was happen while reading data
	 */
	public List get() throws DataAccessException {
		List beanList = new ArrayList();
		java.sql.Connection conn = null;
		Statement ps = null;
		ResultSet rs = null;

		try {
			String fields = getFieldList();

			conn = getConnection();
			ps = conn.createStatement();
			rs = ps.executeQuery("SELECT " + fields + " FROM " + getTableName()
					+ " "
					+ getDefaultOrderByClause());
			// An empty table returns an empty list, never null.
			while (rs.next()) {
				IDoleanceMediationBean bean = decode(rs);
				beanList.add(bean);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading DoleanceMediation list", e);
		} finally {
			DbToolkit.clean(conn, ps, rs);
		}
		return beanList;
	}

	/**
	 * Get a DoleanceMediation bean by OID
	 * 
	 * @param oid OID of the bean to read
	 * @return DoleanceMediation bean or null if the bean doesn't exist in the database
	 * @throws DataAccessException Occurs when an error was happen while reading data
	 * @throws InvalidOIDImplementationException if the OID is not a DoleanceMediationOID
	 */
	public IDoleanceMediationBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {
		if(!(oid instanceof DoleanceMediationOID)) throw new InvalidOIDImplementationException ("Error while reading DoleanceMediation, DoleanceMediationOID implementation is expected");
		java.sql.Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		DoleanceMediationOID ref = (DoleanceMediationOID) oid;
		try {
			String fields = getFieldList();

			conn = getConnection();
			ps = conn.prepareStatement("SELECT " + fields + " FROM "
					+ getTableName()
					+ " WHERE ID_MEDIATION_DOLEANCE=?");
				String idMediationDoleance = ref.getIdMediationDoleance();
				if (idMediationDoleance == null)
					ps.setNull(1, java.sql.Types.VARCHAR);
				else {
					// Same 36-character cut as in delete, so lookup and delete treat an over-long
					// key the same way. A null key binds SQL NULL, which matches no row, so null
					// is returned.
					if (idMediationDoleance.length() > 36)
						idMediationDoleance = idMediationDoleance.substring(0,36);
					ps.setString(1, idMediationDoleance);
				}
			rs = ps.executeQuery();
			if (rs.next()) {
				return decode(rs);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading DoleanceMediation by OID [" + ref.toString() + "]", e);
		} finally {
			DbToolkit.clean(conn, ps, rs);
		}
		// This is reached only when no row matches; an SQL error throws instead.
		return null;
	}

	/**
	 * Delete all DoleanceMediation beans available
	 * 
	 * @throws DataAccessException Occurs when an error was happen while deleting beans
	 */
	public void deleteAll() throws DataAccessException {
		java.sql.Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			// Commits are not forced here, so whether this is committed depends on the
			// connection's own auto-commit setting.
			ps = conn.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing DoleanceMediation",	e);
		} finally {
			DbToolkit.clean(conn, ps);
		}
	}

	/**
	 * Get database table columns
	 *
	 * @return table columns
	 */
	public Column[] getColumns() {
		return new Column[] {IDoleanceMediationBean.IdMediationDoleance, IDoleanceMediationBean.IdMediateur, IDoleanceMediationBean.IdLieuMediation, IDoleanceMediationBean.IdDoleance, IDoleanceMediationBean.DateMediation, IDoleanceMediationBean.CompteRendu};
	}
	
	/**
	 * Insert rows in the database using a cursor
	 *
	 * @param rs Resultset used to iterate on data rows
	 * @throws DataAccessException if an error has happen while recording data using the cursor
	 */
	public void insert(IDataResultSet rs) throws DataAccessException {
		// The column check runs only in paranoid mode. Otherwise mismatched columns show up as
		// errors in the base insert.
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	/**
	 * Update rows in the database using a cursor
	 *
	 * @param rs Resultset used to iterate on data rows
	 * @param allowInsert boolean to specify method behavior if a row doesn't exist in the database
	 * @throws DataAccessException if an error has happen while recording data using the cursor
	 */
	public void updateOrInsert(IDataResultSet rs, boolean allowInsert) throws DataAccessException {
		if (isParanoid()) QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, allowInsert);
	}
		
	/**
	 * Notify bean content has been modified (using an accessor, for instance)
	 *
	 * @param bean concerned
	 * @param event code applied to bean
	 */ 
	protected void contentsChanged(int event, IDoleanceMediationBean bean) {
		// No event object is built unless notification is on.
		if(isNotifying()) {
			contentsChanged(new TableEvent(event, getTableName(), bean));
		}
	}

	/**
	 * Load a class by name, turning a missing class into a NoClassDefFoundError
	 *
	 * @param name fully qualified class name
	 * @return loaded class
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing factory interface is treated as a broken deployment and raised as an
			// Error, not a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	//<Constants>
		//<Fields>
	static Class iBeanFactoryClass;
		//</Fields>
	//</Constants>
}
