/*
 * Maps ITypeArmeBean objects to rows of the TYPE_ARME table (columns ID_TYPE_ARME, LIBELLE, ACTIF)
 * and holds every row in a map that is filled on first read. get loads m_mapCache through getAll
 * on first use and then serves from memory. save chooses insert or update from the OID and
 * modified flag, and delete removes one row by id. Each single-row write first emits a TableEvent
 * when notifying is on, may run under manual commit with the old autocommit value restored
 * afterwards, and touches the cache only if it is loaded. Bulk writes from an IDataResultSet pass
 * to the superclass, with a column check in paranoid mode.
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
import com.telroren.logipol.model.bean.ITypeArmeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeArmeBeanAccessor;
import com.telroren.logipol.model.oid.TypeArmeOID;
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
  * Persistence class for Bean ITypeArmeBeanAccessor.
  */
public abstract class AbstractTypeArmeBeanAccessor extends AbstractAccessor implements IAbstractTypeArmeBeanAccessor
{
    /**
     * Maps each OID to its bean once every row is loaded; null means not loaded yet. The write
     * methods update it only when it is non-null, and get fills it on demand.
     */
    private Map m_mapCache;
    
    protected AbstractTypeArmeBeanAccessor(IContext context)
    {
        super(context);
    }
    
    public String getBeanId()
    {
        return "TYPE_ARME";
    }
    
    protected String getTableName()
    {
        return "TYPE_ARME";
    }
    
    protected String getFieldList()
    {
        // The order here must match the insert bind indexes: 1 is the id, 2 is LIBELLE and 3 is
        // ACTIF.
        return "ID_TYPE_ARME, LIBELLE, ACTIF";
    }
    
    protected String getAllFieldsList()
    {
        return "ID_TYPE_ARME, LIBELLE, ACTIF";
    }
    
