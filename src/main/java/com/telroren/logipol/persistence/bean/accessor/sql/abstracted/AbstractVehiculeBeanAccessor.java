/*
 * Maps rows of the VEHICULE table to vehicle beans over JDBC. decode builds a bean from the
 * current result row and is shared by both get methods. save stamps audit fields from the
 * context's current agent and then sends the bean to insert or update. Each of insert, update and
 * delete fires a table event first, may turn autocommit off and commit itself when doForceCommit
 * is true, and always ends by restoring autocommit and releasing the connection through
 * DbToolkit.clean.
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
import com.telroren.logipol.model.bean.IVehiculeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractVehiculeBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.VehiculeOID;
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
 * Supplies vehicle-specific SQL, parameter binding and audit stamping, while generic result-set
 * insertion and the event and connection plumbing come from AbstractAccessor.
 */
public abstract class AbstractVehiculeBeanAccessor extends AbstractAccessor implements IAbstractVehiculeBeanAccessor { 

    protected AbstractVehiculeBeanAccessor(IContext context) {
		super(context);
	}
    
    public String getBeanId() {
        return "VEHICULE"; //$NON-NLS-1$
    }
    
    protected String getTableName() {
        return "VEHICULE";    //$NON-NLS-1$
    }
    
    /**
     * The column order here fixes the parameter positions in insert: ID_VEHICULE binds to 1 and
     * the four audit columns to 2 through 5, matching the five placeholders.
     */
    protected String getFieldList() {
        return "ID_VEHICULE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION";    //$NON-NLS-1$
    }

    protected String getAllFieldsList() {
        return "ID_VEHICULE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION";  //$NON-NLS-1$  
    }

