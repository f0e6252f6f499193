package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.bean.ITaCarnetBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaCarnetBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.TableEvent;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;
import com.telroren.util.DbToolkit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * ITaCarnetBean Base Accessor implementation
 *
 */
public abstract class AbstractTaCarnetBeanAccessor extends AbstractAccessor implements IAbstractTaCarnetBeanAccessor
{

	protected AbstractTaCarnetBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	* Returns the beanId for which this accessor is made for
	*/
	public String getBeanId()
	{
		return "TA_CARNET";
	}

	/**
	* Returns the result set table name
	*/
	protected String getTableName()
	{
		return "TA_CARNET";
	}

	/**
	* Returns the significant fields list
	*/
	protected String getFieldList()
	{
		return "ID_CARNET, ID_COULEUR_CARNET, ID_ETAT_CARNET, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NB_SOUCHES, DATE_RECEPTION, DATE_DESTRUCTION, NUM_PREMIER_TA, NUM_DERNIER_TA, NB_TA_UTILISES";
	}

	/**
	* Returns the complete fields list
	* (with the OID fields holders)
	*/
	protected String getAllFieldsList()
	{
		return "ID_CARNET, ID_COULEUR_CARNET, ID_ETAT_CARNET, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NB_SOUCHES, DATE_RECEPTION, DATE_DESTRUCTION, NUM_PREMIER_TA, NUM_DERNIER_TA, NB_TA_UTILISES";
	}

	/**
	* Returns the default order by clause.
	* @return a String with a formated ORDER BY clause (without
	* the keyword 'ORDER by') or an empty String if no clause can be defined.
	*/
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	* Decode the current ResultSet row into a concrete IBean
	* @return an IBean
	*/
	protected com.telroren.logipol.model.IBean createBean(java.sql.ResultSet rs) throws java.sql.SQLException
	{
		return decode(rs);
	}

