package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IChienCategorie1Bean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienCategorie1BeanAccessor;
import com.telroren.logipol.model.oid.ChienCategorie1OID;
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
 * Generated SQL accessor for CHIEN_CATEGORIE_1. The table's only column, ID_CHIEN, is also its
 * key.
 */
public abstract class AbstractChienCategorie1BeanAccessor extends AbstractAccessor implements
		IAbstractChienCategorie1BeanAccessor {

	/**
	 * Sets the context
	 * 
	 * @param context
	 */
	protected AbstractChienCategorie1BeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "CHIEN_CATEGORIE_1";
	}

	protected String getTableName() {
		return "CHIEN_CATEGORIE_1";
	}

	/**
	 * One column, so insert() binds exactly one placeholder.
	 */
	protected String getFieldList() {
		return "ID_CHIEN";
	}

	protected String getAllFieldsList() {
		return "ID_CHIEN";
	}

	protected String getDefaultOrderByClause() {
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}

	/**
	 * <p>
	 * Transforms a ResultSet into an <code>IChienCategorie1Bean</code>.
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
	protected IChienCategorie1Bean decode(ResultSet rs) throws SQLException {

		// Convert to bean

		IChienCategorie1Bean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
				: iBeanFactoryClass)).createChienCategorie1Bean();

		// The key is written to the OID only. No bean setter is called with the value read.
		ChienCategorie1OID bean_oid = new ChienCategorie1OID();

		// Specific combinated key

		bean_oid.setIdChien(rs.getString("ID_CHIEN"));

		bean.setOID(bean_oid);

		// Cleared last, so a loaded bean does not count as modified.
		bean.resetModified();

		return bean;
	}

	/**
	 * <p>
	 * Persists an IChienCategorie1Bean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	public void save(IChienCategorie1Bean bean) throws DataAccessException {
		// As with other accessors, a null or new OID means insert. An unmodified stored bean
		// returns before update().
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
	 * Inserts an IChienCategorie1Bean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void insert(IChienCategorie1Bean bean) throws DataAccessException {
		// Notify the table change
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		InputStream in = null;

		// Null means auto-commit was never changed and must not be restored.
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
			stmtBuf.append("?)");
			preparedStatement = connection.prepareStatement(stmtBuf.toString());

			// Read before execution. When null, a new OID is built from the bean's ID_CHIEN after
			// success, because the key is the bean's own value rather than a generated UID.
			ChienCategorie1OID oid = (ChienCategorie1OID) bean.getOID();

			// Set the Fields

			prepareString(preparedStatement, 1, IChienCategorie1Bean.IdChien, bean.getIdChien());

			// Execute the statement
			preparedStatement.execute();

			// Commit the transaction if not in auto-commit mode and if the
			// forceCommit mode wants it
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}

			if (oid == null) {
				ChienCategorie1OID o = new ChienCategorie1OID();
				o.setIdChien(bean.getIdChien());
				bean.setOID(o);
			} else {
				// Marks the OID as stored, so the next save() no longer routes to insert().
				oid.setNew(false);
			}

			// Reset modified flag
			bean.resetModified();

		} catch (SQLException ex) {
			throw new DataAccessException("Error while saving IChienCategorie1Bean", ex);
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
	 * Update an IChienCategorie1Bean in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void update(IChienCategorie1Bean bean) throws DataAccessException {}

	/**
	 * <p>
	 * Deletes an IChienCategorie1Bean existing in the datastore.
	 * </p>
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	public void delete(IChienCategorie1Bean bean) throws DataAccessException {
		// The bean has no OID
		if (bean.getOID() == null) {
			throw new DataAccessException("IChienCategorie1Bean must have an OID to be deleted");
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
			stmtBuf.append(" WHERE ID_CHIEN=?");
			preparedStatement = connection.prepareStatement(stmtBuf.toString());

			// Set the Id

			ChienCategorie1OID oid = (ChienCategorie1OID) bean.getOID();

			String id = oid.getIdChien();
			// A null key binds SQL NULL and matches no row.
			if (id == null) {
				preparedStatement.setNull(1, Types.VARCHAR);
			} else {
				// Keys longer than 36 characters are cut to their first 36 before matching. For
				// example, a 40-character id deletes the row keyed by its 36-character prefix.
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
			throw new DataAccessException("Error while deleting IChienCategorie1Bean", ex);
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
	 * Returns all the IChienCategorie1Bean contained in the datastore.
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
			// The empty ORDER BY clause leaves row order to the database.
			sqlBuf.append(getTableName()).append(" ").append(getDefaultOrderByClause());
			rs = stmt.executeQuery(sqlBuf.toString());

			// Get data
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (SQLException ex) {
			throw new DataAccessException("Error while reading ChienCategorie1 list", ex);
		} finally {
			// Clean the database resources
			DbToolkit.clean(connection, stmt, rs);
		}
		return list;
	}

	/**
	 * <p>
	 * Returns the IChienCategorie1Bean corresponding to the given OID.
	 * </p>
	 * 
	 * @param oid
	 * @return the bean, or null if none matches
	 * @throws DataAccessException
	 */
	public IChienCategorie1Bean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Check OID implementation
		if (!(oid instanceof ChienCategorie1OID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading ChienCategorie1, ChienCategorie1OID implementation is expected");
		}

		ChienCategorie1OID bean_oid = (ChienCategorie1OID) oid;

		Connection connection = null;
		PreparedStatement preparedStatement = null;
		ResultSet rs = null;

		try {
			connection = getConnection();

			// Prepare the statement
			StringBuffer sqlBuf = new StringBuffer();
			sqlBuf.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(
					" WHERE ID_CHIEN=?");
			preparedStatement = connection.prepareStatement(sqlBuf.toString());

			// Set the id

			String id = bean_oid.getIdChien();
			// Binding follows delete(): null matches nothing, and longer ids are truncated to 36
			// characters.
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
			throw new DataAccessException("Error while reading ChienCategorie1 by OID [" + bean_oid.toString() + "]",
					e);
		} finally {
			// Clean the database resources
			DbToolkit.clean(connection, preparedStatement, rs);
		}
		return null;
	}

	/**
	 * Clears the whole table without forceCommit handling and without a TableEvent.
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
			throw new DataAccessException("Error while clearing ChienCategorie1", e);
		} finally {
			DbToolkit.clean(connection, pstmt);
		}
	}

	public Column[] getColumns() {
		Column[] cols = { IChienCategorie1Bean.IdChien };
		return cols;
	}

	public void insert(IDataResultSet data) throws DataAccessException {
		// In paranoid mode, the data must carry exactly the ID_CHIEN column declared by
		// getColumns().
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

	protected void contentsChanged(int operation, IChienCategorie1Bean bean) {
		// Skips building the event when notification is disabled.
		if (!isNotifying()) return;
		TableEvent tableEvent = new TableEvent(operation, this.getTableName(), bean);
		contentsChanged(tableEvent);
	}
	
	// Cached IBeanFactory class, resolved lazily by name
	static Class iBeanFactoryClass;

	
	
	/**
	 * Turns a missing class into a NoClassDefFoundError, rethrown unchecked, so decode() can
	 * resolve the factory class lazily without declaring checked exceptions.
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
	 * The generic cast lets any Throwable escape unchanged as if unchecked. The return type only
	 * lets callers write "throw".
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T
	  {
	    throw ((T) th);
	  }
}
