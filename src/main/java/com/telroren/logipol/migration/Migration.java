/*
 * Copies data from a V3 database into a V4 database. The constructor checks both connections and
 * builds one shared DefaultContext holding the V4 connection provider, bean factories, identifier
 * generators, business object manager and authorization manager. It also loads a V3-to-V4
 * correspondence table from the classpath; isInit() reports whether the connections and the table
 * all succeeded. go() sets an import agent as current agent and checks the V3 level. It then runs
 * a fixed sequence of importers that share the V3 connection, the context and the correspondence
 * table, saves that table to two files in the working directory, and moves PV documents.
 * setListener belongs before go(), which hands the listener to its log handler.
 */
package com.telroren.logipol.migration;

import com.telroren.installation.IProcessListener;
import com.telroren.logipol.core.auth.DefaultAuthorizationManager;
import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BasicIdentifiantGenerator;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.bean.accessor.sql.BeanAccessorFactory;
import com.telroren.logipol.persistence.bean.sql.BeanFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

public class Migration {

	/**
	 * Static and shared by every instance; each go() call adds one more LogHandler to it and never
	 * removes it.
	 */
	public static Logger LOG = Logger.getLogger("com.telroren.test");
	/**
	 * Loaded in the constructor and passed as the same instance to every importer in go(), then
	 * written to disk after the CR import, so any mapping the importers add ends up in the saved
	 * files.
	 */
	private Properties correspondanceV3V4;
	private DefaultContext contextData;
	/**
	 * Null when testConnectionV3 failed; go() passes it to each importer as is.
	 */
	private Connection connectionV3;
	/**
	 * True only when the correspondence table loaded and both the V3 and V4 connections opened.
	 */
	private boolean bInit = false;
	/**
	 * Stays empty unless the V3 level check in go() fails, in which case it holds the same text
	 * logged as a warning.
	 */
	public String MESSAGE_DE_FIN = "";
	/**
	 * V4 connection provider, stored in the context and also used directly in go() to obtain the
	 * connection for removing V3 fact codes.
	 */
	private ConnectionProvider cp;
	private BeanAccessorFactory beanAccessorFactory;
	
