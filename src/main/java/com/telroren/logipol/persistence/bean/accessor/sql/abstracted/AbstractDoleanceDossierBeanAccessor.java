package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDoleanceDossierBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DoleanceDossierOID;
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
import java.util.Date;
import java.util.List;

/**
 * JDBC accessor for <code>IDoleanceDossierBean</code>, mapped on the <code>DOLEANCE_DOSSIER</code> table.
 *
 * @see com.telroren.logipol.model.bean.IDoleanceDossierBean
 */
public abstract class AbstractDoleanceDossierBeanAccessor extends AbstractAccessor implements IAbstractDoleanceDossierBeanAccessor {

	protected AbstractDoleanceDossierBeanAccessor(final IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "DOLEANCE_DOSSIER";
	}

	/**
	 * Returns the default name of the database table that maps this bean.
	 *
	 * @return DOLEANCE_DOSSIER
	 */
	protected String getTableName() {
		return "DOLEANCE_DOSSIER";
	}
	/**
	 * Returns the basic comma-separated list of columns used in a <code>SELECT</code> statement
	 * to obtain all the data related to the bean, when used itself, or when used within a composite.<br/>
	 *
	 * @return <code>ID_DOSSIER_DOLEANCE, ID_DOLEANCE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_CREATION, DATE_DE_CLOTURE_DU_DOSSIER, DATE_TRANSMISSION, LIBELLE_DOSSIER</code> without a trailing comma
	 * @see #getTableName
	 */
	protected String getFieldList() {
		return "ID_DOSSIER_DOLEANCE, ID_DOLEANCE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_CREATION, DATE_DE_CLOTURE_DU_DOSSIER, DATE_TRANSMISSION, LIBELLE_DOSSIER";
	}
	/**
	 * Returns the forcibly complete comma-separated list of columns used in a <code>SELECT</code> statement
	 * to obtain all the data related to the bean. In most case this is equivalent to <code>getFieldList</code>.<br/>
	 *
	 * @return <code>ID_DOSSIER_DOLEANCE, ID_DOLEANCE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_CREATION, DATE_DE_CLOTURE_DU_DOSSIER, DATE_TRANSMISSION, LIBELLE_DOSSIER</code> without a trailing comma
	 * @see #getTableName
	 * @see #getFieldList
	 */
	protected String getAllFieldsList() {
		return "ID_DOSSIER_DOLEANCE, ID_DOLEANCE, ID_AGENT, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, DATE_CREATION, DATE_DE_CLOTURE_DU_DOSSIER, DATE_TRANSMISSION, LIBELLE_DOSSIER";
	}

	/**
	 * Returns the SQL fragment used to specify the default ordering of elements
	 * when no <code>IQuery</code> is used.<br/>
	 *
	 * @return an empty string as there is no order by clause by default
	 */
	protected String getDefaultOrderByClause() {
		// Subclasses may return an ORDER BY fragment; get appends it after the table name.
		return "";
	}

