/*
 * Maps rows of the MC_IDENTITE table to IMcIdentiteBean objects and back through plain JDBC, using
 * the connection, parameter-binding and event helpers inherited from AbstractAccessor. Reads go
 * through decode, which turns the current result-set row into a bean whose OID holds the
 * ID_IDENTITE value and whose modified flag is cleared. Writes enter through save, which stamps
 * the audit fields from the context's current agent and then calls insert or update. Insert,
 * update and delete notify table listeners first and, when a forced commit is requested, switch
 * auto-commit off, commit, and restore the earlier mode. The 32 columns are spelled out separately
 * in getFieldList, getAllFieldsList, the UPDATE SET text, the parameter bindings, decode and
 * getColumns, so a column change must be made in each of them.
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
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.McIdentiteOID;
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
 * DataAccessor for table "MC_IDENTITE"
 */
public abstract class AbstractMcIdentiteBeanAccessor extends AbstractAccessor implements IAbstractMcIdentiteBeanAccessor {
	
	/**
	 * Constructor
	 */
	protected AbstractMcIdentiteBeanAccessor(IContext context) {
		// Hands the context to AbstractAccessor; decode later fetches the bean factory from it and
		// updateHorodatage the current agent.
		super(context);
	}
	
	/**
	 * Must return the ID of the bean managed by this accessor, e.g. : "MC_IDENTITE"
	 */
	public String getBeanId() {
		// The bean id and the table name are the same string but come from separate methods; every
		// SQL statement and TableEvent in this class uses getTableName, not this value.
		return "MC_IDENTITE";
	}
	
	/**
	 * Must return the name of the data table storing the data of this bean, e.g. "MC_IDENTITE"
	 */
	protected String getTableName() {
		return "MC_IDENTITE";
	}
	
	/**
	 * Returns the default field list for this bean
	 */
	protected String getFieldList() {
		// The INSERT in insert binds its 32 parameters by position in exactly this order, and both
		// get methods select these columns, so adding, removing or reordering an entry here means
		// changing the INSERT placeholders and bindings too; for example the eleventh entry,
		// DATE_NAISSANCE, is bound at position 11.
		return "ID_IDENTITE, ID_QUALITE_MC, ID_MC, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
	}
	
	/**
	 * Returns the list of all fields of this bean
	 */
	protected String getAllFieldsList() {
		// Holds the same 32 columns, in the same order, as getFieldList.
		return "ID_IDENTITE, ID_QUALITE_MC, ID_MC, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
	}
	
