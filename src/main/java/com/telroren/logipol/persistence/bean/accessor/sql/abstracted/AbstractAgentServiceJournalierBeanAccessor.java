/*
 * Reads and writes rows of the AGENT_SERVICE_JOURNALIER table as IAgentServiceJournalierBean
 * objects, and turns each result row into a bean through decode. save stamps the creation and
 * modification fields through updateHorodatage, then takes the insert or update path, and delete
 * and deleteAll remove rows. Each write opens its own connection from getConnection. When
 * doForceCommit is true it switches autocommit off, commits after the statement and restores the
 * earlier setting in finally. The shared context supplies the bean factory and the current agent.
 * Writes announce a TableEvent through contentsChanged before their SQL runs.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IAgentServiceJournalierBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AgentServiceJournalierOID;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract Agent service journalier sql accessor.
 */
public abstract class AbstractAgentServiceJournalierBeanAccessor extends AbstractAccessor  implements IAbstractAgentServiceJournalierBeanAccessor
{

	/**
	 * @param context the application context
	 */
	protected AbstractAgentServiceJournalierBeanAccessor(IContext context)
	{
		// The context kept by the base class is used later: decode takes the bean factory from it
		// and updateHorodatage takes the current agent from it.
		super(context);
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getBeanId()
	 */
	public String getBeanId()
	{
		return "AGENT_SERVICE_JOURNALIER";
	}

	/**
	 * @return "AGENT_SERVICE_JOURNALIER"
	 */
	protected String getTableName()
	{
		return "AGENT_SERVICE_JOURNALIER";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getFieldList()
	 */
	protected String getFieldList()
	{
		// The order of these columns is binding order: insert sets parameters 1 to 10 in this
		// order against exactly ten placeholders, so adding a column means changing the VALUES
		// clause and the prepare calls too.
		return "ID_AGENT_SERVICE_JOURNALIER, ID_TYPE_SERVICE_JOURNALIER, ID_AGENT, ID_SERVICE_JOURNALIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HEURE_DEBUT, HEURE_FIN";
	}

	/**
	 * Gives the same ten columns, in the same order, as getFieldList.
	 */
	protected String getAllFieldsList()
	{
		return "ID_AGENT_SERVICE_JOURNALIER, ID_TYPE_SERVICE_JOURNALIER, ID_AGENT, ID_SERVICE_JOURNALIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, HEURE_DEBUT, HEURE_FIN";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#getDefaultOrderByClause()
	 */
	protected String getDefaultOrderByClause()
	{
		// With an empty clause, get appends only a trailing space, so rows come back in whatever
		// order the database returns them.
		return "";
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#createBean(java.sql.ResultSet)
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		// Lets the base class's generic row reading build the same bean that get and get(OID)
		// build.
		return decode(rs);
	}

	/**
	 * Decode an IAgentServiceJournalierBean from a resultset.
	 * @param rs
	 * @return an IAgentServiceJournalierBean decoded from a result set
	 * @throws SQLException Thrown by result set methods
	 */
	protected IAgentServiceJournalierBean decode(ResultSet rs) throws SQLException
	{
		// Each row gets a fresh bean from the IBeanFactory registered in the context under its
		// class.
		IAgentServiceJournalierBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createAgentServiceJournalierBean();

		// The primary key goes into a separate OID object, attached below, and not into a bean
		// setter.
		AgentServiceJournalierOID oid = new AgentServiceJournalierOID();
		oid.setIdAgentServiceJournalier(rs.getString("ID_AGENT_SERVICE_JOURNALIER"));
		bean.setIdTypeServiceJournalier(rs.getString("ID_TYPE_SERVICE_JOURNALIER"));
		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setIdServiceJournalier(rs.getString("ID_SERVICE_JOURNALIER"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		// Each timestamp column is turned into a java.util.Date through DbToolkit before it is
		// stored on the bean.
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setHeureDebut(DbToolkit.getTimestampAsDate(rs.getTimestamp("HEURE_DEBUT")));
		bean.setHeureFin(DbToolkit.getTimestampAsDate(rs.getTimestamp("HEURE_FIN")));
		bean.setOID(oid);
		// Clearing the modified flag after all the setters leaves a just-read bean unmodified, so
		// save skips it until a caller changes it.
		bean.resetModified();
		return bean;
	}



	/**
	 * Insert the bean if it is new, otherwise update it when modified.
	 * @param bean the bean to save
	 * @throws DataAccessException
	 */
	public void save(IAgentServiceJournalierBean bean) throws DataAccessException
	{
		// A null OID or one flagged new takes the insert path, and insert then generates the id
		// when none is set.
		if ((bean.getOID() == null) || (bean.getOID().isNew()))
		{
			this.updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			// An existing bean that is unchanged touches neither the database nor its timestamp
			// fields.
			if (!bean.isModified())
				return; // Nothing to save.
			this.updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * @param creation true if creation,
	 * @param bean
	 */
	protected void updateHorodatage(boolean creation, IAgentServiceJournalierBean bean)
	{
		// Get current user for horodate creation and save operations
		IContext context = getContext();
		// If the context holds no agent under this key, currentUser is null and the getOID call
		// below throws NullPointerException, so writes need a logged-in agent.
		Agent currentUser = (Agent) context.get("currentAgent");

		// One Date serves both stamps, so on insert the creation and modification times are equal.
		Date now = new Date();

		AgentOID currentOID = (AgentOID) currentUser.getOID();
		String currentUserOID = currentOID.getIdAgent();

		// Creation fields are set only on insert; on update they keep the values read earlier, and
		// update writes them back unchanged.
		if (creation)
		{
			// Si c'est une insertion, renseigner les valeurs de création
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(currentUserOID);
		}

		// Creation ou Modification, mettre à jour les valeurs de modification
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(currentUserOID);
	}

	/**
	 * Insert an IAgentServiceJournalierBean in database.
	 * @param bean the bean to insert in database
	 * @throws DataAccessException
	 */
	protected void insert(IAgentServiceJournalierBean bean) throws DataAccessException
	{
		// Listeners are told before the statement runs, so they get the event even when the insert
		// then fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		Boolean autoCommitChanged = null;
		try
		{
			conn = getConnection();

			// autoCommitChanged holds the connection's earlier autocommit mode only when it was
			// switched off here; null tells finally there is nothing to restore.
			if (doForceCommit())
			{
				autoCommitChanged = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			String fields = getFieldList();

			StringBuffer query = new StringBuffer();
			query.append("INSERT INTO ");
			query.append(getTableName());
			query.append(" (");
			query.append(fields);
			query.append(") VALUES (?,?,?,?,?,?,?,?,?,?)");

			stmt = conn.prepareStatement(query.toString());

			AgentServiceJournalierOID aPrioriOID = (AgentServiceJournalierOID) bean.getOID();
			String aPostOID = null;
			// With no OID, or an OID without an id, a new UID is bound as the key. An existing OID
			// gets that id written into it at once, while a null OID is replaced after the insert
			// succeeds.
			if ((aPrioriOID == null) || (aPrioriOID.getIdAgentServiceJournalier() == null))
			{
				aPostOID = generateUID();
				stmt.setString(1, aPostOID);
				if (aPrioriOID != null)
				{
					aPrioriOID.setIdAgentServiceJournalier(aPostOID);
				}

			}
			else
			{
				// A caller-supplied id is bound as given, through prepareString with its column
				// descriptor.
				prepareString(stmt, 1, IAgentServiceJournalierBean.IdAgentServiceJournalier, aPrioriOID.getIdAgentServiceJournalier());
			}
			prepareString(stmt, 2, IAgentServiceJournalierBean.IdTypeServiceJournalier, bean.getIdTypeServiceJournalier());
			prepareString(stmt, 3, IAgentServiceJournalierBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 4, IAgentServiceJournalierBean.IdServiceJournalier, bean.getIdServiceJournalier());
			prepareString(stmt, 5, IAgentServiceJournalierBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 6, IAgentServiceJournalierBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 7, IAgentServiceJournalierBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 8, IAgentServiceJournalierBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(stmt, 9, IAgentServiceJournalierBean.HeureDebut, bean.getHeureDebut());
			prepareDate(stmt, 10, IAgentServiceJournalierBean.HeureFin, bean.getHeureFin());
			stmt.execute();

			// The commit happens only when this method forced a transaction; if autocommit was
			// already off without doForceCommit, committing is left to whoever owns the
			// connection.
			if (conn.getAutoCommit() == false && doForceCommit())
			{
				conn.commit();
			}

			// For example, a bean saved with a null OID leaves holding a new OID that carries the
			// generated id. A bean that had an OID keeps that object, now marked not new, so its
			// next save takes the update path.
			if (aPrioriOID == null)
			{
				AgentServiceJournalierOID newOID = new AgentServiceJournalierOID();
				newOID.setIdAgentServiceJournalier(aPostOID);
				bean.setOID(newOID);
			}
			else
			{
				aPrioriOID.setNew(false);
			}
			bean.resetModified();
		}
		catch (SQLException e)
		{
			// The SQLException is wrapped. An OID that had no id already carries the generated one
			// from the branch above, even though no row was written.
			throw new DataAccessException("Error while saving IAgentServiceJournalierBean", e);
		}
		finally
		{
			// The earlier autocommit mode is restored before the connection is cleaned. A failure
			// here is only printed, so it does not replace an exception already thrown.
			if (autoCommitChanged != null)
			{
				try
				{
					conn.setAutoCommit(autoCommitChanged.booleanValue());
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
			// Releases the statement and the connection whether the insert succeeded or not.
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Update an IAgentServiceJournalierBean in database.
	 * @param bean the bean to update in database
	 * @throws DataAccessException
	 */
	protected void update(IAgentServiceJournalierBean bean) throws DataAccessException
	{
		// If not modified, do not update !
		if (!bean.isModified())
			return;
		// Because of the early return above, UPDATE events fire only for modified beans.
		contentsChanged(TableEvent.UPDATE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommitChanged = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				autoCommitChanged = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}

			StringBuffer query = new StringBuffer();
			query.append("UPDATE ");
			query.append(getTableName());
			query.append(" SET ");

			// The SET order fixes parameters 1 to 9 below; the key is bound last as parameter 10
			// for the WHERE clause.
			query.append("ID_TYPE_SERVICE_JOURNALIER=?, ID_AGENT=?, ID_SERVICE_JOURNALIER=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, HEURE_DEBUT=?, HEURE_FIN=?");

			query.append(" WHERE ID_AGENT_SERVICE_JOURNALIER=?");

			stmt = conn.prepareStatement(query.toString());

			prepareString(stmt, 1, IAgentServiceJournalierBean.IdTypeServiceJournalier, bean.getIdTypeServiceJournalier());
			prepareString(stmt, 2, IAgentServiceJournalierBean.IdAgent, bean.getIdAgent());
			prepareString(stmt, 3, IAgentServiceJournalierBean.IdServiceJournalier, bean.getIdServiceJournalier());
			prepareString(stmt, 4, IAgentServiceJournalierBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 5, IAgentServiceJournalierBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 6, IAgentServiceJournalierBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 7, IAgentServiceJournalierBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(stmt, 8, IAgentServiceJournalierBean.HeureDebut, bean.getHeureDebut());
			prepareDate(stmt, 9, IAgentServiceJournalierBean.HeureFin, bean.getHeureFin());

			// The bean's OID must be an AgentServiceJournalierOID, or this cast throws
			// ClassCastException.
			prepareString(stmt, 10, IAgentServiceJournalierBean.IdAgentServiceJournalier, ((AgentServiceJournalierOID) bean.getOID()).getIdAgentServiceJournalier());

			stmt.execute();
			if (conn.getAutoCommit() == false && doForceCommit())
			{
				conn.commit();
			}
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IAgentServiceJournalierBean", e);
		}
		finally
		{
			if (autoCommitChanged != null)
			{
				try
				{
					conn.setAutoCommit(autoCommitChanged.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * Delete an IAgentServiceJournalierBean from database.
	 * @param bean the bean to delete from database
	 * @throws DataAccessException
	 */
	public void delete(IAgentServiceJournalierBean bean) throws DataAccessException
	{
		// A bean without an OID is rejected before any event is sent or any connection is opened.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IAgentServiceJournalierBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);
		Connection conn = null;
		PreparedStatement stmt = null;
		Boolean autoCommitChanged = null;
		try
		{
			conn = getConnection();
			if (doForceCommit())
			{
				autoCommitChanged = conn.getAutoCommit();
				conn.setAutoCommit(false);
			}
			StringBuffer query = new StringBuffer();
			query.append("DELETE FROM ");
			query.append(getTableName());
			query.append(" WHERE ID_AGENT_SERVICE_JOURNALIER=?");

			stmt = conn.prepareStatement(query.toString());
			String _value_ = ((AgentServiceJournalierOID) bean.getOID()).getIdAgentServiceJournalier();
			if (_value_ == null)
			{
				// A null id binds SQL NULL, and a comparison with NULL matches no row, so nothing
				// is deleted.
				stmt.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				// Ids longer than 36 characters are cut, so a 40-character id is matched on its
				// first 36 characters only.
				if (_value_.length() > 36)
					_value_ = _value_.substring(0, 36);
				stmt.setString(1, _value_);
			}

			stmt.execute();
			if (conn.getAutoCommit() == false && doForceCommit())
			{
				conn.commit();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IAgentServiceJournalierBean", e);
		}
		finally
		{
			if (autoCommitChanged != null)
			{
				try
				{
					conn.setAutoCommit(autoCommitChanged.booleanValue());
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#get()
	 */
	public List get() throws DataAccessException
	{
		// Reads every row of the table, with no filter, into a new list. An empty table gives an
		// empty list rather than null.
		List list = new ArrayList();
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();
			stmt = conn.createStatement();
			StringBuffer query = new StringBuffer();
			query.append("SELECT ");
			query.append(getFieldList());
			query.append(" FROM ");
			query.append(getTableName());
			query.append(" ");
			query.append(getDefaultOrderByClause());

			rs = stmt.executeQuery(query.toString());
			// Each row becomes its own bean through decode, with its modified flag already reset.
			while (rs.next())
			{
				list.add(decode(rs));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading AgentServiceJournalier list", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}

		return list;
	}

	/**
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#get(OID oid)
	 */
	public IAgentServiceJournalierBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null argument also fails this instanceof test, so it raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(oid instanceof AgentServiceJournalierOID))
			throw new InvalidOIDImplementationException("Error while reading AgentServiceJournalier, AgentServiceJournalierOID implementation is expected");

		AgentServiceJournalierOID aOID = (AgentServiceJournalierOID) oid;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			conn = getConnection();

			StringBuffer query = new StringBuffer();
			query.append("SELECT ");
			query.append(getFieldList());
			query.append(" FROM ");
			query.append(getTableName());
			query.append(" WHERE ID_AGENT_SERVICE_JOURNALIER=?");

			stmt = conn.prepareStatement(query.toString());

			String _value_ = aOID.getIdAgentServiceJournalier();
			if (_value_ == null)
			{
				stmt.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				// The same 36-character cut as in delete keeps lookups consistent with deletes for
				// long ids.
				if (_value_.length() > 36)
					_value_ = _value_.substring(0, 36);
				stmt.setString(1, _value_);
			}

			rs = stmt.executeQuery();

			// Only the first matching row is decoded; when no row matches, the method returns null
			// rather than throwing.
			if (rs.next())
				return decode(rs);
			else
				return null;
		}
		catch (SQLException e)
		{
			// The message carries the OID's toString so the failing key can be traced.
			throw new DataAccessException("Error while reading AgentServiceJournalier by OID [" + aOID.toString() + "]", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt, rs);
		}
	}

	/**
	 * Removes every row with no TableEvent and no forced commit, so whether the delete is
	 * committed depends on the connection's own mode.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		try
		{
			conn = this.getConnection();
			stmt = conn.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing AgentServiceJournalier", e);
		}
		finally
		{
			DbToolkit.clean(conn, stmt);
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.accessor.IBeanAccessor#getColumns()
	 */
	public Column[] getColumns()
	{
		// The descriptors follow the getFieldList order and are what the paranoid checks in insert
		// and updateOrInsert compare a dataset against.
		return new Column[] { IAgentServiceJournalierBean.IdAgentServiceJournalier, IAgentServiceJournalierBean.IdTypeServiceJournalier, IAgentServiceJournalierBean.IdAgent, IAgentServiceJournalierBean.IdServiceJournalier, IAgentServiceJournalierBean.HoroAgentCreation, IAgentServiceJournalierBean.HoroAgentModification, IAgentServiceJournalierBean.HoroDateCreation, IAgentServiceJournalierBean.HoroDateModification, IAgentServiceJournalierBean.HeureDebut, IAgentServiceJournalierBean.HeureFin };
	}

	/**
	 * <p>
	 * Ajoute les entrees du dataset a la table, une insertion est fait pour chaque ligne. Si <code>isParanoid()</code> est a true, toutes les colonnes de la table doivent être présentes dans le
	 * dataset.
	 * </p>
	 * 
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#insert(com.telroren.logipol.model.IDataResultSet)
	 */
	@Override
	public void insert(IDataResultSet drs) throws DataAccessException
	{
		// In paranoid mode the dataset must carry every column from getColumns before the base
		// class inserts its rows.
		if (isParanoid())
		{
			QueryUtil.assertColumns(drs, this.getColumns());
		}

		// Each dataset row is inserted by the base class; the events sent by the bean insert
		// method are not raised here.
		super.insert(drs);
	}

	/**
	 * Si <code>updateOnly</code> est a false, insere ou met a jour les entrees du dataset dans la table en testant l'existence de la ligne en fonction de la clef primaire. Si updateOnly est a true,
	 * seuls les update sont possible. Si <code>isParanoid()</code> est a true, toutes les colonnes de la table doivent être présentes dans le dataset.
	 * 
	 * @see com.telroren.logipol.persistence.accessor.sql.AbstractAccessor#updateOrInsert(com.telroren.logipol.model.IDataResultSet, boolean)
	 */
	@Override
	public void updateOrInsert(IDataResultSet drs, boolean updateOnly) throws DataAccessException
	{
		// The same full-column check guards the base class's update-or-insert, which matches rows
		// on the primary key.
		if (isParanoid())
		{
			QueryUtil.assertColumns(drs, this.getColumns());
		}

		super.updateOrInsert(drs, updateOnly);
	}

	protected void contentsChanged(int event, IAgentServiceJournalierBean bean)
	{
		// A TableEvent is built and sent only while notification is on, so a disabled accessor
		// writes without telling listeners.
		if (this.isNotifying())
			contentsChanged(new TableEvent(event, getTableName(), bean));
	}
}
