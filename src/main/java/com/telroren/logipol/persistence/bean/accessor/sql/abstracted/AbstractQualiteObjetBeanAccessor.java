/*
 * Persists QUALITE_OBJET rows, each a string id, a label and an active flag, and keeps an
 * in-memory map of the whole table keyed by OID. Reads go through get, which loads every row
 * through getAll and decode on first use and then answers from the map. Writes go through save,
 * which picks insert or update from the bean's OID and dirty flag. Insert, update and delete each
 * raise a TableEvent, run one prepared statement, may manage the commit themselves, and then
 * mirror the change into the map if it is loaded. Connections, UID generation and the commit,
 * paranoid and notify flags are inherited.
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
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteObjetBeanAccessor;
import com.telroren.logipol.model.oid.QualiteObjetOID;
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
 * Implementation Sql du simili singleton pour la classe QualiteObjet
 */
public abstract class AbstractQualiteObjetBeanAccessor extends AbstractAccessor
  implements IAbstractQualiteObjetBeanAccessor
{
	protected AbstractQualiteObjetBeanAccessor(IContext context)
	{
		super(context);
	}
	
  /**
   * The bean id and the table name are the same string; getTableName feeds every SQL statement
   * built here, so changing it retargets all of them.
   */
  public String getBeanId()
  { 
    return "QUALITE_OBJET";
  }

  protected String getTableName()
  {
    return "QUALITE_OBJET";
  }
  
	/**
	 * This column order fixes the insert parameter positions (1 id, 2 LIBELLE, 3 ACTIF) and
	 * matches the order of getColumns.
	 */
	protected String getFieldList()
	{
	  return "ID_QUALITE_OBJET, LIBELLE, ACTIF";
	}
  
  protected String getAllFieldsList()
  {
    return "ID_QUALITE_OBJET, LIBELLE, ACTIF";
  }
  
  /**
   * Empty, so getAll's query ends in a trailing space and rows come back in whatever order the
   * database returns.
   */
  protected String getDefaultOrderByClause()
  {
    return "";
  }
  
  /**
   * Hook for the inherited generic row reading; delegating to decode makes both paths build beans
   * the same way.
   */
  protected IBean createBean(ResultSet resultSet)
  throws SQLException
  {
    return decode(resultSet);
  }

  /**
   * Builds one bean from the current row of an already positioned result set and does not call
   * next. The concrete bean comes from the IBeanFactory held in the context. ResultSet.getBoolean
   * gives false for an SQL NULL, so a null ACTIF reads as inactive.
   */
  protected IQualiteObjetBean decode(ResultSet resultSet)
    throws SQLException
  {
    IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
    IQualiteObjetBean bean = factory.createQualiteObjetBean();

    QualiteObjetOID oid = new QualiteObjetOID();
    oid.setIdQualiteObjet(resultSet.getString("ID_QUALITE_OBJET"));

    // Getting Libelle value from resultSet
    bean.setLibelle(resultSet.getString("LIBELLE"));
    // Getting Actif value from resultSet
    bean.setActif(resultSet.getBoolean("ACTIF"));
    bean.setOID(oid);
    // Clearing the dirty flag last makes a freshly loaded bean count as unmodified, so save on it
    // does nothing until a setter changes it.
    bean.resetModified();
    return bean;
  }
	
  /**
   * A missing or new OID inserts, an existing modified bean updates, and an unmodified existing
   * bean returns without touching the database or the dirty flag.
   */
  public void save(IQualiteObjetBean qualiteObjet)
	throws DataAccessException
	{
    if(qualiteObjet.getOID() == null || qualiteObjet.getOID().isNew())
    {
  	  insert(qualiteObjet);
    }
    else if(qualiteObjet.isModified())
    {
      update(qualiteObjet);
    }
    else
    {
      return;    
    }	
    qualiteObjet.resetModified();
	}
	
  protected void insert(IQualiteObjetBean qualiteObjet)
  throws DataAccessException
	{
    // The event is raised before the connection is opened, so listeners hear of the insert before
    // the row is written.
    contentsChanged(TableEvent.INSERT, qualiteObjet);
    
		Connection connection = null;
		PreparedStatement ps = null;
    InputStream inputStream = null;
    Boolean autoCommit = null;
    
		try
		{
      connection = this.getConnection();
      
      // With forced commit on, the current auto-commit mode is kept in autoCommit and switched
      // off; the finally block restores it only then, since autoCommit stays null otherwise.
      if (doForceCommit())
      {
        autoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }     
      
			String sql = "INSERT INTO " + getTableName() + " (" + this.getFieldList () + ") VALUES (?,?,?)"; 
			ps = connection.prepareStatement(sql);
			
      // QualiteObjet PK fields
      // - IdQualiteObjet -> String
      
      QualiteObjetOID oid = (QualiteObjetOID) qualiteObjet.getOID();
      
      String uid = null;
      
      // A caller-supplied id is bound as is; otherwise generateUID provides one, and it is written
      // back into an existing OID so the bean's key matches the stored row.
      if (oid != null && oid.getIdQualiteObjet() != null)
      {
        prepareString(ps, 1, IQualiteObjetBean.IdQualiteObjet, oid.getIdQualiteObjet());
      }
      else
      {
        uid = generateUID ();
        ps.setString(1, uid);
        
        if(oid != null)
        {
          oid.setIdQualiteObjet(uid);
        }
      }
      // QualiteObjet Non PK fields
      // - Libelle -> String
      prepareString(ps, 2, IQualiteObjetBean.Libelle, qualiteObjet.getLibelle());

      // - Actif -> Boolean
      prepareBoolean(ps, 3, IQualiteObjetBean.Actif, qualiteObjet.getActif());

			ps.execute();
			
      // Commits only when this method switched auto-commit off itself; with auto-commit on, the
      // driver has already committed the statement.
      if (!connection.getAutoCommit() && doForceCommit())
      {
        connection.commit();
      }

      // A bean saved without any OID gets one built from the generated uid; an existing OID is
      // marked not new so the next save takes the update path.
      if(oid == null)
      {
        oid = new QualiteObjetOID();
        oid.setIdQualiteObjet(uid);
        qualiteObjet.setOID(oid);
      }
      else
      {
        oid.setNew(false);
      }
      
      // The map is touched only if already loaded; otherwise the next initCache reads the new row
      // from the table.
      if(isCacheInitialized())
      {
        m_mapCache.put(qualiteObjet.getOID(), qualiteObjet);
      }    
      qualiteObjet.resetModified();
		}
		catch (SQLException e)
		{
			// Any SQLException from connecting, binding, executing or committing becomes a
			// DataAccessException carrying the original as cause.
			throw new DataAccessException ("Error while saving IQualiteObjetBean", e);
		}
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          connection.setAutoCommit(autoCommit.booleanValue());
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
      }
      if(inputStream != null)
      {
        try
        {
          inputStream.close();
        }
        catch (Throwable e)
        {
          e.printStackTrace();
        }
      }
      // Runs after auto-commit has been restored, so the connection is handed back in its earlier
      // mode.
      DbToolkit.clean (connection, ps);
    }
	}

  protected void update(IQualiteObjetBean qualiteObjet)
  throws DataAccessException
  {
    // An unmodified bean sends no event and no SQL.
    if (! qualiteObjet.isModified())
      return;
    contentsChanged(TableEvent.UPDATE, qualiteObjet);
    
    Connection connection = null;
    PreparedStatement ps = null;
    Boolean autoCommit = null;
    
    try
    {
      connection = this.getConnection();
 
      if (doForceCommit())
      {
        autoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }       
      
      // The WHERE clause matches only the key column, so only the row with this bean's id changes;
      // if that row is gone, zero rows change and no exception is thrown.
      String sql = "UPDATE " + getTableName() + " SET ";      
      sql += "LIBELLE=?, ACTIF=?" ;
      sql += " WHERE ID_QUALITE_OBJET=?";
      
      ps = connection.prepareStatement(sql);
      
      // Non PK fields
      prepareString (ps, 1, IQualiteObjetBean.Libelle, qualiteObjet.getLibelle());
      prepareBoolean(ps, 2, IQualiteObjetBean.Actif, qualiteObjet.getActif());

      // PK fields for WHERE clause
      QualiteObjetOID oid = (QualiteObjetOID) qualiteObjet.getOID();
      // Parameter 3 is the key, after the SET parameters in the order LIBELLE, ACTIF.
      prepareString(ps, 3, IQualiteObjetBean.IdQualiteObjet, oid.getIdQualiteObjet());
      
      ps.execute();
      
      if (!connection.getAutoCommit() && doForceCommit())
      {
        connection.commit();
      } 
      
      if(isCacheInitialized())
      {
        m_mapCache.put(qualiteObjet.getOID(), qualiteObjet);
      }     
      qualiteObjet.resetModified();
    }
    catch (SQLException e)
    {
      throw new DataAccessException 
	      ("Error while saving IQualiteObjetBean", e);
    }
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          connection.setAutoCommit(autoCommit.booleanValue());
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
      } 
      DbToolkit.clean(connection, ps);
    }
  }
  
  public void delete(IQualiteObjetBean qualiteObjet)
  throws DataAccessException
	{
    // The OID check comes before the event, so a bean without one raises neither event nor SQL.
    if(qualiteObjet.getOID() == null)
    {
      throw new DataAccessException("IQualiteObjetBean must have an OID to be deleted");
    }
    contentsChanged(TableEvent.DELETE, qualiteObjet);
    
		Connection connection = null;
		PreparedStatement ps = null;
    Boolean autoCommit = null;
    
		try
		{
      connection = this.getConnection();
 

      if (doForceCommit())
      {
        autoCommit = connection.getAutoCommit();
        connection.setAutoCommit(false);
      }       
      
			String sql = "DELETE FROM " + getTableName() + " WHERE ID_QUALITE_OBJET=?";
			ps = connection.prepareStatement(sql);

      QualiteObjetOID oid = (QualiteObjetOID) qualiteObjet.getOID();
      String key = oid.getIdQualiteObjet();
      // A null id is bound as VARCHAR NULL; in SQL "= NULL" matches nothing, so no row is deleted
      // then.
      if(key == null)
      {
        ps.setNull(1, Types.VARCHAR);
      }
      else
      {
        // An id longer than 36 characters is matched by its first 36; for example a 40-character
        // id loses its last 4 characters before binding.
        if(key.length() > 36)
        {
          key = key.substring(0, 36);    
        }
        ps.setString(1, key);
      }
      
			ps.execute();
      
      if (!connection.getAutoCommit() && doForceCommit())
      {
        connection.commit();
      }     
      
      if(isCacheInitialized())
      {
        // Removed under the bean's OID, the same key insert, update and initCache use.
        m_mapCache.remove(qualiteObjet.getOID());
      }
		}
		catch (SQLException e)
		{
			throw new DataAccessException ("Error while deleting IQualiteObjetBean", e);
		}
    finally
    {
      if (autoCommit != null)
      {
        try
        {
          connection.setAutoCommit(autoCommit.booleanValue());
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
      }
      DbToolkit.clean(connection, ps);
    }
	}
	
	/**
	 * Reads every row with a plain Statement, decodes each through decode and returns a new list;
	 * it bypasses the map and is what initCache loads from.
	 */
	protected List getAll()
	throws DataAccessException
	{
    List qualiteObjetList = new ArrayList();
		Connection connection = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		try
		{
      connection = this.getConnection();
			stmt = connection.createStatement();
			String sql = "SELECT " + getFieldList() + " FROM " + getTableName() 
        + " " + getDefaultOrderByClause();
			resultSet = stmt.executeQuery(sql);
			while(resultSet.next())
			{
        IQualiteObjetBean instance = decode(resultSet);
        qualiteObjetList.add(instance);
			}
		}
		catch (SQLException sqle)
		{
			throw new DataAccessException ("Error while reading QualiteObjet list", sqle);
		}
		finally
		{
			DbToolkit.clean(connection, stmt, resultSet);
		}
		return qualiteObjetList;
	}
  
  public IQualiteObjetBean get(OID oid)
  throws DataAccessException 
  {
    // Any other OID type, null included, throws before the map is touched. The first call loads
    // the whole table; later calls never query the database and return null for an unknown key.
    if(!(oid instanceof QualiteObjetOID))
    {
      throw new InvalidOIDImplementationException 
        ("Error while reading QualiteObjet, QualiteObjetOID " 
          + "implementation is expected");
    }
    if(!isCacheInitialized())
    {
      initCache();
    }
    return (IQualiteObjetBean)m_mapCache.get(oid);
  }
  
  public List get()
  throws DataAccessException
  {
    if(!isCacheInitialized())
    {
      initCache();
    }
    // The values are copied into a new array, so the returned fixed-size list does not follow
    // later map changes, though its beans are the cached instances.
    Object[] obj = m_mapCache.values().toArray();
    return Arrays.asList(obj);
  }
  
  protected boolean isCacheInitialized()
  {
    // A null map means not loaded; deleteAll clears the map but keeps it, so an emptied table
    // still counts as loaded.
    return m_mapCache != null;
  }
  
  protected void initCache()
  throws DataAccessException
  {
    // The map is assigned only after loading, so if getAll throws, the cache stays
    // uninitialized and the next read tries again.
    Map cache = new HashMap();
    Iterator iter = getAll().iterator();
    while(iter.hasNext())
    {
      IQualiteObjetBean item = (IQualiteObjetBean) iter.next();
      cache.put(item.getOID(), item);
    }
    m_mapCache = cache;
  }
  
  /**
   * Maps each bean's OID to the bean; shared by get, insert, update, delete and deleteAll, and
   * null until initCache succeeds.
   */
  private Map m_mapCache;
     
  /**
   * Clears the table and the cache, and runs outside the forced-commit handling used by
   * insert, update and delete.
   */
  public void deleteAll()
  throws DataAccessException
  {
    Connection connection = null;
    PreparedStatement ps = null;
    try
    {
      connection = this.getConnection();
      String sql = "delete from " + getTableName();
      ps = connection.prepareStatement(sql);
      ps.executeUpdate();
      if(isCacheInitialized())
      {
        m_mapCache.clear();
      }
    }
    catch (SQLException e)
    {
      throw new DataAccessException("Error while clearing QualiteObjet", e);
    }
    finally
    {
      DbToolkit.clean(connection, ps);
    }
  }
  
	/**
	 * Same column order as getFieldList; the paranoid checks below compare incoming data with this
	 * array.
	 */
	public Column[] getColumns()
	{
		return new Column[]
	  {
	    IQualiteObjetBean.IdQualiteObjet,
	    IQualiteObjetBean.Libelle,
	    IQualiteObjetBean.Actif,
	   };
	}
	
  /**
   * In paranoid mode the incoming columns are checked against getColumns before the inherited bulk
   * insert runs; this method leaves m_mapCache unchanged.
   */
  public void insert(IDataResultSet array)
  throws DataAccessException
  {
    if(isParanoid())
    {
      QueryUtil.assertColumns(array, getColumns());
    }
    super.insert(array);
  }

  /**
   * Same paranoid column check as insert, then the inherited update-or-insert; m_mapCache is not
   * updated here.
   */
  public void updateOrInsert(IDataResultSet array, boolean doUpdate)
    throws DataAccessException
  {
    if(isParanoid())
    {
      QueryUtil.assertColumns(array, getColumns());
    }
    super.updateOrInsert(array, doUpdate);
  }
  
  /**
   * A TableEvent is created only when notifying is on, so nothing is built otherwise.
   */
  protected void contentsChanged(int type, IQualiteObjetBean bean)
  {
    if(isNotifying())
    {
      contentsChanged(new TableEvent(type, getTableName(), bean));
    }
  }
}
