/*
 * Maps rows of the REGISTRE_FOURRIERE table to IRegistreFourriereBean objects and back over JDBC.
 * Reads go through decode, which rebuilds a bean and its RegistreFourriereOID from one result row.
 * Writes go through save, which chooses insert or update from the OID's state and stamps the
 * creation and modification fields first. The column order is shared by getFieldList, the insert
 * and update parameter indexes and getColumns, so all of them must change together. When
 * doForceCommit is on, each single-row write turns auto-commit off, commits itself and then
 * restores the connection's previous setting.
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
import com.telroren.logipol.model.bean.IRegistreFourriereBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegistreFourriereBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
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
 * Generic base for the pound-register table: holds the SQL, column order and bean mapping, while
 * connections, parameter binding, UID generation and event dispatch come from AbstractAccessor.
 */
public abstract class AbstractRegistreFourriereBeanAccessor extends AbstractAccessor implements IAbstractRegistreFourriereBeanAccessor {

protected AbstractRegistreFourriereBeanAccessor(IContext context) {
	super(context);
}

/**
 * Same literal as getTableName, so the bean id and the table name stay identical.
 */
public String getBeanId() {
	return "REGISTRE_FOURRIERE";
	}

protected String getTableName() {
	  return "REGISTRE_FOURRIERE";
 }

/**
 * The 57 columns, in the order the INSERT binds them: ID_REGISTRE_FOURRIERE is position 1,
 * ID_EXPERT is position 2, and so on up to ID_AGENT_SUIVI at 57. Adding or reordering a column
 * means changing the insert placeholders and indexes, the UPDATE SET text and indexes, decode and
 * getColumns as well.
 */
protected String getFieldList() {
	return "ID_REGISTRE_FOURRIERE, ID_EXPERT, CODE_NATINF, ID_MARQUE_VEHICULE, ID_TYPE_VEHICULE, ID_GENRE_VEHICULE, ID_PV, ID_FOURRIERE, ID_RUE, ID_CONTRAT_ASSURANCE, ID_COULEUR, ID_ORIGINE_FOURRIERE, ID_TYPE_SORTIE_FOURRIERE, ID_CERTIFICAT_IMMATRICULATION, CODE_PAYS, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_CONSTATATION, ETAPE, IMMATRICULATION, IMMATRICULATION_ETRANGERE, OBSERVATIONS, DEGATS, SIGNALE_VOLE, CONTROLE_SCHENGEN, CONTROLE_FVV, DATE_MISE_EN_DEMEURE, DATE_ENLEVEMENT, DATE_REQUISITION_FOURRIERE, DATE_REQUISITION_EXPERT, DATE_NOTIFICATION, DATE_NOTIF_CREANCIER, NUMERO_TA, DATE_SORTIE_PROVISOIRE, DATE_RETOUR_PROVISOIRE, DATE_SORTIE_DEFINITIVE, VEHICULE_GAGE, ID_ORIGINE_PROCEDURE, VALEUR_EXPERTISE, DATE_EXPERTISE, ID_DOC_EXPERTISE, ID_DOC_FICHE_DESCRIPTIVE, FRAIS_ENLEVEMENT, FRAIS_GARDIENNAGE, FRAIS_EXPERTISE, FRAIS_ENCAISSES, DATE_ENCAISSEMENT, ID_AGENT_REDACTEUR_PV, ID_AGENT_SUIVI";
}

/**
 * Lists exactly the same 57 columns as getFieldList.
 */
protected String getAllFieldsList() {
	return "ID_REGISTRE_FOURRIERE, ID_EXPERT, CODE_NATINF, ID_MARQUE_VEHICULE, ID_TYPE_VEHICULE, ID_GENRE_VEHICULE, ID_PV, ID_FOURRIERE, ID_RUE, ID_CONTRAT_ASSURANCE, ID_COULEUR, ID_ORIGINE_FOURRIERE, ID_TYPE_SORTIE_FOURRIERE, ID_CERTIFICAT_IMMATRICULATION, CODE_PAYS, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, IDENTIFIANT, DATE_CONSTATATION, ETAPE, IMMATRICULATION, IMMATRICULATION_ETRANGERE, OBSERVATIONS, DEGATS, SIGNALE_VOLE, CONTROLE_SCHENGEN, CONTROLE_FVV, DATE_MISE_EN_DEMEURE, DATE_ENLEVEMENT, DATE_REQUISITION_FOURRIERE, DATE_REQUISITION_EXPERT, DATE_NOTIFICATION, DATE_NOTIF_CREANCIER, NUMERO_TA, DATE_SORTIE_PROVISOIRE, DATE_RETOUR_PROVISOIRE, DATE_SORTIE_DEFINITIVE, VEHICULE_GAGE, ID_ORIGINE_PROCEDURE, VALEUR_EXPERTISE, DATE_EXPERTISE, ID_DOC_EXPERTISE, ID_DOC_FICHE_DESCRIPTIVE, FRAIS_ENLEVEMENT, FRAIS_GARDIENNAGE, FRAIS_EXPERTISE, FRAIS_ENCAISSES, DATE_ENCAISSEMENT, ID_AGENT_REDACTEUR_PV, ID_AGENT_SUIVI";
}

/**
 * get() appends this after a space, so the empty string adds no ORDER BY and the list comes back
 * in whatever order the database returns. A subclass can override it to return a full clause.
 */
protected String getDefaultOrderByClause() {
	return "";
}

/**
 * Hook used by the generic reading code in AbstractAccessor; it returns the same typed bean that
 * decode builds.
 */
protected IBean createBean(ResultSet rs) throws SQLException {
	return decode(rs);
	}

/**
 * Reads the current row of rs by column name, so the SELECT's column order does not matter here,
 * only that every name below is selected. The bean comes from the IBeanFactory stored in the
 * context, so that factory must be registered before any read.
 */
protected IRegistreFourriereBean decode(ResultSet rs) throws SQLException {
	IBeanFactory bf = (IBeanFactory) m_context.get(IBeanFactory.class);
	IRegistreFourriereBean bean = bf.createRegistreFourriereBean();
	// The key goes into a separate OID object rather than a bean setter, and that OID is attached
	// only after all fields are set.
	RegistreFourriereOID bean_oid =  new RegistreFourriereOID();
	bean_oid.setIdRegistreFourriere(rs.getString("ID_REGISTRE_FOURRIERE"));
	bean.setIdExpert(rs.getString("ID_EXPERT"));
	bean.setCodeNatinf(rs.getString("CODE_NATINF"));
	bean.setIdMarqueVehicule(rs.getString("ID_MARQUE_VEHICULE"));
	bean.setIdTypeVehicule(rs.getString("ID_TYPE_VEHICULE"));
	bean.setIdGenreVehicule(rs.getString("ID_GENRE_VEHICULE"));
	bean.setIdPv(rs.getString("ID_PV"));
	bean.setIdFourriere(rs.getString("ID_FOURRIERE"));
	bean.setIdRue(rs.getString("ID_RUE"));
	bean.setIdContratAssurance(rs.getString("ID_CONTRAT_ASSURANCE"));
	bean.setIdCouleur(rs.getString("ID_COULEUR"));
	bean.setIdOrigineFourriere(rs.getString("ID_ORIGINE_FOURRIERE"));
	bean.setIdTypeSortieFourriere(rs.getString("ID_TYPE_SORTIE_FOURRIERE"));
	bean.setIdCertificatImmatriculation(rs.getString("ID_CERTIFICAT_IMMATRICULATION"));
	bean.setCodePays(rs.getString("CODE_PAYS"));
	bean.setNumVoie(rs.getString("NUM_VOIE"));
	bean.setLibelleVoie(rs.getString("LIBELLE_VOIE"));
	bean.setComplementAdresse(rs.getString("COMPLEMENT_ADRESSE"));
	bean.setCodePostal(rs.getString("CODE_POSTAL"));
	bean.setVille(rs.getString("VILLE"));
	bean.setHoroAgentCreation(rs.getString("HORO_AGENT_CREATION"));
	bean.setHoroAgentModification(rs.getString("HORO_AGENT_MODIFICATION"));
	// Timestamp columns are turned into java.util.Date values through
	// DbToolkit.getTimestampAsDate, for every date field below.
	bean.setHoroDateCreation(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_CREATION")));
	bean.setHoroDateModification(DbToolkit.getTimestampAsDate(rs.getTimestamp("HORO_DATE_MODIFICATION")));
	bean.setIdentifiant(rs.getString("IDENTIFIANT"));
	bean.setDateConstatation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_CONSTATATION")));
	bean.setEtape(rs.getString("ETAPE"));
	bean.setImmatriculation(rs.getString("IMMATRICULATION"));
	// ResultSet.getBoolean returns false for SQL NULL, so a NULL flag column reads back as false.
	bean.setImmatriculationEtrangere(rs.getBoolean("IMMATRICULATION_ETRANGERE"));
	bean.setObservations(rs.getString("OBSERVATIONS"));
	bean.setDegats(rs.getString("DEGATS"));
	bean.setSignaleVole(rs.getBoolean("SIGNALE_VOLE"));
	bean.setControleSchengen(rs.getBoolean("CONTROLE_SCHENGEN"));
	bean.setControleFvv(rs.getBoolean("CONTROLE_FVV"));
	bean.setDateMiseEnDemeure(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_MISE_EN_DEMEURE")));
	bean.setDateEnlevement(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ENLEVEMENT")));
	bean.setDateRequisitionFourriere(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_REQUISITION_FOURRIERE")));
	bean.setDateRequisitionExpert(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_REQUISITION_EXPERT")));
	bean.setDateNotification(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_NOTIFICATION")));
	bean.setDateNotifCreancier(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_NOTIF_CREANCIER")));
	bean.setNumeroTa(rs.getString("NUMERO_TA"));
	bean.setDateSortieProvisoire(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SORTIE_PROVISOIRE")));
	bean.setDateRetourProvisoire(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_RETOUR_PROVISOIRE")));
	bean.setDateSortieDefinitive(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_SORTIE_DEFINITIVE")));
	bean.setVehiculeGage(rs.getBoolean("VEHICULE_GAGE"));
	bean.setIdOrigineProcedure(rs.getString("ID_ORIGINE_PROCEDURE"));
	// ResultSet.getDouble returns 0 for SQL NULL, so a missing amount reads back as 0.0 and cannot
	// be told apart from a stored zero. The same holds for the four FRAIS columns.
	bean.setValeurExpertise(rs.getDouble("VALEUR_EXPERTISE"));
	bean.setDateExpertise(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_EXPERTISE")));
	bean.setIdDocExpertise(rs.getString("ID_DOC_EXPERTISE"));
	bean.setIdDocFicheDescriptive(rs.getString("ID_DOC_FICHE_DESCRIPTIVE"));
	bean.setFraisEnlevement(rs.getDouble("FRAIS_ENLEVEMENT"));
	bean.setFraisGardiennage(rs.getDouble("FRAIS_GARDIENNAGE"));
	bean.setFraisExpertise(rs.getDouble("FRAIS_EXPERTISE"));
	bean.setFraisEncaisses(rs.getDouble("FRAIS_ENCAISSES"));
	bean.setDateEncaissement(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ENCAISSEMENT")));
	bean.setIdAgentRedacteurPv(rs.getString("ID_AGENT_REDACTEUR_PV"));
	bean.setIdAgentSuivi(rs.getString("ID_AGENT_SUIVI"));
	bean.setOID(bean_oid);
	// Clears the modified state after all the setters above have run, so a freshly read bean
	// counts as unchanged and save skips it until a caller edits it.
	bean.resetModified();
	return bean;
	}

/**
 * Single entry point for persisting one bean. A bean with no OID, or with an OID flagged new, is
 * stamped for creation and inserted. Any other bean is stamped and updated only if it reports
 * changes. In both cases its modified state is cleared afterwards.
 */
public void save(IRegistreFourriereBean bean) throws DataAccessException {
 		// The null check comes first because isNew is called on the OID, and a null OID would
 		// throw.
 		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		}
		else {
 			// An unchanged existing bean returns before updateHorodatage, so reading and saving
 			// without edits leaves the modification stamp and the row untouched.
 			if (!bean.isModified())
				return;
			updateHorodatage(false, bean);
			update(bean); 
		}
		bean.resetModified();
 }

/**
 * Copies the current time and the current agent's id into the audit fields. On creation, both the
 * creation and modification pairs get the same instant: an insert at time T sets HoroDateCreation
 * and HoroDateModification to T. On update, only the modification pair changes.
 */
protected void updateHorodatage(boolean creation, IRegistreFourriereBean bean) {
		// Requires an Agent stored under "currentAgent" in the context, with an AgentOID as its
		// OID. Otherwise the casts or the dereference below throw before any SQL runs.
		Agent a = (Agent) getContext().get("currentAgent");
		Date now = new Date();
		String userId = ((AgentOID) a.getOID()).getIdAgent();
		
		if (creation) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(userId);
		}
		
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(userId);
}

/**
 * Writes every column of the bean as one new row. It uses the key from the bean's OID when there
 * is one, and otherwise a freshly generated UID. After success the OID is attached or marked not
 * new, and the bean's modified state is cleared.
 */
protected void insert(IRegistreFourriereBean bean) throws DataAccessException {
	// When notification is on, the INSERT event is raised here, before the connection is obtained
	// and before the statement runs.
	contentsChanged(TableEvent.INSERT, bean);

	Connection c = null;
	PreparedStatement pstmt = null;
	InputStream is = null;
	Boolean prevAutoCommit = null;
	
	try {
		c = getConnection();
		
		// The previous auto-commit value is remembered only in this branch. A non-null
		// prevAutoCommit is what tells the finally block to restore it.
		if (doForceCommit()) {
			prevAutoCommit = c.getAutoCommit();
			c.setAutoCommit(false);
		}

		String fieldList = getFieldList();

		// Ten placeholders per line: five lines of ten plus seven gives 57, one for each column of
		// getFieldList. The count must match that list exactly, or the statement fails.
		pstmt = c.prepareStatement("INSERT INTO " + getTableName() + " (" + 
 			fieldList + ") VALUES (" +
			"?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?,?,?,?," + 
			"?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?,?,?,?," +
			"?,?,?,?,?,?,?)");

		String Id = null;

		// The cast assumes any OID on this bean is a RegistreFourriereOID.
		RegistreFourriereOID oid   =  (RegistreFourriereOID) bean.getOID();
		// An existing key is bound as given. With no key, a UID is generated, so an OID whose id
		// is null still receives one.
		if (oid != null &&  oid.getIdRegistreFourriere() != null) {
			prepareString(pstmt, 1, IRegistreFourriereBean.IdRegistreFourriere, oid.getIdRegistreFourriere());
		}
		else {
			Id = generateUID();
			pstmt.setString(1, Id);
			// When the bean already has an OID, the generated id is written into it before
			// execute. If the statement then fails, the OID keeps that id.
			if (oid != null)
				oid.setIdRegistreFourriere(Id);
		}
 		// Index n here is the n-th column of getFieldList. The prepare helpers take the bean's
 		// Column constant next to the value; what they do with it happens in AbstractAccessor.
 		prepareString(pstmt, 2, IRegistreFourriereBean.IdExpert, bean.getIdExpert());
			prepareString(pstmt, 3, IRegistreFourriereBean.CodeNatinf, bean.getCodeNatinf());
			prepareString(pstmt, 4, IRegistreFourriereBean.IdMarqueVehicule, bean.getIdMarqueVehicule());
			prepareString(pstmt, 5, IRegistreFourriereBean.IdTypeVehicule, bean.getIdTypeVehicule());
			prepareString(pstmt, 6, IRegistreFourriereBean.IdGenreVehicule, bean.getIdGenreVehicule());
			prepareString(pstmt, 7, IRegistreFourriereBean.IdPv, bean.getIdPv());
			prepareString(pstmt, 8, IRegistreFourriereBean.IdFourriere, bean.getIdFourriere());
			prepareString(pstmt, 9, IRegistreFourriereBean.IdRue, bean.getIdRue());
			prepareString(pstmt, 10, IRegistreFourriereBean.IdContratAssurance, bean.getIdContratAssurance());
			prepareString(pstmt, 11, IRegistreFourriereBean.IdCouleur, bean.getIdCouleur());
			prepareString(pstmt, 12, IRegistreFourriereBean.IdOrigineFourriere, bean.getIdOrigineFourriere());
			prepareString(pstmt, 13, IRegistreFourriereBean.IdTypeSortieFourriere, bean.getIdTypeSortieFourriere());
			prepareString(pstmt, 14, IRegistreFourriereBean.IdCertificatImmatriculation, bean.getIdCertificatImmatriculation());
			prepareString(pstmt, 15, IRegistreFourriereBean.CodePays, bean.getCodePays());
			prepareString(pstmt, 16, IRegistreFourriereBean.NumVoie, bean.getNumVoie());
			prepareString(pstmt, 17, IRegistreFourriereBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(pstmt, 18, IRegistreFourriereBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(pstmt, 19, IRegistreFourriereBean.CodePostal, bean.getCodePostal());
			prepareString(pstmt, 20, IRegistreFourriereBean.Ville, bean.getVille());
			prepareString(pstmt, 21, IRegistreFourriereBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pstmt, 22, IRegistreFourriereBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pstmt, 23, IRegistreFourriereBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(pstmt, 24, IRegistreFourriereBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(pstmt, 25, IRegistreFourriereBean.Identifiant, bean.getIdentifiant());
			prepareDate(pstmt, 26, IRegistreFourriereBean.DateConstatation, bean.getDateConstatation());
			prepareString(pstmt, 27, IRegistreFourriereBean.Etape, bean.getEtape());
			prepareString(pstmt, 28, IRegistreFourriereBean.Immatriculation, bean.getImmatriculation());
			prepareBoolean(pstmt, 29, IRegistreFourriereBean.ImmatriculationEtrangere, bean.getImmatriculationEtrangere());
			prepareString(pstmt, 30, IRegistreFourriereBean.Observations, bean.getObservations());
			prepareString(pstmt, 31, IRegistreFourriereBean.Degats, bean.getDegats());
			prepareBoolean(pstmt, 32, IRegistreFourriereBean.SignaleVole, bean.getSignaleVole());
			prepareBoolean(pstmt, 33, IRegistreFourriereBean.ControleSchengen, bean.getControleSchengen());
			prepareBoolean(pstmt, 34, IRegistreFourriereBean.ControleFvv, bean.getControleFvv());
			prepareDate(pstmt, 35, IRegistreFourriereBean.DateMiseEnDemeure, bean.getDateMiseEnDemeure());
			prepareDate(pstmt, 36, IRegistreFourriereBean.DateEnlevement, bean.getDateEnlevement());
			prepareDate(pstmt, 37, IRegistreFourriereBean.DateRequisitionFourriere, bean.getDateRequisitionFourriere());
			prepareDate(pstmt, 38, IRegistreFourriereBean.DateRequisitionExpert, bean.getDateRequisitionExpert());
			prepareDate(pstmt, 39, IRegistreFourriereBean.DateNotification, bean.getDateNotification());
			prepareDate(pstmt, 40, IRegistreFourriereBean.DateNotifCreancier, bean.getDateNotifCreancier());
			prepareString(pstmt, 41, IRegistreFourriereBean.NumeroTa, bean.getNumeroTa());
			prepareDate(pstmt, 42, IRegistreFourriereBean.DateSortieProvisoire, bean.getDateSortieProvisoire());
			prepareDate(pstmt, 43, IRegistreFourriereBean.DateRetourProvisoire, bean.getDateRetourProvisoire());
			prepareDate(pstmt, 44, IRegistreFourriereBean.DateSortieDefinitive, bean.getDateSortieDefinitive());
			prepareBoolean(pstmt, 45, IRegistreFourriereBean.VehiculeGage, bean.getVehiculeGage());
			prepareString(pstmt, 46, IRegistreFourriereBean.IdOrigineProcedure, bean.getIdOrigineProcedure());
			prepareDouble(pstmt, 47, IRegistreFourriereBean.ValeurExpertise, bean.getValeurExpertise());
			prepareDate(pstmt, 48, IRegistreFourriereBean.DateExpertise, bean.getDateExpertise());
			prepareString(pstmt, 49, IRegistreFourriereBean.IdDocExpertise, bean.getIdDocExpertise());
			prepareString(pstmt, 50, IRegistreFourriereBean.IdDocFicheDescriptive, bean.getIdDocFicheDescriptive());
			prepareDouble(pstmt, 51, IRegistreFourriereBean.FraisEnlevement, bean.getFraisEnlevement());
			prepareDouble(pstmt, 52, IRegistreFourriereBean.FraisGardiennage, bean.getFraisGardiennage());
			prepareDouble(pstmt, 53, IRegistreFourriereBean.FraisExpertise, bean.getFraisExpertise());
			prepareDouble(pstmt, 54, IRegistreFourriereBean.FraisEncaisses, bean.getFraisEncaisses());
			prepareDate(pstmt, 55, IRegistreFourriereBean.DateEncaissement, bean.getDateEncaissement());
			prepareString(pstmt, 56, IRegistreFourriereBean.IdAgentRedacteurPv, bean.getIdAgentRedacteurPv());
			prepareString(pstmt, 57, IRegistreFourriereBean.IdAgentSuivi, bean.getIdAgentSuivi());

		pstmt.execute();
		
		// Commits only when this method took over auto-commit. If doForceCommit is off, the commit
		// is left to the connection's own setting.
		if (!c.getAutoCommit() && doForceCommit())
			c.commit();
		
		// A bean that had no OID gets a new one carrying the generated id, created only after the
		// row is written. An existing OID is instead marked not new, so the next save takes the
		// update path.
		if (oid == null) {
			oid = new RegistreFourriereOID();
			oid.setIdRegistreFourriere(Id);
			bean.setOID(oid);
		}
		else
			oid.setNew(false);
		bean.resetModified();
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while saving IRegistreFourriereBean", e);
	}
	finally {
		// Restores auto-commit only if it was changed above. This runs whether the insert
		// succeeded or failed, and a failure here is printed rather than thrown.
		if (prevAutoCommit != null) {
			try {
				c.setAutoCommit(prevAutoCommit);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	
		if (is != null)
			try {
				is.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}

		// The connection and statement are handed to DbToolkit.clean in every outcome.
		DbToolkit.clean(c, pstmt);
	}
}

/**
 * Rewrites all 56 non-key columns of the row whose key matches the bean's OID. Like save, it
 * returns at once for an unchanged bean, so calling it directly on a clean bean does nothing.
 */
protected void update(IRegistreFourriereBean bean) throws DataAccessException {
	if (!bean.isModified())
		return;
	
	// Raised only for a modified bean, and before the SQL runs.
	contentsChanged(TableEvent.UPDATE, bean);

 	Connection c = null;
	PreparedStatement pstmt = null;
	Boolean prevAutoCommit = null;
	
	try {
		c = getConnection();

		if (doForceCommit()) {
			prevAutoCommit = c.getAutoCommit();
			c.setAutoCommit(false);
		}
	
		// The SET list is the field list without ID_REGISTRE_FOURRIERE, in the same order. The key
		// moves to the WHERE clause as the 57th parameter.
		StringBuffer sb = new StringBuffer("UPDATE ").append(getTableName()).append(" SET ");
		sb.append("ID_EXPERT=?, CODE_NATINF=?, ID_MARQUE_VEHICULE=?, ID_TYPE_VEHICULE=?, ID_GENRE_VEHICULE=?, ID_PV=?, ID_FOURRIERE=?, ID_RUE=?, ID_CONTRAT_ASSURANCE=?, ID_COULEUR=?, ID_ORIGINE_FOURRIERE=?, ID_TYPE_SORTIE_FOURRIERE=?, ID_CERTIFICAT_IMMATRICULATION=?, CODE_PAYS=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, IDENTIFIANT=?, DATE_CONSTATATION=?, ETAPE=?, IMMATRICULATION=?, IMMATRICULATION_ETRANGERE=?, OBSERVATIONS=?, DEGATS=?, SIGNALE_VOLE=?, CONTROLE_SCHENGEN=?, CONTROLE_FVV=?, DATE_MISE_EN_DEMEURE=?, DATE_ENLEVEMENT=?, DATE_REQUISITION_FOURRIERE=?, DATE_REQUISITION_EXPERT=?, DATE_NOTIFICATION=?, DATE_NOTIF_CREANCIER=?, NUMERO_TA=?, DATE_SORTIE_PROVISOIRE=?, DATE_RETOUR_PROVISOIRE=?, DATE_SORTIE_DEFINITIVE=?, VEHICULE_GAGE=?, ID_ORIGINE_PROCEDURE=?, VALEUR_EXPERTISE=?, DATE_EXPERTISE=?, ID_DOC_EXPERTISE=?, ID_DOC_FICHE_DESCRIPTIVE=?, FRAIS_ENLEVEMENT=?, FRAIS_GARDIENNAGE=?, FRAIS_EXPERTISE=?, FRAIS_ENCAISSES=?, DATE_ENCAISSEMENT=?, ID_AGENT_REDACTEUR_PV=?, ID_AGENT_SUIVI=?"); 
		sb.append(" WHERE ID_REGISTRE_FOURRIERE=?");

		pstmt = c.prepareStatement(sb.toString());
 			// Indexes are shifted by one from the insert: ID_EXPERT is 2 in the insert but 1 here,
 			// and ID_AGENT_SUIVI goes from 57 to 56.
 			prepareString(pstmt, 1, IRegistreFourriereBean.IdExpert, bean.getIdExpert());
			prepareString(pstmt, 2, IRegistreFourriereBean.CodeNatinf, bean.getCodeNatinf());
			prepareString(pstmt, 3, IRegistreFourriereBean.IdMarqueVehicule, bean.getIdMarqueVehicule());
			prepareString(pstmt, 4, IRegistreFourriereBean.IdTypeVehicule, bean.getIdTypeVehicule());
			prepareString(pstmt, 5, IRegistreFourriereBean.IdGenreVehicule, bean.getIdGenreVehicule());
			prepareString(pstmt, 6, IRegistreFourriereBean.IdPv, bean.getIdPv());
			prepareString(pstmt, 7, IRegistreFourriereBean.IdFourriere, bean.getIdFourriere());
			prepareString(pstmt, 8, IRegistreFourriereBean.IdRue, bean.getIdRue());
			prepareString(pstmt, 9, IRegistreFourriereBean.IdContratAssurance, bean.getIdContratAssurance());
			prepareString(pstmt, 10, IRegistreFourriereBean.IdCouleur, bean.getIdCouleur());
			prepareString(pstmt, 11, IRegistreFourriereBean.IdOrigineFourriere, bean.getIdOrigineFourriere());
			prepareString(pstmt, 12, IRegistreFourriereBean.IdTypeSortieFourriere, bean.getIdTypeSortieFourriere());
			prepareString(pstmt, 13, IRegistreFourriereBean.IdCertificatImmatriculation, bean.getIdCertificatImmatriculation());
			prepareString(pstmt, 14, IRegistreFourriereBean.CodePays, bean.getCodePays());
			prepareString(pstmt, 15, IRegistreFourriereBean.NumVoie, bean.getNumVoie());
			prepareString(pstmt, 16, IRegistreFourriereBean.LibelleVoie, bean.getLibelleVoie());
			prepareString(pstmt, 17, IRegistreFourriereBean.ComplementAdresse, bean.getComplementAdresse());
			prepareString(pstmt, 18, IRegistreFourriereBean.CodePostal, bean.getCodePostal());
			prepareString(pstmt, 19, IRegistreFourriereBean.Ville, bean.getVille());
			prepareString(pstmt, 20, IRegistreFourriereBean.HoroAgentCreation, bean.getHoroAgentCreation());
			prepareString(pstmt, 21, IRegistreFourriereBean.HoroAgentModification, bean.getHoroAgentModification());
			prepareDate(pstmt, 22, IRegistreFourriereBean.HoroDateCreation, bean.getHoroDateCreation());
			prepareDate(pstmt, 23, IRegistreFourriereBean.HoroDateModification, bean.getHoroDateModification());
			prepareString(pstmt, 24, IRegistreFourriereBean.Identifiant, bean.getIdentifiant());
			prepareDate(pstmt, 25, IRegistreFourriereBean.DateConstatation, bean.getDateConstatation());
			prepareString(pstmt, 26, IRegistreFourriereBean.Etape, bean.getEtape());
			prepareString(pstmt, 27, IRegistreFourriereBean.Immatriculation, bean.getImmatriculation());
			prepareBoolean(pstmt, 28, IRegistreFourriereBean.ImmatriculationEtrangere, bean.getImmatriculationEtrangere());
			prepareString(pstmt, 29, IRegistreFourriereBean.Observations, bean.getObservations());
			prepareString(pstmt, 30, IRegistreFourriereBean.Degats, bean.getDegats());
			prepareBoolean(pstmt, 31, IRegistreFourriereBean.SignaleVole, bean.getSignaleVole());
			prepareBoolean(pstmt, 32, IRegistreFourriereBean.ControleSchengen, bean.getControleSchengen());
			prepareBoolean(pstmt, 33, IRegistreFourriereBean.ControleFvv, bean.getControleFvv());
			prepareDate(pstmt, 34, IRegistreFourriereBean.DateMiseEnDemeure, bean.getDateMiseEnDemeure());
			prepareDate(pstmt, 35, IRegistreFourriereBean.DateEnlevement, bean.getDateEnlevement());
			prepareDate(pstmt, 36, IRegistreFourriereBean.DateRequisitionFourriere, bean.getDateRequisitionFourriere());
			prepareDate(pstmt, 37, IRegistreFourriereBean.DateRequisitionExpert, bean.getDateRequisitionExpert());
			prepareDate(pstmt, 38, IRegistreFourriereBean.DateNotification, bean.getDateNotification());
			prepareDate(pstmt, 39, IRegistreFourriereBean.DateNotifCreancier, bean.getDateNotifCreancier());
			prepareString(pstmt, 40, IRegistreFourriereBean.NumeroTa, bean.getNumeroTa());
			prepareDate(pstmt, 41, IRegistreFourriereBean.DateSortieProvisoire, bean.getDateSortieProvisoire());
			prepareDate(pstmt, 42, IRegistreFourriereBean.DateRetourProvisoire, bean.getDateRetourProvisoire());
			prepareDate(pstmt, 43, IRegistreFourriereBean.DateSortieDefinitive, bean.getDateSortieDefinitive());
			prepareBoolean(pstmt, 44, IRegistreFourriereBean.VehiculeGage, bean.getVehiculeGage());
			prepareString(pstmt, 45, IRegistreFourriereBean.IdOrigineProcedure, bean.getIdOrigineProcedure());
			prepareDouble(pstmt, 46, IRegistreFourriereBean.ValeurExpertise, bean.getValeurExpertise());
			prepareDate(pstmt, 47, IRegistreFourriereBean.DateExpertise, bean.getDateExpertise());
			prepareString(pstmt, 48, IRegistreFourriereBean.IdDocExpertise, bean.getIdDocExpertise());
			prepareString(pstmt, 49, IRegistreFourriereBean.IdDocFicheDescriptive, bean.getIdDocFicheDescriptive());
			prepareDouble(pstmt, 50, IRegistreFourriereBean.FraisEnlevement, bean.getFraisEnlevement());
			prepareDouble(pstmt, 51, IRegistreFourriereBean.FraisGardiennage, bean.getFraisGardiennage());
			prepareDouble(pstmt, 52, IRegistreFourriereBean.FraisExpertise, bean.getFraisExpertise());
			prepareDouble(pstmt, 53, IRegistreFourriereBean.FraisEncaisses, bean.getFraisEncaisses());
			prepareDate(pstmt, 54, IRegistreFourriereBean.DateEncaissement, bean.getDateEncaissement());
			prepareString(pstmt, 55, IRegistreFourriereBean.IdAgentRedacteurPv, bean.getIdAgentRedacteurPv());
			prepareString(pstmt, 56, IRegistreFourriereBean.IdAgentSuivi, bean.getIdAgentSuivi());
			// Binds the key from the OID, which therefore must be a non-null RegistreFourriereOID;
			// save reaches this method only in that case. If no row has this key, the UPDATE
			// changes nothing and no error is raised.
			prepareString(pstmt, 57, IRegistreFourriereBean.IdRegistreFourriere, ((RegistreFourriereOID) bean.getOID()).getIdRegistreFourriere());
		pstmt.execute();

		// Same commit rule as insert: commit here only when auto-commit was switched off by this
		// method.
		if (!c.getAutoCommit() && doForceCommit())
			c.commit();
		
		bean.resetModified();
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while saving IRegistreFourriereBean", e);
	}
	finally {
		if (prevAutoCommit != null) {
			try {
				c.setAutoCommit(prevAutoCommit);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
				
		DbToolkit.clean(c, pstmt);
	}
}

/**
 * Removes the single row whose key matches the bean's OID. The bean object itself is left
 * unchanged, including its OID and modified state.
 */
public void delete(IRegistreFourriereBean bean) throws DataAccessException {
	// A null OID is rejected before any event is raised or any connection is taken.
	if (bean.getOID() == null)
		throw new DataAccessException("IRegistreFourriereBean must have an OID to be deleted");

	contentsChanged(TableEvent.DELETE, bean);
 	
 	Connection c = null;
	PreparedStatement pstmt = null;
	Boolean prevAutoCommit = null;
	
	try {
		c = getConnection();
		
		if (doForceCommit()) {
			prevAutoCommit = c.getAutoCommit();
			c.setAutoCommit(false);
		}

		pstmt = c.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE=?");
		
		// If the OID's id is null, the parameter is bound as SQL NULL. Under SQL rules, ID = NULL
		// matches no row, so nothing is deleted.
		String ID_REGISTRE_FOURRIERE = ((RegistreFourriereOID) bean.getOID()).getIdRegistreFourriere();
		if (ID_REGISTRE_FOURRIERE == null)
			pstmt.setNull(1, java.sql.Types.VARCHAR);
		else {
			// Ids longer than 36 characters are cut to their first 36 before binding. A
			// 40-character id is therefore matched on its leading 36 characters only.
			if (ID_REGISTRE_FOURRIERE.length() > 36)
				ID_REGISTRE_FOURRIERE = ID_REGISTRE_FOURRIERE.substring(0, 36);
			
			pstmt.setString(1, ID_REGISTRE_FOURRIERE);
		}
		
		pstmt.execute();
		
		if (!c.getAutoCommit() && doForceCommit())
			c.commit();
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while deleting IRegistreFourriereBean", e);
	}
	finally {
		if (prevAutoCommit != null) {
			try {
				c.setAutoCommit(prevAutoCommit);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
				
		DbToolkit.clean(c, pstmt);
	}
}

/**
 * Reads the whole table into a raw List of decoded beans. The list is empty when the table has no
 * rows. A plain Statement is enough because nothing user-supplied goes into the SQL.
 */
public List get() throws DataAccessException {
	List b = new ArrayList();
	Connection c = null;
	Statement stmt = null;
	ResultSet rs = null;
	
	try {
		c = getConnection();
		stmt = c.createStatement();
		// With the default empty order clause, this ends with a trailing space and has no ORDER
		// BY.
		rs = stmt.executeQuery("SELECT " + getFieldList() + " FROM " + getTableName() + " " + getDefaultOrderByClause());
		while (rs.next()) {
			IRegistreFourriereBean t = decode(rs);
			b.add(t);
		}
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while reading RegistreFourriere list", e);
	}
	finally {
		DbToolkit.clean(c, stmt, rs);
	}
	return b;
}

/**
 * Looks up one row by key and returns its decoded bean, or null when no row matches. Only the
 * first matching row is decoded.
 */
public IRegistreFourriereBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {
	// Any other OID type is rejected before a connection is opened.
	if (!(oid instanceof RegistreFourriereOID))
		throw new InvalidOIDImplementationException("Error while reading RegistreFourriere, RegistreFourriereOID implementation is expected");
	
	RegistreFourriereOID registrefourriereOid = (RegistreFourriereOID) oid;
	Connection c = null;
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	
	try {
		c = getConnection();
		pstmt = c.prepareStatement("SELECT " + getFieldList() + " FROM " + getTableName() + " WHERE ID_REGISTRE_FOURRIERE=?");
		
		String ID_REGISTRE_FOURRIERE = registrefourriereOid.getIdRegistreFourriere();
		// Same key handling as delete: a null id binds SQL NULL and so finds nothing, and ids
		// longer than 36 characters are truncated to 36.
		if (ID_REGISTRE_FOURRIERE == null)
			pstmt.setNull(1, java.sql.Types.VARCHAR);
		else {
			if (ID_REGISTRE_FOURRIERE.length() > 36)
				ID_REGISTRE_FOURRIERE = ID_REGISTRE_FOURRIERE.substring(0, 36);
			
			pstmt.setString(1, ID_REGISTRE_FOURRIERE);
		}
		
		rs = pstmt.executeQuery();
		// The return inside try still runs the finally block, so the connection, statement and
		// result set are released on both the found and the not-found paths.
		if (rs.next())
			return decode(rs);
		
		return null;
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while reading RegistreFourriere by OID [" + registrefourriereOid.toString() + "]", e);
	}
	finally {
			DbToolkit.clean(c, pstmt, rs);
	}
}

/**
 * Deletes every row of the table in one statement. Unlike the single-row writes, it neither
 * changes auto-commit nor raises a TableEvent, so committing depends on the connection's current
 * setting.
 */
public void deleteAll() throws DataAccessException {
	Connection c = null;
	PreparedStatement pstmt = null;
	
	try {
		c = getConnection();
		pstmt = c.prepareStatement("delete from " + getTableName());
		
		pstmt.executeUpdate();
	}
	catch (SQLException e) {
		throw new DataAccessException("Error while clearing RegistreFourriere", e);
	}
	finally {
		DbToolkit.clean(c, pstmt);
	}
}


/**
 * The bean's Column constants in getFieldList order, 57 entries with the key first. A new array is
 * built on each call.
 */
public Column[] getColumns() {
	return new Column[] {
			IRegistreFourriereBean.IdRegistreFourriere, IRegistreFourriereBean.IdExpert, IRegistreFourriereBean.CodeNatinf, IRegistreFourriereBean.IdMarqueVehicule, IRegistreFourriereBean.IdTypeVehicule, IRegistreFourriereBean.IdGenreVehicule, IRegistreFourriereBean.IdPv, IRegistreFourriereBean.IdFourriere, IRegistreFourriereBean.IdRue, IRegistreFourriereBean.IdContratAssurance, IRegistreFourriereBean.IdCouleur, IRegistreFourriereBean.IdOrigineFourriere, IRegistreFourriereBean.IdTypeSortieFourriere, IRegistreFourriereBean.IdCertificatImmatriculation, IRegistreFourriereBean.CodePays, IRegistreFourriereBean.NumVoie, IRegistreFourriereBean.LibelleVoie, IRegistreFourriereBean.ComplementAdresse, IRegistreFourriereBean.CodePostal, IRegistreFourriereBean.Ville, IRegistreFourriereBean.HoroAgentCreation, IRegistreFourriereBean.HoroAgentModification, IRegistreFourriereBean.HoroDateCreation, IRegistreFourriereBean.HoroDateModification, IRegistreFourriereBean.Identifiant, IRegistreFourriereBean.DateConstatation, IRegistreFourriereBean.Etape, IRegistreFourriereBean.Immatriculation, IRegistreFourriereBean.ImmatriculationEtrangere, IRegistreFourriereBean.Observations, IRegistreFourriereBean.Degats, IRegistreFourriereBean.SignaleVole, IRegistreFourriereBean.ControleSchengen, IRegistreFourriereBean.ControleFvv, IRegistreFourriereBean.DateMiseEnDemeure, IRegistreFourriereBean.DateEnlevement, IRegistreFourriereBean.DateRequisitionFourriere, IRegistreFourriereBean.DateRequisitionExpert, IRegistreFourriereBean.DateNotification, IRegistreFourriereBean.DateNotifCreancier, IRegistreFourriereBean.NumeroTa, IRegistreFourriereBean.DateSortieProvisoire, IRegistreFourriereBean.DateRetourProvisoire, IRegistreFourriereBean.DateSortieDefinitive, IRegistreFourriereBean.VehiculeGage, IRegistreFourriereBean.IdOrigineProcedure, IRegistreFourriereBean.ValeurExpertise, IRegistreFourriereBean.DateExpertise, IRegistreFourriereBean.IdDocExpertise, IRegistreFourriereBean.IdDocFicheDescriptive, IRegistreFourriereBean.FraisEnlevement, IRegistreFourriereBean.FraisGardiennage, IRegistreFourriereBean.FraisExpertise, IRegistreFourriereBean.FraisEncaisses, IRegistreFourriereBean.DateEncaissement, IRegistreFourriereBean.IdAgentRedacteurPv, IRegistreFourriereBean.IdAgentSuivi			
	};
}

/**
 * In paranoid mode, passes the incoming data set and this table's columns to
 * QueryUtil.assertColumns before the generic bulk insert runs.
 */
public void insert(IDataResultSet ds) throws DataAccessException {
	if (isParanoid())
		QueryUtil.assertColumns(ds, getColumns());
	super.insert(ds);
}

/**
 * Same column check as the bulk insert, applied before delegating the update-or-insert. The
 * batchMode flag is passed through unchanged.
 */
public void updateOrInsert(IDataResultSet ds, boolean batchMode) throws DataAccessException {
	if (isParanoid())
		QueryUtil.assertColumns(ds, getColumns());
	super.updateOrInsert(ds, batchMode);
}

/**
 * Wraps the change type, table name and bean in a TableEvent and dispatches it only when the
 * accessor is notifying. Otherwise the call does nothing.
 */
protected void contentsChanged(int type, IRegistreFourriereBean bean) {
	if (isNotifying())
		contentsChanged(new TableEvent(type, getTableName(), bean));	
}

}
