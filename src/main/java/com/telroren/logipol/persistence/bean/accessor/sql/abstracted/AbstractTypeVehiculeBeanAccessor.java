package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.ITypeVehiculeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeVehiculeBeanAccessor;
import com.telroren.logipol.model.oid.TypeVehiculeOID;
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
 * Keeps an in-memory cache, keyed by OID, of rows of the TYPE_VEHICULE table. The cache stays null
 * until get() first loads the whole table. After that, insert, update, delete and deleteAll keep it
 * in step, but the IDataResultSet paths do not.
 */
public abstract class AbstractTypeVehiculeBeanAccessor extends AbstractAccessor implements IAbstractTypeVehiculeBeanAccessor{
	/**
	 * Null means "not loaded yet". Once filled, the map holds every row keyed by the OID that
	 * decode builds.
	 */
	private Map m_mapCache;



	//	Constructor

	/**
	 * TypeVehicule constructor
	 */

	protected AbstractTypeVehiculeBeanAccessor(IContext context) {
		super(context);
	}


	/**
	 * Returns corresponding bean identifier
	 * 
	 * @return ITypeVehiculeBean bean identifier
	 */

	public String getBeanId() {
		return "TYPE_VEHICULE";
	}




	protected String getTableName(){
		return "TYPE_VEHICULE";
	}

	protected String getFieldList(){
		return "ID_TYPE_VEHICULE, LIBELLE, ACTIF";
	}

	/**
	 * Returns an holder for all fields of TypeVehicule table
	 *
	 * @return holder for TypeVehicule fields
	 */

	protected String getAllFieldsList(){
		return "ID_TYPE_VEHICULE, LIBELLE, ACTIF";
	}


	protected String getDefaultOrderByClause(){
		return "";
	}

	protected IBean createBean(ResultSet result) throws SQLException{
		return decode(result);
	}

	protected ITypeVehiculeBean decode(ResultSet result) throws SQLException{
		ITypeVehiculeBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeVehiculeBean();
		TypeVehiculeOID oid = new TypeVehiculeOID();

		oid.setIdTypeVehicule(result.getString("ID_TYPE_VEHICULE"));


		bean.setLibelle(result.getString("LIBELLE"));


		bean.setActif(result.getBoolean("ACTIF"));

		bean.setOID(oid);

		bean.resetModified();

		return bean;
	}

	/**
	 * Saves a ITypeVehiculeBean object.
	 * Call first ITypeVehiculeBean insert(ITypeVehiculeBean bean)
	 * if ITypeVehiculeBean OID is null or new, else call the void update(ITypeVehiculeBean domain) method.
	 * @param bean an ITypeVehiculeBean to save.
	 */

	public void save(ITypeVehiculeBean bean) throws DataAccessException{
		// A null OID or an OID flagged new leads to an insert. Any other bean is updated, and only
		// if it was modified.
		if(bean.getOID() == null || bean.getOID().isNew()){
			insert(bean);
		}else{
			if(!bean.isModified()){
				return;
			}

			update(bean);
		}
		bean.resetModified();
	}


	/**
	 * Inserts a given ITypeVehiculeBean in database.
	 * @param bean an ITypeVehiculeBean to insert.
	 */

