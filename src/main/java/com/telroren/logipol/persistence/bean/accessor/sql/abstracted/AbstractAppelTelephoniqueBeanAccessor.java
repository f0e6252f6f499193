/*
 * Maps rows of the APPEL_TELEPHONIQUE table to IAppelTelephoniqueBean objects and back over JDBC,
 * building on AbstractAccessor for connections, UID generation, parameter binding and change
 * notification. save sends a bean to insert when it has no OID or a new OID, otherwise to update,
 * after stamping the creation and modification time and agent taken from the context's
 * "currentAgent". insert, update and delete each fire a TableEvent first, then, when doForceCommit
 * is true, switch autocommit off, commit after the statement and restore the previous autocommit
 * state in finally. Reads go through decode, which builds a bean from the current row and clears
 * its modified flag. The column order in getFieldList, the insert parameter positions, the UPDATE
 * SET list and getColumns all follow the same twenty columns.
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
import com.telroren.logipol.model.bean.IAppelTelephoniqueBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniqueBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AppelTelephoniqueOID;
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
 * Only subclasses can be created; the context passed to the protected constructor is the one
 * decode reads the bean factory from and updateHorodatage reads the current agent from.
 */
public abstract class AbstractAppelTelephoniqueBeanAccessor extends AbstractAccessor implements IAbstractAppelTelephoniqueBeanAccessor {
	
	protected AbstractAppelTelephoniqueBeanAccessor(final IContext context) {
		super(context);
	}

	
	public String getBeanId() {
		return "APPEL_TELEPHONIQUE";
	}
	
	
	
	protected String getTableName() {
		return "APPEL_TELEPHONIQUE";
	}

	
	
	/**
	 * The order of these twenty names fixes the parameter positions 1 to 20 bound in insert, so a
	 * column added here needs a matching placeholder in the VALUES clause and a matching prepare
	 * call at the same position.
	 */
	protected String getFieldList() {
		return "ID_APPEL_TELEPHONIQUE, ID_AGENT, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_APPEL, OBJET_APPEL, NOM, PRENOM, NUM_VOIE, LIBELLE_RUE, COMMUNE, CODE_POSTAL, TELEPHONE, DESCRIPTION, SUITE_DONNEE, CODE_FAIT";
	}

	
	
	/**
	 * Lists the same twenty columns, in the same order, as getFieldList.
	 */
	protected String getAllFieldsList() {
		return "ID_APPEL_TELEPHONIQUE, ID_AGENT, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_APPEL, OBJET_APPEL, NOM, PRENOM, NUM_VOIE, LIBELLE_RUE, COMMUNE, CODE_POSTAL, TELEPHONE, DESCRIPTION, SUITE_DONNEE, CODE_FAIT";
	}

	
	
	/**
	 * Because get() appends this after a space with no keyword of its own, an override must return
	 * the whole clause including ORDER BY; the empty default leaves row order to the database.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}

	
	
	/**
	 * Lets code typed against IBean reuse the row mapping in decode.
	 */
	protected IBean createBean(final ResultSet resultSet) throws SQLException {
		return decode(resultSet);
	}

	
	
