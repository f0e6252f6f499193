package com.telroren.logipol;

/*
 * Programme de test partagé par les tests des modules.
 *
 * Un test appelle TestProgram.start() (dans un @BeforeAll) : la première fois dans la JVM, la base
 * logipol_test est recréée par CreateDB sur scripts/init, puis le programme démarre comme
 * SwingApp (Environment, Initializer, BaseConfig, modules, registre des actions, fenêtre non
 * affichée) sur un init.properties temporaire, et l'agent ADMIN/admin est authentifié par la
 * commande cmd.login du module System. Ensuite : context(), business(), bom(), module("Admin"),
 * action("system.login"), runAction(id, setting), connection() (JDBC neuf, à fermer).
 * Un test de module sous licence appelle grantLicences() dans son @BeforeAll et restoreLicences()
 * dans son @AfterAll : les licences du démarrage (Raffles) restent en vigueur pour les autres tests.
 * Un test qui refuse une connexion rappelle login() ensuite (l'environnement n'est plus authentifié).
 */

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.telroren.installation.CreateDB;
import com.telroren.installation.Logger;
import com.telroren.installation.ParametersDB;
import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.application.Environment;
import com.telroren.logipol.application.EnvironmentEvent;
import com.telroren.logipol.application.EnvironmentException;
import com.telroren.logipol.application.IEnvironmentAdvisor;
import com.telroren.logipol.core.auth.ILicenseChangeListener;
import com.telroren.logipol.core.auth.ILicenseManager;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.IRunnableContextProvider;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * One started program per JVM. Every accessor but start dereferences environment, so start() must
 * have run first.
 */
public final class TestProgram {

	public static final String DRIVER = "org.gjt.mm.mysql.Driver";
	/**
	 * The base name can be set with -Dlogipol.test.base. It is pasted as is into the URL and the
	 * DROP and CREATE statements, so it must be a bare MySQL identifier.
	 */
	public static final String BASE = System.getProperty("logipol.test.base", "logipol_test");
	public static final String URL = "jdbc:mysql://localhost/" + BASE;
	public static final String USER = "logipol";
	public static final String PASSWORD = "logipol";

	private static Environment environment;
	private static ILicenseManager startLicences;

	private TestProgram() {
	}

	/**
	 * Démarre le programme une seule fois par JVM et authentifie l'agent ADMIN.
	 */
	public static synchronized Environment start() throws Exception {
		// Only the first call does the work. synchronized keeps two test classes from dropping and
		// rebuilding the base at once. Later calls return the same environment and do not log in
		// again.
		if (environment == null) {
			// The base is rebuilt before the environment reads it, so each JVM starts on the
			// installation data only.
			createBase();
			File init = File.createTempFile("init", ".properties");
			init.deleteOnExit();
			Properties props = new Properties();
			props.setProperty("logipol.Type", "MySql");
			props.setProperty("logipol.server", "localhost");
			props.setProperty("logipol.port", "3306");
			props.setProperty("logipol.baseName", BASE);
			props.setProperty("user", USER);
			props.setProperty("password", PASSWORD);
			props.setProperty("driver", DRIVER);
			props.setProperty("url", URL);
			OutputStream os = new FileOutputStream(init);
			try {
				props.store(os, null);
			} finally {
				os.close();
			}
			Map parameters = new HashMap();
			parameters.put("init", init.getPath());
			parameters.put("noAutoUpdate", "");
			Advisor advisor = new Advisor();
			Environment env = new Environment(advisor);
			// The advisor reads this field while initialize runs (startUI on E_DO_UI_ENVIRONMENT),
			// so it is set before initialize is called.
			advisor.environment = env;
			env.initialize(parameters);
			// Both the failure event kept by the advisor and isInitialized are checked; either one
			// refuses the start.
			if (advisor.failure != null || !env.isInitialized())
				throw new IllegalStateException("Démarrage refusé : " + advisor.failure);
			env.lock();
			// environment is assigned only after a successful start. After a throw it stays null,
			// and the next call rebuilds the base and tries again.
			environment = env;
			login();
			// The manager is taken after login, and restoreLicences puts back exactly this one.
			startLicences = (ILicenseManager) context().get(ILicenseManager.class);
		}
		return environment;
	}