	/**
	* Decode the current ResultSet row into a concrete IBean
	* @return an ITaCarnetBean
	*/
	protected ITaCarnetBean decode(java.sql.ResultSet rs) throws java.sql.SQLException
	{
		// The factory class is looked up once and cached in the static beanFactoryClass field,
		// then used as the key for fetching the factory from the context.
		com.telroren.logipol.model.bean.IBeanFactory factory = (com.telroren.logipol.model.bean.IBeanFactory)m_context.get((beanFactoryClass != null) ? beanFactoryClass : (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")));
		ITaCarnetBean bean = factory.createTaCarnetBean();
		com.telroren.logipol.model.oid.TaCarnetOID oid = new com.telroren.logipol.model.oid.TaCarnetOID();
		oid.setIdCarnet(rs.getString("ID_CARNET"));
		bean.setIdCouleurCarnet(rs.getString("ID_COULEUR_CARNET") );
		bean.setIdEtatCarnet(rs.getString("ID_ETAT_CARNET") );
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION") );
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION") );
		bean.setHoroDateCreation(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")) );
		bean.setHoroDateModification(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")) );
		bean.setNbSouches(rs.getLong("NB_SOUCHES") );
		bean.setDateReception(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_RECEPTION")) );
		bean.setDateDestruction(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DESTRUCTION")) );
		bean.setNumPremierTa(rs.getString("NUM_PREMIER_TA") );
		bean.setNumDernierTa(rs.getString("NUM_DERNIER_TA") );
		bean.setNbTaUtilises(rs.getLong("NB_TA_UTILISES") );
		// The OID is attached before resetModified so that a freshly read bean starts out
		// unmodified and a later save with no changes issues no UPDATE.
		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}

	/**
	* Saves the given ITaCarnetBean
	*/
	public void save(ITaCarnetBean bean) throws DataAccessException
	{
		boolean insertOperation = false;
		// A missing OID or one still flagged new means the row is not yet in the table, so this
		// path inserts; any other OID leads to an update.
		if(bean.getOID() == null || bean.getOID().isNew())
		{
			insertOperation = true;
		}
		if(insertOperation)
		{
			//Mise a jour de l'horodatage
			updateHorodatage(true,bean);
			insert(bean);
		}
		else
		{
			// An existing bean with no pending changes is left untouched, so its modification
			// stamp is not refreshed either.
			if(!bean.isModified())
				return;
			//Mise a jour de l'horodatage
			updateHorodatage(false,bean);
			update(bean);
		}
		// This clears the flag again after insert or update has already done so, which keeps the
		// bean unmodified on both paths.
		bean.resetModified();
	}

	/**
	 * Mise a jour de l'horodatage d'Edition du bean
	 * 
	 * @param creationOperation <code>boolean<code> true si creation
	 * @param bean Le bean pour lequel on doit mettre a jour l'horodatage
	 */
	protected void updateHorodatage(boolean creationOperation, ITaCarnetBean bean)
	{
		// This requires a "currentAgent" entry in the context whose OID is an AgentOID; a missing
		// agent fails here before any SQL runs.
		Agent agent = (Agent)getContext().get("currentAgent");
		Date now = new Date();
		String currentAgent = ((AgentOID)agent.getOID()).getIdAgent();
		if(creationOperation)
		{
			// Creation and modification get the same instant, so a new row starts with equal
			// creation and modification stamps.
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(currentAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(currentAgent);
	}

	/**
	 * Inserts a new ITaCarnetBean in the database.
	 */
	protected void insert(ITaCarnetBean bean) throws DataAccessException
	{
		// Listeners are notified before the statement runs, so they hear of the insert even when
		// it later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection con = null;
		PreparedStatement sql = null;
		String sqlText;

		InputStream paramStream = null;		
		Boolean oldAutoCommitMode = null;
		try
		{
			con = getConnection();
			// When forced commit is on, the statement runs inside its own transaction and is
			// committed explicitly below; the previous auto-commit mode is kept so the finally
			// block can restore it.
			if(doForceCommit())
			{
				// force no autocommit
				oldAutoCommitMode = con.getAutoCommit();
				con.setAutoCommit(false);				
			}

			// The 13 placeholders and the parameter indexes below follow the order of
			// getFieldList; adding or moving a column means changing all three together.
			String fieldList = getFieldList();
			//Computes the SQL String
			sqlText = new StringBuffer("INSERT INTO ")
				.append(getTableName())
				.append(" (")
				.append(fieldList)
				.append(") VALUES (")
				.append("?,?,?,?,?,?,?,?,?,?,?,?,?")
				.append(")")
				.toString();
			sql = con.prepareStatement(sqlText);

			// prepares the SQL statement
			com.telroren.logipol.model.oid.TaCarnetOID oid = (com.telroren.logipol.model.oid.TaCarnetOID)bean.getOID();
			// ID_CARNET field number (1) : it is the OID field, so this section is unique...
			String newCarnetId = null;
			// With no OID or no id, a UID is generated. An existing OID receives it before
			// execution, so it keeps the id even if the insert fails.
			if(oid == null || oid.getIdCarnet() == null)
			{
				// Generates an UID
				newCarnetId = generateUID();
				sql.setString(1, newCarnetId);
				if(oid != null)
					oid.setIdCarnet(newCarnetId);
			}
			else
			{
				// A caller-supplied id is written as given.
				prepareString(sql, 1, ITaCarnetBean.IdCarnet, oid.getIdCarnet());
			}
			// ID_COULEUR_CARNET field number (2) 
			prepareString(sql, 2, ITaCarnetBean.IdCouleurCarnet, bean.getIdCouleurCarnet());
			// ID_ETAT_CARNET field number (3) 
			prepareString(sql, 3, ITaCarnetBean.IdEtatCarnet, bean.getIdEtatCarnet());
			// HORO_AGENT_CREATION field number (4) 
			prepareString(sql, 4, ITaCarnetBean.HoroAgentCreation, bean.getHoroAgentCreation());
			// HORO_AGENT_MODIFICATION field number (5) 
			prepareString(sql, 5, ITaCarnetBean.HoroAgentModification, bean.getHoroAgentModification());
			// HORO_DATE_CREATION field number (6) 
			prepareDate(sql, 6, ITaCarnetBean.HoroDateCreation, bean.getHoroDateCreation());
			// HORO_DATE_MODIFICATION field number (7) 
			prepareDate(sql, 7, ITaCarnetBean.HoroDateModification, bean.getHoroDateModification());
			// NB_SOUCHES field number (8) 
			prepareLong(sql, 8, ITaCarnetBean.NbSouches, bean.getNbSouches());
			// DATE_RECEPTION field number (9) 
			prepareDate(sql, 9, ITaCarnetBean.DateReception, bean.getDateReception());
			// DATE_DESTRUCTION field number (10) 
			prepareDate(sql, 10, ITaCarnetBean.DateDestruction, bean.getDateDestruction());
			// NUM_PREMIER_TA field number (11) 
			prepareString(sql, 11, ITaCarnetBean.NumPremierTa, bean.getNumPremierTa());
			// NUM_DERNIER_TA field number (12) 
			prepareString(sql, 12, ITaCarnetBean.NumDernierTa, bean.getNumDernierTa());
			// NB_TA_UTILISES field number (13) 
			prepareLong(sql, 13, ITaCarnetBean.NbTaUtilises, bean.getNbTaUtilises());
			
			sql.execute();

			// Commit happens only when this method itself turned auto-commit off; with auto-commit
			// on, the driver has already committed the row.
			if(!con.getAutoCommit() && doForceCommit())
				con.commit();

			// A bean saved with no OID gets one only after a successful insert, built from the
			// generated id.
			if(oid == null)
			{
				oid = new com.telroren.logipol.model.oid.TaCarnetOID();
				oid.setIdCarnet(newCarnetId);
				bean.setOID(oid);
			}
			else
			{
				// Clearing the new flag makes the next save take the update path.
				oid.setNew(false);
			}
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving ITaCarnetBean",e);
		}
		finally
		{
			// Auto-commit is restored only when this method changed it; a null holder means the
			// connection was never touched.
			if(oldAutoCommitMode != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommitMode.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			
			if(paramStream != null)
				try{paramStream.close();}catch(Throwable tt){tt.printStackTrace();}				
			// The connection and statement are released on every path, including after a failed
			// execute.
			DbToolkit.clean(con,sql);
		}
	}

	/**
	 * Saves an existing ITaCarnetBean in the database
	 */
	protected void update(ITaCarnetBean bean) throws DataAccessException
	{
		// This repeats the modified check so direct callers also skip a write when nothing
		// changed.
		if(!bean.isModified())
			return;

		// As in insert, listeners are told before the write and even if it fails.
		contentsChanged(TableEvent.UPDATE, bean);
		Connection con = null;
		PreparedStatement sql = null;
		String sqlText;
		
		Boolean oldAutoCommitMode = null;
		try
		{
			con = getConnection();
			if(doForceCommit())
			{
				// force no autocommit
				oldAutoCommitMode = con.getAutoCommit();
				con.setAutoCommit(false);				
			}

			// All twelve non-key columns are written every time, not only the changed ones.
			// ID_CARNET comes last because it feeds the WHERE clause, so it takes parameter 13.
			String preparedSqlBuffer = new StringBuffer("UPDATE ")
				.append(getTableName()).append(" SET ")
				.toString();
			//Computes the SQL String
			sqlText = new StringBuffer(preparedSqlBuffer)
				.append("ID_COULEUR_CARNET=?, ID_ETAT_CARNET=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NB_SOUCHES=?, DATE_RECEPTION=?, DATE_DESTRUCTION=?, NUM_PREMIER_TA=?, NUM_DERNIER_TA=?, NB_TA_UTILISES=?")
				.append(" WHERE ID_CARNET=?")
				.toString();
			sql = con.prepareStatement(sqlText);

			// prepares the SQL statement
			// ID_COULEUR_CARNET field number (1) 
			prepareString(sql, 1, ITaCarnetBean.IdCouleurCarnet, bean.getIdCouleurCarnet());
			// ID_ETAT_CARNET field number (2) 
			prepareString(sql, 2, ITaCarnetBean.IdEtatCarnet, bean.getIdEtatCarnet());
			// HORO_AGENT_CREATION field number (3) 
			prepareString(sql, 3, ITaCarnetBean.HoroAgentCreation, bean.getHoroAgentCreation());
			// HORO_AGENT_MODIFICATION field number (4) 
			prepareString(sql, 4, ITaCarnetBean.HoroAgentModification, bean.getHoroAgentModification());
			// HORO_DATE_CREATION field number (5) 
			prepareDate(sql, 5, ITaCarnetBean.HoroDateCreation, bean.getHoroDateCreation());
			// HORO_DATE_MODIFICATION field number (6) 
			prepareDate(sql, 6, ITaCarnetBean.HoroDateModification, bean.getHoroDateModification());
			// NB_SOUCHES field number (7) 
			prepareLong(sql, 7, ITaCarnetBean.NbSouches, bean.getNbSouches());
			// DATE_RECEPTION field number (8) 
			prepareDate(sql, 8, ITaCarnetBean.DateReception, bean.getDateReception());
			// DATE_DESTRUCTION field number (9) 
			prepareDate(sql, 9, ITaCarnetBean.DateDestruction, bean.getDateDestruction());
			// NUM_PREMIER_TA field number (10) 
			prepareString(sql, 10, ITaCarnetBean.NumPremierTa, bean.getNumPremierTa());
			// NUM_DERNIER_TA field number (11) 
			prepareString(sql, 11, ITaCarnetBean.NumDernierTa, bean.getNumDernierTa());
			// NB_TA_UTILISES field number (12) 
			prepareLong(sql, 12, ITaCarnetBean.NbTaUtilises, bean.getNbTaUtilises());
			// ID_CARNET field number (13) : it is the OID field, so this section is unique...
			prepareString(sql, 13, ITaCarnetBean.IdCarnet, ((com.telroren.logipol.model.oid.TaCarnetOID)bean.getOID()).getIdCarnet());
			// An id that matches no row updates nothing and raises no error here.
			sql.execute();

			if(!con.getAutoCommit() && doForceCommit())
				con.commit();
			bean.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving ITaCarnetBean",e);
		}
		finally
		{
			if(oldAutoCommitMode != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommitMode.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			DbToolkit.clean(con,sql);
		}
	}

	/**
	 * Removes the given ITaCarnetBean in the database.
	 */
	public void delete(ITaCarnetBean bean) throws DataAccessException
	{
		// Only a null OID is rejected; an OID whose id is null still reaches the statement and
		// binds SQL NULL, which matches no row because NULL never compares equal.
		if(bean.getOID() == null)
			throw new DataAccessException("ITaCarnetBean must have an OID to be deleted");

		// Listeners hear of the delete before it runs.
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection con = null;
		PreparedStatement sql = null;

		String sqlText;
		Boolean oldAutoCommitMode = null;
		try
		{
			con = getConnection();
			if(doForceCommit())
			{
				// force no autocommit
				oldAutoCommitMode = con.getAutoCommit();
				con.setAutoCommit(false);				
			}

			//Computes the SQL String
			sqlText = new StringBuffer("DELETE FROM ")
				.append(getTableName())
				.append(" WHERE ID_CARNET=?")
				.toString();
			sql = con.prepareStatement(sqlText);

			// This cast fails for an OID of any other type; only TaCarnetOID is expected here.
			String pk = ((com.telroren.logipol.model.oid.TaCarnetOID)bean.getOID()).getIdCarnet();
			if(pk == null)
				sql.setNull(1, java.sql.Types.VARCHAR);
			else
			{
				// ID_CARNET holds at most 36 characters
				if(pk.length() > 36)
				{
					// An id longer than 36 characters is cut to its first 36 before binding, so
					// for example a 40-character id is matched on its leading 36.
					pk = pk.substring(0, 36);
				}
				sql.setString(1, pk);
			}
			sql.execute();

			if(!con.getAutoCommit() && doForceCommit())
				con.commit();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while deleting ITaCarnetBean",e);
		}
		finally
		{
			if(oldAutoCommitMode != null)
			{
				try
				{
					con.setAutoCommit(oldAutoCommitMode.booleanValue());
				}
				catch(SQLException sqle)
				{
					sqle.printStackTrace();
				}
			}
			DbToolkit.clean(con,sql);
		}
	}

	/**
	 * Gets a list of all ITaCarnetBean of the database
	 */
	public List get() throws DataAccessException
	{
		@SuppressWarnings("rawtypes")
		List result = new java.util.ArrayList();
		java.sql.Connection con = null;
		java.sql.Statement sql = null;
		java.sql.ResultSet rs = null;
		String sqlText;
		try
		{
			con = getConnection();
			sql = con.createStatement();
			// The default order clause is empty, so this yields "SELECT ... FROM TA_CARNET " with
			// a trailing space and no ordering guarantee; subclasses can override it.
			sqlText = new StringBuffer("SELECT ")
				.append(getFieldList())
				.append(" FROM ")
				.append(getTableName())
				.append(" ")
				.append(getDefaultOrderByClause())
				.toString();
			rs = sql.executeQuery(sqlText);
			while(rs.next())
			{
				// Every row is decoded eagerly into the list, so the whole table is held in
				// memory.
				result.add(decode(rs));
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading TaCarnet list",e);
		}
		finally
		{
			DbToolkit.clean(con,sql,rs);
		}
		return result;
	}

	/**
	 * Gets the bean identified by the given TaCarnetOID.
	 * @return null if no record are mapped to the given TaCarnetOID
	 */
	public ITaCarnetBean get(com.telroren.logipol.model.OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		ITaCarnetBean result;
		// Any other OID type, including null, is rejected before a connection is opened.
		if(!(oid instanceof com.telroren.logipol.model.oid.TaCarnetOID))
			throw new InvalidOIDImplementationException("Error while reading TaCarnet, TaCarnetOID implementation is expected");

		com.telroren.logipol.model.oid.TaCarnetOID anOid = (com.telroren.logipol.model.oid.TaCarnetOID)oid;
		java.sql.Connection con = null;
		java.sql.PreparedStatement sql = null;
		java.sql.ResultSet rs = null;
		String sqlText;
		try
		{
			con = getConnection();
			sqlText = new StringBuffer("SELECT ")
				.append(getFieldList())
				.append(" FROM ").append(getTableName()).append(" WHERE ID_CARNET=?")
				.toString();
			sql = con.prepareStatement(sqlText);
			String pk = anOid.getIdCarnet();
			if(pk == null)
			{
				sql.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				// ID_CARNET holds at most 36 characters
				if(pk.length() > 36)
				{
					// The id is cut to 36 characters the same way as in delete.
					pk = pk.substring(0, 36);
				}
					sql.setString(1, pk);
			}
			rs = sql.executeQuery();
			if(!rs.next())
			{
				// An unknown id, or a null id bound as SQL NULL, returns null instead of throwing;
				// the finally block still releases resources.
				return null;
			}
			// Only the first matching row is decoded; any further rows are ignored.
			result = decode(rs);
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while reading TaCarnet by OID ["+anOid.toString()+"]",e);
		}
		finally
		{
			DbToolkit.clean(con,sql,rs);
		}
		return result;
	}

	/**
	 * Clears the ITaCarnetBean storage
	 */
	public void deleteAll() throws DataAccessException
	{
		java.sql.Connection con = null;
		java.sql.PreparedStatement sql = null;

		try
		{
			// Unlike insert, update and delete, this does not force a transaction, fire a change
			// event or restore auto-commit; it runs under whatever commit mode the connection
			// already has.
			con = getConnection();
			sql = con.prepareStatement(new StringBuffer("delete from ").append(getTableName()).toString());
			sql.executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while clearing TaCarnet",e);
		}
		finally
		{
			DbToolkit.clean(con,sql);
		}
	}

	// --------------------------------------------------------------------------------
	
	/**
	 * Returns the Column array of this accessor
	 */	
	public Column[] getColumns()
	{
		// The order here matches getFieldList, and the paranoid checks below compare incoming
		// result sets against it.
		return new Column[]{
			ITaCarnetBean.IdCarnet,
			ITaCarnetBean.IdCouleurCarnet,
			ITaCarnetBean.IdEtatCarnet,
			ITaCarnetBean.HoroAgentCreation,
			ITaCarnetBean.HoroAgentModification,
			ITaCarnetBean.HoroDateCreation,
			ITaCarnetBean.HoroDateModification,
			ITaCarnetBean.NbSouches,
			ITaCarnetBean.DateReception,
			ITaCarnetBean.DateDestruction,
			ITaCarnetBean.NumPremierTa,
			ITaCarnetBean.NumDernierTa,
			ITaCarnetBean.NbTaUtilises		};
	}
	
	/**
	* Inserts a new ITaCarnetBean from the given IDataResultSet in the database.
	*/
	public void insert(com.telroren.logipol.model.IDataResultSet dataResultSet) throws DataAccessException
	{
		// In paranoid mode the result set's columns are checked against this table's columns
		// before the generic insert runs.
		if(isParanoid())
			QueryUtil.assertColumns(dataResultSet,getColumns());

		super.insert(dataResultSet);
	}
	
	/**
	* Saves an existing ITaCarnetBean in the database or insert it if it is a new
	* one with the data contained into the given IDataResultSet (database neutral representation
	* of query results). only concerned fields are updated.
	*/
	public void updateOrInsert(com.telroren.logipol.model.IDataResultSet dataResultSet, boolean useUniqueKeysWhereClause) throws DataAccessException
	{
		// The same column check guards the generic update-or-insert.
		if(isParanoid())
			QueryUtil.assertColumns(dataResultSet,getColumns());

		super.updateOrInsert(dataResultSet, useUniqueKeysWhereClause);
	}

	// --------------------------------------------------------------------------------

	/**
	* Fire a ContentsChanged event for this table with the given operation
	*/
	protected void contentsChanged(int operation, ITaCarnetBean bean)
	{
		// No event is built when notification is off.
		if(isNotifying())
			contentsChanged(new TableEvent(operation, getTableName(), bean));
	}

	// --------------------------------------------------------------------------------
	
	// Class alias
	static Class beanFactoryClass;

	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// A missing factory class is treated as a broken deployment: it is raised as an Error,
			// with the original exception kept as its cause.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
