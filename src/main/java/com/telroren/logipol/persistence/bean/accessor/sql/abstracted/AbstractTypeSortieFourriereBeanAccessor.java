package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITypeSortieFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeSortieFourriereBeanAccessor;
import com.telroren.logipol.model.oid.TypeSortieFourriereOID;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps an in-memory cache, keyed by OID, of rows of the TYPE_SORTIE_FOURRIERE table. The cache
 * stays null until get() first loads the whole table. After that, insert, update, delete and
 * deleteAll keep it in step, but the IDataResultSet paths do not.
 */
public abstract class AbstractTypeSortieFourriereBeanAccessor extends AbstractAccessor implements IAbstractTypeSortieFourriereBeanAccessor{
	/**
	 * Null means "not loaded yet", which isCacheInitialized() tests. Once filled, the map holds
	 * every row keyed by its OID, so get(OID) depends on the OID's equals and hashCode matching
	 * what decode builds.
	 */
	private Map m_mapCache;



	//	Constructor

	/**
	 * TypeSortieFourriere constructor
	 */

	protected AbstractTypeSortieFourriereBeanAccessor(IContext context) {
		super(context);
	}


	/**
	 * Returns corresponding bean identifier
	 * 
	 * @return ITypeSortieFourriereBean bean identifier
	 */

	public String getBeanId() {
		return "TYPE_SORTIE_FOURRIERE";
	}




	protected String getTableName(){
		return "TYPE_SORTIE_FOURRIERE";
	}

	protected String getFieldList(){
		return "ID_TYPE_SORTIE_FOURRIERE, LIBELLE, ACTIF";
	}

	/**
	 * Returns an holder for all fields of TypeSortieFourriere table
	 *
	 * @return holder for TypeSortieFourriere fields
	 */

	protected String getAllFieldsList(){
		return "ID_TYPE_SORTIE_FOURRIERE, LIBELLE, ACTIF";
	}


	protected String getDefaultOrderByClause(){
		return "";
	}

	protected IBean createBean(ResultSet result) throws SQLException{
		return decode(result);
	}

	protected ITypeSortieFourriereBean decode(ResultSet result) throws SQLException{
		ITypeSortieFourriereBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeSortieFourriereBean();
		TypeSortieFourriereOID oid = new TypeSortieFourriereOID();

		oid.setIdTypeSortieFourriere(result.getString("ID_TYPE_SORTIE_FOURRIERE"));


		bean.setLibelle(result.getString("LIBELLE"));


		bean.setActif(result.getBoolean("ACTIF"));

		bean.setOID(oid);

		bean.resetModified();

		return bean;
	}

	/**
	 * Saves a ITypeSortieFourriereBean object.
	 * Call first ITypeSortieFourriereBean insert(ITypeSortieFourriereBean bean)
	 * if ITypeSortieFourriereBean OID is null or new, else call the void update(ITypeSortieFourriereBean domain) method.
	 * @param bean an ITypeSortieFourriereBean to save.
	 */

	public void save(ITypeSortieFourriereBean bean) throws DataAccessException{
		// A null OID or an OID still flagged new means the row does not exist yet. Any other bean
		// is treated as persistent and goes to update.
		if(bean.getOID() == null || bean.getOID().isNew()){
			insert(bean);
		}else{
			// Unchanged persistent beans skip the database round trip. update() repeats this check
			// for direct callers.
			if(!bean.isModified()){
				return;
			}

			update(bean);
		}
		bean.resetModified();
	}


	/**
	 * Inserts a given ITypeSortieFourriereBean in database.
	 * @param bean an ITypeSortieFourriereBean to insert.
	 */

