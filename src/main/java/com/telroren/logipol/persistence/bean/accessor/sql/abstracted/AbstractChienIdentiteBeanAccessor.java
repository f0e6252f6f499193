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
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractChienIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ChienIdentiteOID;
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

/** @generated */
public abstract class AbstractChienIdentiteBeanAccessor extends AbstractAccessor implements IAbstractChienIdentiteBeanAccessor {


	/** @generated */
	protected AbstractChienIdentiteBeanAccessor(IContext context) {
		super(context);
	}


	/** @generated */
	public String getBeanId() {
		return "CHIEN_IDENTITE";
	}


	/** @generated */
	protected String getTableName() {
		return "CHIEN_IDENTITE";
	}


	/** @generated*/
	protected String getFieldList() {
		return  "ID_IDENTITE, ID_CHIEN, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, NOM_PERE, NOM_MERE, PRENOM_PERE, PRENOM_MERE, EMAIL, FAX, DATE_ANONYMISATION, ID_QUALITE";
	}


	/** @generated*/
	protected String getAllFieldsList() {
		return  "ID_IDENTITE, ID_CHIEN, CODE_PAYS, ID_CIVILITE, ID_RUE, ID_SITUATION_DE_FAMILLE, CODE_PAYS_NATIONALITE, FILIATION, COMMUNE_NAISSANCE, DATE_NAISSANCE, MAJEUR, DATE_NAISSANCE_INCONNUE, CP_NAISSANCE, PROFESSION, HORO_AGENT_CREATION, HORO_AGENT_MODIFICATION, HORO_DATE_CREATION, HORO_DATE_MODIFICATION, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL, VILLE, NOM, PRENOM, TELEPHONE, RUE_IS_LOCAL, ADRESSE_INCONNUE, NOM_PERE, NOM_MERE, PRENOM_PERE, PRENOM_MERE, EMAIL, FAX, DATE_ANONYMISATION, ID_QUALITE";
	}


	/** @generated*/
	protected String getDefaultOrderByClause() {
		return "";
	}


