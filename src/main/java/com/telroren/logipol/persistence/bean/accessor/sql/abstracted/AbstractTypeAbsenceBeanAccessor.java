/*
 * Reads and writes the TYPE_ABSENCE table over JDBC, mapping its five columns to ITypeAbsenceBean
 * through decode. Reads by OID and full-list reads go through an in-memory map keyed by OID.
 * initCache fills the map from getAll on the first such read. After that, insert and update put
 * the bean into the map, delete removes it, and deleteAll clears it. Before the first read these
 * writes leave the map alone, and the later load reads the table. save routes to insert or update
 * the same way as the other bean accessors, and insert, update and delete can run under forced
 * manual commit with the old auto-commit mode restored in finally.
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
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeAbsenceBeanAccessor;
import com.telroren.logipol.model.oid.TypeAbsenceOID;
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

public abstract class AbstractTypeAbsenceBeanAccessor extends AbstractAccessor implements IAbstractTypeAbsenceBeanAccessor
{
  protected AbstractTypeAbsenceBeanAccessor(IContext context)
  {
    super(context);
  }
  public String getBeanId() 								{ return "TYPE_ABSENCE"; }
  protected String getTableName() 					{ return "TYPE_ABSENCE"; }
  protected String getFieldList() 				{ return "ID_TYPE_ABSENCE, LIBELLE, ACTIF, CODE_ABSENCE, CONGE"; }
  protected String getAllFieldsList() 					{ return "ID_TYPE_ABSENCE, LIBELLE, ACTIF, CODE_ABSENCE, CONGE"; }
  protected String getDefaultOrderByClause(){ return ""; }
  protected IBean createBean(ResultSet rs) throws SQLException
  { return decode(rs); }
  /**
   * Column names must match getFieldList. ACTIF and CONGE are read with getBoolean, so a SQL NULL
   * there becomes false.
   */
  protected ITypeAbsenceBean decode(ResultSet rs) throws SQLException
  {
    ITypeAbsenceBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createTypeAbsenceBean();
    TypeAbsenceOID oid = new TypeAbsenceOID();
   	oid.setIdTypeAbsence(rs.getString("ID_TYPE_ABSENCE"));
    bean.setLibelle(rs.getString("LIBELLE"));
    bean.setActif(rs.getBoolean("ACTIF"));
    bean.setCodeAbsence(rs.getString("CODE_ABSENCE"));
    bean.setConge(rs.getBoolean("CONGE"));
    bean.setOID(oid);
    bean.resetModified();
    return bean;
  }
	/**
	 * A bean with no OID, or a new OID, is inserted. A persisted bean is updated only when it is
	 * marked modified.
	 */
	public void save(ITypeAbsenceBean bean) throws DataAccessException
	{
    if ((bean.getOID()==null)||(bean.getOID().isNew()))
    	// cas objet existe en m emoire et n a pas de
     	// oid précisé. ou n'est pas encore persistant.
      // donc n'est present en table
      insert(bean);
    else
    {
      if(!bean.isModified()) return;
	    // objet déjà into db ?
      update(bean);
    }
    bean.resetModified();
  }
  /** 
   * insert the bean into db
   * @param bean ITypeAbsenceBean
   * @throws DataAccessException
   */
	protected void insert(ITypeAbsenceBean bean) throws DataAccessException
  {
  	// Fired before any SQL runs, so listeners are told even when the insert then fails.
  	contentsChanged(TableEvent.INSERT, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    InputStream pk = null;
    Boolean oldAutoCommitMode = null;
    try
    {
      conn = getConnection();
      
      if(doForceCommit())
      {
        oldAutoCommitMode = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String fieldList = getFieldList();
      // The five placeholders are bound in the order of getFieldList: id, LIBELLE, ACTIF,
      // CODE_ABSENCE, CONGE.
      String sql = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES ("
      													 	 + "?,?,?,?,?"
      													 + ")";
      ps = conn.prepareStatement(sql);
      TypeAbsenceOID oid = (TypeAbsenceOID) bean.getOID();
      String uid = null;
      // test de l'oid
      if((oid==null)||(oid.getIdTypeAbsence()==null))
      {
        uid = generateUID();
        ps.setString(1, uid);
        if(oid!=null) oid.setIdTypeAbsence(uid);
      }
      else
      	prepareString(ps,1,ITypeAbsenceBean.IdTypeAbsence,oid.getIdTypeAbsence());
      prepareString(ps,2,ITypeAbsenceBean.Libelle,bean.getLibelle());
      prepareBoolean(ps,3,ITypeAbsenceBean.Actif,bean.getActif());
      prepareString(ps,4,ITypeAbsenceBean.CodeAbsence,bean.getCodeAbsence());
      prepareBoolean(ps,5,ITypeAbsenceBean.Conge,bean.getConge());

      ps.execute();

      // suppose that table is autocommited
      if((!conn.getAutoCommit())&&(doForceCommit()))
        conn.commit();

      // ---------------------
      // OID affectation bloc
      // ---------------------
      if(oid==null)
      {
        oid = new TypeAbsenceOID();
        oid.setIdTypeAbsence(uid);
        bean.setOID(oid);
      }
      else
      	oid.setNew(false);
      // The cache is touched only once loaded. Before that, the row just written is picked up when
      // initCache reads the table.
      if(isCacheInitialized())
 	      m_mapCache.put(bean.getOID(),bean);
      bean.resetModified();
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while saving ITypeAbsenceBean",ex); }
    finally
    { 
    	if(oldAutoCommitMode!=null) 
			{
				try
				{ conn.setAutoCommit(oldAutoCommitMode.booleanValue()); }
				catch(SQLException ex1)
				{ ex1.printStackTrace(); }
			}
			
    	if(pk!=null)
    	{
	     	try
	     	{ pk.close(); }
	     	catch(Throwable t)
	     	{ t.printStackTrace(); }
    	}
    	DbToolkit.clean(conn,ps);
    }
  }

  /**
  * update the bean into db
  * @param bean ITypeAbsenceBean
  * @throws DataAccessException;
  */
  protected void update(ITypeAbsenceBean bean) throws DataAccessException
  {
    // Checked again here because update is protected and may be called without going through save.
    if(!bean.isModified()) return;
    contentsChanged(TableEvent.UPDATE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean oldAutoCommitMode = null;
    try
    {
      conn = getConnection();
        
      if(doForceCommit())
      {
        oldAutoCommitMode = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }

      String updatePrefix = "UPDATE "+getTableName()+" SET ";
      // The id is the WHERE parameter, so it is bound last as parameter 5, after the four SET
      // values.
      String sql = updatePrefix + 
                       "LIBELLE=?, ACTIF=?, CODE_ABSENCE=?, CONGE=?" +
                   " WHERE ID_TYPE_ABSENCE=?";

      ps = conn.prepareStatement(sql);

      prepareString(ps,1,ITypeAbsenceBean.Libelle,bean.getLibelle());
      prepareBoolean(ps,2,ITypeAbsenceBean.Actif,bean.getActif());
      prepareString(ps,3,ITypeAbsenceBean.CodeAbsence,bean.getCodeAbsence());
      prepareBoolean(ps,4,ITypeAbsenceBean.Conge,bean.getConge());
      // Assumes the bean's OID is a TypeAbsenceOID with an id, which save guarantees only when the
      // OID is not new.
      prepareString(ps,5,ITypeAbsenceBean.IdTypeAbsence,((TypeAbsenceOID)bean.getOID()).getIdTypeAbsence());

      ps.execute();

      // suppose that table is autocommited
      if((!conn.getAutoCommit())&&(doForceCommit()))
        conn.commit();
      // Puts this bean instance into the cache in place of any earlier instance held for the same
      // OID.
      if(isCacheInitialized())
	      m_mapCache.put(bean.getOID(),bean);
      bean.resetModified();
    }
    catch(SQLException ex)
  	{ throw new DataAccessException("Error while saving ITypeAbsenceBean",ex); }
    finally
    { 
    	if(oldAutoCommitMode!=null) 
			{
				try
				{ conn.setAutoCommit(oldAutoCommitMode.booleanValue()); }
				catch(SQLException ex1)
				{ ex1.printStackTrace(); }
			}
    	DbToolkit.clean(conn,ps);
    }
	}

  /**
  * delete the given bean from db
  * @param bean ITypeAbsenceBean
  * @throws DataAccessException
  */
  public void delete(ITypeAbsenceBean bean) throws DataAccessException
  {
  	if(bean.getOID()==null)
      throw new DataAccessException("ITypeAbsenceBean must have an OID to be deleted");
    contentsChanged(TableEvent.DELETE, bean);
    Connection conn = null;
    PreparedStatement ps = null;
    Boolean oldAutoCommitMode = null;
    try
    {
      conn = getConnection();
                     
      if(doForceCommit())
      {
        oldAutoCommitMode = conn.getAutoCommit();
        conn.setAutoCommit(false);
      }
      
      String sql = "DELETE FROM " + getTableName() +
                   " WHERE ID_TYPE_ABSENCE=?";
      ps = conn.prepareStatement(sql);
      TypeAbsenceOID oid = (TypeAbsenceOID) bean.getOID();
      // A null id is bound as SQL NULL. Ids over 36 characters are cut to 36 before binding, the
      // same way get does in the Tribunal accessor.
      String uid = oid.getIdTypeAbsence();
      if(uid==null)
        ps.setNull(1,Types.VARCHAR);
      else
      {
        if(uid.length()>36)
        	uid = uid.substring(0,36);
        ps.setString(1, uid);
      }

      ps.execute();

      // suppose autocommited table ?
      if((!conn.getAutoCommit())&&(doForceCommit()))
        conn.commit();
      // The cache entry is dropped only after the DELETE ran without an SQLException.
      if(isCacheInitialized())
	      m_mapCache.remove(bean.getOID());

    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while deleting ITypeAbsenceBean",ex); }
    finally
    { 
			if(oldAutoCommitMode!=null) 
			{
				try
				{ conn.setAutoCommit(oldAutoCommitMode.booleanValue()); }
				catch(SQLException ex1)
				{ ex1.printStackTrace(); }
			}
    	DbToolkit.clean(conn, ps); 
    }
	}

  /**
   * Return the ITypeAbsence list
   * @return a List
   * @throws DataAccessException
   */
  protected List getAll() throws DataAccessException
  {
    List result = new ArrayList();
    Connection conn = null;
    Statement st = null;
    ResultSet rs = null;
    try
    {
      conn = getConnection();
      st = conn.createStatement();
			String orderByClause = getDefaultOrderByClause();
      String sql = "SELECT " + getFieldList() + " FROM " + getTableName() + " " + orderByClause;
      rs = st.executeQuery(sql);
      while(rs.next())
        result.add(decode(rs));
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while reading TypeAbsence list",ex); }
    finally
    { DbToolkit.clean(conn,st,rs); }

    return result;
  }

  /**
   * @param oid OID
   * @throws DataAccessException; 
   * @throws InvalidOIDImplementationException;
   * @return ITypeAbsenceBean
   */
  public ITypeAbsenceBean get(OID oid) throws DataAccessException
  {
		// Non-TypeAbsenceOID arguments, null included, are rejected. Otherwise the cache is loaded
		// on first use and the OID is looked up as a map key, giving null when there is no entry.
		if(!(oid instanceof TypeAbsenceOID))
  		throw new InvalidOIDImplementationException("Error while reading TypeAbsence, TypeAbsenceOID "+
        "implementation is expected");
    if(!isCacheInitialized()) initCache();
    return (ITypeAbsenceBean) m_mapCache.get(oid);
  }

	/**
	 * Copies the cached values into a new array and wraps it in a fixed-size list. Its order
	 * follows HashMap iteration, not getDefaultOrderByClause.
	 */
	public List get() throws DataAccessException
	{
    if(!isCacheInitialized()) initCache();
    return Arrays.asList(m_mapCache.values().toArray());
	}
    
  /**
   * The null-or-not state of m_mapCache is the only flag telling whether the cache has been
   * loaded.
   */
  protected boolean isCacheInitialized()
  { return m_mapCache!=null;  }
  
  /**
   * Each bean is stored under its own OID. If two rows decode to equal OIDs, the later row
   * replaces the earlier one.
   */
  protected void initCache() throws DataAccessException
  {
    // The map is set only after loading, so if getAll fails the cache stays uninitialized.
    Map cache = new HashMap();
    Iterator i = getAll().iterator();
    ITypeAbsenceBean bean = null;
    while(i.hasNext())
    {
      bean = (ITypeAbsenceBean) i.next();
      cache.put(bean.getOID(), bean);
    }
    m_mapCache = cache;
  }

	/** delete all the encoded beans
	 * @throws DataAccessException 
	 */
	public void deleteAll() throws DataAccessException
  {
    Connection conn = null;
    PreparedStatement ps = null;
    try
    {
      conn = getConnection();
      String sql = "delete from "+getTableName();
      ps = conn.prepareStatement(sql);
      ps.executeUpdate();
    }
    catch(SQLException ex)
    { throw new DataAccessException("Error while clearing TypeAbsence",ex); }
    finally
    {	DbToolkit.clean(conn,ps); }
 	 	// Reached only when the DELETE succeeded, because the catch rethrows. A loaded cache is
 	 	// emptied but stays initialized, so later reads see an empty set without querying again.
 	 	if(isCacheInitialized())
 	 		m_mapCache.clear();		
  }
  
  /**
   * The five columns a paranoid bulk insert or updateOrInsert requires in the data set.
   */
  public Column[] getColumns()
  { return new Column[]{ITypeAbsenceBean.IdTypeAbsence,ITypeAbsenceBean.Libelle,ITypeAbsenceBean.Actif,ITypeAbsenceBean.CodeAbsence,ITypeAbsenceBean.Conge};	}
  /**
   * In paranoid mode the column check runs before the rows are handed to AbstractAccessor.
   */
  public void insert(IDataResultSet ds) throws DataAccessException
  {
  	if(isParanoid())
	  	QueryUtil.assertColumns(ds, getColumns());
  	super.insert(ds);
  }
  public void updateOrInsert(IDataResultSet ds, boolean insertOnly) throws DataAccessException
  {
  	if(isParanoid())
	  	QueryUtil.assertColumns(ds, getColumns());
  	super.updateOrInsert(ds, insertOnly);
  }
  protected void contentsChanged(int eventType, ITypeAbsenceBean bean)
  {
  	if(isNotifying())
  		contentsChanged(new TableEvent(eventType, getTableName(), bean));
  }
/**
 * Maps each OID to its ITypeAbsenceBean. It stays null until initCache assigns a fully built map.
 */
private Map m_mapCache;
}
