/*
 * Copies V3 grades, profiles, brigades and agents from a JDBC connection into V4 beans, using the
 * bean factory and accessor factory held in the shared context. Each import method selects a whole
 * V3 table, builds one bean per row and saves it. Most methods also record V3-to-V4 id pairs in
 * the Properties object passed to the constructor, and later steps read those pairs back.
 * createAgent resolves grades and brigades from keys written by propertyGrade and createBrigade,
 * and createBrigade reads the post id set by createPoste, so those steps must run first or the
 * fallbacks "A0", "1" or null apply. SQL and data access errors are logged and never rethrown.
 */
package com.telroren.logipol.migration;

import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IAgentBean;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.IBrigadeBean;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.IProfilBean;
import com.telroren.logipol.model.bean.accessor.IAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBrigadeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IHistoriqueAgentBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IProfilBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Logger;

public class ImportAgent {
	private DefaultContext m_context;
	private Connection m_con;
	/**
	 * Shared V3-to-V4 lookup table, keyed by entity prefix plus V3 id (agent.grade.<id>,
	 * agent.id.<id>, brigade.id.<id>), with V4 ids as values.
	 */
	Properties m_correspondanceV3V4;
	
    /**
     * Same logger instance as Migration, so every import step writes to one log.
     */
    private Logger LOG = Migration.LOG;

	
	/*
	 * Instanciation de la classe
	 */
	ImportAgent(Connection con, DefaultContext context, Properties correspondanceV3V4) {
		m_con = con;
		m_context = context;
		m_correspondanceV3V4 = correspondanceV3V4;				
	}

	/*
	 * Correspondance des grades V3 vers les codes de grade V4
	 */
	@SuppressWarnings("deprecation")
	 void propertyGrade() {
		
	Statement stmt = null;
	
	try {		
		String query = "select * from GRADE";
		stmt = m_con.createStatement();
		ResultSet rs = stmt.executeQuery(query);
		
		while (rs.next()) {
			int iIdGrade = rs.getInt("ID_GRADE");
			String sLibelleGrade = rs.getString("LIBELLE_GRADE");			
		
			// Labels are normalized before matching: lowercase accented letters become plain
			// letters, spaces become underscores, then everything is upper-cased, so "Chef de
			// service classe supérieure" becomes CHEF_DE_SERVICE_CLASSE_SUPERIEURE and maps to A7.
			// The accent replacements must come before toUpperCase because only the lowercase
			// accented forms are listed.
			sLibelleGrade = sLibelleGrade.replace('é', 'e');
			sLibelleGrade = sLibelleGrade.replace('à', 'a');
			sLibelleGrade = sLibelleGrade.replace('è', 'e');
			sLibelleGrade = sLibelleGrade.replace('ç', 'c');
			sLibelleGrade = sLibelleGrade.replace('ù', 'u');
			sLibelleGrade = sLibelleGrade.replace(' ', '_');
			sLibelleGrade = sLibelleGrade.toUpperCase();
			String idGradeV4 = null;

			// The tests are independent rather than chained, but the labels are distinct, so at
			// most one matches; an unknown label leaves idGradeV4 null.
			if (sLibelleGrade.equals("GARDIEN"))                     idGradeV4=	"A0";
			if (sLibelleGrade.equals("GARDIEN_PRINCIPAL")) 		 idGradeV4=	"A1";
			if (sLibelleGrade.equals("BRIGADIER")) 			 idGradeV4=	"A2";
			if (sLibelleGrade.equals("BRIGADIER_CHEF")) 		idGradeV4=	"A3";
			if (sLibelleGrade.equals("BRIGADIER_CHEF_PRINCIPAL")) 	idGradeV4=	"A4";
			if (sLibelleGrade.equals("CHEF_DE_POLICE")) 		  	idGradeV4=	"A5";
			if (sLibelleGrade.equals("CHEF_DE_SERVICE_CLASSE_NORMALE")) idGradeV4=	"A6";
			if (sLibelleGrade.equals("CHEF_DE_SERVICE_CLASSE_SUPERIEURE")) idGradeV4=	"A7";
			if (sLibelleGrade.equals("CHEF_DE_SERVICE_CLASSE_EXCEPTIONNELLE")) idGradeV4=	"A8";
			if (sLibelleGrade.equals("SECRETAIRE")) 		  	idGradeV4=	"A10";
			if (sLibelleGrade.equals("VACATAIRE")) 			  	idGradeV4=	"A11";
			
			// Unmatched grades get no entry, and createAgent then gives those agents the grade A0.
			if (idGradeV4 != null) {
				m_correspondanceV3V4.setProperty("agent.grade."+iIdGrade, idGradeV4);
			}
			
		}	
		rs.close();
		stmt.close();				
		
		
	} catch(SQLException e) {
		// A failure stops reading at that row; entries already stored stay in the table.
		LOG.severe("Maj properties : "+e.getLocalizedMessage());
	}
	return;
}
	