	protected void insert(ITypeVehiculeBean bean) throws DataAccessException{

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
			// The placeholders must follow the column order in getFieldList(): id, LIBELLE, ACTIF.
			String stmtStr = "INSERT INTO " + getTableName() + " (" +listFields + ") VALUES (?,?,?)";
			stmt = connection.prepareStatement(stmtStr);
			TypeVehiculeOID oidForUID = (TypeVehiculeOID)bean.getOID();
			String uid=null;
			// A missing id is generated and copied into an existing OID, so the cache key matches
			// the stored row.
			if(oidForUID == null || oidForUID.getIdTypeVehicule()==null){
				uid=generateUID();
				stmt.setString(1,uid);
				if(oidForUID!=null){
					oidForUID.setIdTypeVehicule(uid);
				}
			}
			else{
				prepareString(stmt,1,ITypeVehiculeBean.IdTypeVehicule, oidForUID.getIdTypeVehicule());
			}

			prepareString(stmt,2, ITypeVehiculeBean.Libelle, bean.getLibelle());
			prepareBoolean(stmt,3, ITypeVehiculeBean.Actif, bean.getActif());

			stmt.execute();
			// Commits only when this method turned autocommit off itself, and leaves the caller's
			// own transaction alone.
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			// A new OID is attached only after a successful insert.
			if (oidForUID == null){
				TypeVehiculeOID oid = new TypeVehiculeOID();
				oid.setIdTypeVehicule(uid);
				bean.setOID(oid);
			}else{
				//   the BusinessOID is now persistent
				oidForUID.setNew(false);
			}

			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();

		}catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeVehiculeBean",e);
		}finally{
			// Restores the caller's autocommit mode whatever happened. An error while restoring it
			// is printed, not thrown.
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
	 * Updates a given ITypeVehiculeBean in database.
	 * @param bean an ITypeVehiculeBean to update.
	 */

	protected void update(ITypeVehiculeBean bean) throws DataAccessException{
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
			// The binding order below must follow this string: LIBELLE, ACTIF, then the id.
			String stmtStr = updateTable+"LIBELLE=?, ACTIF=?"+ " WHERE ID_TYPE_VEHICULE=?";
			stmt = connection.prepareStatement(stmtStr);
			prepareString(stmt,1, ITypeVehiculeBean.Libelle, bean.getLibelle());
			prepareBoolean(stmt,2, ITypeVehiculeBean.Actif, bean.getActif());
			prepareString(stmt,3, ITypeVehiculeBean.IdTypeVehicule, ((TypeVehiculeOID)bean.getOID()).getIdTypeVehicule());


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
			throw new DataAccessException("Error while saving ITypeVehiculeBean" ,e);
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
	 * Deletes a given ITypeVehiculeBean in database.
	 * @param bean an ITypeVehiculeBean to delete.
	 */

	public void delete(ITypeVehiculeBean bean) throws DataAccessException{
		// Without an OID there is no key to delete by, so the call fails before any event is
		// fired.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("ITypeVehiculeBean must have an OID to be deleted");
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

			stmt = connection.prepareStatement("DELETE FROM " + getTableName()+ " WHERE ID_TYPE_VEHICULE=?");
			String novalue = ((TypeVehiculeOID)bean.getOID()).getIdTypeVehicule();
			if(novalue==null){
				stmt.setNull(1, Types.VARCHAR);
			}
			else{
				// Ids over 36 characters are matched on their first 36 characters only.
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
				m_mapCache.remove(bean.getOID());
			}
		}catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeVehiculeBean" ,e);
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
	 * Finds all records in the table and returns a <code>List</code> containing <code>ITypeVehiculeBean</code>.
	 * Do not use this method if the database contains a lot of records,
	 * because this method returns all records in a multi-column table.
	 * @return a <code>List</code> of <code>ITypeVehiculeBean</code>.
	 */

	protected List getAll() throws DataAccessException{
		List resultList  = new ArrayList();
		Connection connection = null;
		Statement stmt = null;
		ResultSet result = null;
		try{
			connection = getConnection();
			stmt = connection.createStatement();
			String fieldList = getFieldList();
			// getDefaultOrderByClause() is empty, so rows come back in database order.
			String stmtStr = "SELECT "+fieldList+" FROM "+getTableName()+" "+getDefaultOrderByClause();
			result = stmt.executeQuery(stmtStr);
			while(result.next()){
				ITypeVehiculeBean bean = decode(result);
				resultList.add(bean);
			}
		}catch(SQLException se){
			throw new DataAccessException("Error while reading TypeVehicule list",se);
		}finally{
			DbToolkit.clean(connection,stmt,result);
		}
		return resultList;
	}

	/**
	 * Finds a TypeVehicule by OID
	 *
	 * @return the corresponding bean
	 */

	public ITypeVehiculeBean get(OID oid) throws DataAccessException
	{
		// Only a TypeVehiculeOID can equal a cache key, so any other OID type is refused.
		if (!(oid instanceof TypeVehiculeOID))
		{
			throw new InvalidOIDImplementationException("Error while reading TypeVehicule, TypeVehiculeOID implementation is expected");
		}

		if (!isCacheInitialized())
		{
			// The first lookup loads the whole table into memory.
			initCache();
		}

		return (ITypeVehiculeBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException
	{
		if (!isCacheInitialized())
		{
			initCache();
		}

		// Returns a snapshot copy with a fixed size and HashMap order.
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
			ITypeVehiculeBean bean = (ITypeVehiculeBean) i.next();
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
			throw new DataAccessException("Error while clearing TypeVehicule",se);
		}finally{
			DbToolkit.clean(connection,statement);
		}
	}



	public Column[] getColumns(){

		return new Column[]{
				ITypeVehiculeBean.IdTypeVehicule,
				ITypeVehiculeBean.Libelle,
				ITypeVehiculeBean.Actif,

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
	 * Events fire before the SQL runs, and only while notifying is on.
	 */
	protected void contentsChanged(int eventType, ITypeVehiculeBean bean)
	{
		if (isNotifying())
		{
			contentsChanged(new TableEvent(eventType, getTableName(), bean));
		}
	}

}