	/**
	 * Steps run in a fixed order: the V4 check, then factories and generators into the context,
	 * then the migration overrides. The accessor factory and business object manager are
	 * contextualized next, and the V3 connection and correspondence table come last. Most failures
	 * are logged or printed rather than thrown, and isInit() tells whether the result is usable.
	 */
	public Migration(String strDriverV3,
			String strUrlV3,
			String strUserV3,
			String strPasswordV3,
			String strDriverV4,
			String strUrlV4,
			String strUserV4,
			String strPasswordV4) {
		
		contextData = new DefaultContext();
		
		cp = new ConnectionProvider(strUrlV4,
				strUserV4,
				strPasswordV4,
				strDriverV4);
		
		// Kept until the end of the constructor, where it feeds bInit together with the V3 and
		// correspondence checks.
		boolean bV4 = testConnectionV4(cp);
		
		beanFactory = new BeanFactory();
		beanAccessorFactory = new BeanAccessorFactory();
		// Called with contextData as both target and contextualizer; at this point the context
		// does not yet hold the connection provider or the factories put just below.
		createIdentifiantGenerators(contextData, contextData);
		contextData.put("contextName", "Data");
		contextData.put(ConnectionProvider.class, cp);
		contextData.put(IBeanFactory.class, beanFactory);
		contextData.put(IBeanAccessorFactory.class, beanAccessorFactory);
		
//		 Contextualisation pour la migration
		contextData.put("identifiant.Mc", new DumbIdentifiantGenerator());
		// Together with the Mc entry above, these ten puts replace the BasicIdentifiantGenerators
		// that createIdentifiantGenerators stored under the same keys. The identifiant.generators
		// list still holds the replaced generators. The carto.couche, BulletinBean, BsConsigne,
		// Doleance, Courrier and CourrierSortant keys keep their basic generators.
		contextData.put("identifiant.AppelTelephonique", new DumbIdentifiantGenerator());
		contextData.put("identifiant.Animaux", new DumbIdentifiantGenerator());
		contextData.put("identifiant.Objet", new DumbIdentifiantGenerator());
		contextData.put("identifiant.Procedure", new DumbIdentifiantGenerator());
		contextData.put("identifiant.Otv", new DumbIdentifiantGenerator());
		contextData.put("identifiant.OtvEvenement", new DumbIdentifiantGenerator());
		contextData.put("identifiant.registreFourriere", new DumbIdentifiantGenerator());
		contextData.put("identifiant.chienDangereux", new DumbIdentifiantGenerator());
		contextData.put("identifiant.ConvocationAvis", new DumbIdentifiantGenerator());
		
		// Runs after the overrides, so the context it receives already holds the migration
		// generators, the V4 provider and both factories.
		beanAccessorFactory.contextualize(contextData);
		
		BusinessObjectManager bom = new BusinessObjectManager();
		// A ContextException is only printed; the manager is still stored in the context below.
		try {
			bom.contextualize(contextData);
		} catch (ContextException e1) {
			e1.printStackTrace();
		}
		
		
		// Both managers are added after bom.contextualize, so the context that bom was
		// contextualized with did not contain them yet.
		contextData.put(IAuthorizationManager.class, new DefaultAuthorizationManager());
		contextData.put(BusinessObjectManager.class, bom);
		
		this.connectionV3 = testConnectionV3(strDriverV3,
				strUrlV3,
				strUserV3,
				strPasswordV3);
		
		// V3 counts as reachable exactly when testConnectionV3 returned a connection object.
		boolean bV3 = (connectionV3 != null);
		
		boolean bCorrespondance = false;
		// Chargement de la table de correspondance V3V4
		InputStream f = getClass().getResourceAsStream("/com/telroren/logipol/migration/correspondanceV3V4.properties");
		this.correspondanceV3V4 = new Properties();
		
		// bCorrespondance becomes true only after both load and close succeed; an IOException
		// leaves it false, and bInit with it.
		try {
			this.correspondanceV3V4.load(f);
			f.close();
			bCorrespondance = true;
		} catch (IOException e) {
			LOG.warning("Chargement des correspondances V3-V4 impossible");
			LOG.severe(e.getLocalizedMessage());
		}

		if (bCorrespondance && bV3 && bV4) {
			bInit = true;
		}
	}
	