	/*
	 * Import des agents et initialisation de leur historique de brigade
	 */
	@SuppressWarnings({ "deprecation"})
	void createAgent() {
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		IAgentBeanAccessor agentBeanAccessor = accessorFactory.createAgentBeanAccessor();
		IHistoriqueAgentBeanAccessor historiqueAgentBeanAccessor = accessorFactory.createHistoriqueAgentBeanAccessor();
	
		Statement stmt = null;
		// nbAgents counts every row read, nbAgentsImportes only saved rows, so they differ at
		// least by the row whose ID_AGENT is 0.
		int nbAgents = 0;
		int nbAgentsImportes = 0;
		
		try {		
			
			// Constitution de la requête
			String query = "select * from AGENT";		
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			
			while (rs.next()) {
				int iIdAgent = rs.getInt("ID_AGENT");
				nbAgents++;
	
				// Récupération de l'id de la brigade
				int iIdBrigade = rs.getInt("ID_BRIGADE");
				
				String sNomPrenom = rs.getString("NOM_PRENOM");
				Date dDateAffectation = rs.getTimestamp("DATE_AFFECTATION");
				String sQualification = rs.getString("QUALIFICATION");
				String sMatricule = rs.getString("MATRICULE");

				Date dDateGrade = rs.getTimestamp("DATE_GRADE");
				Date dDateSerment = rs.getTimestamp("DATE_SERMENT");
				String sLieuSerment = rs.getString("LIEU_SERMENT");
				Date dDateAgrPrefet =  rs.getTimestamp("DATE_AGR_PREFET");
				String sLieuAgrPrefet = rs.getString("LIEU_AGR_PREFET");
				Date dDateAgrParquet =  rs.getTimestamp("DATE_AGR_PARQUET");
				String sLieuAgrParquet = rs.getString("LIEU_AGR_PARQUET");
				String sFonction = rs.getString("FONCTION");
				Date dDateDepart =  rs.getTimestamp("DATE_DEPART");
				boolean bActif = rs.getBoolean("ACTIF");
				String sMotDePasse = rs.getString("MOTDEPASSE");
				String sMatriculeMairie = rs.getString("MATRICULE_MAIRIE");
				String sNom = rs.getString("NOM");
				String sPrenom = rs.getString("PRENOM");
				int iIdGrade = rs.getInt("ID_GRADE");
							
				// When the split name columns are NULL, the combined NOM_PRENOM becomes the last
				// name and the first name is empty.
				if (sNom == null) { sNom=sNomPrenom; }
				if (sPrenom == null) { sPrenom=""; }
						
				// Construction des beans
				IAgentBean agent = beanFactory.createAgentBean();
	
				agent.setDateAffectation(dDateAffectation);
				agent.setQualification(sQualification);
				agent.setMatricule(sMatricule);
				
				agent.setDateGrade(dDateGrade);
				agent.setDateSerment(dDateSerment);
				agent.setLieuSerment(sLieuSerment);
				agent.setDateAgrPrefet(dDateAgrPrefet);
				agent.setLieuAgrPrefet(sLieuAgrPrefet);
				agent.setDateAgrParquet(dDateAgrParquet);
				agent.setLieuAgrParquet(sLieuAgrParquet);
				agent.setFonction(sFonction);
				// The departure setter is called only when V3 has a date.
				if (dDateDepart != null) {
					agent.setDateDepart(dDateDepart);
				}
				agent.setActif(bActif);
				agent.setMotdepasse(sMotDePasse);
				agent.setMatriculeMairie(sMatriculeMairie);
				agent.setNom(sNom);
				agent.setPrenom(sPrenom);
				
				// Gestion du grade
				agent.setIdGrade(m_correspondanceV3V4.getProperty("agent.grade."+iIdGrade,"A0"));
	
				// Récupération du profil
				// TODO => Gerer les profils utilisateurs
				agent.setIdProfil("_DEFAULT_");
				// Default V4 id, used for the V3 supervisor row.
				String agentID = "1";
				
				// The V3 row with ID_AGENT 0 is not saved; it is mapped to the existing V4 agent 1
				// and still gets a brigade history entry under that id. Every other row is saved
				// and mapped to the id read from its OID after the save.
				if (iIdAgent != 0 ) {  // Superviseur v3 = superviseur v4 ID 1
		
					// Sauvegarde de l'agent
					agentBeanAccessor.save(agent);
					nbAgentsImportes++;

					// Mise en table de correspondance agent
					agentID = ((AgentOID) agent.getOID()).getIdAgent();					
					m_correspondanceV3V4.setProperty("agent.id."+iIdAgent, agentID);

					} 				
				else {
					agentID = "1";      // Attribution ID Superviseur ID 1
					m_correspondanceV3V4.setProperty("agent.id."+0, agentID);	
						}
		
				// Mise en cohérence de la valeur de l'ID de brigade
				String sIdBrigade = m_correspondanceV3V4.getProperty("brigade.id."+iIdBrigade, "1");
				
				// Initialisation de l'historique de brigade
				IHistoriqueAgentBean historiqueAgent = beanFactory.createHistoriqueAgentBean();
				// One history event per row, the supervisor row included: code 0, dated at the
				// assignment date, holding the agent id and, as data, the V4 brigade id from
				// createBrigade's mapping. A V3 brigade id with no brigade.id entry, including a
				// NULL that getInt reads as 0, falls back to "1".
				historiqueAgent.setCodeEvenement(0L);
				historiqueAgent.setDateEvenement(dDateAffectation);
				historiqueAgent.setIdAgent(agentID);
				historiqueAgent.setData(sIdBrigade);           // ID de la Brigade dans V4	
				historiqueAgentBeanAccessor.save(historiqueAgent);
				
				}
			
			rs.close();
			stmt.close();
			
		} 
		catch(SQLException e) {
			// Either exception ends the whole loop; agents saved before it remain, and the counts
			// logged below cover only the rows reached.
			LOG.severe("Import Agents : "+e.getLocalizedMessage());
		}
		
		catch(DataAccessException e) {
			LOG.severe("Import Agents : "+e.getLocalizedMessage());
		}
		
		LOG.info(" Nombre d'agents en V3    : "+nbAgents);
		LOG.info(" Nombre d'agents importés : "+nbAgentsImportes);

		return;
	}
	/*
	 * Création du poste 
	 */
	void createPoste() {
		//TODO => Passer par la couche accès données.
		m_correspondanceV3V4.setProperty("poste.id.default","1");
		return;
	}

