/*
 * Maps ITypeAnimalBean objects to rows of the TYPE_ANIMAL table (columns ID_TYPE_ANIMAL, LIBELLE,
 * ACTIF) and keeps an in-memory map of every row, loaded on first read. get fills m_mapCache
 * through getAll on first use and then answers from memory. save routes a bean to insert or update
 * by its OID and modified flag, and delete removes one row by id. Each single-row write first
 * fires a TableEvent when notifying is on, may switch the connection to manual commit and restore
 * it afterwards, and updates the cache only if it is already loaded. Bulk writes from an
 * IDataResultSet go to the superclass, after a column check in paranoid mode.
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
import com.telroren.logipol.model.bean.ITypeAnimalBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeAnimalBeanAccessor;
import com.telroren.logipol.model.oid.TypeAnimalOID;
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
  * Persistence class for Bean ITypeAnimalBeanAccessor.
  */
public abstract class AbstractTypeAnimalBeanAccessor extends AbstractAccessor implements IAbstractTypeAnimalBeanAccessor
{
    /**
     * Maps each OID to its bean once every row is loaded. Null means not loaded yet, which is what
     * isCacheInitialized tests. insert, update, delete and deleteAll change it only when it is
     * non-null.
     */
    private Map m_mapCache;
    
    protected AbstractTypeAnimalBeanAccessor(IContext context)
    {
        super(context);
    }
    
    public String getBeanId()
    {
        return "TYPE_ANIMAL";
    }
    
    protected String getTableName()
    {
        return "TYPE_ANIMAL";
    }
    
    protected String getFieldList()
    {
        // This column order fixes the placeholder order in insert: parameter 1 is the id, 2 is
        // LIBELLE and 3 is ACTIF, so changing one means changing the other.
        return "ID_TYPE_ANIMAL, LIBELLE, ACTIF";
    }
    
    protected String getAllFieldsList()
    {
        return "ID_TYPE_ANIMAL, LIBELLE, ACTIF";
    }
    
    protected String getDefaultOrderByClause()
    {
        // Empty, so getAll appends no ORDER BY and rows come back in whatever order the database
        // returns them.
        return "";
    }
    
    protected IBean createBean(ResultSet rs) throws SQLException
    {
        // Delegates to decode, so rows read through this hook become fully populated beans with no
        // pending modifications.
        return decode(rs);
    }
    
