/*
 * Maps rows of the PV_NUISSANCE_SONORE table to IPvNuissanceSonoreBean objects and back over JDBC,
 * as an abstract accessor built on AbstractAccessor. decode turns the current result-set row into
 * a bean, and both get methods use it. save sends a bean to insert or update depending on its OID.
 * The insert, update and delete methods each raise a TableEvent through contentsChanged before
 * touching the database, and when doForceCommit is on they turn auto-commit off, commit
 * explicitly, then restore the previous setting in finally. The IBeanFactory class is resolved
 * lazily and cached in a static field.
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
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPvNuissanceSonoreBeanAccessor;
import com.telroren.logipol.model.oid.PvNuissanceSonoreOID;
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
 * Bean data accessor for PvNuissanceSonore bean
 * @noinspection SqlDialectInspection,CallToStringConcatCanBeReplacedByOperator,StringBufferReplaceableByString
 */
public abstract class AbstractPvNuissanceSonoreBeanAccessor extends AbstractAccessor implements IAbstractPvNuissanceSonoreBeanAccessor
{

	/**
	 * Constructor
	 * @param context IContext
	 */
	protected AbstractPvNuissanceSonoreBeanAccessor(IContext context)
	{
		super(context);
	}

	// Common behaviors

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#getBeanId()
	 */
	public String getBeanId()
	{
		return "PV_NUISSANCE_SONORE";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getTableName()
	 */
	protected String getTableName()
	{
		// Every SQL statement in this class concatenates this name, so changing it redirects all
		// reads and writes.
		return "PV_NUISSANCE_SONORE";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
	 */
	protected String getFieldList()
	{
		// The order of these nine columns must match the nine placeholders and the bind order in
		// insert; decode reads columns by name, so order does not matter there.
		return "ID_PV, ID_DOSSIER, ORIGINE_BRUIT, DATE_PREMIER_CONTROLE, DATE_PREMIER_COURRIER, DATE_AR_PREMIER_COURRIER, DATE_SECOND_CONTROLE, DATE_SECOND_COURRIER, DATE_AR_SECOND_COURRIER";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList()
	 */
	protected String getAllFieldsList()
	{
		// Lists the same nine columns as getFieldList.
		return "ID_PV, ID_DOSSIER, ORIGINE_BRUIT, DATE_PREMIER_CONTROLE, DATE_PREMIER_COURRIER, DATE_AR_PREMIER_COURRIER, DATE_SECOND_CONTROLE, DATE_SECOND_COURRIER, DATE_AR_SECOND_COURRIER";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
	 */
	protected String getDefaultOrderByClause()
	{
		// With an empty clause, get() ends its query with a trailing space and rows come back in
		// whatever order the database returns.
		return "";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(ResultSet)
	 */
	protected IBean createBean(ResultSet resultSet) throws SQLException
	{
		return decode(resultSet);
	}

	/**
	 * Decode a resultset entry as a PvNuissanceSonore bean
	 * @param resultSet ResultSet positioned on the parsed entry
	 * @return IPvNuissanceSonoreBean instance
	 * @throws SQLException on any decoding error
	 */
	protected IPvNuissanceSonoreBean decode(ResultSet resultSet) throws SQLException
	{
		// On the first call the IBeanFactory class is loaded and stored in iBeanFactoryClass;
		// later calls reuse it, and the context returns the factory registered under that class.
		IPvNuissanceSonoreBean bean = ((IBeanFactory) m_context.get(iBeanFactoryClass == null ? iBeanFactoryClass = loadClass("com.telroren.logipol.model.bean.IBeanFactory") : iBeanFactoryClass)).createPvNuissanceSonoreBean();
		// ID_PV is kept in the OID rather than set through a bean setter, so the key travels with
		// the bean's identity.
		PvNuissanceSonoreOID oid = new PvNuissanceSonoreOID();
		oid.setIdPv(resultSet.getString("ID_PV"));
		bean.setIdDossier(resultSet.getString("ID_DOSSIER"));
		bean.setOrigineBruit(resultSet.getString("ORIGINE_BRUIT"));
		bean.setDatePremierControle(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_PREMIER_CONTROLE")));
		bean.setDatePremierCourrier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_PREMIER_COURRIER")));
		bean.setDateArPremierCourrier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_AR_PREMIER_COURRIER")));
		bean.setDateSecondControle(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SECOND_CONTROLE")));
		bean.setDateSecondCourrier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SECOND_COURRIER")));
		bean.setDateArSecondCourrier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_AR_SECOND_COURRIER")));
		bean.setOID(oid);
		// Reset last so the setter calls above do not leave a freshly read bean marked modified,
		// which would make save issue a needless UPDATE.
		bean.resetModified();
		return bean;
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#save(IBean)
	 */
	public void save(IPvNuissanceSonoreBean bean) throws DataAccessException
	{
		// A bean with no OID, or one whose OID is still flagged new, is inserted; any other bean
		// is updated, and only if it reports changes.
		if((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean); // New entry
		}
		else
		{
			// Returning here skips resetModified, which is harmless because nothing was modified.
			if(!bean.isModified()) { return; } // Not modified, no save required
			update(bean); // Only update if modified
		}
		bean.resetModified();
	}

	/**
	 * Insert a PvNuissanceSonore instance
	 * @param bean IPvNuissanceSonoreBean
	 * @throws DataAccessException on any insertion error
	 */
	protected void insert(IPvNuissanceSonoreBean bean) throws DataAccessException
	{
		// The event is raised before the connection is opened, so listeners hear of an insert even
		// when the SQL later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		InputStream inputStream = null;
		Boolean autoCommit = null;
		try
		{
			connection = getConnection();
			// autoCommit stays null unless forced commit is on; finally restores the connection
			// setting only when it is non-null.
			if(doForceCommit())
			{
				// Force commit in insertion
				autoCommit = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}
			String fields = getFieldList();
			// noinspection JDBCPrepareStatementWithNonConstantString
			statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?)");
			// The OID is read before executing; it may be null for a bean that has never had one.
			PvNuissanceSonoreOID oid = (PvNuissanceSonoreOID) bean.getOID();
			int idx = 1;
			// The key is bound from bean.getIdPv(), not from the OID, so the bean's IdPv must be
			// set before inserting.
			prepareString(statement, idx++, IPvNuissanceSonoreBean.IdPv, bean.getIdPv()); // Pk OID

			// Field
			prepareString(statement, idx++, IPvNuissanceSonoreBean.IdDossier, bean.getIdDossier());
			// Field
			prepareString(statement, idx++, IPvNuissanceSonoreBean.OrigineBruit, bean.getOrigineBruit());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DatePremierControle, bean.getDatePremierControle());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DatePremierCourrier, bean.getDatePremierCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateArPremierCourrier, bean.getDateArPremierCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateSecondControle, bean.getDateSecondControle());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateSecondCourrier, bean.getDateSecondCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateArSecondCourrier, bean.getDateArSecondCourrier());
			statement.execute(); // Execute insert
			// When forced commit is on, auto-commit was switched off above, so this branch commits
			// the insert before the setting is restored.
			if(!connection.getAutoCommit() && doForceCommit()) { connection.commit(); } // Commit
			// After a successful insert, a missing OID is built from the bean's IdPv, and an
			// existing one is marked not new, so the next save goes to update.
			if(oid == null)
			{
				oid = new PvNuissanceSonoreOID();
				oid.setIdPv(bean.getIdPv());
				bean.setOID(oid);
			}
			else { oid.setNew(false); }
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving IPvNuissanceSonoreBean", e);
		}
		finally
		{
			if(autoCommit != null) { try { connection.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); } }
			if(inputStream != null) { try { inputStream.close(); } catch(Throwable t) { t.printStackTrace(); } }
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Update a PvNuissanceSonore instance
	 * @param bean IPvNuissanceSonoreBean
	 * @throws DataAccessException on any update error
	 */
	protected void update(IPvNuissanceSonoreBean bean) throws DataAccessException
	{
		// Repeating save's check means direct callers of update also skip unmodified beans, and no
		// UPDATE event is raised for them.
		if(!bean.isModified()) { return; }
		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		Boolean autoCommit = null;
		try
		{
			connection = getConnection();
			if(doForceCommit())
			{
				// Force commit in save
				autoCommit = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}
			String begining = "UPDATE " + getTableName() + " SET ";
			// noinspection JDBCPrepareStatementWithNonConstantString
			statement = connection.prepareStatement(begining + "ID_DOSSIER=?, ORIGINE_BRUIT=?, DATE_PREMIER_CONTROLE=?, DATE_PREMIER_COURRIER=?, DATE_AR_PREMIER_COURRIER=?, DATE_SECOND_CONTROLE=?, DATE_SECOND_COURRIER=?, DATE_AR_SECOND_COURRIER=?"
			+ " WHERE ID_PV=?");
			// Bind order is the eight SET values at indexes 1 to 8, then the key for the WHERE
			// clause at index 9.
			int idx = 1;
			// Value
			prepareString(statement, idx++, IPvNuissanceSonoreBean.IdDossier, bean.getIdDossier());
			// Value
			prepareString(statement, idx++, IPvNuissanceSonoreBean.OrigineBruit, bean.getOrigineBruit());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DatePremierControle, bean.getDatePremierControle());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DatePremierCourrier, bean.getDatePremierCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateArPremierCourrier, bean.getDateArPremierCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateSecondControle, bean.getDateSecondControle());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateSecondCourrier, bean.getDateSecondCourrier());
			prepareDate(statement, idx++, IPvNuissanceSonoreBean.DateArSecondCourrier, bean.getDateArSecondCourrier());
			// Criteria
			prepareString(statement, idx++, IPvNuissanceSonoreBean.IdPv, ((PvNuissanceSonoreOID) bean.getOID()).getIdPv());
			statement.execute();
			if(!connection.getAutoCommit() && doForceCommit()) { connection.commit(); } // Commit
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving IPvNuissanceSonoreBean", e);
		}
		finally
		{
			if(autoCommit != null) { try { connection.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); } }
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#delete(IBean)
	 */
	public void delete(IPvNuissanceSonoreBean bean) throws DataAccessException
	{
		// A bean without an OID is rejected before any event is raised or connection opened.
		if(bean.getOID() == null)  { throw new DataAccessException("IPvNuissanceSonoreBean must have an OID to be deleted"); } // No OID set in the bean
		contentsChanged(TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		Boolean autoCommit = null;
		try
		{
			connection = getConnection();
			if(doForceCommit())
			{
				// Force commit in delete
				autoCommit = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}
			// noinspection JDBCPrepareStatementWithNonConstantString
			statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PV=?");
			String oidValue = ((PvNuissanceSonoreOID) bean.getOID()).getIdPv();
			// A null key is bound as SQL NULL; in standard SQL, ID_PV = NULL matches no row, so
			// nothing is deleted.
			if(oidValue == null) { statement.setNull(1, Types.VARCHAR); }
			else
			{
				// Keys longer than 36 characters are cut to their first 36 before binding; for
				// example, a 40-character id matches the row whose id equals its first 36
				// characters.
				if(oidValue.length() > 36) { oidValue = oidValue.substring(0, 36); }
				statement.setString(1, oidValue);
			}
			statement.execute();
			if(!connection.getAutoCommit() && doForceCommit()) { connection.commit(); } // Commit
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while deleting IPvNuissanceSonoreBean", e);
		}
		finally
		{
			if(autoCommit != null) { try { connection.setAutoCommit(autoCommit.booleanValue()); } catch(SQLException e) { e.printStackTrace(); } }
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#get()
	 */
	public List get() throws DataAccessException
	{
		// Each row becomes a new bean through decode; an empty table yields an empty list, not
		// null.
		List result = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		try
		{
			connection = getConnection();
			statement = connection.createStatement();
			// noinspection JDBCResourceOpenedButNotSafelyClosed
			resultSet = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while(resultSet.next())
			{
				result.add(decode(resultSet));
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading PvNuissanceSonore list", e);
		}
		finally { DbToolkit.clean(connection, statement, resultSet); }
		return result;
	}

	/**
	 * @noinspection JDBCResourceOpenedButNotSafelyClosed
	 */
	public IPvNuissanceSonoreBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// Any other OID type is rejected, including null, because instanceof is false for null.
		if(!(oid instanceof PvNuissanceSonoreOID)) { throw new InvalidOIDImplementationException("Error while reading PvNuissanceSonore, PvNuissanceSonoreOID implementation is expected"); }
		PvNuissanceSonoreOID pvNuissanceSonoreOID = (PvNuissanceSonoreOID) oid;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try
		{
			connection = getConnection();
			// noinspection JDBCPrepareStatementWithNonConstantString
			statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_PV=?");
			String oidValue = pvNuissanceSonoreOID.getIdPv();
			if(oidValue == null) { statement.setNull(1, Types.VARCHAR); }
			else
			{
				// Keys are truncated to 36 characters the same way as in delete.
				if(oidValue.length() > 36) { oidValue = oidValue.substring(0, 36); }
				statement.setString(1, oidValue);
			}
			// noinspection JDBCResourceOpenedButNotSafelyClosed
			resultSet = statement.executeQuery();
			// No matching row returns null; if several rows share the key, only the first is
			// decoded.
			if(!resultSet.next()) { return null; }
			return decode(resultSet);
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading PvNuissanceSonore by OID [" + pvNuissanceSonoreOID.toString() + "]", e);
		}
		finally { DbToolkit.clean(connection, statement, resultSet); }
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#deleteAll()
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connection = null;
		PreparedStatement statement = null;
		try
		{
			connection = getConnection();
			// noinspection JDBCPrepareStatementWithNonConstantString
			statement = connection.prepareStatement("delete from " + getTableName());
			statement.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while clearing PvNuissanceSonore", e);
		}
		finally { DbToolkit.clean(connection, statement); }
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#getColumns()
	 */
	public Column[] getColumns() { return new Column[] { IPvNuissanceSonoreBean.IdPv, IPvNuissanceSonoreBean.IdDossier, IPvNuissanceSonoreBean.OrigineBruit, IPvNuissanceSonoreBean.DatePremierControle, IPvNuissanceSonoreBean.DatePremierCourrier, IPvNuissanceSonoreBean.DateArPremierCourrier, IPvNuissanceSonoreBean.DateSecondControle, IPvNuissanceSonoreBean.DateSecondCourrier, IPvNuissanceSonoreBean.DateArSecondCourrier }; }

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet resultSet) throws DataAccessException
	{
		// In paranoid mode, the incoming result set's columns are checked against getColumns
		// before the generic insert in the superclass runs.
		if(isParanoid()) { QueryUtil.assertColumns(resultSet, getColumns()); }
		super.insert(resultSet);
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	public void updateOrInsert(IDataResultSet resultSet, boolean insertOnly) throws DataAccessException
	{
		// The same paranoid column check guards the superclass update-or-insert path.
		if(isParanoid()) { QueryUtil.assertColumns(resultSet, getColumns()); }
		super.updateOrInsert(resultSet, insertOnly);
	}


	/**
	 * Notify all listeners that the data has changed on this table
	 * @param type type of update
	 * @param bean affected bean
	 */
	protected void contentsChanged(int type, IPvNuissanceSonoreBean bean) { if(isNotifying()) { contentsChanged(new TableEvent(type, getTableName(), bean)); } }

	// // Dependencies
	static Class iBeanFactoryClass;

	/**
	 * Load a class by name, failing with NoClassDefFoundError when it is missing
	 * @param className fully qualified class name
	 * @return the loaded class
	 */
	static Class loadClass(String className)
	{
		// A ClassNotFoundException is turned into a NoClassDefFoundError carrying it as cause, an
		// Error that callers such as decode need not declare.
		try { return Class.forName(className); }
		catch(ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
	}

}