	/**
	 * Ouvre une connexion sur la base V4
	 * 
	 * @param connectionProvider
	 * @return true si la connexion a pu être ouverte
	 */
	private boolean testConnectionV4(ConnectionProvider connectionProvider) {
		// Returns true when getConnection and getCatalog finish without SQLException, printing the
		// catalog name to standard output; other exception types are not caught here and leave the
		// constructor.
		boolean bOk = false;
		
		try {
			System.out.println("Migration.testConnectionV4()"+connectionProvider.getConnection().getCatalog());
			bOk = true;
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		
		return bOk;
	}
	
	/**
	 * Ouvre une connexion sur la base V3
	 * 
	 * @param driver
	 * @param url
	 * @param user
	 * @param password
	 * @return la connexion, ou null en cas d'échec
	 */
	private Connection testConnectionV3(String driver, String url, String user, String password) {
		Connection connection = null;
		
		try {
			// Loading the driver class lets DriverManager find it; either failure is logged and
			// null is returned, which the constructor turns into bV3 false.
			Class.forName(driver);
			connection = DriverManager.getConnection(url, user, password);
			
		} catch (ClassNotFoundException e) {
			LOG.warning("!!! Connexion BDD V3 Impossible !!!.");
			LOG.severe(e.getLocalizedMessage());
		} catch (SQLException e) {
			LOG.warning("!!! Connexion BDD V3 Impossible !!!");
			LOG.severe(e.getLocalizedMessage());
		}

		return connection;
	}
	
	
	/**
	 * docV3a is passed to createParamSysteme and, with /Documents appended, gives the PV document
	 * source; docV4 is the PV document target. Every step after the level check runs only while
	 * bContinue is true.
	 */
	public boolean go (String docV3a, String docV4) {
		boolean bContinue = true;
		LogHandler logHandler;
		ImportParametreSysteme importparametre;	
		BusinessObjectManager bom;
		
		
		logHandler = new LogHandler();
		// listener comes from setListener; without that call, null is passed here.
		logHandler.setUIListener(listener);
		logHandler.init();
		LOG.addHandler(logHandler);
		
		bContinue = true;
		
		// Same manager instance the constructor stored, used for the agent lookup, the Rue and PV
		// steps and RenamePV.
		bom = (BusinessObjectManager) contextData.get(BusinessObjectManager.class);
		
		// Recherche de l'agent d'import
		
		try {
			final String currentAgentImportID = "_IMPORT_";
			
			AgentAccessor accessor = bom.getAgentAccessor();
			AgentOID agentOID = new AgentOID();
			agentOID.setIdAgent(currentAgentImportID);
			

			// When the "_IMPORT_" agent is missing, the RuntimeException thrown below is not one
			// of the caught types, so it leaves go() before any import starts. The listed
			// exceptions, by contrast, are logged and every later import step is skipped.
			Agent currentAgentImport = accessor.get(agentOID);
			if (currentAgentImport == null) {				
				LOG.severe("AGENT IMPORT INTROUVABLE : IMPOSSIBLE d'AVOIR UN AGENT COURANT. ECHEC !");
				throw new RuntimeException("Argh!");
			}
			
			// Affectation de l'agent d'import comme agent courant
			contextData.put("currentAgent", currentAgentImport);
		} catch (IllegalStateException e) {
			LOG.severe(e.getLocalizedMessage());
			bContinue = false;
		} catch (DataAccessException e) {
			LOG.severe(e.getLocalizedMessage());
			bContinue = false;
		} catch (UnauthorizedOperationException e) {
			LOG.severe(e.getLocalizedMessage());
			bContinue = false;
		}
		
		// 1er Import : Paramètre Système
		LOG.info("Import des Paramètres Système");
		// The level check is not guarded by bContinue, so it runs even after a failed agent
		// lookup; it can only clear the flag, never set it.
		importparametre = new ImportParametreSysteme(
				connectionV3, contextData, correspondanceV3V4);
				
		// A false result from testLevel(25) stores and logs MESSAGE_DE_FIN and stops every later
		// step.
		boolean bTest = importparametre.testLevel(25);
		
		if (!bTest) {
			MESSAGE_DE_FIN = "Le niveau de votre base de données V3 n'est pas supporté\n"
					+"par la procédure de migration.\n"
					+"Veuillez contacter le support logipol pour une mise à niveau V3\n"
					+"auparavant.";
			
			LOG.warning(MESSAGE_DE_FIN);
			bContinue = false;
			
		}
		
		if (bContinue) {
			importparametre.createParamSysteme(docV3a);
			importparametre.setDocuments("../documents");
			LOG.info("-- Import des Paramètres Système terminé");
		}

		// 2ème Import : Code Faits
		
		if (bContinue) {
			// Each import builds its own importer from the V3 connection, context and
			// correspondence table. None of them changes bContinue, so once the level check passes
			// they all run in the order written.
			LOG.info("Import des Codes Faits ...");
			ImportCodeFait importCodeFait = new ImportCodeFait(
					connectionV3, contextData, correspondanceV3V4);
			
			try {
				// V3 fact codes are removed through a fresh V4 connection from cp before
				// createCodeFait; an SQLException is only logged, and createCodeFait still runs.
				importCodeFait.removeCodeFaitsV3(cp.getConnection());
			} catch (SQLException e) {
				LOG.severe(e.getLocalizedMessage());
			}
			
			importCodeFait.createCodeFait();
			LOG.info("-- Import des Codes Faits terminé");
		}

		// 3ème Import : Rue
		
		if (bContinue) {
			LOG.info("Import des Rues");
			ImportRue importRue = new ImportRue(
					connectionV3, contextData, correspondanceV3V4);
			importRue.createSecteur();
			// createVille alone receives the business object manager; the four calls run in this
			// order on one importer.
			importRue.createVille(bom);
			importRue.createRue();
			importRue.createRueInconnue();
			
			LOG.info("-- Import des Rues terminé");
		}
		
		// 4ème Import : Agent
		
		if (bContinue) {
			LOG.info("Import des Agents");
			ImportAgent importAgent = new ImportAgent(
					connectionV3, contextData, correspondanceV3V4);
			importAgent.propertyGrade();
			importAgent.createPoste();
			importAgent.createBrigade();
			importAgent.createAgent();
			LOG.info("-- Import des Agents terminé");
		}
		
		// 5ème Import : AppelTelephonique
		if (bContinue) {
			LOG.info("Import des Appels Telephoniques");
			ImportAppelTelephonique importAppel = new ImportAppelTelephonique(
					connectionV3, contextData, correspondanceV3V4);
			importAppel.createAppelTelephone();
			LOG.info("-- Import des Appels Telephoniques terminé");
		}
		
		// 6ème Import: MC
		
		if (bContinue) {
			LOG.info("Import des MC");
			ImportMc importMc = new ImportMc(
					connectionV3, contextData, correspondanceV3V4);
			importMc.createMc();
			LOG.info("-- Import des MC terminé");
		}
		
		// 7ème Import: Animaux
		if (bContinue) {
			LOG.info("Import des Animaux");
			ImportAnimaux importAnimaux = new ImportAnimaux(
					connectionV3, contextData, correspondanceV3V4);
			importAnimaux.createAnimaux();
			LOG.info("-- Import des Animaux terminé");
		}
		
		// 8ème Import: Chien dangereux
		
		if (bContinue) {
			LOG.info("Import des Chiens dangereux");
			ChienDangereux importChien = new ChienDangereux(
					connectionV3, contextData, correspondanceV3V4);
			importChien.createChienDangereux();
			LOG.info(" --- Import des Chiens dangereux terminé");
		}
		// 9ème Import: Objet
		
		if (bContinue) {
			LOG.info("Import des Objets");
			ImportObjet importObjet = new ImportObjet(
					connectionV3, contextData, correspondanceV3V4);
			importObjet.createObjet();
			LOG.info("-- Import des Objets terminé");
		}

		// 10ème Import Courrier
		
		if (bContinue) {
			LOG.info("Import des Courriers");
			ImportCourrier importCourrier = new ImportCourrier(
					connectionV3, contextData, correspondanceV3V4);
			importCourrier.createCourriers();
			LOG.info("-- Import des Courriers terminé");		
		}

		// Import des Procés verbaux
		if (bContinue) {
			LOG.info("Import des PV");
			ImportPv importPv = new ImportPv(
					connectionV3, contextData, correspondanceV3V4);
			// natinf receives the business object manager and runs before createPv on the same
			// importer.
			importPv.natinf(bom);
			importPv.createPv();
			LOG.info("-- Import des PV terminé");		
		}
		
		// 11ème Etablissement
		if (bContinue) {
			LOG.info("Import des Etablissements");
			ImportEtablissement importEtablissement = new ImportEtablissement(
					connectionV3, contextData, correspondanceV3V4);
			importEtablissement.createSocieteSurveillance();
			importEtablissement.createEtablissment();
			importEtablissement.createCommerce();
			LOG.info("-- Import des Etablissements terminé");
		}
		
		// 12ème Fourriere
		
		if (bContinue) {
			LOG.info("Import des Fourrières");
			ImportFourriere importFourriere = new ImportFourriere(
					connectionV3, contextData, correspondanceV3V4);
			importFourriere.createFourriere();
			LOG.info("-- Import des Fourrières terminé");
		}
		
		// 13ème OTV identité
		
		if (bContinue) {
			LOG.info("Import des OTV");
			ImportOTV importOtv = new ImportOTV(
					connectionV3, contextData, correspondanceV3V4);
			importOtv.createOTV();
			importOtv.createOtvEvenement();
			importOtv.createOTVIdentiteProprietaire();
			importOtv.createOtvIdentite();
			LOG.info("-- Import des OTV terminé");
		}
		// 14ème CR
		
		if (bContinue) {
			LOG.info("Import des Bulletins de services");
			ImportCR importCR = new ImportCR(
					connectionV3, contextData, correspondanceV3V4);
			importCR.createBS();
			LOG.info("-- Import des Bulletins de services terminé");
		}
		
		// Sauvegarde de la table de correspondance
		if (bContinue) {
			String tableName;
			tableName = "V3-V4-";
			// The name carries the current time in milliseconds, for example
			// V3-V4-123456.properties, so each run writes a new file in the working directory.
			tableName += System.currentTimeMillis();
			tableName += ".properties";
			FileOutputStream fout;
			try {
				// If the timestamped write throws, the reuse copy below is skipped too.
				// FileNotFoundException is caught before its superclass IOException, an order Java
				// requires.
				fout = new FileOutputStream(tableName);
				
				this.correspondanceV3V4.store(fout, "Table de correspondance Logipol V3-V4");
				
				fout.flush();
				fout.close();
				
				LOG.info("La table de correspondance à été enregistrée : " + tableName);
			
				// Enregistrement pour utilisation milieu de migration
				tableName = "correspondanceV3V4.properties";
				// Fixed name, so each successful run replaces the previous copy in the working
				// directory.
				fout = new FileOutputStream(tableName);
				this.correspondanceV3V4.store(fout, "Table de correspondance Logipol V3-V4 pour réutilisation");
				fout.flush();
				fout.close();
				
			} catch (FileNotFoundException e1) {
				LOG.warning("Impossible d'enregistrer la table de correspondance : " + e1.getLocalizedMessage());
				
			} catch (IOException e) {
				LOG.warning("Impossible d'enregistrer la table de correspondance : " + e.getLocalizedMessage());
			}
			
		}
		
		// 15ème PV Documents
		if (bContinue) {
			String docV3 = null;
			// docV3 is always null at this test, so the source folder is always docV3a plus
			// /Documents; for example /data/v3 gives /data/v3/Documents.
			if (docV3 == null) {
				docV3 = docV3a+"/Documents";
			}
			
			// When bom is null, the document step is skipped without any message.
			if (bom != null) {
				LOG.info("Traitement des documents PV");
				try {
					File repV3 = new File(docV3);
					File repV4 = new File(docV4);
					
					// getCanonicalPath can throw IOException, which is logged and skips RenamePV,
					// yet the completion message below is still logged.
					LOG.info("  de : "+repV3.getCanonicalPath());
					LOG.info("  à  : "+repV4.getCanonicalPath());
					
					RenamePV process = new RenamePV();
					process.go(bom, repV3.getCanonicalPath(), repV4.getCanonicalPath());

				} catch (IOException e) {
					LOG.severe(e.getLocalizedMessage());
				}
				
				LOG.info("-- Traitement des documents PV terminé");
			}
		}
		
		// The result is false only when the import agent lookup or the V3 level check failed; errors inside the individual
		// imports do not change it.
		return bContinue;
	}


	/**
	 * Handed to the LogHandler in go(); null unless setListener ran first.
	 */
	private IProcessListener listener;
	private BeanFactory beanFactory;
	
	public void setListener(IProcessListener listener) {
		this.listener = listener;
	}

	/**
	 * go() does not read this flag, so checking it before calling go() is left to the caller.
	 */
	public boolean isInit() {
		return bInit;
	}
	/**
	 * Contextualizes the generator, stores it under contextKey and appends it to the shared list;
	 * a ContextException from contextualizing propagates before anything is stored.
	 */
	private void register(
			DefaultContext context,
			DefaultContext contextualizer,
			String contextKey,
			IIdentifiantGenerator identifiantGenerator) throws ContextException {
		UtilToolkit.contextualize(identifiantGenerator, contextualizer);
		context.put(contextKey, identifiantGenerator);
		// The list is created on the first registration and kept under identifiant.generators; a
		// key registered twice overwrites the context entry but leaves both generators in the
		// list.
		List list = (List) context.get("identifiant.generators");
		if (list == null) {
			list = new ArrayList();
			context.put("identifiant.generators", list);
		}
		list.add(identifiantGenerator);
	}
	
	private void createIdentifiantGenerators(DefaultContext context, DefaultContext contextualizer) {
		try {
			// idFragment stays null and goes to every generator, and each one gets the <indéfini>
			// undefined string. Only BulletinBean, BsConsigne and OtvEvenement pass 0 as the third
			// argument; the rest pass 2. The second argument can differ from the context key, as
			// with identifiant.Procedure and identifiant.procedure; the context stores the key
			// given to register.
			String idFragment = null;
			
			// Carto
			register(context, contextualizer, 
					"identifiant.carto.couche", 
					new BasicIdentifiantGenerator(
							"Couche cartographique",
							"identifiant.carto.couche",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			// Procedure
			register(context, contextualizer, 
					"identifiant.Procedure", 
					new BasicIdentifiantGenerator(
							"Procédure",
							"identifiant.procedure",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			// Animaux 
			register(context, contextualizer, 
					"identifiant.Animaux", 
					new BasicIdentifiantGenerator(
							"Animaux perdus/trouvés",
							"identifiant.animaux",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			// Objet
			register(context, contextualizer, 
					"identifiant.Objet", 
					new BasicIdentifiantGenerator(
							"Objets perdus/trouvés",
							"identifiant.objet",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			// Appels téléphoniques
			register(context, contextualizer, 
					"identifiant.AppelTelephonique", 
					new BasicIdentifiantGenerator(
							"Appels téléphoniques",
							"identifiant.appel",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			// Mains courantes
			register(context, contextualizer, 
					"identifiant.Mc", 
					new BasicIdentifiantGenerator(
							"Mains courantes",
							"identifiant.mc",
							2,
							idFragment).setUndefinedString("<indéfini>"));
			
			register(context, contextualizer, "identifiant.registreFourriere",
					new BasicIdentifiantGenerator(
							"Mises en fourrière",
							"identifiant.registreFourriere",
							2, idFragment)
					.setUndefinedString("<indéfini>"));
			
			// Bulletins de service
			register(context, contextualizer, 
					"identifiant.BulletinBean", 
					new BasicIdentifiantGenerator(
							"Bulletins de service", 
							"identifiant.BulletinBean", 
							0, 
							idFragment)
					.setUndefinedString("<indéfini>"));
			
			// Consignes
			register(context, 
					contextualizer, 
					"identifiant.BsConsigne", 
					new BasicIdentifiantGenerator(
							"Consignes", 
							"identifiant.BsConsigne", 
							0, 
							idFragment)
					.setUndefinedString("<indéfini>"));
			
			// Doleance
			register(context, 
					contextualizer, 
					"identifiant.Doleance", 
					new BasicIdentifiantGenerator(
							"Doléances", 
							"identifiant.Doleance", 
							2, 
							idFragment)
					.setUndefinedString("<indéfini>"));
			
			// Otv
			register(context, contextualizer, "identifiant.Otv",
					new BasicIdentifiantGenerator("O.T.V.", "identifiant.Otv", 2,
							idFragment).setUndefinedString("<indéfini>"));
			// Otv. Evènement
			register(context, contextualizer, "identifiant.OtvEvenement",
					new BasicIdentifiantGenerator(
							"Evènement OTV",
							"identifiant.OtvEvenement", 
							0, idFragment)
					.setUndefinedString("<indéfini>"));
			
			// Courrier entrant
			BasicIdentifiantGenerator courrierIdentifiantGenerator = new BasicIdentifiantGenerator(
					"Courriers", "identifiant.Courrier", 2, idFragment)
					.setUndefinedString("<indéfini>");
			
			// Held in a variable because the outgoing-mail generator below takes it as its
			// initializer, so both registrations share this one instance.
			register(context, contextualizer, "identifiant.Courrier",
					courrierIdentifiantGenerator);
	
			// Courrier sortant
			register(context, contextualizer, "identifiant.CourrierSortant",
					new BasicIdentifiantGenerator("Courriers sortants",
							"identifiant.CourrierSortant", 2, idFragment)
							.setUndefinedString("<indéfini>")
							.setInitializer(courrierIdentifiantGenerator));	
			
			register(context, 
					contextualizer, 
					"identifiant.chienDangereux", 
					new BasicIdentifiantGenerator(
							"Déclaration chiens dangereux", 
							"identifiant.chienDangereux", 
							2, 
							idFragment)
					.setUndefinedString("<indéfini>"));
			
			register(context, 
					contextualizer, 
					"identifiant.ConvocationAvis", 
					new BasicIdentifiantGenerator(
							"Convocation",
							"identifiant.ConvocationAvis", 
							2, 
							idFragment)
					.setUndefinedString("<indéfini>"));
			
		} catch (ContextException e1) {
			// The first ContextException stops the remaining registrations; it is only printed,
			// and generators registered before it stay in the context.
			e1.printStackTrace();
		}
	}
	
}
