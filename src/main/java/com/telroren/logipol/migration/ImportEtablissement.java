/*
 * Copies surveillance companies, establishments and shops from the old database's
 * SCTE_SURVEILLANCE, ETABLISSEMENT and COMMERCES tables into new establishment beans, saving each
 * one through the bean accessors taken from the context. The shared correspondance Properties
 * works both ways: it supplies new ids for old types, streets and agents, and each import writes
 * back "old id to new id" keys. createCommerce reads the "societeSurveillance.id." keys that
 * createSocieteSurveillance writes, so the surveillance import should run first. Each method
 * catches its own SQL and data-access errors, so a failure ends that table's loop but does not
 * stop the caller from running the others.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.RueOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Importe les sociétés de surveillance, établissements et commerces
 * de l'ancienne base vers des établissements Logipol.
 * 
 */
public class ImportEtablissement {

	/**
	 * Supplies the bean factory and accessor factory; each import method fetches both on every
	 * call.
	 */
	private DefaultContext m_context;

	/**
	 * Open connection to the old database; the methods create statements on it but never close it.
	 */
	private Connection m_con;

	/**
	 * Shared mapping table, read for lookups and written with new ids; the constructor keeps the
	 * caller's object, so the caller sees every key added here.
	 */
	Properties m_correspondanceV3V4;
	
	// Log
	private Logger LOG = Migration.LOG;

	public ImportEtablissement(Connection con, DefaultContext context,
			Properties correspondanceV3V4) {

		this.m_con = con;
		this.m_context = context;
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}

	/**
	 * Turns every SCTE_SURVEILLANCE row into an active establishment of type "_SURVEILLANCE_"
	 * placed on the unknown street, then records its new id.
	 */
	void createSocieteSurveillance() {

		IBeanFactory beanFactory = (IBeanFactory) m_context
				.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);

		Statement stmt = null;

