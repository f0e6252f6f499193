/*
 * Maps rows of the OBJET_IDENTITE table to IObjetIdentiteBean objects over JDBC and writes them
 * back, with the column list, SQL text and parameter order all kept here. Reads go through decode,
 * which createBean, get() and get(OID) all share. Writes enter through save, which stamps the
 * current agent and time, then chooses insert or update from the OID state. The shared context
 * supplies the bean factory and the "currentAgent" entry. Every write fires a TableEvent before
 * its SQL runs. When doForceCommit() is true, each write also switches off autocommit, commits
 * itself and restores the old mode in its finally block.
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
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractObjetIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ObjetIdentiteOID;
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
 * Abstract accessor for the OBJET_IDENTITE table. Connections, UID generation, parameter binding
 * and notification come from AbstractAccessor. A subclass can override the table name, field list
 * or order clause, and every query here picks up the change.
 */
public abstract class AbstractObjetIdentiteBeanAccessor extends AbstractAccessor implements IAbstractObjetIdentiteBeanAccessor {
/**
 * Constructeur
 * @param context - le contexte
 */
protected AbstractObjetIdentiteBeanAccessor(IContext context) {
	super(context);
}
/**
 * Retourne l'identifiant de l'implementation
 * @return l'identifiant de l'implementation
 */
public String getBeanId() {
	// Returns the same text as getTableName, but the two are separate methods and can be
	// overridden independently.
	return "OBJET_IDENTITE";
}
/**
 * Retourne le nom de la table
 * @return le nom de la table
 */
protected String getTableName() {
	return "OBJET_IDENTITE";
}
/**
 * Column order here must match the 23 placeholders in insert, which are bound 1 to 23 in this same
 * order. A column added here needs a matching placeholder, a binding in insert and update, and a
 * read in decode.
 */
protected String getFieldList() {
	return "ID_IDENTITE, ID_OBJET, ID_QUALITE_OBJET, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
}
/**
 * Currently identical to getFieldList, so a column change must be made in both lists.
 */
protected String getAllFieldsList() {
	return "ID_IDENTITE, ID_OBJET, ID_QUALITE_OBJET, CODE_PAYS, ID_CIVILITE, ID_RUE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, EMAIL, FAX, DATE_ANONYMISATION";
}
/**
 * Retourne la clause orderBy par defaut
 * @return la clause orderBy par defaut
 */
protected String getDefaultOrderByClause() {
	// Empty by default, so get() appends nothing and the rows come back in whatever order the
	// database chooses.
	return "";
}
/**
 * Cree le bean a partir du resultset passe en parametre
 * @param rs - le result set
 * @return  le bean en lui-meme
 */
protected IBean createBean(ResultSet rs) throws SQLException {
	// Any row handed to createBean is decoded exactly as in get(), so both paths produce beans in
	// the same unmodified state.
	return decode(rs);
}
/**
 * Decode les infos du bean depuis le result set
 * @param rs - le result set
 * @return  le bean en lui-meme
 */
protected IObjetIdentiteBean decode(ResultSet rs) throws SQLException {
	// The bean comes from the IBeanFactory registered in the context, so the concrete bean class
	// is chosen there, not here.
	IObjetIdentiteBean bean = ((IBeanFactory) m_context.get(IBeanFactory.class)).createObjetIdentiteBean();
	// Affectation de la valeur de l'OID
	ObjetIdentiteOID oid = new ObjetIdentiteOID();
	// The OID is filled here but attached only at the end, after all the setters have run.
	oid.setIdIdentite(rs.getString("ID_IDENTITE"));
	bean.setIdObjet(rs.getString("ID_OBJET"));
	bean.setIdQualiteObjet(rs.getString("ID_QUALITE_OBJET"));
	bean.setCodePays(rs.getString("CODE_PAYS"));
	bean.setIdCivilite(rs.getString("ID_CIVILITE"));
	bean.setIdRue(rs.getString("ID_RUE"));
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
	// By the JDBC rule, getBoolean returns false for an SQL NULL, so a NULL flag reads back as
	// false.
	bean.setRueIsLocal(rs.getBoolean("RUE_IS_LOCAL"));
	bean.setAdresseInconnue(rs.getBoolean("ADRESSE_INCONNUE"));
	bean.setEmail(rs.getString("EMAIL"));
	bean.setFax(rs.getString("FAX"));
	bean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));
	bean.setOID(oid);
	
	// Clears the flags set by the setters above, so that a freshly read bean counts as unmodified
	// and save skips it until a field really changes.
	bean.resetModified();
	
	return bean;
}
/**
 * Ajoute un objet IObjetIdentiteBean
 * @param bean - l'objets IObjetIdentiteBean
 */
