/*
 * Maps rows of the OTV table to IOtvBean objects and back over JDBC, on top of AbstractAccessor's
 * connection, parameter-binding and notification helpers. Reads go through decode, which copies
 * each column of the current row into a bean made by the context's bean factory and then clears
 * its modified flag. Writes go through save, which stamps the audit fields with the current agent
 * and then chooses insert or update from the state of the bean's OID. The single-bean insert,
 * update and delete send a TableEvent to listeners before they touch the database. The field list,
 * the INSERT placeholders, both binding sequences and getColumns all list the same 30 columns in
 * the same order, so a new column has to be added to all of them together.
 */
package com.telroren.logipol.persistence.bean.accessor.sql.abstracted;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.IDataResultSet;
import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.OtvOID;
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
 * Abstract, so a concrete subclass has to be created to use it; the protected hooks below (table
 * name, field list, order-by clause) can be overridden to change the generated SQL.
 */
public abstract class AbstractOtvBeanAccessor extends AbstractAccessor implements IAbstractOtvBeanAccessor {

	protected AbstractOtvBeanAccessor(IContext context) {
		super(context);
	}
	
	/**
	 * The bean id and the table name happen to be the same string, but they are separate hooks:
	 * only getTableName feeds the SQL text and the TableEvent.
	 */
	public String getBeanId() {
		return "OTV";
	}
	
	/**
	 * Every statement this class builds, from SELECT to deleteAll, uses this name, so overriding
	 * it redirects all of them.
	 */
	protected String getTableName() {
		return "OTV";
	}
	
	/**
	 * The 30 column names, in the order used by the INSERT placeholders and the insert binding
	 * sequence; position n here must receive the value bound at index n.
	 */
	protected String getFieldList() {
		return "ID_OTV, ID_RUE, ID_ETABLISSEMENT, ID_TYPE_HABITATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, NOM, CODE_IMMEUBLE, NOMBRE_CLE, DATE_DEPART, DATE_RETOUR, OBSERVATIONS, ALARME, PIEGES, ANIMAUX_CHIEN, ANIMAUX_CHAT, ANIMAUX_AUTRES, ANIMAUX_AUTRES_DESCRIPTION, AUTORISATION_PENETRER, PERSONNE_DEPOSITAIRE_CLES, PERSONNE_IDENTIQUE_AUTORISEE, CODE_XPDA";
	}
	
	/**
	 * Holds exactly the same columns as getFieldList, so with the shown code both return identical
	 * text.
	 */
	protected String getAllFieldsList() {
		return "ID_OTV, ID_RUE, ID_ETABLISSEMENT, ID_TYPE_HABITATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, NOM, CODE_IMMEUBLE, NOMBRE_CLE, DATE_DEPART, DATE_RETOUR, OBSERVATIONS, ALARME, PIEGES, ANIMAUX_CHIEN, ANIMAUX_CHAT, ANIMAUX_AUTRES, ANIMAUX_AUTRES_DESCRIPTION, AUTORISATION_PENETRER, PERSONNE_DEPOSITAIRE_CLES, PERSONNE_IDENTIQUE_AUTORISEE, CODE_XPDA";
	}
	
	/**
	 * Appended straight after "FROM OTV " in get(); the empty default means the list comes back in
	 * whatever order the database returns, and an override has to supply the full ORDER BY clause
	 * itself.
	 */
	protected String getDefaultOrderByClause() {
		return "";
	}
	
	/**
	 * Row-to-bean hook for the base class; it delegates to decode, so both paths produce identical
	 * beans.
	 */
	protected IBean createBean(ResultSet p_resultSet) throws SQLException {
		return decode(p_resultSet);
	}
	
