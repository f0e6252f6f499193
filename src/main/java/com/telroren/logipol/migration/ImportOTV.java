/*
 * Copies OTV records from a V3 database, read over JDBC, into V4 beans that are saved through
 * accessors taken from a shared context. Each method runs one select on a V3 table and turns each
 * row into a bean. V3 ids are turned into V4 ids through the correspondence Properties, with a
 * fallback key where one is given. createOTV stores each saved OTV's new V4 id under "otv.id."
 * plus its V3 id in those same Properties, and the event and identity imports read that key, so
 * createOTV must run before them. A failed save of one row is logged and the loop goes on, while
 * an SQLException ends the whole method.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IOtvBean;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.bean.IOtvIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOtvBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvEvenementBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IOtvIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportOTV {

	/**
	 * Supplies the bean factory, the accessor factory and the identifier generators, looked up by
	 * class or by string key in each method.
	 */
	private DefaultContext m_context;
	/**
	 * Holds the same connection as m_con; it is used only for the REFERENT_OTV query in createOTV,
	 * which is opened while the outer OTV result set is still being read.
	 */
	private Connection m_con2;
	private Connection m_con;
	/**
	 * Shared mapping that every import reads and createOTV writes to; keys are a prefix such as
	 * "rue.id." or "agent.id." followed by the V3 value. It is package-private, so other classes
	 * in the package can read the entries added here.
	 */
	Properties m_correspondanceV3V4;
	/**
	 * Writes to the migration-wide logger held in Migration.LOG.
	 */
	private Logger LOG = Migration.LOG;

	/**
	 * Constructeur.
	 * @param con la connection vers la V3.
	 * @param context le contexte.
	 * @param correspondanceV3V4 les correspondances d'identifiants V3 / V4.
	 */
	ImportOTV (Connection con, DefaultContext context, Properties correspondanceV3V4) {
		this.m_con = con;
		this.m_con2 = con;
		this.m_context = context;		
		this.m_correspondanceV3V4 = correspondanceV3V4;
	}


	/**
	 *  Création des OTV.
	 */
	void createOTV () {

		// Both factories are fetched before the try block, so a runtime failure here, such as a
		// failed cast, reaches the caller instead of being logged.
		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		Statement stmt = null;
		Statement stmt2 = null;
		try { 
			// The generator registered as "identifiant.Otv" is given each row's V3 IDENTIFIANT
			// before that row's save.
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.Otv");

			String query = "select * from OTV";

			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			// Each row has its own try, so a DataAccessException loses only that OTV, and with it
			// its "otv.id." mapping, which the later imports then cannot find.
			while ( rs.next() ) { 

				try {
					//data v3 classique
					boolean bAutorisation = false;
					boolean bDepositaire = false;

					// getInt returns 0 for SQL NULL, so a row with no street, company or housing
					// type looks up keys ending in ".0".
					int iIdOtv = rs.getInt("ID_OTV");
					int iIdTypeHabitation = rs.getInt("ID_TYPE_HABITATION");
					int iIdSocieteSurveillance = rs.getInt("ID_SCTE_SURV");
					int iIdRue = rs.getInt("ID_RUES");
					String sAgentCreation = rs.getString("AGENT_CREATION");
					String sAgentModification = rs.getString("AGENT_MODIFICATION");
					Date dDateCreation = rs.getDate("DATE_CREATION");
					Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
					String sIdentifiant = rs.getString("IDENTIFIANT");
					Date dDateSaisie = rs.getTimestamp("DATE_SAISIE");
					String sCodeImmeuble = rs.getString("CODE_IMMEUBLE");
					String sNom = rs.getString("NOM");
					String sPrenom = rs.getString("PRENOM");
					String sNumVoie = rs.getString("NUM_VOIE");
					String sLibelleRue = rs.getString("LIBELLE_RUE");
					String sCodePostal = rs.getString("CODE_POSTAL");
					String sCommune = rs.getString("COMMUNE");
					String sFax = rs.getString("FAX");
					int iNombreCle = rs.getInt("NOMBRE_CLE");
					Date dDateDepart = rs.getTimestamp("DATE_DEPART");
					Date dDateRetour = rs.getTimestamp("DATE_RETOUR");
					String sObservation = rs.getString("OBSERVATIONS");
					boolean bAlarme = rs.getBoolean("ALARME");
					boolean bPieges = rs.getBoolean("PIEGES");
					boolean bChiens = rs.getBoolean("ANIMAUX_CHIEN");
					boolean bChats = rs.getBoolean("ANIMAUX_CHAT");
					boolean bAnimalAutre = rs.getBoolean("ANIMAUX_AUTRES");
					String sDescAnimaux = rs.getString("ANIMAUX_AUTRESDESC");
					String sTelephone = rs.getString("TELEPHONE");

					//data v3 du referent otv
					String query2 = "select * from REFERENT_OTV where ID_OTV = " + iIdOtv;

					// The referent query is built by appending the int id, so the SQL text always
					// holds a plain number.
					stmt2 = m_con2.createStatement();
					ResultSet rs2 = stmt2.executeQuery(query2);

					// With several referents, the flags of the last row read win; with none, both
					// stay false from their initial values.
					while ( rs2.next() ) { 
						bAutorisation = rs2.getBoolean("AUT_PENETRATION");
						bDepositaire = rs2.getBoolean("DEPOSITAIRE_CLES");
					}
					rs2.close();
					stmt2.close();
					
					//création otv V4 
					IOtvBean otv = beanFactory.createOtvBean();
					// Example: ID_RUES 12 looks up "rue.id.12"; if that key is absent, the value
					// under "rue.id.inconnue" is used, and if that is absent too the id is null.
					otv.setIdRue(m_correspondanceV3V4.getProperty("rue.id."+iIdRue, m_correspondanceV3V4.getProperty("rue.id.inconnue")));
					// No fallback here or on the next line: an unmapped surveillance company or
					// housing type gives null.
					otv.setIdEtablissement(m_correspondanceV3V4.getProperty("societeSurveillance.id."+iIdSocieteSurveillance));
					otv.setIdTypeHabitation(m_correspondanceV3V4.getProperty("habitation.type."+iIdTypeHabitation));
					otv.setNumVoie(sNumVoie);
					otv.setLibelleVoie(sLibelleRue);
					otv.setCodePostal(sCodePostal);
					otv.setVille(sCommune);
					// An agent with no mapping falls back to the value under "agent.id.import",
					// and this holds for both creation and modification.
					otv.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id."+sAgentCreation, m_correspondanceV3V4.getProperty("agent.id.import")));
					otv.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id."+sAgentModification, m_correspondanceV3V4.getProperty("agent.id.import")));
					otv.setHoroDateCreation(dDateCreation);
					otv.setHoroDateModification(dDateModification);
					
					//identifiant generique
					identGen.setIdentifiant(sIdentifiant);
					
					otv.setNom(sNom);
					otv.setCodeImmeuble(sCodeImmeuble);
					otv.setNombreCle(iNombreCle);
					otv.setDateDepart(dDateDepart);
					otv.setDateRetour(dDateRetour);
					otv.setObservations(sObservation);
					otv.setAlarme(bAlarme);
					otv.setPieges(bPieges);
					otv.setAnimauxChien(bChiens);
					otv.setAnimauxChat(bChats);
					otv.setAnimauxAutres(bAnimalAutre);
					otv.setAnimauxAutresDescription(sDescAnimaux);
					otv.setAutorisationPenetrer(bAutorisation);
					otv.setPersonneDepositaireCles(bDepositaire);
					
					//sauvegarde otv
					IOtvBeanAccessor otvBeanAccessor = accessorFactory.createOtvBeanAccessor();								
					otvBeanAccessor.save(otv);
					
					//récupération ID bdd de l'otv
					OtvOID oid =(OtvOID)otv.getOID();
					// The OID is read after save and cast to OtvOID; its idOtv is the V4 id kept
					// in the mapping.
					String otvID = oid.getIdOtv();
					// Example: V3 ID_OTV 57 stores "otv.id.57" with the new V4 id, the key that
					// createOtvEvenement, createOtvIdentite and createOTVIdentiteProprietaire look
					// up.
					m_correspondanceV3V4.setProperty("otv.id."+iIdOtv, otvID);

				} catch (DataAccessException e) {
					LOG.warning("!!! Import OTV ECHOUE - DataAccessException !!!");
					e.printStackTrace();
				}
			}			
			// Only DataAccessException is caught per row, so an SQLException inside the loop, even
			// from one row's getters, ends the whole import and skips these closes.
			rs.close();		
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import OTV ECHOUE - SQLException !!!");
			e.printStackTrace();
		}
	}

	/**
	 *  Création des OTV Evenement.
	 */	 
	void createOtvEvenement() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);

		Statement stmt = null;
		try { 
			// This generator gets a running counter instead of a value from V3.
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.OtvEvenement");

			// Sorting by ID_EVENT_OTV makes the counter follow V3 event order, so the same source
			// data gets the same numbers on each run.
			String query = "select * from OTV_EVENT order by ID_EVENT_OTV";

			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			
			// The counter starts at 0 and grows only for events whose OTV is mapped, and it grows
			// before save, so a failed save still uses up a number. Example: for events 1, 2 and 3
			// where event 2's OTV is unmapped, event 1 gets "0" and event 3 gets "1".
			int iIdOtvEven = 0;
			while ( rs.next() ) { 

				try {	

					int iIdOtv = rs.getInt("ID_OTV");
					String sAgentCreation = rs.getString("AGENT_CREATION");
					String sAgentModification = rs.getString("AGENT_MODIFICATION");
					Date dDateCreation = rs.getTimestamp("DATE_CREATION");
					Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
					String sDescription = rs.getString("DESCRIPTION");
					Date dDateEvenOtv = rs.getTimestamp("DATE_EVENT_OTV");
					String sObservation = rs.getString("OBSERVATIONS");
					
					IOtvEvenementBean otvEven = beanFactory.createOtvEvenementBean();
					
					String sValueIdOtv = m_correspondanceV3V4.getProperty("otv.id."+iIdOtv);
					// Events whose OTV has no "otv.id." entry, whether never imported or failed in
					// createOTV, are skipped without a log line.
					if (sValueIdOtv != null) {
						otvEven.setIdOtv(sValueIdOtv);
						otvEven.setHoroAgentCreation(m_correspondanceV3V4.getProperty("agent.id."+sAgentCreation, m_correspondanceV3V4.getProperty("agent.id.import")));
						otvEven.setHoroAgentModification(m_correspondanceV3V4.getProperty("agent.id."+sAgentModification, m_correspondanceV3V4.getProperty("agent.id.import")));
						otvEven.setHoroDateCreation(dDateCreation);
						otvEven.setHoroDateModification(dDateModification);
						
						//identifiant generique
						identGen.setIdentifiant(Integer.toString(iIdOtvEven++));
						
						otvEven.setDateFait(dDateEvenOtv);
						otvEven.setDescription(sDescription);
						otvEven.setObservations(sObservation);
						
						IOtvEvenementBeanAccessor otvEvenBeanAccessor=accessorFactory.createOtvEvenementBeanAccessor();								
						otvEvenBeanAccessor.save(otvEven);
					}
					
				} catch (DataAccessException e) {
					LOG.warning("!!! Import OTV Evénement ECHOUE - DataAccessException !!!");
					e.printStackTrace();
				}
			}			
			rs.close();			
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import OTV Evénement ECHOUE - SQLException !!!");
			e.printStackTrace();
		}			
	}
	
	/**
	 *  Création des OTV Identite correspondant aux REFERENT_OTV.
	 */
	void createOtvIdentite() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		try { 
			// One identity is saved for each REFERENT_OTV row; this method sets no identifier
			// generator.
			String query = "select * from REFERENT_OTV";

			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while ( rs.next() ) { 

				try {	

					int IidCatRefOtv = rs.getInt("ID_CAT_REF_OTV");
					int iIdOtv = rs.getInt("ID_OTV");
					String sAgentCreation = rs.getString("AGENT_CREATION");
					String sAgentModification = rs.getString("AGENT_MODIFICATION");
					Date dDateCreation = rs.getTimestamp("DATE_CREATION");
					Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
					int iIdCatRefOtv = rs.getInt("CAT_REF_OTV");
					String sNom = rs.getString("NOM");
					String sPrenom = rs.getString("PRENOM");
					String sNumVoie = rs.getString("NUM_VOIE");
					String sLibelleRue = rs.getString("LIBELLE_RUE");
					String sCodePostal = rs.getString("CODE_POSTAL");
					String sCommune = rs.getString("COMMUNE");
					String sTelephone = rs.getString("TELEPHONE");
					String sFax = rs.getString("FAX");
					boolean bAutorisation = rs.getBoolean("AUT_PENETRATION");
					boolean bDepositaire = rs.getBoolean("DEPOSITAIRE_CLES");
					
					IOtvIdentiteBean otvIdentite = beanFactory.createOtvIdentiteBean();
					IOtvBean otv = beanFactory.createOtvBean();
					
					// The quality comes from ID_CAT_REF_OTV, for example 3 looks up
					// "qualite.otv.3", and falls back to the literal "_DEFAULT_".
					otvIdentite.setIdQualiteOtv(m_correspondanceV3V4.getProperty("qualite.otv."+IidCatRefOtv, "_DEFAULT_"));
					// getProperty returns null when the parent OTV has no mapping, and that null
					// is passed on as is.
					otvIdentite.setIdOtv(m_correspondanceV3V4.getProperty("otv.id."+iIdOtv));
					// The country is set to "fr" for every imported identity.
					otvIdentite.setCodePays("fr");
					otvIdentite.setNumVoie(sNumVoie);
					otvIdentite.setLibelleVoie(sLibelleRue);
					otvIdentite.setCodePostal(sCodePostal);
					otvIdentite.setVille(sCommune);
					otvIdentite.setNom(sNom);
					otvIdentite.setPrenom(sPrenom);
					otvIdentite.setTelephone(sTelephone);
					
					IOtvIdentiteBeanAccessor otvIdentiteBeanAccessor=accessorFactory.createOtvIdentiteBeanAccessor();								
					otvIdentiteBeanAccessor.save(otvIdentite);
					
					
				} catch (DataAccessException e) {
					// Like the other imports, a failed save is logged with its stack trace and the
					// next referent is processed.
					LOG.warning("!!! Import OTV Identité ECHOUE - DataAccessException !!!");
					e.printStackTrace();
				}
			}			
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import OTV Identité ECHOUE - SQLException !!!");
			e.printStackTrace();
		}	
	}
	
	/**
	 *  Création des OTV Identite correspondant aux OTV créé selon les données détail de ces derniers (de type proprietaire).
	 */
	void createOTVIdentiteProprietaire() {

		IBeanFactory beanFactory = (IBeanFactory) m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		
		Statement stmt = null;
		try { 
			DumbIdentifiantGenerator identGen = (DumbIdentifiantGenerator) m_context.get("identifiant.Otv");

			// Reads OTV a second time, this time to give each OTV row an owner identity built from
			// that row's own name and address columns.
			String query = "select * from OTV";

			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while ( rs.next() ) { 

				try {	
					//information du propriétaire
					int iIdOtv = rs.getInt("ID_OTV");
					int iIdTypeHabitation = rs.getInt("ID_TYPE_HABITATION");
					int iIdSocieteSurveillance = rs.getInt("ID_SCTE_SURV");
					int iIdRue = rs.getInt("ID_RUES");
					String sAgentCreation = rs.getString("AGENT_CREATION");
					String sAgentModification = rs.getString("AGENT_MODIFICATION");
					Date dDateCreation = rs.getDate("DATE_CREATION");
					Date dDateModification = rs.getTimestamp("DATE_MODIFICATION");
					String sIdentifiant = rs.getString("IDENTIFIANT");
					Date dDateSaisie = rs.getTimestamp("DATE_SAISIE");
					String sCodeImmeuble = rs.getString("CODE_IMMEUBLE");
					String sNom = rs.getString("NOM");
					String sPrenom = rs.getString("PRENOM");
					String sNumVoie = rs.getString("NUM_VOIE");
					String sLibelleRue = rs.getString("LIBELLE_RUE");
					String sCodePostal = rs.getString("CODE_POSTAL");
					String sCommune = rs.getString("COMMUNE");
					String sFax = rs.getString("FAX");
					int iNombreCle = rs.getInt("NOMBRE_CLE");
					Date dDateDepart = rs.getTimestamp("DATE_DEPART");
					Date dDateRetour = rs.getTimestamp("DATE_RETOUR");
					String sObservation = rs.getString("OBSERVATIONS");
					boolean bAlarme = rs.getBoolean("ALARME");
					boolean bPieges = rs.getBoolean("PIEGES");
					boolean bChiens = rs.getBoolean("ANIMAUX_CHIEN");
					boolean bChats = rs.getBoolean("ANIMAUX_CHAT");
					boolean bAnimalAutre = rs.getBoolean("ANIMAUX_AUTRES");
					String sDescAnimaux = rs.getString("ANIMAUX_AUTRESDESC");
					String sTelephone = rs.getString("TELEPHONE");
					
					IOtvIdentiteBean otvIdentite = beanFactory.createOtvIdentiteBean();
					
					// The fixed quality "_PROPRIETAIRE_" marks these as owner identities, unlike
					// referent identities, whose quality comes from the mapping.
					otvIdentite.setIdQualiteOtv("_PROPRIETAIRE_");
					// Depends on createOTV having stored the mapping for this V3 id; without it
					// the id passed on is null.
					otvIdentite.setIdOtv(m_correspondanceV3V4.getProperty("otv.id."+iIdOtv));
					otvIdentite.setCodePays("fr");
					otvIdentite.setNumVoie(sNumVoie);
					otvIdentite.setLibelleVoie(sLibelleRue);
					otvIdentite.setCodePostal(sCodePostal);
					otvIdentite.setVille(sCommune);
					otvIdentite.setNom(sNom);
					otvIdentite.setPrenom(sPrenom);
					otvIdentite.setTelephone(sTelephone);
					
					IOtvIdentiteBeanAccessor otvIdentiteBeanAccessor=accessorFactory.createOtvIdentiteBeanAccessor();								
					otvIdentiteBeanAccessor.save(otvIdentite);
					
				} catch (DataAccessException e) {
					// Uses the same log text as createOTV, so only the stack trace tells these two
					// failures apart.
					LOG.warning("!!! Import OTV ECHOUE - DataAccessException !!!");
					e.printStackTrace();
				}
			}			
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			LOG.warning("!!! Import OTV ECHOUE - SQLException !!!");
			e.printStackTrace();
		}
	}
	
	
}