		try {
			// The whole table is read at once, in no set order.
			String query = "select * from SCTE_SURVEILLANCE";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()) {

				int iIdSocieteSurveillance = rs.getInt("ID_SCTE_SURV");
				String sNomSocieteSurveillance = rs.getString("NOM_SCTE_SURV");
				String sAdresseSocieteSurveillance = rs
						.getString("ADRESSE_SCTE_SURV");
				String sCommuneSocieteSurveillance = rs
						.getString("COMMUNE_SCTE_SURV");
				String sCpSocieteSurveillance = rs.getString("CP_SCTE_SURV");
				String sTelSocieteSurveillance = rs.getString("TEL_SCTE_SURV");
				String sFaxSocieteSurveillance = rs.getString("FAX_SCTE_SURV");
				// Creation d'un nouvel établissement
				IEtablissementBean etablissement = beanFactory
						.createEtablissementBean();
				// Every surveillance company gets this fixed type; the old table has no type
				// column.
				etablissement.setIdTypeEtablissement("_SURVEILLANCE_");
				// The old table holds a free-text address, not a street id, so the configured
				// unknown-street id is used and the text goes into the street label.
				etablissement.setIdRue(m_correspondanceV3V4
						.getProperty("rue.id.inconnue"));
				// "0" stands in because the old address is not split into a number and a street.
				etablissement.setNumVoie("0");
				etablissement.setLibelleVoie(sAdresseSocieteSurveillance);
				etablissement.setCodePostal(sCpSocieteSurveillance);
				etablissement.setVille(sCommuneSocieteSurveillance);
				etablissement.setRaisonSociale(sNomSocieteSurveillance);
				// Nom du directeur absent de la table
				etablissement.setNomDirecteur("Non renseigné");
				etablissement.setTelPro(sTelSocieteSurveillance);
				// This reads the key before this row's new id is written below, so it gets
				// whatever value the key held on entry, or null if it was absent.
				etablissement.setIdCommerceSurveillance(m_correspondanceV3V4
						.getProperty("societeSurveillance.id." + iIdSocieteSurveillance));
				etablissement.setActif(true);

				IEtablissementBeanAccessor etablissementBeanAccessor = accessorFactory
						.createEtablissementBeanAccessor();
				// Saving must come first, because the OID read just below is only used after the
				// save.
				etablissementBeanAccessor.save(etablissement);

				String etablissementID = ((EtablissementOID) etablissement
						.getOID()).getIdEtablissement();
				// Recorded under its own "societeSurveillance.id.<old id>" key, read back when
				// commerces are imported.
				m_correspondanceV3V4.setProperty("societeSurveillance.id."
						+ iIdSocieteSurveillance, etablissementID);

			}
			// These closes are reached only when the loop finishes without an exception.
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// The error is logged and swallowed, so rows saved before the failure stay and the
			// caller cannot tell the import stopped.
			LOG.warning("!!! Import des Commerces (Société surveillance) ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG
					.warning("!!! Import des Commerces (Société surveillance) ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}
	}


	
/**
 * Imports ETABLISSEMENT rows, mapping the type and street through the correspondance table and
 * taking the street label from the new street record rather than from the old row.
 */
void createEtablissment() {

		IBeanFactory beanFactory = (IBeanFactory) m_context
				.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);

		Statement stmt = null;

		// Sert à récupérer le libellé de la rue
		IRueBeanAccessor rueBeanAccessor = accessorFactory.createRueBeanAccessor();
		
		try {
			String query = "select * from ETABLISSEMENT";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()) {

				int iIdEtablissement = rs.getInt("ID_ETABLISSEMENT");
				// getInt returns 0 for SQL NULL, so a missing type or street id is looked up as
				// "etablissement.type.0" or "rue.id.0".
				int iIdTypeEtablissement = rs.getInt("ID_TYPE_ETABLISSEMENT");
				String sLibelleEtablissement = rs.getString("LIBELLE_ETABLISSEMENT");
				String sNumRueEtablissement = rs.getString("NUMERO_RUE");
				int iIdRueEtablissement = rs.getInt("ID_RUES");
				String sCodePostalEtablissement = rs.getString("CODE_POSTAL");
				String sVilleEtablissement = rs.getString("VILLE");
				String sCommentaireEtablissement = rs.getString("COMMENTAIRE");
				boolean bActifEtablissement = rs.getBoolean("ACTIF");
				
				// Creation d'un nouvel établissement
				IEtablissementBean etablissement = beanFactory.createEtablissementBean();
				// Unmapped old types fall back to "TYPECO-0000", so every saved establishment gets
				// a type.
				etablissement.setIdTypeEtablissement(m_correspondanceV3V4.getProperty("etablissement.type." + iIdTypeEtablissement,"TYPECO-0000"));
				
				// Falls back to the unknown-street id, so even an unmapped street yields an id
				// that the lookup below can use.
				String correspondanceRue = m_correspondanceV3V4.getProperty("rue.id."
						+ iIdRueEtablissement,m_correspondanceV3V4.getProperty("rue.id.inconnue"));
				
				etablissement.setIdRue(correspondanceRue);
				etablissement.setNumVoie(sNumRueEtablissement);
				
				RueOID rueOID = new RueOID();
				rueOID.setIdRue(correspondanceRue);
				// The street label comes from the saved street with this id; for an unmapped
				// street it is the unknown street's label.
				IRueBean rue = rueBeanAccessor.get(rueOID);
				String sLibelleClair = rue.getLibelleClair();
				
				etablissement.setLibelleVoie(sLibelleClair);
				etablissement.setCodePostal(sCodePostalEtablissement);
				etablissement.setVille(sVilleEtablissement);
				etablissement.setRaisonSociale(sLibelleEtablissement);
				// Malheureusement, ces données ne sont pas préseentes dans la table.
				etablissement.setNomDirecteur("Non renseigné");
				// The old ACTIF flag is kept as is; surveillance companies are always imported as
				// active.
				etablissement.setActif(bActifEtablissement);

				IEtablissementBeanAccessor etablissementBeanAccessor = accessorFactory
						.createEtablissementBeanAccessor();
				etablissementBeanAccessor.save(etablissement);

				String etablissementID = ((EtablissementOID) etablissement
						.getOID()).getIdEtablissement();
				// Later rows or the shop import can overwrite this key when old ids collide.
				m_correspondanceV3V4.setProperty("etablissement.id."
						+ iIdEtablissement, etablissementID);

			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import des Commerces (Etablissement) ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG
			.warning("!!! Import des Commerces (Etablissement) ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Imports COMMERCES rows. The postcode and town come from system parameters instead of each
	 * row, and agents and the surveillance company are mapped through the correspondance table.
	 */
	void createCommerce() {

		IBeanFactory beanFactory = (IBeanFactory) m_context
				.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context
				.get(IBeanAccessorFactory.class);

		Statement stmt = null;

		try {
			// These stay null when PARAMETRE_SYSTEME has no matching key, and every shop is then
			// saved without a postcode or town.
			String sCodePostal = null;
			String sVille = null;
			
			Statement stmtParametreSysteme = null;
			String queryParametreSysteme = "select * from PARAMETRE_SYSTEME";
			stmtParametreSysteme = m_con.createStatement();
			ResultSet rsParametreSysteme = stmtParametreSysteme.executeQuery(queryParametreSysteme);
			// Every parameter row is scanned; if a key appears twice, the last row read wins.
			while (rsParametreSysteme.next()) {
				String key = rsParametreSysteme.getString("CLE_SYSTEME");
				String value = rsParametreSysteme.getString("VALEUR_SYSTEME");
				if (key.equals("pm.codePostal"))
					sCodePostal = value;
				if (key.equals("pm.ville"))
					sVille = value;
			}
			rsParametreSysteme.close();
			stmtParametreSysteme.close();

			String query = "select * from COMMERCES";
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()) {

				// Several columns read here are not copied to the bean.
				int iIdCommerce = rs.getInt("ID_COMMERCE");
				int iIdTypeCommerce = rs.getInt("ID_TYPE_COMMERCE");
				int iIdRaisonSociale = rs.getInt("ID_RAISON_SOCIALE");
				int iIdSocieteSurveillance = rs.getInt("ID_SCTE_SURV");
				int iIdRue = rs.getInt("ID_RUES");
				String sAgentCreation = rs.getString("AGENT_CREATION");
				String sAgentModification = rs.getString("AGENT_MODIFICATION");
				Date dDateCreation = rs.getTimestamp("DATE_CREATION");
				Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
				String sNumVoie = rs.getString("NUM_VOIE");
				String sLibelleRue = rs.getString("LIBELLE_RUE");
				String sNomDirecteur = rs.getString("NOM_DIRECTEUR");
				String sTelPro = rs.getString("TEL_PRO");
				String sTelPortable = rs.getString("TEL_MOBILE");
				String sTelDomicile = rs.getString("TEL_DOMICILE");
				String sAdresseDomicile = rs.getString("ADRESSE_DOMICILE");	
				boolean bIntervention = rs.getBoolean("INTERVENTION");
				String sIntervenant = rs.getString("INTERVENANT");
				String sObservation = rs.getString("OBSERVATIONS");
				String sNumCommerce = rs.getString("NUM_COMMERCE");
				String sRaisonSociale = rs.getString("RAISON_SOCIALE");
				boolean bActif = rs.getBoolean("ACTIF");

				// Creation d'un nouvel établissement
				IEtablissementBean etablissement = beanFactory.createEtablissementBean();
				// Old shop types share the "etablissement.type." keys with establishment types, so
				// one old type number maps to the same new type in both imports.
				etablissement.setIdTypeEtablissement(m_correspondanceV3V4.getProperty("etablissement.type." + iIdTypeCommerce,"TYPECO-0000"));
				etablissement.setIdRue(m_correspondanceV3V4.getProperty("rue.id."
						+ iIdRue,m_correspondanceV3V4.getProperty("rue.id.inconnue")));
				etablissement.setNumVoie(sNumVoie);
				// Unlike createEtablissment, the old row's own street label is kept; no street
				// record is looked up.
				etablissement.setLibelleVoie(sLibelleRue);
				etablissement.setCodePostal(sCodePostal);
				etablissement.setVille(sVille);
				// String concatenation turns a null agent into the key "agent.id.null". Unmapped
				// agents fall back to the "agent.id.import" account.
				etablissement.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id."+sAgentCreation,m_correspondanceV3V4.getProperty("agent.id.import")));
				etablissement.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id."+sAgentModification,m_correspondanceV3V4.getProperty("agent.id.import")));
				// getTimestamp returns a java.sql.Timestamp, which is a Date, so the creation and
				// modification times are stored with their time of day.
				etablissement.setHoroDateCreation(dDateCreation);
				etablissement.setHoroDateModification(dDateModification);
				etablissement.setRaisonSociale(sRaisonSociale);
				etablissement.setNomDirecteur(sNomDirecteur);
				etablissement.setTelPro(sTelPro);
				etablissement.setTelMobile(sTelPortable);
				etablissement.setTelDomicile(sTelDomicile);
				etablissement.setAdresseDomicile(sAdresseDomicile);
				etablissement.setObservations(sObservation);
				// This gives the new surveillance establishment id when createSocieteSurveillance
				// ran first; a shop whose company is not mapped gets null.
				etablissement.setIdCommerceSurveillance(m_correspondanceV3V4
						.getProperty("societeSurveillance.id." + iIdSocieteSurveillance));
				etablissement.setActif(bActif);

				IEtablissementBeanAccessor etablissementBeanAccessor = accessorFactory
				.createEtablissementBeanAccessor();
				etablissementBeanAccessor.save(etablissement);

				// The OID is filled in once the save above has run, so this id is the new key of
				// the shop just saved.
				String etablissementID = ((EtablissementOID) etablissement
						.getOID()).getIdEtablissement();
				// Same key space as the establishment import: an old commerce id equal to an old
				// establishment id replaces the earlier mapping.
				m_correspondanceV3V4.setProperty("etablissement.id."
						+ iIdCommerce, etablissementID);

			}
			// As in the other imports, an exception skips these closes.
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			// Only this table's import stops; the system parameter step above shares the same
			// catch.
			LOG.warning("!!! Import des Commerces ECHOUE !!!");
			e.printStackTrace();
		} catch (DataAccessException e) {
			LOG
					.warning("!!! Import des Commerces ECHOUE - DataAccessException !!!");
			e.printStackTrace();
		}
	}
	
	
}