	protected void insert(ITypeSortieFourriereBean bean) throws DataAccessException{

		contentsChanged(TableEvent.INSERT,bean);

		Connection connection = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		Boolean oldAutocommitFlag = null;
		try{
			connection = getConnection();

			if (doForceCommit())
			{
				oldAutocommitFlag = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			String listFields = getFieldList();
			// The three placeholders must match the three columns and their order in
			// getFieldList(). Adding a column means changing both, plus the setters below.
			String stmtStr = "INSERT INTO " + getTableName() + " (" +listFields + ") VALUES (?,?,?)";
			stmt = connection.prepareStatement(stmtStr);
			TypeSortieFourriereOID oidForUID = (TypeSortieFourriereOID)bean.getOID();
			String uid=null;
			// If there is no id yet, one is generated. It is written back into an existing OID so
			// the bean and the cache key carry the value that was actually inserted.
			if(oidForUID == null || oidForUID.getIdTypeSortieFourriere()==null){
				uid=generateUID();
				stmt.setString(1,uid);
				if(oidForUID!=null){
					oidForUID.setIdTypeSortieFourriere(uid);
				}
			}
			else{
				prepareString(stmt,1,ITypeSortieFourriereBean.IdTypeSortieFourriere, oidForUID.getIdTypeSortieFourriere());
			}

			prepareString(stmt,2, ITypeSortieFourriereBean.Libelle, bean.getLibelle());
			prepareBoolean(stmt,3, ITypeSortieFourriereBean.Actif, bean.getActif());

			stmt.execute();
			// Commits only when this method switched autocommit off itself. Otherwise the caller's
			// connection settings decide when the row becomes durable.
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			// A bean that arrived without an OID gets one here, after the insert succeeded, so a
			// failed insert leaves the bean without an OID.
			if (oidForUID == null){
				TypeSortieFourriereOID oid = new TypeSortieFourriereOID();
				oid.setIdTypeSortieFourriere(uid);
				bean.setOID(oid);
			}else{
				//   the BusinessOID is now persistent
				oidForUID.setNew(false);
			}

			// The bean is added only if the cache is already loaded. Otherwise the next
			// initCache() reads it from the table.
			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();

		}catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeSortieFourriereBean",e);
		}finally{
			// Restores the caller's autocommit mode even when the statement failed. A failure here
			// is only printed, so it cannot hide the original exception.
			if (oldAutocommitFlag != null)
			{
				try
				{
					connection.setAutoCommit(oldAutocommitFlag.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			if(is!=null){
				try{
					is.close();
				}catch(Throwable ignore){
					ignore.printStackTrace();
				}
			}
			DbToolkit.clean(connection,stmt);

		}

	}

	/**
	 * Updates a given ITypeSortieFourriereBean in database.
	 * @param bean an ITypeSortieFourriereBean to update.
	 */

	protected void update(ITypeSortieFourriereBean bean) throws DataAccessException{
		// Returns before any event is fired or any connection is taken when nothing has changed.
		if(!bean.isModified()){
			return;
		}

		contentsChanged(TableEvent.UPDATE,bean);
		Connection connection = null;
		PreparedStatement stmt = null;
		Boolean oldAutocommitFlag = null;
		try{
			connection = getConnection();

			if (doForceCommit())
			{
				oldAutocommitFlag = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			String updateTable="UPDATE " + getTableName() + " SET ";
			// Parameter order is LIBELLE, ACTIF, then the id in the WHERE clause, and the three
			// setters below follow it.
			String stmtStr = updateTable+"LIBELLE=?, ACTIF=?"+ " WHERE ID_TYPE_SORTIE_FOURRIERE=?";
			stmt = connection.prepareStatement(stmtStr);
			prepareString(stmt,1, ITypeSortieFourriereBean.Libelle, bean.getLibelle());
			prepareBoolean(stmt,2, ITypeSortieFourriereBean.Actif, bean.getActif());
			prepareString(stmt,3, ITypeSortieFourriereBean.IdTypeSortieFourriere, ((TypeSortieFourriereOID)bean.getOID()).getIdTypeSortieFourriere());


			stmt.execute();
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(),bean);
			}
			bean.resetModified();
		}catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeSortieFourriereBean" ,e);
		}finally{
			if (oldAutocommitFlag != null)
			{
				try
				{
					connection.setAutoCommit(oldAutocommitFlag.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(connection, stmt);
		}
	}

	/**
	 * Deletes a given ITypeSortieFourriereBean in database.
	 * @param bean an ITypeSortieFourriereBean to delete.
	 */

	public void delete(ITypeSortieFourriereBean bean) throws DataAccessException{
		// Delete needs an OID to build the WHERE clause. A null OID is rejected before any change
		// event is fired.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("ITypeSortieFourriereBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE,bean);

		Connection connection = null;
		PreparedStatement stmt = null;
		Boolean oldAutocommitFlag = null;
		try{
			connection = getConnection();

			if (doForceCommit())
			{
				oldAutocommitFlag = Boolean.valueOf(connection.getAutoCommit());
				connection.setAutoCommit(false);
			}

			stmt = connection.prepareStatement("DELETE FROM " + getTableName()+ " WHERE ID_TYPE_SORTIE_FOURRIERE=?");
			String novalue = ((TypeSortieFourriereOID)bean.getOID()).getIdTypeSortieFourriere();
			if(novalue==null){
				stmt.setNull(1, Types.VARCHAR);
			}
			else{
				// Ids longer than 36 characters are cut to their first 36 before matching. For
				// example, a 40-character id is matched on characters 1 to 36 only.
				if(novalue.length()>36){
					novalue=novalue.substring(0,36);
				}
				stmt.setString(1,novalue);
			}
			stmt.execute();
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			if (isCacheInitialized())
			{
				// The cache entry is dropped only after the DELETE has run and committed without
				// an SQLException.
				m_mapCache.remove(bean.getOID());
			}
		}catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeSortieFourriereBean" ,e);
		}finally{
			if (oldAutocommitFlag != null)
			{
				try
				{
					connection.setAutoCommit(oldAutocommitFlag.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(connection, stmt);
		}
	}

	/**
	 * Finds all records in the table and returns a <code>List</code> containing <code>ITypeSortieFourriereBean</code>.
	 * Do not use this method if the database contains a lot of records,
	 * because this method returns all records in a multi-column table.
	 * @return a <code>List</code> of <code>ITypeSortieFourriereBean</code>.
	 */

	protected List getAll() throws DataAccessException{
		// Reads the whole table with no WHERE clause, ordered by getDefaultOrderByClause(). That
		// is empty here, so row order is whatever the database returns.
		List resultList  = new ArrayList();
		Connection connection = null;
		Statement stmt = null;
		ResultSet result = null;
		try{
			connection = getConnection();
			stmt = connection.createStatement();
			String fieldList = getFieldList();
			String stmtStr = "SELECT "+fieldList+" FROM "+getTableName()+" "+getDefaultOrderByClause();
			result = stmt.executeQuery(stmtStr);
			while(result.next()){
				ITypeSortieFourriereBean bean = decode(result);
				resultList.add(bean);
			}
		}catch(SQLException se){
			throw new DataAccessException("Error while reading TypeSortieFourriere list",se);
		}finally{
			DbToolkit.clean(connection,stmt,result);
		}
		return resultList;
	}

	/**
	 * Finds a TypeSortieFourriere by OID
	 *
	 * @return the corresponding bean
	 */

	public ITypeSortieFourriereBean get(OID oid) throws DataAccessException
	{
		// A foreign OID type could never match a cache key, so it is rejected instead of returning
		// null.
		if (!(oid instanceof TypeSortieFourriereOID))
		{
			throw new InvalidOIDImplementationException("Error while reading TypeSortieFourriere, TypeSortieFourriereOID implementation is expected");
		}

		if (!isCacheInitialized())
		{
			initCache();
		}

		// Returns null when no row has this OID.
		return (ITypeSortieFourriereBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException
	{
		if (!isCacheInitialized())
		{
			initCache();
		}

		// Returns a fixed-size list copied from the cache. Later cache changes do not show in it,
		// and adding to it throws. Order follows HashMap iteration, not the table.
		return Arrays.asList(m_mapCache.values().toArray());
	}

	protected boolean isCacheInitialized()
	{
		return m_mapCache != null;
	}

	protected void initCache() throws DataAccessException
	{
		// The map is set only after a full load, so a failed load leaves the cache unloaded.
		Map cache = new HashMap();

		List list = getAll();

		for (Iterator i = list.iterator(); i.hasNext();)
		{
			ITypeSortieFourriereBean bean = (ITypeSortieFourriereBean) i.next();
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}

	/**
	 * Delete all records from table.
	 */

	public void deleteAll() throws DataAccessException{
		Connection connection  = null;
		PreparedStatement statement = null;
		try{
			connection = getConnection();
			statement = connection.prepareStatement("delete from "+getTableName());
			statement.executeUpdate();
			if (isCacheInitialized())
			{
				m_mapCache.clear();
			}
		}catch(SQLException se){
			throw new DataAccessException("Error while clearing TypeSortieFourriere",se);
		}finally{
			DbToolkit.clean(connection,statement);
		}
	}



	/**
	 * Lists the columns in the same order as getFieldList(). The paranoid checks below use it to
	 * validate incoming result sets.
	 */
	public Column[] getColumns(){

		return new Column[]{
				ITypeSortieFourriereBean.IdTypeSortieFourriere,
				ITypeSortieFourriereBean.Libelle,
				ITypeSortieFourriereBean.Actif,

		};
	}


	/**
	 * Insert into the business table(s) given in the definition, the properties  whose are selected
	 * in the data result set.
	 */




	public void insert(IDataResultSet dataSource) throws DataAccessException {

		if (isParanoid())
		{
			// make sure the table contains all selected columns

			QueryUtil.assertColumns(dataSource, getColumns());
		}

		super.insert(dataSource);
	}




	/**
	 * If value are not equal, update table(s) fields with values that are different
	 */




	public void updateOrInsert(IDataResultSet dataResult, boolean insertIfNotFound) throws DataAccessException
	{
		if (isParanoid())
		{
			// make sure the table contains all selected columns

			QueryUtil.assertColumns(dataResult, getColumns());
		}

		super.updateOrInsert(dataResult, insertIfNotFound);
	}

	/**
	 * Fires the table event only while notifying is on. Callers fire it before the SQL runs, so
	 * listeners hear about changes that may still fail.
	 */
	protected void contentsChanged(int eventType, ITypeSortieFourriereBean bean)
	{
		if (isNotifying())
		{
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
		}
	}

}
