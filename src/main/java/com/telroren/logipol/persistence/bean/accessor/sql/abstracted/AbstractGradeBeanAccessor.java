/*
 * Stores grade records in the GRADE table, whose three columns are ID_GRADE, LIBELLE and ACTIF,
 * and turns each row into a grade bean built by the factory held in the context. save decides
 * between insert and update, and delete removes a row by key. When doForceCommit is true, these
 * three methods turn auto-commit off, commit after the statement runs and restore the previous
 * mode in finally. Reads go through a map keyed by OID that the first get call fills from getAll.
 * insert, update, delete and deleteAll change that map only once it exists.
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
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractGradeBeanAccessor;
import com.telroren.logipol.model.oid.GradeOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AbstractGradeBeanAccessor extends AbstractAccessor implements IAbstractGradeBeanAccessor
{

	protected AbstractGradeBeanAccessor(IContext context)
	{
		super(context);
	}
	
	public String getBeanId()
	{
		return "GRADE";
	}
	protected String getTableName()
	{
		return "GRADE";
	}
	protected String getFieldList()
	{
		return "ID_GRADE, LIBELLE, ACTIF";
	}

	protected String getAllFieldsList()
	{
		return "ID_GRADE, LIBELLE, ACTIF";
	}

	/**
	 * An empty clause makes getAll end its query with a trailing space and leaves row order to the
	 * database.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * Columns are read by name, so any result set passed here must contain all three.
	 * resetModified runs after the setters so a freshly read bean counts as unmodified, and a
	 * later save on it issues no UPDATE.
	 */
	protected IGradeBean decode(ResultSet rs) throws SQLException
	{
		IGradeBean bean = ((IBeanFactory) m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createGradeBean();

		GradeOID oid = new GradeOID();
		oid.setIdGrade(rs.getString("ID_GRADE"));
		bean.setLibelle(rs.getString("LIBELLE"));
		bean.setActif(rs.getBoolean("ACTIF"));

		bean.setOID(oid);
		bean.resetModified();

		return bean;
	}

	public void save(IGradeBean bean) throws DataAccessException
	{
		// A missing OID, or one flagged new, leads to an INSERT. An existing bean that is
		// unmodified returns here with no SQL and no event.
		if (bean.getOID() == null || bean.getOID().isNew())
		{
			// Saving a new IGradeBean
			insert(bean);
		}
		else
		{
			if (bean.isModified())
			{
				// Updating an existing IGradeBean
				update(bean);
			}
			else
			{
				return;
			}
		}
		bean.resetModified();
	}

	/**
	 * The change event is raised before the connection is opened, so listeners hear of the insert
	 * even when the statement then fails.
	 */
	protected void insert(IGradeBean bean) throws DataAccessException
	{
		// Event
		contentsChanged(TableEvent.INSERT, bean);

		Connection connexion = null;
		PreparedStatement preparedStatement = null;
		java.io.InputStream lobInputStream = null;
		Boolean oldCommitMode = null;
		try
		{
			connexion = getConnection();

			// oldCommitMode stays null unless auto-commit was switched off here, and finally
			// restores the mode only in that case.
			if(doForceCommit())
			{
				oldCommitMode = connexion.getAutoCommit();
				connexion.setAutoCommit(false);
			}			

			String fieldList = getFieldList();
			// The three placeholders bind, in order, to the three names returned by getFieldList,
			// so the two must change together.
			String query = "INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?)";

			preparedStatement = connexion.prepareStatement(query);

			GradeOID oid = (GradeOID) bean.getOID(); 
			// PK primitive
			java.lang.String uid = null;
			// With no key, generateUID supplies one and writes it into the caller's OID if there
			// is one. A bean with no OID at all gets a new GradeOID after the execute.
			if (oid == null || oid.getIdGrade() == null)
			{
				uid = generateUID();
				preparedStatement.setString(1, uid);
				if (oid != null)
				{
					oid.setIdGrade(uid);
				}
			}
			else
			{
				prepareString(preparedStatement, 1, IGradeBean.IdGrade, oid.getIdGrade());
			}

			// Simple attribute
			prepareString(preparedStatement, 2, IGradeBean.Libelle, bean.getLibelle());

			// Simple attribute
			prepareBoolean(preparedStatement, 3, IGradeBean.Actif, bean.getActif());


			preparedStatement.execute();
			// Commits only when this method forced a transaction; if auto-commit was already off
			// and forcing is disabled, committing is left to the caller.
			if(!connexion.getAutoCommit() && doForceCommit()){
				connexion.commit();
			}	
				
			if (oid == null)
			{
				GradeOID oid2 = new GradeOID();
				oid2.setIdGrade(uid);
				bean.setOID((OID) oid2);
			}
			else
			{
				// Clearing the new flag makes the next save of this bean go to update.
				oid.setNew(false);
			}
			
			// If the cache was never loaded, nothing is added here; the row is picked up when
			// initCache later reads the whole table.
			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			
			bean.resetModified();

		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGradeBean", e);
		}
		finally
		{
			if(oldCommitMode != null){
				try{
					connexion.setAutoCommit(oldCommitMode);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
			if(lobInputStream != null) 
				try { lobInputStream.close(); } catch (Throwable t) { t.printStackTrace(); }
			DbToolkit.clean(connexion, preparedStatement);
		}
	}

	protected void update(IGradeBean bean) throws DataAccessException
	{
		// An unmodified bean returns before any event or SQL.
		if (!bean.isModified())
			return;
			
		// Event
		contentsChanged(TableEvent.UPDATE, bean);

		Connection connexion = null;
		PreparedStatement preparedStatement = null;
		Boolean oldCommitMode = null;
		try
		{
			connexion = getConnection();
			
			if(doForceCommit())
			{
				oldCommitMode = connexion.getAutoCommit();
				connexion.setAutoCommit(false);
			}			
	
			// Placeholder order is LIBELLE, then ACTIF, then the key in the WHERE clause; the
			// binds below follow it.
			String query = "UPDATE ".concat(getTableName()).concat(" SET ")
			               .concat("LIBELLE=?, ACTIF=?")
			               .concat(" WHERE ID_GRADE=?");

			preparedStatement = connexion.prepareStatement(query);

			// Simple attribute
			prepareString(preparedStatement, 1, IGradeBean.Libelle, bean.getLibelle());

			// Simple attribute
			prepareBoolean(preparedStatement, 2, IGradeBean.Actif, bean.getActif());


			// PK primitive
			prepareString(preparedStatement, 3, IGradeBean.IdGrade, ((GradeOID) bean.getOID()).getIdGrade());

			preparedStatement.execute();
			if(!connexion.getAutoCommit() && doForceCommit()){
				connexion.commit();
			}
			
			if (isCacheInitialized())
			{
				m_mapCache.put(bean.getOID(), bean);
			}
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IGradeBean", e);
		}
		finally
		{
			if(oldCommitMode != null){
				try{
					connexion.setAutoCommit(oldCommitMode);
				}catch(SQLException e){
					e.printStackTrace();
				}				
			}
			DbToolkit.clean(connexion, preparedStatement);
		}
	}

	public void delete(IGradeBean bean) throws DataAccessException
	{
		// The OID is checked before the event fires, so a rejected delete notifies no listener.
		if (bean.getOID() == null)
		{
			// No PK
			throw new DataAccessException("IGradeBean must have an OID to be deleted");
		}
		
		// Event
		contentsChanged(TableEvent.DELETE, bean);

		Connection connexion = null;
		PreparedStatement preparedStatement = null;
		Boolean oldCommitMode = null;
		try
		{
			connexion = getConnection();

			if(doForceCommit())
			{
				oldCommitMode = connexion.getAutoCommit();
				connexion.setAutoCommit(false);
			}			

			String query = "DELETE FROM " + getTableName() + " WHERE ID_GRADE=?";

			preparedStatement = connexion.prepareStatement(query);

			// Primitive PK
			String idGrade = ((GradeOID) bean.getOID()).getIdGrade();
			if (idGrade == null)
			{
				// PK is null
				preparedStatement.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				// Check size
				if (idGrade.length() > 36)
				{
					idGrade = idGrade.substring(0, 36);
				}
				preparedStatement.setString(1, idGrade);
			}


			preparedStatement.execute();
			if(!connexion.getAutoCommit() && doForceCommit()){
				connexion.commit();
			}
			
			// Removes the entry by the same OID object used as the map key on load or insert.
			if (isCacheInitialized())
			{
				m_mapCache.remove(bean.getOID());
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IGradeBean", e);
		}
		finally
		{
			if(oldCommitMode != null){
				try{
					connexion.setAutoCommit(oldCommitMode);
				}catch(SQLException e){
					e.printStackTrace();
				}				
			}

			DbToolkit.clean(connexion, preparedStatement);
		}
	}

	protected List getAll() throws DataAccessException
	{
		List ret = new ArrayList();
		Connection connexion = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try
		{
			connexion = getConnection();

			statement = connexion.createStatement();
			// With the default methods this builds "SELECT ID_GRADE, LIBELLE, ACTIF FROM GRADE "
			// with a trailing space.
			String query = "SELECT ".concat(getFieldList()).concat(" FROM ").concat(getTableName()).concat(" ").concat(getDefaultOrderByClause());
			resultSet = statement.executeQuery(query);

			while (resultSet.next())
			{
				ret.add(decode(resultSet));
			}

		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Grade list", e);
		}
		finally
		{
			DbToolkit.clean(connexion, statement, resultSet);
		}

		return ret;
	}

	/**
	* Method could be optimized adding a where condition.
	*
	* @param oid of type: com.telroren.logipol.model.oid.GradeOID
	* @throws DataAccessException
	*/
	
	public IGradeBean get(OID oid) throws DataAccessException
	{
		// The type check runs before the cache loads, so a wrong OID type never triggers a table
		// read. An OID with no entry yields null.
		if (!(oid instanceof GradeOID))
			throw new InvalidOIDImplementationException("Error while reading Grade"
			    + ", GradeOID implementation is expected");
		if (!isCacheInitialized())
			initCache();
		return (IGradeBean) m_mapCache.get(oid);
	}
	
	public List get() throws DataAccessException
	{
		if (!isCacheInitialized())
			initCache();
		// Returns a fixed-size list over a new array of the cached beans, in HashMap iteration
		// order; changing that list leaves the cache untouched.
		return Arrays.asList(m_mapCache.values().toArray());
	}
	
	private Map m_mapCache;
	
	protected boolean isCacheInitialized()
	{
		return m_mapCache != null;
	}

	/**
	 * The map is assigned only after getAll() returns; if the read fails, the cache stays
	 * uninitialized.
	 */
	protected void initCache() throws DataAccessException
	{
		List l = getAll();
		m_mapCache = new HashMap();
		for(Iterator it = l.iterator(); it.hasNext(); ) {
			IGradeBean bean = (IGradeBean) it.next();
			// If two rows decode to equal OIDs, the later row replaces the earlier one in the map.
			m_mapCache.put(bean.getOID(), bean);
		}
	}
	
	/**
	 * Removes every row without raising an event and without forcing a commit, and it empties
	 * m_mapCache when the cache is loaded.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connexion = null;
		PreparedStatement preparedStatement = null;
		try
		{
			connexion = getConnection();
			String query = "delete from ".concat(getTableName());
			preparedStatement = connexion.prepareStatement(query);
			// Unlike delete, this raises no TableEvent for the rows it removes.
			preparedStatement.executeUpdate();
			if (isCacheInitialized())
			{
				m_mapCache.clear();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing Grade", e);
		}
		finally
		{
			DbToolkit.clean(connexion, preparedStatement);
		}
	}	

	public Column[] getColumns()
	{
		// The order matches getFieldList and the insert placeholders; in paranoid mode the bulk
		// methods check incoming result sets against this array.
		return new Column[]{IGradeBean.IdGrade, IGradeBean.Libelle, IGradeBean.Actif};
	}

	public void insert(IDataResultSet resultSet) throws DataAccessException
	{
		// The column check runs before the base class inserts anything, so a result set with the
		// wrong columns is rejected before any row is written.
		if (this.isParanoid())
			QueryUtil.assertColumns(resultSet, getColumns());
		super.insert(resultSet);
	}

	public void updateOrInsert(IDataResultSet resultSet, boolean clearBefore) throws DataAccessException
	{
		if (this.isParanoid())
			QueryUtil.assertColumns(resultSet, getColumns());
		super.updateOrInsert(resultSet, clearBefore);
	}

	protected void contentsChanged(int type, IGradeBean bean)
	{
		// When notifying is off, insert, update and delete raise no event at all.
		if (this.isNotifying())
			contentsChanged(new TableEvent(type, getTableName(), bean));
	}

}