public void save(IObjetIdentiteBean bean) throws DataAccessException {
	// A null OID or one still marked new means the row does not exist yet, so the bean takes the
	// insert path with creation stamps.
	if (bean.getOID() == null || bean.getOID().isNew()) {
		// Mise a jour des informations d'horodatage
		updateHorodatage(true, bean);
		insert(bean);
	}
 else {
		// An existing bean with no changes is left alone: its modification stamp is not touched
		// and no SQL runs.
		if (!bean.isModified()) {
			return;
		}
		// Mise a jour des informations d'horodatage
		updateHorodatage(false, bean);
		update(bean);
	}
	// The bean is marked unmodified once the write has succeeded; if it fails, the exception skips
	// this line.
	bean.resetModified();
}
/**
 * Met a jour les donnes d'horodatage
 * @param creation - creation ?
 * @param bean - le bean a mettre a jour
 */
protected void updateHorodatage(boolean creation, IObjetIdentiteBean bean) {
	// Needs an Agent under "currentAgent" in the context whose OID is an AgentOID; a missing agent
	// gives a NullPointerException, and another OID type gives a ClassCastException.
	Agent agent = (Agent) getContext().get("currentAgent");
	// One Date serves both stamps, so on creation HORO_DATE_CREATION and HORO_DATE_MODIFICATION
	// hold the same instant.
	Date date = new Date();
	String agentIdKey = ((AgentOID) agent.getOID()).getIdAgent();
	if (creation) {
		// Date de création
		bean.setHoroDateCreation(date);
		// Agent de création
		bean.setHoroAgentCreation(agentIdKey);
	}
	// Date de modification
	bean.setHoroDateModification(date);
	// Agent de modification
	bean.setHoroAgentModification(agentIdKey);
}
/**
 * Insere un objet IObjetIdentiteBean
 * @param bean - le bean IObjetIdentiteBean a inserer
 */
