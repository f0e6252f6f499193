package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IChienAssuranceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienAssuranceBeanAccessor;
import com.telroren.logipol.model.oid.ChienAssuranceOID;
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
 * Generated SQL accessor for the CHIEN_ASSURANCE table, keyed by ID_CHIEN_ASSURANCE. Concrete
 * subclasses supply the connection, the commit policy and the notification flags through
 * AbstractAccessor.
 */
public abstract class AbstractChienAssuranceBeanAccessor extends AbstractAccessor implements
		IAbstractChienAssuranceBeanAccessor {

	/**
	 * Sets the context
	 * 
	 * @param context
	 */
	protected AbstractChienAssuranceBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "CHIEN_ASSURANCE";
	}

	protected String getTableName() {
		return "CHIEN_ASSURANCE";
	}

	/**
	 * The column order here fixes the placeholder order in insert(): position 1 is the key, and
	 * positions 2 to 6 follow the same sequence.
	 */
	protected String getFieldList() {
		return "ID_CHIEN_ASSURANCE, ID_CHIEN, NOM_ASSURANCE, VALIDITE, NUM_POLICE_ASSUR, SOUSCRIPTEUR";
	}

	protected String getAllFieldsList() {
		return "ID_CHIEN_ASSURANCE, ID_CHIEN, NOM_ASSURANCE, VALIDITE, NUM_POLICE_ASSUR, SOUSCRIPTEUR";
	}

	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * <p>
	 * Transforms a ResultSet into an <code>IChienAssuranceBean</code>.
	 * </p>
	 * <p>
	 * This method <b>does not</b> cleans or closes the given ResultSet, it is
	 * the responsibility of the caller to do so.
	 * </p>
	 * 
	 * @param rs
	 * @throws SQLException
	 * @return the decoded bean
	 */
	protected IChienAssuranceBean decode(ResultSet rs) throws SQLException {

		// Convert to bean

		IChienAssuranceBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
				: iBeanFactoryClass)).createChienAssuranceBean();

		// The key lives only in the OID, never in a bean field, so every lookup by id has to go
		// through this object.
		ChienAssuranceOID bean_oid = new ChienAssuranceOID();

		// Specific ID

		bean_oid.setIdChienAssurance(rs.getString("ID_CHIEN_ASSURANCE"));

		// Fields

		bean.setIdChien(rs.getString("ID_CHIEN"));
		bean.setNomAssurance(rs.getString("NOM_ASSURANCE"));
		// VALIDITE is read as a timestamp and converted to a date by DbToolkit, matching
		// prepareDate() on the write side.
		bean.setValidite(DbToolkit.getTimestampAsDate(rs.getTimestamp("VALIDITE")));
		bean.setNumPoliceAssur(rs.getString("NUM_POLICE_ASSUR"));
		bean.setSouscripteur(rs.getString("SOUSCRIPTEUR"));

		bean.setOID(bean_oid);

		// Clearing the flag after all setters have run keeps a freshly loaded bean from looking
		// dirty. Without it, the next save() would issue an UPDATE for unchanged data.
		bean.resetModified();

		return bean;
	}

	/**
	 * <p>
	 * Persists an IChienAssuranceBean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	public void save(IChienAssuranceBean bean) throws DataAccessException {
		// A null OID or one still flagged new means the row is not stored yet, so it is inserted.
		// Otherwise an unmodified bean is skipped entirely and update() runs only for changes.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			// Do nothing if the bean has not been modified
			if (!bean.isModified()) {
				return;
			}
			update(bean);
		}

		// Reset modified flag
		bean.resetModified();
	}

	/**
	 * <p>
	 * Inserts an IChienAssuranceBean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void insert(IChienAssuranceBean bean) throws DataAccessException {
		// Notify the table change
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		InputStream in = null;

		// Stays null when forceCommit is off. The finally block uses that null to leave the
		// connection's auto-commit mode untouched.
		Boolean ac = null;

		try {
			// Get a database connection
			connection = getConnection();
			// If the forceCommit flag is activated, remember the auto-commit
			// mode and switch to manual commit mode.
			if (doForceCommit()) {
				ac = connection.getAutoCommit();
				connection.setAutoCommit(false);

			}

			// Prepare the INSERT statement
			String fields = getFieldList();
			StringBuffer stmtBuf = new StringBuffer();
			stmtBuf.append("INSERT INTO ").append(getTableName());
			stmtBuf.append(" (").append(fields).append(") VALUES (");
			// Six placeholders, one per column in getFieldList(). Adding a column means changing
			// both the list and this count.
			stmtBuf.append("?,?,?,?,?,?)");
			preparedStatement = connection.prepareStatement(stmtBuf.toString());

			ChienAssuranceOID oid = (ChienAssuranceOID) bean.getOID();

			// Set the Id

			String id = null;

			// An id already on the OID is kept as it is. Otherwise a fresh UID is generated,
			// written into the existing OID before execution, and reused below when there is no
			// OID at all.
			if (oid != null && oid.getIdChienAssurance() != null) {
				// OID set with the Id to save
				prepareString(preparedStatement, 1, IChienAssuranceBean.IdChienAssurance, oid.getIdChienAssurance());
			} else {
				// Generate an Id
				id = generateUID();
				preparedStatement.setString(1, id);

				if (oid != null) {
					// Remember the created Id to reset the OID
					oid.setIdChienAssurance(id);
				}
			}

			// Set the Fields

			prepareString(preparedStatement, 2, IChienAssuranceBean.IdChien, bean.getIdChien());
			prepareString(preparedStatement, 3, IChienAssuranceBean.NomAssurance, bean.getNomAssurance());
			prepareDate(preparedStatement, 4, IChienAssuranceBean.Validite, bean.getValidite());
			prepareString(preparedStatement, 5, IChienAssuranceBean.NumPoliceAssur, bean.getNumPoliceAssur());
			prepareString(preparedStatement, 6, IChienAssuranceBean.Souscripteur, bean.getSouscripteur());

			// Execute the statement
			preparedStatement.execute();

			// Commit the transaction if not in auto-commit mode and if the
			// forceCommit mode wants it
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			// The bean gets an OID only after the statement succeeds. When an OID existed, it
			// stops being new, so the next save() updates the row instead of inserting it again.
			if (oid == null) {
				ChienAssuranceOID o = new ChienAssuranceOID();
				o.setIdChienAssurance(id);
				bean.setOID(o);
			} else {
				oid.setNew(false);
			}

			// Reset modified flag
			bean.resetModified();

		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IChienAssuranceBean", ex);
		} finally {
			// Reset to the original status
			if (ac != null) {
				try {
					connection.setAutoCommit(ac.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			// Close streams
			if (in != null) {
				try {
					in.close();
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * <p>
	 * Update an IChienAssuranceBean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void update(IChienAssuranceBean bean) throws DataAccessException {
		// Unmodified beans return before any listener notification or connection use.
		if (!bean.isModified()) return;

		// Notify the table change
		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;

		Boolean ac = null;

		try {
			// Get a database connection
			connection = getConnection();
			// If the forceCommit flag is activated, remember the auto-commit
			// mode and switch to manual commit mode.
			if (doForceCommit()) {
				ac = connection.getAutoCommit();
				connection.setAutoCommit(false);

			}

			// Prepare the UPDATE statement
			StringBuffer stmtBuf = new StringBuffer();
			stmtBuf.append("UPDATE ").append(getTableName()).append(" SET ");
			stmtBuf.append("ID_CHIEN=?, NOM_ASSURANCE=?, VALIDITE=?, NUM_POLICE_ASSUR=?, SOUSCRIPTEUR=?");
			stmtBuf.append(" WHERE ID_CHIEN_ASSURANCE=?");
			preparedStatement = connection.prepareStatement(stmtBuf.toString());

			// Set the Fields

			prepareString(preparedStatement, 1, IChienAssuranceBean.IdChien, bean.getIdChien());
			prepareString(preparedStatement, 2, IChienAssuranceBean.NomAssurance, bean.getNomAssurance());
			prepareDate(preparedStatement, 3, IChienAssuranceBean.Validite, bean.getValidite());
			prepareString(preparedStatement, 4, IChienAssuranceBean.NumPoliceAssur, bean.getNumPoliceAssur());
			prepareString(preparedStatement, 5, IChienAssuranceBean.Souscripteur, bean.getSouscripteur());

			// Set the Id
			prepareString(preparedStatement,6, IChienAssuranceBean.IdChienAssurance, ((ChienAssuranceOID) bean.getOID()).getIdChienAssurance());

			// Execute the statement
			preparedStatement.execute();

			// Commit the transaction if not in auto-commit mode and if the
			// forceCommit mode wants it
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			// Reset modified flag
			bean.resetModified();
		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IChienAssuranceBean", ex);

		} finally {
			// Reset to the original status
			if (ac != null) {
				try {
					connection.setAutoCommit(ac.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			// Clean the database resources
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * <p>
	 * Deletes an IChienAssuranceBean existing in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	public void delete(IChienAssuranceBean bean) throws DataAccessException {
		// The bean has no OID
		if (bean.getOID() == null) {
			// Checked before notifying listeners, so a bean without an OID never produces a DELETE
			// event.
			throw new DataAccessException("IChienAssuranceBean must have an OID to be deleted");
		}

		// Notify the table change
		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;

		Boolean ac = null;

		try {
			// Get a database connection
			connection = getConnection();
			// If the forceCommit flag is activated, remember the auto-commit
			// mode and switch to manual commit mode.
			if (doForceCommit()) {
				ac = connection.getAutoCommit();
				connection.setAutoCommit(false);

			}

			// Prepare the DELETE statement
			StringBuffer stmtBuf = new StringBuffer();
			stmtBuf.append("DELETE FROM ").append(getTableName());
			stmtBuf.append(" WHERE ID_CHIEN_ASSURANCE=?");
			preparedStatement = connection.prepareStatement(stmtBuf.toString());

			// Set the Id

			ChienAssuranceOID oid = (ChienAssuranceOID) bean.getOID();

			String id = oid.getIdChienAssurance();
			// A null id is bound as SQL NULL, and since "= NULL" is never true, no row is deleted.
			if (id == null) {
				preparedStatement.setNull(1, Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36. For example, a
				// 40-character id matches the row keyed by its 36-character prefix.
				if (id.length() > 36) {
					id = id.substring(0, 36);
				}
				preparedStatement.setString(1, id);
			}

			// Execute the statement
			preparedStatement.execute();

			// Commit the transaction if not in auto-commit mode and if the
			// forceCommit mode wants it
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while deleting IChienAssuranceBean", ex);
		} finally {
			// Reset to the original status
			if (ac != null) {
				try {
					connection.setAutoCommit(ac.booleanValue());
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * <p>
	 * Returns all the IChienAssuranceBean contained in the datastore.
	 * </p>
	 * 
	 * @return all beans.
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException {
		List list = new ArrayList();

		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			connection = getConnection();

			// Create the statement
			stmt = connection.createStatement();

			// Execute the request
			StringBuffer sqlBuf = new StringBuffer();
			sqlBuf.append("SELECT ").append(getFieldList()).append(" FROM ");
			// The default ORDER BY clause is empty, so row order is whatever the database returns.
			sqlBuf.append(getTableName()).append(" ").append(getDefaultOrderByClause());
			rs = stmt.executeQuery(sqlBuf.toString());

			// Get data
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading ChienAssurance list", ex);
		} finally {
			// Clean the database resources
			DbToolkit.clean(connection, stmt, rs);
		}
		return list;
	}

	/**
	 * <p>
	 * Returns the IChienAssuranceBean corresponding to the given OID.
	 * </p>
	 * 
	 * @param oid
	 * @return the bean, or null if none matches
	 * @throws DataAccessException
	 */
	public IChienAssuranceBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Check OID implementation
		if (!(oid instanceof ChienAssuranceOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading ChienAssurance, ChienAssuranceOID implementation is expected");
		}

		ChienAssuranceOID bean_oid = (ChienAssuranceOID) oid;

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try {
			connection = getConnection();

			// Prepare the statement
			StringBuffer sqlBuf = new StringBuffer();
			sqlBuf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
					" WHERE ID_CHIEN_ASSURANCE=?");
			preparedStatement = connection.prepareStatement(sqlBuf.toString());

			// Set the id

			String id = bean_oid.getIdChienAssurance();
			// Same binding rule as delete(): a null id finds nothing, and ids longer than 36
			// characters are truncated before matching.
			if (id == null) {
				preparedStatement.setNull(1, Types.VARCHAR);
			} else {
				if (id.length() > 36) {
					id = id.substring(0, 36);
				}
				preparedStatement.setString(1, id);
			}

			// Execute the request
			rs = preparedStatement.executeQuery();

			// Get data
			if (rs.next()) {
				return decode(rs);
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ChienAssurance by OID [" + bean_oid.toString() + "]", e);
		} finally {
			// Clean the database resources
			DbToolkit.clean(connection, preparedStatement, rs);
		}
		return null;
	}

	/**
	 * Removes every row in a single statement. No forceCommit switching and no TableEvent apply
	 * here, unlike delete().
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;

		PreparedStatement pstmt = null;

		try {

			connection = getConnection();

			StringBuffer sqlBuf = new StringBuffer();
			sqlBuf.append("delete from ").append(getTableName());

			pstmt = connection.prepareStatement(sqlBuf.toString());

			pstmt.executeUpdate();

		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing ChienAssurance", e);
		} finally {
			DbToolkit.clean(connection, pstmt);
		}
	}

	/**
	 * Same order as getFieldList(). Paranoid mode checks incoming data against these columns.
	 */
	public Column[] getColumns() {
		Column[] cols = {
				IChienAssuranceBean.IdChienAssurance,
				IChienAssuranceBean.IdChien,
				IChienAssuranceBean.NomAssurance,
				IChienAssuranceBean.Validite,
				IChienAssuranceBean.NumPoliceAssur,
				IChienAssuranceBean.Souscripteur };
		return cols;
	}

	public void insert(IDataResultSet data) throws DataAccessException {
		// In paranoid mode, the incoming columns are validated before the generic insert in
		// AbstractAccessor runs.
		if (isParanoid()) {
			QueryUtil.assertColumns(data, this.getColumns());
		}
		super.insert(data);
	}

	public void updateOrInsert(IDataResultSet data, boolean insertOnly) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(data, this.getColumns());
		}
		super.updateOrInsert(data, insertOnly);
	}

	protected void contentsChanged(int operation, IChienAssuranceBean bean) {
		// Returns early so no event object is built when notification is off.
		if (!isNotifying()) return;
		TableEvent tableEvent = new TableEvent(operation, this.getTableName(), bean);
		contentsChanged(tableEvent);
	}
	
	// Cached IBeanFactory class, resolved lazily by name
	static Class iBeanFactoryClass;

	
	
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError. The outer catch then rethrows any
	 * Throwable without declaring it, so callers such as decode() need no throws clause for it.
	 */
	static Class classForName(String className)
	{
	  try {
	    try { return Class.forName(className); }
	    catch (ClassNotFoundException e)
	    { throw new NoClassDefFoundError().initCause(e); }
	  } catch (Throwable th) {
	    throw rethrowUnchecked(th);
	  }
	}
	
	
	
	/**
	 * T is inferred as an unchecked type at the call site, which lets a checked Throwable pass
	 * through unchanged. The RuntimeException return type exists only so callers can write
	 * "throw".
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T
	  {
	    throw ((T) th);
	  }
}