    /**
     * Empty, so get() appends only a trailing space and adds no ORDER BY; rows come back in
     * whatever order the database returns them.
     */
    protected String getDefaultOrderByClause() {
        return "";  //$NON-NLS-1$
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException {
        return decode(rs);
    }

	/**
	 * Reads the current row only, and the caller must already have advanced the cursor. The id
	 * goes into a fresh VehiculeOID, and the timestamps are converted to Date through DbToolkit.
	 */
	protected IVehiculeBean decode(ResultSet rs) throws SQLException {
        // The factory is fetched from the context using the IBeanFactory Class object as its key.
        // That Class is resolved on the first call and cached in the static field for every later
        // call.
        IVehiculeBean obj = ((IBeanFactory) m_context.get(AbstractVehiculeBeanAccessor.beanFactoryClass == null ? (AbstractVehiculeBeanAccessor.beanFactoryClass = AbstractVehiculeBeanAccessor.lookupClass("com.telroren.logipol.model.bean.IBeanFactory")) : AbstractVehiculeBeanAccessor.beanFactoryClass)).createVehiculeBean();    //$NON-NLS-1$

        VehiculeOID oid = new VehiculeOID();
        oid.setIdVehicule(rs.getString("ID_VEHICULE"));		//$NON-NLS-1$
        obj.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));		//$NON-NLS-1$
        obj.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));		//$NON-NLS-1$
        obj.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));		//$NON-NLS-1$
        obj.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));		//$NON-NLS-1$
        obj.setOID(oid);
        // Runs after every setter so that a freshly read bean starts unmodified, and save() then
        // skips it until something is changed.
        obj.resetModified();
        return obj;
    }

	/**
	 * A null or new OID leads to an insert with creation stamps, and a modified bean leads to an
	 * update. An unmodified bean with an existing OID returns at once without any database access.
	 */
	public void save(IVehiculeBean obj) throws DataAccessException {
		if (obj.getOID() == null || obj.getOID().isNew()) {
			updateHorodatage(true, obj);
   			insert(obj);
		}		
		else if (obj.isModified()) {
			updateHorodatage(false, obj);
			update(obj);	
		}
		else {
			return;
		}
		
		obj.resetModified();
	}
	
	protected void updateHorodatage(boolean create, IVehiculeBean obj) {
		// Needs a "currentAgent" entry whose OID is an AgentOID. If the entry is missing,
		// agent.getOID() throws a NullPointerException.
		Agent agent = (Agent) getContext().get("currentAgent");
		Date date = new java.util.Date();
		String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
		
		// Both branches use one Date, so on insert the creation and modification timestamps are
		// equal; on update only the modification pair changes.
		if (create) {
			obj.setHoroDateCreation(date);
			obj.setHoroAgentCreation(idAgent);
		}
		
		obj.setHoroDateModification(date);
		obj.setHoroAgentModification(idAgent);
	}

	protected void insert(IVehiculeBean obj) throws DataAccessException {
		// The event fires before the connection is opened, so listeners are told of the insert
		// even if it later fails.
		contentsChanged(TableEvent.INSERT, obj);
		Boolean autocommit = null;
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        InputStream is = null;

		try {
			connection = getConnection();

			// autocommit stays null unless commits are forced, and the finally block uses that
			// null to decide whether to restore the previous setting.
			if (doForceCommit()) {
	            autocommit = connection.getAutoCommit();
	            connection.setAutoCommit(false);
			}

			String fields = getFieldList();

			String sql = new StringBuffer("INSERT INTO ").append(getTableName()).append(" (")     //$NON-NLS-1$ //$NON-NLS-2$
			.append(fields)
			.append(") VALUES (?,?,?,?,?)")        //$NON-NLS-1$
			.toString();

			preparedStatement = connection.prepareStatement(sql);

			VehiculeOID oid = (VehiculeOID) obj.getOID();
			String generatedKey = null;
			// With no OID, or an OID without an id, a UID from generateUID fills parameter 1 and
			// is written back into the existing OID.
			if (oid == null || oid.getIdVehicule() == null) {
				generatedKey = generateUID();
				preparedStatement.setString(1,generatedKey);
				if (oid != null) 
					oid.setIdVehicule(generatedKey);
			} else {
				prepareString(preparedStatement, 1, IVehiculeBean.IdVehicule, oid.getIdVehicule());
			}
			prepareString(preparedStatement, 2, IVehiculeBean.HoroAgentCreation, obj.getHoroAgentCreation());				
			prepareString(preparedStatement, 3, IVehiculeBean.HoroAgentModification, obj.getHoroAgentModification());				
			prepareDate(preparedStatement, 4, IVehiculeBean.HoroDateCreation, obj.getHoroDateCreation());				
			prepareDate(preparedStatement, 5, IVehiculeBean.HoroDateModification, obj.getHoroDateModification());				

			preparedStatement.execute();

			// Commits only when autocommit is really off and commits are forced. A connection that
			// was already non-autocommit without forcing leaves the commit to its owner.
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			
			// A bean that arrived with no OID gets a new one carrying the generated key. An
			// existing OID is marked not new, so the next save takes the update path.
			if (oid == null) {
				 oid = new VehiculeOID();
				 oid.setIdVehicule(generatedKey);
				obj.setOID(oid);
		} else {
			oid.setNew(false);
			}
			
			 obj.resetModified();
        }
		catch (SQLException se) {
			throw new DataAccessException("Error while saving IVehiculeBean", se);  //$NON-NLS-1$
        }
		finally {
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	protected void update(IVehiculeBean obj) throws DataAccessException {
		// update is protected and may be called directly, so it repeats the modification check
		// that save already makes.
		if (!obj.isModified()) return; 

		contentsChanged(TableEvent.UPDATE, obj);

		Boolean autocommit = null;
        Connection connection = null;
        PreparedStatement preparedStatement = null;

		try {
			connection = getConnection();
			
			if (doForceCommit()) {
	            autocommit = connection.getAutoCommit();				
				connection.setAutoCommit(false);
			}

			String sql1 = new StringBuffer("UPDATE ").append(getTableName())     //$NON-NLS-1$
					.append(" SET ").toString();     //$NON-NLS-1$
			// Binding order is the four audit columns as 1 to 4, then the id as 5 in the WHERE
			// clause.
			String sql2 = new StringBuffer("HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?")        //$NON-NLS-1$
			.append(" WHERE ID_VEHICULE=?").toString();     //$NON-NLS-1$

			preparedStatement = connection.prepareStatement(sql1+sql2);		

			prepareString(preparedStatement, 1, IVehiculeBean.HoroAgentCreation, obj.getHoroAgentCreation());				
			prepareString(preparedStatement, 2, IVehiculeBean.HoroAgentModification, obj.getHoroAgentModification());				
			prepareDate(preparedStatement, 3, IVehiculeBean.HoroDateCreation, obj.getHoroDateCreation());				
			prepareDate(preparedStatement, 4, IVehiculeBean.HoroDateModification, obj.getHoroDateModification());				
			// The cast requires a non-null VehiculeOID; any other OID type fails with
			// ClassCastException, which is not wrapped as a DataAccessException.
			prepareString(preparedStatement, 5, IVehiculeBean.IdVehicule, ((VehiculeOID) obj.getOID()).getIdVehicule());

			preparedStatement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			
			obj.resetModified();
        }
        catch(SQLException se){
			throw new DataAccessException("Error while saving IVehiculeBean", se);  //$NON-NLS-1$
        }
        finally {
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}     

			DbToolkit.clean(connection, preparedStatement);
        }
	}
	
	/**
	 * Rejects only a missing OID. The DELETE event is fired before any SQL runs.
	 */
	public void delete(IVehiculeBean obj) throws DataAccessException {
		// Verifier que l'oid soit present.
		if ((obj.getOID() == null)) {
			throw new DataAccessException("IVehiculeBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, obj);

		Boolean autocommit = null;
        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try {
			connection = getConnection();

			if (doForceCommit()) {
	            autocommit = connection.getAutoCommit();				
				connection.setAutoCommit(false);
			}

            String sql = new StringBuffer("DELETE FROM ").append(getTableName())     //$NON-NLS-1$
            .append(" WHERE ID_VEHICULE=?").toString();     //$NON-NLS-1$

            preparedStatement = connection.prepareStatement(sql);

			String value = ((VehiculeOID) obj.getOID()).getIdVehicule();
			if (value == null) {
				preparedStatement.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36 before binding. For
				// example, a 40-character id matches the row whose id equals its first 36
				// characters.
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				preparedStatement.setString(1, value);
			}

            preparedStatement.execute();

			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
        }
        catch(SQLException se){
			throw new DataAccessException("Error while deleting IVehiculeBean", se);  //$NON-NLS-1$
        }
        finally {
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			DbToolkit.clean(connection, preparedStatement);
        }
	}
	
	/**
	 * Reads every row with a plain Statement and decodes each into a bean. An empty table yields
	 * an empty list, never null.
	 */
	public List get() throws DataAccessException {
		List results = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			connection = getConnection();

			statement = connection.createStatement();

			resultSet = statement.executeQuery(new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			while(resultSet.next()) {
				results.add(decode(resultSet));
			}

		}
		catch(SQLException se){
			throw new DataAccessException("Error while reading Vehicule list", se);  //$NON-NLS-1$
		}
		finally {
			DbToolkit.clean(connection, statement, resultSet);
		}

		return results;
	}

	public IVehiculeBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		// The OID type is checked before any connection is opened.
		if (!(oid instanceof VehiculeOID)) {
			throw new InvalidOIDImplementationException("Error while reading Vehicule, VehiculeOID implementation is expected");  //$NON-NLS-1$
		}
		
		VehiculeOID oidReal = (VehiculeOID) oid;

		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			connection = getConnection();

			statement = connection.prepareStatement(new StringBuffer().append("SELECT ")     //$NON-NLS-1$
			.append(getFieldList())
			.append(" FROM ").append(getTableName())     //$NON-NLS-1$
			.append(" WHERE ID_VEHICULE=?").toString());     //$NON-NLS-1$

			String value = oidReal.getIdVehicule();
			if (value == null) {
				statement.setNull(1, java.sql.Types.VARCHAR);
			} else {
				// Applies the same 36-character truncation as delete, so lookups and deletes treat
				// long ids alike.
				if (value.length() > 36) {
					value = value.substring(0, 36);
				}
				statement.setString(1, value);
			}

			resultSet = statement.executeQuery();

			// Returns null when no row matches; if several match, only the first is decoded.
			if (!resultSet.next()) return null;
			
			return decode(resultSet);
		}
		catch (SQLException se) {		
			throw new DataAccessException(new StringBuffer("Error while reading Vehicule by OID [").append(oidReal.toString()).append("]").toString(), se);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		finally {
			DbToolkit.clean(connection, statement, resultSet);
		}
	}
	
	/**
	 * Removes every row without firing a table event and without the doForceCommit handling, so
	 * the commit follows the connection's own autocommit setting.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement statement = null;

		try {
			connection = getConnection();

			statement = connection.prepareStatement(new StringBuffer().append("delete from ").append(getTableName()).toString());     //$NON-NLS-1$

			statement.executeUpdate();
		}
		catch (SQLException se) {
			throw new DataAccessException("Error while clearing Vehicule", se);  //$NON-NLS-1$
		}
		finally {
			DbToolkit.clean(connection, statement);
		}	
	}
	
	
    /**
     * Lists the columns in the same order as getFieldList. insert and updateOrInsert check
     * incoming result sets against this array when paranoid mode is on.
     */
    public Column[] getColumns() {
	    return new Column[] {
			IVehiculeBean.IdVehicule,
			IVehiculeBean.HoroAgentCreation,
			IVehiculeBean.HoroAgentModification,
			IVehiculeBean.HoroDateCreation,
			IVehiculeBean.HoroDateModification,
        };
    }

    public void insert(IDataResultSet rs) throws DataAccessException {
        // In paranoid mode the incoming columns are checked against getColumns before the generic
        // superclass insert runs.
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }

        super.insert(rs);        
    }

    public void updateOrInsert(IDataResultSet rs, boolean synchronize) throws DataAccessException {
        if (isParanoid()) {
            QueryUtil.assertColumns(rs, getColumns());
        }
        
        super.updateOrInsert(rs, synchronize);
    }

    /**
     * Events are built and sent only while isNotifying() is true, and they carry this accessor's
     * table name.
     */
    protected void contentsChanged(int eventType, IVehiculeBean obj) {
        if (isNotifying()) {
            contentsChanged(new TableEvent(eventType, this.getTableName(), obj));
        }
    }

	// Lazily resolved class used as the context key of the bean factory
	static Class beanFactoryClass = null;

	
    /**
     * A ClassNotFoundException is wrapped in a NoClassDefFoundError with the original as cause.
     * The outer catch then rethrows that error, or any other Throwable, through rethrowUnchecked,
     * so the method declares nothing.
     */
    static Class lookupClass(String name) {
	    try {
	        try {
		        return Class.forName(name);
	        }
	        catch (ClassNotFoundException e) {
		        throw new NoClassDefFoundError().initCause(e);
	        }
	    }
	    catch (Throwable e) {
		    throw rethrowUnchecked(e);
	    }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
	    // The cast to T is erased at run time, so e is thrown unchanged and the compiler's
	    // checked-exception rule is bypassed. The RuntimeException return type lets callers write
	    // "throw rethrowUnchecked(e)".
	    throw (T) e;
    }
}