    protected String getDefaultOrderByClause()
    {
        // Empty, so getAll has no ORDER BY and the database decides the row order.
        return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException
    {
        // Delegates to decode, so rows read through this hook become complete beans with no
        // pending modifications.
        return decode(rs);
    }
    
    protected ITypeArmeBean decode(ResultSet rs) throws SQLException
    {
        // The bean instance comes from the IBeanFactory held in the context, which decides the
        // concrete class.
        ITypeArmeBean bean = ((IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createTypeArmeBean();
        TypeArmeOID oid = new TypeArmeOID();
        oid.setIdTypeArme(rs.getString("ID_TYPE_ARME"));
        bean.setLibelle(rs.getString("LIBELLE"));
        // An SQL NULL in ACTIF reads as false, because that is what JDBC getBoolean returns for
        // NULL.
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setOID(oid);
        // Reset after the setters so a bean just read is not modified, and saving it unchanged is
        // a no-op.
        bean.resetModified();
        return bean;
    }
    
    public void save(final ITypeArmeBean bean) throws DataAccessException
    {
        // No OID or a new OID leads to insert. An existing bean goes to update only when modified,
        // and an unchanged one returns at once without any SQL.
        if (bean.getOID() == null || bean.getOID().isNew())
        {
            insert(bean);
        }
        else if (bean.isModified())
        {
            update(bean);
        }
        else
        {
            return;
        }
        bean.resetModified();        
    }
    
    protected void insert(final ITypeArmeBean bean) throws DataAccessException
    {
        // The event is sent before the connection is opened, so listeners hear of the insert even
        // when the SQL then fails.
        contentsChanged(TableEvent.INSERT, bean);
        
        Connection con = null;        
        PreparedStatement pstmt = null;
        InputStream stream = null;
        Boolean autocommit = null;      
        try
        {
            con=getConnection();
            // Saves the current autocommit value before forcing manual mode, so finally can put it
            // back.
            if (doForceCommit())
            {
                autocommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            String sql = "INSERT INTO " + getTableName() + 
            			  " (" + getFieldList() + ")" + 
            			  " VALUES (?,?,?)";
            pstmt = con.prepareStatement(sql);
            TypeArmeOID oid = (TypeArmeOID)bean.getOID();
            String idTypeArme = null;
            // A supplied id is bound with its column through prepareString. Otherwise generateUID
            // supplies one, which is bound directly and stored into an existing OID.
            if (oid != null && oid.getIdTypeArme() != null)
            {
               prepareString(pstmt, 1, ITypeArmeBean.IdTypeArme, oid.getIdTypeArme());
            }
            else
            {
               idTypeArme = generateUID();
               pstmt.setString(1,idTypeArme);
               if (oid != null)
               {
                  oid.setIdTypeArme(idTypeArme);
               }
            }                                
            prepareString(pstmt, 2, ITypeArmeBean.Libelle, bean.getLibelle());
            prepareBoolean(pstmt, 3, ITypeArmeBean.Actif, bean.getActif());
            pstmt.execute();
            
            // Commits only when forced commit put the connection in manual mode; otherwise the
            // connection's own setting governs.
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

            // A bean that lacked an OID receives one holding the generated id only after the row
            // is written. An existing OID is marked not new, so the next save updates.
            if (oid == null)
            {
               oid = new TypeArmeOID();
               oid.setIdTypeArme(idTypeArme);
               bean.setOID(oid);
            }
            else
            {
               oid.setNew(false);
            }

        	  // Skipped while the cache is unloaded, because the first get will read the new row
        	  // from the table.
        	  if (isCacheInitialized())
            {
                m_mapCache.put(bean.getOID(), bean);
            }

            bean.resetModified();
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while saving ITypeArmeBean",se);
        }
        finally
        {
            // Puts the caller's autocommit setting back even after a failed insert. A failure here
            // is only printed, so the original exception still propagates.
            if (autocommit != null)
            {
                try
                {
                    con.setAutoCommit(autocommit.booleanValue());
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
        	if (stream != null)
        	{
        		try
        		{
        			stream.close();
        		}
        		catch (Throwable t)
        		{
        			t.printStackTrace();
        		}
        	}
            DbToolkit.clean(con, pstmt);
        }
        
    }

    protected void update(final ITypeArmeBean bean) throws DataAccessException
    {
        // Same check as in save, so a direct call with an unchanged bean sends no event and runs
        // no SQL.
        if (!bean.isModified())
        {
            return;
        }

        contentsChanged(TableEvent.UPDATE, bean);

        Connection con = null;
        PreparedStatement pstmt = null;
        Boolean autocommit = null;        
        try
        {
            con=getConnection();
            if (doForceCommit())
            {
                autocommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            String sql = "UPDATE " + getTableName() + " SET ";
            // The SET columns take indexes 1 and 2 and the key in the WHERE clause takes index 3,
            // matching the binds below.
            pstmt = con.prepareStatement(sql + "LIBELLE=?, ACTIF=?" + " WHERE ID_TYPE_ARME=?");

                       
            prepareString(pstmt, 1, ITypeArmeBean.Libelle, bean.getLibelle());
            prepareBoolean(pstmt, 2, ITypeArmeBean.Actif, bean.getActif());
            // The OID is cast and read without a null check; save passes only beans whose OID
            // exists and is not new.
            prepareString(pstmt, 3, ITypeArmeBean.IdTypeArme, ((TypeArmeOID)bean.getOID()).getIdTypeArme());
            pstmt.execute();
            
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

            if (isCacheInitialized())
            {
                // Replaces any cached entry for this OID with the given bean instance.
                m_mapCache.put(bean.getOID(), bean);
            }
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while saving ITypeArmeBean",se);
        }
        finally
        {
        	if (autocommit != null)
        	{
        		try
        		{
        			con.setAutoCommit(autocommit.booleanValue());
        		}
        		catch (SQLException e)
        		{
        			e.printStackTrace();
        		}
        	}
            DbToolkit.clean(con, pstmt);
        }
        // Runs only after a successful update, so a failed one keeps the bean modified and a later
        // save retries it.
        bean.resetModified();
    }

    public void delete(final ITypeArmeBean bean) throws DataAccessException
    {
        // Only a missing OID is rejected; an OID holding a null id continues to the statement.
        if (bean.getOID() == null)
        {
            throw new DataAccessException("ITypeArmeBean must have an OID to be deleted");
        }

        contentsChanged(TableEvent.DELETE, bean);
                
        Connection con = null;
        PreparedStatement pstmt = null;
        Boolean autocommit = null;    
        try
        {
            con=getConnection();
            if (doForceCommit())
            {
                autocommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            String sql = "DELETE FROM " + getTableName();
            pstmt = con.prepareStatement(sql + " WHERE ID_TYPE_ARME=?");
            
            String id = ((TypeArmeOID)bean.getOID()).getIdTypeArme();
            if (id == null)
            {
                // Binds SQL NULL, and ID_TYPE_ARME = NULL is never true in SQL, so no row is
                // deleted.
                pstmt.setNull(1, Types.VARCHAR);
            }
            else
            {
                // Ids longer than 36 characters are truncated, so a 40-character id is matched by
                // its first 36 characters.
                if (id.length() > 36)
                {
                    id = id.substring(0, 36);
                }
                pstmt.setString(1, id);
            }
 
            pstmt.execute();
            
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

        
        	if (isCacheInitialized())
            {
                // Removed only once the statement has succeeded, so a failed delete leaves the
                // cached bean in place.
                m_mapCache.remove(bean.getOID());
            }
            
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while deleting ITypeArmeBean",se);
        }
        finally
        {
        	if (autocommit != null)
        	{
        		try
        		{
        			con.setAutoCommit(autocommit.booleanValue());
        		}
        		catch (SQLException e)
        		{
        			e.printStackTrace();
        		}
        	}
            DbToolkit.clean(con, pstmt);
        }

    }

    protected List getAll() throws DataAccessException
    {
        List list = new ArrayList();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try
        {
            con = getConnection();
            stmt = con.createStatement();
            // A parameterless plain statement; the empty order clause leaves a trailing space and
            // unsorted rows.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next())
            {
                // decode builds a separate new bean for each row.
                list.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading TypeArme list", e);
        }
        finally
        {
            DbToolkit.clean(con, stmt, rs);
        }

        return list;
    }
    
    public ITypeArmeBean get(OID oid) throws DataAccessException
    {
    	// A null OID also fails this instanceof test, so it throws before the cache is touched.
    	if (!(oid instanceof TypeArmeOID))
    	{
    	    throw new InvalidOIDImplementationException("Error while reading TypeArme, TypeArmeOID implementation is expected");
    	}
    	
    	if (!isCacheInitialized())
    	{
    	    initCache();
    	}
    	// Returns null when no loaded row has this OID. Nothing is read from the table after the
    	// first load.
    	return (ITypeArmeBean)m_mapCache.get(oid);
    }
    
    public List get() throws DataAccessException
    {
    	if (!isCacheInitialized())
    	{
    	    initCache();
    	}
    	
    	// Copies the values into an array, so callers get a fixed-size snapshot that later cache
    	// writes do not change.
    	return Arrays.asList(m_mapCache.values().toArray());
    }
    
    protected boolean isCacheInitialized()
    {
        return (m_mapCache != null);
    }

    protected void initCache() throws DataAccessException
    {
        // Assigned only after loading, so a failing getAll leaves the cache uninitialised.
        Map cache = new HashMap();
        Iterator iResults = getAll().iterator();
        while (iResults.hasNext())
        {
            ITypeArmeBean typeArmeBean = (ITypeArmeBean)iResults.next();
            // Rows sharing an OID leave one entry, and the later row wins.
            cache.put(typeArmeBean.getOID(), typeArmeBean);
        }
        m_mapCache = cache;
    }
    
    /**
     * Removes every row without forced commit or events and empties any loaded cache.
     */
    public void deleteAll() throws DataAccessException
    {
        Connection con = null;        
        PreparedStatement pstmt = null;
        try
        {
            con = getConnection();
            String sql ="delete from " + getTableName();
            pstmt = con.prepareStatement(sql);
            pstmt.executeUpdate();
            // An unloaded cache stays unloaded, and the next get then loads the now empty table.
            if (isCacheInitialized())
            {
                m_mapCache.clear();
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while clearing TypeArme", e);
        }
        finally
        {
        	DbToolkit.clean(con, pstmt);
        }
    }
    
    public Column[] getColumns()
    {
        // Creates a new array on each call, in the same order as getFieldList.
        Column[] columns = {
            ITypeArmeBean.IdTypeArme,
			ITypeArmeBean.Libelle,
			ITypeArmeBean.Actif
        };

        return columns;
    }
    
    public void insert(IDataResultSet values) throws DataAccessException
    {
      // In paranoid mode, the result set's columns must match getColumns before the superclass
      // inserts the rows.
      if (isParanoid())
      {
        QueryUtil.assertColumns(values, getColumns());
      }
      super.insert(values);
    }

    public void updateOrInsert(IDataResultSet values, boolean append) throws DataAccessException
    {
      if (isParanoid())
      {
        // Applies the same paranoid column check, then forwards the append flag unchanged.
        QueryUtil.assertColumns(values, getColumns());
      }
      super.updateOrInsert(values, append);
    }
        
  protected void contentsChanged(int type, ITypeArmeBean bean)
  {
    // No event is created while notifying is off. Otherwise the type, table name and bean go to
    // contentsChanged(TableEvent).
    if (isNotifying())
    {
      TableEvent evt = new TableEvent(type, getTableName(), bean);
      contentsChanged(evt);
    }
  }
}
