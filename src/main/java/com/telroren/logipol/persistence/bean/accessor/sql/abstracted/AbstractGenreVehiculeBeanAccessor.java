/*
 * Maps rows of the GENRE_VEHICULE table (id, label, active flag) to IGenreVehiculeBean objects
 * over JDBC, with the same save, insert, update, delete and forced-commit pattern as the other
 * accessors. Reads by OID and of the full list go through m_mapCache, a map from OID to bean that
 * is filled on first read from getAll. insert, update, delete and deleteAll keep that map in step
 * once it is loaded. insert asks generateUID for a key when the bean has none.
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
import com.telroren.logipol.model.bean.IGenreVehiculeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGenreVehiculeBeanAccessor;
import com.telroren.logipol.model.oid.GenreVehiculeOID;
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

public abstract class AbstractGenreVehiculeBeanAccessor
	extends AbstractAccessor
	implements IAbstractGenreVehiculeBeanAccessor
{
	protected AbstractGenreVehiculeBeanAccessor(IContext context)
	{
		super(context);
	}
	
	public String getBeanId()
	{
		return "GENRE_VEHICULE";
	}
	
	protected String getTableName()
	{
		return "GENRE_VEHICULE";
	}
	
	protected String getFieldList()
	{
		return "ID_GENRE_VEHICULE, LIBELLE, ACTIF";
	}
	
	protected String getAllFieldsList()
	{
		return "ID_GENRE_VEHICULE, LIBELLE, ACTIF";
	}
	
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}
	
	protected IGenreVehiculeBean decode(ResultSet rs)
		throws SQLException
	{
		// ACTIF is read with getBoolean, so an SQL NULL becomes false. resetModified then marks
		// the fresh bean as unmodified.
		IGenreVehiculeBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createGenreVehiculeBean();
		
		GenreVehiculeOID oid = new GenreVehiculeOID();
		oid.setIdGenreVehicule(rs.getString("ID_GENRE_VEHICULE"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setOID(oid);
		
		bean.resetModified();
		return bean;
	}
	
	public void save(IGenreVehiculeBean bean)
		throws DataAccessException
	{
		// A missing or new OID means insert. Otherwise the bean is updated only when modified, and
		// an unmodified bean returns without any database work.
		if(bean.getOID() == null || bean.getOID().isNew())
		{
			insert(bean);
		}
		else if(bean.isModified())
		{
			update(bean);
		}
		else
		{
			// Nothing to do
			return;
		}
		
		bean.resetModified();
	}
	
	protected void insert(IGenreVehiculeBean bean)
		throws DataAccessException
	{
		contentsChanged(TableEvent.INSERT, bean);
		
		Connection conn = null; 
		PreparedStatement ps = null;
		InputStream is = null;
		Boolean oldAutocommit = null;
		try
		{
			conn = getConnection();
			
			if (doForceCommit())
			{
				oldAutocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			String q = getFieldList();
			// The three placeholders follow the column order of getFieldList, and the binding
			// below must keep that order.
			ps = conn.prepareStatement("INSERT INTO " + getTableName() + " (" + q + ") VALUES (?,?,?)");
			
			GenreVehiculeOID oid = (GenreVehiculeOID)bean.getOID();
			int i = 1;
			
			String generatedIdGenreVehicule = null;
			// If there is no OID, or the OID has no id, generateUID supplies the key. It is bound
			// first and copied into the existing OID. Otherwise the OID's own id is inserted.
			if (oid == null || oid.getIdGenreVehicule() == null)
			{
				generatedIdGenreVehicule = generateUID();
				ps.setString(i++, generatedIdGenreVehicule);
				if (oid != null)
				{
					oid.setIdGenreVehicule(generatedIdGenreVehicule);
				}
			}
			else
			{
				prepareString(ps, i++, IGenreVehiculeBean.IdGenreVehicule, oid.getIdGenreVehicule());
			}
			prepareString(ps, i++, IGenreVehiculeBean.Libelle, bean.getLibelle());
			// Label and flag come from the bean, bound as parameters 2 and 3.
			prepareBoolean(ps, i++, IGenreVehiculeBean.Actif, bean.getActif());
			
			ps.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
			
			// Mise à jour de l'OID
			if(oid == null)
			{
				// A bean that arrived with a null OID gets a new OID holding the generated id. For
				// example, a generated id U is inserted and the bean ends up with OID U.
				oid = new GenreVehiculeOID();
				oid.setIdGenreVehicule(generatedIdGenreVehicule);
				
				bean.setOID(oid);
			}
			else
			{
				oid.setNew(false);
			}
			
			// The cache is touched only once loaded. Before that, the next initCache will read the
			// new row from the table. The key is the OID as it stands after the step above.
			if(isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(),bean);
			}
			
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGenreVehiculeBean", e);
		}
		finally
		{
			if (oldAutocommit != null)
			{
				try
				{
					conn.setAutoCommit(oldAutocommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(conn, ps);
		}
	}
	
	protected void update(IGenreVehiculeBean bean)
		throws DataAccessException
	{
		// This second check also covers direct calls that skip save.
		if (!bean.isModified())
		{
			// Nothing to do
			return;
		}
		
		contentsChanged(TableEvent.UPDATE, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldAutocommit = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				oldAutocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			String q = "UPDATE " + getTableName() + " SET ";
			// Parameters run LIBELLE=1, ACTIF=2 and the key in WHERE=3, matching the order i is
			// incremented below.
			ps = conn.prepareStatement(q + "LIBELLE=?, ACTIF=?" + " WHERE ID_GENRE_VEHICULE=?");
			
			int i = 1;
			prepareString(ps, i++, IGenreVehiculeBean.Libelle, bean.getLibelle());
			prepareBoolean(ps, i++, IGenreVehiculeBean.Actif, bean.getActif());
			prepareString(ps, i++, IGenreVehiculeBean.IdGenreVehicule, ((GenreVehiculeOID)bean.getOID()).getIdGenreVehicule());
			
			ps.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
			
			if(isCacheInitialized())
			{
				// The cached entry for this OID is replaced by this bean instance.
				m_mapCache.put(bean.getOID(),bean);
			}
			
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGenreVehiculeBean", e);
		}
		finally
		{
			if (oldAutocommit != null)
			{
				try
				{
					conn.setAutoCommit(oldAutocommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(conn, ps);
		}
	}
	
	public void delete(IGenreVehiculeBean bean)
		throws DataAccessException
	{
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IGenreVehiculeBean must have an OID to be deleted");
		}
		
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection conn = null;
		PreparedStatement ps = null;
		Boolean oldAutocommit = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				oldAutocommit = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			
			ps = conn.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_GENRE_VEHICULE=?");
			String idGenreVehiculeKey = ((GenreVehiculeOID)bean.getOID()).getIdGenreVehicule();
			if (idGenreVehiculeKey == null)
			{
				ps.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Keys longer than 36 characters are cut to their first 36 before binding, and a
				// null key deletes nothing.
				if (idGenreVehiculeKey.length() > 36)
				{
					idGenreVehiculeKey = idGenreVehiculeKey.substring(0, 36);
				}
				ps.setString(1, idGenreVehiculeKey);
			}
			
			ps.execute();
			if (!conn.getAutoCommit() && doForceCommit())
			{
				conn.commit();
			}
			
			if(isCacheInitialized())
			{
				// The entry is removed only after the statement ran, and after the commit when one
				// is forced, so a failed delete leaves the cache unchanged.
				m_mapCache.remove(bean.getOID());
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IGenreVehiculeBean", e);
		}
		finally
		{
			if (oldAutocommit != null)
			{
				try
				{
					conn.setAutoCommit(oldAutocommit.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			
			DbToolkit.clean(conn, ps);
		}
	}
	
	/**
	 * Reads the whole table without the cache. initCache uses it to fill the map.
	 */
	protected List getAll()
		throws DataAccessException
	{
		List l = new ArrayList();
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try
		{
			conn = getConnection();
			stmt = conn.createStatement();
			StringBuffer ssql = new StringBuffer();
			ssql.append("SELECT ");
			ssql.append( getFieldList() );
			ssql.append(" FROM ");
			ssql.append( getTableName() );
			ssql.append(" ");
			ssql.append( getDefaultOrderByClause() );
			
			rs = stmt.executeQuery(ssql.toString());
			while (rs.next())
			{
				IGenreVehiculeBean bean = decode(rs);
				l.add(bean);
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading GenreVehicule list", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
		
		return l;
	}
	
	public IGenreVehiculeBean get(OID poid)
		throws DataAccessException
	{
		if ( !(poid instanceof GenreVehiculeOID) )
		{
			throw new InvalidOIDImplementationException("Error while reading GenreVehicule, GenreVehiculeOID" +
			      " implementation is expected");
		}
		
	
		// The first read loads the whole table. Later reads are served from memory and do not see
		// rows changed by other means.
		if (!isCacheInitialized())
		{
			initCache();
		}
		
		// The OID is used as a map key, so a bean is found only when poid equals a cached OID. A
		// miss returns null.
		return ((IGenreVehiculeBean)m_mapCache.get(poid));
	}
	
	
	public List get()
		throws DataAccessException
	{
		if (!isCacheInitialized())
		{
			initCache();
		}
		
		// Returns a fixed-size copy made from the values: adding or removing throws, later cache
		// changes do not show, and order follows the HashMap rather than the database.
		return Arrays.asList( m_mapCache.values().toArray());
	}
	
	/** The cache for data once loaded. */
	private Map m_mapCache;
	
	/**
	 * null means not yet loaded. An empty map means loaded from an empty table.
	 */
	protected boolean isCacheInitialized() { return (m_mapCache != null); }
	
	/**
	 * The map is assigned after getAll runs. If loading fails, the cache stays uninitialized
	 * and the next read tries to load it again.
	 */
	protected void initCache() throws DataAccessException
	{
		List list = getAll();
		m_mapCache = new HashMap();
		
		Iterator iter = list.iterator();
		while(iter.hasNext())
		{
			IGenreVehiculeBean bean = (IGenreVehiculeBean)iter.next();
			// Each bean is keyed by its OID, and a later bean with an equal OID replaces an
			// earlier one.
			m_mapCache.put(bean.getOID(),bean);
		}
	}
	
	/**
	 * Deletes all rows and clears m_mapCache if it has been loaded.
	 */
	public void deleteAll()
		throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement ps = null;
		
		try
		{
			conn = getConnection();
				
			StringBuffer ssql = new StringBuffer();
			ssql.append("delete from ");
			ssql.append( getTableName() );
			
			ps = conn.prepareStatement(ssql.toString());
			
			// As with the other accessor's deleteAll, no TableEvent and no forced commit happen
			// here.
			ps.executeUpdate();
			
			if(isCacheInitialized())
			{
				m_mapCache.clear();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing GenreVehicule", e);
		}
		finally
		{
			DbToolkit.clean(conn, ps);
		}
	}
	
	/**
	 * The order matches getFieldList: id, label, flag.
	 */
	public Column[] getColumns()
	{
		return new Column[] {
			IGenreVehiculeBean.IdGenreVehicule,
			IGenreVehiculeBean.Libelle,
			IGenreVehiculeBean.Actif
		};
	}
	
	public void insert(IDataResultSet rs)
		throws DataAccessException
	{
		// check columns
		if(isParanoid())
		{
			// Paranoid mode checks the incoming columns before AbstractAccessor runs the insert.
			QueryUtil.assertColumns(rs,getColumns());
		}
		
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean createIfNotFound)
		throws DataAccessException
	{
		// check columns
		if(isParanoid())
		{
			// The same column check guards updateOrInsert before it is delegated.
			QueryUtil.assertColumns(rs,getColumns());
		}
		
		super.updateOrInsert(rs, createIfNotFound);
	}
	
	//////////////////////////////////////////////////////////////////////////
	// Notification methods
	////////////////////////////////////////////////////////////////////////// 
	protected void contentsChanged(int pType, IGenreVehiculeBean pBean)
	{
		// The event is raised only while isNotifying() is true, and always before the matching
		// statement runs.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(pType, getTableName(), pBean));
		}
	}
	
}