	/** Authentifie l'agent ADMIN par la commande cmd.login, comme la fenêtre de connexion. */
	public static void login() throws EnvironmentException {
		environment.login("ADMIN", "admin".toCharArray());
	}

	public static Environment environment() {
		return environment;
	}

	/** Contexte principal (agent courant, licences, droits). */
	public static IContext context() throws EnvironmentException {
		return environment.getContextRoot();
	}

	/** Contexte métier, celui que reçoivent les modules. */
	public static IContext business() throws EnvironmentException {
		return environment.getContextBusiness();
	}

	public static BusinessObjectManager bom() throws EnvironmentException {
		return environment.getBusinessObjectManager();
	}

	public static IModule module(String id) throws EnvironmentException {
		return (IModule) environment.getModules().get(id);
	}

	/** Action du registre du programme, ou null si aucun module ne l'a déclarée. */
	public static IAction action(String id) throws EnvironmentException, ActionException {
		return ((ActionsRegistery) business().get(ActionsRegistery.class)).getAction(id);
	}

	/** Exécute l'action si elle l'accepte, sinon lève ActionException avec les motifs du refus. */
	public static IAction runAction(String id, ISetting setting) throws EnvironmentException, ActionException {
		IAction action = action(id);
		if (action == null)
			throw new ActionException("Action inconnue : " + id);
		action.setSetting(setting);
		MessagesValidationResult result = new MessagesValidationResult("Action " + id);
		if (!action.canExecute(result))
			throw new ActionException("Action refusée : " + id + " " + result.getRejections());
		action.execute();
		return action;
	}

	/** Connexion JDBC neuve sur la base de test, à fermer par l'appelant. */
	public static Connection connection() throws SQLException, ClassNotFoundException {
		// Each call opens a new connection, and the caller must close it.
		Class.forName(DRIVER);
		return DriverManager.getConnection(URL, USER, PASSWORD);
	}

	/**
	 * Remplace le gestionnaire de licences du démarrage par un gestionnaire qui les accorde toutes ;
	 * les droits de l'agent sont recalculés au prochain contrôle.
	 */
	public static void grantLicences() throws EnvironmentException {
		((DefaultContext) context()).put(ILicenseManager.class, new GrantingLicenseManager());
	}

	/** Remet le gestionnaire de licences créé au démarrage. */
	public static void restoreLicences() throws EnvironmentException {
		((DefaultContext) context()).put(ILicenseManager.class, startLicences);
	}

	/**
	 * Recrée la base logipol_test et la remplit par les scripts d'installation (installLogipol.lsql),
	 * comme l'assistant d'initialisation ; le journal va dans target/createdb-test.log.
	 */
	private static void createBase() throws Exception {
		Class.forName(DRIVER);
		// Connects to the server without a database, because the target base is about to be
		// dropped.
		Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/", USER, PASSWORD);
		try {
			Statement st = conn.createStatement();
			st.executeUpdate("DROP DATABASE IF EXISTS " + BASE);
			st.executeUpdate("CREATE DATABASE " + BASE + " CHARACTER SET utf8");
			st.close();
		} finally {
			conn.close();
		}
		// The log file is written under target, so the directory must exist before CreateDB opens
		// it.
		new File("target").mkdirs();
		// A false result stops the start, and the reason is in the log, not in the exception.
		if (!new Installation().install("scripts/init", "installLogipol.lsql", "target/createdb-test.log"))
			throw new IllegalStateException("Erreur de création de la base, voir target/createdb-test.log");
	}

