/*
 * Maps rows of the ANIMAL table to IAnimalBean objects and back over JDBC. decode turns one
 * result-set row into a bean and is used by both get methods. save chooses between insert and
 * update from the OID's state, after stamping the creation and modification fields from the
 * context's current agent. insert, update and delete each fire a TableEvent first, may switch
 * autocommit off, and restore the mode and release the connection in their finally blocks. Four
 * places list the same 25 columns, and insert, update and getColumns depend on that order:
 * getFieldList, the INSERT placeholders, the UPDATE SET clause and getColumns.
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
import com.telroren.logipol.model.bean.IAnimalBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAnimalBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AnimalOID;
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
 * The protected hooks getTableName, getFieldList and getDefaultOrderByClause feed every SQL string
 * built below, so a subclass overriding them changes all queries at once.
 */
public abstract class AbstractAnimalBeanAccessor extends AbstractAccessor implements IAbstractAnimalBeanAccessor
{
	protected AbstractAnimalBeanAccessor(IContext context)
	{
		super(context);
	}

	/**
	 * Identifies the bean kind; it is separate from getTableName, so overriding the table name
	 * leaves this id as it is.
	 */
	public String getBeanId()
	{
		return ("ANIMAL");
	}

	/**
	 * Returns database table name.
	 * 
	 * @return database table name.
	 */
	protected String getTableName()
	{
		return "ANIMAL";
	}

	/**
	 * The order matters only for insert, whose positional parameters 1 to 25 follow this list;
	 * decode reads columns by name, so it does not depend on the order.
	 */
	protected String getFieldList()
	{
		return "ID_ANIMAL, ID_TYPE_ANIMAL, ID_TYPE_IDENT, ID_RACE, ID_RESTITUANT_ANIM, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, IDENTIFIANT, DATE_FAIT, DATE_RESTITUTION, TROUVE, OBSERVATIONS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, COULEUR, SEXE, NUMERO_IDENTIFICATION, EMPLACEMENT_IDENTIFICATION";
	}

	/**
	 * Returns the same 25 columns as getFieldList.
	 */
	protected String getAllFieldsList()
	{
		return "ID_ANIMAL, ID_TYPE_ANIMAL, ID_TYPE_IDENT, ID_RACE, ID_RESTITUANT_ANIM, ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, IDENTIFIANT, DATE_FAIT, DATE_RESTITUTION, TROUVE, OBSERVATIONS, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NOM, COULEUR, SEXE, NUMERO_IDENTIFICATION, EMPLACEMENT_IDENTIFICATION";
	}

	/**
	 * Appended after the table name and a space in get(), so the empty default leaves row order to
	 * the database; an override such as "ORDER BY NOM" would sort the list.
	 */
	protected String getDefaultOrderByClause()
	{
		return "";
	}