protected void insert(IObjetIdentiteBean bean) throws DataAccessException {
	// The event fires before any connection is opened, so listeners are told even if the INSERT
	// then fails.
	contentsChanged(TableEvent.INSERT, bean);
	Connection connection = null;
	PreparedStatement statement = null;
	InputStream is = null;
	Boolean needToResetAutoCommit = null;
	try {
		connection = getConnection();
		// The current autocommit mode is saved so the finally block can restore it; while it is
		// saved, the insert is committed explicitly below.
		if (doForceCommit()) {
			needToResetAutoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
		}
		String fieldList = getFieldList();
		// The 23 question marks line up one to one with getFieldList.
		statement = connection.prepareStatement("INSERT INTO "+getTableName()+" ("+fieldList+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		ObjetIdentiteOID oid = (ObjetIdentiteOID) bean.getOID();
		String idValue = null;
		// An identifier already present in the OID is reused. Otherwise a UID is generated and
		// written into the OID, or kept in idValue when there is no OID.
		if (oid != null && oid.getIdIdentite() != null) {
			prepareString(statement, 1, IObjetIdentiteBean.IdIdentite, oid.getIdIdentite());
		}
 else {
			idValue = generateUID();
			statement.setString(1, idValue);
			if (oid != null) oid.setIdIdentite(idValue);
		}
		prepareString(statement, 2, IObjetIdentiteBean.IdObjet, bean.getIdObjet());
		prepareString(statement, 3, IObjetIdentiteBean.IdQualiteObjet, bean.getIdQualiteObjet());
		prepareString(statement, 4, IObjetIdentiteBean.CodePays, bean.getCodePays());
		prepareString(statement, 5, IObjetIdentiteBean.IdCivilite, bean.getIdCivilite());
		prepareString(statement, 6, IObjetIdentiteBean.IdRue, bean.getIdRue());
		prepareString(statement, 7, IObjetIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
		prepareString(statement, 8, IObjetIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
		prepareDate(statement, 9, IObjetIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
		prepareDate(statement, 10, IObjetIdentiteBean.HoroDateModification, bean.getHoroDateModification());
		prepareString(statement, 11, IObjetIdentiteBean.NumVoie, bean.getNumVoie());
		prepareString(statement, 12, IObjetIdentiteBean.LibelleVoie, bean.getLibelleVoie());
		prepareString(statement, 13, IObjetIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
		prepareString(statement, 14, IObjetIdentiteBean.CodePostal, bean.getCodePostal());
		prepareString(statement, 15, IObjetIdentiteBean.Ville, bean.getVille());
		prepareString(statement, 16, IObjetIdentiteBean.Nom, bean.getNom());
		prepareString(statement, 17, IObjetIdentiteBean.Prenom, bean.getPrenom());
		prepareString(statement, 18, IObjetIdentiteBean.Telephone, bean.getTelephone());
		prepareBoolean(statement, 19, IObjetIdentiteBean.RueIsLocal, bean.getRueIsLocal());
		prepareBoolean(statement, 20, IObjetIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
		prepareString(statement, 21, IObjetIdentiteBean.Email, bean.getEmail());
		prepareString(statement, 22, IObjetIdentiteBean.Fax, bean.getFax());
		prepareDate(statement, 23, IObjetIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
		statement.execute();
		// Commits only when this method forced autocommit off. If the connection was already
		// non-autocommit without forcing, the caller keeps control of the commit.
		if (!connection.getAutoCommit() && doForceCommit()) {
			connection.commit();
		}
		// A bean saved with no OID receives a new OID holding the generated id. An existing OID is
		// marked not new instead, so the next save of the same bean takes the update path.
		if (oid == null) {
			// L'OID n'etait pas renseigne
			oid = new ObjetIdentiteOID();
			oid.setIdIdentite(idValue);
			bean.setOID(oid);
		}
 else {
			// L'OID etait deja renseigne
			oid.setNew(false);
		}
		bean.resetModified();
	}
 catch (SQLException sqle) {
		throw new DataAccessException("Error while saving IObjetIdentiteBean", sqle);
	}
 finally {
		// Runs only when this method changed the autocommit mode. A failure to restore it is
		// printed rather than thrown, so it cannot hide the original exception.
		if (needToResetAutoCommit != null) {
			try {
				connection.setAutoCommit(needToResetAutoCommit.booleanValue());
			}
 catch (SQLException sqle2) {
				sqle2.printStackTrace();
			}
		}
		if (is != null) {
			try {
				is.close();
			}
 catch (Throwable t) {
				t.printStackTrace();
			}
		}
		// Releases the statement and connection whether the insert succeeded or not.
		DbToolkit.clean(connection, statement);
	}
}
/**
 * Met a jour un objet IObjetIdentiteBean
 * @param bean - le bean a mettre a jour
 */
protected void update(IObjetIdentiteBean bean) throws DataAccessException {
	// Repeats save's check so that direct calls from subclasses also skip unmodified beans,
	// without firing an event.
	if (!bean.isModified()) return;
	contentsChanged(TableEvent.UPDATE, bean);
	Connection connection = null;
	PreparedStatement statement = null;
	Boolean needToResetAutoCommit = null;
	try {
		connection = getConnection();
		if (doForceCommit()) {
			needToResetAutoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
		}
		StringBuffer request = new StringBuffer();
		request.append("UPDATE ").append(getTableName()).append(" SET "); 
		// ID_IDENTITE moves from the SET list into the WHERE clause as parameter 23. Every other
		// index is therefore one lower than in insert, for example NOM is 16 there and 15 here.
		statement = connection.prepareStatement(request.append("ID_OBJET=?, ID_QUALITE_OBJET=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?").append(" WHERE ID_IDENTITE=?").toString());
		prepareString(statement, 1, IObjetIdentiteBean.IdObjet, bean.getIdObjet());
		prepareString(statement, 2, IObjetIdentiteBean.IdQualiteObjet, bean.getIdQualiteObjet());
		prepareString(statement, 3, IObjetIdentiteBean.CodePays, bean.getCodePays());
		prepareString(statement, 4, IObjetIdentiteBean.IdCivilite, bean.getIdCivilite());
		prepareString(statement, 5, IObjetIdentiteBean.IdRue, bean.getIdRue());
		prepareString(statement, 6, IObjetIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());
		prepareString(statement, 7, IObjetIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());
		prepareDate(statement, 8, IObjetIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());
		prepareDate(statement, 9, IObjetIdentiteBean.HoroDateModification, bean.getHoroDateModification());
		prepareString(statement, 10, IObjetIdentiteBean.NumVoie, bean.getNumVoie());
		prepareString(statement, 11, IObjetIdentiteBean.LibelleVoie, bean.getLibelleVoie());
		prepareString(statement, 12, IObjetIdentiteBean.ComplementAdresse, bean.getComplementAdresse());
		prepareString(statement, 13, IObjetIdentiteBean.CodePostal, bean.getCodePostal());
		prepareString(statement, 14, IObjetIdentiteBean.Ville, bean.getVille());
		prepareString(statement, 15, IObjetIdentiteBean.Nom, bean.getNom());
		prepareString(statement, 16, IObjetIdentiteBean.Prenom, bean.getPrenom());
		prepareString(statement, 17, IObjetIdentiteBean.Telephone, bean.getTelephone());
		prepareBoolean(statement, 18, IObjetIdentiteBean.RueIsLocal, bean.getRueIsLocal());
		prepareBoolean(statement, 19, IObjetIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());
		prepareString(statement, 20, IObjetIdentiteBean.Email, bean.getEmail());
		prepareString(statement, 21, IObjetIdentiteBean.Fax, bean.getFax());
		prepareDate(statement, 22, IObjetIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());
		// Expects a non-null ObjetIdentiteOID. save guarantees the OID is not null before calling
		// update.
		prepareString(statement, 23, IObjetIdentiteBean.IdIdentite, ((ObjetIdentiteOID) bean.getOID()).getIdIdentite());
		statement.execute();
		if (!connection.getAutoCommit() && doForceCommit()) {
			connection.commit();
		}
		bean.resetModified();
	}
 catch (SQLException sqle) {
		throw new DataAccessException("Error while saving IObjetIdentiteBean", sqle);
	}
 finally {
		if (needToResetAutoCommit != null) {
			try {
				connection.setAutoCommit(needToResetAutoCommit.booleanValue());
			}
 catch (SQLException sqle2) {
				sqle2.printStackTrace();
			}
		}
		DbToolkit.clean(connection, statement);
	}
}
/**
 * Efface un objet IObjetIdentiteBean
 * @param bean - le bean a effacer
 */
public void delete(IObjetIdentiteBean bean) throws DataAccessException {
	// Only the OID's presence is checked. An OID whose identifier is null still reaches the
	// DELETE.
	if (bean.getOID() == null) throw new DataAccessException("IObjetIdentiteBean must have an OID to be deleted");
	contentsChanged(TableEvent.DELETE, bean);
	Connection connection = null;
	PreparedStatement statement = null;
	Boolean needToResetAutoCommit = null;
	try {
		connection = getConnection();
		if (doForceCommit()) {
			needToResetAutoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
		}
		statement = connection.prepareStatement(new StringBuffer().append("DELETE FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?").toString());
		String value = ((ObjetIdentiteOID) bean.getOID()).getIdIdentite();
		// A null identifier is bound as SQL NULL, and under standard SQL "ID_IDENTITE=NULL"
		// matches no row, so nothing is deleted.
		if (value == null) {
			statement.setNull(1, Types.VARCHAR);
		}
 else {
			// Identifiers are cut to 36 characters before binding. A 40-character id is sent as
			// its first 36, and get(OID) does the same.
			if (value.length() > 36) value = value.substring(0, 36);
			statement.setString(1, value);
		}
		statement.execute();
		if (!connection.getAutoCommit() && doForceCommit()) {
			connection.commit();
		}
	}
 catch (SQLException sqle) {
		throw new DataAccessException("Error while deleting IObjetIdentiteBean", sqle);
	}
 finally {
		if (needToResetAutoCommit != null) {
			try {
				connection.setAutoCommit(needToResetAutoCommit.booleanValue());
			}
 catch (SQLException sqle2) {
				sqle2.printStackTrace();
			}
		}
		DbToolkit.clean(connection, statement);
	}
}
/**
 * Recupere tous les objets IObjetIdentiteBean
 * @return une liste d'objets IObjetIdentiteBean
 */
public List get() throws DataAccessException {
	// Loads every row of the table into memory with a plain Statement, one decoded bean per row.
	List result = new ArrayList();
	Connection connection = null;
	Statement statement = null;
	ResultSet rs = null;
	try {
		connection = getConnection();
		statement = connection.createStatement();
		// With the default empty order clause, the SQL ends in a trailing space, which is
		// harmless.
		rs = statement.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
		while (rs.next()) {
			result.add(decode(rs));
		}
	}
 catch (SQLException sqle) {
		throw new DataAccessException("Error while reading ObjetIdentite list", sqle);
	}
 finally {
		DbToolkit.clean(connection, statement, rs);
	}
	return result;
}
/**
 * Recupere un objet IObjetIdentiteBean
 * @return le bean IObjetIdentiteBean
 */
public IObjetIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
	// A null oid also fails the instanceof test, so it is rejected with
	// InvalidOIDImplementationException instead of a NullPointerException.
	if (!(oid instanceof ObjetIdentiteOID)) throw new InvalidOIDImplementationException("Error while reading ObjetIdentite, ObjetIdentiteOID implementation is expected");
	ObjetIdentiteOID clefPrim = (ObjetIdentiteOID) oid;
	Connection connection = null;
	PreparedStatement statement = null;
	ResultSet rs = null;
	try {
		connection = getConnection();
		statement = connection.prepareStatement(new StringBuffer().append("SELECT ").append(getFieldList()).append(" FROM ").append(getTableName()).append(" WHERE ID_IDENTITE=?").toString());
		String value = clefPrim.getIdIdentite();
		if (value == null) {
			statement.setNull(1, Types.VARCHAR);
		}
 else {
			if (value.length() > 36) value = value.substring(0, 36);
			statement.setString(1, value);
		}
		rs = statement.executeQuery();
		// Only the first matching row is decoded. When no row matches, the method returns null
		// rather than throwing.
		if (rs.next()) return decode(rs);
		// Implicitement : pas de resultat
		return null;
	}
 catch (SQLException sqle) {
		throw new DataAccessException("Error while reading ObjetIdentite by OID [" + clefPrim.toString() + "]", sqle);
	}
 finally {
		DbToolkit.clean(connection, statement, rs);
	}
}
/**
 * Efface tous les objets IObjetIdentiteBean
 */
public void deleteAll() throws DataAccessException {
	// Unlike delete, this fires no TableEvent and does not apply the forced commit. The statement
	// runs under the connection's existing autocommit mode.
	Connection connection = null;
	PreparedStatement statement = null;
	try {
		connection = getConnection();
		statement = connection.prepareStatement("delete from " + getTableName());
		statement.executeUpdate();
	}
 catch (SQLException e) {
		throw new DataAccessException("Error while clearing ObjetIdentite", e);
	}
 finally {
		DbToolkit.clean(connection, statement);
	}
}
/**
 * Same columns in the same order as getFieldList. The paranoid checks in insert(IDataResultSet)
 * and updateOrInsert compare incoming data against this array.
 */
public Column[] getColumns() {
	return new Column[] { IObjetIdentiteBean.IdIdentite, IObjetIdentiteBean.IdObjet, IObjetIdentiteBean.IdQualiteObjet, IObjetIdentiteBean.CodePays, IObjetIdentiteBean.IdCivilite, IObjetIdentiteBean.IdRue, IObjetIdentiteBean.HoroAgentCreation, IObjetIdentiteBean.HoroAgentModification, IObjetIdentiteBean.HoroDateCreation, IObjetIdentiteBean.HoroDateModification, IObjetIdentiteBean.NumVoie, IObjetIdentiteBean.LibelleVoie, IObjetIdentiteBean.ComplementAdresse, IObjetIdentiteBean.CodePostal, IObjetIdentiteBean.Ville, IObjetIdentiteBean.Nom, IObjetIdentiteBean.Prenom, IObjetIdentiteBean.Telephone, IObjetIdentiteBean.RueIsLocal, IObjetIdentiteBean.AdresseInconnue, IObjetIdentiteBean.Email, IObjetIdentiteBean.Fax, IObjetIdentiteBean.DateAnonymisation };
}
public void insert(IDataResultSet rs) throws DataAccessException {
	// In paranoid mode, the result set's columns are checked against getColumns before the generic
	// insert in AbstractAccessor runs.
	if (isParanoid()) {
		QueryUtil.assertColumns(rs, getColumns());
	}
	super.insert(rs);
}
public void updateOrInsert(IDataResultSet rs, boolean flushTable) throws DataAccessException {
	// Same column check as insert(IDataResultSet), then the work passes to the superclass with the
	// flushTable flag unchanged.
	if (isParanoid()) {
		QueryUtil.assertColumns(rs, getColumns());
	}
	super.updateOrInsert(rs, flushTable);
}
/**
 * Notifie modification du bean
 */
protected void contentsChanged(int mode, IObjetIdentiteBean bean) {
	// Builds the event from the mode, this table's name and the bean, and only when notification
	// is switched on; otherwise the call does nothing.
	if (isNotifying()) contentsChanged(new TableEvent(mode, getTableName(), bean));
}
}
