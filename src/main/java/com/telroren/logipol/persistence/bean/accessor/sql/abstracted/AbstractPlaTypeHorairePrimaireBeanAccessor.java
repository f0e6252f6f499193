/*
 * Maps the three-column table PLA_TYPE_HORAIRE_PRIMAIRE to beans and back over JDBC. decode turns
 * the current row into a bean. Both get methods load the whole table through getAll into a map
 * keyed by OID on first use, and answer from that map afterwards. save chooses insert or update.
 * insert, update and delete may first raise a table event, can wrap the statement in an explicit
 * commit, and then mirror the change into the map if it is loaded. Bulk result-set writes go to
 * the superclass, optionally after a column check.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractPlaTypeHorairePrimaireBeanAccessor;
import com.telroren.logipol.model.oid.PlaTypeHorairePrimaireOID;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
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
import java.util.List;
import java.util.Map;

public abstract class AbstractPlaTypeHorairePrimaireBeanAccessor
	extends com.telroren.logipol.persistence.accessor.sql.AbstractAccessor
	implements IAbstractPlaTypeHorairePrimaireBeanAccessor
{
	

	/**
	 * Every row keyed by its OID, or null while not yet loaded; isCacheInitialized tests exactly
	 * this null.
	 */
	private Map m_mapCache;

	protected AbstractPlaTypeHorairePrimaireBeanAccessor(com.telroren.logipol.core.context.IContext context)
	{
		super(context);
	}

	public String getBeanId()
	{		
		return "PLA_TYPE_HORAIRE_PRIMAIRE";
	}

	protected String getTableName()
	{
		return "PLA_TYPE_HORAIRE_PRIMAIRE";
	}

	protected String getFieldList()
	{
		return "ID_TYPE_HORAIRE_PRIM, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList()
	{
		return "ID_TYPE_HORAIRE_PRIM, LIBELLE, ACTIF";
	}

	protected String getDefaultOrderByClause()
	{
		// With this empty clause getAll's query has no ORDER BY, so rows come back in whatever
		// order the database chooses.
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * Builds the bean from the context's bean factory and reads columns by name, not position.
	 * resetModified comes last so a freshly read bean counts as unchanged, and saving it straight
	 * away writes nothing.
	 */
	protected IPlaTypeHorairePrimaireBean decode(ResultSet rs) throws SQLException
	{
		IPlaTypeHorairePrimaireBean bean = ((IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createPlaTypeHorairePrimaireBean();
		PlaTypeHorairePrimaireOID oid = new PlaTypeHorairePrimaireOID();
		oid.setIdTypeHorairePrim(rs.getString("ID_TYPE_HORAIRE_PRIM"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	public void save(IPlaTypeHorairePrimaireBean bean) throws DataAccessException
	{
		// A missing OID or one still flagged new means the row does not exist yet; any other bean
		// goes to update only when modified.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			insert(bean);
		}
		else
		{
		    if (!bean.isModified())
		    {
		        return;
		    }
			update(bean);
		}
		bean.resetModified();
	}

	protected void insert(IPlaTypeHorairePrimaireBean bean) throws DataAccessException
	{
		// The event is raised before a connection is even obtained.
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		InputStream in = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();

			// Remembers the caller's auto-commit mode and turns it off so the commit below ends
			// this statement; the finally block puts the old mode back.
			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit() ? Boolean.TRUE
						: Boolean.FALSE;
				connection.setAutoCommit(false);
			}
			// Column order here fixes the placeholder order: id at 1, LIBELLE at 2, ACTIF at 3.
			String fields = getFieldList();
			String sql = "INSERT INTO " + getTableName() + " (" + fields + ") VALUES "
						+ "(?,?,?)"
						;
			preparedStatement = connection.prepareStatement(sql);
			
			int index = 1;
			String newId = null;
			PlaTypeHorairePrimaireOID oid = (PlaTypeHorairePrimaireOID)bean.getOID();
			// With no OID, or an OID without an id, generateUID supplies the key. An existing OID
			// gets it at once; with no OID, newId is kept and wrapped in a new OID after the
			// insert.
			if ((oid == null) || (oid.getIdTypeHorairePrim() == null))
			{
				newId = generateUID();
				preparedStatement.setString(index, newId);
				if (oid != null)
				{
					oid.setIdTypeHorairePrim(newId);
				}
			}
			else
			{
				prepareString(preparedStatement, index, IPlaTypeHorairePrimaireBean.IdTypeHorairePrim, oid.getIdTypeHorairePrim());
			}
			index++;
			prepareString(preparedStatement, index, IPlaTypeHorairePrimaireBean.Libelle, bean.getLibelle());
			index++;
			prepareBoolean(preparedStatement, index, IPlaTypeHorairePrimaireBean.Actif, bean.getActif());
			index++;
			
			preparedStatement.execute();

			// When doForceCommit is true, auto-commit was switched off above, so this always
			// commits in that case.
			if ((connection.getAutoCommit() == false) && (doForceCommit()))
			{
				connection.commit();
			}
			if (oid == null)
			{
				oid = new PlaTypeHorairePrimaireOID();
				oid.setIdTypeHorairePrim(newId);
				bean.setOID(oid);
			}
			else
			{
				// Clearing the new flag makes the next save of this bean take the update path.
				oid.setNew(false);
			}
			// Only a loaded map is touched; an unloaded one will read the new row when initCache
			// runs.
			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} 
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IPlaTypeHorairePrimaireBean", e);
		} 
		finally
		{
			// A failure to restore the mode is only printed, so it cannot replace an exception
			// already leaving the try block.
			if (autocommit != null)
			{
				try
		        {
					connection.setAutoCommit(autocommit.booleanValue());
		        }
		        catch (SQLException e)
		        {
		        	e.printStackTrace();
		        }
			}
			if (in != null)
			{
				try
		        {
			        in.close();
		        }
		        catch (Throwable e)
		        {
		        	e.printStackTrace();
		        }
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	protected void update(IPlaTypeHorairePrimaireBean bean) throws DataAccessException
	{
	    // Repeats save's check so subclasses calling update directly also skip unchanged beans.
	    if (!bean.isModified())
	    {
	        return;
	    }
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();

			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit() ? Boolean.TRUE
						: Boolean.FALSE;
				connection.setAutoCommit(false);
			}

			// Builds UPDATE PLA_TYPE_HORAIRE_PRIMAIRE SET LIBELLE=?, ACTIF=? WHERE
			// ID_TYPE_HORAIRE_PRIM=?; the key is bound last and is never itself changed.
			String sql = "UPDATE " + getTableName() + " SET ";
			sql = sql + "LIBELLE=?"
					 + ", "
					 + "ACTIF=?"
			;

			sql = sql + " WHERE " + "ID_TYPE_HORAIRE_PRIM=?"; 	  				
			preparedStatement = connection.prepareStatement(sql);

			int index = 1;
			prepareString(preparedStatement, index, IPlaTypeHorairePrimaireBean.Libelle, bean.getLibelle());
			index++;
			prepareBoolean(preparedStatement, index, IPlaTypeHorairePrimaireBean.Actif, bean.getActif());
			index++;
			prepareString(preparedStatement, index, IPlaTypeHorairePrimaireBean.IdTypeHorairePrim, ((PlaTypeHorairePrimaireOID) bean.getOID()).getIdTypeHorairePrim());
			index++;

			preparedStatement.execute();

			if ((connection.getAutoCommit() == false) && (doForceCommit()))
			{
				connection.commit();
			}
			// The put replaces whatever entry the map holds under an equal OID with this bean
			// instance.
			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		} 
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IPlaTypeHorairePrimaireBean", e);
		} 
		finally
		{
			if (autocommit != null)
			{
				try
		        {
					connection.setAutoCommit(autocommit.booleanValue());
		        }
		        catch (SQLException e)
		        {
		        	e.printStackTrace();
		        }
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	public void delete(IPlaTypeHorairePrimaireBean bean) throws DataAccessException
	{
		// Without an OID there is no key to match, so the method fails before raising any event.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IPlaTypeHorairePrimaireBean must have an OID to be deleted");
		}
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();
			
			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit() ? Boolean.TRUE : Boolean.FALSE;
				connection.setAutoCommit(false);
			}

			String sql = "DELETE FROM " + getTableName()
	 						 + " WHERE " + "ID_TYPE_HORAIRE_PRIM=?"
						    				 ;

			preparedStatement = connection.prepareStatement(sql);

			int index = 1;
			
			String value_ID_TYPE_HORAIRE_PRIM = ((PlaTypeHorairePrimaireOID) bean.getOID()).getIdTypeHorairePrim();

			// A null id is bound as SQL NULL; under SQL's comparison rules
			// ID_TYPE_HORAIRE_PRIM=NULL is never true, so no row is deleted.
			if (value_ID_TYPE_HORAIRE_PRIM == null)
			{
				preparedStatement.setNull(index, Types.VARCHAR);
			}
			else
			{
				// Ids longer than 36 characters are cut to their first 36. For example, a
				// 40-character id deletes the row whose key equals its first 36 characters.
				if (value_ID_TYPE_HORAIRE_PRIM.length() > 36)
				{
					value_ID_TYPE_HORAIRE_PRIM = value_ID_TYPE_HORAIRE_PRIM.substring(0, 36);
				}
				preparedStatement.setString(index , value_ID_TYPE_HORAIRE_PRIM);			
			}
			
			index++;
														
			preparedStatement.execute();

			if ((connection.getAutoCommit() == false) && (doForceCommit()))
			{
				connection.commit();
			}
			// The map entry is removed whether or not the statement matched a row.
			if (isCacheInitialized())
			{
				m_mapCache.remove(bean.getOID());
			}
		} 
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IPlaTypeHorairePrimaireBean", e);
		} 
		finally
		{
			if (autocommit != null)
			{
				try
		        {
					connection.setAutoCommit(autocommit.booleanValue());
		        }
		        catch (SQLException e)
		        {
		        	e.printStackTrace();
		        }
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	/**
	 * Always queries the database and never reads or fills the map; initCache is its caller here.
	 */
	protected List getAll() throws DataAccessException
	{
		List l = new ArrayList();
		Connection connection = null;
		Statement refStatement = null;
		ResultSet refResultSet = null;
		try
		{
			connection = getConnection();			
			refStatement = connection.createStatement();
			refResultSet = refStatement
					.executeQuery("SELECT " + getFieldList() + " FROM "
							+ getTableName() + " " + getDefaultOrderByClause());

			while (refResultSet.next())
			{
				// Each row passes through decode, so every bean in the list starts unmodified.
				l.add(decode(refResultSet));
			}
		} 
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading PlaTypeHorairePrimaire list", e);
		} 
		finally
		{
			DbToolkit.clean(connection, refStatement, refResultSet);
		}
		return l;
	}

	public IPlaTypeHorairePrimaireBean get(OID oid) throws DataAccessException
	{
		// The OID type is checked before the map is loaded, so a wrong type never triggers a table
		// read.
		if (!(oid instanceof PlaTypeHorairePrimaireOID))
		{
			throw new InvalidOIDImplementationException("Error while reading PlaTypeHorairePrimaire, PlaTypeHorairePrimaireOID implementation is expected");
		}
		if (!isCacheInitialized())
		{
			initCache();
		}
		// Returns null when no row has an equal OID.
		return (IPlaTypeHorairePrimaireBean) m_mapCache.get(oid);
	}

	public List get() throws DataAccessException
	{			
		if (!isCacheInitialized())
		{
			initCache();
		}
		// Copies the values into an array, so later map changes do not show in this list.
		// Arrays.asList gives a fixed-size list whose add and remove throw
		// UnsupportedOperationException. Its order follows the HashMap, not the table.
		return Arrays.asList(m_mapCache.values().toArray());		
	}

	protected boolean isCacheInitialized()
	{
		return (m_mapCache != null);
	}

	/**
	 * The map is assigned only after getAll succeeds. If reading fails, the cache stays unloaded
	 * and the next get call tries again.
	 */
	protected void initCache() throws DataAccessException
	{
		Map cache = new HashMap();
		// getAll can throw here, before m_mapCache is assigned below.
		List all = getAll();
		for (IPlaTypeHorairePrimaireBean aBean : (List<IPlaTypeHorairePrimaireBean>) all)
		{
			// Keys are the decoded OIDs; two rows with equal OIDs would leave only the later one.
			cache.put(aBean.getOID(), aBean);
		}
		m_mapCache = cache;
	}

	/**
	 * Runs with the connection's current auto-commit setting. It fires no event and empties the
	 * cache if it has been loaded.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		try
		{
			connection = getConnection();
			String sql = "delete from " + getTableName();
			preparedStatement = connection.prepareStatement(sql);
			preparedStatement.executeUpdate();
			if (isCacheInitialized())
			{
				// The loaded map is emptied but stays non-null, so later get calls return nothing
				// rather than reloading.
				m_mapCache.clear();
			}
		} 
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing PlaTypeHorairePrimaire", e);
		} 
		finally
		{
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	public Column[] getColumns()
	{
		// Same order as getFieldList: key, label, active flag.
		return (new Column[] {
			IPlaTypeHorairePrimaireBean.IdTypeHorairePrim, 
			IPlaTypeHorairePrimaireBean.Libelle, 
			IPlaTypeHorairePrimaireBean.Actif});
	}

	public void insert(IDataResultSet resultSet) throws DataAccessException
	{
		// In paranoid mode the result set's columns are checked against getColumns before the
		// superclass writes anything.
		if (isParanoid())
		{
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(resultSet, getColumns());
		}
		super.insert(resultSet);
	}

	public void updateOrInsert(IDataResultSet resultSet, boolean deleteMissingRows) throws DataAccessException
	{
		if (isParanoid())
		{
			// Same column check as insert, done before any row is written or, with
			// deleteMissingRows, removed.
			com.telroren.logipol.persistence.accessor.sql.query.QueryUtil.assertColumns(resultSet, getColumns());
		}
		super.updateOrInsert(resultSet, deleteMissingRows);

	}

	protected void contentsChanged(int eventId, IPlaTypeHorairePrimaireBean bean)
	{
		// Nothing is built or sent unless notification is on; the event carries the event id, the
		// table name and the bean.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(eventId, getTableName(), bean));
		}
	}
}