	/*
	 * Creation des brigades et gestion du chef de brigade
	 */
	void createBrigade() {
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		int nbBrigades = 0;
		
		try {		
			
			// Constitution de la requête
			String query = "select * from BRIGADE";		
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			
			while (rs.next()) {
				int iIdBrigade = rs.getInt("ID_BRIGADE");
				String sNomBrigade = rs.getString("NOM_BRIGADE");
				boolean bActif = rs.getBoolean("ACTIF");
						
				// Construction des beans
				IBrigadeBean brigade = beanFactory.createBrigadeBean();
				// Attribution de l'ID du poste par défaut
				brigade.setIdPoste(m_correspondanceV3V4.getProperty("poste.id.default"));
				brigade.setNom(sNomBrigade);
				brigade.setActif(bActif);
				// ID Chef de Brigade figé par défaut pour le moment.
				brigade.setIdChefBrigade(m_correspondanceV3V4.getProperty("agent.id.cdp"));
				
				// The post and head-of-brigade values set above come from poste.id.default,
				// written by createPoste, and from agent.id.cdp; getProperty yields null when
				// either key is absent.
				IBrigadeBeanAccessor brigadeBeanAccessor = accessorFactory.createBrigadeBeanAccessor();
	
				// Sauvegarde de la brigade
				brigadeBeanAccessor.save(brigade);
				nbBrigades++;

				// Mise en table de correspondance brigade
				String brigadeId = ((BrigadeOID) brigade.getOID()).getIdBrigade();
				// The V4 id is taken from the bean's OID after save and stored under
				// brigade.id.<V3 id>, the key createAgent uses to place each agent.
				m_correspondanceV3V4.setProperty("brigade.id."+iIdBrigade,
						brigadeId);			
					} 
			
			rs.close();
			stmt.close();			
		} 
		catch(SQLException e) {
			// Either exception ends the loop; brigades saved earlier stay saved and are counted in
			// the log line below.
			LOG.severe("Import des brigades : "+e.getLocalizedMessage());
		}
	
		catch(DataAccessException e) {
			LOG.severe("Import des brigades : "+e.getLocalizedMessage());
		}	
		LOG.info(" Nombre de brigades importés : "+nbBrigades);
		return;		
	}