	/**
	 * Adapts decode to the generic IBean return type.
	 */
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		return decode(rs);
	}

	/**
	 * Builds a bean from the row the cursor is on; the caller must already have called next() and
	 * must close the result set.
	 */
	protected IAnimalBean decode(ResultSet rs) throws SQLException
	{
		// The factory is looked up in the context by its Class object, which is resolved once and
		// cached in the static beanFactoryClass; later calls reuse it.
		IAnimalBean bean = ((IBeanFactory) m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createAnimalBean();
		AnimalOID oid;

		oid = new AnimalOID();
		// ID_ANIMAL goes into the OID rather than a bean setter, so the key is only reachable
		// through getOID().
		oid.setIdAnimal(rs.getString("ID_ANIMAL"));
		bean.setIdTypeAnimal(rs.getString("ID_TYPE_ANIMAL"));
		bean.setIdTypeIdent(rs.getString("ID_TYPE_IDENT"));
		bean.setIdRace(rs.getString("ID_RACE"));
		bean.setIdRestituantAnim(rs.getString("ID_RESTITUANT_ANIM"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setIdentifiant(rs.getString("IDENTIFIANT"));
		bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
		bean.setDateRestitution(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_RESTITUTION")));
		// By JDBC rules getBoolean yields false for SQL NULL, so a NULL TROUVE (and SEXE below)
		// reads back as false.
		bean.setTrouve(rs.getBoolean("TROUVE"));
		bean.setObservations(rs.getString("OBSERVATIONS"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setNom(rs.getString("NOM"));
		bean.setCouleur(rs.getString("COULEUR"));
		bean.setSexe(rs.getBoolean("SEXE"));
		bean.setNumeroIdentification(rs.getString("NUMERO_IDENTIFICATION"));
		bean.setEmplacementIdentification(rs.getString("EMPLACEMENT_IDENTIFICATION"));
		bean.setOID(oid);
		// Clears the flags the setters above raised, so a freshly loaded bean counts as unmodified
		// and a later save of it issues no UPDATE.
		bean.resetModified();
		return (bean);
	}

	/**
	 * Persists the bean, stamping audit fields first so they are part of the written row.
	 */
	public void save(IAnimalBean bean) throws DataAccessException
	{
		// A null OID or one still flagged new means the row is not in the table yet, so it is
		// inserted with creation and modification stamps.
		if (bean.getOID() == null || bean.getOID().isNew())
		{
			updateHorodatage(true, bean);

			// row does not exist, insert new row.
			insert(bean);
		}
		else
		{
			// An unchanged existing bean is left alone entirely: no stamps, no event, no SQL.
			if (!bean.isModified())
			{
				return;
			}

			updateHorodatage(false, bean);

			// row exist, update data.
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * Update Horodatage fields. If the flag creation is set to true, the creation horodatage is set as well.
	 * 
	 * @param creation
	 *            the flag to set to creation horodatage or update horodatage.
	 * @param bean
	 *            the bean to update.
	 */
	protected void updateHorodatage(boolean creation, IAnimalBean bean)
	{
		// Requires a "currentAgent" entry in the context; without one, agent is null and the
		// getOID call below throws NullPointerException.
		Agent agent = (Agent) getContext().get("currentAgent");
		// A single instant is shared, so on creation HORO_DATE_CREATION and HORO_DATE_MODIFICATION
		// get the same value.
		Date now = new Date();
		String agentId = ((AgentOID) agent.getOID()).getIdAgent();

		if (creation)
		{
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(agentId);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(agentId);
	}

	/**
	 * Writes all 25 columns, generating the key when the OID carries none, and marks the OID as
	 * stored afterwards.
	 */
	protected void insert(IAnimalBean bean) throws DataAccessException
	{
		// The event is fired before any SQL runs, so listeners are told even when the insert then
		// fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		InputStream stream = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();
			// When commits are forced, the current autocommit mode is saved so the finally block
			// can restore it; a null autocommit means nothing was changed.
			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String fields = getFieldList();
			statement = connection.prepareStatement("INSERT INTO " + getTableName() + " (" + fields + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			AnimalOID oid = (AnimalOID) bean.getOID();
			String uid = null;
			// An existing id is kept; otherwise a generated UID is written and, if an OID object
			// exists, copied into it at once.
			if (oid != null && oid.getIdAnimal() != null)
			{
				prepareString(statement, 1, IAnimalBean.IdAnimal, oid.getIdAnimal());
			}
			else
			{
				uid = generateUID();
				statement.setString(1, uid);
				if (oid != null)
				{
					oid.setIdAnimal(uid);
				}
			}
			prepareString(statement, 2, IAnimalBean.IdTypeAnimal, bean.getIdTypeAnimal());
			prepareString(statement, 3, IAnimalBean.IdTypeIdent, bean.getIdTypeIdent());
			prepareString(statement, 4, IAnimalBean.IdRace, bean.getIdRace());
			prepareString(statement, 5, IAnimalBean.IdRestituantAnim, bean.getIdRestituantAnim());
			prepareString(statement, 6, IAnimalBean.IdRue, bean.getIdRue());
			prepareString(statement, 7, IAnimalBean.NumVoie, bean.getNumVoie());
			prepareString(statement, 8, IAnimalBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(statement, 9, IAnimalBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(statement, 10, IAnimalBean.CodePostal, bean.getCodePostal());
			prepareString(statement, 11, IAnimalBean.Ville, bean.getVille());
			prepareString(statement, 12, IAnimalBean.Identifiant, bean.getIdentifiant());
			prepareDate(statement, 13, IAnimalBean.DateFait, bean.getDateFait());
			prepareDate(statement, 14, IAnimalBean.DateRestitution, bean.getDateRestitution());
			prepareBoolean(statement, 15, IAnimalBean.Trouve, bean.getTrouve());
			prepareString(statement, 16, IAnimalBean.Observations, bean.getObservations());
			prepareString(statement, 17, IAnimalBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(statement, 18, IAnimalBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(statement, 19, IAnimalBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(statement, 20, IAnimalBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(statement, 21, IAnimalBean.Nom, bean.getNom());
			prepareString(statement, 22, IAnimalBean.Couleur, bean.getCouleur());
			prepareBoolean(statement, 23, IAnimalBean.Sexe, bean.getSexe());
			prepareString(statement, 24, IAnimalBean.NumeroIdentification, bean.getNumeroIdentification());
			prepareString(statement, 25, IAnimalBean.EmplacementIdentification, bean.getEmplacementIdentification());

			statement.execute();
			// Commits only when this method itself turned autocommit off; with autocommit on, the
			// driver has already committed the row.
			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();
			// A bean that had no OID gets a new one holding the generated uid; an existing OID is
			// instead flagged as no longer new, so the next save updates.
			if (oid == null)
			{
				AnimalOID newOid = new AnimalOID();
				newOid.setIdAnimal(uid);
				bean.setOID(newOid);
			}
			else
				oid.setNew(false);
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IAnimalBean", e);
		}
		finally
		{
			// Restores the caller's autocommit mode; a failure here is only printed, so it does
			// not hide an exception thrown by the try block.
			if (autocommit != null)
			{
				try
				{
					connection.setAutoCommit(autocommit);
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
				catch (Throwable th2)
				{
					th2.printStackTrace();
				}
			}
			// Releases the statement and connection on every path.
			DbToolkit.clean(connection, statement);

		}
	}

	/**
	 * Rewrites every column of the row whose ID_ANIMAL matches the bean's OID.
	 */
	protected void update(IAnimalBean bean) throws DataAccessException
	{
		// Repeats the check from save because update is also callable on its own.
		if (!bean.isModified())
			return;
		contentsChanged(TableEvent.UPDATE, bean);
		Connection connection = null;
		PreparedStatement statement = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String qry = "UPDATE " + getTableName() + " SET ";
			statement = connection.prepareStatement(qry + "ID_TYPE_ANIMAL=?, ID_TYPE_IDENT=?, ID_RACE=?, ID_RESTITUANT_ANIM=?, ID_RUE=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, IDENTIFIANT=?, DATE_FAIT=?, DATE_RESTITUTION=?, TROUVE=?, OBSERVATIONS=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NOM=?, COULEUR=?, SEXE=?, NUMERO_IDENTIFICATION=?, EMPLACEMENT_IDENTIFICATION=?" + " WHERE ID_ANIMAL=?");
			prepareString(statement, 1, IAnimalBean.IdTypeAnimal, bean.getIdTypeAnimal());
			prepareString(statement, 2, IAnimalBean.IdTypeIdent, bean.getIdTypeIdent());
			prepareString(statement, 3, IAnimalBean.IdRace, bean.getIdRace());
			prepareString(statement, 4, IAnimalBean.IdRestituantAnim, bean.getIdRestituantAnim());
			prepareString(statement, 5, IAnimalBean.IdRue, bean.getIdRue());
			prepareString(statement, 6, IAnimalBean.NumVoie, bean.getNumVoie());
			prepareString(statement, 7, IAnimalBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(statement, 8, IAnimalBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(statement, 9, IAnimalBean.CodePostal, bean.getCodePostal());
			prepareString(statement, 10, IAnimalBean.Ville, bean.getVille());
			prepareString(statement, 11, IAnimalBean.Identifiant, bean.getIdentifiant());
			prepareDate(statement, 12, IAnimalBean.DateFait, bean.getDateFait());
			prepareDate(statement, 13, IAnimalBean.DateRestitution, bean.getDateRestitution());
			prepareBoolean(statement, 14, IAnimalBean.Trouve, bean.getTrouve());
			prepareString(statement, 15, IAnimalBean.Observations, bean.getObservations());
			prepareString(statement, 16, IAnimalBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(statement, 17, IAnimalBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(statement, 18, IAnimalBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(statement, 19, IAnimalBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(statement, 20, IAnimalBean.Nom, bean.getNom());
			prepareString(statement, 21, IAnimalBean.Couleur, bean.getCouleur());
			prepareBoolean(statement, 22, IAnimalBean.Sexe, bean.getSexe());
			prepareString(statement, 23, IAnimalBean.NumeroIdentification, bean.getNumeroIdentification());
			prepareString(statement, 24, IAnimalBean.EmplacementIdentification, bean.getEmplacementIdentification());
			// The key binds last, to the WHERE clause, so each data column sits one index lower
			// than in insert: ID_TYPE_ANIMAL is 2 there but 1 here.
			prepareString(statement, 25, IAnimalBean.IdAnimal, ((AnimalOID) bean.getOID()).getIdAnimal());

			statement.execute();
			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();
			bean.resetModified();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IAnimalBean", e);
		}
		finally
		{
			if (autocommit != null)
			{
				try
				{
					connection.setAutoCommit(autocommit);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Removes the row matching the OID's id, firing a DELETE event first.
	 */
	public void delete(IAnimalBean bean) throws DataAccessException
	{
		// Only a missing OID is rejected; an OID with a null id still runs the DELETE.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IAnimalBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);

		Connection connection = null;
		PreparedStatement statement = null;
		Boolean autocommit = null;
		try
		{
			connection = getConnection();
			if (doForceCommit())
			{
				autocommit = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			statement = connection.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_ANIMAL=?");

			String id = ((AnimalOID) bean.getOID()).getIdAnimal();

			if (id == null)
			{
				// 12 is java.sql.Types.VARCHAR; comparing ID_ANIMAL with NULL matches no row, so
				// nothing is deleted.
				statement.setNull(1, 12);
			}
			else
			{
				// Ids longer than 36 characters are cut to their first 36 before binding, so a
				// 40-character id matches the row keyed by its 36-character prefix.
				if (id.length() > 36)
				{
					id = id.substring(0, 36);
				}
				statement.setString(1, id);
			}
			statement.execute();
			if (!connection.getAutoCommit() && doForceCommit())
				connection.commit();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IAnimalBean", e);
		}
		finally
		{
			if (autocommit != null)
			{
				try
				{
					connection.setAutoCommit(autocommit);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			DbToolkit.clean(connection, statement);
		}
	}

	/**
	 * Loads every row of the table as beans, in the order set by getDefaultOrderByClause.
	 */
	public List get() throws DataAccessException
	{
		List ret = new ArrayList();
		Connection connection = null;
		Statement statement = null;
		ResultSet rs = null;
		try
		{
			connection = getConnection();
			statement = connection.createStatement();

			// With the empty default clause, the statement simply ends in a trailing space.
			rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
			while (rs.next())
			{
				ret.add(decode(rs));
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Animal list", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, rs);
		}

		return (ret);
	}

	/**
	 * Returns the bean for the OID's id, or null when no row matches; if several rows match, only
	 * the first is decoded.
	 */
	public IAnimalBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		if (!(oid instanceof AnimalOID))
		{
			// Rejects any other OID type before a connection is opened.
			throw new InvalidOIDImplementationException("Error while reading Animal, AnimalOID implementation is expected");
		}
		AnimalOID baseOid = (AnimalOID) oid;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try
		{
			connection = getConnection();
			statement = connection.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_ANIMAL=?");
			String id = baseOid.getIdAnimal();

			// Binds the id the same way as delete: a null becomes a VARCHAR NULL that matches
			// nothing, and a long id is cut to 36 characters.
			if (id == null)
			{
				statement.setNull(1, 12);
			}
			else
			{
				if (id.length() > 36)
				{
					id = id.substring(0, 36);
				}
				statement.setString(1, id);
			}

			rs = statement.executeQuery();
			if (rs.next())
			{
				return (decode(rs));
			}
			return (null);
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Animal by OID [" + baseOid.toString() + "]", e);
		}
		finally
		{
			DbToolkit.clean(connection, statement, rs);
		}
	}

	/**
	 * Empties the table. Unlike delete, it fires no TableEvent and does not force a commit, so the
	 * connection's own autocommit mode decides when it takes effect.
	 */
	public void deleteAll() throws DataAccessException
	{
		Connection connection = null;
		PreparedStatement ps = null;
		try
		{
			connection = getConnection();
			ps = connection.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing Animal", e);
		}
		finally
		{
			DbToolkit.clean(connection, ps);
		}
	}

	/**
	 * Lists the bean's column descriptors in the same order as getFieldList; insert and
	 * updateOrInsert check incoming result sets against it.
	 */
	public Column[] getColumns()
	{
		return new Column[]
		{ IAnimalBean.IdAnimal, IAnimalBean.IdTypeAnimal, IAnimalBean.IdTypeIdent, IAnimalBean.IdRace, IAnimalBean.IdRestituantAnim, IAnimalBean.IdRue, IAnimalBean.NumVoie, IAnimalBean.LibelleVoie, IAnimalBean.ComplementAdresse, IAnimalBean.CodePostal, IAnimalBean.Ville, IAnimalBean.Identifiant, IAnimalBean.DateFait, IAnimalBean.DateRestitution, IAnimalBean.Trouve, IAnimalBean.Observations, IAnimalBean.HoroAgentCreation, IAnimalBean.HoroAgentModification, IAnimalBean.HoroDateCreation, IAnimalBean.HoroDateModification, IAnimalBean.Nom, IAnimalBean.Couleur, IAnimalBean.Sexe, IAnimalBean.NumeroIdentification, IAnimalBean.EmplacementIdentification };
	}

	/**
	 * In paranoid mode, QueryUtil.assertColumns checks the incoming result set against getColumns
	 * before the generic insert runs.
	 */
	public void insert(IDataResultSet rs) throws DataAccessException
	{
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.insert(rs);
	}

	/**
	 * Performs the same paranoid column check, then delegates; replace is passed through
	 * unchanged.
	 */
	public void updateOrInsert(IDataResultSet rs, boolean replace) throws DataAccessException
	{
		if (isParanoid())
			QueryUtil.assertColumns(rs, getColumns());
		super.updateOrInsert(rs, replace);
	}

	/**
	 * Builds a TableEvent only when notification is on, so no event object is created otherwise.
	 */
	protected void contentsChanged(int action, IAnimalBean bean)
	{
		if (isNotifying())
		{
			TableEvent evt = new TableEvent(action, getTableName(), bean);
			contentsChanged(evt);
		}
	}

	/**
	 * Cached factory class, filled on first use by decode.
	 */
	static Class beanFactoryClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, keeping the original as its cause,
	 * so callers need not declare a checked exception.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException x)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
