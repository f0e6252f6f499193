/*
 * Maps rows of the MC table to IMcBean objects and back through JDBC. Reads build each bean with
 * decode, which takes a bean from the context's IBeanFactory and then clears its modified flag.
 * save chooses insert or update from the bean's OID, stamps creation and modification data from
 * the context's "currentAgent", and each write fires a TableEvent before its SQL runs. When
 * doForceCommit is on, each write turns auto-commit off, commits itself and restores the old
 * setting in finally. The column order in getFieldList, the insert parameter indices and
 * getColumns must stay in step.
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
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.McOID;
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
 * Abstract, and its protected getters are not final, so a subclass can change the table name, the
 * field list or the order clause, and every query built below reads them through these getters.
 */
public abstract class AbstractMcBeanAccessor extends AbstractAccessor implements IAbstractMcBeanAccessor
{
	
	/**
	 * Constructeur par défaut d'une classe d'accès sql
	 *
	 * @param context
	 */
	protected AbstractMcBeanAccessor(IContext context)
	{
		super(context);
	}

	public String getBeanId()
	{
		// The bean id and the table name are the same string, "MC".
		return "MC";
	}

	protected String getTableName()
	{
		return "MC";
	}

	protected String getFieldList()
	{
		// insert binds its values by position, so the order of these 28 names must match parameter
		// indices 1 to 28 there. decode reads by column name, so order does not matter for
		// SELECTs.
		return "ID_MC, ID_AGENT, CODE_FAIT, ID_ORIGINE_MC, ID_RUE, AGE_ID_AGENT, "
				+ "NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, "
				+ "VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, "
				+ "HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, PLAINTE_POLICE, "
				+ "PLAINTE_GENDARMERIE, REFERENCE_PROCEDURE, OBSERVATIONS, EXPOSE_FAIT_CDP, "
				+ "DATE_CORRECTION, DATE_VALIDATION_REDACTEUR, IDENTIFIANT, AGENT_CLOTURE, "
				+ "DATE_CLOTURE, ID_REGISTRE_MC";
	}

	protected String getAllFieldsList()
	{
		return "ID_MC, ID_AGENT, CODE_FAIT, ID_ORIGINE_MC, ID_RUE, AGE_ID_AGENT, "
				+ "NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, "
				+ "VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, "
				+ "HORO_DATE_MODIFICATION, DATE_FAIT, EXPOSE_FAIT, PLAINTE_POLICE, "
				+ "PLAINTE_GENDARMERIE, REFERENCE_PROCEDURE, OBSERVATIONS, EXPOSE_FAIT_CDP, "
				+ "DATE_CORRECTION, DATE_VALIDATION_REDACTEUR, IDENTIFIANT, AGENT_CLOTURE, "
				+ "DATE_CLOTURE, ID_REGISTRE_MC";
	}

	protected String getDefaultOrderByClause()
	{
		// get() appends this text verbatim after the table name and a space, so an empty string
		// gives a SELECT with no ORDER BY. An override must return a whole clause such as "ORDER
		// BY DATE_FAIT".
		return "";
	}
	
	protected IBean createBean(ResultSet rs) throws SQLException
	{
		
		// Returns the same object that decode builds, seen through the wider IBean type.
		return decode(rs);
	}

