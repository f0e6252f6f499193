/*
 * Reads and writes rows of TYPE_ETABLISSEMENT (id, label, active flag and a numeric category) as
 * type-etablissement beans over JDBC. Single-bean writes go through save, which dispatches to
 * insert or update by OID state. Each write fires a table event when notifying is on, may force a
 * commit around a temporary autocommit change, and then updates a lazily built OID-to-bean map.
 * Reads by get are served from that map, which is filled on first use by a full-table SELECT
 * decoded row by row. Result-set bulk writes are column-checked in paranoid mode and passed to the
 * base class without touching the map.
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
import com.telroren.logipol.model.bean.ITypeEtablissementBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeEtablissementBeanAccessor;
import com.telroren.logipol.model.oid.TypeEtablissementOID;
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

public abstract class AbstractTypeEtablissementBeanAccessor extends AbstractAccessor implements IAbstractTypeEtablissementBeanAccessor{
	
	protected AbstractTypeEtablissementBeanAccessor(IContext context){
		super(context);
	}

	public String getBeanId(){
		return "TYPE_ETABLISSEMENT";
	}
	
	protected String getTableName(){
		return "TYPE_ETABLISSEMENT";
    }
			   
	protected String getFieldList(){
		return "ID_TYPE_ETABLISSEMENT, LIBELLE, ACTIF, CATEGORIE";
	}
	
	protected String getAllFieldsList(){
		return "ID_TYPE_ETABLISSEMENT, LIBELLE, ACTIF, CATEGORIE";
	}
	   
	/**
	 * No ORDER BY is appended, so getAll yields rows in database order, and get() yields them in
	 * HashMap order.
	 */
	protected String getDefaultOrderByClause(){
		return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
    
    /**
     * Creates the bean from the context's IBeanFactory and attaches a new OID holding the row's
     * id. The final resetModified keeps save from treating a just-loaded bean as changed.
     */
    protected ITypeEtablissementBean decode(ResultSet rs) throws SQLException{
		ITypeEtablissementBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createTypeEtablissementBean();
		
		TypeEtablissementOID oid = new TypeEtablissementOID();
	
		oid.setIdTypeEtablissement(rs.getString("ID_TYPE_ETABLISSEMENT"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		// JDBC getLong returns 0 for a SQL NULL, so a NULL CATEGORIE reads back as category 0.
		bean.setCategorie(rs.getLong("CATEGORIE"));
		
		bean.setOID(oid);			
		bean.resetModified();
		return bean;
	}
	
	/***
	 * if oid is null or if it is new this method does an insert, otherwise it does an update
	 */
	public void save(ITypeEtablissementBean bean) throws DataAccessException{
		// A null or new OID leads to an insert. Otherwise an update runs only if the bean reports
		// a modification, and an unmodified bean returns without any SQL.
		if (bean.getOID() == null || bean.getOID().isNew()) {
			insert(bean);
		} else {
			if (bean.isModified()) update(bean);
			else return;
		}
		bean.resetModified();
    }
	
	protected void insert(ITypeEtablissementBean bean) throws DataAccessException {
        // Listeners are notified before any SQL runs, so they hear of inserts that may still fail.
        contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement prst = null;
		InputStream blobAsAStream = null;
		Boolean autocommit = null;
		try {
			connection = getConnection();
			// The prior autocommit value is kept only when forcing commit. Its non-null value is
			// what tells finally to restore it.
			if (doForceCommit()) { 
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String fieldList = this.getFieldList();
			prst = connection.prepareStatement(
				"INSERT INTO "+this.getTableName()+" (" +fieldList+") VALUES ("+"?,?,?,?"+")"
			);
			
			TypeEtablissementOID keyBean = (TypeEtablissementOID)bean.getOID();
			String primaryKey = null; 
			// Key choice: an absent OID or absent id takes generateUID. An existing OID with a
			// null id receives the generated key directly, so the caller's OID object ends up
			// holding it.
			if(keyBean == null || keyBean.getIdTypeEtablissement() == null){
				primaryKey = generateUID();
				prst.setString(1,primaryKey);
				if(keyBean != null) keyBean.setIdTypeEtablissement(primaryKey);
			}else {
				this.prepareString(prst, 1, ITypeEtablissementBean.IdTypeEtablissement, keyBean.getIdTypeEtablissement());				
			}
			this.prepareString(prst, 2, ITypeEtablissementBean.Libelle, bean.getLibelle());
			this.prepareBoolean(prst, 3, ITypeEtablissementBean.Actif, bean.getActif());
			// Category is bound as a long in the fourth position, matching CATEGORIE in the field
			// list.
			this.prepareLong(prst, 4, ITypeEtablissementBean.Categorie, bean.getCategorie());

			prst.execute();
			// A manual commit is needed only when autocommit is off and forcing is on. In
			// autocommit mode, execute has already committed.
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			
			// If the bean arrived without an OID, a fresh OID with the generated key is set.
			// Otherwise the existing OID is flagged not new, so later saves go to update.
			if(keyBean == null ) {
				TypeEtablissementOID keyBeanNew = new TypeEtablissementOID();
				keyBeanNew.setIdTypeEtablissement(primaryKey);
				bean.setOID(keyBeanNew);
			}
			else {
				keyBean.setNew(false);
			}
			// The map is updated only if it has been loaded. An unloaded map will read the new row
			// from the table on the next get.
			if(isCacheInitialized()){
			   	m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} catch (SQLException t) {
			throw new DataAccessException("Error while saving ITypeEtablissementBean", t);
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
	
	
	protected void update(ITypeEtablissementBean bean) throws DataAccessException{
		// The same guard as save, so a direct call on an unchanged bean sends no event and runs no
		// SQL.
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
					"ACTIF=?, "+
					"CATEGORIE=?"+
					" WHERE ID_TYPE_ETABLISSEMENT=?"
			);
			this.prepareString(prst, 1, ITypeEtablissementBean.Libelle, bean.getLibelle());
			this.prepareBoolean(prst, 2, ITypeEtablissementBean.Actif, bean.getActif());
			this.prepareLong(prst, 3, ITypeEtablissementBean.Categorie, bean.getCategorie());

			
			// The id goes to the fourth placeholder, after the three SET columns. The cast
			// requires the OID to be a TypeEtablissementOID.
			this.prepareString(prst, 4, ITypeEtablissementBean.IdTypeEtablissement, ((TypeEtablissementOID)bean.getOID()).getIdTypeEtablissement());
			prst.execute();
			if (!connection.getAutoCommit() && doForceCommit()) {
				connection.commit();
			}
			if(isCacheInitialized()){
			   	// The put replaces whatever instance was cached under this OID with the bean just
			   	// written.
			   	m_mapCache.put(bean.getOID(), bean);				
			}
			bean.resetModified();
		} catch (SQLException t) {
			throw new DataAccessException("Error while saving ITypeEtablissementBean", t);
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
	
	public void delete(ITypeEtablissementBean bean) throws DataAccessException{
		// Only a missing OID is refused. A null id inside it binds SQL NULL, which no row matches
		// under "=", so nothing is deleted.
		if (bean.getOID() == null ) {
			throw new DataAccessException("ITypeEtablissementBean must have an OID to be deleted");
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
					" WHERE ID_TYPE_ETABLISSEMENT=?"
			);
			
			String truncated = ((TypeEtablissementOID)bean.getOID()).getIdTypeEtablissement();
			if (truncated == null) prst.setNull(1, Types.VARCHAR);
			else  {
				// The bound id is limited to 36 characters. For example, a 40-character id is
				// matched using only its first 36.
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
			   	// The map entry is removed by the bean's own OID, independent of any truncation of
			   	// the bound string.
			   	m_mapCache.remove(bean.getOID());				
			}
		} catch (SQLException t) {
			throw new DataAccessException("Error while deleting ITypeEtablissementBean", t);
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
	 * A direct table read with no cache involvement. Each row becomes a new bean through decode,
	 * and initCache turns the list into the map.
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
			throw new DataAccessException("Error while reading TypeEtablissement list", sqle);
		} finally {		
			DbToolkit.clean(connection, statement, rs);
		}
		return list;
	}

	public ITypeEtablissementBean get(OID id) throws DataAccessException {
		// A null id also fails this instanceof test and throws. After the lazy load, a missing key
		// returns null, and matching depends on OID equals and hashCode.
		if(!(id instanceof TypeEtablissementOID)){
			throw new InvalidOIDImplementationException("Error while reading TypeEtablissement, TypeEtablissementOID implementation is expected");
		}else{
			if(!isCacheInitialized())	initCache();		
			return (ITypeEtablissementBean)m_mapCache.get(id);
		}
	}
	
	public List get() throws DataAccessException{
		if(!isCacheInitialized())	initCache();		
		// The list is a fixed-size snapshot copied from the map's values. Adding or removing cache
		// entries later does not change it, but its beans are the cached instances.
		return Arrays.asList(m_mapCache.values().toArray()); 
	}
	
	/**
	 * Stays null until initCache succeeds. Every write method checks isCacheInitialized before
	 * touching it.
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
			ITypeEtablissementBean bean = (ITypeEtablissementBean)iter.next();
			cache.put(bean.getOID(), bean);
		}
		m_mapCache = cache;
	}
	
	/**
	 * Clears the table with no notification, then empties the cache if it is loaded.
	 */
	public void deleteAll() throws DataAccessException{
		Connection connection = null;
		PreparedStatement prst = null;
		try {
			connection = getConnection();					
			// Runs without the forced-commit handling used by the single-row methods and sends no
			// TableEvent.
			prst = connection.prepareStatement("delete from " + this.getTableName());
			prst.executeUpdate();
			if(isCacheInitialized()){
				m_mapCache.clear();
			}
		} catch (SQLException t) {
			throw new DataAccessException("Error while clearing TypeEtablissement", t);
		} finally {
			DbToolkit.clean(connection, prst);
		}
	}//_deleteAll	   
	   
    
	public Column[] getColumns() {
		// Listed in the same order as getFieldList. The paranoid checks compare incoming result
		// sets against this array.
		return new Column[]{ITypeEtablissementBean.IdTypeEtablissement, ITypeEtablissementBean.Libelle,
				ITypeEtablissementBean.Actif, ITypeEtablissementBean.Categorie};
	}
	
	/*  (non-Javadoc)
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	public void insert(IDataResultSet resultSet) throws DataAccessException{
        // When paranoid, the columns are asserted first. The base-class write that follows does
        // not refresh the in-memory map.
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
     * Builds the TableEvent with this table's name and the bean only while isNotifying is true.
     */
    protected void contentsChanged(int eventType, ITypeEtablissementBean bean){
    	if (isNotifying()) {
			contentsChanged(new TableEvent(eventType, this.getTableName(), bean));
		}
    }
	  	
} //_AbstractTypeEtablissementBeanAccessor