	/** CreateDB avec un journal nommé, ce que ses points d'entrée publics ne permettent pas. */
	private static final class Installation extends CreateDB {
		/**
		 * logger is assigned before getProcessor and go run. The connection and the log are closed
		 * after go whether it returns true or false.
		 */
		boolean install(String directory, String script, String logName) {
			ParametersDB params = new ParametersDB();
			params.driver = DRIVER;
			params.connectString = URL;
			params.user = USER;
			params.password = PASSWORD;
			params.dbType = typeDB("mysql");
			params.logName = logName;
			logger = new Logger(params, this);
			AbstractDB processor = getProcessor(DRIVER, URL, USER, PASSWORD, params.dbType);
			boolean ok = go(processor, directory, script);
			deConnect();
			logger.close();
			return ok;
		}
	}

	/**
	 * Répond aux évènements du démarrage sans fenêtre ni question : pas de mode paramétrage ni de
	 * poste embarqué ; l'interface est préparée comme par SwingApp sans connexion ni affichage.
	 */
	private static final class Advisor implements IEnvironmentAdvisor {
		/**
		 * Set by start before initialize, and read during the E_DO_UI_ENVIRONMENT event.
		 */
		Environment environment;
		/**
		 * The last failure event; null means the start reported none.
		 */
		EnvironmentEvent failure;

		public Object getAdapter(Object key) {
			return null;
		}

		public void preInitialization() {
		}

		public void postInitialization() {
		}

		/**
		 * Events not listed here are returned with whatever result they already carry.
		 */
		public EnvironmentEvent onEvent(EnvironmentEvent event) throws EnvironmentException {
			switch (event.getEventCode()) {
				case EnvironmentEvent.E_ON_FAILURE :
					failure = event;
					break;
				case EnvironmentEvent.E_DO_UI_ENVIRONMENT :
					startUI();
					event.setResult(Boolean.TRUE);
					break;
				case EnvironmentEvent.E_DO_CRYPT_SETTINGS :
				case EnvironmentEvent.E_DO_LAUNCH_MOBILE_ONFAILURE :
				case EnvironmentEvent.E_ON_MISSING_SETTINGS :
				case EnvironmentEvent.E_ON_DATABASE_MOBILE_REJECTION :
				case EnvironmentEvent.E_ON_DATABASE_REJECTION :
				case EnvironmentEvent.E_ON_DATABASE_FAILURE :
				case EnvironmentEvent.E_DO_MOBILE_SYNCHRONIZATION :
					// Each of these questions is answered no, so the test start never switches to
					// configuration mode or to the embedded station.
					event.setResult(Boolean.FALSE);
					break;
			}
			return event;
		}

		/** Les étapes de SwingApp.startUI, sans la fenêtre de connexion ni l'affichage. */
		private void startUI() throws EnvironmentException {
			// The same registry goes into the UI and business contexts, so TestProgram.action,
			// which reads the business context, finds the actions registered by the interface.
			ActionsRegistery actionsRegistery = new ActionsRegistery();
			environment.registerOnUIContext(ActionsRegistery.class, actionsRegistery);
			environment.registerOnBusinessContext(ActionsRegistery.class, actionsRegistery);
			SwingPresentationUI presentationUI = new SwingPresentationUI(environment.getModules());
			environment.registerOnUIContext(IPresentationUI.class, presentationUI);
			environment.registerOnUIContext(IRunnableContextProvider.class, presentationUI);
			environment.registerOnUIContext("logipol.background", Environment.class.getResource("resources/ecranLogipol.jpg"));
			try {
				// The interface is contextualized before initialize, which receives the
				// configuration and the root context.
				presentationUI.contextualize(environment.getContextUI());
			} catch (ContextException e) {
				throw new EnvironmentException("Interface non contextualisée", e);
			}
			presentationUI.initialize(environment.getConfiguration(), environment.getContextRoot());
		}
	}

	/** Gestionnaire de licences des tests : accorde tous les modules. */
	private static final class GrantingLicenseManager implements ILicenseManager {
		public void reload() {
		}

		/**
		 * Every module id is granted, even one no module declares.
		 */
		public boolean isLicenseAvailable(String idModule) {
			return true;
		}

		public void addLicenseChangeListener(ILicenseChangeListener listener) {
		}

		public void removeLicenseChangeListener(ILicenseChangeListener listener) {
		}
	}
}