	protected IMcBean decode(ResultSet rs) throws SQLException
	{
		// The factory is looked up in the context on every row, so the concrete bean class is
		// whatever that factory creates.
		IBeanFactory factory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IMcBean bean = factory.createMcBean();

		McOID oid = new McOID();
		// The key column goes into a separate McOID rather than a bean setter, and that OID is
		// attached only after every other field is set.
		oid.setIdMc(rs.getString("ID_MC"));

		bean.setIdAgent(rs.getString("ID_AGENT"));
		bean.setCodeFait(rs.getString("CODE_FAIT"));
		bean.setIdOrigineMc(rs.getString("ID_ORIGINE_MC"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setAgeIdAgent(rs.getString("AGE_ID_AGENT"));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs
				.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs
				.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setDateFait(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_FAIT")));
		bean.setExposeFait(rs.getString("EXPOSE_FAIT"));
		// JDBC getBoolean returns false for SQL NULL, so a NULL plaint flag loads as false.
		bean.setPlaintePolice(rs.getBoolean("PLAINTE_POLICE"));
		bean.setPlainteGendarmerie(rs.getBoolean("PLAINTE_GENDARMERIE"));
		bean.setReferenceProcedure(rs.getString("REFERENCE_PROCEDURE"));
		bean.setObservations(rs.getString("OBSERVATIONS"));
		bean.setExposeFaitCdp(rs.getString("EXPOSE_FAIT_CDP"));
		bean.setDateCorrection(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CORRECTION")));
		bean
				.setDateValidationRedacteur(DbToolkit.getTimestampAsDate(rs
						.getTimestamp("DATE_VALIDATION_REDACTEUR")));
		bean.setIdentifiant(rs.getString("IDENTIFIANT"));
		bean.setAgentCloture(rs.getString("AGENT_CLOTURE"));
		bean.setDateCloture(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CLOTURE")));
		bean.setIdRegistreMc(rs.getString("ID_REGISTRE_MC"));
		bean.setOID(oid);
		// The setters above mark the bean as modified, so clearing the flag here keeps a freshly
		// loaded bean from being rewritten by save when nothing has changed.
		bean.resetModified();
		return bean;
	}

	public void save(IMcBean bean) throws DataAccessException
	{
		// A bean with no OID, or an OID still flagged new, is inserted with both creation and
		// modification stamps. Any other bean is updated only if it was modified, and then only
		// its modification stamps are refreshed.
		if (bean.getOID() == null || bean.getOID().isNew())
		{
			updateHorodatage(true, bean);
			insert(bean);
		} else
		{
			if (bean.isModified() == false)
			{
				// This returns before stamping, so an unchanged bean keeps its HORO_* values and
				// no SQL is issued.
				return;
			}
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}

	protected void updateHorodatage(boolean creation, IMcBean bean)
	{
		// Precondition: the context must hold an Agent under "currentAgent" whose OID is an
		// AgentOID. Otherwise this throws a NullPointerException or a ClassCastException before
		// anything is written.
		Agent currentAgent = (Agent) getContext().get("currentAgent");
		// One Date instance is used, so on creation HORO_DATE_CREATION and HORO_DATE_MODIFICATION
		// get the same instant.
		Date now = new Date();
		String agentId = ((AgentOID) currentAgent.getOID()).getIdAgent();

		if (creation)
		{
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(agentId);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(agentId);
	}

	/**
	 * Persistance de l'objet
	 *
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void insert(IMcBean bean) throws DataAccessException
	{
		// The event fires before the connection is even opened, so listeners hear about the insert
		// even when it later fails.
		contentsChanged(TableEvent.INSERT, bean);

		Connection c = null;
		PreparedStatement s = null;
		Boolean autoCommitValue = null;
		InputStream blobIn = null;
		try
		{
			c = getConnection();

			// The original auto-commit value is saved only in this branch. A non-null
			// autoCommitValue is what tells the finally block to restore it.
			if (doForceCommit())
			{
				autoCommitValue = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			String columns = getFieldList();
			StringBuffer sqlInsert = new StringBuffer();
			sqlInsert.append("INSERT INTO " + getTableName() + " (");

			sqlInsert.append(columns);
			sqlInsert.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			s = c.prepareStatement(sqlInsert.toString());

			McOID mcOID = (McOID) bean.getOID();
			String knownIdMc = null;

			// An id already on the OID is kept. Otherwise generateUID supplies one, which is bound
			// directly and written back into an existing OID. A null OID keeps it only in
			// knownIdMc for use after execution.
			if (mcOID != null && mcOID.getIdMc() != null)
			{
				prepareString(s, 1, IMcBean.IdMc, mcOID.getIdMc());
			} else
			{
				knownIdMc = generateUID();
				s.setString(1, knownIdMc);
				if (mcOID != null)
				{
					mcOID.setIdMc(knownIdMc);
				}

			}

			prepareString(s, 2, IMcBean.IdAgent, bean.getIdAgent());
			prepareString(s, 3, IMcBean.CodeFait, bean.getCodeFait());
			prepareString(s, 4, IMcBean.IdOrigineMc, bean.getIdOrigineMc());
			prepareString(s, 5, IMcBean.IdRue, bean.getIdRue());
			prepareString(s, 6, IMcBean.AgeIdAgent, bean.getAgeIdAgent());
			prepareString(s, 7, IMcBean.NumVoie, bean.getNumVoie());
			prepareString(s, 8, IMcBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(s, 9, IMcBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(s, 10, IMcBean.CodePostal, bean.getCodePostal());
			prepareString(s, 11, IMcBean.Ville, bean.getVille());
			prepareString(s, 12, IMcBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(s, 13, IMcBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(s, 14, IMcBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(s, 15, IMcBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(s, 16, IMcBean.DateFait, bean.getDateFait());
			prepareString(s, 17, IMcBean.ExposeFait, bean.getExposeFait());
			prepareBoolean(s, 18, IMcBean.PlaintePolice, bean.getPlaintePolice());
			prepareBoolean(s, 19, IMcBean.PlainteGendarmerie, bean.getPlainteGendarmerie());
			prepareString(s, 20, IMcBean.ReferenceProcedure, bean.getReferenceProcedure());
			prepareString(s, 21, IMcBean.Observations, bean.getObservations());
			prepareString(s, 22, IMcBean.ExposeFaitCdp, bean.getExposeFaitCdp());
			prepareDate(s, 23, IMcBean.DateCorrection, bean.getDateCorrection());
			prepareDate(s, 24, IMcBean.DateValidationRedacteur, bean.getDateValidationRedacteur());
			prepareString(s, 25, IMcBean.Identifiant, bean.getIdentifiant());
			prepareString(s, 26, IMcBean.AgentCloture, bean.getAgentCloture());
			prepareDate(s, 27, IMcBean.DateCloture, bean.getDateCloture());
			prepareString(s, 28, IMcBean.IdRegistreMc, bean.getIdRegistreMc());

			s.execute();

			// The commit happens only when this method switched auto-commit off. With
			// doForceCommit false, committing is left to the connection's own mode.
			if (c.getAutoCommit() == false && doForceCommit())
			{
				c.commit();
			}

			// After success, a null OID is replaced by a new McOID carrying the generated id,
			// while an existing OID is flagged not new, so the next save of this bean goes through
			// update.
			if (mcOID == null)
			{
				McOID oid = new McOID();
				oid.setIdMc(knownIdMc);
				bean.setOID(oid);
			} else
			{
				mcOID.setNew(false);
			}

			bean.resetModified();

		} catch (SQLException e)
		{
			// If the statement fails, an existing OID that just received a generated id keeps that
			// id and stays flagged new.
			throw new DataAccessException("Error while saving IMcBean", e);
		} finally
		{
			// The setting is restored before DbToolkit.clean releases the connection, so the
			// connection does not stay in manual-commit mode.
			if (autoCommitValue != null)
			{
				try
				{
					c.setAutoCommit(autoCommitValue);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if (blobIn != null)
			{
				try
				{
					blobIn.close();
				} catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
			DbToolkit.clean(c, s);
		}
	}

	/**
	 * Mise à jour de l'objet
	 *
	 * @param bean
	 * @throws DataAccessException
	 */
	protected void update(IMcBean bean) throws DataAccessException
	{
		// save already checks the flag, but a direct caller of update also gets no SQL and no
		// event for an unmodified bean.
		if (bean.isModified() == false)
		{
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);

		Connection c = null;
		PreparedStatement s = null;
		Boolean autoCommitValue = null;
		try
		{
			c = getConnection();

			if (doForceCommit())
			{
				autoCommitValue = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			StringBuffer sqlInsert = new StringBuffer();
			sqlInsert.append("UPDATE ").append(getTableName()).append(" SET ");
			sqlInsert
					.append("ID_AGENT=?, CODE_FAIT=?, ID_ORIGINE_MC=?, ID_RUE=?, AGE_ID_AGENT=?, "
							+ "NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, "
							+ "VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, "
							+ "HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, DATE_FAIT=?, "
							+ "EXPOSE_FAIT=?, PLAINTE_POLICE=?, PLAINTE_GENDARMERIE=?, "
							+ "REFERENCE_PROCEDURE=?, OBSERVATIONS=?, EXPOSE_FAIT_CDP=?, "
							+ "DATE_CORRECTION=?, DATE_VALIDATION_REDACTEUR=?, IDENTIFIANT=?, "
							+ "AGENT_CLOTURE=?, DATE_CLOTURE=?, ID_REGISTRE_MC=?");
			// ID_MC is left out of the SET list, so the key never changes. It is bound last as
			// parameter 28, which shifts every other index down by one compared with insert.
			sqlInsert.append(" WHERE ID_MC=?");

			s = c.prepareStatement(sqlInsert.toString());

			prepareString(s, 1, IMcBean.IdAgent, bean.getIdAgent());
			prepareString(s, 2, IMcBean.CodeFait, bean.getCodeFait());
			prepareString(s, 3, IMcBean.IdOrigineMc, bean.getIdOrigineMc());
			prepareString(s, 4, IMcBean.IdRue, bean.getIdRue());
			prepareString(s, 5, IMcBean.AgeIdAgent, bean.getAgeIdAgent());
			prepareString(s, 6, IMcBean.NumVoie, bean.getNumVoie());
			prepareString(s, 7, IMcBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(s, 8, IMcBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(s, 9, IMcBean.CodePostal, bean.getCodePostal());
			prepareString(s, 10, IMcBean.Ville, bean.getVille());
			prepareString(s, 11, IMcBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(s, 12, IMcBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(s, 13, IMcBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(s, 14, IMcBean.HoroDateModification, bean.getHoroDateModification());
			prepareDate(s, 15, IMcBean.DateFait, bean.getDateFait());
			prepareString(s, 16, IMcBean.ExposeFait, bean.getExposeFait());
			prepareBoolean(s, 17, IMcBean.PlaintePolice, bean.getPlaintePolice());
			prepareBoolean(s, 18, IMcBean.PlainteGendarmerie, bean.getPlainteGendarmerie());
			prepareString(s, 19, IMcBean.ReferenceProcedure, bean.getReferenceProcedure());
			prepareString(s, 20, IMcBean.Observations, bean.getObservations());
			prepareString(s, 21, IMcBean.ExposeFaitCdp, bean.getExposeFaitCdp());
			prepareDate(s, 22, IMcBean.DateCorrection, bean.getDateCorrection());
			prepareDate(s, 23, IMcBean.DateValidationRedacteur, bean.getDateValidationRedacteur());
			prepareString(s, 24, IMcBean.Identifiant, bean.getIdentifiant());
			prepareString(s, 25, IMcBean.AgentCloture, bean.getAgentCloture());
			prepareDate(s, 26, IMcBean.DateCloture, bean.getDateCloture());
			prepareString(s, 27, IMcBean.IdRegistreMc, bean.getIdRegistreMc());
			// The OID must be a non-null McOID here. save only reaches update for a non-null OID
			// that is not new.
			McOID mcOID = (McOID) bean.getOID();
			prepareString(s, 28, IMcBean.IdMc, mcOID.getIdMc());

			s.execute();

			if (c.getAutoCommit() == false && doForceCommit())
			{
				c.commit();
			}

			bean.resetModified();

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while saving IMcBean", e);
		} finally
		{
			if (autoCommitValue != null)
			{
				try
				{
					c.setAutoCommit(autoCommitValue);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(c, s);
		}
	}

	/**
	 * Suppression de la persistance de l'objet
	 * 
	 * @param bean
	 * @throws DataAccessException
	 */
	public void delete(IMcBean bean) throws DataAccessException
	{
		// An OID of another class passes this check but fails the McOID cast below with a
		// ClassCastException.
		if (bean.getOID() == null)
		{
			throw new DataAccessException("IMcBean must have an OID to be deleted");
		}

		contentsChanged(TableEvent.DELETE, bean);

		Connection c = null;
		PreparedStatement s = null;
		Boolean autoCommitValue = null;
		try
		{
			c = getConnection();

			if (doForceCommit())
			{
				autoCommitValue = c.getAutoCommit();
				c.setAutoCommit(false);
			}

			StringBuffer sqlDelete = new StringBuffer();
			sqlDelete.append("DELETE FROM ").append(getTableName());
			sqlDelete.append(" WHERE ID_MC=?");

			s = c.prepareStatement(sqlDelete.toString());

			String idMc = ((McOID) bean.getOID()).getIdMc();
			if (idMc == null)
			{
				s.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				// The id is cut to 36 characters before binding. For example, a 40-character id is
				// matched on its first 36. get(OID) trims the same way.
				if (idMc.length() > 36)
				{
					idMc = idMc.substring(0, 36);
				}
				s.setString(1, idMc);
			}

			s.execute();

			if (c.getAutoCommit() == false && doForceCommit())
			{
				c.commit();
			}

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while deleting IMcBean", e);
		} finally
		{
			if (autoCommitValue != null)
			{
				try
				{
					c.setAutoCommit(autoCommitValue);
				} catch (SQLException e)
				{
					e.printStackTrace();
				}
			}

			DbToolkit.clean(c, s);
		}
	}

	/**
	 * Récupération d'une liste de IMcBean
	 * 
	 * @return
	 * @throws DataAccessException
	 */
	public List get() throws DataAccessException
	{
		List mcList = new ArrayList();
		Connection c = null;
		Statement s = null;
		ResultSet rs = null;
		try
		{
			c = getConnection();
			String columns = getFieldList();
			s = c.createStatement();
			StringBuffer query = new StringBuffer();
			query.append("SELECT ").append(columns).append(" FROM ");
			query.append(getTableName()).append(" ");
			query.append(getDefaultOrderByClause());

			rs = s.executeQuery(query.toString());
			// Every row of the table is decoded into memory. An empty table gives an empty list,
			// never null.
			while (rs.next())
			{
				mcList.add(decode(rs));
			}
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Mc list", e);
		} finally
		{
			DbToolkit.clean(c, s, rs);
		}
		return mcList;
	}

	/**
	 * Récupération d'un IMcBean par son OID
	 * 
	 * @param oid
	 * @return
	 * @throws DataAccessException
	 * @throws InvalidOIDImplementationException
	 */
	public IMcBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException
	{
		// A null OID also fails the instanceof test, so it raises
		// InvalidOIDImplementationException rather than a NullPointerException.
		if (!(oid instanceof McOID))
		{
			throw new InvalidOIDImplementationException(
					"Error while reading Mc, McOID implementation is expected");
		}
		McOID mcOid = (McOID) oid;
		IMcBean mc = null;

		Connection c = null;
		PreparedStatement s = null;
		ResultSet rs = null;

		try
		{
			c = getConnection();
			String columns = getFieldList();
			StringBuffer query = new StringBuffer();
			query.append("SELECT ").append(columns).append(" FROM ");
			query.append(getTableName()).append(" WHERE ID_MC=?");
			s = c.prepareStatement(query.toString());

			String id = mcOid.getIdMc();
			if (id == null)
			{
				s.setNull(1, java.sql.Types.VARCHAR);
			} else
			{
				if (id.length() > 36)
				{
					id = id.substring(0, 36);
				}
				s.setString(1, id);
			}
			rs = s.executeQuery();

			// Only the first matching row is decoded. When no row matches, the method returns null
			// instead of throwing.
			if (rs.next())
			{
				mc = decode(rs);
			}
		} catch (SQLException e)
		{
			throw new DataAccessException("Error while reading Mc by OID [" + mcOid.toString() + "]",
					e);
		} finally
		{
			DbToolkit.clean(c, s, rs);
		}
		return mc;
	}

	/**
	 * Suppression de toutes les informations de la table
	 * 
	 * @throws DataAccessException
	 */
	public void deleteAll() throws DataAccessException
	{
		// Unlike delete, this fires no TableEvent and does not touch auto-commit, so whether the
		// removal is committed depends on the connection's own mode.
		Connection c = null;
		PreparedStatement s = null;
		try
		{
			c = getConnection();
			StringBuffer query = new StringBuffer();
			query.append("delete from ").append(getTableName());
			s = c.prepareStatement(query.toString());
			s.executeUpdate();

		} catch (SQLException e)
		{
			throw new DataAccessException("Error while clearing Mc", e);
		} finally
		{
			DbToolkit.clean(c, s);
		}
	}

	public Column[] getColumns()
	{
		// The Column order follows getFieldList, with the key first. QueryUtil.assertColumns
		// checks incoming result sets against this array.
		Column columns[] = new Column[]
		{
				IMcBean.IdMc,
				IMcBean.IdAgent,
				IMcBean.CodeFait,
				IMcBean.IdOrigineMc,
				IMcBean.IdRue,
				IMcBean.AgeIdAgent,
				IMcBean.NumVoie,
				IMcBean.LibelleVoie,
				IMcBean.ComplementAdresse,
				IMcBean.CodePostal,
				IMcBean.Ville,
				IMcBean.HoroAgentCreation,
				IMcBean.HoroAgentModification,
				IMcBean.HoroDateCreation,
				IMcBean.HoroDateModification,
				IMcBean.DateFait,
				IMcBean.ExposeFait,
				IMcBean.PlaintePolice,
				IMcBean.PlainteGendarmerie,
				IMcBean.ReferenceProcedure,
				IMcBean.Observations,
				IMcBean.ExposeFaitCdp,
				IMcBean.DateCorrection,
				IMcBean.DateValidationRedacteur,
				IMcBean.Identifiant,
				IMcBean.AgentCloture,
				IMcBean.DateCloture,
				IMcBean.IdRegistreMc

		};

		return columns;
	}

	public void insert(IDataResultSet irs) throws DataAccessException
	{
		// When isParanoid is true, the result set's columns are checked against getColumns before
		// the superclass writes anything. Otherwise they go to the superclass unchecked.
		if (isParanoid())
		{
			QueryUtil.assertColumns(irs, getColumns());
		}

		super.insert(irs);
	}

	public void updateOrInsert(IDataResultSet irs, boolean skipRead) throws DataAccessException
	{
		if (isParanoid())
		{
			QueryUtil.assertColumns(irs, getColumns());
		}

		super.updateOrInsert(irs, skipRead);
	}

	protected void contentsChanged(int action, IMcBean bean)
	{
		// When isNotifying is false, no TableEvent is built or fired for inserts, updates or
		// deletes.
		if (isNotifying())
		{
			contentsChanged(new TableEvent(action, getTableName(), bean));
		}
	}
}