	protected IOtvBean decode(ResultSet p_resultSet) throws SQLException {
    	// The factory class is looked up once by name and kept in the static beanFactoryClass
    	// field; later calls reuse it. The factory instance itself comes from the context on every
    	// call.
    	IOtvBean __result = ((IBeanFactory)m_context.get(beanFactoryClass == null ? (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")) : beanFactoryClass)).createOtvBean();
    	OtvOID __oid = new OtvOID();
    	// ID_OTV goes only into the OID, not into a bean setter, so the bean's identity lives
    	// entirely in its OID.
    	__oid.setIdOtv(p_resultSet.getString("ID_OTV"));
    	__result.setIdRue(p_resultSet.getString("ID_RUE"));
    	__result.setIdEtablissement(p_resultSet.getString("ID_ETABLISSEMENT"));
    	__result.setIdTypeHabitation(p_resultSet.getString("ID_TYPE_HABITATION"));
    	__result.setNumVoie(p_resultSet.getString("NUM_VOIE"));
    	__result.setLibelleVoie(p_resultSet.getString("LIBELLE_VOIE"));
    	__result.setComplementAdresse(p_resultSet.getString("COMPLEMENT_ADRESSE"));
    	__result.setCodePostal(p_resultSet.getString("CODE_POSTAL"));
    	__result.setVille(p_resultSet.getString("VILLE"));
    	__result.setHoroAgentCreation(p_resultSet.getString("HORO_AGENT_CREATION"));
    	__result.setHoroAgentModification(p_resultSet.getString("HORO_AGENT_MODIFICATION"));
    	__result.setHoroDateCreation(DbToolkit.getTimestampAsDate(p_resultSet.getTimestamp("HORO_DATE_CREATION")));
    	__result.setHoroDateModification(DbToolkit.getTimestampAsDate(p_resultSet.getTimestamp("HORO_DATE_MODIFICATION")));
    	__result.setIdentifiant(p_resultSet.getString("IDENTIFIANT"));
    	__result.setNom(p_resultSet.getString("NOM"));
    	__result.setCodeImmeuble(p_resultSet.getString("CODE_IMMEUBLE"));
    	// By the JDBC contract getLong returns 0 for SQL NULL, so an empty NOMBRE_CLE reads back
    	// as 0 keys.
    	__result.setNombreCle(p_resultSet.getLong("NOMBRE_CLE"));
    	__result.setDateDepart(DbToolkit.getTimestampAsDate(p_resultSet.getTimestamp("DATE_DEPART")));
    	__result.setDateRetour(DbToolkit.getTimestampAsDate(p_resultSet.getTimestamp("DATE_RETOUR")));
    	__result.setObservations(p_resultSet.getString("OBSERVATIONS"));
    	// getBoolean returns false for SQL NULL, so every flag column below reads NULL as false.
    	__result.setAlarme(p_resultSet.getBoolean("ALARME"));
    	__result.setPieges(p_resultSet.getBoolean("PIEGES"));
    	__result.setAnimauxChien(p_resultSet.getBoolean("ANIMAUX_CHIEN"));
    	__result.setAnimauxChat(p_resultSet.getBoolean("ANIMAUX_CHAT"));
    	__result.setAnimauxAutres(p_resultSet.getBoolean("ANIMAUX_AUTRES"));
    	__result.setAnimauxAutresDescription(p_resultSet.getString("ANIMAUX_AUTRES_DESCRIPTION"));
    	__result.setAutorisationPenetrer(p_resultSet.getBoolean("AUTORISATION_PENETRER"));
    	__result.setPersonneDepositaireCles(p_resultSet.getBoolean("PERSONNE_DEPOSITAIRE_CLES"));
    	__result.setPersonneIdentiqueAutorisee(p_resultSet.getBoolean("PERSONNE_IDENTIQUE_AUTORISEE"));
    	__result.setCodeXpda(p_resultSet.getString("CODE_XPDA"));
    	// The OID is attached last and resetModified runs after every setter, so a freshly loaded
    	// bean reports isModified() == false and a later save does nothing until a field is
    	// changed.
    	__result.setOID(__oid);
    	__result.resetModified();
    	return __result;
    }
	
	/**
	 * A bean with no OID, or an OID still flagged new, is inserted with both creation and
	 * modification stamps; an existing bean is updated with only the modification stamps, and only
	 * if it is modified. An existing, unmodified bean returns early, so it is neither stamped nor
	 * written.
	 */
	public void save(IOtvBean p_bean) throws DataAccessException {
		if( (p_bean.getOID() == null) || (p_bean.getOID().isNew()) ) {
			updateHorodatage(true, p_bean);
			insert(p_bean);
		}
		else if( p_bean.isModified() ) {
			updateHorodatage(false, p_bean);
			update(p_bean);
		}
		else return;
		// Reached only after an insert or update has returned without an exception, because either
		// one throws DataAccessException on failure.
		p_bean.resetModified();
	}
	
	/**
	 * The context must hold an Agent under "currentAgent" whose OID is an AgentOID; its id and one
	 * shared Date are used for both stamps, so a new bean gets equal creation and modification
	 * times.
	 */
	protected void updateHorodatage(boolean p_newBean, IOtvBean p_bean) {
		Agent __currentAgent = (Agent)getContext().get("currentAgent");
		Date __now = new Date();
		String __idAgent = ((AgentOID)__currentAgent.getOID()).getIdAgent();
		if( p_newBean ) {
			p_bean.setHoroDateCreation(__now);
			p_bean.setHoroAgentCreation(__idAgent);
		}
		p_bean.setHoroDateModification(__now);
		p_bean.setHoroAgentModification(__idAgent);
	}
	
    protected void insert(IOtvBean p_bean) throws DataAccessException {
    	// Listeners are told about the insert before the connection is opened, so the event is
    	// sent even when the statement later fails.
    	contentsChanged(TableEvent.INSERT, p_bean);
        Connection __connection = null;
        PreparedStatement __ps = null;
        InputStream __inputStream = null;
        Boolean __autoCommit = null;
        try {
            __connection = getConnection();
			// When a forced commit is wanted, the current auto-commit mode is remembered and
			// switched off; the finally block restores it only when it was saved, which leaves the
			// connection's mode as the caller left it.
			if(doForceCommit()) {
            	__autoCommit = __connection.getAutoCommit();
            	__connection.setAutoCommit(false);
			}
            String __fieldList = getFieldList();
            // The 30 placeholders match the 30 columns of getFieldList, and the bindings below
            // fill them in that order through the incrementing __cnt.
            String __sql = new StringBuffer("INSERT INTO ").append(getTableName()).append(" (").append(__fieldList).append(") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
            __ps =  __connection.prepareStatement(__sql);
            int __cnt = 1;
            String __idOtvGenerated = null;
            OtvOID __oid = (OtvOID)p_bean.getOID();
            // The id is generated when it is missing. If an OID exists, the new id is written into
            // it now; if there is none, the id is kept in __idOtvGenerated and a new OID is built
            // only after the statement succeeds.
            if( (__oid == null) || (__oid.getIdOtv() == null) ) {
            	__idOtvGenerated = generateUID();
            	__ps.setString(__cnt++, __idOtvGenerated);
            	if( __oid != null )
            		__oid.setIdOtv(__idOtvGenerated);
            }
            else
            	prepareString(__ps, __cnt++, IOtvBean.IdOtv, __oid.getIdOtv());
            prepareString(__ps, __cnt++, IOtvBean.IdRue, p_bean.getIdRue());
            prepareString(__ps, __cnt++, IOtvBean.IdEtablissement, p_bean.getIdEtablissement());
            prepareString(__ps, __cnt++, IOtvBean.IdTypeHabitation, p_bean.getIdTypeHabitation());
            prepareString(__ps, __cnt++, IOtvBean.NumVoie, p_bean.getNumVoie());
            prepareString(__ps, __cnt++, IOtvBean.LibelleVoie, p_bean.getLibelleVoie());
            prepareString(__ps, __cnt++, IOtvBean.ComplementAdresse, p_bean.getComplementAdresse());
            prepareString(__ps, __cnt++, IOtvBean.CodePostal, p_bean.getCodePostal());
            prepareString(__ps, __cnt++, IOtvBean.Ville, p_bean.getVille());
            prepareString(__ps, __cnt++, IOtvBean.HoroAgentCreation, p_bean.getHoroAgentCreation());
            prepareString(__ps, __cnt++, IOtvBean.HoroAgentModification, p_bean.getHoroAgentModification());
            prepareDate(__ps, __cnt++, IOtvBean.HoroDateCreation, p_bean.getHoroDateCreation());
            prepareDate(__ps, __cnt++, IOtvBean.HoroDateModification, p_bean.getHoroDateModification());
            prepareString(__ps, __cnt++, IOtvBean.Identifiant, p_bean.getIdentifiant());
            prepareString(__ps, __cnt++, IOtvBean.Nom, p_bean.getNom());
            prepareString(__ps, __cnt++, IOtvBean.CodeImmeuble, p_bean.getCodeImmeuble());
            prepareLong(__ps, __cnt++, IOtvBean.NombreCle, p_bean.getNombreCle());
            prepareDate(__ps, __cnt++, IOtvBean.DateDepart, p_bean.getDateDepart());
            prepareDate(__ps, __cnt++, IOtvBean.DateRetour, p_bean.getDateRetour());
            prepareString(__ps, __cnt++, IOtvBean.Observations, p_bean.getObservations());
            prepareBoolean(__ps, __cnt++, IOtvBean.Alarme, p_bean.getAlarme());
            prepareBoolean(__ps, __cnt++, IOtvBean.Pieges, p_bean.getPieges());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxChien, p_bean.getAnimauxChien());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxChat, p_bean.getAnimauxChat());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxAutres, p_bean.getAnimauxAutres());
            prepareString(__ps, __cnt++, IOtvBean.AnimauxAutresDescription, p_bean.getAnimauxAutresDescription());
            prepareBoolean(__ps, __cnt++, IOtvBean.AutorisationPenetrer, p_bean.getAutorisationPenetrer());
            prepareBoolean(__ps, __cnt++, IOtvBean.PersonneDepositaireCles, p_bean.getPersonneDepositaireCles());
            prepareBoolean(__ps, __cnt++, IOtvBean.PersonneIdentiqueAutorisee, p_bean.getPersonneIdentiqueAutorisee());
            prepareString(__ps, __cnt++, IOtvBean.CodeXpda, p_bean.getCodeXpda());
            __ps.execute();
            // The commit is issued only when auto-commit is actually off and a forced commit is
            // wanted; with auto-commit on, the driver has already committed the statement.
            if(!__connection.getAutoCommit() && doForceCommit()) {
            	__connection.commit();
            }
            // Only a bean that arrived without an OID gets one here; an existing OID has already
            // received its id above and is just marked as no longer new, so the next save takes
            // the update path.
            if( __oid == null ) {
            	__oid = new OtvOID();
            	__oid.setIdOtv(__idOtvGenerated);
            	p_bean.setOID(__oid);
            }
            else {
            	__oid.setNew(false);
            }
            p_bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IOtvBean", e);
        }
        finally {
			// Runs whether the insert succeeded or not, restoring the auto-commit mode saved
			// before the statement was prepared.
			if(__autoCommit != null) {
				try { __connection.setAutoCommit(__autoCommit.booleanValue());} catch(SQLException e) { e.printStackTrace(); }
			}
        	if( __inputStream != null ) {
        		try { __inputStream.close(); }
        		catch(Throwable t) { t.printStackTrace(); }
        	}
        	// Cleanup is left to DbToolkit for both the connection and the statement, and it runs
        	// after the auto-commit mode has been restored.
        	DbToolkit.clean(__connection, __ps);
        }
    }
    
    protected void update(IOtvBean p_bean) throws DataAccessException {
    	// Checks the modified flag again, so a direct call on an unchanged bean sends no event and
    	// touches no database; save reaches this only for modified beans.
    	if( !p_bean.isModified() )
    		return;
    	contentsChanged(TableEvent.UPDATE, p_bean);
        Connection __connection = null;
        PreparedStatement __ps = null;
        Boolean __autoCommit = null;
        try {
            __connection = getConnection();
			if(doForceCommit()) {
            	__autoCommit = __connection.getAutoCommit();
            	__connection.setAutoCommit(false);
			}
        	StringBuffer __prefix = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");
            // The SET clause leaves out ID_OTV, so 29 columns are set and the WHERE parameter is
            // the 30th; HORO_*_CREATION are rewritten too, with whatever values the bean currently
            // holds.
            String __sql = new StringBuffer(__prefix.toString())
		                   	.append("ID_RUE=?, ID_ETABLISSEMENT=?, ID_TYPE_HABITATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, NOM=?, CODE_IMMEUBLE=?, NOMBRE_CLE=?, DATE_DEPART=?, DATE_RETOUR=?, OBSERVATIONS=?, ALARME=?, PIEGES=?, ANIMAUX_CHIEN=?, ANIMAUX_CHAT=?, ANIMAUX_AUTRES=?, ANIMAUX_AUTRES_DESCRIPTION=?, AUTORISATION_PENETRER=?, PERSONNE_DEPOSITAIRE_CLES=?, PERSONNE_IDENTIQUE_AUTORISEE=?, CODE_XPDA=?")
        		            .append( " WHERE ID_OTV=?" )
	                   		.toString();
            __ps =  __connection.prepareStatement(__sql);
            int __cnt = 1;
            prepareString(__ps, __cnt++, IOtvBean.IdRue, p_bean.getIdRue());
            prepareString(__ps, __cnt++, IOtvBean.IdEtablissement, p_bean.getIdEtablissement());
            prepareString(__ps, __cnt++, IOtvBean.IdTypeHabitation, p_bean.getIdTypeHabitation());
            prepareString(__ps, __cnt++, IOtvBean.NumVoie, p_bean.getNumVoie());
            prepareString(__ps, __cnt++, IOtvBean.LibelleVoie, p_bean.getLibelleVoie());
            prepareString(__ps, __cnt++, IOtvBean.ComplementAdresse, p_bean.getComplementAdresse());
            prepareString(__ps, __cnt++, IOtvBean.CodePostal, p_bean.getCodePostal());
            prepareString(__ps, __cnt++, IOtvBean.Ville, p_bean.getVille());
            prepareString(__ps, __cnt++, IOtvBean.HoroAgentCreation, p_bean.getHoroAgentCreation());
            prepareString(__ps, __cnt++, IOtvBean.HoroAgentModification, p_bean.getHoroAgentModification());
            prepareDate(__ps, __cnt++, IOtvBean.HoroDateCreation, p_bean.getHoroDateCreation());
            prepareDate(__ps, __cnt++, IOtvBean.HoroDateModification, p_bean.getHoroDateModification());
            prepareString(__ps, __cnt++, IOtvBean.Identifiant, p_bean.getIdentifiant());
            prepareString(__ps, __cnt++, IOtvBean.Nom, p_bean.getNom());
            prepareString(__ps, __cnt++, IOtvBean.CodeImmeuble, p_bean.getCodeImmeuble());
            prepareLong(__ps, __cnt++, IOtvBean.NombreCle, p_bean.getNombreCle());
            prepareDate(__ps, __cnt++, IOtvBean.DateDepart, p_bean.getDateDepart());
            prepareDate(__ps, __cnt++, IOtvBean.DateRetour, p_bean.getDateRetour());
            prepareString(__ps, __cnt++, IOtvBean.Observations, p_bean.getObservations());
            prepareBoolean(__ps, __cnt++, IOtvBean.Alarme, p_bean.getAlarme());
            prepareBoolean(__ps, __cnt++, IOtvBean.Pieges, p_bean.getPieges());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxChien, p_bean.getAnimauxChien());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxChat, p_bean.getAnimauxChat());
            prepareBoolean(__ps, __cnt++, IOtvBean.AnimauxAutres, p_bean.getAnimauxAutres());
            prepareString(__ps, __cnt++, IOtvBean.AnimauxAutresDescription, p_bean.getAnimauxAutresDescription());
            prepareBoolean(__ps, __cnt++, IOtvBean.AutorisationPenetrer, p_bean.getAutorisationPenetrer());
            prepareBoolean(__ps, __cnt++, IOtvBean.PersonneDepositaireCles, p_bean.getPersonneDepositaireCles());
            prepareBoolean(__ps, __cnt++, IOtvBean.PersonneIdentiqueAutorisee, p_bean.getPersonneIdentiqueAutorisee());
            prepareString(__ps, __cnt++, IOtvBean.CodeXpda, p_bean.getCodeXpda());
            // The key is bound last to fill the WHERE placeholder; the cast requires the bean's
            // OID to be an OtvOID.
            prepareString(__ps, __cnt++, IOtvBean.IdOtv, ((OtvOID)p_bean.getOID()).getIdOtv());
            __ps.execute();
            if(!__connection.getAutoCommit() && doForceCommit()) {
            	__connection.commit();
            }
            p_bean.resetModified();
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while saving IOtvBean", e);
        }
        finally {
			if(__autoCommit != null) {
				try { __connection.setAutoCommit(__autoCommit.booleanValue());} catch(SQLException e) { e.printStackTrace(); }
			}
        	DbToolkit.clean(__connection, __ps);
        }
    }
    
    public void delete(IOtvBean p_bean) throws DataAccessException {
    	// Only a missing OID is rejected here; an OID whose id is null still reaches the statement
    	// and is bound as SQL NULL.
    	if( p_bean.getOID() == null )
    		throw new DataAccessException("IOtvBean must have an OID to be deleted");
    	contentsChanged(TableEvent.DELETE, p_bean);
        Connection __connection = null;
        PreparedStatement __ps = null;
        Boolean __autoCommit = null;
        try {
            __connection = getConnection();
			if(doForceCommit()) {
            	__autoCommit = __connection.getAutoCommit();
            	__connection.setAutoCommit(false);
			}
            String __sql = new StringBuffer("DELETE FROM ").append(getTableName()).append(" WHERE ID_OTV=?").toString();
            __ps =  __connection.prepareStatement(__sql);
            int __cnt = 1;
            String __idOtv = ((OtvOID)p_bean.getOID()).getIdOtv();
            // Binding NULL makes the comparison ID_OTV=NULL, which is never true in SQL, so no row
            // is deleted.
            if( __idOtv == null )
            	__ps.setNull(__cnt++, Types.VARCHAR);
            else {
				// Ids longer than 36 characters are cut to their first 36 before binding; for
				// example, a 40-character id matches a row whose ID_OTV equals its first 36
				// characters.
				if( __idOtv.length() > 36 )
					__idOtv = __idOtv.substring(0, 36);
            	__ps.setString(__cnt++, __idOtv);
            }
            __ps.execute();
            if(!__connection.getAutoCommit() && doForceCommit()) {
            	__connection.commit();
            }
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while deleting IOtvBean", e);
        }
        finally {
			if(__autoCommit != null) {
				try { __connection.setAutoCommit(__autoCommit.booleanValue());} catch(SQLException e) { e.printStackTrace(); }
			}
        	DbToolkit.clean(__connection, __ps);
        }
    }
    
    /**
     * Loads the whole table into a raw List of IOtvBean, decoding row by row; a table with no rows
     * gives an empty list, not null. No forced-commit handling applies because nothing is written.
     */
    public List get() throws DataAccessException {
    	List __result = new ArrayList();
        Connection __connection = null;
        Statement __statement = null;
        ResultSet __resultSet = null;
        try {
            __connection = getConnection();
            __statement = __connection.createStatement();
            StringBuffer __sql = new StringBuffer();
            String __fieldList = getFieldList();
            String __tableName = getTableName();
            __sql.append("SELECT ").append(__fieldList).append(" FROM ").append(__tableName).append(" ");
            __sql.append(getDefaultOrderByClause());
            __resultSet = __statement.executeQuery(__sql.toString());
            while (__resultSet.next())
            	__result.add(decode(__resultSet));
        }
        catch(SQLException e) {
            throw new DataAccessException("Error while reading Otv list", e);
        }
        finally {
        	DbToolkit.clean(__connection, __statement, __resultSet);
        }
        return __result;
    }
    
    /**
     * Accepts only OtvOID; any other OID type, null included, fails the instanceof test and raises
     * InvalidOIDImplementationException before any connection is opened.
     */
    public IOtvBean get(OID p_oid) throws DataAccessException, InvalidOIDImplementationException {
    	if( !(p_oid instanceof OtvOID) )
    		throw new InvalidOIDImplementationException("Error while reading Otv, OtvOID implementation is expected");
    	OtvOID __oid = (OtvOID)p_oid;
        Connection __connection = null;
        PreparedStatement __ps =  null;
        ResultSet __resultSet = null;
        String __sql;
        try {
            __connection = getConnection();
            __sql = new StringBuffer("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_OTV=?").toString();
            __ps = __connection.prepareStatement(__sql);
            int __cnt = 1;
            String __idOtv = __oid.getIdOtv();
            // Id handling matches delete: a null id binds SQL NULL and so finds no row, and ids
            // longer than 36 characters are truncated to 36 first.
            if( __idOtv == null )
            	__ps.setNull(__cnt++, Types.VARCHAR);
            else {
				if( __idOtv.length() > 36 )
					__idOtv = __idOtv.substring(0, 36);
            	__ps.setString(__cnt++, __idOtv);
            }
            __resultSet = __ps.executeQuery();
            // Missing rows give null, not an exception; if several rows matched, only the first
            // would be decoded.
            if( !__resultSet.next() )
            	return null;
            return decode(__resultSet);
        }
        catch(SQLException e) {
            // The message embeds the OID's toString so the failing key appears in the log.
            throw new DataAccessException(new StringBuffer("Error while reading Otv by OID [").append(__oid.toString()).append("]").toString(), e);
        }
        finally {
        	DbToolkit.clean(__connection, __ps, __resultSet);
        }
    }
    
    /**
     * Removes every row in one statement, with no TableEvent and without the forced-commit
     * handling used by the single-bean methods.
     */
    public void deleteAll() throws DataAccessException {
        Connection connection = null;
        PreparedStatement statement = null;
        try {
            connection = getConnection();
            String __tableName = getTableName();
            statement = connection.prepareStatement("delete from " + __tableName);
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DataAccessException("Error while clearing Otv", e);
        } finally {
        	DbToolkit.clean(connection, statement);
        }
    }
    
    /**
     * Builds a new array on each call, with the columns in the same order as getFieldList; the
     * paranoid checks below compare incoming data against it.
     */
    public com.telroren.logipol.model.Column[] getColumns() {
    	return new com.telroren.logipol.model.Column[] { 
		    		IOtvBean.IdOtv, 
		    		IOtvBean.IdRue, 
		    		IOtvBean.IdEtablissement, 
		    		IOtvBean.IdTypeHabitation, 
		    		IOtvBean.NumVoie, 
		    		IOtvBean.LibelleVoie, 
		    		IOtvBean.ComplementAdresse, 
		    		IOtvBean.CodePostal, 
		    		IOtvBean.Ville, 
		    		IOtvBean.HoroAgentCreation, 
		    		IOtvBean.HoroAgentModification, 
		    		IOtvBean.HoroDateCreation, 
		    		IOtvBean.HoroDateModification, 
		    		IOtvBean.Identifiant, 
		    		IOtvBean.Nom, 
		    		IOtvBean.CodeImmeuble, 
		    		IOtvBean.NombreCle, 
		    		IOtvBean.DateDepart, 
		    		IOtvBean.DateRetour, 
		    		IOtvBean.Observations, 
		    		IOtvBean.Alarme, 
		    		IOtvBean.Pieges, 
		    		IOtvBean.AnimauxChien, 
		    		IOtvBean.AnimauxChat, 
		    		IOtvBean.AnimauxAutres, 
		    		IOtvBean.AnimauxAutresDescription, 
		    		IOtvBean.AutorisationPenetrer, 
		    		IOtvBean.PersonneDepositaireCles, 
		    		IOtvBean.PersonneIdentiqueAutorisee, 
		    		IOtvBean.CodeXpda
	    	};
	}
    
    /**
     * In paranoid mode the incoming result set is checked against this table's columns before the
     * generic insert of the base class runs.
     */
    public void insert(IDataResultSet p_data) throws DataAccessException {
    	if( isParanoid() )
    		QueryUtil.assertColumns(p_data, getColumns());
    	super.insert(p_data);
    }
    
    /**
     * Applies the same paranoid column check as insert before handing the data to the base class's
     * update-or-insert logic, including its select-first option.
     */
    public void updateOrInsert(IDataResultSet p_data, boolean doSelectQueryFirst) throws DataAccessException {
    	if( isParanoid() )
    		QueryUtil.assertColumns(p_data, getColumns());
    	super.updateOrInsert(p_data, doSelectQueryFirst);
    }
    
    /** Envoie une notification de modification du contenu de la table. */ 
	protected void contentsChanged(int p_event, IOtvBean p_bean) {
		// Events are built and sent only while notification is enabled, so with it off the write
		// methods skip the TableEvent entirely.
		if( isNotifying() )
			contentsChanged( new TableEvent(p_event, getTableName(), p_bean) );
	}
    
	/**
	 * Cache for the bean factory's Class, filled on the first decode and reused afterward.
	 */
	static Class beanFactoryClass;
	static Class classForName(String className) {
		// A missing class is rethrown as NoClassDefFoundError with the original
		// ClassNotFoundException as its cause, so callers get an unchecked error instead of a
		// checked exception.
		try { return Class.forName(className) ; } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
	}
	
}