	/*
	 *  Creation des profils utilisateurs.
	 */
	void createProfil() {
		IBeanFactory beanFactory = (IBeanFactory)m_context.get(IBeanFactory.class);
		IBeanAccessorFactory accessorFactory = (IBeanAccessorFactory) m_context.get(IBeanAccessorFactory.class);
		Statement stmt = null;
		int nbProfils = 0;
		
		try {		
			
			// Constitution de la requête
			String query = "select * from PROFIL";		
			stmt = m_con.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				// No V3-to-V4 entry is recorded for profiles; createAgent assigns every agent the
				// _DEFAULT_ profile instead.
				String sLibelleProfil = rs.getString("LIBELLE_PROFIL");
				String sDroitAdmin = rs.getString("DROITS_ADMIN");
				boolean bAcces = rs.getBoolean("ACCES");
				boolean bAccesAdmin = rs.getBoolean("ACCES_ADMIN");		
				boolean bActif = rs.getBoolean("ACTIF");	
				
				IProfilBean profil = beanFactory.createProfilBean();
				profil.setLibelleProfil(sLibelleProfil);
				profil.setDroitsAdmin(sDroitAdmin);
				profil.setAcces(bAcces);
				profil.setAccesAdmin(bAccesAdmin);
				profil.setActif(bActif);
					
				IProfilBeanAccessor profilBeanAccessor = accessorFactory.createProfilBeanAccessor();
	
				// Sauvegarde du profil
				profilBeanAccessor.save(profil);
				nbProfils++;
				LOG.info(" Import du profil utilisateur "+sLibelleProfil);
					
			} 
			
			rs.close();
			stmt.close();				
		} 
		catch(SQLException e) {
			LOG.severe("Import des profils : "+e.getLocalizedMessage());
		}
	
		catch(DataAccessException e) {
			LOG.severe("Import des profils : "+e.getLocalizedMessage());
		}	
		LOG.info(" Nombre de profils importés : "+nbProfils);
		return;				
	}
}