	/**
	 * In this implementation, simply delegates to the decode method.
	 * @param result
	 * @see #decode
	 * @return the bean created from the SQL
	 * @throws SQLException
	 */
	protected IBean createBean(final ResultSet result) throws SQLException {
		// Every bean built from a result row goes through decode.
		return this.decode(result);
	}
	/**
	 * Decode a single IDoleanceDossierBean from a result set row. This is usually used to fill
	 * composites with related data or as the base method to implement <code>get</code>
	 *
	 * @param result
	 * @return a single IDoleanceDossierBean filled with data from the result row passed in argument
	 * @throws SQLException
	 */
	protected IDoleanceDossierBean decode(final ResultSet result) throws SQLException {
		// Create bean instance
		final IDoleanceDossierBean doleanceDossierBean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createDoleanceDossierBean();

		// Create OID
		DoleanceDossierOID doleanceDossierOID;
		
		// Fill OID properties from data
		doleanceDossierOID = new DoleanceDossierOID();
		// The key column goes into the OID, not into a bean property.
		doleanceDossierOID.setIdDossierDoleance(result.getString("ID_DOSSIER_DOLEANCE"));

		// Fill bean properties from data
		doleanceDossierBean.setIdDoleance(result.getString("ID_DOLEANCE"));
		// Column names read here must stay in getFieldList, or decode fails on rows from get.
		doleanceDossierBean.setIdAgent(result.getString("ID_AGENT"));
		doleanceDossierBean.setHoroAgentCreation(result.getString("HORO_AGENT_CREATION"));
		doleanceDossierBean.setHoroAgentModification(result.getString("HORO_AGENT_MODIFICATION"));
		// Timestamp columns are converted to Date through DbToolkit for all five date fields.
		doleanceDossierBean.setHoroDateCreation(DbToolkit.getTimestampAsDate(result.getTimestamp("HORO_DATE_CREATION")));
		doleanceDossierBean.setHoroDateModification(DbToolkit.getTimestampAsDate(result.getTimestamp("HORO_DATE_MODIFICATION")));
		doleanceDossierBean.setDateCreation(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_CREATION")));
		doleanceDossierBean.setDateDeClotureDuDossier(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_DE_CLOTURE_DU_DOSSIER")));
		doleanceDossierBean.setDateTransmission(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_TRANSMISSION")));
		doleanceDossierBean.setLibelleDossier(result.getString("LIBELLE_DOSSIER"));


		// Set OID in bean
		doleanceDossierBean.setOID(doleanceDossierOID);

		// Clear modification flag for new bean
		doleanceDossierBean.resetModified();

		// Return bean to caller
		return doleanceDossierBean;
	}
	/**
	 * Contains the generic handling for save, that is implemented once for all
	 * JDBC compliant DBMSs. Basically, it calls the insert method if the bean OID is <code>null</code>
	 * or <code>new</code> or it calls the update method if the bean if <code>persistent</code>.
	 *
	 * @param doleanceDossier
	 * @see #insert
	 * @see #update
	 * @see #updateHorodatage
	 * @throws DataAccessException in case of a failure related to the database interaction
	 */
	public void save(final IDoleanceDossierBean doleanceDossier) throws DataAccessException {
		// Discriminate new beans from persistent ones
		if(doleanceDossier.getOID() == null || doleanceDossier.getOID().isNew()) {
			// Creation stamps both creation and modification fields before insert, so insert binds
			// the fresh values; the stamping must come before the write.
			this.updateHorodatage(true, doleanceDossier);
			this.insert(doleanceDossier);
		} else if(doleanceDossier.isModified()){
			// A persistent bean only gets its modification stamp; creation fields keep what was
			// loaded.
			this.updateHorodatage(false, doleanceDossier);
			this.update(doleanceDossier);
		} else{
			// A persistent and unmodified bean is left alone: no stamps, no SQL, no event.
			return;
		}
		// Runs only after a successful insert or update; a DataAccessException leaves the modified
		// flag set.
		doleanceDossier.resetModified();
	}
	/**
	 * To avoid recoding the following lines in all accessors, this method sets the horodatage fields of
	 * a bean. While not recommended, this behaviour can be totally skipped by calling the
	 * <code>insert</code> and <code>update</code> methods directly.
	 *
	 * @param isCreation tells if the bean is a creation or a modification
	 * @param doleanceDossier the bean to be updated
	 */
	protected void updateHorodatage(final boolean isCreation, final IDoleanceDossierBean doleanceDossier) {
		// Retrieve current Agent from the context
		final Agent agent = (Agent) getContext().get("currentAgent");

		// Compute current date
		final Date now = new Date();

		// Retrieve the Agent's identifier
		final String createdBy = ((AgentOID) agent.getOID()).getIdAgent();

		// Set dates and users
		if(isCreation){
			// Both stamps of one save share the same instant and agent, so on creation
			// HORO_DATE_CREATION equals HORO_DATE_MODIFICATION.
			doleanceDossier.setHoroDateCreation(now);
			doleanceDossier.setHoroAgentCreation(createdBy);
		}
		doleanceDossier.setHoroDateModification(now);
		doleanceDossier.setHoroAgentModification(createdBy);
	}
	/**
	 * This is where the <code>INSERT</code> SQL statement is specified. Theoretically,
	 * in a standard compatible database, this statement should be enough to create
	 * instances of the bean on the DBMS<br/>
	 *
	 * @param doleanceDossier the bean to persist on the database
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#prepareString
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#prepareDate
	 * @throws DataAccessException if an exception occurs during the creation
	 */
	protected void insert(final IDoleanceDossierBean doleanceDossier) throws DataAccessException {
		// Notify observers
		this.contentsChanged(TableEvent.INSERT, doleanceDossier);

		// Define JDBC objects
		Connection connection = null;
		PreparedStatement statement = null;
		InputStream stream = null;
		int propertyIndex = 0;

		// Define auto-commit flag
		Boolean initialAutoCommit = null;

		try {
			// Obtain a connection from the getConnection() method
			connection = this.getConnection();
			// Disable auto-commit if commits must be forced
			if(this.doForceCommit()){
				// The prior auto-commit mode is kept only when this method changes it, so the
				// finally block restores it only in that case.
				initialAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			// Retrieve field list
			final String fields = this.getFieldList();

			// Generate SQL 'PreparedStatement'
			final StringBuffer SQL = new StringBuffer();
			SQL.append("INSERT INTO ");
			SQL.append(this.getTableName());
			SQL.append(" (");
			SQL.append(fields);
			// The eleven placeholders must match the eleven columns of getFieldList in the same
			// order; adding a column means changing the field list, this count and the bindings
			// below together.
			SQL.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
			// Create statement
			statement = connection.prepareStatement(SQL.toString());

			// Complete SQL statement
			// Generate OID fields
			final DoleanceDossierOID doleanceDossierOID = (DoleanceDossierOID) doleanceDossier.getOID();
			String idDossierDoleance = null;
						// If OID of the bean is not null and has at least one key, use it
			if(doleanceDossierOID != null && doleanceDossierOID.getIdDossierDoleance() != null){
							// Set it
				propertyIndex++;
				// A caller-supplied key is kept as is, so a bean whose OID already carries
				// ID_DOSSIER_DOLEANCE is inserted under that key rather than a generated one.
				prepareString(statement, propertyIndex, IDoleanceDossierBean.IdDossierDoleance, doleanceDossierOID.getIdDossierDoleance());
			} else {
							// Generate UID to create a unique ID
				idDossierDoleance = this.generateUID();
				// Parameter 1 is written by literal index; propertyIndex is bumped right after so
				// both branches leave it at 1 before the other columns are bound.
				statement.setString(1, idDossierDoleance);
				propertyIndex++;
				// Attach UID to OID
				if(doleanceDossierOID != null)
				   doleanceDossierOID.setIdDossierDoleance(idDossierDoleance);
			}
			

			// Set others PreparedStatement parameters
			propertyIndex++;
			prepareString(statement, propertyIndex, IDoleanceDossierBean.IdDoleance, doleanceDossier.getIdDoleance());
			propertyIndex++;
			prepareString(statement, propertyIndex, IDoleanceDossierBean.IdAgent, doleanceDossier.getIdAgent());
			propertyIndex++;
			prepareString(statement, propertyIndex, IDoleanceDossierBean.HoroAgentCreation, doleanceDossier.getHoroAgentCreation());
			propertyIndex++;
			prepareString(statement, propertyIndex, IDoleanceDossierBean.HoroAgentModification, doleanceDossier.getHoroAgentModification());
			propertyIndex++;
			prepareDate(statement, propertyIndex, IDoleanceDossierBean.HoroDateCreation, doleanceDossier.getHoroDateCreation());
			propertyIndex++;
			prepareDate(statement, propertyIndex, IDoleanceDossierBean.HoroDateModification, doleanceDossier.getHoroDateModification());
			propertyIndex++;
			prepareDate(statement, propertyIndex, IDoleanceDossierBean.DateCreation, doleanceDossier.getDateCreation());
			propertyIndex++;
			prepareDate(statement, propertyIndex, IDoleanceDossierBean.DateDeClotureDuDossier, doleanceDossier.getDateDeClotureDuDossier());
			propertyIndex++;
			prepareDate(statement, propertyIndex, IDoleanceDossierBean.DateTransmission, doleanceDossier.getDateTransmission());
			propertyIndex++;
			prepareString(statement, propertyIndex, IDoleanceDossierBean.LibelleDossier, doleanceDossier.getLibelleDossier());

			// Execute the statement.
			statement.execute();

			// Commit statement when auto-commit is disabled
			if(!connection.getAutoCommit() && this.doForceCommit())
			   connection.commit();

			// Set OID that corresponds exactly to what's in database
			if(doleanceDossierOID==null){
				// A bean that came with no OID at all only gets one after the row has been
				// written, holding the generated key, so a failed insert leaves it without an OID.
				final DoleanceDossierOID _doleanceDossierOID = new DoleanceDossierOID();
				_doleanceDossierOID.setIdDossierDoleance(idDossierDoleance);
				doleanceDossier.setOID(_doleanceDossierOID);
			}else{
				// An existing OID is flagged as no longer new so the next save goes to update
				// instead of inserting a duplicate row.
				doleanceDossierOID.setNew(false);
			}


		   // Clearing the flag here makes a second save of the untouched bean a no-op.
		   doleanceDossier.resetModified();
		} catch (final SQLException sqle){
			// Encapsulate a cause exception into generic DataAccessException
			throw new DataAccessException("Error while saving IDoleanceDossierBean", sqle);
		} finally {
			// Restore auto-commit and clean temporary JDBC objects
			if(initialAutoCommit != null){
				try {
					// A failure while restoring auto-commit is printed, not thrown, so it does not
					// hide the outcome of the statement.
					connection.setAutoCommit(initialAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			// Nothing in this method assigns the stream, so this close only runs if one is set.
			if(stream != null){
				try {
					stream.close();
				} catch (final Throwable t) {
					t.printStackTrace();
				}
			}
			// Connection and statement are released on every path, including after an exception.
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * This is where the <code>UPDATE</code> SQL statement is specified. Theoretically,
	 * in a standard compatible database, this statement should be enough to update
	 * instances of the bean on the DBMS<br/>
	 *
	 * @param doleanceDossier the bean to persist on the database
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#prepareString
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#prepareDate
	 * @throws DataAccessException if an exception occurs during the update
	 */
	protected void update(final IDoleanceDossierBean doleanceDossier) throws DataAccessException {
		// An unmodified bean produces no statement and no UPDATE event, even when update is called
		// directly.
		if(!doleanceDossier.isModified())
		   return;

		// Notify observers
		this.contentsChanged(TableEvent.UPDATE, doleanceDossier);

		// Define JDBC objects
		Connection connection = null;
		PreparedStatement statement = null;

		// Define auto-commit flag
		Boolean initialAutoCommit = null;

		try {
			// Obtain a connection from the getConnection() method
			connection = this.getConnection();

			// Disable auto-commit if commits must be forced
			if(this.doForceCommit()){
				initialAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			// Generate SQL 'PreparedStatement'
			StringBuffer SQL = new StringBuffer();
			SQL.append("UPDATE ");
			SQL.append(this.getTableName());
			SQL.append(" SET ");
			// Generate statement
			final String s = SQL.toString();
			SQL = new StringBuffer();
			SQL.append(s);
			SQL.append("ID_DOLEANCE=?, ID_AGENT=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_CREATION=?, DATE_DE_CLOTURE_DU_DOSSIER=?, DATE_TRANSMISSION=?, LIBELLE_DOSSIER=?");
			SQL.append(" WHERE ID_DOSSIER_DOLEANCE=?");
			// Create statement
			statement = connection.prepareStatement(SQL.toString());

			// Set others PreparedStatement parameters
			prepareString(statement, 1, IDoleanceDossierBean.IdDoleance, doleanceDossier.getIdDoleance());
			prepareString(statement, 2, IDoleanceDossierBean.IdAgent, doleanceDossier.getIdAgent());
			prepareString(statement, 3, IDoleanceDossierBean.HoroAgentCreation, doleanceDossier.getHoroAgentCreation());
			prepareString(statement, 4, IDoleanceDossierBean.HoroAgentModification, doleanceDossier.getHoroAgentModification());
			prepareDate(statement, 5, IDoleanceDossierBean.HoroDateCreation, doleanceDossier.getHoroDateCreation());
			prepareDate(statement, 6, IDoleanceDossierBean.HoroDateModification, doleanceDossier.getHoroDateModification());
			prepareDate(statement, 7, IDoleanceDossierBean.DateCreation, doleanceDossier.getDateCreation());
			prepareDate(statement, 8, IDoleanceDossierBean.DateDeClotureDuDossier, doleanceDossier.getDateDeClotureDuDossier());
			prepareDate(statement, 9, IDoleanceDossierBean.DateTransmission, doleanceDossier.getDateTransmission());
			prepareString(statement, 10, IDoleanceDossierBean.LibelleDossier, doleanceDossier.getLibelleDossier());

			   // The key is bound last because the WHERE placeholder follows the ten SET
			   // placeholders; the cast fails if the bean carries another OID type, and a null OID
			   // throws here.
			   prepareString(statement, 11, IDoleanceDossierBean.IdDossierDoleance, ((DoleanceDossierOID) doleanceDossier.getOID()).getIdDossierDoleance());
			

			// Execute the statement.
			statement.execute();

			// Commit statement when auto-commit is disabled
			if(!connection.getAutoCommit() && this.doForceCommit())
			   connection.commit();

		   doleanceDossier.resetModified();
		} catch (final SQLException sqle){
			// Encapsulate a cause exception into generic DataAccessException
			throw new DataAccessException("Error while saving IDoleanceDossierBean", sqle);

		} finally {
			// Restore auto-commit and clean temporary JDBC objects
			if(initialAutoCommit != null){
				try {
					connection.setAutoCommit(initialAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}
	/**
	 * This is where the <code>DELETE</code> SQL statement is specified. Theoretically,
	 * in a standard compatible database, this statement should be enough to delete
	 * instances of the bean on the DBMS<br/>
	 *
	 * @exception DataAccessException if the bean has no OID or if an exception occurs during the deletion process
	 */
	public void delete(final IDoleanceDossierBean doleanceDossier) throws DataAccessException {
		// A bean without an OID is refused before any event is fired or any SQL is run.
		if(doleanceDossier.getOID() == null)
		   throw new DataAccessException("IDoleanceDossierBean must have an OID to be deleted");

		// Notify observers
		this.contentsChanged(TableEvent.DELETE, doleanceDossier);

		// Define JDBC objects
		Connection connection = null;
		PreparedStatement statement = null;

		// Define auto-commit flag
		Boolean initialAutoCommit = null;

		try {
			// Obtain a connection from the getConnection() method
			connection = this.getConnection();

			// Disable auto-commit if commits must be forced
			if(this.doForceCommit()){
				initialAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			// Generate SQL 'PreparedStatement'
			final StringBuffer SQL = new StringBuffer();
			SQL.append("DELETE FROM ");
			SQL.append(this.getTableName());
			// Generate OID-based where clause
			SQL.append(" WHERE ID_DOSSIER_DOLEANCE=?");
			statement = connection.prepareStatement(SQL.toString());
			String idDossierDoleance;
			// The cast fails if the OID is not a DoleanceDossierOID.
			idDossierDoleance = ((DoleanceDossierOID) doleanceDossier.getOID()).getIdDossierDoleance();
			// A null key is bound as SQL NULL; with the equality test in the WHERE clause such a
			// row is never matched, so nothing is deleted.
			if(idDossierDoleance == null)
			   statement.setNull(1, java.sql.Types.VARCHAR);
			else{
				// Check for out of bounds
				if(idDossierDoleance.length() > 36){
					// Keys longer than 36 characters are cut to their first 36 before binding,
					// e.g. a 40-character key matches on its first 36 characters only.
					idDossierDoleance = idDossierDoleance.substring(0, 36);
				}
				statement.setString(1, idDossierDoleance);
			}
			// Execute deletion
			statement.execute();
			// Commit statement when auto-commit is disabled
			if(!connection.getAutoCommit() && this.doForceCommit())
			   connection.commit();
		} catch (final SQLException sqle){
			// Encapsulate a cause exception into generic DataAccessException
			throw new DataAccessException("Error while deleting IDoleanceDossierBean", sqle);

		} finally {
			// Restore auto-commit and clean temporary JDBC objects
			if(initialAutoCommit != null){
				try {
					connection.setAutoCommit(initialAutoCommit.booleanValue());
				} catch (final SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}
	/**
	 * This is where the <code>SELECT *</code> SQL statement to retrieve every
	 * IDoleanceDossierBean beans in the datastore. This method is used with
	 * a no-args call as an iterator over the complete dataset.<br/>
	 *
	 * @return a list of the <code>IDoleanceDossierBean</code> contained in this datastore
	 * @see #get
	 * @throws DataAccessException if an exception occurs during the process
	 */
	public List get() throws DataAccessException {
		final List list = new ArrayList();
		// Define JDBC objects
		Connection connection = null;
		Statement statement = null;
		ResultSet result = null;

		try{
			//Obtain a connection from the getConnection() method
			connection = this.getConnection();
			statement = connection.createStatement();
			final StringBuffer SQL = new StringBuffer();
			SQL.append("SELECT ");
			SQL.append(this.getFieldList());
			SQL.append(" FROM ");
			SQL.append(this.getTableName());
			SQL.append(" ");
			// With the default empty clause the query ends with a trailing space and rows come in
			// database order.
			SQL.append(this.getDefaultOrderByClause());

			// Retrieve all the rows of the result set
			result = statement.executeQuery(SQL.toString());

			// Every row is decoded into a new bean, so the whole table is held in memory at once.
			while(result.next()) {
				final IDoleanceDossierBean doleanceDossierBean = decode(result);
				list.add(doleanceDossierBean);
			}
			// The finally block still runs, releasing the connection, statement and result set.
			return list;
		} catch (final SQLException sqle){
			throw new DataAccessException("Error while reading DoleanceDossier list", sqle);
		} finally {
			// Clean temporary JDBC objects
			DbToolkit.clean(connection, statement, result);
		}
	}
	/**
	 * This is where the <code>SELECT</code> SQL statement to retrieve a
	 * single IDoleanceDossierBean bean in the datastore given its <code>OID</code>. This method is used with
	 * a OID as argument.<br/>
	 *
	 * @param oid the bean identified
	 * @exception DataAccessException if an error occurs during the process
	 * @return the bean identified by <code>oid</code> argument
	 */
	public IDoleanceDossierBean get(final OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// Check provided OID implementation
		if(!(oid instanceof DoleanceDossierOID))
		   throw new InvalidOIDImplementationException("Error while reading DoleanceDossier, DoleanceDossierOID implementation is expected");
		// Safe cast: the instanceof check above rejects null and any other OID type.
		final DoleanceDossierOID doleanceDossierOID = (DoleanceDossierOID) oid;

		// Define JDBC objects
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet result = null;

		try {
			// Obtain a connection from the getConnection() method
			connection = this.getConnection();
			// Generate the SQL statement
			final StringBuffer SQL = new StringBuffer();
			SQL.append("SELECT ");
			SQL.append(this.getFieldList());
			SQL.append(" FROM ");
			SQL.append(this.getTableName());
			SQL.append(" WHERE ID_DOSSIER_DOLEANCE=?");
			statement = connection.prepareStatement(SQL.toString());

			String idDossierDoleance;
			idDossierDoleance = doleanceDossierOID.getIdDossierDoleance();

			// A null key becomes SQL NULL, which matches no row, and the method returns null.
			if(idDossierDoleance == null)
			   statement.setNull(1, java.sql.Types.VARCHAR);
			else{
				// Check for out of bounds
				if(idDossierDoleance.length() > 36){
					// Same 36-character cut as in delete, so a lookup matches what delete would
					// remove.
					idDossierDoleance = idDossierDoleance.substring(0, 36);
				}
				statement.setString(1, idDossierDoleance);
			}

			result = statement.executeQuery();
			// No row gives null rather than an exception; only the first row is decoded if several
			// share the key.
			if(!result.next())
			   return null;
			return this.decode(result);
		} catch (final SQLException sqle) {
			// Encapsulate a cause exception into generic DataAccessException
			throw new DataAccessException("Error while reading DoleanceDossier by OID [" + oid.toString() + "]", sqle);
		} finally {
			// Clean temporary JDBC objects
			DbToolkit.clean(connection, statement, result);
		}
	}
	/**
	 * Clears all the data in this datastore
	 * @throws DataAccessException
	 */
	public void deleteAll() throws DataAccessException{
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = this.getConnection();
			// This statement has no WHERE clause and removes every row; it fires no event and does
			// not force a commit, unlike delete.
			statement = connection.prepareStatement("delete from " + this.getTableName());
		    statement.executeUpdate();
		} catch (final SQLException sqle){
			// Encapsulate a cause exception into generic DataAccessException
			throw new DataAccessException("Error while clearing DoleanceDossier", sqle);
		} finally {
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Returns the columns and associated types as described in the property definitions
	 * that compose this bean. This method is used for <b>paranoid SQL</b> to make sure a
	 * given <code>IDataResultSet</code> contains all the required columns and associated types.
	 * @see com.telroren.logipol.model.IDataResultSet
	 * @return the instance columns descriptors.
	 */
	public Column[] getColumns(){
		// Order follows getFieldList, key first; QueryUtil.assertColumns checks incoming result
		// sets against this array in paranoid mode.
		return new Column[]{
			IDoleanceDossierBean.IdDossierDoleance,
			IDoleanceDossierBean.IdDoleance,
			IDoleanceDossierBean.IdAgent,
			IDoleanceDossierBean.HoroAgentCreation,
			IDoleanceDossierBean.HoroAgentModification,
			IDoleanceDossierBean.HoroDateCreation,
			IDoleanceDossierBean.HoroDateModification,
			IDoleanceDossierBean.DateCreation,
			IDoleanceDossierBean.DateDeClotureDuDossier,
			IDoleanceDossierBean.DateTransmission,
			IDoleanceDossierBean.LibelleDossier
		};
	}
	/**
	 * In this implementation, we do not ignore the <code>paranoid</code> state so this
	 * method first delegates to the <code>assertColumns</code>method and then calls
	 * the inherited method.
	 * @see #getColumns
	 * @param results the resultSet to insert
	 * @throws DataAccessException if a datastore related exception is caught
	 */
	public void insert(final IDataResultSet results) throws DataAccessException {
		// Check the columns in paranoid mode
		if(this.isParanoid())
		   QueryUtil.assertColumns(results, this.getColumns());
		// Column checking happens only when paranoid; otherwise rows go straight to the inherited
		// insert.
		super.insert(results);
	}

	/**
	 * In this implementation, we do not ignore the <code>paranoid</code> state so this
	 * method first delegates to the <code>assertColumns</code>method and then calls
	 * the inherited method.
	 * @see #getColumns
	 * @param results the resultSet to load
	 * @throws DataAccessException if a datastore related exception is caught
	 */
	public void updateOrInsert(final IDataResultSet results, final boolean cleanWorkingSet) throws DataAccessException{
		// Check the columns in paranoid mode
		if(this.isParanoid())
		   QueryUtil.assertColumns(results, this.getColumns());
		// Same paranoid column check before the inherited update-or-insert.
		super.updateOrInsert(results, cleanWorkingSet);
	}
	/**
	 * Notifies the IDoleanceDossierBean has changed and fires a TableEvent to
	 * every registered observers, when notification is enabled.
	 * @param eventType the code of the event
	 * @param doleanceDossier the IDoleanceDossierBean in its state at the time of the event.
	 */
	protected void contentsChanged(final int eventType, final IDoleanceDossierBean doleanceDossier){
		// Events are built only when notification is on; insert, update and delete call this
		// before running their SQL, so observers hear of changes that might fail.
		if(this.isNotifying())
		   contentsChanged(new TableEvent(eventType, getTableName(), doleanceDossier));
	}
}
