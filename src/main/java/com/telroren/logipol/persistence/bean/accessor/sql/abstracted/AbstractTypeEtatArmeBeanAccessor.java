/*
 * Maps rows of the TYPE_ETAT_ARME table, with columns ID_ETAT_ARME, LIBELLE and ACTIF, to
 * ITypeEtatArmeBean objects and back through JDBC, on connections obtained from AbstractAccessor.
 * Reads are served from an in-memory map of every row, keyed by OID, which get() and get(OID)
 * build on first use by way of getAll and decode. save chooses between insert and update from the
 * bean's OID. insert, update and delete each raise a TableEvent first, then run one prepared
 * statement, commit when forced commits are on, and patch the map only if it has already been
 * built.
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
import com.telroren.logipol.model.bean.ITypeEtatArmeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeEtatArmeBeanAccessor;
import com.telroren.logipol.model.oid.TypeEtatArmeOID;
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

public abstract class AbstractTypeEtatArmeBeanAccessor extends AbstractAccessor implements IAbstractTypeEtatArmeBeanAccessor {	
	/**
	 * Cache of all beans keyed by their OID; it stays null until initCache runs, so null means not
	 * loaded, and the write methods leave it alone until then.
	 */
	private Map m_mapCache;
	// El constructor
	protected AbstractTypeEtatArmeBeanAccessor(IContext context) {
		super(context);
	}

	public String getBeanId() {
		return "TYPE_ETAT_ARME";
	}

	protected String getTableName() {
		return "TYPE_ETAT_ARME";
	}

	/**
	 * Column order here fixes the parameter positions in insert (1 key, 2 LIBELLE, 3 ACTIF) and
	 * the SELECT in getAll; adding a column also means adding a fourth placeholder to the insert
	 * statement.
	 */
	protected String getFieldList() {
		return "ID_ETAT_ARME, LIBELLE, ACTIF";
	}
		
	protected String getAllFieldsList() {		
		return "ID_ETAT_ARME, LIBELLE, ACTIF";
	}
	
	protected String getDefaultOrderByClause() {			
			return "";
	}

	//from AbstractAccessor
	protected IBean createBean(ResultSet rs) throws SQLException {
		return (IBean) decode(rs);
	}
	
	protected ITypeEtatArmeBean decode(ResultSet rs) throws SQLException {
		ITypeEtatArmeBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createTypeEtatArmeBean();		
		
		TypeEtatArmeOID oid = new TypeEtatArmeOID();		
		//set each property from the DAO
		oid.setIdEtatArme(rs.getString("ID_ETAT_ARME"));
		
		bean.setLibelle(rs.getString("LIBELLE"));
		
		bean.setActif(rs.getBoolean("ACTIF"));
		

		

		
		//set the OID
		bean.setOID(oid);
		// The setters above may raise the dirty flag, so it is cleared here; a freshly read bean
		// then counts as unmodified, and save will not write it back.
		bean.resetModified();
		
		return bean;
	}
	
	/**
	 * A missing OID, or one reporting isNew, sends the bean to insert; otherwise an unmodified
	 * bean is skipped and a modified one is updated.
	 */
	public void save(ITypeEtatArmeBean valueObject) throws DataAccessException {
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
	
	protected void insert(ITypeEtatArmeBean valueObject) throws DataAccessException {
		contentsChanged(TableEvent.INSERT, valueObject);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream is = null;
				
		Boolean originalAutoCommit = null;
		try {
			conn = getConnection();
			//force autocommit=false when commits are forced
			if (doForceCommit()) {
				// The caller's setting is remembered so the finally block can restore it;
				// originalAutoCommit stays null when forced commits are off, which tells the
				// finally block to leave autocommit untouched.
				originalAutoCommit = conn.getAutoCommit();			
				conn.setAutoCommit(false);
			}
						
			String fieldList = this.getFieldList();
			
			//TODO count # of commas in fieldList
			stmt = conn.prepareStatement("INSERT INTO "+this.getTableName()+" ("+fieldList+") VALUES (?,?,?)");
									
			String gen = null;
			
			TypeEtatArmeOID oid = (TypeEtatArmeOID) valueObject.getOID();
												
			//prepare the primary key
			if ((oid == null) || (oid.getIdEtatArme()==null)) {				
				// With no OID, or an OID whose id is null, a fresh id from generateUID becomes the
				// key; an existing OID receives it at once, while a missing OID is only built
				// after execute succeeds.
				gen = this.generateUID();
				
				stmt.setString(1, gen);
				
				if (oid != null) {
					oid.setIdEtatArme(gen);
				}
				
			}
			else {
				prepareString(stmt, 1,   ITypeEtatArmeBean.IdEtatArme,oid.getIdEtatArme());
			}
			
												
			
			prepareString(stmt, 2, ITypeEtatArmeBean.Libelle,valueObject.getLibelle());
			
			prepareBoolean(stmt, 3, ITypeEtatArmeBean.Actif,valueObject.getActif());
			
			

			
			stmt.execute();
			
			if ((conn.getAutoCommit() == false) && (doForceCommit())) {
				conn.commit();
			}
			
			// A bean saved without an OID gets a new one carrying the generated id; an existing
			// OID already holds the key and is only given setNew(false).
			if (oid == null) {
				oid = new TypeEtatArmeOID();			
				oid.setIdEtatArme(gen);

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
			throw new DataAccessException("Error while saving ITypeEtatArmeBean", e);
		}
		finally {
			// Restores autocommit even after a failure; an error while restoring is printed rather
			// than thrown, so it does not replace the exception already propagating.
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
		
	protected void update(ITypeEtatArmeBean valueObject) throws DataAccessException {
				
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
							 					" WHERE ID_ETAT_ARME=?");
			
			
							
			
			prepareString(stmt, 1, ITypeEtatArmeBean.Libelle,valueObject.getLibelle());
			
			prepareBoolean(stmt, 2, ITypeEtatArmeBean.Actif,valueObject.getActif());
			
			

						
			// The key binds to the third placeholder, after the two SET values; an OID of any
			// other class than TypeEtatArmeOID makes this cast throw ClassCastException.
			prepareString(stmt, 3, ITypeEtatArmeBean.IdEtatArme,((TypeEtatArmeOID) valueObject.getOID()).getIdEtatArme());
						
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
			throw new DataAccessException("Error while saving ITypeEtatArmeBean", e);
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
	
	public void delete(ITypeEtatArmeBean valueObject) throws DataAccessException {
		if (valueObject.getOID() == null) {
			throw new DataAccessException("ITypeEtatArmeBean must have an OID to be deleted");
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
									"DELETE FROM "+this.getTableName()+" WHERE ID_ETAT_ARME=?"
					 			 );
		
			String keyStr = ((TypeEtatArmeOID) valueObject.getOID()).getIdEtatArme();			
			if (keyStr == null) {
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				//keep the key within 36 characters
				if (keyStr.length() > 36) {
					// For example, a 40-character id is cut to its first 36 characters before
					// binding; ids of 36 characters or fewer are sent unchanged.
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
			throw new DataAccessException("Error while deleting ITypeEtatArmeBean", e);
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
	 * Reads the whole table with a plain Statement and decodes each row into a bean; an empty
	 * table yields an empty list, and DbToolkit.clean releases the connection, statement and
	 * result set whether or not reading fails.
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
			throw new DataAccessException("Error while reading TypeEtatArme list", e);
		}
		finally {
			DbToolkit.clean(conn, stmt, rs);
		}			
		return list;
	}

	/**
	 * Keys of any other OID class are refused before the cache is touched; the lookup then relies
	 * on the OID's equals and hashCode, and a key with no row returns null.
	 */
	public ITypeEtatArmeBean get(OID key) throws DataAccessException {
		if ((key instanceof TypeEtatArmeOID) == false) {
			throw new InvalidOIDImplementationException("Error while reading TypeEtatArme, TypeEtatArmeOID implementation is expected");
		}		
		if (isCacheInitialized() == false) {
			initCache();
		}
		return (ITypeEtatArmeBean) m_mapCache.get(key);
	}
	
	public List get() throws DataAccessException {
		if (isCacheInitialized() == false) {
			initCache();
		}
		// Copies the cached values into a new array wrapped as a fixed-size list in HashMap order;
		// changing the list does not change the cache, though the beans in it are the cached
		// instances.
		return Arrays.asList(m_mapCache.values().toArray());						
	}
	
	protected boolean isCacheInitialized() {
		return (m_mapCache != null);
	}
	
	/**
	 * getAll runs before the map is assigned, so a failed read leaves the cache null and the next
	 * call retries; if two rows share an OID, only the last one read is kept.
	 */
	protected void initCache() throws DataAccessException {
		List allValues = this.getAll();
		m_mapCache = new HashMap();
		Iterator i = allValues.iterator();
		ITypeEtatArmeBean obj = null;
		while (i.hasNext()) {
			obj = (ITypeEtatArmeBean) i.next();
			m_mapCache.put(obj.getOID(), obj);
		}
	}

	/**
	 * Unlike the single-row writes, this raises no TableEvent and skips the forced-commit
	 * handling; a loaded cache is emptied to match the table.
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
			throw new DataAccessException("Error while clearing TypeEtatArme", sqle);
		}
		finally {
			DbToolkit.clean(conn, stmt);
		}
	}
	
	public Column[] getColumns() {
		return new Column[] { ITypeEtatArmeBean.IdEtatArme, ITypeEtatArmeBean.Libelle, ITypeEtatArmeBean.Actif };
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// When paranoid mode is on, QueryUtil.assertColumns checks the result set against
		// getColumns before the generic insert in AbstractAccessor runs.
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
	
	protected void contentsChanged(int action, ITypeEtatArmeBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(action, getTableName(), bean));
		}
	}
}