    protected ITypeAnimalBean decode(ResultSet rs) throws SQLException
    {
        // The concrete bean comes from the IBeanFactory registered in the context, so the context
        // chooses the implementation class.
        ITypeAnimalBean bean = ((IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createTypeAnimalBean();
        TypeAnimalOID oid = new TypeAnimalOID();
        oid.setIdTypeAnimal(rs.getString("ID_TYPE_ANIMAL"));
        bean.setLibelle(rs.getString("LIBELLE"));
        // JDBC getBoolean returns false for an SQL NULL, so a NULL ACTIF reads as inactive.
        bean.setActif(rs.getBoolean("ACTIF"));
        bean.setOID(oid);
        // Cleared after the setters so a freshly read bean does not count as modified, and calling
        // save on it does nothing until a field changes.
        bean.resetModified();
        return bean;
    }
    
    public void save(final ITypeAnimalBean bean) throws DataAccessException
    {
        // A missing or new OID means the row does not exist yet, so the bean is inserted. An
        // existing bean is updated only when modified, and an unchanged one returns without
        // touching the database.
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
    
    protected void insert(final ITypeAnimalBean bean) throws DataAccessException
    {
        // Listeners are told before the connection is opened, so they receive the insert event
        // even when the SQL later fails.
        contentsChanged(TableEvent.INSERT, bean);
        
        Connection con = null;        
        PreparedStatement pstmt = null;
        InputStream stream = null;
        Boolean autocommit = null;      
        try
        {
            con=getConnection();
            // With forced commit the previous autocommit value is saved first, so the finally
            // block can restore it after the explicit commit.
            if (doForceCommit())
            {
                autocommit = con.getAutoCommit();
                con.setAutoCommit(false);
            }
            
            String sql = "INSERT INTO " + getTableName() + 
            			  " (" + getFieldList() + ")" + 
            			  " VALUES (?,?,?)";
            pstmt = con.prepareStatement(sql);
            TypeAnimalOID oid = (TypeAnimalOID)bean.getOID();
            String idTypeAnimal = null;
            // A supplied id is bound through prepareString with its column. Otherwise a fresh id
            // from generateUID is bound directly and written back into an existing OID, so the
            // bean learns its key.
            if (oid != null && oid.getIdTypeAnimal() != null)
            {
               prepareString(pstmt, 1, ITypeAnimalBean.IdTypeAnimal, oid.getIdTypeAnimal());
            }
            else
            {
               idTypeAnimal = generateUID();
               pstmt.setString(1,idTypeAnimal);
               if (oid != null)
               {
                  oid.setIdTypeAnimal(idTypeAnimal);
               }
            }                                
            prepareString(pstmt, 2, ITypeAnimalBean.Libelle, bean.getLibelle());
            prepareBoolean(pstmt, 3, ITypeAnimalBean.Actif, bean.getActif());
            pstmt.execute();
            
            // Commits only when forced commit switched the connection to manual mode; otherwise
            // the connection's own autocommit setting decides.
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

            // A bean that had no OID receives one only after the row is written, carrying the
            // generated id. An existing OID is marked as no longer new, so the next save updates
            // instead of inserting.
            if (oid == null)
            {
               oid = new TypeAnimalOID();
               oid.setIdTypeAnimal(idTypeAnimal);
               bean.setOID(oid);
            }
            else
            {
               oid.setNew(false);
            }

        	  // An unloaded cache is left alone, because the first get will read this row from the
        	  // table anyway.
        	  if (isCacheInitialized())
            {
                m_mapCache.put(bean.getOID(), bean);
            }

            bean.resetModified();
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while saving ITypeAnimalBean",se);
        }
        finally
        {
            // Restores the caller's autocommit setting even after a failed insert. An error here
            // is printed rather than thrown, so it cannot replace the original exception.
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

    protected void update(final ITypeAnimalBean bean) throws DataAccessException
    {
        // Repeats save's check, so a direct call with an unchanged bean fires no event and runs no
        // SQL.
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
            // LIBELLE and ACTIF come first and the key comes last in the WHERE clause, matching
            // bind indexes 1, 2 and 3 below.
            pstmt = con.prepareStatement(sql + "LIBELLE=?, ACTIF=?" + " WHERE ID_TYPE_ANIMAL=?");

                       
            prepareString(pstmt, 1, ITypeAnimalBean.Libelle, bean.getLibelle());
            prepareBoolean(pstmt, 2, ITypeAnimalBean.Actif, bean.getActif());
            // Casts and dereferences the OID without a null check; save sends only beans with an
            // existing, non-new OID here.
            prepareString(pstmt, 3, ITypeAnimalBean.IdTypeAnimal, ((TypeAnimalOID)bean.getOID()).getIdTypeAnimal());
            pstmt.execute();
            
            if(!con.getAutoCommit() && doForceCommit())
            {
            	con.commit();
            }

            if (isCacheInitialized())
            {
                // Replaces the cached entry for this OID with the given bean instance.
                m_mapCache.put(bean.getOID(), bean);
            }
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while saving ITypeAnimalBean",se);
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
        // Reached only when no exception was thrown, so a failed update leaves the bean marked
        // modified and a later save sends it again.
        bean.resetModified();
    }

    public void delete(final ITypeAnimalBean bean) throws DataAccessException
    {
        // Only a missing OID is rejected here; an OID whose id is null still reaches the database.
        if (bean.getOID() == null)
        {
            throw new DataAccessException("ITypeAnimalBean must have an OID to be deleted");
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
            pstmt = con.prepareStatement(sql + " WHERE ID_TYPE_ANIMAL=?");
            
            String id = ((TypeAnimalOID)bean.getOID()).getIdTypeAnimal();
            if (id == null)
            {
                // Binds SQL NULL, and ID_TYPE_ANIMAL = NULL matches no row in SQL, so nothing is
                // deleted.
                pstmt.setNull(1, Types.VARCHAR);
            }
            else
            {
                // Longer ids are cut to their first 36 characters before binding, so a
                // 40-character id is matched by its 36-character prefix.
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
                // The entry is removed only after the statement succeeded, so a failed delete
                // leaves the bean in the cache.
                m_mapCache.remove(bean.getOID());
            }
            
        }
        catch (SQLException se)
        {
            throw new DataAccessException("Error while deleting ITypeAnimalBean",se);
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
            // A plain statement with no parameters. With the empty order clause the query ends in
            // a space and rows arrive unsorted.
            rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
            while (rs.next())
            {
                // Each row becomes a separate new bean through decode.
                list.add(decode(rs));
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while reading TypeAnimal list", e);
        }
        finally
        {
            DbToolkit.clean(con, stmt, rs);
        }

        return list;
    }
    
    public ITypeAnimalBean get(OID oid) throws DataAccessException
    {
    	// instanceof is false for null, so a null OID also throws here, before anything is loaded.
    	if (!(oid instanceof TypeAnimalOID))
    	{
    	    throw new InvalidOIDImplementationException("Error while reading TypeAnimal, TypeAnimalOID implementation is expected");
    	}
    	
    	if (!isCacheInitialized())
    	{
    	    initCache();
    	}
    	// Returns null when no loaded row has this OID. The table is not read again after the
    	// first load.
    	return (ITypeAnimalBean)m_mapCache.get(oid);
    }
    
    public List get() throws DataAccessException
    {
    	if (!isCacheInitialized())
    	{
    	    initCache();
    	}
    	
    	// Copies the values into an array, so the fixed-size list returned is a snapshot that
    	// later cache changes do not alter.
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
            ITypeAnimalBean typeAnimalBean = (ITypeAnimalBean)iResults.next();
            // Rows with equal OIDs collapse into one entry, and the later row wins.
            cache.put(typeAnimalBean.getOID(), typeAnimalBean);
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
            // An unloaded cache stays unloaded, and the next get then reads the now empty table.
            if (isCacheInitialized())
            {
                m_mapCache.clear();
            }
        }
        catch (SQLException e)
        {
            throw new DataAccessException("Error while clearing TypeAnimal", e);
        }
        finally
        {
        	DbToolkit.clean(con, pstmt);
        }
    }
    
    public Column[] getColumns()
    {
        // Builds a new array on each call, in the same order as getFieldList.
        Column[] columns = {
            ITypeAnimalBean.IdTypeAnimal,
			ITypeAnimalBean.Libelle,
			ITypeAnimalBean.Actif
        };

        return columns;
    }
    
    public void insert(IDataResultSet values) throws DataAccessException
    {
      // In paranoid mode, the columns of the result set are checked against getColumns before the
      // superclass inserts the rows.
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
        // Applies the same paranoid column check, then forwards the append flag to the superclass
        // unchanged.
        QueryUtil.assertColumns(values, getColumns());
      }
      super.updateOrInsert(values, append);
    }
        
  protected void contentsChanged(int type, ITypeAnimalBean bean)
  {
    // When notifying is off, no event is built. Otherwise the event carries the type, table name
    // and bean to contentsChanged(TableEvent).
    if (isNotifying())
    {
      TableEvent evt = new TableEvent(type, getTableName(), bean);
      contentsChanged(evt);
    }
  }
}