	/** @generated*/
	protected IBean createBean(final ResultSet rs) throws SQLException {

		return decode(rs);
	}



	
	/** @generated*/
	protected IChienIdentiteBean decode(final ResultSet rs) throws SQLException {

		final IChienIdentiteBean bean = ((IBeanFactory)m_context.get(IBeanFactory.class)).createChienIdentiteBean();

		ChienIdentiteOID oid = new ChienIdentiteOID();
		oid.setIdIdentite(rs.getString("ID_IDENTITE"));
		bean.setIdChien(rs.getString("ID_CHIEN"));

		bean.setCodePays(rs.getString("CODE_PAYS"));

		bean.setIdCivilite(rs.getString("ID_CIVILITE"));

		bean.setIdRue(rs.getString("ID_RUE"));

		bean.setIdSituationDeFamille(rs.getString("ID_SITUATION_DE_FAMILLE"));

		bean.setCodePaysNationalite(rs.getString("CODE_PAYS_NATIONALITE"));

		bean.setFiliation(rs.getString("FILIATION"));

		bean.setCommuneNaissance(rs.getString("COMMUNE_NAISSANCE"));

		bean.setDateNaissance(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_NAISSANCE")));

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

		bean.setNomPere(rs.getString("NOM_PERE"));

		bean.setNomMere(rs.getString("NOM_MERE"));

		bean.setPrenomPere(rs.getString("PRENOM_PERE"));

		bean.setPrenomMere(rs.getString("PRENOM_MERE"));

		bean.setEmail(rs.getString("EMAIL"));

		bean.setFax(rs.getString("FAX"));

		bean.setDateAnonymisation(DbToolkit.getTimestampAsDate(rs.getTimestamp("DATE_ANONYMISATION")));

		bean.setIdQualite(rs.getString("ID_QUALITE"));

		bean.setOID(oid);
		bean.resetModified();
		return bean;
	}



	/** @generated*/
	public void save(IChienIdentiteBean bean) throws DataAccessException {
		if (bean.getOID() == null || bean.getOID().isNew()) {
			updateHorodatage(true, bean);
			insert(bean);
		} else {
			if (!bean.isModified()) {
				return;
			}
			updateHorodatage(false, bean);
			update(bean);
		}
		bean.resetModified();
	}


	/**
	 * Update the horodatage fields
	 * @param create true to also set the creation fields; the modification fields are always set.
	 * @param bean the bean for which horodatage must be updated.
	 * @generated
	 */
	protected void updateHorodatage(boolean create, IChienIdentiteBean bean) {
		Agent agent = (Agent)getContext().get("currentAgent");
		Date now = new Date();
		final String idCurrentAgent = ((AgentOID)agent.getOID()).getIdAgent();
		if (create) {
			bean.setHoroDateCreation(now);
			bean.setHoroAgentCreation(idCurrentAgent);
		}
		bean.setHoroDateModification(now);
		bean.setHoroAgentModification(idCurrentAgent);
	}




	/** @generated*/
	protected void insert(IChienIdentiteBean bean) throws DataAccessException {
		 
		contentsChanged(TableEvent.INSERT, bean);
		Connection conx = null;
		PreparedStatement stmt = null;
		InputStream is = null;
		Boolean autoCommit = null;
		try {

			conx = getConnection();
			if (doForceCommit()) { // force commit ?
				autoCommit = conx.getAutoCommit();
				conx.setAutoCommit(false);
			}

			final String fieldList = getFieldList();
			stmt = conx.prepareStatement("INSERT INTO " + getTableName() + " (" + fieldList + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			ChienIdentiteOID oid = (ChienIdentiteOID) bean.getOID();
			String idIdentite = null;
			if (oid != null && oid.getIdIdentite() != null) {
				prepareString(stmt, 1,   IChienIdentiteBean.IdIdentite, oid.getIdIdentite());
			} else {
				idIdentite = generateUID();
				stmt.setString(1,idIdentite);
				if (oid != null) {
					oid.setIdIdentite(idIdentite);
				}
			}

			prepareString(stmt, 2,  IChienIdentiteBean.IdChien, bean.getIdChien());

			prepareString(stmt, 3,  IChienIdentiteBean.CodePays, bean.getCodePays());

			prepareString(stmt, 4,  IChienIdentiteBean.IdCivilite, bean.getIdCivilite());

			prepareString(stmt, 5,  IChienIdentiteBean.IdRue, bean.getIdRue());

			prepareString(stmt, 6,  IChienIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());

			prepareString(stmt, 7,  IChienIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());

			prepareString(stmt, 8,  IChienIdentiteBean.Filiation, bean.getFiliation());

			prepareString(stmt, 9,  IChienIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());

			prepareDate(stmt, 10,  IChienIdentiteBean.DateNaissance, bean.getDateNaissance());

			prepareBoolean(stmt, 11,  IChienIdentiteBean.Majeur, bean.getMajeur());

			prepareBoolean(stmt, 12,  IChienIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());

			prepareString(stmt, 13,  IChienIdentiteBean.CpNaissance, bean.getCpNaissance());

			prepareString(stmt, 14,  IChienIdentiteBean.Profession, bean.getProfession());

			prepareString(stmt, 15,  IChienIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());

			prepareString(stmt, 16,  IChienIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());

			prepareDate(stmt, 17,  IChienIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());

			prepareDate(stmt, 18,  IChienIdentiteBean.HoroDateModification, bean.getHoroDateModification());

			prepareString(stmt, 19,  IChienIdentiteBean.NumVoie, bean.getNumVoie());

			prepareString(stmt, 20,  IChienIdentiteBean.LibelleVoie, bean.getLibelleVoie());

			prepareString(stmt, 21,  IChienIdentiteBean.ComplementAdresse, bean.getComplementAdresse());

			prepareString(stmt, 22,  IChienIdentiteBean.CodePostal, bean.getCodePostal());

			prepareString(stmt, 23,  IChienIdentiteBean.Ville, bean.getVille());

			prepareString(stmt, 24,  IChienIdentiteBean.Nom, bean.getNom());

			prepareString(stmt, 25,  IChienIdentiteBean.Prenom, bean.getPrenom());

			prepareString(stmt, 26,  IChienIdentiteBean.Telephone, bean.getTelephone());

			prepareBoolean(stmt, 27,  IChienIdentiteBean.RueIsLocal, bean.getRueIsLocal());

			prepareBoolean(stmt, 28,  IChienIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());

			prepareString(stmt, 29,  IChienIdentiteBean.NomPere, bean.getNomPere());

			prepareString(stmt, 30,  IChienIdentiteBean.NomMere, bean.getNomMere());

			prepareString(stmt, 31,  IChienIdentiteBean.PrenomPere, bean.getPrenomPere());

			prepareString(stmt, 32,  IChienIdentiteBean.PrenomMere, bean.getPrenomMere());

			prepareString(stmt, 33,  IChienIdentiteBean.Email, bean.getEmail());

			prepareString(stmt, 34,  IChienIdentiteBean.Fax, bean.getFax());

			prepareDate(stmt, 35,  IChienIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

			prepareString(stmt, 36,  IChienIdentiteBean.IdQualite, bean.getIdQualite());


			stmt.execute();

			// commit if necessary 
			if (!conx.getAutoCommit() && doForceCommit()) {
				conx.commit();
			}

			if (oid == null) {
				oid = new ChienIdentiteOID();
				oid.setIdIdentite(idIdentite);
				bean.setOID(oid);
			} else {
				oid.setNew(false);	
			}
			bean.resetModified();

		} catch (SQLException se) {
			throw new DataAccessException("Error while saving IChienIdentiteBean", se);
		} finally {

			if (autoCommit != null) { // must restore auto commit ?
				try {
					conx.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();				
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			DbToolkit.clean(conx, stmt);
		}
	}
	

	/** @generated*/
	protected void update(IChienIdentiteBean bean) throws DataAccessException {

		if (!bean.isModified()) { // no modification ? skip this 
			return;
		}

		contentsChanged(TableEvent.UPDATE, bean);
		Connection conx = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {

			conx = getConnection();
			if (doForceCommit()) { // force commit ?
				autoCommit = conx.getAutoCommit();
				conx.setAutoCommit(false);
			}

			String sql = "UPDATE "+ getTableName() +" SET ";
			stmt = conx.prepareStatement(sql+"ID_CHIEN=?, CODE_PAYS=?, ID_CIVILITE=?, ID_RUE=?, ID_SITUATION_DE_FAMILLE=?, CODE_PAYS_NATIONALITE=?, FILIATION=?, COMMUNE_NAISSANCE=?, DATE_NAISSANCE=?, MAJEUR=?, DATE_NAISSANCE_INCONNUE=?, CP_NAISSANCE=?, PROFESSION=?, HORO_AGENT_CREATION=?, HORO_AGENT_MODIFICATION=?, HORO_DATE_CREATION=?, HORO_DATE_MODIFICATION=?, NUM_VOIE=?, LIBELLE_VOIE=?, COMPLEMENT_ADRESSE=?, CODE_POSTAL=?, VILLE=?, NOM=?, PRENOM=?, TELEPHONE=?, RUE_IS_LOCAL=?, ADRESSE_INCONNUE=?, NOM_PERE=?, NOM_MERE=?, PRENOM_PERE=?, PRENOM_MERE=?, EMAIL=?, FAX=?, DATE_ANONYMISATION=?, ID_QUALITE=? WHERE ID_IDENTITE=?");

			prepareString(stmt, 1,  IChienIdentiteBean.IdChien, bean.getIdChien());

			prepareString(stmt, 2,  IChienIdentiteBean.CodePays, bean.getCodePays());

			prepareString(stmt, 3,  IChienIdentiteBean.IdCivilite, bean.getIdCivilite());

			prepareString(stmt, 4,  IChienIdentiteBean.IdRue, bean.getIdRue());

			prepareString(stmt, 5,  IChienIdentiteBean.IdSituationDeFamille, bean.getIdSituationDeFamille());

			prepareString(stmt, 6,  IChienIdentiteBean.CodePaysNationalite, bean.getCodePaysNationalite());

			prepareString(stmt, 7,  IChienIdentiteBean.Filiation, bean.getFiliation());

			prepareString(stmt, 8,  IChienIdentiteBean.CommuneNaissance, bean.getCommuneNaissance());

			prepareDate(stmt, 9,  IChienIdentiteBean.DateNaissance, bean.getDateNaissance());

			prepareBoolean(stmt, 10,  IChienIdentiteBean.Majeur, bean.getMajeur());

			prepareBoolean(stmt, 11,  IChienIdentiteBean.DateNaissanceInconnue, bean.getDateNaissanceInconnue());

			prepareString(stmt, 12,  IChienIdentiteBean.CpNaissance, bean.getCpNaissance());

			prepareString(stmt, 13,  IChienIdentiteBean.Profession, bean.getProfession());

			prepareString(stmt, 14,  IChienIdentiteBean.HoroAgentCreation, bean.getHoroAgentCreation());

			prepareString(stmt, 15,  IChienIdentiteBean.HoroAgentModification, bean.getHoroAgentModification());

			prepareDate(stmt, 16,  IChienIdentiteBean.HoroDateCreation, bean.getHoroDateCreation());

			prepareDate(stmt, 17,  IChienIdentiteBean.HoroDateModification, bean.getHoroDateModification());

			prepareString(stmt, 18,  IChienIdentiteBean.NumVoie, bean.getNumVoie());

			prepareString(stmt, 19,  IChienIdentiteBean.LibelleVoie, bean.getLibelleVoie());

			prepareString(stmt, 20,  IChienIdentiteBean.ComplementAdresse, bean.getComplementAdresse());

			prepareString(stmt, 21,  IChienIdentiteBean.CodePostal, bean.getCodePostal());

			prepareString(stmt, 22,  IChienIdentiteBean.Ville, bean.getVille());

			prepareString(stmt, 23,  IChienIdentiteBean.Nom, bean.getNom());

			prepareString(stmt, 24,  IChienIdentiteBean.Prenom, bean.getPrenom());

			prepareString(stmt, 25,  IChienIdentiteBean.Telephone, bean.getTelephone());

			prepareBoolean(stmt, 26,  IChienIdentiteBean.RueIsLocal, bean.getRueIsLocal());

			prepareBoolean(stmt, 27,  IChienIdentiteBean.AdresseInconnue, bean.getAdresseInconnue());

			prepareString(stmt, 28,  IChienIdentiteBean.NomPere, bean.getNomPere());

			prepareString(stmt, 29,  IChienIdentiteBean.NomMere, bean.getNomMere());

			prepareString(stmt, 30,  IChienIdentiteBean.PrenomPere, bean.getPrenomPere());

			prepareString(stmt, 31,  IChienIdentiteBean.PrenomMere, bean.getPrenomMere());

			prepareString(stmt, 32,  IChienIdentiteBean.Email, bean.getEmail());

			prepareString(stmt, 33,  IChienIdentiteBean.Fax, bean.getFax());

			prepareDate(stmt, 34,  IChienIdentiteBean.DateAnonymisation, bean.getDateAnonymisation());

			prepareString(stmt, 35,  IChienIdentiteBean.IdQualite, bean.getIdQualite());


			prepareString(stmt, 36,  IChienIdentiteBean.IdIdentite, ((ChienIdentiteOID) bean.getOID()).getIdIdentite());

			stmt.execute();

			// commit if necessary 
			if (!conx.getAutoCommit() && doForceCommit()) {
				conx.commit();
			}
			// reset modification
			bean.resetModified();

		} catch (SQLException se) {
			throw new DataAccessException("Error while saving IChienIdentiteBean", se);
		} finally {
			if (autoCommit != null) { // must restore auto commit ?
				try {
					conx.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();				
				}
			}
			DbToolkit.clean(conx, stmt);
		}
	}


	/** @generated*/
	public void delete(IChienIdentiteBean bean) throws DataAccessException {

		if (bean.getOID() == null) {
			throw new DataAccessException("IChienIdentiteBean must have an OID to be deleted");
		}
		contentsChanged(TableEvent.DELETE, bean);
		
		Connection conx = null;
		PreparedStatement stmt = null;
		Boolean autoCommit = null;
		try {

			conx = getConnection();
			if (doForceCommit()) { // force commit ?
				autoCommit = conx.getAutoCommit();
				conx.setAutoCommit(false);
			}

			stmt = conx.prepareStatement("DELETE FROM " + getTableName() + " WHERE ID_IDENTITE=?");

			String idIdentite = ((ChienIdentiteOID)bean.getOID()).getIdIdentite();
			if (idIdentite == null) {
				stmt.setNull(1, Types.VARCHAR); 
			} else {
				if (idIdentite.length() > 36) {
					idIdentite = idIdentite.substring(0, 36);
				}
				stmt.setString(1, idIdentite);
			}

			stmt.execute();

			// commit if necessary 
			if (!conx.getAutoCommit() && doForceCommit()) {
				conx.commit();
			}

		} catch (SQLException se) {
			throw new DataAccessException("Error while deleting IChienIdentiteBean", se);
		} finally {
			if (autoCommit != null) { // must restore auto commit ?
				try {
					conx.setAutoCommit(autoCommit);
				} catch (SQLException e) {
					e.printStackTrace();				
				}
			}
			DbToolkit.clean(conx, stmt);
		}
	}


	/** @generated*/
	public List get() throws DataAccessException {

		List result = new ArrayList();
		Connection conx = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {

			conx = getConnection();
			stmt = conx.createStatement();

			rs = stmt.executeQuery("SELECT "+getFieldList()+" FROM "+ getTableName() + " " + getDefaultOrderByClause());
			while (rs.next()) {
				result.add(decode(rs));
			}

		} catch (SQLException se) {
			throw new DataAccessException("Error while reading ChienIdentite list", se);
		} finally {
			DbToolkit.clean(conx, stmt, rs);
		}
		return result;
	}


	/** @generated*/
	public IChienIdentiteBean get(OID oid) throws DataAccessException, InvalidOIDImplementationException {

		if (!(oid instanceof ChienIdentiteOID)) {
			throw new InvalidOIDImplementationException("Error while reading ChienIdentite, ChienIdentiteOID implementation is expected");
		}
		final ChienIdentiteOID idOID = (ChienIdentiteOID)oid;
		
		Connection conx = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {

			conx = getConnection();
			stmt = conx.prepareStatement("SELECT "+getFieldList()+ " FROM "+ getTableName() +" WHERE ID_IDENTITE=?");

			String idIdentite = idOID.getIdIdentite();
			if (idIdentite == null) {
				stmt.setNull(1, Types.VARCHAR); 
			} else {
				if (idIdentite.length() > 36) {
					idIdentite = idIdentite.substring(0, 36);
				}
				stmt.setString(1, idIdentite);
			}

			rs = stmt.executeQuery();
			if (rs.next()) {
				return decode(rs);
			} else {
				return null;
			}

		} catch (SQLException se) {
			throw new DataAccessException("Error while reading ChienIdentite by OID ["+idOID.toString()+"]", se);
		} finally {
			DbToolkit.clean(conx, stmt, rs);
		}
	}


	/** @generated*/
	public void deleteAll() throws DataAccessException {

		Connection conx = null;
		PreparedStatement stmt = null;

		try {

			conx = getConnection();
			stmt = conx.prepareStatement("delete from " + getTableName());
			stmt.executeUpdate();

		} catch (SQLException se) {
			throw new DataAccessException("Error while clearing ChienIdentite", se);
		} finally {
			DbToolkit.clean(conx, stmt);
		}
	}
	

	/** @generated */
	public Column[] getColumns() {
		return new Column[] { 
			IChienIdentiteBean.IdIdentite,
			IChienIdentiteBean.IdChien,
			IChienIdentiteBean.CodePays,
			IChienIdentiteBean.IdCivilite,
			IChienIdentiteBean.IdRue,
			IChienIdentiteBean.IdSituationDeFamille,
			IChienIdentiteBean.CodePaysNationalite,
			IChienIdentiteBean.Filiation,
			IChienIdentiteBean.CommuneNaissance,
			IChienIdentiteBean.DateNaissance,
			IChienIdentiteBean.Majeur,
			IChienIdentiteBean.DateNaissanceInconnue,
			IChienIdentiteBean.CpNaissance,
			IChienIdentiteBean.Profession,
			IChienIdentiteBean.HoroAgentCreation,
			IChienIdentiteBean.HoroAgentModification,
			IChienIdentiteBean.HoroDateCreation,
			IChienIdentiteBean.HoroDateModification,
			IChienIdentiteBean.NumVoie,
			IChienIdentiteBean.LibelleVoie,
			IChienIdentiteBean.ComplementAdresse,
			IChienIdentiteBean.CodePostal,
			IChienIdentiteBean.Ville,
			IChienIdentiteBean.Nom,
			IChienIdentiteBean.Prenom,
			IChienIdentiteBean.Telephone,
			IChienIdentiteBean.RueIsLocal,
			IChienIdentiteBean.AdresseInconnue,
			IChienIdentiteBean.NomPere,
			IChienIdentiteBean.NomMere,
			IChienIdentiteBean.PrenomPere,
			IChienIdentiteBean.PrenomMere,
			IChienIdentiteBean.Email,
			IChienIdentiteBean.Fax,
			IChienIdentiteBean.DateAnonymisation,
			IChienIdentiteBean.IdQualite,
		};
	}


	/** @generated*/
	public void insert(IDataResultSet drs) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}
		super.insert(drs);
	}


	/** @generated*/
	public void updateOrInsert(IDataResultSet drs, boolean countChanges) throws DataAccessException {
		if (isParanoid()) {
			QueryUtil.assertColumns(drs, getColumns());
		}
		super.updateOrInsert(drs, countChanges);
	}


	/** @generated */
	protected void contentsChanged(int type, IChienIdentiteBean bean) {
		if (isNotifying()) {
			contentsChanged(new TableEvent(type, getTableName(), bean));
		}
	}


}
