/*
 * Maps IReglementTaBean objects to rows of the REGLEMENT_TA table, whose key is the pair
 * ID_REGLEMENT and ID_TA. Rows are read through decode, which builds the bean and its
 * ReglementTaOID. save picks insert or update and stamps the creating or modifying agent and time
 * first. Each single-row write fires a TableEvent before it runs and, when doForceCommit is set,
 * runs in a manual transaction whose auto-commit flag is restored afterwards. Bulk IDataResultSet
 * writes are passed to the base class, after an optional column check.
 */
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
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ReglementTaOID;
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
import java.util.Date;
import java.util.List;

/**
 *
 * This class implements database access for the class {@link IReglementTaBean}.
 */
public abstract class AbstractReglementTaBeanAccessor extends AbstractAccessor implements IAbstractReglementTaBeanAccessor {
	/**
	 * Protected Constructor, called by the concrete subclass
	 * @param context Data access context, containing information about database access
	 */
	protected AbstractReglementTaBeanAccessor(IContext context) {
		super(context);
	}

	/**
	 * @return Bean identifier
	 */
	public String getBeanId() {
		return "REGLEMENT_TA";
	}
	
	/**
	 * @return Table name
	 */
	protected String getTableName() {
		// Used by every statement built here and as the table name carried by each TableEvent.
		return "REGLEMENT_TA";
	}

	/**
	 * @return Fields list
	 */
	protected String getFieldList() {
		// The order matters: insert binds its six placeholders by position in exactly this order,
		// and getColumns lists the same columns in the same order.
		return "ID_REGLEMENT, ID_TA, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION";
	}

	/**
	 * @return Fields list
	 */
	protected String getAllFieldsList() {
		return "ID_REGLEMENT, ID_TA, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION";
	}

	/**
	 * @return Order by clause
	 */
	protected String getDefaultOrderByClause() {
		// Empty, so get() appends nothing useful and returns rows in whatever order the database
		// yields.
		return "";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet result)
	throws SQLException {
		// Lets the base class's generic reading code build beans through the same decode used by
		// the get methods.
		return decode(result);
	}

