/*
 * Maps rows of the AGENT table to IAgentBean objects and back through JDBC, relying on the base
 * accessor for connections, UID generation, parameter binding and change notification. save sends
 * a bean to insert when its OID is missing or new and to update otherwise, first stamping the
 * audit fields with the agent stored in the context under "currentAgent". insert, update and
 * delete each open their own connection, switch auto-commit off when doForceCommit() is true,
 * commit after executing, and restore the original auto-commit flag in finally. Reads build beans
 * through decode, which clears the modified flag so a freshly read bean counts as unchanged. The
 * column order in getFieldList, the insert parameters and getColumns must stay in step.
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
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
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
import java.util.Date;
import java.util.List;

/**
 * Declared abstract with only a protected constructor, so it is used through a subclass that
 * passes in the shared context.
 */
public abstract class AbstractAgentBeanAccessor	
				extends AbstractAccessor
				implements IAbstractAgentBeanAccessor
{

	protected AbstractAgentBeanAccessor(IContext context)
	{
		super(context);
	}

	public String getBeanId()
	{
		return "AGENT";
	}

	protected String getTableName()
	{
		// Used in every SQL statement built here and as the table name carried by each TableEvent.
		return "AGENT";
	}

	protected String getFieldList()
	{	  
		// Twenty-nine columns; insert binds parameters 1 to 29 in exactly this order, so adding or
		// moving a column means changing the insert bindings and getColumns too.
		return "ID_AGENT, ID_PROFIL, ID_GRADE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, PRENOM, DATE_AFFECTATION, QUALIFICATION, MATRICULE, DATE_GRADE, DATE_SERMENT, LIEU_SERMENT, DATE_AGR_PREFET, LIEU_AGR_PREFET, DATE_AGR_PARQUET, LIEU_AGR_PARQUET, FONCTION, ACCES, DATE_DEPART, MOTDEPASSE, MATRICULE_MAIRIE, ACTIF, TEL_DOMICILE, TEL_MOBILE, GROUPE_SANGUIN, REMARQUES"; 
	}

	protected String getAllFieldsList()
	{	  
		// Returns the same column list as getFieldList.
		return "ID_AGENT, ID_PROFIL, ID_GRADE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, PRENOM, DATE_AFFECTATION, QUALIFICATION, MATRICULE, DATE_GRADE, DATE_SERMENT, LIEU_SERMENT, DATE_AGR_PREFET, LIEU_AGR_PREFET, DATE_AGR_PARQUET, LIEU_AGR_PARQUET, FONCTION, ACCES, DATE_DEPART, MOTDEPASSE, MATRICULE_MAIRIE, ACTIF, TEL_DOMICILE, TEL_MOBILE, GROUPE_SANGUIN, REMARQUES"; 
	}

	protected String getDefaultOrderByClause()
	{
		// Empty, so get() issues its SELECT with no ORDER BY and rows arrive in whatever order the
		// database returns them.
		return "";
	}

	protected IBean createBean(ResultSet rs) throws SQLException
	{
		// Returns the bean decode builds, typed as the generic IBean.
		return decode(rs);
	}

	protected IAgentBean decode(ResultSet rs) throws SQLException
	{  
		// The concrete bean class comes from whichever IBeanFactory is registered in the context,
		// not from this accessor.
		IAgentBean agent = ((IBeanFactory)m_context.get(IBeanFactory.class)).createAgentBean();

		AgentOID oid = new AgentOID();		

		// The key goes into a fresh AgentOID rather than onto the bean; the OID is attached only
		// after every other field is set.
		oid.setIdAgent(rs.getString("ID_AGENT"));
		agent.setIdProfil(rs.getString("ID_PROFIL"));
		agent.setIdGrade(rs.getString("ID_GRADE"));
		agent.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		agent.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		// Timestamp columns pass through DbToolkit.getTimestampAsDate before reaching the bean's
		// Date setters.
		agent.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		agent.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		agent.setNom(rs.getString("NOM"));
		agent.setPrenom(rs.getString("PRENOM"));
		agent.setDateAffectation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_AFFECTATION")));
		agent.setQualification(rs.getString("QUALIFICATION"));
		agent.setMatricule(rs.getString("MATRICULE"));
		agent.setDateGrade(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_GRADE")));
		agent.setDateSerment(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SERMENT")));
		agent.setLieuSerment(rs.getString("LIEU_SERMENT"));
		agent.setDateAgrPrefet(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_AGR_PREFET")));
		agent.setLieuAgrPrefet(rs.getString("LIEU_AGR_PREFET"));
		agent.setDateAgrParquet(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_AGR_PARQUET")));
		agent.setLieuAgrParquet(rs.getString("LIEU_AGR_PARQUET"));
		agent.setFonction(rs.getString("FONCTION"));
		// By JDBC rules getBoolean yields false for SQL NULL, so a NULL ACCES or ACTIF reads back
		// as false.
		agent.setAcces(rs.getBoolean("ACCES"));
		agent.setDateDepart(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_DEPART")));
		agent.setMotdepasse(rs.getString("MOTDEPASSE"));
		agent.setMatriculeMairie(rs.getString("MATRICULE_MAIRIE"));
		agent.setActif(rs.getBoolean("ACTIF"));
		agent.setTelDomicile(rs.getString("TEL_DOMICILE"));
		agent.setTelMobile(rs.getString("TEL_MOBILE"));
		agent.setGroupeSanguin(rs.getString("GROUPE_SANGUIN"));
		agent.setRemarques(rs.getString("REMARQUES"));
		agent.setOID(oid);
		// Must come last: the setters above mark the bean as modified, and without this reset a
		// save right after a read would issue a needless UPDATE.
		agent.resetModified();


		return agent;
	}

	public void save(IAgentBean agent) throws DataAccessException
	{
		// A null OID or one flagged new leads to an INSERT; any other bean is updated, and only
		// when it reports changes.
		if (agent.getOID() == null || agent.getOID().isNew())
		{
			updateHorodatage(true, agent);
			insert(agent);
		}
		else
		{
			if (!agent.isModified()) 
				return; //Do nothing if bean has not been modified
			
			// Passing false refreshes only the modification stamp and agent, leaving the creation
			// stamp as read.
			updateHorodatage(false, agent);
			update(agent);
		}

		// Reached for both inserts and updates, so a saved bean reports no pending changes.
		agent.resetModified();
	}

	protected void updateHorodatage(boolean isNew, IAgentBean agent)
	{
		// Requires the context to hold an Agent with an AgentOID under "currentAgent"; its id
		// becomes the audit user for both creation and modification.
		Agent logger = (Agent)getContext().get("currentAgent");
		// One Date is shared, so on insert the creation and modification timestamps are identical.
		Date now = new Date();
		String realUserId = ((AgentOID)logger.getOID()).getIdAgent();

		if (isNew)
		{
			agent.setHoroDateCreation(now);
			agent.setHoroAgentCreation(realUserId);
		}

		agent.setHoroDateModification(now);
		agent.setHoroAgentModification(realUserId);
	}
	
	protected void insert(IAgentBean agent) throws DataAccessException
	{
		// Listeners are notified before the connection is opened, so they hear of the insert even
		// if the statement later fails.
		contentsChanged(TableEvent.INSERT, agent);
		
		Connection c = null;
		PreparedStatement ps = null;

		InputStream is = null;
		// Stays null unless doForceCommit() is true; the finally block uses that null to skip
		// restoring auto-commit.
		Boolean initialAutoCommitValue = null;

		try {
			c = getConnection();	    	

			if (doForceCommit())
			{
				initialAutoCommitValue = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			String fields = getFieldList();

			// Twenty-nine placeholders, one for each column in getFieldList, in the same order.
			ps = c.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (" +
					"?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?"
					+ ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?"
					+ ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?"
					+ ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ",?" + ")");  

			AgentOID oid = (AgentOID)agent.getOID();
			String uid = null;
								
			// A missing OID or id gets a new UID from generateUID; when an OID exists the UID is
			// also written into it, so the caller's bean learns its key.
			if (oid == null || oid.getIdAgent() == null)
			{
				uid = generateUID();
				ps.setString(1, uid);
				if (oid != null)
					oid.setIdAgent(uid);
			}
			else
			{
				// An id already set on the OID is kept and bound as given.
				prepareString(ps, 1, IAgentBean.IdAgent, oid.getIdAgent());
			}

			prepareString(ps, 2, IAgentBean.IdProfil, agent.getIdProfil());
			prepareString(ps, 3, IAgentBean.IdGrade, agent.getIdGrade());
			prepareString(ps, 4, IAgentBean.HoroAgentCreation, agent.getHoroAgentCreation());
			prepareString(ps, 5, IAgentBean.HoroAgentModification, agent.getHoroAgentModification());
			prepareDate(ps, 6, IAgentBean.HoroDateCreation, agent.getHoroDateCreation());
			prepareDate(ps, 7, IAgentBean.HoroDateModification, agent.getHoroDateModification());
			prepareString(ps, 8, IAgentBean.Nom, agent.getNom());
			prepareString(ps, 9, IAgentBean.Prenom, agent.getPrenom());
			prepareDate(ps, 10, IAgentBean.DateAffectation, agent.getDateAffectation());
			prepareString(ps, 11, IAgentBean.Qualification, agent.getQualification());
			prepareString(ps, 12, IAgentBean.Matricule, agent.getMatricule());
			prepareDate(ps, 13, IAgentBean.DateGrade, agent.getDateGrade());
			prepareDate(ps, 14, IAgentBean.DateSerment, agent.getDateSerment());
			prepareString(ps, 15, IAgentBean.LieuSerment, agent.getLieuSerment());
			prepareDate(ps, 16, IAgentBean.DateAgrPrefet, agent.getDateAgrPrefet());
			prepareString(ps, 17, IAgentBean.LieuAgrPrefet, agent.getLieuAgrPrefet());
			prepareDate(ps, 18, IAgentBean.DateAgrParquet, agent.getDateAgrParquet());
			prepareString(ps, 19, IAgentBean.LieuAgrParquet, agent.getLieuAgrParquet());
			prepareString(ps, 20, IAgentBean.Fonction, agent.getFonction());
			prepareBoolean(ps, 21, IAgentBean.Acces, agent.getAcces());
			prepareDate(ps, 22, IAgentBean.DateDepart, agent.getDateDepart());
			prepareString(ps, 23, IAgentBean.Motdepasse, agent.getMotdepasse());
			prepareString(ps, 24, IAgentBean.MatriculeMairie, agent.getMatriculeMairie());
			prepareBoolean(ps, 25, IAgentBean.Actif, agent.getActif());
			prepareString(ps, 26, IAgentBean.TelDomicile, agent.getTelDomicile());
			prepareString(ps, 27, IAgentBean.TelMobile, agent.getTelMobile());
			prepareString(ps, 28, IAgentBean.GroupeSanguin, agent.getGroupeSanguin());
			prepareString(ps, 29, IAgentBean.Remarques, agent.getRemarques());



			ps.execute();   

			// Commits only when this method turned auto-commit off; with doForceCommit() false the
			// statement relies on the connection's own mode.
			if (!c.getAutoCommit() && doForceCommit())
				c.commit();

			// With no OID, a new one is built from the generated UID; otherwise the existing OID
			// is marked not new so the next save updates instead of inserting.
			if (oid == null)
			{
				oid = new AgentOID();
				oid.setIdAgent(uid);
				agent.setOID(oid);
			}
			else
				oid.setNew(false);
			
			agent.resetModified();
		}
		catch(SQLException e)
		{
			// Every SQLException, including failed binding or commit, surfaces as a
			// DataAccessException with the cause attached.
			throw new DataAccessException("Error while saving IAgentBean",e);
		}
		finally
		{
			// Restores the auto-commit value read before the change, whether or not the insert
			// succeeded.
			if (initialAutoCommitValue != null)
			{
				try { c.setAutoCommit(initialAutoCommitValue.booleanValue());} catch(SQLException e){e.printStackTrace();}
			}

			if (is != null)
			{
				try { is.close();} catch(Throwable t){t.printStackTrace();}
			}

			DbToolkit.clean(c, ps);
		}
	}

	protected void update(IAgentBean agent) throws DataAccessException
	{
		// Repeats the check save makes, so a direct call with an unchanged bean also touches
		// nothing and fires no event.
		if (!agent.isModified())
			return;
		
		contentsChanged(TableEvent.UPDATE, agent);
		
		Connection c = null;
		PreparedStatement ps = null;

		Boolean initialAutoCommitValue = null;

		try 
		{
			c = getConnection();
			
			if (doForceCommit())
			{
				initialAutoCommitValue  = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			String sql = "UPDATE " + getTableName() + " SET ";

			// The 28 SET columns come first and ID_AGENT is parameter 29 in the WHERE clause;
			// ID_AGENT is not in the SET list, so an update never changes the key.
			ps = c.prepareStatement(sql 
									+ "ID_PROFIL=?, ID_GRADE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NOM=?, PRENOM=?, DATE_AFFECTATION=?, QUALIFICATION=?, MATRICULE=?, DATE_GRADE=?, DATE_SERMENT=?, LIEU_SERMENT=?, DATE_AGR_PREFET=?, LIEU_AGR_PREFET=?, DATE_AGR_PARQUET=?, LIEU_AGR_PARQUET=?, FONCTION=?, ACCES=?, DATE_DEPART=?, MOTDEPASSE=?, MATRICULE_MAIRIE=?, ACTIF=?, TEL_DOMICILE=?, TEL_MOBILE=?, GROUPE_SANGUIN=?, REMARQUES=?" +
									" WHERE ID_AGENT=?");
			
			

			prepareString(ps, 1, IAgentBean.IdProfil, agent.getIdProfil());
			prepareString(ps, 2, IAgentBean.IdGrade, agent.getIdGrade());
			prepareString(ps, 3, IAgentBean.HoroAgentCreation, agent.getHoroAgentCreation());
			prepareString(ps, 4, IAgentBean.HoroAgentModification, agent.getHoroAgentModification());
			prepareDate(ps, 5, IAgentBean.HoroDateCreation, agent.getHoroDateCreation());
			prepareDate(ps, 6, IAgentBean.HoroDateModification, agent.getHoroDateModification());
			prepareString(ps, 7, IAgentBean.Nom, agent.getNom());
			prepareString(ps, 8, IAgentBean.Prenom, agent.getPrenom());
			prepareDate(ps, 9, IAgentBean.DateAffectation, agent.getDateAffectation());
			prepareString(ps, 10, IAgentBean.Qualification, agent.getQualification());
			prepareString(ps, 11, IAgentBean.Matricule, agent.getMatricule());
			prepareDate(ps, 12, IAgentBean.DateGrade, agent.getDateGrade());
			prepareDate(ps, 13, IAgentBean.DateSerment, agent.getDateSerment());
			prepareString(ps, 14, IAgentBean.LieuSerment, agent.getLieuSerment());
			prepareDate(ps, 15, IAgentBean.DateAgrPrefet, agent.getDateAgrPrefet());
			prepareString(ps, 16, IAgentBean.LieuAgrPrefet, agent.getLieuAgrPrefet());
			prepareDate(ps, 17, IAgentBean.DateAgrParquet, agent.getDateAgrParquet());
			prepareString(ps, 18, IAgentBean.LieuAgrParquet, agent.getLieuAgrParquet());
			prepareString(ps, 19, IAgentBean.Fonction, agent.getFonction());
			prepareBoolean(ps, 20, IAgentBean.Acces, agent.getAcces());
			prepareDate(ps, 21, IAgentBean.DateDepart, agent.getDateDepart());
			prepareString(ps, 22, IAgentBean.Motdepasse, agent.getMotdepasse());
			prepareString(ps, 23, IAgentBean.MatriculeMairie, agent.getMatriculeMairie());
			prepareBoolean(ps, 24, IAgentBean.Actif, agent.getActif());
			prepareString(ps, 25, IAgentBean.TelDomicile, agent.getTelDomicile());
			prepareString(ps, 26, IAgentBean.TelMobile, agent.getTelMobile());
			prepareString(ps, 27, IAgentBean.GroupeSanguin, agent.getGroupeSanguin());
			prepareString(ps, 28, IAgentBean.Remarques, agent.getRemarques());
			
			// Assumes the bean's OID is an AgentOID with an id; save reaches here only for beans
			// whose OID is present and not new.
			prepareString(ps, 29, IAgentBean.IdAgent, ((AgentOID)agent.getOID()).getIdAgent());

			ps.execute();  

			if (!c.getAutoCommit() && doForceCommit())
				c.commit();
			
			agent.resetModified();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while saving IAgentBean",e);
		}
		finally
		{
			if (initialAutoCommitValue != null)
			{
				try { c.setAutoCommit(initialAutoCommitValue.booleanValue());} catch(SQLException e){e.printStackTrace();}
			}

			DbToolkit.clean(c, ps);
		}	  
	}

	public void delete(IAgentBean agent) throws DataAccessException
	{
		// A null OID is rejected before any event or connection.
		if (agent.getOID() == null) 
			throw new DataAccessException("IAgentBean must have an OID to be deleted");
		
		contentsChanged(TableEvent.DELETE, agent);
		
		Connection c = null;
		PreparedStatement ps = null;
		Boolean initialAutoCommitValue = null;

		try
		{
			c = getConnection();
			
			if (doForceCommit())
			{
				initialAutoCommitValue  = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			ps = c.prepareStatement("DELETE FROM "  + getTableName() + " WHERE ID_AGENT=?");
			
			

			// An OID with a null id binds SQL NULL, and by standard SQL rules ID_AGENT=NULL
			// matches no row, so nothing is deleted.
			String idAgent = ((AgentOID)agent.getOID()).getIdAgent();
			if (idAgent == null) 
				ps.setNull(1, Types.VARCHAR);
			else
			{
				// ID values are cut to 36 characters
				if (idAgent.length() > 36)
					idAgent = idAgent.substring(0, 36);
				ps.setString(1, idAgent);
			}

			ps.execute();      


			// Same commit rule as insert: only when this method disabled auto-commit.
			if (!c.getAutoCommit() && doForceCommit())
				c.commit();
		}
		catch(SQLException e)
		{
			throw new DataAccessException("Error while deleting IAgentBean",e);
		}
		finally
		{
			if (initialAutoCommitValue != null)
			{
				try {c.setAutoCommit(initialAutoCommitValue.booleanValue());} catch(SQLException e){e.printStackTrace();}
			}
			DbToolkit.clean(c, ps);
		}
	}

	/**
	 * Returns a raw List of IAgentBean, empty when the table has no rows.
	 */
	public List get() throws DataAccessException
	{
		List list = new ArrayList();

		Connection c = null;
		Statement s = null;
		ResultSet rs = null;

		try
		{
			c = getConnection();	  	  

			s = c.createStatement();

			// Reads every row with no filter; each row becomes a separate bean through decode.
			rs = s.executeQuery("SELECT " + getFieldList() + " FROM "  + getTableName() + " " + getDefaultOrderByClause());

			while(rs.next())
			{
				list.add(decode(rs));
			}	 
		}
		catch(SQLException e)
		{	  
			throw new DataAccessException("Error while reading Agent list",e);
		}
		finally
		{
			DbToolkit.clean(c, s, rs);
		}

		return list;
	}

	public IAgentBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null oid also fails this instanceof test and raises InvalidOIDImplementationException.
		if (!(oid instanceof AgentOID))
			throw new InvalidOIDImplementationException("Error while reading Agent, AgentOID implementation is expected");

		AgentOID agentOid = (AgentOID)oid;

		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			c = getConnection();	  	  

			ps = c.prepareStatement("SELECT " + getFieldList() + " FROM "  + getTableName() + " WHERE ID_AGENT=?");
			
			

			// As in delete, a null id binds SQL NULL and finds no row; an id of 40 characters is
			// searched by its first 36.
			String idAgent = agentOid.getIdAgent();
			if (idAgent == null) 
				ps.setNull(1, Types.VARCHAR);
			else
			{
				// ID values are cut to 36 characters
				if (idAgent.length() > 36)
					idAgent = idAgent.substring(0, 36);
				ps.setString(1, idAgent);
			}

			rs = ps.executeQuery();

			// Returns null when no row matches; if several matched, only the first is decoded.
			if (!rs.next())
				return null;

			return decode(rs);
		}
		catch(SQLException e)
		{	  
			// The message includes the OID's toString so the failing key can be identified.
			throw new DataAccessException("Error while reading Agent by OID [" + agentOid.toString() + "]", e);
		}
		finally
		{
			DbToolkit.clean(c, ps, rs);
		}
	}

	/**
	 * Removes every row with no TableEvent and no auto-commit handling, so whether the delete is
	 * committed depends on the connection's mode.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection c = null;
		PreparedStatement ps = null;

		try
		{
			c = getConnection();	  	  

			ps = c.prepareStatement("delete from " + getTableName());

			ps.executeUpdate();
		}
		catch(SQLException e)
		{	  
			throw new DataAccessException("Error while clearing Agent",e);
		}
		finally
		{
			DbToolkit.clean(c, ps);
		}
	}
	
	/**
	 * Same order as getFieldList; insert and updateOrInsert check incoming data sets against this
	 * array.
	 */
	public Column[] getColumns()
	{
		return new Column[] {
						IAgentBean.IdAgent,
						IAgentBean.IdProfil,
						IAgentBean.IdGrade,
						IAgentBean.HoroAgentCreation,
						IAgentBean.HoroAgentModification,
						IAgentBean.HoroDateCreation,
						IAgentBean.HoroDateModification,
						IAgentBean.Nom,
						IAgentBean.Prenom,
						IAgentBean.DateAffectation,
						IAgentBean.Qualification,
						IAgentBean.Matricule,
						IAgentBean.DateGrade,
						IAgentBean.DateSerment,
						IAgentBean.LieuSerment,
						IAgentBean.DateAgrPrefet,
						IAgentBean.LieuAgrPrefet,
						IAgentBean.DateAgrParquet,
						IAgentBean.LieuAgrParquet,
						IAgentBean.Fonction,
						IAgentBean.Acces,
						IAgentBean.DateDepart,
						IAgentBean.Motdepasse,
						IAgentBean.MatriculeMairie,
						IAgentBean.Actif,
						IAgentBean.TelDomicile,
						IAgentBean.TelMobile,
						IAgentBean.GroupeSanguin,
						IAgentBean.Remarques,
										};
	}
	
	public void insert(IDataResultSet drs) throws DataAccessException
	{
		// In paranoid mode the data set's columns are checked against getColumns before the base
		// class inserts anything.
		if (isParanoid())
		{
			QueryUtil.assertColumns(drs, getColumns());
		}
		
		super.insert(drs);
	}
	
	/**
	 * Same column check as insert, then the incremental flag is passed unchanged to the base
	 * implementation.
	 */
	public void updateOrInsert(IDataResultSet drs, boolean incremental) throws DataAccessException
	{
		if (isParanoid())
		{
			QueryUtil.assertColumns(drs, getColumns());
		}
		
		super.updateOrInsert(drs, incremental);
	}
	
  /**
   * Builds a TableEvent carrying the event kind, table name and bean only while notification is
   * on, then hands it to the base class overload.
   */
  protected void contentsChanged(int eventId, IAgentBean b)
  {
    if (isNotifying())
    {
      TableEvent te = new TableEvent(eventId, getTableName(),b);
      contentsChanged(te);
    }
  }
}