	/**
	 * The result set must already be positioned on a row and expose all twenty columns by name;
	 * the bean comes from the IBeanFactory held in the context, and the three timestamp columns
	 * are turned into Date values through DbToolkit.getTimestampAsDate.
	 */
	protected IAppelTelephoniqueBean decode(ResultSet resultSet)
			throws SQLException {
		final IAppelTelephoniqueBean appelTelephoniqueBean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createAppelTelephoniqueBean();
		final AppelTelephoniqueOID oid = new AppelTelephoniqueOID();
		oid.setIdAppelTelephonique(resultSet.getString("ID_APPEL_TELEPHONIQUE"));
		appelTelephoniqueBean.setIdAgent(resultSet.getString("ID_AGENT"));
		appelTelephoniqueBean.setIdRue(resultSet.getString("ID_RUE"));
		appelTelephoniqueBean.setHoroAgentCreation(resultSet.getString("HORO_AGENT_CREATION"));
		appelTelephoniqueBean.setHoroAgentModification(resultSet.getString("HORO_AGENT_MODIFICATION"));
		appelTelephoniqueBean.setHoroDateCreation(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_CREATION")));
		appelTelephoniqueBean.setHoroDateModification(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
		appelTelephoniqueBean.setIdentifiant(resultSet.getString("IDENTIFIANT"));
		appelTelephoniqueBean.setDateAppel(DbToolkit.getTimestampAsDate(resultSet.getTimestamp("DATE_APPEL")));
		appelTelephoniqueBean.setObjetAppel(resultSet.getString("OBJET_APPEL"));
		appelTelephoniqueBean.setNom(resultSet.getString("NOM"));
		appelTelephoniqueBean.setPrenom(resultSet.getString("PRENOM"));
		appelTelephoniqueBean.setNumVoie(resultSet.getString("NUM_VOIE"));
		appelTelephoniqueBean.setLibelleRue(resultSet.getString("LIBELLE_RUE"));
		appelTelephoniqueBean.setCommune(resultSet.getString("COMMUNE"));
		appelTelephoniqueBean.setCodePostal(resultSet.getString("CODE_POSTAL"));
		appelTelephoniqueBean.setTelephone(resultSet.getString("TELEPHONE"));
		appelTelephoniqueBean.setDescription(resultSet.getString("DESCRIPTION"));
		appelTelephoniqueBean.setSuiteDonnee(resultSet.getString("SUITE_DONNEE"));
		appelTelephoniqueBean.setCodeFait(resultSet.getString("CODE_FAIT"));
		// The OID is attached last, and resetModified runs after every setter, so a freshly read
		// bean reports isModified false and save skips it until a caller changes a field.
		appelTelephoniqueBean.setOID(oid);
		appelTelephoniqueBean.resetModified();
		return appelTelephoniqueBean;
	}

	
	
	public void save(IAppelTelephoniqueBean appelTelephoniqueBean)
			throws DataAccessException {
		// A missing OID and an OID flagged new both take the insert path, which stamps the
		// creation fields as well as the modification fields.
		if ( appelTelephoniqueBean.getOID() == null
		  || appelTelephoniqueBean.getOID().isNew() )
		{
			updateHorodatage(true, appelTelephoniqueBean);
			insert(appelTelephoniqueBean);
		} else {
			// An existing bean with no changes returns here before the timestamps are touched, so
			// reading and saving an untouched bean leaves HORO_DATE_MODIFICATION and
			// HORO_AGENT_MODIFICATION unchanged in the table.
			if (appelTelephoniqueBean.isModified() == false) return;
			updateHorodatage(false, appelTelephoniqueBean);
			update(appelTelephoniqueBean);
		}
		// Runs after insert or update, which already reset the flag, so the bean ends clean on
		// both paths.
		appelTelephoniqueBean.resetModified();
	}

	
	
	/**
	 * Requires an Agent stored under "currentAgent" in the context whose OID is an AgentOID;
	 * without one the cast or the getOID call fails before any field is set.
	 */
	protected void updateHorodatage(final boolean isCreation, final IAppelTelephoniqueBean bean) {
		final Agent agent = (Agent) getContext().get("currentAgent");
		final Date now = new Date();
		final String idAgent = ((AgentOID) agent.getOID()).getIdAgent();
		// On creation the same Date instance goes into both the creation and modification dates,
		// so a newly inserted row has equal HORO_DATE_CREATION and HORO_DATE_MODIFICATION values.
		if (isCreation) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(idAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(idAgent);
	}

	
	
	protected void insert(IAppelTelephoniqueBean appelTelephoniqueBean)
			throws DataAccessException {
		// The event fires before the connection is opened, so listeners are told of the insert
		// even when the statement later fails.
		contentsChanged(TableEvent.INSERT, appelTelephoniqueBean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		InputStream inputStream = null;
		// Stays null unless doForceCommit is true; the finally block uses null to mean the
		// connection's autocommit setting was never changed and must not be restored.
		Boolean initialAutocommitState = null;
		try {
			connection = getConnection();
			if (doForceCommit()) {
				initialAutocommitState = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			String fieldList = getFieldList();
			preparedStatement = connection
					.prepareStatement("INSERT INTO "
							+ getTableName()
							+ " ("
							+ fieldList
							+ ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			AppelTelephoniqueOID oid = (AppelTelephoniqueOID) appelTelephoniqueBean.getOID();
			String generatedUID = null;
			// A key is generated when there is no OID or the OID holds no id; an existing OID
			// receives the generated id before execution, while a missing OID is replaced only
			// after the row is written.
			if (oid == null || oid.getIdAppelTelephonique() == null) {
				generatedUID = generateUID();
				preparedStatement.setString(1, generatedUID);
				if (oid != null) oid.setIdAppelTelephonique(generatedUID); 
			} else // OID exists and IdAppelTelephonique is not null
			{
				prepareString(preparedStatement, 1, IAppelTelephoniqueBean.IdAppelTelephonique, oid.getIdAppelTelephonique());
			}
			prepareString(preparedStatement, 2, IAppelTelephoniqueBean.IdAgent, appelTelephoniqueBean.getIdAgent());
			prepareString(preparedStatement, 3, IAppelTelephoniqueBean.IdRue, appelTelephoniqueBean.getIdRue());
			prepareString(preparedStatement, 4, IAppelTelephoniqueBean.HoroAgentCreation, appelTelephoniqueBean.getHoroAgentCreation());
			prepareString(preparedStatement, 5, IAppelTelephoniqueBean.HoroAgentModification, appelTelephoniqueBean.getHoroAgentModification());
			prepareDate(preparedStatement, 6, IAppelTelephoniqueBean.HoroDateCreation, appelTelephoniqueBean.getHoroDateCreation());
			prepareDate(preparedStatement, 7, IAppelTelephoniqueBean.HoroDateModification, appelTelephoniqueBean.getHoroDateModification());
			prepareString(preparedStatement, 8, IAppelTelephoniqueBean.Identifiant, appelTelephoniqueBean.getIdentifiant());
			prepareDate(preparedStatement, 9, IAppelTelephoniqueBean.DateAppel, appelTelephoniqueBean.getDateAppel());
			prepareString(preparedStatement, 10, IAppelTelephoniqueBean.ObjetAppel, appelTelephoniqueBean.getObjetAppel());
			prepareString(preparedStatement, 11, IAppelTelephoniqueBean.Nom, appelTelephoniqueBean.getNom());
			prepareString(preparedStatement, 12, IAppelTelephoniqueBean.Prenom, appelTelephoniqueBean.getPrenom());
			prepareString(preparedStatement, 13, IAppelTelephoniqueBean.NumVoie, appelTelephoniqueBean.getNumVoie());
			prepareString(preparedStatement, 14, IAppelTelephoniqueBean.LibelleRue, appelTelephoniqueBean.getLibelleRue());
			prepareString(preparedStatement, 15, IAppelTelephoniqueBean.Commune, appelTelephoniqueBean.getCommune());
			prepareString(preparedStatement, 16, IAppelTelephoniqueBean.CodePostal, appelTelephoniqueBean.getCodePostal());
			prepareString(preparedStatement, 17, IAppelTelephoniqueBean.Telephone, appelTelephoniqueBean.getTelephone());
			prepareString(preparedStatement, 18, IAppelTelephoniqueBean.Description, appelTelephoniqueBean.getDescription());
			prepareString(preparedStatement, 19, IAppelTelephoniqueBean.SuiteDonnee, appelTelephoniqueBean.getSuiteDonnee());
			prepareString(preparedStatement, 20, IAppelTelephoniqueBean.CodeFait, appelTelephoniqueBean.getCodeFait());
			preparedStatement.execute();
			// Commits only when this method itself turned autocommit off; if doForceCommit is
			// false and the caller's connection is not in autocommit mode, committing is left to
			// whoever owns that connection.
			if ( connection.getAutoCommit() == false
			  && doForceCommit() )
			{
				connection.commit();
			}
			// A bean saved without an OID gets a fresh one carrying the generated key; an existing
			// OID is marked not new so the next save takes the update path.
			if (oid == null) {
				final AppelTelephoniqueOID newOID = new AppelTelephoniqueOID();
				newOID.setIdAppelTelephonique(generatedUID);
				appelTelephoniqueBean.setOID(newOID);
			} else {
				oid.setNew(false);
			}
			appelTelephoniqueBean.resetModified();
		} catch (SQLException sqle) {
			throw new DataAccessException(
					"Error while saving IAppelTelephoniqueBean", sqle);
		} finally {
			if (initialAutocommitState != null) {
				try {
	                connection.setAutoCommit(initialAutocommitState);
                } catch (SQLException e) {
                	e.printStackTrace();
                }
			}
			if (inputStream != null) {
				try { inputStream.close(); } catch(Throwable t) { t.printStackTrace(); }
			}
			// Closes the statement and connection on success and on failure alike.
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	
	
	/**
	 * The isModified check repeats the one in save so that subclasses calling update directly also
	 * skip unchanged beans.
	 */
	protected void update(IAppelTelephoniqueBean appelTelephoniqueBean)
			throws DataAccessException {
		if (appelTelephoniqueBean.isModified() == false) return;
		contentsChanged(TableEvent.UPDATE, appelTelephoniqueBean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean initialAutocommitState = null;
		try {
			connection = getConnection();
			if (doForceCommit()) {
				initialAutocommitState = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ").append(getTableName()).append(" SET ");
			String prefix = sql.toString();
			sql.setLength(0);
			sql.append(prefix);
			sql.append("ID_AGENT=?, ID_RUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, DATE_APPEL=?, OBJET_APPEL=?, NOM=?, PRENOM=?, NUM_VOIE=?, LIBELLE_RUE=?, COMMUNE=?, CODE_POSTAL=?, TELEPHONE=?, DESCRIPTION=?, SUITE_DONNEE=?, CODE_FAIT=?");
			sql.append(" WHERE ");
			sql.append("ID_APPEL_TELEPHONIQUE=?");
			preparedStatement = connection.prepareStatement(sql.toString());
			// The SET list fills positions 1 to 19 in its own column order, which starts at
			// ID_AGENT, so every position is one lower than in insert.
			prepareString(preparedStatement, 1, IAppelTelephoniqueBean.IdAgent, appelTelephoniqueBean.getIdAgent());
			prepareString(preparedStatement, 2, IAppelTelephoniqueBean.IdRue, appelTelephoniqueBean.getIdRue());
			prepareString(preparedStatement, 3, IAppelTelephoniqueBean.HoroAgentCreation, appelTelephoniqueBean.getHoroAgentCreation());
			prepareString(preparedStatement, 4, IAppelTelephoniqueBean.HoroAgentModification, appelTelephoniqueBean.getHoroAgentModification());
			prepareDate(preparedStatement, 5, IAppelTelephoniqueBean.HoroDateCreation, appelTelephoniqueBean.getHoroDateCreation());
			prepareDate(preparedStatement, 6, IAppelTelephoniqueBean.HoroDateModification, appelTelephoniqueBean.getHoroDateModification());
			prepareString(preparedStatement, 7, IAppelTelephoniqueBean.Identifiant, appelTelephoniqueBean.getIdentifiant());
			prepareDate(preparedStatement, 8, IAppelTelephoniqueBean.DateAppel, appelTelephoniqueBean.getDateAppel());
			prepareString(preparedStatement, 9, IAppelTelephoniqueBean.ObjetAppel, appelTelephoniqueBean.getObjetAppel());
			prepareString(preparedStatement, 10, IAppelTelephoniqueBean.Nom, appelTelephoniqueBean.getNom());
			prepareString(preparedStatement, 11, IAppelTelephoniqueBean.Prenom, appelTelephoniqueBean.getPrenom());
			prepareString(preparedStatement, 12, IAppelTelephoniqueBean.NumVoie, appelTelephoniqueBean.getNumVoie());
			prepareString(preparedStatement, 13, IAppelTelephoniqueBean.LibelleRue, appelTelephoniqueBean.getLibelleRue());
			prepareString(preparedStatement, 14, IAppelTelephoniqueBean.Commune, appelTelephoniqueBean.getCommune());
			prepareString(preparedStatement, 15, IAppelTelephoniqueBean.CodePostal, appelTelephoniqueBean.getCodePostal());
			prepareString(preparedStatement, 16, IAppelTelephoniqueBean.Telephone, appelTelephoniqueBean.getTelephone());
			prepareString(preparedStatement, 17, IAppelTelephoniqueBean.Description, appelTelephoniqueBean.getDescription());
			prepareString(preparedStatement, 18, IAppelTelephoniqueBean.SuiteDonnee, appelTelephoniqueBean.getSuiteDonnee());
			prepareString(preparedStatement, 19, IAppelTelephoniqueBean.CodeFait, appelTelephoniqueBean.getCodeFait());
			// The key is bound last because the WHERE clause follows the SET list; the bean must
			// carry an AppelTelephoniqueOID, and a key that matches no row updates nothing without
			// raising an error.
			prepareString( preparedStatement, 20, IAppelTelephoniqueBean.IdAppelTelephonique, ((AppelTelephoniqueOID) appelTelephoniqueBean.getOID()).getIdAppelTelephonique() );
			preparedStatement.execute();
			if ( connection.getAutoCommit() == false
			  && doForceCommit() )
			{
				connection.commit();
			}
			appelTelephoniqueBean.resetModified();
		} catch (SQLException sqle) {
			throw new DataAccessException(
					"Error while saving IAppelTelephoniqueBean", sqle);
		} finally {
			if (initialAutocommitState != null) {
				try {
	                connection.setAutoCommit(initialAutocommitState);
                } catch (SQLException e) {
	                e.printStackTrace();
                }
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	
	
	public void delete(IAppelTelephoniqueBean appelTelephoniqueBean)
			throws DataAccessException {
		// Only a missing OID is rejected; an OID whose id is null still reaches the statement.
		if (appelTelephoniqueBean.getOID() == null) {
			throw new DataAccessException(
					"IAppelTelephoniqueBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, appelTelephoniqueBean);
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		Boolean initialAutocommitState = null;
		try {
			connection = getConnection();
			if (doForceCommit()) {
				initialAutocommitState = connection.getAutoCommit();
				connection.setAutoCommit(false);
			}
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ").append(getTableName()).append(" WHERE ");
			sql.append("ID_APPEL_TELEPHONIQUE=?");
			preparedStatement = connection.prepareStatement(sql.toString());
			String temp4 = ((AppelTelephoniqueOID) appelTelephoniqueBean.getOID()).getIdAppelTelephonique();
			// A null id is bound as SQL NULL, and under SQL rules ID_APPEL_TELEPHONIQUE = NULL
			// matches no row, so nothing is deleted.
			if ( temp4 == null )
			{
				preparedStatement.setNull( 1, java.sql.Types.VARCHAR);
			} else {
				// Ids longer than 36 characters are cut to their first 36, so a 40-character id is
				// compared using only its first 36 characters.
				if (temp4.length() > 36) temp4 = temp4.substring(0, 36); 
				preparedStatement.setString( 1, temp4 );
			}
			preparedStatement.execute();
			if ( connection.getAutoCommit() == false
			  && doForceCommit() )
			{
				connection.commit();
			}
		} catch (SQLException sqle) {
			throw new DataAccessException(
					"Error while deleting IAppelTelephoniqueBean", sqle);
		} finally {
			if (initialAutocommitState != null) {
				try {
					connection.setAutoCommit(initialAutocommitState);
                } catch (SQLException e) {
                	e.printStackTrace();
                }
			}
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	
	
	/**
	 * Loads every row into a raw List of decoded beans; an empty table gives an empty list, never
	 * null.
	 */
	public List get() throws DataAccessException {
		List list = new ArrayList();
		Connection connection = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		try {
			connection = getConnection();
			stmt = connection.createStatement();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(
					getTableName());
			sql.append(" ").append(getDefaultOrderByClause());
			resultSet = stmt.executeQuery(sql.toString());
			while (resultSet.next()) {
				list.add(decode(resultSet));
			}
		} catch (SQLException sqle) {
			throw new DataAccessException(
					"Error while reading AppelTelephonique list", sqle);
		} finally {
			DbToolkit.clean(connection, stmt, resultSet);
		}
		return list;
	}

	
	
	public IAppelTelephoniqueBean get(OID oid) throws DataAccessException,
			InvalidOIDImplementationException {
		// Any other OID type, and null, fails here before a connection is opened.
		if (!(oid instanceof AppelTelephoniqueOID)) {
			throw new InvalidOIDImplementationException(
					"Error while reading AppelTelephonique, AppelTelephoniqueOID implementation is expected");
		}
		AppelTelephoniqueOID derivedI9NOID = (AppelTelephoniqueOID) oid;
		Connection connection = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			connection = getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName())
					.append(" WHERE ").append( "ID_APPEL_TELEPHONIQUE=?" );
			stmt = connection.prepareStatement(sql.toString());
			String temp1 = derivedI9NOID.getIdAppelTelephonique();
			if ( temp1 == null )
			{
				stmt.setNull( 1, java.sql.Types.VARCHAR);
			} else {
				// Applies the same 36-character cut as delete, so lookups and deletes compare keys
				// the same way.
				if (temp1.length() > 36) temp1 = temp1.substring(0, 36); 
				stmt.setString( 1, temp1 );
			}
			resultSet = stmt.executeQuery();
			// Returns null when no row matches; if several rows share the key only the first one
			// is decoded.
			if (!resultSet.next())
				return null;
			return decode(resultSet);
		} catch (SQLException sqle) {
			throw new DataAccessException(
					"Error while reading AppelTelephonique by OID ["
							+ derivedI9NOID.toString() + "]", sqle);
		} finally {
			DbToolkit.clean(connection, stmt, resultSet);
		}
	}

	
	
	/**
	 * Unlike delete, this fires no TableEvent, does not change autocommit and does not commit, so
	 * the outcome depends on the connection's own commit mode.
	 */
	public void deleteAll() throws DataAccessException {
		Connection connection = null;
		PreparedStatement preparedStatement = null;
		try {
			connection = getConnection();
			preparedStatement = connection
					.prepareStatement("delete from " + getTableName());
			preparedStatement.executeUpdate();
		} catch (SQLException sqle) {
			throw new DataAccessException("Error while clearing AppelTelephonique",
					sqle);
		} finally {
			DbToolkit.clean(connection, preparedStatement);
		}
	}

	
	
	/**
	 * Builds a new array on each call, in the same order as getFieldList, which is the column set
	 * the paranoid checks below require.
	 */
	public Column[] getColumns() {
		return new Column[] {
                 IAppelTelephoniqueBean.IdAppelTelephonique
                ,IAppelTelephoniqueBean.IdAgent
                ,IAppelTelephoniqueBean.IdRue
                ,IAppelTelephoniqueBean.HoroAgentCreation
                ,IAppelTelephoniqueBean.HoroAgentModification
                ,IAppelTelephoniqueBean.HoroDateCreation
                ,IAppelTelephoniqueBean.HoroDateModification
                ,IAppelTelephoniqueBean.Identifiant
                ,IAppelTelephoniqueBean.DateAppel
                ,IAppelTelephoniqueBean.ObjetAppel
                ,IAppelTelephoniqueBean.Nom
                ,IAppelTelephoniqueBean.Prenom
                ,IAppelTelephoniqueBean.NumVoie
                ,IAppelTelephoniqueBean.LibelleRue
                ,IAppelTelephoniqueBean.Commune
                ,IAppelTelephoniqueBean.CodePostal
                ,IAppelTelephoniqueBean.Telephone
                ,IAppelTelephoniqueBean.Description
                ,IAppelTelephoniqueBean.SuiteDonnee
                ,IAppelTelephoniqueBean.CodeFait
                 
			};
	}

	
	
	/**
	 * When paranoid mode is on, the result set's columns are checked against getColumns before
	 * AbstractAccessor inserts it.
	 */
	public void insert(IDataResultSet resultSet) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(resultSet, getColumns());
		}		
		super.insert(resultSet);
	}

	
	
	/**
	 * Applies the same paranoid column check before AbstractAccessor updates or inserts the rows.
	 */
	public void updateOrInsert(IDataResultSet resultSet, boolean doSelectQueryFirst)
			throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(resultSet, getColumns());
		}		
		super.updateOrInsert(resultSet, doSelectQueryFirst);
	}

	
	
	/**
	 * The code is the TableEvent constant passed in by insert, update or delete; nothing is built
	 * or sent while notification is off.
	 */
	protected void contentsChanged(final int code, final IAppelTelephoniqueBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(code, getTableName(), bean));
		}
	}

}
