/*
 * Maps rows of the DOSSIER_BRUIT_DOMESTIQUE table to IDossierBruitDomestiqueBean objects and back
 * over JDBC. decode turns the current result-set row into a bean, and both get methods use it.
 * save sends a bean to insert or update after stamping the audit fields from the current agent.
 * insert, update and delete first send a table event when notifying is on. They may wrap the
 * statement in an explicit commit, and finally restore autocommit and release the connection and
 * statement through DbToolkit.clean. getColumns lists the same 17 columns so that the bulk insert
 * paths can check incoming data sets against them.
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
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IDossierBruitDomestiqueBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractDossierBruitDomestiqueBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DossierBruitDomestiqueOID;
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
 * Abstract, so it is used through a concrete subclass; the table name, column list and ordering
 * clause used by every query come from the overridable getters below.
 */
public abstract class AbstractDossierBruitDomestiqueBeanAccessor
	extends 
		AbstractAccessor
	implements
		IAbstractDossierBruitDomestiqueBeanAccessor
{
	/**
	 * The context passed up here also serves decode, which gets the bean factory from it, and
	 * updateHorodatage, which reads the current agent from it.
	 */
	protected AbstractDossierBruitDomestiqueBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Returns the same text as getTableName, but the two are separate methods, so an override of
	 * one does not change the other.
	 */
	public String getBeanId()
	{
		return "DOSSIER_BRUIT_DOMESTIQUE";
	}

	protected String getTableName()
	{
		return "DOSSIER_BRUIT_DOMESTIQUE";
	}

	/**
	 * The order of these 17 names sets the order of the placeholders in insert, so adding or
	 * moving a column means reordering the prepare calls there to match; decode reads by column
	 * name, so the SELECTs do not depend on this order.
	 */
	protected String getFieldList()
	{
		return "ID_DOSSIER, ID_AGENT, ID_AGENT_SECONDE_CONSTATION, IDENTIFIANT, DATE_DOSSIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, ORIGINE_DU_BRUIT, DATE_PREMIERE_CONSTATATION, DATE_PREMIERE_LETTRE_REQUERANT, DATE_PREMIERE_LETTRE_FAUTEUR, DATE_SECONDE_CONSTATION, DATE_SECONDE_LETTRE_REQUERANT, DATE_SECONDE_LETTRE_FAUTEUR, DESCRIPTION";
	}

	/**
	 * Returns the same 17 columns in the same order as getFieldList.
	 */
	protected String getAllFieldsList()
	{
		return "ID_DOSSIER, ID_AGENT, ID_AGENT_SECONDE_CONSTATION, IDENTIFIANT, DATE_DOSSIER, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, ORIGINE_DU_BRUIT, DATE_PREMIERE_CONSTATATION, DATE_PREMIERE_LETTRE_REQUERANT, DATE_PREMIERE_LETTRE_FAUTEUR, DATE_SECONDE_CONSTATION, DATE_SECONDE_LETTRE_REQUERANT, DATE_SECONDE_LETTRE_FAUTEUR, DESCRIPTION";
	}

	/**
	 * get() appends this after a space, so with it empty the full list comes back in whatever
	 * order the database returns rows.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	 * The IBean-typed hook is answered by decode, so it maps rows exactly the same way as this
	 * class's own reads.
	 */
	protected IBean createBean(ResultSet resultSet) throws SQLException
	{
		return decode(resultSet);
	}

	/**
	 * ID_DOSSIER goes only into a new DossierBruitDomestiqueOID, not through a bean setter;
	 * timestamp columns become Dates through DbToolkit.getTimestampAsDate, and each remaining
	 * column is copied to its matching setter.
	 */
	protected IDossierBruitDomestiqueBean decode(ResultSet resultSet) throws SQLException
	{
		IDossierBruitDomestiqueBean bean = ((IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createDossierBruitDomestiqueBean();
		Object oid = new DossierBruitDomestiqueOID();
		((DossierBruitDomestiqueOID) oid).setIdDossier(resultSet.getString("ID_DOSSIER"));
		bean.setIdAgent(resultSet.getString("ID_AGENT"));
		bean.setIdAgentSecondeConstation(resultSet.getString("ID_AGENT_SECONDE_CONSTATION"));
		bean.setIdentifiant(resultSet.getString("IDENTIFIANT"));
		bean.setDateDossier(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_DOSSIER")));
		bean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setOrigineDuBruit(resultSet.getString("ORIGINE_DU_BRUIT"));
		bean.setDatePremiereConstatation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_PREMIERE_CONSTATATION")));
		bean.setDatePremiereLettreRequerant(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_PREMIERE_LETTRE_REQUERANT")));
		bean.setDatePremiereLettreFauteur(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_PREMIERE_LETTRE_FAUTEUR")));
		bean.setDateSecondeConstation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SECONDE_CONSTATION")));
		bean.setDateSecondeLettreRequerant(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SECONDE_LETTRE_REQUERANT")));
		bean.setDateSecondeLettreFauteur(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_SECONDE_LETTRE_FAUTEUR")));
		bean.setDescription(resultSet.getString("DESCRIPTION"));
		// The OID is attached after all fields are set, and resetModified follows, so a freshly
		// read bean reports no changes and save skips it until a setter is called.
		bean.setOID((OID)oid);
		bean.resetModified();
		return bean;
	}

	/**
	 * A bean with no OID, or whose OID is marked new, is inserted with creation and modification
	 * stamps; an existing bean that is unmodified returns here with no stamping and no SQL; an
	 * existing modified bean gets only the modification stamp and is updated.
	 */
	public void save(IDossierBruitDomestiqueBean bean) throws DataAccessException
	{
		if(bean.getOID()==null || bean.getOID().isNew())
		{
			updateHorodatage(true, bean);
			insert(bean);
		}
		else
		{
			if(!bean.isModified())
				return;
			updateHorodatage(false, bean);
			update(bean);
		}
		// insert and update already reset the flag on success; if either throws,
		// DataAccessException propagates and this line is not reached, so the bean stays marked
		// modified.
		bean.resetModified();
	}

	/**
	 * Requires an Agent stored under "currentAgent" in the context whose OID is an AgentOID,
	 * because its id is the value written to the HORO_AGENT columns.
	 */
	protected void updateHorodatage(boolean creation, IDossierBruitDomestiqueBean bean)
	{
		Agent agent = (Agent)getContext().get("currentAgent");
		// One Date is shared, so on creation the creation and modification stamps hold the same
		// instant.
		Date date = new Date();
		String s = ((AgentOID)agent.getOID()).getIdAgent();
		if(creation)
		{
			bean.setHoroDateCreation(date);
			bean.setHoroAgentCreation(s);
		}
		bean.setHoroDateModification(date);
		bean.setHoroAgentModification(s);
	}

	protected void insert(IDossierBruitDomestiqueBean bean) throws DataAccessException
	{
		// The event is raised before the connection is opened, so listeners hear of the insert
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, bean);
		Connection connection = null;
		PreparedStatement ps = null;

		InputStream is = null;
		Boolean oldAutoCommit = null;
		try
		{
			connection = getConnection();

			// When forcing commits, autocommit is switched off and its old value kept;
			// oldAutoCommit stays null otherwise, which tells the finally block whether to restore
			// it.
			if (doForceCommit())
			{
				oldAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			String fields = getFieldList();
			// The VALUES clause has 17 placeholders, one for each column in getFieldList.
			String sql = new StringBuffer()
				.append("INSERT INTO ")
				.append(getTableName())
				.append(" (")
				.append(fields)
				.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
			ps = connection.prepareStatement(sql);

			DossierBruitDomestiqueOID oid = (DossierBruitDomestiqueOID)bean.getOID();

			// The pre-increment binds parameters 1 to 17 in getFieldList order; on insert the key
			// comes from bean.getIdDossier, not from the OID.
			int index = 0;
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdDossier, bean.getIdDossier());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdAgent, bean.getIdAgent());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdAgentSecondeConstation, bean.getIdAgentSecondeConstation());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.Identifiant, bean.getIdentifiant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateDossier, bean.getDateDossier());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.OrigineDuBruit, bean.getOrigineDuBruit());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereConstatation, bean.getDatePremiereConstatation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereLettreRequerant, bean.getDatePremiereLettreRequerant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereLettreFauteur, bean.getDatePremiereLettreFauteur());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeConstation, bean.getDateSecondeConstation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeLettreRequerant, bean.getDateSecondeLettreRequerant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeLettreFauteur, bean.getDateSecondeLettreFauteur());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.Description, bean.getDescription());
			ps.execute();

			// Commits only when this method turned autocommit off; when doForceCommit is false,
			// the connection's own mode decides when the row is committed.
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}
			// With no OID, one is built from the bean's id so later update and delete calls can
			// find the row; an existing OID is marked not new, so the next save goes to update
			// instead of inserting again.
			if (oid == null)
			{
				oid = new DossierBruitDomestiqueOID();
				oid.setIdDossier(bean.getIdDossier());
				bean.setOID(oid);
			}
			else
				oid.setNew(false);
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IDossierBruitDomestiqueBean", e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					connection.setAutoCommit(oldAutoCommit.booleanValue());
				}
				catch (SQLException sqle)
				{
					sqle.printStackTrace();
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
			// Releases the connection and statement on both the success path and the failure path.
			DbToolkit.clean(connection, ps);
		}

	}

	/**
	 * The repeated isModified guard also covers callers that reach update without going through
	 * save.
	 */
	protected void update(IDossierBruitDomestiqueBean bean) throws DataAccessException
	{
		if(!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try
		{
			connection = getConnection();

			if (doForceCommit())
			{
				oldAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			// The SET list has 16 columns, ID_DOSSIER excluded, so the key is never rewritten; the
			// key value is bound last as parameter 17.
			StringBuffer sql = new StringBuffer()
				.append("UPDATE ")
				.append(getTableName())
				.append(" SET ")
				.append("ID_AGENT=?, ID_AGENT_SECONDE_CONSTATION=?, IDENTIFIANT=?, DATE_DOSSIER=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, ORIGINE_DU_BRUIT=?, DATE_PREMIERE_CONSTATATION=?, DATE_PREMIERE_LETTRE_REQUERANT=?, DATE_PREMIERE_LETTRE_FAUTEUR=?, DATE_SECONDE_CONSTATION=?, DATE_SECONDE_LETTRE_REQUERANT=?, DATE_SECONDE_LETTRE_FAUTEUR=?, DESCRIPTION=?")
				.append(" WHERE ")
				.append("ID_DOSSIER=?");

			String sqlString = sql.toString();

			ps = connection.prepareStatement(sqlString);

			int index=0;
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdAgent, bean.getIdAgent());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdAgentSecondeConstation, bean.getIdAgentSecondeConstation());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.Identifiant, bean.getIdentifiant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateDossier, bean.getDateDossier());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.OrigineDuBruit, bean.getOrigineDuBruit());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereConstatation, bean.getDatePremiereConstatation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereLettreRequerant, bean.getDatePremiereLettreRequerant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DatePremiereLettreFauteur, bean.getDatePremiereLettreFauteur());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeConstation, bean.getDateSecondeConstation());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeLettreRequerant, bean.getDateSecondeLettreRequerant());
			prepareDate(ps, ++index, IDossierBruitDomestiqueBean.DateSecondeLettreFauteur, bean.getDateSecondeLettreFauteur());
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.Description, bean.getDescription());

			// The WHERE key comes from the OID, not from bean.getIdDossier, so the row found is
			// the one the OID identifies even if the bean's own id field was changed.
			DossierBruitDomestiqueOID oid = (DossierBruitDomestiqueOID)bean.getOID();
			prepareString(ps, ++index, IDossierBruitDomestiqueBean.IdDossier, oid.getIdDossier());

			ps.execute();
			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}

			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IDossierBruitDomestiqueBean", e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					connection.setAutoCommit(oldAutoCommit.booleanValue());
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
	 * An OID is required up front, before any event or connection; the OID is cast to
	 * DossierBruitDomestiqueOID and its id is the only parameter.
	 */
	public void delete(IDossierBruitDomestiqueBean bean) throws DataAccessException
	{
		if(bean.getOID()==null)
			throw new DataAccessException("IDossierBruitDomestiqueBean must have an OID to be deleted");
		contentsChanged(TableEvent.DELETE, bean);
		Connection connection = null;
		PreparedStatement ps = null;
		Boolean oldAutoCommit = null;
		try
		{
			connection = getConnection();

			if (doForceCommit())
			{
				oldAutoCommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}

			StringBuffer sql = new StringBuffer()
				.append("DELETE FROM ")
				.append(getTableName())
				.append(" WHERE ")
				.append("ID_DOSSIER=?");

			ps = connection.prepareStatement(sql.toString());

			String sValue = ((DossierBruitDomestiqueOID)bean.getOID()).getIdDossier();
			// A null id is bound as a VARCHAR null; under SQL comparison rules ID_DOSSIER=NULL is
			// never true, so no row is deleted.
			if (sValue == null)
			{
				ps.setNull(1, Types.VARCHAR);
			}
			else
			{
				// Longer ids are cut to their first 36 characters before binding; a 40-character
				// id, for example, is sent as characters 1 to 36.
				if (sValue.length() > 36)
				{
					sValue = sValue.substring(0, 36);
				}
				ps.setString(1, sValue);
			}

			ps.execute();

			if (!connection.getAutoCommit() && doForceCommit())
			{
				connection.commit();
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IDossierBruitDomestiqueBean", e);
		}
		finally
		{
			if (oldAutoCommit != null)
			{
				try
				{
					connection.setAutoCommit(oldAutoCommit.booleanValue());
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
	 * Runs a plain Statement with no parameters and decodes each row in turn; an empty table
	 * yields an empty list, not null.
	 */
	public List get() throws DataAccessException
	{
		List list = new ArrayList();

		Connection connection = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		try
		{
			connection = getConnection();
			stmt = connection.createStatement();

			String sql = new StringBuffer()
					.append("SELECT ")
					.append(getFieldList())
					.append(" FROM ")
					.append(getTableName())
					.append(" ")
					.append(getDefaultOrderByClause()).toString();

			resultSet = stmt.executeQuery(sql);
			while (resultSet.next())
			{
				list.add(decode(resultSet));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading DossierBruitDomestique list", e);
		}
		finally
		{
			DbToolkit.clean(connection, stmt, resultSet);
		}

		return list;
	}

	/**
	 * A wrong OID type is rejected before any connection is opened; otherwise the method returns
	 * the first matching row, or null when none matches.
	 */
	public IDossierBruitDomestiqueBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		if (!(oid instanceof DossierBruitDomestiqueOID))
		{
			throw new InvalidOIDImplementationException("Error while reading DossierBruitDomestique, DossierBruitDomestiqueOID implementation is expected");
		}

		DossierBruitDomestiqueOID theOID = (DossierBruitDomestiqueOID)oid;

		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try
		{
			connection = getConnection();

			String sql = new StringBuffer()
					.append("SELECT ")
					.append(getFieldList())
					.append(" FROM ")
					.append(getTableName())
					.append(" WHERE ")
					.append("ID_DOSSIER=?").toString();

			stmt = connection.prepareStatement(sql);

			// The same null and 36-character rules as delete apply, so a null id finds nothing and
			// an over-long id is matched on its first 36 characters.
			String sValue = theOID.getIdDossier();
			if (sValue == null)
			{
				stmt.setNull(1, Types.VARCHAR);
			}
			else
			{
				if (sValue.length() > 36)
				{
					sValue = sValue.substring(0, 36);
				}
				stmt.setString(1, sValue);
			}

			resultSet = stmt.executeQuery();
			if (resultSet.next())
			{
				// Returning from inside try still runs the finally block, so the connection,
				// statement and result set are released before the bean reaches the caller.
				return decode(resultSet);
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading DossierBruitDomestique by OID ["+oid.toString()+"]", e);
		}
		finally
		{
			DbToolkit.clean(connection, stmt, resultSet);
		}
		return null;
	}

	/**
	 * Removes every row with one statement; unlike delete, it raises no table event and leaves
	 * autocommit as the connection has it.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connection = null;
		PreparedStatement stmt = null;

		try
		{
			connection = getConnection();
			stmt = connection.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing DossierBruitDomestique", e);
		} finally
		{
			DbToolkit.clean(connection, stmt);
		}
	}
 
	/**
	 * A new array is built on each call, with the same 17 columns in the same order as
	 * getFieldList.
	 */
	public Column[] getColumns()
	{
		return new Column[]{ 
			IDossierBruitDomestiqueBean.IdDossier,
			IDossierBruitDomestiqueBean.IdAgent,
			IDossierBruitDomestiqueBean.IdAgentSecondeConstation,
			IDossierBruitDomestiqueBean.Identifiant,
			IDossierBruitDomestiqueBean.DateDossier,
			IDossierBruitDomestiqueBean.HoroAgentCreation,
			IDossierBruitDomestiqueBean.HoroAgentModification,
			IDossierBruitDomestiqueBean.HoroDateCreation,
			IDossierBruitDomestiqueBean.HoroDateModification,
			IDossierBruitDomestiqueBean.OrigineDuBruit,
			IDossierBruitDomestiqueBean.DatePremiereConstatation,
			IDossierBruitDomestiqueBean.DatePremiereLettreRequerant,
			IDossierBruitDomestiqueBean.DatePremiereLettreFauteur,
			IDossierBruitDomestiqueBean.DateSecondeConstation,
			IDossierBruitDomestiqueBean.DateSecondeLettreRequerant,
			IDossierBruitDomestiqueBean.DateSecondeLettreFauteur,
			IDossierBruitDomestiqueBean.Description
		};
	}
	
	/**
	 * When paranoid mode is on, the data set's columns are checked against getColumns before the
	 * generic insert runs.
	 */
	public void insert(IDataResultSet dataSet) throws DataAccessException
	{
		if (isParanoid())
		{
			QueryUtil.assertColumns(dataSet, getColumns());
		}
		super.insert(dataSet);
	}
	
	/**
	 * Applies the same column check as insert, then passes updateExisting through unchanged.
	 */
	public void updateOrInsert(IDataResultSet dataSet, boolean updateExisting) throws DataAccessException
	{
		if (isParanoid())
		{
			QueryUtil.assertColumns(dataSet, getColumns());
		}
		super.updateOrInsert(dataSet, updateExisting);
	}
	
    /**
     * Builds a TableEvent from the event type, table name and bean only when notifying is on;
     * otherwise the call does nothing.
     */
    protected void contentsChanged(int eventType, IDossierBruitDomestiqueBean bean)
    {
        if (isNotifying())
        {
            TableEvent event = new TableEvent(eventType,getTableName(),bean);
            contentsChanged(event);
        }
    }
}
