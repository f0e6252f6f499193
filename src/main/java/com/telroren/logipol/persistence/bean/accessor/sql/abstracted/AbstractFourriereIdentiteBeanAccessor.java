/*
 * Maps rows of the FOURRIERE_IDENTITE table to identity beans and back over JDBC. decode turns one
 * result-set row into a bean whose key sits in a FourriereIdentiteOID. save chooses between insert
 * and update from the state of that OID, and stamps the agent and time audit columns first.
 * insert, update and delete bind parameters by position in the column order of getFieldList. When
 * doForceCommit is true, each of these writes switches auto-commit off, commits explicitly and
 * restores the previous mode in its finally block. contentsChanged publishes a TableEvent before
 * each of these writes when notification is enabled.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractFourriereIdentiteBeanAccessor;
import com.telroren.logipol.persistence.accessor.sql.AbstractAccessor;
import com.telroren.logipol.persistence.accessor.sql.query.QueryUtil;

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
 * Abstract base with no fields of its own; connections, the context, UID generation and the commit
 * and notification switches all come from AbstractAccessor, and subclasses supply the context
 * through the protected constructor.
 */
abstract public class AbstractFourriereIdentiteBeanAccessor extends AbstractAccessor implements IAbstractFourriereIdentiteBeanAccessor{
	
	/**
	 * Every SQL string and every TableEvent built here takes the table name from this method, so
	 * overriding it redirects all reads and writes.
	 */
	protected String getTableName() {
		return "FOURRIERE_IDENTITE";
	}
	
	/**
	 * The order of these names fixes the positional parameters in insert, so a new column needs a
	 * matching placeholder in the VALUES clause and a prepare call at the right index;
	 * getAllFieldsList currently returns the same list.
	 */
	protected String getFieldList() {
		return "ID_IDENTITE, ID_REGISTRE_FOURRIERE, ID_QUALITE_FOURRIERE, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
	}
	
	protected String getAllFieldsList() {
		return "ID_IDENTITE, ID_REGISTRE_FOURRIERE, ID_QUALITE_FOURRIERE, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
	}
	
	/**
	 * Because this is empty, get() ends its query with a bare trailing space and no ORDER BY,
	 * leaving row order to the database.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	public String getBeanId() {
		return "FOURRIERE_IDENTITE";
	}
	
	protected AbstractFourriereIdentiteBeanAccessor(com.telroren.logipol.core.context.IContext context) {
		super(context);
	}

	/**
	 * Hands the generic IBean contract the same fully decoded bean that decode returns.
	 */
	protected com.telroren.logipol.model.IBean createBean(ResultSet rs) throws SQLException {
		return decode(rs);
	}
	
