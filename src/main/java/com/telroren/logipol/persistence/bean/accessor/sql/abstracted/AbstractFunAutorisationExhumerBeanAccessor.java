package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IFunAutorisationExhumerBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationExhumerBeanAccessor;
import com.telroren.logipol.model.oid.FunAutorisationExhumerOID;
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
 * <p><b>Abstract</b> JDBC implementation for <b>FunAutorisationExhumer</b></p>
 **/
public abstract class AbstractFunAutorisationExhumerBeanAccessor extends AbstractAccessor implements IAbstractFunAutorisationExhumerBeanAccessor {

	/**
	 * Class constructor
	 * @param context The application context
	 */
	protected AbstractFunAutorisationExhumerBeanAccessor(IContext context) {
		super(context);
	}

	//=================================================================================================================
	// IBeanAccessor METHODS IMPLEMENTATION
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationExhumerBeanAccessor#getBeanId()
	 */
	public String getBeanId() {
		// The bean id is the same text as the table name returned below.
		return "FUN_AUTORISATION_EXHUMER";
	}


	//=================================================================================================================
	// AbstractAccessor METHODS IMPLEMENTATION
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getTableName()
	 */
	protected String getTableName() {
		return "FUN_AUTORISATION_EXHUMER";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
	 */
	protected String getFieldList() {
		// The key column ID_PV must stay first. Insert binds it at index 1, and the other columns
		// follow in this order.
		return "ID_PV, MOTIF, DATE_EXHUMATION, DATE_REINHUMATION, LIEU_REINHUMATION, DATE_INHUMATION, LIEU_INHUMATION, NOM_COMMISSAIRE, PRENOM_COMMISSAIRE, ID_REMPLACANT";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getAllFieldsList
	 */
	protected String getAllFieldsList() {
		return "ID_PV, MOTIF, DATE_EXHUMATION, DATE_REINHUMATION, LIEU_REINHUMATION, DATE_INHUMATION, LIEU_INHUMATION, NOM_COMMISSAIRE, PRENOM_COMMISSAIRE, ID_REMPLACANT";
	}

	/**
	 * <p>This method can be implemented to give a default order clause appended to the query listing all rows</p> 
	 * @return The default ORDER BY clause, empty by default
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet result) throws SQLException {
		return decode(result);
	}

	/**
	 * This method decode the current row in the ResultSet and returns the FunAutorisationExhumerBean built with the data
	 * @param result The ResultSet positioned on the row to decode
	 * @return The decoded FunAutorisationExhumerBean
	 * @throws SQLException If a column cannot be read
	 */
	protected IFunAutorisationExhumerBean decode(ResultSet result) throws SQLException {
		// The bean comes from the context's factory, so a subclass of the bean type can be
		// substituted without changing this accessor.
		IFunAutorisationExhumerBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createFunAutorisationExhumerBean();
		FunAutorisationExhumerOID oid = new FunAutorisationExhumerOID();
		oid.setIdPv(result.getString("ID_PV"));
		bean.setMotif(result.getString("MOTIF"));
		bean.setDateExhumation(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_EXHUMATION")));
		bean.setDateReinhumation(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_REINHUMATION")));
		bean.setLieuReinhumation(result.getString("LIEU_REINHUMATION"));
		bean.setDateInhumation(DbToolkit.getTimestampAsDate(result.getTimestamp("DATE_INHUMATION")));
		bean.setLieuInhumation(result.getString("LIEU_INHUMATION"));
		bean.setNomCommissaire(result.getString("NOM_COMMISSAIRE"));
		bean.setPrenomCommissaire(result.getString("PRENOM_COMMISSAIRE"));
		bean.setIdRemplacant(result.getString("ID_REMPLACANT"));
		// The OID is built from ID_PV only, because that is the single key column used by update,
		// delete and get(OID).
		bean.setOID(oid);
		// Clearing the modified flags last means the setter calls above do not mark a freshly read
		// bean as dirty. Without this, the next save would issue a needless update.
		bean.resetModified();
		return bean;
	}

	//=================================================================================================================
	// AbstractFunAutorisationExhumerBeanAccessor METHODS
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFunAutorisationExhumerBeanAccessor#save(com.telroren.logipol.model.bean.IFunAutorisationExhumerBean)
	 */
	public void save(IFunAutorisationExhumerBean bean) throws DataAccessException {
		// A bean with no OID, or one still flagged new, is always inserted, even if nothing was
		// modified. Only existing beans are skipped when unmodified.
		if(bean.getOID() == null || bean.getOID().isNew()) insert(bean); else {
			if(!bean.isModified()) return;
			update(bean);
		}
		// This is reached after an insert or a real update. The unchanged-bean path returns before
		// it.
		bean.resetModified();
	}

	/**
	 * This method creates the specified FunAutorisationExhumerBean
	 * @param bean The FunAutorisationExhumerBean to create
	 * @throws DataAccessException If any error occurs during creation
	 */
	protected void insert(IFunAutorisationExhumerBean bean) throws DataAccessException {
		// Listeners are notified before the connection is opened, so they hear of the insert even
		// when the statement then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {
			// Get a connection
			conn = getConnection();
			
			// The caller's auto-commit setting is remembered here so the finally block can restore
			// it on the shared connection, whether the statement succeeded or failed.
			if(doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			// Create the PreparedStatement
			String fields = getFieldList(); 
			// The ten placeholders must match the ten columns of getFieldList in the same order.
			// Adding a column means changing the field list, this placeholder count and the bound
			// indexes together.
			stmt = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?)");

			// Set the attribute(s) that belong to the OID
			FunAutorisationExhumerOID oid = (FunAutorisationExhumerOID) bean.getOID();  
			prepareString(stmt, 1, IFunAutorisationExhumerBean.IdPv, bean.getIdPv());

			// Set the other attribute(s)
			prepareString(stmt, 2, IFunAutorisationExhumerBean.Motif, bean.getMotif());
			prepareDate(stmt, 3, IFunAutorisationExhumerBean.DateExhumation, bean.getDateExhumation());
			prepareDate(stmt, 4, IFunAutorisationExhumerBean.DateReinhumation, bean.getDateReinhumation());
			prepareString(stmt, 5, IFunAutorisationExhumerBean.LieuReinhumation, bean.getLieuReinhumation());
			prepareDate(stmt, 6, IFunAutorisationExhumerBean.DateInhumation, bean.getDateInhumation());
			prepareString(stmt, 7, IFunAutorisationExhumerBean.LieuInhumation, bean.getLieuInhumation());
			prepareString(stmt, 8, IFunAutorisationExhumerBean.NomCommissaire, bean.getNomCommissaire());
			prepareString(stmt, 9, IFunAutorisationExhumerBean.PrenomCommissaire, bean.getPrenomCommissaire());
			prepareString(stmt, 10, IFunAutorisationExhumerBean.IdRemplacant, bean.getIdRemplacant());
			
			// Execute the statement
			stmt.execute();
			// The commit happens only when this accessor switched auto-commit off itself.
			// Otherwise the caller's transaction or the driver decides when the row becomes
			// durable.
			if(!conn.getAutoCommit() && doForceCommit()) conn.commit();

			// Set the next OID value
			if(oid == null) {
				oid = new FunAutorisationExhumerOID();
				oid.setIdPv(bean.getIdPv());
				bean.setOID(oid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();
		} catch(SQLException e) {  // Catch the SQLException and throw a DataAccessException
			throw new DataAccessException("Error while saving IFunAutorisationExhumerBean", e);
		} finally {
			// A null autoCommit means doForceCommit was false and the setting was never touched,
			// so nothing is restored. A failure while restoring is printed and does not hide the
			// original exception.
			if(autoCommit != null) try { conn.setAutoCommit(autoCommit); } catch (SQLException e) { e.printStackTrace(); }
			if(is != null) try { is.close(); } catch (Throwable e) { e.printStackTrace(); } 
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * This method updates the specified FunAutorisationExhumerBean
	 * @param bean The FunAutorisationExhumerBean to update
	 * @throws DataAccessException If any error occurs during update
	 */
	protected void update(IFunAutorisationExhumerBean bean) throws DataAccessException {
		// Save already checks isModified, but this guard keeps a direct call to update from
		// issuing a statement or firing an event for an unchanged bean.
		if(!bean.isModified()) return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			// Get a connection
			conn = getConnection();
			
			if(doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			

			// Create the PreparedStatement
			String s = "UPDATE " + getTableName() + " SET ";
			// The key column comes last in the WHERE clause, so it is bound at index 10, after the
			// nine SET columns.
			stmt = conn.prepareStatement(s + "MOTIF=?, DATE_EXHUMATION=?, DATE_REINHUMATION=?, LIEU_REINHUMATION=?, DATE_INHUMATION=?, LIEU_INHUMATION=?, NOM_COMMISSAIRE=?, PRENOM_COMMISSAIRE=?, ID_REMPLACANT=?" + " WHERE ID_PV=?");

			// Set the attributes
			prepareString(stmt, 1, IFunAutorisationExhumerBean.Motif, bean.getMotif());
			prepareDate(stmt, 2, IFunAutorisationExhumerBean.DateExhumation, bean.getDateExhumation());
			prepareDate(stmt, 3, IFunAutorisationExhumerBean.DateReinhumation, bean.getDateReinhumation());
			prepareString(stmt, 4, IFunAutorisationExhumerBean.LieuReinhumation, bean.getLieuReinhumation());
			prepareDate(stmt, 5, IFunAutorisationExhumerBean.DateInhumation, bean.getDateInhumation());
			prepareString(stmt, 6, IFunAutorisationExhumerBean.LieuInhumation, bean.getLieuInhumation());
			prepareString(stmt, 7, IFunAutorisationExhumerBean.NomCommissaire, bean.getNomCommissaire());
			prepareString(stmt, 8, IFunAutorisationExhumerBean.PrenomCommissaire, bean.getPrenomCommissaire());
			prepareString(stmt, 9, IFunAutorisationExhumerBean.IdRemplacant, bean.getIdRemplacant());

			// Set the attribute(s) that belong to the OID
			prepareString(stmt, 10, IFunAutorisationExhumerBean.IdPv, ((FunAutorisationExhumerOID) bean.getOID()).getIdPv());

			// Execute the statement
			stmt.execute();
			if(!conn.getAutoCommit() && doForceCommit()) conn.commit();
			bean.resetModified();
		} catch(SQLException e) {  // Catch the SQLException and throw a DataAccessException
			throw new DataAccessException("Error while saving IFunAutorisationExhumerBean", e);
		} finally {
			if(autoCommit != null) try { conn.setAutoCommit(autoCommit); } catch (SQLException e) { e.printStackTrace(); }
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * This method destroys the specified FunAutorisationExhumerBean from the persistence media
	 * @param bean The FunAutorisationExhumerBean to destroy
	 * @throws DataAccessException If any error occurs during destruction
	 */
	public void delete(IFunAutorisationExhumerBean bean) throws DataAccessException {
		// A bean without an OID has no key to delete by. It is rejected before any event is fired
		// or any connection is opened.
		if(bean.getOID() == null) throw new DataAccessException("IFunAutorisationExhumerBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {
			// Get a connection
			conn = getConnection();
			
			if(doForceCommit()) {
				autoCommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			// Create the PreparedStatement with the OID constraint
			stmt = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_PV=?");

			// Set the attribute(s) that belong to the OID
			Object oidAttr = ((FunAutorisationExhumerOID) bean.getOID()).getIdPv();
			if(oidAttr == null) stmt.setNull(1, Types.VARCHAR);
			else {
				// An identifier longer than 36 characters is cut to its first 36 before matching,
				// so a 40-character value deletes the row whose ID_PV equals its first 36
				// characters. A null identifier is bound as a VARCHAR null instead.
				if(((String) oidAttr).length() > 36) oidAttr = ((String) oidAttr).substring(0, 36);
				stmt.setString(1, (String) oidAttr);
			}

			// Execute the statement
			stmt.execute();
			if(!conn.getAutoCommit() && doForceCommit()) conn.commit();
		} catch(SQLException e) {  // Catch the SQLException and throw a DataAccessException
			throw new DataAccessException("Error while deleting IFunAutorisationExhumerBean", e);
		} finally {
			if(autoCommit != null) try { conn.setAutoCommit(autoCommit); } catch (SQLException e) { e.printStackTrace(); }
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * This method returns an ArrayList which contains all the FunAutorisationExhumers
	 * @return A List containing all FunAutorisationExhumerBeans
	 * @throws DataAccessException If any error occurs during the process (SQLException, etc)
	 */
	public List get() throws DataAccessException {
		List l = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet res = null;
		try {
			// Get a connection
			conn = getConnection();

			// Query and create the list
			stmt = conn.createStatement();
			// An empty default order clause leaves the trailing space harmless. Rows then come
			// back in whatever order the database returns them.
			res = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " "	+ getDefaultOrderByClause());
			// Each row becomes its own bean through decode. An empty table gives an empty list,
			// never null.
			while(res.next()) {
				l.add(decode(res));
			}
		} catch(SQLException e) {
			throw new DataAccessException("Error while reading FunAutorisationExhumer list", e);
		} finally {
			DbToolkit.clean(conn, stmt, res);
		}
		return l;
	}

	/**
	 * This method returns a FunAutorisationExhumerBean from its OID
	 * @return A FunAutorisationExhumerBean
	 * @throws DataAccessException If any error occurs during the process (SQLException, etc)
	 */
	public IFunAutorisationExhumerBean get(OID bean_oid) throws DataAccessException, InvalidOIDImplementationException {
		// Check the OID implementation
		if(!(bean_oid instanceof FunAutorisationExhumerOID)) {
			throw new InvalidOIDImplementationException("Error while reading FunAutorisationExhumer, FunAutorisationExhumerOID implementation is expected");
		}
		FunAutorisationExhumerOID oid = (FunAutorisationExhumerOID) bean_oid;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet res = null;
		try {
			// Get a connection
			conn = getConnection();

			// Create the PreparedStatement and add the OID constraint to it
			stmt = conn.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_PV=?");

			// Set the attribute(s) that belong to the OID
			Object oidAttr = oid.getIdPv();
			// A null identifier is bound as a typed VARCHAR null, because setString cannot carry
			// the SQL type for a null.
			if(oidAttr == null) stmt.setNull(1, Types.VARCHAR);
			else {
				// The same 36-character cut as in delete applies here. A 50-character identifier
				// therefore looks up the row keyed by its first 36 characters.
				if(((String) oidAttr).length() > 36) oidAttr = ((String) oidAttr).substring(0, 36);
				stmt.setString(1, (String) oidAttr);
			}
			// Query the database
			res = stmt.executeQuery();

			// If a row is found, then return it
			if(!res.next()) {
				return null;
			}
			else {
				return decode(res);
			}
		} catch(SQLException e) {
			throw new DataAccessException("Error while reading FunAutorisationExhumer by OID [" + oid.toString() + "]", e);
		} finally {
			DbToolkit.clean(conn, stmt, res);
		}
	}

	/**
	 * This method destroys all the FunAutorisationExhumers
	 * @throws DataAccessException If any error occurs during the process (SQLException, etc)
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement stmt = null;
		try {
			// Get a connection
			conn = getConnection();

			// Create the PreparedStatement
			stmt = conn.prepareStatement("delete from " + getTableName());

			// Execute the statement
			stmt.executeUpdate();
		} catch(SQLException e) {
			throw new DataAccessException("Error while clearing FunAutorisationExhumer", e);
		} finally {
			DbToolkit.clean(conn, stmt);
		}
	}

	//=================================================================================================================
	// IBeanAccessor METHODS IMPLEMENTATION
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getColumns
	 */
	public Column[] getColumns() {
		// The order here follows getFieldList, with the key first.
		return new Column[]{IFunAutorisationExhumerBean.IdPv, IFunAutorisationExhumerBean.Motif, IFunAutorisationExhumerBean.DateExhumation, IFunAutorisationExhumerBean.DateReinhumation, IFunAutorisationExhumerBean.LieuReinhumation, IFunAutorisationExhumerBean.DateInhumation, IFunAutorisationExhumerBean.LieuInhumation, IFunAutorisationExhumerBean.NomCommissaire, IFunAutorisationExhumerBean.PrenomCommissaire, IFunAutorisationExhumerBean.IdRemplacant};
	}

	//=================================================================================================================
	// IDataAccessor METHODS IMPLEMENTATION
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet resultSet) throws DataAccessException {
		// Checking the columns happens only in paranoid mode. Otherwise a result set whose columns
		// do not match getColumns reaches the generic insert unchecked.
		if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
		super.insert(resultSet);
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	public void updateOrInsert(IDataResultSet resultSet, boolean truncateFirst) throws DataAccessException {
		if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
		super.updateOrInsert(resultSet, truncateFirst);
	}

	//=================================================================================================================
	// ADDITIONAL METHODS
	//=================================================================================================================

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#contentsChanged(int, java.lang.Object)
	 */
	protected void contentsChanged(int type, IFunAutorisationExhumerBean bean) {
		// When notification is off, nothing is built or sent, so the event object costs nothing.
		if(!isNotifying()) return;
		contentsChanged(new TableEvent(type, getTableName(), bean));
	}
}