	/**
	 * @param result Data to decode
	 * @return A decoded {@link IReglementTaBean} from a ResultSet
	 * @throws SQLException
	 */
	protected IReglementTaBean decode(ResultSet result) throws SQLException {
		// The bean comes from the factory held in the context under its class key, not from a
		// constructor, so the concrete bean type is decided by the context.
		IReglementTaBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createReglementTaBean();

		ReglementTaOID oid;

		oid = new ReglementTaOID();

		
		// The two key columns are stored only in the OID; the bean's own fields are filled from
		// the non-key columns below.
		oid.setIdReglement(result.getString("ID_REGLEMENT"));
		oid.setIdTa(result.getString("ID_TA"));

		bean.setHoroAgentCreation(result.getString("HORO_AGENT_CREATION")); 
		bean.setHoroAgentModification(result.getString("HORO_AGENT_MODIFICATION")); 
		// DATE/TIMESTAMP columns are read as JDBC Timestamps and converted to java.util.Date by
		// DbToolkit before being stored in the bean.
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(result.getTimestamp("HORO_DATE_CREATION"))); 
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(result.getTimestamp("HORO_DATE_MODIFICATION"))); 
		
		bean.setOID(oid);
		
		// A freshly loaded bean is marked unmodified, so calling save on it unchanged returns
		// without writing.
		bean.resetModified();
		return bean;
	}



	/**
	 * Inserts a new bean or updates a modified existing one
	 * @param bean Bean to save
	 * @throws DataAccessException
	 */
	public void save(IReglementTaBean bean) throws DataAccessException {
		// A null OID or one flagged new means the row does not exist yet. Any other bean is
		// treated as stored and is only written if modified.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true,bean);
			insert(bean);
		} else {
			// An unmodified stored bean is left alone: no stamping, no UPDATE and no event.
			if(!bean.isModified()) return;
			updateHorodatage(false,bean);
			update(bean);
		}
		bean.resetModified();
	}
	
	/**
	 * Stamps the bean with the current agent and date
	 * @param creation Whether the creation fields are set too
	 * @param bean Bean to stamp
	 */
	protected void updateHorodatage(boolean creation,IReglementTaBean bean){
		// Requires an Agent stored in the context under the key "currentAgent"; if none is there,
		// reading its OID fails.
		Agent currentAgent = (Agent)getContext().get("currentAgent");
		Date date = new Date();
		String idAgent = ((AgentOID)currentAgent.getOID()).getIdAgent();
		
		// On creation the same Date instance goes into both the creation and modification stamps,
		// so a newly inserted row has equal creation and modification times.
		if(creation){
 			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(idAgent);		
		}
		
		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(idAgent);
	}



	/**
	 * @param bean Bean to insert
	 * @throws DataAccessException
	 */
	protected void insert(IReglementTaBean bean) throws DataAccessException {
        // Listeners are notified before the connection is even opened, so they receive the INSERT
        // event even if the statement later throws.
        contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream stream = null;
		Boolean restoreAutoCommit = null;

		String fieldList;
		try {
			connection = getConnection();
			// With forced commit the original auto-commit flag is saved so the finally block can
			// put the connection back exactly as it was found.
			if(doForceCommit()){
				restoreAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			fieldList = getFieldList();
			// The number of question marks must equal the number of columns returned by
			// getFieldList; each prepare call below binds one of them by position.
			statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?)");
			ReglementTaOID oid = (ReglementTaOID)bean.getOID();

			prepareString(statement, 1, IReglementTaBean.IdReglement, bean.getIdReglement());
			prepareString(statement, 2, IReglementTaBean.IdTa, bean.getIdTa());
			prepareString(statement, 3, IReglementTaBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(statement, 4, IReglementTaBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(statement, 5, IReglementTaBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(statement, 6, IReglementTaBean.HoroDateModification, bean.getHoroDateModification());

			statement.execute();

			// Commits only when this method itself switched auto-commit off; with auto-commit on,
			// the driver has already committed the statement.
			if(!connection.getAutoCommit() && doForceCommit()) connection.commit();
			
			// A bean saved with no OID gets one built from its key fields. An existing OID is kept
			// and just marked as no longer new, so the next save takes the update path.
			if (oid == null) {
				ReglementTaOID newOid = new ReglementTaOID(); 
				newOid.setIdReglement(bean.getIdReglement()); 
				newOid.setIdTa(bean.getIdTa()); 
				bean.setOID(newOid);
			} else {
				oid.setNew(false);
			}
			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IReglementTaBean", e);
		} finally {
			// Only set when forced commit was used, so a connection whose flag was never touched
			// is not reset.
			if(restoreAutoCommit != null){
				try {
					connection.setAutoCommit(restoreAutoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (stream != null)
				try {
					stream.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			// Runs on success and failure alike, after the auto-commit flag has been restored.
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * @param bean Bean to update
	 * @throws DataAccessException
	 */
	protected void update(IReglementTaBean bean) throws DataAccessException {
		// Same guard as in save, repeated because update is also reachable directly by subclasses.
		if(!bean.isModified()) return;

		contentsChanged(TableEvent.UPDATE, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		StringBuffer query;
		Boolean restoreAutoCommit = null;

		try {
			connection = getConnection();
			if(doForceCommit()) {
				restoreAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			query = new StringBuffer("UPDATE "+ getTableName()+" SET "); 



			// Only the four stamp columns are rewritten; the key columns never change through this
			// method.
			query.append("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?");
			query.append(" WHERE ID_REGLEMENT=? AND ID_TA=?");
			statement = connection.prepareStatement(query.toString());

			prepareString(statement, 1, IReglementTaBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(statement, 2, IReglementTaBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(statement, 3, IReglementTaBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(statement, 4, IReglementTaBean.HoroDateModification, bean.getHoroDateModification());

			// The WHERE values come from the OID rather than the bean's key getters, so the row is
			// found by the key it was loaded or inserted with.
			prepareString(statement, 5, IReglementTaBean.IdReglement, ((ReglementTaOID) (bean.getOID())).getIdReglement());
			prepareString(statement, 6, IReglementTaBean.IdTa, ((ReglementTaOID) (bean.getOID())).getIdTa());

			statement.execute();
			
			if(!connection.getAutoCommit() && doForceCommit()) connection.commit();

			bean.resetModified();

		} catch (SQLException e) {
			throw new DataAccessException("Error while saving IReglementTaBean", e);
		} finally {
			if(restoreAutoCommit != null){
				try {
					connection.setAutoCommit(restoreAutoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#delete(com.telroren.logipol.model.bean.IReglementTaBean)
	 */
	public void delete(IReglementTaBean bean) throws DataAccessException {
		// Without an OID there is no key to match, so the call fails before any event is fired or
		// connection opened.
		if (bean.getOID() == null) {
			throw new DataAccessException("IReglementTaBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		Boolean restoreAutoCommit = null;

		try {
			connection = getConnection();
			if(doForceCommit()){
				restoreAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_REGLEMENT=? AND ID_TA=?");
			String prepareStringTempVar;

			// A null key part is bound as SQL NULL, which under standard SQL matches no row in an
			// equality test. A longer value is cut to its first 36 characters, so a 40-character
			// id is sent as characters 0 to 35.
			prepareStringTempVar = ((ReglementTaOID) bean.getOID()).getIdReglement();
			if (prepareStringTempVar == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				if (prepareStringTempVar.length() > 36) {
					prepareStringTempVar = prepareStringTempVar.substring(0, 36);
				}
				statement.setString(1, prepareStringTempVar);
			}

			prepareStringTempVar = ((ReglementTaOID) bean.getOID()).getIdTa();
			if (prepareStringTempVar == null) {
				statement.setNull(2, Types.VARCHAR);
			} else {
				if (prepareStringTempVar.length() > 36) {
					prepareStringTempVar = prepareStringTempVar.substring(0, 36);
				}
				statement.setString(2, prepareStringTempVar);
			}

			statement.execute();

			// Same commit rule as insert: commit only if forced commit turned auto-commit off.
			if(!connection.getAutoCommit() && doForceCommit()) connection.commit();

		} catch (SQLException e) {
			throw new DataAccessException("Error while deleting IReglementTaBean", e);
		} finally {
			if(restoreAutoCommit != null){
				try {
					connection.setAutoCommit(restoreAutoCommit);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#get()
	 */
	public List get() throws DataAccessException {
		List result = new ArrayList();

		Connection connection = null;
		ResultSet rs = null;
		Statement statement = null;

		try {
			connection = getConnection();
			statement = connection.createStatement();

			// Reads the whole table with no filter and decodes every row in turn. An empty table
			// yields an empty list, not null.
			rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());

			while (rs.next()) {
				result.add(decode(rs));
			}
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ReglementTa list", e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#get(com.telroren.logipol.model.OID)
	 */
	public IReglementTaBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// A null OID also fails this instanceof test, so it raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(oid instanceof ReglementTaOID)) {
			throw new InvalidOIDImplementationException("Error while reading ReglementTa, ReglementTaOID implementation is expected");
		}
		ReglementTaOID reglementTaOid = (ReglementTaOID) oid;

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			connection = getConnection();
			statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGLEMENT=? AND ID_TA=?");

			String prepareStringTempVar;

			prepareStringTempVar = reglementTaOid.getIdReglement();
			// The key binding follows the same rules as in delete: a null part becomes SQL NULL
			// and a longer part is truncated to 36 characters.
			if (prepareStringTempVar == null) {
				statement.setNull(1, Types.VARCHAR);
			} else {
				if (prepareStringTempVar.length() > 36) {
					prepareStringTempVar = prepareStringTempVar.substring(0, 36);
				}
				statement.setString(1, prepareStringTempVar);
			}

			prepareStringTempVar = reglementTaOid.getIdTa();
			if (prepareStringTempVar == null) {
				statement.setNull(2, Types.VARCHAR);
			} else {
				if (prepareStringTempVar.length() > 36) {
					prepareStringTempVar = prepareStringTempVar.substring(0, 36);
				}
				statement.setString(2, prepareStringTempVar);
			}

			rs = statement.executeQuery();
			// No matching row returns null. Otherwise only the first row is decoded, since the two
			// key columns identify one row.
			if (!rs.next()) {
				return null;
			}
			return decode(rs);
		} catch (SQLException e) {
			throw new DataAccessException("Error while reading ReglementTa by OID [" + reglementTaOid.toString() + "]", e);
		} finally {
			DbToolkit.clean(connection, statement, rs);
		}
	}


	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#deleteAll()
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement pstmt = null;

		try {
			connection = getConnection();
			// Removes every row in one statement. Unlike the single-row writes it fires no
			// TableEvent and does not use the forced-commit handling.
			pstmt = connection.prepareStatement("delete from "+getTableName());
			pstmt.executeUpdate();
		} catch (SQLException e) {
			throw new DataAccessException("Error while clearing ReglementTa", e);
		} finally {
			DbToolkit.clean(connection, pstmt);
		}
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#getColumns()
	 */
	public Column[] getColumns(){
		// A new array is built on each call, in the same column order as getFieldList.
		return new Column[] {
			IReglementTaBean.IdReglement,
			IReglementTaBean.IdTa,
			IReglementTaBean.HoroAgentCreation,
			IReglementTaBean.HoroAgentModification,
			IReglementTaBean.HoroDateCreation,
			IReglementTaBean.HoroDateModification
		};
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet input) throws DataAccessException {
		// In paranoid mode the input's columns are checked against getColumns before the base
		// class inserts anything.
		if (isParanoid()) {
    		QueryUtil.assertColumns(input, getColumns());
    	}
    	super.insert(input);
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.model.bean.accessor.abstracted.IAbstractReglementTaBeanAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	public void updateOrInsert(IDataResultSet input, boolean allowInsert) throws DataAccessException {
	    if (isParanoid()) {
	    	QueryUtil.assertColumns(input, getColumns());
	    }
	    super.updateOrInsert(input, allowInsert);
	}
	
	/**
	 * Notify listeners that a bean was changed
	 * @param event Type of event
	 * @param bean Bean changed
	 */
	protected void contentsChanged(int event, IReglementTaBean bean) {
        // Events are built and sent only while notification is on, and each carries this
        // accessor's table name with the bean.
        if (isNotifying()) {
        	contentsChanged(new TableEvent(event, getTableName(), bean));
        }
    }
}