	/**
	 * Builds a fresh bean from the IBeanFactory registered in the context under its class, then
	 * reads each column by name, so SELECT order does not matter but every listed column must be
	 * in the row. Timestamps pass through DbToolkit.getTimestampAsDate. For a SQL NULL, JDBC
	 * getBoolean yields false, so a null RUE_IS_LOCAL reads as false.
	 */
	protected com.telroren.logipol.model.bean.IFourriereIdentiteBean decode(ResultSet rs) throws SQLException {
		com.telroren.logipol.model.bean.IFourriereIdentiteBean bean =
			((com.telroren.logipol.model.bean.IBeanFactory)m_context.get(com.telroren.logipol.model.bean.IBeanFactory.class)).createFourriereIdentiteBean();
		
		// The primary key is held only in the OID, not in a bean property, and is attached after
		// the other columns are copied.
		com.telroren.logipol.model.oid.FourriereIdentiteOID oid = new com.telroren.logipol.model.oid.FourriereIdentiteOID();
		oid.setIdIdentite( rs.getString( "ID_IDENTITE" ) );
		bean.setIdRegistreFourriere( rs.getString( "ID_REGISTRE_FOURRIERE" ) );
		bean.setIdQualiteFourriere( rs.getString( "ID_QUALITE_FOURRIERE" ) );
		bean.setCodePays( rs.getString( "CODE_PAYS" ) );
		bean.setIdCivilite( rs.getString( "ID_CIVILITE" ) );
		bean.setIdRue( rs.getString( "ID_RUE" ) );
		bean.setHoroAgentCreation( rs.getString( "HORO_AGENT_CREATION" ) );
		bean.setHoroAgentModification( rs.getString( "HORO_AGENT_MODIFICATION" ) );
		bean.setHoroDateCreation(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp( "HORO_DATE_CREATION" )));
		bean.setHoroDateModification(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp( "HORO_DATE_MODIFICATION" )));
		bean.setNumVoie( rs.getString( "NUM_VOIE" ) );
		bean.setLibelleVoie( rs.getString( "LIBELLE_VOIE" ) );
		bean.setComplementAdresse( rs.getString( "COMPLEMENT_ADRESSE" ) );
		bean.setCodePostal( rs.getString( "CODE_POSTAL" ) );
		bean.setVille( rs.getString( "VILLE" ) );
		bean.setNom( rs.getString( "NOM" ) );
		bean.setPrenom( rs.getString( "PRENOM" ) );
		bean.setTelephone( rs.getString( "TELEPHONE" ) );
		bean.setRueIsLocal( rs.getBoolean( "RUE_IS_LOCAL" ) );
		bean.setAdresseInconnue( rs.getBoolean( "ADRESSE_INCONNUE" ) );
		bean.setEmail( rs.getString( "EMAIL" ) );
		bean.setFax( rs.getString( "FAX" ) );
		bean.setDateAnonymisation(com.telroren.util.DbToolkit.getTimestampAsDate(rs.getTimestamp( "DATE_ANONYMISATION" )));
		
		bean.setOID( oid );
		// Clearing the modified state after the setters keeps a freshly loaded bean from counting
		// as changed; without it, save would write back every bean it had just read.
		bean.resetModified();
		return bean;
	}

	/**
	 * A null or new OID leads to insert with creation stamps; any other bean goes to update.
	 * Example: a bean loaded by get(oid) and left untouched returns at the isModified check
	 * without touching the database or its audit fields.
	 */
	public void save( com.telroren.logipol.model.bean.IFourriereIdentiteBean bean ) throws com.telroren.logipol.model.DataAccessException {
		if(bean.getOID()==null || bean.getOID().isNew()){
			updateHorodatage(true, bean);
			insert(bean);
		}
		else{
			// Returning here also skips updateHorodatage, so an unchanged bean keeps its stored
			// modification agent and date.
			if(!bean.isModified())return;
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}

	/**
	 * Expects an Agent with an AgentOID under the context key "currentAgent". On creation both the
	 * creation and modification pairs are set; otherwise only the modification pair changes and
	 * the creation values already in the bean are kept.
	 */
	protected void updateHorodatage(boolean creation, com.telroren.logipol.model.bean.IFourriereIdentiteBean bean) {
		com.telroren.logipol.model.Agent agent = (com.telroren.logipol.model.Agent) getContext().get("currentAgent");
		// One Date instance is used for every stamp, so on insert HORO_DATE_CREATION and
		// HORO_DATE_MODIFICATION are identical.
		Date now = new Date();
		String idAgent = ((com.telroren.logipol.model.oid.AgentOID)agent.getOID()).getIdAgent();
		if(creation){
			bean.setHoroDateCreation( now );
			bean.setHoroAgentCreation( idAgent );
		}
		bean.setHoroDateModification( now );
		bean.setHoroAgentModification( idAgent );
	}

	protected void insert( com.telroren.logipol.model.bean.IFourriereIdentiteBean bean ) throws com.telroren.logipol.model.DataAccessException {
		// The event is published before the connection is opened, so listeners hear of the insert
		// even if the statement later fails.
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.INSERT, bean);
		
		Connection con = null;
		PreparedStatement ps = null;
		InputStream stream = null;
		java.lang.Boolean autoCommit = null;
		
		try {
			con = getConnection();
			// The old auto-commit value is stored as a Boolean so the finally block can tell
			// whether it must restore anything (null means it never changed).
			if(doForceCommit()){
				autoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			
			String fieldList = getFieldList();
			// The 23 placeholders must stay in step with the 23 names of getFieldList; a mismatch
			// fails at execute time.
			ps = con.prepareStatement( "INSERT INTO " + getTableName() +
				" (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
				
			com.telroren.logipol.model.oid.FourriereIdentiteOID oid = (com.telroren.logipol.model.oid.FourriereIdentiteOID)bean.getOID();
			String idIdentite = null;
			// An id already set on the OID is reused. Otherwise a UID is generated, bound
			// directly, copied into the existing OID, and kept in idIdentite for the null-OID case
			// below.
			if(oid!=null && oid.getIdIdentite()!=null){
				prepareString(ps, 1, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdIdentite, oid.getIdIdentite() );
			}	else{
				idIdentite = generateUID();
				ps.setString(1, idIdentite);
				if(oid!=null)oid.setIdIdentite( idIdentite );
			}
			prepareString(ps, 2, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRegistreFourriere, bean.getIdRegistreFourriere() );
			prepareString(ps, 3, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdQualiteFourriere, bean.getIdQualiteFourriere() );
			prepareString(ps, 4, com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePays, bean.getCodePays() );
			prepareString(ps, 5, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdCivilite, bean.getIdCivilite() );
			prepareString(ps, 6, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRue, bean.getIdRue() );
			prepareString(ps, 7, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation() );
			prepareString(ps, 8, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentModification, bean.getHoroAgentModification() );
			prepareDate(ps, 9, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateCreation, bean.getHoroDateCreation() );
			prepareDate(ps, 10, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateModification, bean.getHoroDateModification() );
			prepareString(ps, 11, com.telroren.logipol.model.bean.IFourriereIdentiteBean.NumVoie, bean.getNumVoie() );
			prepareString(ps, 12, com.telroren.logipol.model.bean.IFourriereIdentiteBean.LibelleVoie, bean.getLibelleVoie() );
			prepareString(ps, 13, com.telroren.logipol.model.bean.IFourriereIdentiteBean.ComplementAdresse, bean.getComplementAdresse() );
			prepareString(ps, 14, com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePostal, bean.getCodePostal() );
			prepareString(ps, 15, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Ville, bean.getVille() );
			prepareString(ps, 16, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Nom, bean.getNom() );
			prepareString(ps, 17, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Prenom, bean.getPrenom() );
			prepareString(ps, 18, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Telephone, bean.getTelephone() );
			prepareBoolean(ps, 19, com.telroren.logipol.model.bean.IFourriereIdentiteBean.RueIsLocal, bean.getRueIsLocal() );
			prepareBoolean(ps, 20, com.telroren.logipol.model.bean.IFourriereIdentiteBean.AdresseInconnue, bean.getAdresseInconnue() );
			prepareString(ps, 21, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Email, bean.getEmail() );
			prepareString(ps, 22, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Fax, bean.getFax() );
			prepareDate(ps, 23, com.telroren.logipol.model.bean.IFourriereIdentiteBean.DateAnonymisation, bean.getDateAnonymisation() );
			
			ps.execute();
			
			// The commit only runs when this method turned auto-commit off; if doForceCommit is
			// false on a manual-commit connection, committing is left to whoever owns the
			// connection.
			if(!con.getAutoCommit() && doForceCommit())con.commit();
			
			// A bean that arrived without an OID gets one carrying the generated id; an existing
			// OID is marked not new, so the next save goes to update.
			if(oid == null){
				com.telroren.logipol.model.oid.FourriereIdentiteOID oid1 = new com.telroren.logipol.model.oid.FourriereIdentiteOID();
				oid1.setIdIdentite(idIdentite);
				bean.setOID( oid1 );
			}
			else{
				oid.setNew(false);
			}
			bean.resetModified();
		} catch (java.sql.SQLException sqle) {

			throw new com.telroren.logipol.model.DataAccessException(
				"Error while saving IFourriereIdentiteBean", sqle);
		} finally {
			// Auto-commit is restored whether or not the insert failed; a failure here is only
			// printed, so the original DataAccessException still propagates.
			if(autoCommit!=null){
				try{con.setAutoCommit(autoCommit.booleanValue());}catch(SQLException sqle){sqle.printStackTrace();};
			}
			if(stream!=null){
				try{stream.close();}catch(Throwable t){t.printStackTrace();}
			}
			
			// Closes the statement and the connection in every outcome, after auto-commit has been
			// restored.
			com.telroren.util.DbToolkit.clean(con, ps);
		}
	}

	protected void update( com.telroren.logipol.model.bean.IFourriereIdentiteBean bean ) throws com.telroren.logipol.model.DataAccessException {
		// Skipping unmodified beans here also covers callers that reach update directly rather
		// than through save; no event is published in that case.
		if(!bean.isModified())return;
		
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.UPDATE, bean);
		
		Connection con = null;
		PreparedStatement ps = null;
		java.lang.Boolean autoCommit = null;
		
		try {
			con = getConnection();
			if(doForceCommit()){
				autoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			String updateBuffer = "UPDATE " + getTableName() + " SET ";
			// The SET clause fixes parameters 1 to 22 in the same column order as the insert,
			// minus the key; ID_IDENTITE is bound last as parameter 23 in the WHERE clause.
			// Creation columns are rewritten too, with whatever the bean holds.
			ps = con.prepareStatement(
				updateBuffer +
				"ID_REGISTRE_FOURRIERE=?, " +
				"ID_QUALITE_FOURRIERE=?, " +
				"CODE_PAYS=?, " +
				"ID_CIVILITE=?, " +
				"ID_RUE=?, " +
				"HORO_AGENT_CREATION=?, " +
				"HORO_AGENT_MODIFICATION=?, " +
				"HORO_DATE_CREATION=?, " +
				"HORO_DATE_MODIFICATION=?, " +
				"NUM_VOIE=?, " +
				"LIBELLE_VOIE=?, " +
				"COMPLEMENT_ADRESSE=?, " +
				"CODE_POSTAL=?, " +
				"VILLE=?, " +
				"NOM=?, " +
				"PRENOM=?, " +
				"TELEPHONE=?, " +
				"RUE_IS_LOCAL=?, " +
				"ADRESSE_INCONNUE=?, " +
				"EMAIL=?, " +
				"FAX=?, " +
				"DATE_ANONYMISATION=?" +
				" WHERE ID_IDENTITE=?"
			);

			prepareString(ps, 1, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRegistreFourriere, bean.getIdRegistreFourriere() );
			prepareString(ps, 2, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdQualiteFourriere, bean.getIdQualiteFourriere() );
			prepareString(ps, 3, com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePays, bean.getCodePays() );
			prepareString(ps, 4, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdCivilite, bean.getIdCivilite() );
			prepareString(ps, 5, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRue, bean.getIdRue() );
			prepareString(ps, 6, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation() );
			prepareString(ps, 7, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentModification, bean.getHoroAgentModification() );
			prepareDate(ps, 8, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateCreation, bean.getHoroDateCreation() );
			prepareDate(ps, 9, com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateModification, bean.getHoroDateModification() );
			prepareString(ps, 10, com.telroren.logipol.model.bean.IFourriereIdentiteBean.NumVoie, bean.getNumVoie() );
			prepareString(ps, 11, com.telroren.logipol.model.bean.IFourriereIdentiteBean.LibelleVoie, bean.getLibelleVoie() );
			prepareString(ps, 12, com.telroren.logipol.model.bean.IFourriereIdentiteBean.ComplementAdresse, bean.getComplementAdresse() );
			prepareString(ps, 13, com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePostal, bean.getCodePostal() );
			prepareString(ps, 14, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Ville, bean.getVille() );
			prepareString(ps, 15, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Nom, bean.getNom() );
			prepareString(ps, 16, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Prenom, bean.getPrenom() );
			prepareString(ps, 17, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Telephone, bean.getTelephone() );
			prepareBoolean(ps, 18, com.telroren.logipol.model.bean.IFourriereIdentiteBean.RueIsLocal, bean.getRueIsLocal() );
			prepareBoolean(ps, 19, com.telroren.logipol.model.bean.IFourriereIdentiteBean.AdresseInconnue, bean.getAdresseInconnue() );
			prepareString(ps, 20, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Email, bean.getEmail() );
			prepareString(ps, 21, com.telroren.logipol.model.bean.IFourriereIdentiteBean.Fax, bean.getFax() );
			prepareDate(ps, 22, com.telroren.logipol.model.bean.IFourriereIdentiteBean.DateAnonymisation, bean.getDateAnonymisation() );
					// Assumes the bean's OID is a FourriereIdentiteOID. If no row has this id the
					// statement still succeeds, changes nothing and raises no error.
					prepareString(ps, 23, com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdIdentite, ((com.telroren.logipol.model.oid.FourriereIdentiteOID)bean.getOID()).getIdIdentite() );
			ps.execute();
			
			if(!con.getAutoCommit() && doForceCommit())con.commit();
			
			bean.resetModified();
		} catch (java.sql.SQLException sqle) {

			throw new com.telroren.logipol.model.DataAccessException(
				"Error while saving IFourriereIdentiteBean", sqle);
		} finally {
			if(autoCommit!=null){
				try{con.setAutoCommit(autoCommit.booleanValue());}catch(SQLException sqle){sqle.printStackTrace();};
			}

			com.telroren.util.DbToolkit.clean(con, ps);
		}
	}

	public void delete( com.telroren.logipol.model.bean.IFourriereIdentiteBean bean ) throws com.telroren.logipol.model.DataAccessException {
		// Only a null OID is rejected; an OID whose id is null passes and is bound as SQL NULL
		// below.
		if(bean.getOID()==null){
			throw new com.telroren.logipol.model.DataAccessException( "IFourriereIdentiteBean must have an OID to be deleted" );
		}
		
		// As in insert, listeners are told before the statement runs, whether or not the delete
		// succeeds.
		contentsChanged(com.telroren.logipol.persistence.accessor.sql.TableEvent.DELETE, bean);
		
		Connection con = null;
		PreparedStatement ps = null;
		java.lang.Boolean autoCommit = null;

		try {
			con = getConnection();
			if(doForceCommit()){
				autoCommit = new Boolean(con.getAutoCommit());
				con.setAutoCommit(false);
			}
			ps = con.prepareStatement(
				"DELETE FROM " + getTableName() + " WHERE ID_IDENTITE=?"
			);
			String idIdentite = ((com.telroren.logipol.model.oid.FourriereIdentiteOID)bean.getOID()).getIdIdentite();
			// ID_IDENTITE=NULL is never true in SQL, so a null id deletes no row.
			if(idIdentite==null)ps.setNull(1, java.sql.Types.VARCHAR);
			else{
				// Ids longer than 36 characters are cut to their first 36 before binding. Example:
				// a 40-character id matches the row whose key equals its first 36 characters.
				if(idIdentite.length() > 36)idIdentite = idIdentite.substring(0, 36);
				ps.setString(1, idIdentite);
			}

			ps.execute();
			if(!con.getAutoCommit() && doForceCommit())con.commit();
		} catch (java.sql.SQLException sqle) {
			throw new com.telroren.logipol.model.DataAccessException(
				"Error while deleting IFourriereIdentiteBean", sqle);
		} finally {
			if(autoCommit!=null){
				try{con.setAutoCommit(autoCommit.booleanValue());}catch(SQLException sqle){sqle.printStackTrace();};
			}
			com.telroren.util.DbToolkit.clean(con, ps);
		}
	}

	/**
	 * Reads every row with a plain Statement, since nothing is bound. Each element of the raw List
	 * is the IFourriereIdentiteBean built by decode, and an empty table yields an empty list
	 * rather than null.
	 */
	public List get() throws com.telroren.logipol.model.DataAccessException {
		List list = new ArrayList();

		Connection con = null;
		Statement st = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			st = con.createStatement();
			rs = st.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName()+ 
				" " + getDefaultOrderByClause());
			while (rs.next()) {
				list.add(decode(rs));
			}
		} catch (java.sql.SQLException sqle) {
			throw new com.telroren.logipol.model.DataAccessException(
				"Error while reading FourriereIdentite list", sqle);
		} finally {
			com.telroren.util.DbToolkit.clean(con, st, rs);
		}
		return list;
	}

	public com.telroren.logipol.model.bean.IFourriereIdentiteBean get(com.telroren.logipol.model.OID oid)
		throws com.telroren.logipol.model.DataAccessException,
		com.telroren.logipol.model.InvalidOIDImplementationException {
		
		// instanceof is false for null, so a null OID also ends in
		// InvalidOIDImplementationException rather than a query.
		if(!(oid instanceof com.telroren.logipol.model.oid.FourriereIdentiteOID)){
			throw new com.telroren.logipol.model.InvalidOIDImplementationException("Error while reading FourriereIdentite, FourriereIdentiteOID implementation is expected");
		}
		com.telroren.logipol.model.oid.FourriereIdentiteOID oid1 = (com.telroren.logipol.model.oid.FourriereIdentiteOID)oid;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			
			ps = con.prepareStatement(
				"SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_IDENTITE=?"
			);
			String idIdentite = oid1.getIdIdentite();
			if(idIdentite==null)ps.setNull(1, java.sql.Types.VARCHAR);
			else{
				// Uses the same 36-character truncation as delete, so both look up the same row
				// for an over-long id.
				if(idIdentite.length() > 36)idIdentite = idIdentite.substring(0, 36);
				ps.setString(1, idIdentite);
			}

			rs = ps.executeQuery();
			// Only the first matching row is decoded; null means no row has this id.
			if (rs.next()) {
				return decode(rs);
			}

			return null;
		} catch (java.sql.SQLException sqle) {
			throw new com.telroren.logipol.model.DataAccessException(
				"Error while reading FourriereIdentite by OID [" +
				oid1.toString() + "]", sqle);
		} finally {
			// The finally block runs after decode has built the returned bean, so the result set
			// is still open while it is read.
			com.telroren.util.DbToolkit.clean(con, ps, rs);
		}
	}

	/**
	 * Unlike delete, this fires no TableEvent and leaves auto-commit alone, so whether the emptied
	 * table is committed depends on the connection's current mode.
	 */
	public void deleteAll() throws com.telroren.logipol.model.DataAccessException {
		Connection con = null;
		PreparedStatement ps = null;

		try {
			con = getConnection();
			ps = con.prepareStatement("delete from " + getTableName());
			ps.executeUpdate();
		} catch (java.sql.SQLException sqle) {
			throw new com.telroren.logipol.model.DataAccessException(
				"Error while clearing FourriereIdentite", sqle);
		} finally {
			com.telroren.util.DbToolkit.clean(con, ps);
		}
	}
	
	/**
	 * Lists the Column constants in the same order as getFieldList; the paranoid checks in the two
	 * IDataResultSet methods below compare incoming data against this set.
	 */
	public Column[] getColumns(){
		return new Column[]{
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdIdentite,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRegistreFourriere,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdQualiteFourriere,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePays,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdCivilite,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.IdRue,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentCreation,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroAgentModification,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateCreation,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.HoroDateModification,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.NumVoie,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.LibelleVoie,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.ComplementAdresse,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.CodePostal,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Ville,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Nom,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Prenom,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Telephone,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.RueIsLocal,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.AdresseInconnue,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Email,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.Fax,
			com.telroren.logipol.model.bean.IFourriereIdentiteBean.DateAnonymisation};
	}
	
	public void insert(IDataResultSet rs) throws DataAccessException {
		// In paranoid mode QueryUtil.assertColumns checks the incoming result set against
		// getColumns before the base class inserts it.
		if(isParanoid()){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.insert(rs);
	}
	
	public void updateOrInsert(IDataResultSet rs, boolean isUpdatable)
			throws DataAccessException {
		
		// Applies the same paranoid column check before the base class updates or inserts the
		// rows.
		if(isParanoid()){
			QueryUtil.assertColumns(rs, getColumns());
		}
		super.updateOrInsert(rs, isUpdatable);	}
	
	protected void contentsChanged( int eventType, com.telroren.logipol.model.bean.IFourriereIdentiteBean bean ){
		// When isNotifying is false no TableEvent is built, so listeners see nothing from this
		// accessor.
		if(isNotifying())contentsChanged(new com.telroren.logipol.persistence.accessor.sql.TableEvent(eventType, getTableName(), bean));
	}
}
