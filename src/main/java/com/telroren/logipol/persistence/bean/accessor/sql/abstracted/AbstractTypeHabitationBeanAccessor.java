/*
 * Converts between rows of TYPE_HABITATION (ID_TYPE_HABITATION, LIBELLE, ACTIF) and
 * ITypeHabitationBean objects over JDBC, using connections from AbstractAccessor. A whole-table
 * map keyed by OID is loaded through getAll and decode on the first call to get() or get(OID), and
 * it then serves every read. save routes a bean to insert or update according to its OID. insert,
 * update and delete each raise a TableEvent, run a single prepared statement, commit when
 * doForceCommit is set, and then update the map if it exists.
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
import com.telroren.logipol.model.bean.ITypeHabitationBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeHabitationBeanAccessor;
import com.telroren.logipol.model.oid.TypeHabitationOID;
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

public abstract class AbstractTypeHabitationBeanAccessor extends AbstractAccessor implements IAbstractTypeHabitationBeanAccessor {	
	/**
	 * Null until initCache loads the table, and isCacheInitialized tests only this; once the map
	 * is loaded, the single-row writes keep it in step with the table.
	 */
	private Map m_mapCache;
	// El constructor
	protected AbstractTypeHabitationBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "TYPE_HABITATION";
	}

	protected String getTableName() {
		return "TYPE_HABITATION";
	}

	/**
	 * Order matters: insert binds key, LIBELLE and ACTIF at positions 1 to 3, and getAll selects
	 * these columns; a new column also needs a fourth placeholder in insert.
	 */
	protected String getFieldList() {
		return "ID_TYPE_HABITATION, LIBELLE, ACTIF";
	}
		
	protected String getAllFieldsList() {		
		return "ID_TYPE_HABITATION, LIBELLE, ACTIF";
	}
	
	/**
	 * Returning an empty string leaves getAll's query with no ORDER BY, so row order is whatever
	 * the database returns.
	 */
	protected String getDefaultOrderByClause() {			
			return "";
	}

	//from AbstractAccessor
	protected IBean createBean(ResultSet rs) throws SQLException {
		return (IBean) decode(rs);
	}
	
	protected ITypeHabitationBean decode(ResultSet rs) throws SQLException {
		// The concrete bean class is whatever the IBeanFactory registered in the context creates.
		ITypeHabitationBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeHabitationBean();		
		
		TypeHabitationOID oid = new TypeHabitationOID();		
		//set each property from the DAO
		oid.setIdTypeHabitation(rs.getString("ID_TYPE_HABITATION"));
		
		bean.setLibelle(rs.getString("LIBELLE"));
		
		bean.setActif(rs.getBoolean("ACTIF"));
		

		

		
		//set the OID
		bean.setOID(oid);
		// Loading goes through the setters, so the dirty flag is cleared here; otherwise save
		// would rewrite every bean just read.
		bean.resetModified();
		
		return bean;
	}
	
	public void save(ITypeHabitationBean valueObject) throws DataAccessException {
		if (valueObject.getOID() == null || valueObject.getOID().isNew()) {
			insert(valueObject);			
		}
		else {
			if (valueObject.isModified() == false) {
				return;
			}
			
			update(valueObject);			
		}
		valueObject.resetModified();
	}
	
	protected void insert(ITypeHabitationBean valueObject) throws DataAccessException {
		// Raised before any SQL runs, so listeners are told of the insert even if the statement
		// then throws.
		contentsChanged(TableEvent.INSERT, valueObject);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream is = null;
				
		Boolean originalAutoCommit = null;
		try {
			conn = getConnection();
			//force autocommit=false when commits are forced
			if (doForceCommit()) {
				// Kept so the finally block can put it back; it stays null when forced commits are
				// off, which tells the finally block to leave autocommit alone.
				originalAutoCommit = conn.getAutoCommit();			
				conn.setAutoCommit(false);
			}
						
			String fieldList = this.getFieldList();
			
			//TODO count # of commas in fieldList
			stmt = conn.prepareStatement("INSERT INTO "+this.getTableName()+" ("+fieldList+") VALUES (?,?,?)");
									
			String gen = null;
			
			TypeHabitationOID oid = (TypeHabitationOID) valueObject.getOID();
												
			//prepare the primary key
			if ((oid == null) || (oid.getIdTypeHabitation()==null)) {				
				// A generated id is used when the bean has no OID or its OID has no id; an
				// existing OID takes the id right away, and a missing OID is built only after
				// execute succeeds.
				gen = this.generateUID();
				
				stmt.setString(1, gen);
				
				if (oid != null) {
					oid.setIdTypeHabitation(gen);
				}
				
			}
			else {
				prepareString(stmt, 1,   ITypeHabitationBean.IdTypeHabitation,oid.getIdTypeHabitation());
			}
			
												
			
			prepareString(stmt, 2, ITypeHabitationBean.Libelle,valueObject.getLibelle());
			
			prepareBoolean(stmt, 3, ITypeHabitationBean.Actif,valueObject.getActif());
			
			

			
			stmt.execute();
			
			if ((conn.getAutoCommit() == false) && (doForceCommit())) {
				conn.commit();
			}
			
			// Once the row exists, either a new OID carrying the generated id is attached to the
			// bean, or the existing OID is given setNew(false).
			if (oid == null) {
				oid = new TypeHabitationOID();			
				oid.setIdTypeHabitation(gen);

				valueObject.setOID(oid);			
			}
			else {
				oid.setNew(false);
			}
			if (isCacheInitialized()) {
				m_mapCache.put(valueObject.getOID(), valueObject);
			}
			valueObject.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeHabitationBean", e);
		}
		finally {
			if (originalAutoCommit != null) {
				try {					
					conn.setAutoCommit(originalAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}
		
	protected void update(ITypeHabitationBean valueObject) throws DataAccessException {
				
		// Guards direct callers as well: an unchanged bean causes no event, no connection and no
		// statement.
		if (valueObject.isModified() == false) {
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, valueObject);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean originalAutoCommit = null;
		try {
			conn = getConnection();

			// force autocommit=false when commits are forced
			if (doForceCommit()) {
				originalAutoCommit = conn.getAutoCommit();			
				conn.setAutoCommit(false);
			}	
			
			
			
			String updateHead = "UPDATE "+this.getTableName()+" SET ";
			
									
			// Construct statement
			stmt = conn.prepareStatement(
										 
										 		updateHead +
										 		"LIBELLE=?, ACTIF=?"+
							 					" WHERE ID_TYPE_HABITATION=?");
			
			
							
			
			prepareString(stmt, 1, ITypeHabitationBean.Libelle,valueObject.getLibelle());
			
			prepareBoolean(stmt, 2, ITypeHabitationBean.Actif,valueObject.getActif());
			
			

						
			// Binds the key to the WHERE placeholder at position 3; an OID of any other class than
			// TypeHabitationOID fails this cast with ClassCastException.
			prepareString(stmt, 3, ITypeHabitationBean.IdTypeHabitation,((TypeHabitationOID) valueObject.getOID()).getIdTypeHabitation());
						
			stmt.execute();
			
			if ((conn.getAutoCommit() == false) && (doForceCommit())) {
				conn.commit();
			}
			
			if (isCacheInitialized()) {
				m_mapCache.put(valueObject.getOID(), valueObject);
			}
			valueObject.resetModified();
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while saving ITypeHabitationBean", e);
		}		
		finally {
			if (originalAutoCommit != null) {
				try {					
					conn.setAutoCommit(originalAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);			
		}
	}
	
	public void delete(ITypeHabitationBean valueObject) throws DataAccessException {
		if (valueObject.getOID() == null) {
			throw new DataAccessException("ITypeHabitationBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, valueObject);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean originalAutoCommit = null;
		try {
			conn = getConnection();
			//force autocommit=false when commits are forced
			if (doForceCommit()) {
				originalAutoCommit = conn.getAutoCommit();			
				conn.setAutoCommit(false);
			}
			stmt = conn.prepareStatement(
									"DELETE FROM "+this.getTableName()+" WHERE ID_TYPE_HABITATION=?"
					 			 );
		
			String keyStr = ((TypeHabitationOID) valueObject.getOID()).getIdTypeHabitation();			
			if (keyStr == null) {
				// A null id is still bound, as SQL NULL; because ID_TYPE_HABITATION=NULL is never
				// true, no row is removed.
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				//keep the key within 36 characters
				if (keyStr.length() > 36) {
					// Only the first 36 characters are kept, so a 50-character id is sent as its
					// 36-character prefix.
					keyStr = keyStr.substring(0, 36);
				}
				stmt.setString(1, keyStr);
			}
			
			stmt.execute();
			
			if ((conn.getAutoCommit() == false) && (doForceCommit())) {
				conn.commit();
			}
			
			if (isCacheInitialized()) {				
				m_mapCache.remove(valueObject.getOID());
			}
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while deleting ITypeHabitationBean", e);
		}		
		finally {
			if (originalAutoCommit != null) {
				try {					
					conn.setAutoCommit(originalAutoCommit);
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);			
		}
	}
	
	/**
	 * Runs a SELECT over the field list with a plain Statement and builds one bean per row through
	 * decode; an SQLException is wrapped in DataAccessException after DbToolkit.clean releases the
	 * resources.
	 */
	protected List getAll() throws DataAccessException {		
		List list = new ArrayList();
		
		Connection conn = null;
		Statement stmt = null;
		
		String sql = "";
		
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.createStatement();
			sql = "SELECT " + getFieldList() + " FROM "+this.getTableName() + " " + getDefaultOrderByClause();		
			rs = stmt.executeQuery(sql);
			
			while (rs.next()) {
				list.add(decode(rs));
			}						
		}
		catch (SQLException e) {
			throw new DataAccessException("Error while reading TypeHabitation list", e);
		}
		finally {
			DbToolkit.clean(conn, stmt, rs);
		}			
		return list;
	}

	/**
	 * Rejects keys of any other OID class; an id with no matching row gives null rather than an
	 * exception.
	 */
	public ITypeHabitationBean get(OID key) throws DataAccessException {
		if ((key instanceof TypeHabitationOID) == false) {
			throw new InvalidOIDImplementationException("Error while reading TypeHabitation, TypeHabitationOID implementation is expected");
		}		
		if (isCacheInitialized() == false) {
			initCache();
		}
		return (ITypeHabitationBean) m_mapCache.get(key);
	}
	
	public List get() throws DataAccessException {
		if (isCacheInitialized() == false) {
			initCache();
		}
		// Returns a fixed-size list over a fresh array, so changes to the list never reach the
		// cache, while the beans in it are the cached ones.
		return Arrays.asList(m_mapCache.values().toArray());						
	}
	
	protected boolean isCacheInitialized() {
		return (m_mapCache != null);
	}
	
	protected void initCache() throws DataAccessException {
		List allValues = this.getAll();
		// The map is assigned only after getAll returns, so a failed read leaves the cache
		// unloaded and the next call tries again; duplicate OIDs keep the last row read.
		m_mapCache = new HashMap();
		Iterator i = allValues.iterator();
		ITypeHabitationBean obj = null;
		while (i.hasNext()) {
			obj = (ITypeHabitationBean) i.next();
			m_mapCache.put(obj.getOID(), obj);
		}
	}

	/**
	 * Raises no TableEvent and skips the forced-commit handling used by the single-row writes; a
	 * loaded cache is cleared to match the table.
	 */
	public void deleteAll() throws DataAccessException {
		Connection conn = null;
		PreparedStatement stmt = null;
		
		try {
			conn = getConnection();
			stmt = conn.prepareStatement("delete from "+this.getTableName());
			stmt.executeUpdate();
			if (isCacheInitialized()) {
				m_mapCache.clear();
			}
		}
		catch (SQLException sqle) {
			throw new DataAccessException("Error while clearing TypeHabitation", sqle);
		}
		finally {
			DbToolkit.clean(conn, stmt);
		}
	}
	
	public Column[] getColumns() {
		return new Column[] { ITypeHabitationBean.IdTypeHabitation, ITypeHabitationBean.Libelle, ITypeHabitationBean.Actif };
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode, the incoming columns are checked against getColumns, in the same order
		// as getFieldList, before delegating to AbstractAccessor.
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}

	public void updateOrInsert(IDataResultSet rs, boolean updateOnlyMode) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, updateOnlyMode);
	}
	
	/**
	 * No TableEvent is built unless isNotifying is true.
	 */
	protected void contentsChanged(int action, ITypeHabitationBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(action, getTableName(), bean));
		}
	}
}