	/**
	 * Must return the default OrderBy clause
	 */
	protected String getDefaultOrderByClause() {
		// Being empty, it leaves the SELECT in get() with no ORDER BY, so rows come back in
		// whatever order the database returns them; a subclass can return a full clause such as
		// "ORDER BY NOM", which get() appends after the table name and a space.
		return "";
	}
	
	
	// ------------------------------------------------------------------
	// Hook creation
	// ------------------------------------------------------------------
	protected IBean createBean(ResultSet rs) throws SQLException {
		// Delegates to decode, so a caller of this generic hook gets the same bean as the typed
		// get methods.
		return decode(rs);
	}
	
	
	// ------------------------------------------------------------------
	// Bean instantiation from result set
	// ------------------------------------------------------------------
	/**
	 * Method 'decode'
	 *
	 * @param		rs		a result set
	 * @return	an IMcIdentiteBean
	*/
	protected IMcIdentiteBean decode(ResultSet rs) throws SQLException {
		// Reads a single row, so the caller must already have positioned rs on it with next(). The
		// factory class is resolved by name on first use, kept in the static beanFactoryClass
		// field, and then used to look up the IBeanFactory held in the context, which creates the
		// empty bean.
		IMcIdentiteBean bean = ((IBeanFactory)m_context.get((beanFactoryClass==null)?(beanFactoryClass=classForName("com.telroren.logipol.model.bean.IBeanFactory")):beanFactoryClass)).createMcIdentiteBean();

		// ID_IDENTITE is not set on the bean like the other columns; it goes into a fresh
		// McIdentiteOID that is attached at the end with setOID.
		String idIdentite = rs.getString("ID_IDENTITE");
		McIdentiteOID oid = new McIdentiteOID();
		oid.setIdIdentite(idIdentite);
		bean.setIdQualiteMc(rs.getString("ID_QUALITE_MC"));
		bean.setIdMc(rs.getString("ID_MC"));
		bean.setCodePays(rs.getString("CODE_PAYS"));
		bean.setIdCivilite(rs.getString("ID_CIVILITE"));
		bean.setIdRue(rs.getString("ID_RUE"));
		bean.setIdSituationDeFamille(rs.getString("ID_SITUATION_DE_FAMILLE"));
		bean.setCodePaysNationalite(rs.getString("CODE_PAYS_NATIONALITE"));
		bean.setFiliation(rs.getString("FILIATION"));
		bean.setCommuneNaissance(rs.getString("COMMUNE_NAISSANCE"));
		// Timestamp columns are read with getTimestamp and converted to java.util.Date by
		// DbToolkit; the audit and anonymisation dates below are handled the same way.
		bean.setDateNaissance(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_NAISSANCE")));
		// JDBC getBoolean returns false for an SQL NULL, so a null MAJEUR and a false MAJEUR
		// decode to the same value; the same holds for the other three boolean columns.
		bean.setMajeur(rs.getBoolean("MAJEUR"));
		bean.setDateNaissanceInconnue(rs.getBoolean("DATE_NAISSANCE_INCONNUE"));
		bean.setCpNaissance(rs.getString("CP_NAISSANCE"));
		bean.setProfession(rs.getString("PROFESSION"));
		bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
		bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
		bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
		bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
		bean.setNumVoie(rs.getString("NUM_VOIE"));
		bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
		bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
		bean.setCodePostal(rs.getString("CODE_POSTAL"));
		bean.setVille(rs.getString("VILLE"));
		bean.setNom(rs.getString("NOM"));
		bean.setPrenom(rs.getString("PRENOM"));
		bean.setTelephone(rs.getString("TELEPHONE"));
		bean.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
		bean.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
		bean.setEmail(rs.getString("EMAIL"));
		bean.setFax(rs.getString("FAX"));
		bean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
		bean.setOID(oid);
		// Clears the modified flag that the setters above may have raised, so a bean just read
		// from the database counts as unchanged and save skips it until a setter is called again.
		bean.resetModified();
		return bean;
	}
	
	
	// ------------------------------------------------------------------
	// Bean Saving
	// ------------------------------------------------------------------
	public void save(IMcIdentiteBean bean) throws DataAccessException {
		// Handle save
		if (bean.getOID() == null || bean.getOID().isNew()) {
			// A missing OID or one flagged as new means the row does not exist yet, so both the
			// creation and the modification stamps are set before the INSERT.
			updateHorodatage(true,bean);
			insert(bean);
		}
		else {
			// An existing bean with no pending changes returns here without stamping or touching
			// the database, so its modification stamp stays as loaded.
			if (!bean.isModified()) {
				return;
			}
			updateHorodatage(false,bean);
			update(bean);
		}
		// insert and update already reset the flag after a successful write; this resets it once
		// more after either path.
		bean.resetModified();
	}
	
	/**
	 * Needs an Agent whose OID is an AgentOID stored under "currentAgent" in the context. On
	 * insert the creation and modification fields receive the same Date object, so a new row has
	 * equal creation and modification times; on update only the modification pair changes.
	 */
	protected void updateHorodatage(boolean isNew, IMcIdentiteBean bean) {
		Agent agent = (Agent)getContext().get("currentAgent");
		Date now = new Date();
		String curAgent = ((AgentOID)agent.getOID()).getIdAgent();
		if (isNew) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(curAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(curAgent);
	}
	
		
	// ------------------------------------------------------------------
	// Bean INSERT
	// ------------------------------------------------------------------
	protected void insert(IMcIdentiteBean bean) throws DataAccessException {
		// Listeners are notified before the connection is opened, so the event is sent even if the
		// INSERT later fails.
		contentsChanged(TableEvent.INSERT,bean);
		Connection jdbcConnection = null;
		PreparedStatement stmt = null;
		InputStream binaryInputStream = null;
		Boolean mustRestorePrevCommit = null;
		
		try {
			// Open SQL connection
			jdbcConnection = getConnection();
			
			// Handle transactions validation
			if (doForceCommit()) {
				// The previous auto-commit mode is kept in a Boolean so the finally block can tell
				// "nothing to restore" (null) from a saved true or false.
				mustRestorePrevCommit = jdbcConnection.getAutoCommit();
				jdbcConnection.setAutoCommit(false);
			}
			
			// Prepare Sql query
			String fields = getFieldList();
			StringBuffer buff = new StringBuffer();
			// Produces INSERT INTO MC_IDENTITE (the getFieldList columns) VALUES with 32
			// placeholders; the placeholder count must match the number of entries in
			// getFieldList.
			buff.append("INSERT INTO ")
				.append(getTableName())
				.append(" (")
				.append(fields)
				.append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			stmt = jdbcConnection.prepareStatement(buff.toString());
			String newOID = null;
			// The OID decides the key: an id already present is reused; otherwise generateUID
			// supplies one and, when an OID object exists, it is written into that OID before the
			// statement runs.
			McIdentiteOID oid = (McIdentiteOID)bean.getOID();
			
			// Handle ID_IDENTITE
			if (oid != null && oid.getIdIdentite()!=null) {
				prepareString(stmt, 1, IMcIdentiteBean.IdIdentite, oid.getIdIdentite());
			}
			else {
				newOID = generateUID();
				stmt.setString(1, newOID);
				if (oid != null) {
					oid.setIdIdentite(newOID);
				}
			}
			prepareString(stmt, 2, IMcIdentiteBean.IdQualiteMc, bean.getIdQualiteMc());
			prepareString(stmt, 3, IMcIdentiteBean.IdMc, bean.getIdMc());
			prepareString(stmt, 4, IMcIdentiteBean.CodePays, bean.getCodePays());
			prepareString(stmt, 5, IMcIdentiteBean.IdCivilite, bean.getIdCivilite());
			prepareString(stmt, 6, IMcIdentiteBean.IdRue, bean.getIdRue());
			prepareString(stmt, 7, IMcIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
			prepareString(stmt, 8, IMcIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
			prepareString(stmt, 9, IMcIdentiteBean.Filiation, bean.getFiliation());
			prepareString(stmt, 10, IMcIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
			// Dates and booleans are bound through prepareDate and prepareBoolean rather than
			// prepareString; each call passes the matching bean Column together with the position.
			prepareDate(stmt, 11, IMcIdentiteBean.DateNaissance, bean.getDateNaissance());
			prepareBoolean(stmt, 12, IMcIdentiteBean.Majeur, bean.getMajeur());
			prepareBoolean(stmt, 13, IMcIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
			prepareString(stmt, 14, IMcIdentiteBean.CpNaissance, bean.getCpNaissance());
			prepareString(stmt, 15, IMcIdentiteBean.Profession, bean.getProfession());
			prepareString(stmt, 16, IMcIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 17, IMcIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 18, IMcIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 19, IMcIdentiteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 20, IMcIdentiteBean.NumVoie, bean.getNumVoie());
			prepareString(stmt, 21, IMcIdentiteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(stmt, 22, IMcIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(stmt, 23, IMcIdentiteBean.CodePostal, bean.getCodePostal());
			prepareString(stmt, 24, IMcIdentiteBean.Ville, bean.getVille());
			prepareString(stmt, 25, IMcIdentiteBean.Nom, bean.getNom());
			prepareString(stmt, 26, IMcIdentiteBean.Prenom, bean.getPrenom());
			prepareString(stmt, 27, IMcIdentiteBean.Telephone, bean.getTelephone());
			prepareBoolean(stmt, 28, IMcIdentiteBean.RueIsLocal, bean.getRueIsLocal());
			prepareBoolean(stmt, 29, IMcIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
			prepareString(stmt, 30, IMcIdentiteBean.Email, bean.getEmail());
			prepareString(stmt, 31, IMcIdentiteBean.Fax, bean.getFax());
			prepareDate(stmt, 32, IMcIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

			// Execute statement
			stmt.execute();

			// Close transaction if a forced commit is needed
			if (!jdbcConnection.getAutoCommit() && doForceCommit()) {
				// Commits only when auto-commit is off and a forced commit was requested, which is
				// the case this method set up at the start; if the caller's connection was already
				// in manual mode and no forced commit is asked for, the row is left for the
				// caller's transaction.
				jdbcConnection.commit();
			}
			
			// Update the OID if needed
			if (oid == null) {
				// With no OID at all, a new McIdentiteOID carrying the generated key is attached;
				// otherwise the existing OID, already holding its key, is marked as no longer new
				// so the next save goes to update.
				McIdentiteOID o = new McIdentiteOID();
				o.setIdIdentite(newOID);
				bean.setOID(o);
			}
			else {
				oid.setNew(false);
			}
			
			// Bean has been persisted : reset modifications
			bean.resetModified();
		}
		catch (SQLException sqle) {
			// Any JDBC failure is wrapped in DataAccessException; an existing OID may already hold
			// the generated id at this point even though no row was written.
			throw new DataAccessException("Error while saving IMcIdentiteBean", sqle);
		}
		finally {
			// Restores the auto-commit mode saved above; a failure here is only printed, so it
			// never replaces the exception thrown from the try block.
			if (mustRestorePrevCommit!=null) {
				try {
					jdbcConnection.setAutoCommit(mustRestorePrevCommit.booleanValue());
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (binaryInputStream != null) {
				try {
					binaryInputStream.close();
				}
				catch (Throwable t) {
					t.printStackTrace();
				}
			}
			// Releases the statement and the connection obtained from getConnection, whatever the
			// outcome.
			DbToolkit.clean(jdbcConnection, stmt);
		}
	}
	
	
	// ------------------------------------------------------------------
	// Bean UPDATE
	// ------------------------------------------------------------------
	protected void update(IMcIdentiteBean bean) throws DataAccessException {
		// Like save, this returns early for an unmodified bean, so a direct call on an unchanged
		// bean issues no SQL and sends no event.
		if (!bean.isModified()) {
			return;
		}
		
		// Notify that contents have changed
		contentsChanged(TableEvent.UPDATE,bean);
		Connection jdbcConnection = null;
		PreparedStatement stmt = null;
		Boolean mustRestorePrevCommit = null;
		
		try {
			// Open SQL connection
			jdbcConnection = getConnection();
			
			// Handle transactions validation
			if (doForceCommit()) {
				mustRestorePrevCommit = jdbcConnection.getAutoCommit();
				jdbcConnection.setAutoCommit(false);
			}
			
			// Prepare Sql query
			StringBuffer buff = new StringBuffer();
			buff.append("UPDATE ").append(getTableName()).append(" SET ");
			// The SET list leaves out ID_IDENTITE, so each parameter sits one position lower than
			// in insert: NOM is 25 in the INSERT and 24 here, and the key is bound last, at 32,
			// for the WHERE clause.
			buff.append((new StringBuffer())
				.append("ID_QUALITE_MC=?, ID_MC=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, ID_SITUATION_DE_FAMILLE=?, CODE_PAYS_NATIONALITE=?, FILIATION=?, COMMUNE_NAISSANCE=?, DATE_NAISSANCE=?, MAJEUR=?, DATE_NAISSANCE_INCONNUE=?, CP_NAISSANCE=?, PROFESSION=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?")
				.toString()
			);
			buff.append(" WHERE ID_IDENTITE=?");
			stmt = jdbcConnection.prepareStatement(buff.toString());
			prepareString(stmt, 1, IMcIdentiteBean.IdQualiteMc, bean.getIdQualiteMc());
			prepareString(stmt, 2, IMcIdentiteBean.IdMc, bean.getIdMc());
			prepareString(stmt, 3, IMcIdentiteBean.CodePays, bean.getCodePays());
			prepareString(stmt, 4, IMcIdentiteBean.IdCivilite, bean.getIdCivilite());
			prepareString(stmt, 5, IMcIdentiteBean.IdRue, bean.getIdRue());
			prepareString(stmt, 6, IMcIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());
			prepareString(stmt, 7, IMcIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());
			prepareString(stmt, 8, IMcIdentiteBean.Filiation, bean.getFiliation());
			prepareString(stmt, 9, IMcIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());
			prepareDate(stmt, 10, IMcIdentiteBean.DateNaissance, bean.getDateNaissance());
			prepareBoolean(stmt, 11, IMcIdentiteBean.Majeur, bean.getMajeur());
			prepareBoolean(stmt, 12, IMcIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());
			prepareString(stmt, 13, IMcIdentiteBean.CpNaissance, bean.getCpNaissance());
			prepareString(stmt, 14, IMcIdentiteBean.Profession, bean.getProfession());
			prepareString(stmt, 15, IMcIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(stmt, 16, IMcIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(stmt, 17, IMcIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(stmt, 18, IMcIdentiteBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(stmt, 19, IMcIdentiteBean.NumVoie, bean.getNumVoie());
			prepareString(stmt, 20, IMcIdentiteBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(stmt, 21, IMcIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(stmt, 22, IMcIdentiteBean.CodePostal, bean.getCodePostal());
			prepareString(stmt, 23, IMcIdentiteBean.Ville, bean.getVille());
			prepareString(stmt, 24, IMcIdentiteBean.Nom, bean.getNom());
			prepareString(stmt, 25, IMcIdentiteBean.Prenom, bean.getPrenom());
			prepareString(stmt, 26, IMcIdentiteBean.Telephone, bean.getTelephone());
			prepareBoolean(stmt, 27, IMcIdentiteBean.RueIsLocal, bean.getRueIsLocal());
			prepareBoolean(stmt, 28, IMcIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
			prepareString(stmt, 29, IMcIdentiteBean.Email, bean.getEmail());
			prepareString(stmt, 30, IMcIdentiteBean.Fax, bean.getFax());
			prepareDate(stmt, 31, IMcIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
			// The key comes from the bean's OID, which must be a McIdentiteOID; an id that matches
			// no row updates nothing and raises no error here.
			prepareString(stmt, 32, IMcIdentiteBean.IdIdentite, ((McIdentiteOID)bean.getOID()).getIdIdentite()); // for update OID
			
			// Execute statement
			stmt.execute();

			// Close transaction if a forced commit is needed
			if (!jdbcConnection.getAutoCommit() && doForceCommit()) {
				jdbcConnection.commit();
			}
			// The flag is reset only after a successful execute, and after the commit when one is
			// forced; on an SQLException the bean keeps its modified flag.
			bean.resetModified();
		}
		catch (SQLException sqle) {
			throw new DataAccessException("Error while saving IMcIdentiteBean", sqle);
		}
		finally {
			if (mustRestorePrevCommit!=null) {
				try {
					jdbcConnection.setAutoCommit(mustRestorePrevCommit.booleanValue());
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(jdbcConnection, stmt);
		}
	}

	
	// ------------------------------------------------------------------
	// Bean DELETE
	// ------------------------------------------------------------------
	public void delete(IMcIdentiteBean bean) throws DataAccessException {
		// Only a null OID is rejected; an OID whose id is null still reaches the DELETE, where it
		// is bound as NULL.
		if (bean.getOID() == null) {
			throw new DataAccessException("IMcIdentiteBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE,bean);
		Connection jdbcConnection = null;
		PreparedStatement stmt = null;
		Boolean mustRestorePrevCommit = null;
		
		try {
			// Open SQL connection
			jdbcConnection = getConnection();
			
			// Handle transactions validation
			if (doForceCommit()) {
				mustRestorePrevCommit = jdbcConnection.getAutoCommit();
				jdbcConnection.setAutoCommit(false);
			}
			
			// Prepare Sql query
			StringBuffer buff = new StringBuffer();
			buff.append("DELETE FROM ")
				.append(getTableName())
				.append(" WHERE ID_IDENTITE=?");
			stmt = jdbcConnection.prepareStatement(buff.toString());
			String oidID_IDENTITE = ((McIdentiteOID)bean.getOID()).getIdIdentite();
			if (oidID_IDENTITE == null) {
				// In standard SQL "ID_IDENTITE = NULL" is never true, so a null id deletes no row.
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				// Ids longer than 36 characters are cut to their first 36 before binding; for
				// example a 40-character id is matched on its first 36 only. insert and update
				// pass the id through prepareString instead.
				if (oidID_IDENTITE.length() > 36) {
					oidID_IDENTITE = oidID_IDENTITE.substring(0, 36);
				}
				stmt.setString(1, oidID_IDENTITE);
			}
			
			// Execute statement
			stmt.execute();

			// Close transaction if a forced commit is needed
			if (!jdbcConnection.getAutoCommit() && doForceCommit()) {
				jdbcConnection.commit();
			}
		}
		catch (SQLException sqle) {
			throw new DataAccessException("Error while deleting IMcIdentiteBean", sqle);
		}
		finally {
			if (mustRestorePrevCommit!=null) {
				try {
					jdbcConnection.setAutoCommit(mustRestorePrevCommit.booleanValue());
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
			DbToolkit.clean(jdbcConnection, stmt);
		}
	}

	
	// ------------------------------------------------------------------
	// List all beans
	// ------------------------------------------------------------------
	public List get() throws DataAccessException {
		// Reads the whole table with a plain Statement and decodes each row; an empty table yields
		// an empty list, and on success the result is never null.
		List results = new ArrayList();
		Connection jdbcConnection = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// Open SQL connection
			jdbcConnection = getConnection();
			stmt = jdbcConnection.createStatement();
			rs = stmt.executeQuery((new StringBuffer()).append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" ").append(getDefaultOrderByClause()).toString());
			while (rs.next()) {
				results.add(decode(rs));
			}
		}
		catch (SQLException sqle) {
			throw new DataAccessException("Error while reading McIdentite list", sqle);
		}
		finally {
			DbToolkit.clean(jdbcConnection, stmt, rs);
		}
		return results;
	}	
	
	
	// ------------------------------------------------------------------
	// Get by OID
	// ------------------------------------------------------------------
	public IMcIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
		IMcIdentiteBean ret = null;
		// instanceof is false for null, so get(null) throws InvalidOIDImplementationException
		// rather than a NullPointerException.
		if (!(oid instanceof McIdentiteOID)) {
			throw new InvalidOIDImplementationException("Error while reading McIdentite, McIdentiteOID implementation is expected");
		}
		McIdentiteOID mcidentiteOID = (McIdentiteOID)oid;
		Connection jdbcConnection = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			// Get connection
			jdbcConnection = getConnection();
			
			// Prepare query
			StringBuffer buff = new StringBuffer();
			buff.append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?");
			stmt = jdbcConnection.prepareStatement(buff.toString());
			String oidID_IDENTITE = mcidentiteOID.getIdIdentite();
			// Same null and 36-character handling as delete: a null id matches no row, and the
			// method then returns null.
			if (oidID_IDENTITE == null) {
				stmt.setNull(1, Types.VARCHAR);
			}
			else {
				if (oidID_IDENTITE.length() > 36) {
					oidID_IDENTITE = oidID_IDENTITE.substring(0, 36);
				}
				stmt.setString(1, oidID_IDENTITE);
			}
			rs = stmt.executeQuery();

			// Fetch results
			if (rs.next()) {
				// Only the first matching row is decoded; any further rows with the same
				// ID_IDENTITE are ignored, and null is returned when none match.
				ret = decode(rs);
			}
		}
		catch (SQLException sqle) {
			throw new DataAccessException(new StringBuffer().append("Error while reading McIdentite by OID [").append(mcidentiteOID.toString()).append("]").toString(), sqle);
		}
		finally {
			DbToolkit.clean(jdbcConnection, stmt, rs);
		}
		return ret;
	}
	
	
	// ------------------------------------------------------------------
	// Delete all records
	// ------------------------------------------------------------------
	public void deleteAll() throws DataAccessException {
		// Removes every row with one statement and, unlike delete, sends no TableEvent and applies
		// no forced-commit handling, so the connection's current auto-commit mode decides when the
		// removal is committed.
		Connection jdbcConnection = null;
		PreparedStatement stmt = null;
		try {
			// Open SQL connection
			jdbcConnection = getConnection();
			stmt = jdbcConnection.prepareStatement((new StringBuffer()).append("delete from ").append(getTableName()).toString());
			stmt.executeUpdate();
		}
		catch (SQLException sqle) {
			throw new DataAccessException("Error while clearing McIdentite", sqle);
		}
		finally {
			DbToolkit.clean(jdbcConnection, stmt);
		}
	}
	
	
	// ------------------------------------------------------------------
	// Bean insertion within a Dataset
	// ------------------------------------------------------------------
	public Column[] getColumns() {
		// Lists the same 32 columns in the same order as getFieldList, as Column constants of
		// IMcIdentiteBean; the paranoid checks in insert(ds) and updateOrInsert compare incoming
		// data sets against this array.
		return new Column[] {
			  IMcIdentiteBean.IdIdentite, IMcIdentiteBean.IdQualiteMc, IMcIdentiteBean.IdMc, IMcIdentiteBean.CodePays, IMcIdentiteBean.IdCivilite, IMcIdentiteBean.IdRue, IMcIdentiteBean.IdSituationDeFamille, IMcIdentiteBean.CodePaysNationalite, IMcIdentiteBean.Filiation, IMcIdentiteBean.CommuneNaissance, IMcIdentiteBean.DateNaissance, IMcIdentiteBean.Majeur, IMcIdentiteBean.DateNaissanceInconnue, IMcIdentiteBean.CpNaissance, IMcIdentiteBean.Profession, IMcIdentiteBean.HoroAgentCreation, IMcIdentiteBean.HoroAgentModification, IMcIdentiteBean.HoroDateCreation, IMcIdentiteBean.HoroDateModification, IMcIdentiteBean.NumVoie, IMcIdentiteBean.LibelleVoie, IMcIdentiteBean.ComplementAdresse, IMcIdentiteBean.CodePostal, IMcIdentiteBean.Ville, IMcIdentiteBean.Nom, IMcIdentiteBean.Prenom, IMcIdentiteBean.Telephone, IMcIdentiteBean.RueIsLocal, IMcIdentiteBean.AdresseInconnue, IMcIdentiteBean.Email, IMcIdentiteBean.Fax, IMcIdentiteBean.DateAnonymisation		};
	}
	
	/**
	 * In paranoid mode the data set's columns are checked with QueryUtil.assertColumns before
	 * anything is handed on, so a mismatched data set fails up front; otherwise it goes straight
	 * to the inherited insert.
	 */
	public void insert(IDataResultSet ds) throws DataAccessException {
		// Enforce bean columns if needed
		if (isParanoid()) {
			QueryUtil.assertColumns(ds, getColumns());
		}
		super.insert(ds);
	}
	
	/**
	 * Applies the same column check as insert(ds) and passes allFieldsEditable through unchanged
	 * to the inherited method.
	 */
	public void updateOrInsert(IDataResultSet ds, boolean allFieldsEditable) throws DataAccessException {
		// Enforce bean columns if needed
		if (isParanoid()) {
			QueryUtil.assertColumns(ds, getColumns());
		}
		super.updateOrInsert(ds, allFieldsEditable);
	}
	
	
	// ------------------------------------------------------------------
	// Notify changes
	// ------------------------------------------------------------------
	protected void contentsChanged(int event, IMcIdentiteBean bean) {
		// The TableEvent is built only when notification is on, so with notification off insert,
		// update and delete emit nothing; the event carries the event type, the table name and the
		// bean itself.
		if (isNotifying()) {
			contentsChanged(new TableEvent(event, getTableName(), bean));
		}
	}
	
	
	// ------------------------------------------------------------------
	// Class loading API
	// ------------------------------------------------------------------
	static Class classForName(String className) {
		// Turns the checked ClassNotFoundException into a NoClassDefFoundError whose cause is the
		// original exception, so decode can resolve the factory class without declaring a checked
		// exception.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
	// ------------------------------------------------------------------
	// Attributes
	// ------------------------------------------------------------------
	
	// IBeanFactory
	static Class beanFactoryClass;
}
