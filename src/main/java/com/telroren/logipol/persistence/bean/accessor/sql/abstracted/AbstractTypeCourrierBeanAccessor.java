/*
 * Maps rows of the TYPE_COURRIER table to type-courrier beans and writes beans back through JDBC.
 * save chooses insert or update from the bean's OID. insert, update and delete each fire a table
 * event when notifying is on, can force a commit with autocommit switched off and later restored,
 * and then mirror the change into an in-memory map keyed by OID. Both get methods read only from
 * that map, which initCache fills lazily with one full-table SELECT through getAll and decode.
 * Rows written by other means are not seen by get once the map is loaded, except that deleteAll
 * also empties it.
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
import com.telroren.logipol.model.bean.ITypeCourrierBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeCourrierBeanAccessor;
import com.telroren.logipol.model.oid.TypeCourrierOID;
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

public abstract class AbstractTypeCourrierBeanAccessor extends AbstractAccessor implements IAbstractTypeCourrierBeanAccessor{
	
	protected AbstractTypeCourrierBeanAccessor(IContext context){
		super(context);
	}

	public String getBeanId(){
		return "TYPE_COURRIER";
	}
	
	protected String getTableName(){
		return "TYPE_COURRIER";
    }
			   
	protected String getFieldList(){
		return "ID_TYPE_COURRIER, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList(){
		return "ID_TYPE_COURRIER, LIBELLE, ACTIF";
	}
	   
	/**
	 * With an empty clause, the SELECT in getAll ends with a space and no ORDER BY, so rows come
	 * back in whatever order the database returns them.
	 */
	protected String getDefaultOrderByClause(){
		return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
    
    /**
     * Builds the bean through the context's IBeanFactory and reads the columns by name, so their
     * order in the SELECT does not matter. resetModified at the end means a freshly read bean
     * counts as unchanged, and save will not update it until a setter marks it modified.
     */
    protected ITypeCourrierBean decode(ResultSet rs) throws SQLException{
		ITypeCourrierBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createTypeCourrierBean();
		
		TypeCourrierOID oid = new TypeCourrierOID();
	
		oid.setIdTypeCourrier(rs.getString("ID_TYPE_COURRIER"));
		
		bean.setLibelle(rs.getString("LIBELLE"));
		// JDBC getBoolean returns false for a SQL NULL, so a NULL ACTIF reads as inactive.
		bean.setActif(rs.getBoolean("ACTIF"));
		
		bean.setOID(oid);			
		bean.resetModified();
		return bean;
	}
	
	/***
	 * if oid is null or if it is new this method does an insert, otherwise it does an update
	 */
	public void save(ITypeCourrierBean bean) throws DataAccessException{
		// Example: for a bean with a non-new OID and isModified false, save returns at once, with
		// no SQL and no event.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (bean.isModified()) update(bean);
			else return;
		}
		bean.resetModified();
    }
	
	protected void insert(ITypeCourrierBean bean) throws DataAccessException {
        // The event fires before the connection is opened, so listeners are told about the insert
        // even if the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement prst = null;
		InputStream blobAsAStream = null;
		Boolean autocommit = null;
		try {
			connection = getConnection();
			// The saved autocommit flag doubles as a marker: finally restores the flag only when
			// this Boolean is non-null, that is, only when this method changed it.
			if (doForceCommit()) { 
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String fieldList = this.getFieldList();
			// The three placeholders must match the three columns of getFieldList, in the same
			// order.
			prst = connection.prepareStatement(
				"INSERT INTO "+this.getTableName()+" (" +fieldList+") VALUES ("+"?,?,?"+")"
			);
			
			TypeCourrierOID keyBean = (TypeCourrierOID)bean.getOID();
			String primaryKey = null; 
			// A missing OID or a missing id gets a generated UID. When an OID exists but its id is
			// null, the generated value is written into that OID in place.
			if(keyBean == null || keyBean.getIdTypeCourrier() == null){
				primaryKey = generateUID();
				prst.setString(1,primaryKey);
				if(keyBean != null) keyBean.setIdTypeCourrier(primaryKey);
			}else {
				this.prepareString(prst, 1, ITypeCourrierBean.IdTypeCourrier, keyBean.getIdTypeCourrier());				
			}
			this.prepareString(prst, 2, ITypeCourrierBean.Libelle, bean.getLibelle());
			this.prepareBoolean(prst, 3, ITypeCourrierBean.Actif, bean.getActif());

			prst.execute();
			// The commit runs only when the connection is not in autocommit and forcing is on.
			// With autocommit on, execute has already committed.
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			
			// A bean that had no OID gets a new one carrying the generated key. An existing OID is
			// marked not new, so the next save goes to update instead of inserting again.
			if(keyBean == null ) {
				TypeCourrierOID keyBeanNew = new TypeCourrierOID();
				keyBeanNew.setIdTypeCourrier(primaryKey);
				bean.setOID(keyBeanNew);
			}
			else {
				keyBean.setNew(false);
			}
			// The map is touched only if it is already loaded. Otherwise the next get loads it
			// from the table, and the new row is picked up then.
			if(isCacheInitialized()){
			   	m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException t) {
			throw new DataAccessException("Error while saving ITypeCourrierBean", t);
		} finally {		
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (blobAsAStream != null) {
				try {
					blobAsAStream.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(connection, prst);
		}
	}
	
	
	protected void update(ITypeCourrierBean bean) throws DataAccessException{
		// Repeats the check from save, so subclasses that call update directly also skip unchanged
		// beans, with no event and no SQL.
		if (!bean.isModified()) {
			return;
		}
		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement prst = null;
		Boolean autocommit = null;
        try {
        	connection = getConnection();
			if (doForceCommit()) {
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String rootSet = "UPDATE " + this.getTableName() + " SET " ;
			
			prst = connection.prepareStatement(
					rootSet +
					"LIBELLE=?, "+
					"ACTIF=?"+
					" WHERE ID_TYPE_COURRIER=?"
			);
			this.prepareString(prst, 1, ITypeCourrierBean.Libelle, bean.getLibelle());
			this.prepareBoolean(prst, 2, ITypeCourrierBean.Actif, bean.getActif());

			
			// The key is the third placeholder because it follows the two SET values. The cast
			// throws ClassCastException if the bean carries another OID type.
			this.prepareString(prst, 3, ITypeCourrierBean.IdTypeCourrier, ((TypeCourrierOID)bean.getOID()).getIdTypeCourrier());
			prst.execute();
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			if(isCacheInitialized()){
			   	m_mapCache.put(bean.getOID(), bean);				
			}
			bean.resetModified();
		} catch (SQLException t) {
			throw new DataAccessException("Error while saving ITypeCourrierBean", t);
		} finally {	
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, prst);
		}	
	}
	
	public void delete(ITypeCourrierBean bean) throws DataAccessException{
		// Only a null OID is rejected. An OID whose id is null binds SQL NULL, and because "=
		// NULL" is never true in SQL, the DELETE removes no row.
		if (bean.getOID() == null ) {
			throw new DataAccessException("ITypeCourrierBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement prst = null;
		Boolean autocommit = null;
		try {
			connection = getConnection();
			if (doForceCommit()) {
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			prst = connection.prepareStatement(
					"DELETE FROM " + this.getTableName()+ 
					" WHERE ID_TYPE_COURRIER=?"
			);
			
			String truncated = ((TypeCourrierOID)bean.getOID()).getIdTypeCourrier();
			if (truncated == null) prst.setNull(1, Types.VARCHAR);
			else  {
				// Ids longer than 36 characters are cut to their first 36 before binding. A
				// 40-character id is therefore matched on its first 36 characters.
				if (truncated.length() > 36) {
					truncated = truncated.substring(0, 36);
				}
				prst.setString(1, truncated );
			}
			
			
			prst.execute();
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			if(isCacheInitialized()){
			   	// Removal uses the bean's OID as given, not the truncated string.
			   	m_mapCache.remove(bean.getOID());				
			}
		} catch (SQLException t) {
			throw new DataAccessException("Error while deleting ITypeCourrierBean", t);
		} finally {		
			if (autocommit != null) {
				try {
					connection.setAutoCommit(autocommit.booleanValue());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}	
			DbToolkit.clean(connection, prst);
		}
	}
	
	/**
	 * Reads every row through decode without consulting the map. initCache uses it to build the
	 * map.
	 */
	protected List getAll() throws DataAccessException {
		List list = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet rs = null;
		try {
			connection = getConnection();
			statement = connection.createStatement();
			rs = statement.executeQuery("SELECT "+ getFieldList() +" FROM "+ getTableName() + " " + getDefaultOrderByClause() );
			while (rs.next()) {
				list.add(this.decode(rs));
			}
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while reading TypeCourrier list", sqle);
		} finally {		
			DbToolkit.clean(connection, statement, rs);
		}
		return list;
	}

	public ITypeCourrierBean get(OID id) throws DataAccessException {
		// instanceof is false for null, so a null id throws here too. The lookup relies on OID
		// equals and hashCode, and returns null when no cached bean has an equal OID.
		if(!(id instanceof TypeCourrierOID)){
			throw new InvalidOIDImplementationException("Error while reading TypeCourrier, TypeCourrierOID implementation is expected");
		}else{
			if(!isCacheInitialized())	initCache();		
			return (ITypeCourrierBean)m_mapCache.get(id);
		}
	}
	
	public List get() throws DataAccessException{
		if(!isCacheInitialized())	initCache();		
		// toArray copies the values, so the list is a fixed-size snapshot in HashMap order. Its
		// elements are the same bean instances the map holds.
		return Arrays.asList(m_mapCache.values().toArray()); 
	}
	
	/**
	 * Null until the first successful initCache. Callers receive the cached instances themselves,
	 * so editing a returned bean changes the cached copy even before save.
	 */
	private Map m_mapCache;
	protected boolean isCacheInitialized(){
		return m_mapCache !=null;
	}
	
	protected void initCache() throws DataAccessException{
		// The map is set only after getAll succeeds, so a failed load leaves the cache
		// uninitialized.
		Map cache = new HashMap();
		List list = getAll();
		for(Iterator iter = list.iterator(); iter.hasNext();){
			ITypeCourrierBean bean = (ITypeCourrierBean)iter.next();
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}
	
	/**
	 * Removes every row without notifying listeners, then empties the cache if it is loaded.
	 */
	public void deleteAll() throws DataAccessException{
		Connection connection = null;
		PreparedStatement prst = null;
		try {
			connection = getConnection();					
			// Unlike the single-row methods, this runs without forced commit and leaves autocommit
			// as it found it.
			prst = connection.prepareStatement("delete from " + this.getTableName());
			prst.executeUpdate();
			if(isCacheInitialized()){
				m_mapCache.clear();
			}
		} catch (SQLException t) {
			throw new DataAccessException("Error while clearing TypeCourrier", t);
		} finally {
			DbToolkit.clean(connection, prst);
		}
	}//_deleteAll	   
	   
    
	public Column[] getColumns() {
		// Same order as getFieldList, which the paranoid checks below compare against.
		return new Column[]{ITypeCourrierBean.IdTypeCourrier, ITypeCourrierBean.Libelle, ITypeCourrierBean.Actif};
	}
	
	/*  (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet resultSet) throws DataAccessException{
        // In paranoid mode the result set's columns are checked against getColumns before the base
        // class writes it. These rows bypass the map.
        if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
        super.insert(resultSet);
    }//_insert

	/* (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	public void updateOrInsert(IDataResultSet resultSet, boolean doUpdate) throws DataAccessException{
        if(isParanoid()) QueryUtil.assertColumns(resultSet, getColumns());
        super.updateOrInsert(resultSet, doUpdate);
    }//_updateOrInsert

    /**
     * Wraps the bean in a TableEvent for this table only when isNotifying is true; otherwise
     * nothing is sent.
     */
    protected void contentsChanged(int eventType, ITypeCourrierBean bean){
    	if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, this.getTableName(), bean));
		}
    }
	  	
} //_AbstractTypeCourrierBeanAccessor
