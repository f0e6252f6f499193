package com.telroren.logipol.application;

import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.core.auth.DefaultAuthorizationManager;
import com.telroren.logipol.core.auth.ExecutionException;
import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.ILicenseChangeListener;
import com.telroren.logipol.core.auth.ILicenseManager;
import com.telroren.logipol.core.auth.IPrivilegedAction;
import com.telroren.logipol.core.auth.LicenseChangeEvent;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.DefaultCommandRegistry;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.config.Command;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.ModuleDescriptor;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextFactory;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.module.ModuleCommandFactory;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.registery.ResourcesLocator;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.DecoderException;
import com.telroren.logipol.core.util.DefaultDateFormat;
import com.telroren.logipol.core.util.DefaultJournalImpl;
import com.telroren.logipol.core.util.EncoderException;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IPropertiesProvider;
import com.telroren.logipol.core.util.LetterDateFormat;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.core.util.Property;
import com.telroren.logipol.core.util.SimpleStringCoder;
import com.telroren.logipol.core.util.StringEncoderProxy;
import com.telroren.logipol.core.util.UUID;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BasicIdentifiantGenerator;
import com.telroren.logipol.model.BusinessObjectLoadingContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeocoderConfig;
import com.telroren.logipol.model.IBusinessObjectLoadingContextFactory;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.MCIdentifiantGenerator;
import com.telroren.logipol.model.ParametreLicence;
import com.telroren.logipol.model.PosteEmbarqueConfiguration;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;
import com.telroren.logipol.persistence.accessor.sql.ConnectionValidator;
import com.telroren.logipol.persistence.bean.accessor.sql.BeanAccessorFactory;
import com.telroren.logipol.persistence.bean.sql.BeanFactory;
import com.telroren.logipol.util.swing.SwingListProvider;
import com.telroren.raffles.Raffles;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe en charge de l'initialisation des contextes et de la configuration de l'application.
 */
final class Initializer implements IDisposable {
	boolean MODE_CONFIG = false;
	boolean MODE_EMBARQUE = false;
	private boolean AUTO_UPDATE_CLIENT = true;
	Map m_modules;
	DefaultContext m_mainContext;
	DefaultContext m_contextData;
	DefaultContext m_contextUI;
	DefaultContext m_contextBusiness;
	DefaultCommandRegistry m_commandRegistry;
	Map m_parameters;
	IEnvironmentAdvisor m_environmentAdvisor;
	Environment m_environment;
	Configuration m_config;

	final boolean isTrue(int evtId) throws EnvironmentException {
		return m_environmentAdvisor.onEvent(new EnvironmentEvent(evtId)).isResultTrue();
	}

	final boolean isTrue(int evtId, Object arg) throws EnvironmentException {
		return m_environmentAdvisor.onEvent(new EnvironmentEvent(evtId, arg)).isResultTrue();
	}

	/**
	 * Constructeur qui initialise les paramètres, la table des modules et le registre des commandes.
	 */
	Initializer(Map parameters, IEnvironmentAdvisor advisor, Environment environment) {
		m_environmentAdvisor = advisor;
		m_environment = environment;
		// A null parameter map is replaced by the immutable empty map so the lookups in start()
		// need no null check; nothing may be put into it afterwards.
		m_parameters = parameters != null ? parameters : Collections.EMPTY_MAP;
		m_modules = new HashMap();
		m_commandRegistry = new DefaultCommandRegistry();
	}

	public void dispose() {
		m_modules.clear();
		UtilToolkit.dispose(m_mainContext);
		m_mainContext = null;
		UtilToolkit.dispose(m_contextData);
		m_contextData = null;
		// Contexts are disposed after the module table is cleared but before the command registry;
		// m_parameters is cleared, so a caller-supplied map is emptied too, and the shared empty
		// map used when none was given will throw on clear.
		UtilToolkit.dispose(m_contextUI);
		m_contextUI = null;
		UtilToolkit.dispose(m_contextBusiness);
		m_contextBusiness = null;
		UtilToolkit.dispose(m_commandRegistry);
		m_commandRegistry = null;
		// When the constructor fell back to Collections.EMPTY_MAP, clear() on it throws
		// UnsupportedOperationException, so dispose never reaches the fields below.
		m_parameters.clear();
		m_parameters = null;
		m_environmentAdvisor = null;
		m_environment = null;
		UtilToolkit.dispose(m_config);
		m_config = null;
	}

	void start() throws EnvironmentException {
		// Event 1000 opens the startup sequence; the advisor receives numbered events in a fixed
		// order (1000, 1001, 1002, 1003, 1010, 1011, 1020, 1021, 1022) and may rely on that order.
		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_BEGIN_INITIALISATION));
		/* -------------------------------------------------------------------------------------
		 * On regarde si on a pas saisi un fichier de config spécial sur la ligne de commande
		 */
		String initFileName = (String) m_parameters.get("init");
		if (initFileName == null) {
			// on utilise la valeur par défaut
			initFileName = "init.properties";
		}

		String notAutoUpdate = (String) m_parameters.get("noAutoUpdate");
		if (notAutoUpdate != null) {
			AUTO_UPDATE_CLIENT = false;
		}

		// fichier de propriétés initial
		PersistantPropertiesProvider providerInit = getPropertiesProvider(initFileName);
		// fichier de propriétés du poste embarqué
		PersistantPropertiesProvider providerPosteEmb = getPosteEmbarquePropertiesProvider("posteEmb.properties");

		// fichier non lisible : le conseiller d'environnement décide si on passe en mode paramétrage
		if (!providerInit.getFile().canRead()) {
			// Advisor event 3 decides whether an unreadable init file is fatal or switches the
			// application to configuration mode; on refusal start() returns with no contexts
			// created.
			if (!isTrue(3)) {
				m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE,
						"Paramètres de lancement introuvable"));
				return;
			} else {
				MODE_CONFIG = true;
			}
		}

		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_CONTEXT_CREATION));
		m_mainContext = new DefaultContext();
		// The data and UI contexts are children of the main context, and the business context
		// hangs below a web-service context, so a lookup in the business context also sees ws.site
		// and everything put in the main context.
		m_contextData = new DefaultContext(m_mainContext);
		m_contextUI = new DefaultContext(m_mainContext);
		DefaultContext contextWebService = new DefaultContext(m_mainContext);
		m_contextBusiness = new DefaultContext(contextWebService);
		// On positionne par défaut le site du service internet : propriété système
		// "logipol.ws.site", localhost par défaut
		contextWebService.put("ws.site", System.getProperty("logipol.ws.site", "localhost"));
		// On crée un objet de configuration du GeoCoder
		GeocoderConfig geocoderConfig = new GeocoderConfig();
		try {
			geocoderConfig.contextualize(m_contextBusiness);
		} catch (ContextException e1) {
			e1.printStackTrace();
		}
		// Class keys are resolved by name once and cached in static fields; a missing class
		// surfaces as NoClassDefFoundError rather than a checked exception.
		m_mainContext.put(geocoderConfigClass != null ? geocoderConfigClass : (geocoderConfigClass = classForName("com.telroren.logipol.model.GeocoderConfig")), geocoderConfig);

		ResourcesLocator resourceLocator = new ResourcesLocator();
		m_mainContext.put(resourcesLocatorClass != null ? resourcesLocatorClass : (resourcesLocatorClass = classForName("com.telroren.logipol.core.registery.IResourcesLocator")), resourceLocator);

		// validateur de connexion et providers de propriétés
		m_contextData.put("connection.validator", new ConnectionValidator());
		m_mainContext.put("init.properties", providerInit);
		m_mainContext.put("posteEmb.properties", providerPosteEmb);

		ProductV4 product = new ProductV4();
		m_mainContext.put(productClass != null ? productClass : (productClass = classForName("com.telroren.logipol.core.util.IProduct")), product);
		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_JOURNAL_INITIALISATION));
		DefaultJournalImpl logger = new DefaultJournalImpl();
		try {
			// The journal is contextualized before it is registered, so it cannot find itself
			// through the business context during that call.
			logger.contextualize(m_contextBusiness);
		} catch (ContextException ex1) {
			ex1.printStackTrace();
		}
		m_contextBusiness.put(loggerClass != null ? loggerClass : (loggerClass = classForName("com.telroren.logipol.core.util.ILogger")), logger);

		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_BEGIN_DATABASE_INITIALISATION));
		// on tente l'accès à la base
		try {
			// initAcces() is skipped in configuration mode; any Throwable it raises, including
			// IllegalStateException, lets advisor event 1004 choose between aborting and falling
			// back to configuration mode.
			if (!MODE_CONFIG) {
				// initAcces() may set MODE_EMBARQUE, which the steps below read to choose the
				// connection mode, module filter and license manager.
				initAcces();
			}
		} catch (Throwable t) {
			// on indique l'erreur et on demande si on lance en mode paramétrage
			t.printStackTrace();
			if (!isTrue(1004)) {
				m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE, t,
						"Erreur lors de la connexion à la base de données."));
				return;
			}
			MODE_CONFIG = true;
		}

		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_END_DATABASE_INITIALISATION));

		// déclaration des modes admin/embarqué
		if (MODE_CONFIG) {
			m_mainContext.put("config.mode", Boolean.TRUE);
		}

		if (MODE_EMBARQUE) {
			m_mainContext.put("posteEmbarque.mode", Boolean.TRUE);
		}
		EnvironmentEvent settingsEvent = new EnvironmentEvent(EnvironmentEvent.E_ON_CONFIGURATION_INITIALISATION);
		m_environmentAdvisor.onEvent(settingsEvent);
		// The advisor may supply settings through the result of event 1011; when it leaves the
		// result null, default settings are used.
		ConfigurationSettings settings = (ConfigurationSettings) settingsEvent.getResult();
		if (settings == null) {
			settings = new ConfigurationSettings();
		}

		// The connection mode passed to BaseConfig is 1 for a normal client, 2 for configuration
		// mode and 3 for the embedded station; configuration mode wins when both flags are set.
		int connMode = 1; // UI
		if (MODE_CONFIG) {
			connMode = 2;
		} else if (MODE_EMBARQUE) {
			connMode = 3;
		}
		BaseConfig config = new BaseConfig(settings);
		m_config = config.getConfiguration(connMode);
		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_BEGIN_MODULES_INITIALISATION));
		// The command registry has to be in the business context before loadModules, because
		// module command factories are built with that context.
		m_contextBusiness.put(commandRegistryClass != null ? commandRegistryClass : (commandRegistryClass = classForName("com.telroren.logipol.core.command.ICommandRegistry")), m_commandRegistry);
		loadModules(m_config.getModuleDescriptors(), settings);
		// Transmission du contexte principal à l'action système
		try {
			SettingMap sm = new SettingMap();
			sm.set(contextClass != null ? contextClass : (contextClass = classForName("com.telroren.logipol.core.context.IContext")), m_mainContext);
			// This system command must be registered by some loaded module; if the configuration
			// omits it, startup stops with an EnvironmentException.
			ICommand cmd = m_commandRegistry.getCommand("cmd.systemProvideMainContext");
			if (cmd == null) {
				throw new EnvironmentException("Configuration corrompue, action système manquante");
			}
			cmd.setSetting(sm);
			// Running this command hands the main context to the system action; it has to come
			// after loadModules, which fills the registry.
			cmd.execute();
		} catch (CommandException ex) {
			throw new EnvironmentException("Configuration corrompue, erreur lors de l'appel de l'action système", ex);
		}
		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_END_MODULES_INITIALISATION));
		m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_SYSTEM_PARAMETERS_INITIALISATION));

		DefaultDateFormat dfm = new DefaultDateFormat();
		LetterDateFormat ldfm = new LetterDateFormat();
		m_mainContext.put(dateFormatClass != null ? dateFormatClass : (dateFormatClass = classForName("com.telroren.logipol.core.util.IDateFormat")), dfm);
		m_mainContext.put("dateformat.Default", dfm);
		m_mainContext.put("dateformat.Letter", ldfm);
		// on va récupérer et placer les droits licences
		// on génère les gestionnaires de licences
		ILicenseManager noLic = new ILicenseManager() {
			public void reload() {
			}

			public boolean isLicenseAvailable(String idModule) {
				return false;
			}

			public void removeLicenseChangeListener(ILicenseChangeListener listener) {
			}

			public void addLicenseChangeListener(ILicenseChangeListener listener) {
			}
		};
		// This manager grants every module; it is used on the embedded station, where licenses are
		// not checked.
		ILicenseManager allLicence = new ILicenseManager() {
			public void reload() {
			}

			public boolean isLicenseAvailable(String idModule) {
				return true;
			}

			public void removeLicenseChangeListener(ILicenseChangeListener listener) {
			}

			public void addLicenseChangeListener(ILicenseChangeListener listener) {
			}
		};
		try {
			if (MODE_CONFIG) {
				// en mode paramétrage, aucune licence
				m_mainContext.put(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")), noLic);
			} else if (MODE_EMBARQUE) {
				// pas de consultation de licence en mode embarqué
				m_mainContext.put(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")), allLicence);
			} else {
				// on génère un gestionnaire de licences basé sur Raffles
				Licenses licenses = new Licenses();
				// Licenses.contextualize reads init.properties from the main context, which is why
				// the properties providers are registered before this point; a ContextException or
				// IllegalStateException here falls back to noLic.
				UtilToolkit.contextualize(licenses, m_mainContext);
				m_mainContext.put(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")), licenses);
			}
		} catch (IllegalStateException e) {
			m_mainContext.put(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")), noLic);
		} catch (ContextException ce) {
			m_mainContext.put(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")), noLic);
		}

		//on génère un authorization manager
		IAuthorizationManager authorizationManager = null;
		if (!MODE_CONFIG) {
			// Outside configuration mode, authorization is backed by agent roles read from the
			// business context; in configuration mode the manager is built without a role
			// container.
			authorizationManager = new DefaultAuthorizationManager(new AgentRoleContainer(m_contextBusiness));
		} else {
			authorizationManager = new DefaultAuthorizationManager();
		}
		m_mainContext.put(authorizationManagerClass != null ? authorizationManagerClass : (authorizationManagerClass = classForName("com.telroren.logipol.core.auth.IAuthorizationManager")), authorizationManager);

		// --------------------------------------------------------------------------------
		// création d'un paramètre dans le contexte qui contient le fonctionnement courant du mode intercom
		final ILicenseChangeListener listener = new ILicenseChangeListener() {
			public void licenseChanged(LicenseChangeEvent evt) {
				// on vérifie la licence intercom
				ILicenseManager licMgr = (ILicenseManager) m_mainContext.get(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")));
				// The listener always reads the manager currently in the context, so the same code
				// works for noLic, allLicence and Licenses.
				boolean isIntercom = licMgr.isLicenseAvailable("INT");
				// on ne notifie qu'en cas de changement
				Boolean wasIntercom = (Boolean) m_mainContext.get("intercom");
				// The flag is rewritten and logged only when it is first set or its value changes,
				// so repeated reloads with the same result stay silent.
				if (wasIntercom == null || wasIntercom.booleanValue() != isIntercom) {

					m_mainContext.put("intercom", isIntercom ? true : false);
					getLogger().info("Mode intercom' : " + (isIntercom ? "activé" : "désactivé"));
				}
			}
		};
		// Calling the listener once with a null event sets the initial intercom flag before any
		// license reload; with Licenses this call triggers the first reload.
		listener.licenseChanged(null);
		ILicenseManager licenseManager = (ILicenseManager) m_mainContext.get(licenseManagerClass != null ? licenseManagerClass : (licenseManagerClass = classForName("com.telroren.logipol.core.auth.ILicenseManager")));
		// si la licence change après le lancement de l'application, on est prévenu
		licenseManager.addLicenseChangeListener(listener);


		// -------------------------------------
		// Création d'un objet chargé de réaliser les encodages / décodages de chaîne de caractères
		try {
			// If creating the coder fails, password.encoder is simply absent from the context and
			// later lookups get null.
			SimpleStringCoder coder = new SimpleStringCoder("##CR-PWD-0##", "<PASSWORD_CODER_KEY>");
			m_mainContext.put("password.encoder", new StringEncoderProxy(coder));
		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}

		if (isTrue(EnvironmentEvent.E_DO_UI_ENVIRONMENT)) {
		}
		// on vérifie s'il est nécessaire de lancer une auto-config poste embarqué
		if (isTrue(EnvironmentEvent.E_DO_MOBILE_SYNCHRONIZATION)) {
			checkPosteEmbarqueAutoConfiguration();
		}
		// The database identifier check runs last because it needs the authorization manager and
		// the business object manager that are registered earlier.
		checkLogipolBaseConfiguration();
	}

	/*
	 * Enregistrement des modules acceptés dans le contexte des modules.
	 * Les commandes de chaque module instancié sont ajoutées au registre des commandes.
	 * Les descripteurs refusés ou sans classe de module sont retirés de la liste.
	 */
	protected void loadModules(List /*<ModuleDescriptor>*/ moduleDescs, ConfigurationSettings settings) {
		// The module context records every accepted module identifier as TRUE and becomes
		// read-only at the end, so modules cannot be enabled later.
		DefaultContext moduleContext = new DefaultContext();
		m_mainContext.put("moduleContext", moduleContext);
		// pour chaque module on vérifie qu'on est ok pour
		// l'utiliser avec les différents cas de figure (mode embarqué, paramétrage)
		// et on alimente la liste des commandes
		for (int j = 0; j < moduleDescs.size(); j++) {
			ModuleDescriptor desc = (ModuleDescriptor) moduleDescs.get(j);
			// A module must pass both the mode filter (embedded-station whitelist) and the
			// settings filter.
			if (isModuleAccepted(desc) && settings.isModuleAccepted(desc)) {
				moduleContext.put(desc.getIdent(), Boolean.TRUE);
				// Only the Admin module receives direct references to all four application
				// contexts through its descriptor properties.
				if (desc.getIdent().equals("Admin")) {
					/*
					 * On alimente le descripteur du module avec les différents contextes
					 */
					desc.addChild(new Property("app.context.ui", m_contextUI));
					desc.addChild(new Property("app.context.data", m_contextData));
					desc.addChild(new Property("app.context.business", m_contextBusiness));
					desc.addChild(new Property("app.context.main", m_mainContext));
				}
				// A descriptor whose class is set but cannot be instantiated stays in the list and
				// in moduleContext but registers no commands.
				if (desc.getModuleClass() != null) {
					IModule module = instanciateModule(desc);
					// la classe d'activation existe ?
					if (module != null) {
						m_modules.put(desc.getIdent(), module);
						getLogger().config("Module '" + desc.getIdent() + "' activé");
						List commands = desc.getCommands();
						for (int k = 0; k < commands.size(); k++) {
							Command cmd = (Command) commands.get(k);
							// Each command is registered under its identifier; a later module
							// declaring the same identifier goes through the registry's register
							// with that same key.
							m_commandRegistry.register(cmd.getIdent(), new ModuleCommandFactory(module, cmd, m_contextBusiness));
						}
					}
				} else {
					// un module sans classe d'exploitation est retiré de la liste
					moduleDescs.remove(j);
					j--;
				}
			} else {
				moduleDescs.remove(j);
				j--;
			}
		}
		moduleContext.makeReadOnly();
	}

	/**
	 * On encapsule l'instanciation d'un module dans un try/catch pour éviter
	 * qu'un module défaillant n'interrompe le lancement.
	 */
	protected IModule instanciateModule(ModuleDescriptor desc) {
		String clazz = desc.getModuleClass();
		IModule module = null;
		try {
			// Any failure, including a ClassCastException or an exception from initialize, is
			// logged and yields null, so one faulty module cannot stop startup.
			module = (IModule) getClass().getClassLoader().loadClass(clazz).newInstance();
			// The explicit null check turns the impossible null result into the
			// ClassNotFoundException path.
			if (module == null) {
				throw new ClassNotFoundException();
			}
			// Contextualization happens before initialize, so a module's initialize can already
			// use the business context.
			if (module instanceof IContextualizable) {
				((IContextualizable) module).contextualize(m_contextBusiness);
			}
			if (module instanceof IInitializable) {
				// The module receives its own descriptor as a map of settings.
				Map settings = desc.toMap();
				((IInitializable) module).initialize(settings);
			}
		} catch (ClassNotFoundException e) {
			getLogger().log(Level.SEVERE, "Unable to initialize the module '" + clazz + "'", e);
		} catch (InstantiationException e) {
			getLogger().log(Level.SEVERE, "Unable to initialize the module '" + clazz + "'", e);
		} catch (IllegalAccessException e) {
			getLogger().log(Level.SEVERE, "Unable to initialize the module '" + clazz + "'", e);
		} catch (ContextException e) {
			getLogger().log(Level.SEVERE, "Unable to initialize the module '" + clazz + "'", e);
		} catch (Throwable t) {
			getLogger().log(Level.SEVERE, "Unable to initialize the module '" + clazz + "'", t);
		}
		return module;
	}

	/**
	 * Initialisation des accès avec la base logipol, avec repli éventuel
	 * sur la base du poste embarqué.
	 */
	protected void initAcces() throws IllegalStateException, EnvironmentException {
		// par défaut, on n'est pas en mode embarqué
		MODE_EMBARQUE = false;
		IPropertiesProvider provInit = (IPropertiesProvider) m_mainContext.get("init.properties");
		IPropertiesProvider provPosteEmb = (IPropertiesProvider) m_mainContext.get("posteEmb.properties");

		// These factories read their provider from the main context each time createContext runs,
		// so they follow later replacements of init.properties.
		IContextFactory cFacInit = createContextFactory(m_mainContext, "init.properties", false);
		IContextFactory cFacPostEmb = createContextFactory(m_mainContext, "posteEmb.properties", true);

		m_contextData.put("logipolDB.contextFactory", cFacInit);
		m_contextData.put("logipolPosteEmb.contextFactory", cFacPostEmb);

		Properties props = provInit.getProperties();
		if (props == null) {
			getLogger().severe("Paramètres de lancement manquant...");
			throw new IllegalStateException("Paramètres de lancement manquant...");
		}
		// The connection provider gets a Properties object that uses the loaded ones only as
		// defaults, so its own changes do not write back into the provider's set.
		props = new Properties(props);
		final ConnectionProvider connProv = new ConnectionProvider(props);
		// on met à jour le connection provider si les paramètres changent
		provInit.addPropertiesProviderListener(new IPropertiesProvider.IListener() {
			public void propertiesChanged() {
				getLogger().warning("Paramètres de connexion modifiés...");
				Properties properties = provInit.getProperties();
				properties = new Properties(properties);
				connProv.setProperties(properties);
			}
		});
		BeanFactory beanFactory = new BeanFactory();
		BeanAccessorFactory beanAccessorFactory = new BeanAccessorFactory();
		m_contextData.put(connectionProviderClass != null ? connectionProviderClass : (connectionProviderClass = classForName("com.telroren.logipol.persistence.accessor.sql.ConnectionProvider")), connProv);
		m_contextData.put(beanFactoryClass != null ? beanFactoryClass : (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")), beanFactory);
		m_contextData.put(beanAccessorFactoryClass != null ? beanAccessorFactoryClass : (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")), beanAccessorFactory);
		// validation de la connexion et mise à jour de la base si nécessaire
		ConnectionValidator validator = (ConnectionValidator) m_contextData.get("connection.validator");
		MessagesValidationResult res = new MessagesValidationResult("Erreur lors de la connexion à la base de données");
		Connection conn = null;
		try {
			conn = connProv.getConnection();
			if (conn != null) {
				validator.validate(conn, res);
				// Schema rejections trigger the update client unless noAutoUpdate was given on the
				// command line; its outcome is recorded into the same result, which is checked
				// below.
				if (res.hasRejections() && AUTO_UPDATE_CLIENT) {
					UpdateClient updateClient = new UpdateClient();
					updateClient.load(connProv, res);

					updateClient.close();
				}
			} else {
				res.reject("Impossible d'établir une connexion (base de données manquante ou paramètres invalides)");
			}
		} catch (Throwable e) {
			// Any connection or validation error is turned into a rejection so that the fallback
			// logic below handles every failure the same way.
			System.out.println("Initializer.initAcces()" + e.getMessage());
			res.reject("Impossible de se connecter à la base Logipol", e);
		} finally {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException sqlE) {
				sqlE.printStackTrace();
			}
		}
		// Bd invalide ??
		if (res.hasRejections()) {
			// on va peut être se rabattre sur le poste embarqué
			props = provPosteEmb.getProperties();
			// The fallback is attempted only when the embedded-station file has properties and
			// advisor event 2 accepts it; since props is already non-null here, the inner else
			// branch is never reached.
			if (!(props == null) && isTrue(2, res)) {
				// si l'action est bonne on relance une autre connexion
				if (props != null) {
					// The same connection provider is repointed at the embedded database, so the
					// beans registered above follow the switch.
					connProv.setProperties(props);
					res = new MessagesValidationResult("Erreur lors de la connexion au poste embarqué");
					try {
						conn = connProv.getConnection();
						if (conn != null) {
							validator.validate(conn, res);
						} else {
							res.reject("Impossible d'établir une connexion (base de données manquante ou paramètres invalides)");
						}
					} catch (Throwable e) {
						e.printStackTrace();
						res.reject("Erreur inattendue " + e, e);
					} finally {
						try {
							if (conn != null) {
								conn.close();
							}
						} catch (SQLException sqlE) {
							sqlE.printStackTrace();
						}
					}
					if (res.hasRejections()) {
						m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_DATABASE_MOBILE_REJECTION, res));
						// IllegalStateException reaches start(), which lets event 1004 offer
						// configuration mode; EnvironmentException takes the same route.
						throw new IllegalStateException();
					} else {
						MODE_EMBARQUE = true;
						// la base embarquée est valide : elle devient la base de lancement
						m_mainContext.put("init.properties", provPosteEmb);
					}
				} else {
					m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_MISSING_MOBILE_SETTINGS));
					throw new EnvironmentException("Paramètres de connexion à la base du poste embarqué introuvable.");
				}
			} else {
				// Advisor event 6 chooses between IllegalStateException and EnvironmentException;
				// both are caught as Throwable by start() and end at the configuration-mode
				// prompt.
				if (isTrue(6, res)) {
					throw new IllegalStateException();
				}
				throw new EnvironmentException("Erreur de connexion à l'unité de stockage");
			}
		}
		// Database access is established beyond this point, in either the main or the embedded
		// database.
		new UpdateClient().clean();
		beanAccessorFactory.contextualize(m_contextData);
		new SwingListProvider(m_contextBusiness);
		BusinessObjectManager bom;
		if (MODE_EMBARQUE) {
			// On the embedded station, system parameters come from the embedded properties file
			// rather than from the default accessor.
			bom = new BusinessObjectManager() {
				protected ParametreSystemeAccessor createParametreSystemeAccessor() {
					return new com.telroren.logipol.model.accessor.ParametreSystemeAccessor(getContext(),
							ParametreSystemeAccessor.createFrom(provPosteEmb));
				}
			};
		} else {
			bom = new BusinessObjectManager();
		}
		// on place les fabriques de beans dans le contexte métier
		m_contextBusiness.put(beanFactoryClass != null ? beanFactoryClass : (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")), beanFactory);
		m_contextBusiness.put(beanAccessorFactoryClass != null ? beanAccessorFactoryClass : (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")), beanAccessorFactory);
		try {
			bom.contextualize(m_contextBusiness);
		} catch (ContextException ce) {
			ce.printStackTrace();
		}
		m_contextBusiness.put(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")), bom);
		// The same business object manager is reachable from both the business and the UI
		// contexts.
		m_contextUI.put(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")), bom);
		// en mode embarqué, on lit la configuration du poste embarqué
		PosteEmbarqueConfiguration configuration = null;
		// Embedded-station configuration is read only when the fallback succeeded; otherwise
		// configuration stays null and the generators use no station key.
		if (MODE_EMBARQUE) {
			props = provPosteEmb.getProperties();
			DefaultContext cxt = new DefaultContext();
			cxt.put(parametreSystemeBeanAccessorClass != null ? parametreSystemeBeanAccessorClass : (parametreSystemeBeanAccessorClass = classForName("com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor")), beanAccessorFactory.createParametreSystemeBeanAccessor());
			configuration = new PosteEmbarqueConfiguration();
			try {
				configuration.contextualize(cxt);
			} catch (ContextException ce) {
				ce.printStackTrace();
			}
			configuration.readPosteEmbarqueProperties(props);
		}

		// création des générateurs d'identifiants
		createIdentifiantGenerators(m_mainContext, m_contextBusiness, configuration);
		// Ajout du contexte de chargement pour les business objects
		IBusinessObjectLoadingContextFactory businessObjectLoadingContextFactory = BusinessObjectLoadingContext.createFactory();
		try {
			if (businessObjectLoadingContextFactory instanceof IContextualizable) {
				((IContextualizable) businessObjectLoadingContextFactory).contextualize(m_contextBusiness);
			}
			m_contextBusiness.put(businessObjectLoadingContextFactoryClass != null ? businessObjectLoadingContextFactoryClass : (businessObjectLoadingContextFactoryClass = classForName("com.telroren.logipol.model.IBusinessObjectLoadingContextFactory")), businessObjectLoadingContextFactory);
		} catch (ContextException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enregistre un générateur d'identifiants dans le contexte et dans la liste des générateurs.
	 *
	 * @param configuration		contexte recevant le générateur
	 * @param aContext			contexte fourni au générateur
	 * @param key				clé du générateur
	 * @param generator			générateur d'identifiants
	 */
	private void register(DefaultContext configuration,DefaultContext aContext, String key, IIdentifiantGenerator generator) throws ContextException 
	{
		// The generator is contextualized before it becomes visible under its key.
		UtilToolkit.contextualize(generator,aContext);
		configuration.put(key, generator);
		//////////////////////////////////////////
		// On alimente la liste des générateurs///
		//////////////////////////////////////////
		List generatorList = (List) configuration.get("identifiant.generators");
		if (generatorList == null) {
			generatorList = new ArrayList();
			configuration.put("identifiant.generators", generatorList);
		}
		generatorList.add(generator);
	}

	/**
	 * Indique si la renumérotation est demandée par la configuration du poste embarqué.
	 *
	 * @param configuration		configuration poste embarqué (peut être nulle)
	 * @param key				clé du paramètre de renumérotation
	 */
	private boolean isUndefinedMode(PosteEmbarqueConfiguration configuration, String key) {
		// A null configuration, or any lookup error, means renumbering is not requested.
		if (configuration != null) {
			try {
				return configuration.doRenumeroter(key);
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Crée et enregistre les générateurs d'identifiants.
	 *
	 * @param configuration					contexte recevant les générateurs
	 * @param aContext						contexte fourni aux générateurs
	 * @param posteEmbarqueConfiguration	configuration poste embarqué (peut être nulle)
	 */
	private void createIdentifiantGenerators(DefaultContext configuration,DefaultContext aContext, PosteEmbarqueConfiguration posteEmbarqueConfiguration) {
		try {
			String posteEmbarqueKey = null;
			if (posteEmbarqueConfiguration != null) {
				try {
					// When the station key cannot be read, generators are still created with a
					// null key.
					posteEmbarqueKey = posteEmbarqueConfiguration.getPosteEmbarqueKey();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
			}
			//Création d'un générateur d'identifiants pour les calques
			register(configuration,aContext,"identifiant.carto.couche",
					new BasicIdentifiantGenerator("Couche cartographique", "identifiant.carto.couche",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les PVs
			register(configuration,aContext,"identifiant.Procedure",
					new BasicIdentifiantGenerator("Procédure", "identifiant.procedure",2,posteEmbarqueKey).
							setUndefinedMode(isUndefinedMode(posteEmbarqueConfiguration, "logipol.renumber-exception.pv")).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les animaux perdu/trouvé
			register(configuration,aContext,"identifiant.Animaux",
					new BasicIdentifiantGenerator("Animaux perdus/trouvés", "identifiant.animaux",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les objets perdu/trouvé
			register(configuration,aContext,"identifiant.Objet",
					new BasicIdentifiantGenerator("Objets perdus/trouvés", "identifiant.objet",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les appels téléphoniques
			register(configuration,aContext,"identifiant.AppelTelephonique",
					new BasicIdentifiantGenerator("Appels téléphoniques", "identifiant.appel",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les MC
			register(configuration,aContext,"identifiant.Mc", new MCIdentifiantGenerator("Mains courantes", "identifiant.mc",2,posteEmbarqueKey).
							setUndefinedMode(isUndefinedMode(posteEmbarqueConfiguration, "logipol.renumber-exception.mc")).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les registres de fourrière
			register(configuration,aContext,"identifiant.registreFourriere",
					new BasicIdentifiantGenerator("Mises en fourrière", "identifiant.registreFourriere",2,posteEmbarqueKey).
							setUndefinedMode(isUndefinedMode(posteEmbarqueConfiguration, "logipol.renumber-exception.pv")).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les BS
			register(configuration,aContext,"identifiant.BulletinBean",
					new BasicIdentifiantGenerator("Bulletins de service", "identifiant.BulletinBean",0,posteEmbarqueKey)
							.setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les Consignes
			register(configuration,aContext,"identifiant.BsConsigne",
					new BasicIdentifiantGenerator("Consignes", "identifiant.BsConsigne",0,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les Doléances
			register(configuration,aContext,"identifiant.Doleance",
					new BasicIdentifiantGenerator("Doléances", "identifiant.Doleance",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les OTV
			register(configuration,aContext,"identifiant.Otv", new BasicIdentifiantGenerator("O.T.V.", "identifiant.Otv",2,posteEmbarqueKey)
							.setUndefinedMode(isUndefinedMode(posteEmbarqueConfiguration, "logipol.renumber-exception.otv"))
							.setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les évènements OTV
			register(configuration,aContext,"identifiant.OtvEvenement",
					new BasicIdentifiantGenerator("Evènement OTV", "identifiant.OtvEvenement",0,posteEmbarqueKey).
							setUndefinedMode(isUndefinedMode(posteEmbarqueConfiguration, "logipol.renumber-exception.otv")).
							setUndefinedString("<indéfini>"));
			//Création d'un générateur d'identifiants pour les déclarations de chiens dangereux
			register(configuration,aContext,"identifiant.chienDangereux",
					new BasicIdentifiantGenerator("Déclaration chiens dangereux", "identifiant.chienDangereux",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));

			// Création d'un générateur d'identifiants pour les convocations
			register(configuration,aContext,"identifiant.ConvocationAvis",
					new BasicIdentifiantGenerator("Convocation", "identifiant.ConvocationAvis",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			// Création d'un générateur d'identifiants pour les bordereaux de versement
			register(configuration,aContext,"identifiant.BordereauVersement",
					new BasicIdentifiantGenerator("BordereauVersement", "identifiant.BordereauVersement",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			// Création d'un générateur d'identifiants pour les Arrêtés municipaux
			register(configuration,aContext,"identifiant.Arrete",
					new BasicIdentifiantGenerator("Arrétés Municipaux", "identifiant.arrete",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>"));
			// définition du générateur de référence du générateur de courriers sortants
			BasicIdentifiantGenerator courrierGenerator = new BasicIdentifiantGenerator("Courriers", "identifiant.Courrier",2,posteEmbarqueKey);
			// The general mail generator is registered first so that the outgoing-mail generator
			// can be given it as its initializer.
			courrierGenerator.setUndefinedString("<indéfini>");
			register(configuration,aContext,"identifiant.Courrier",courrierGenerator);
			// définition du générateur de courriers sortants
			register(configuration,aContext,"identifiant.CourrierSortant",
					new BasicIdentifiantGenerator("Courriers sortants","identifiant.CourrierSortant",2,posteEmbarqueKey).
							setUndefinedString("<indéfini>").setInitializer(courrierGenerator));
		} catch (ContextException ce) {
			// A ContextException stops registration at the failing generator; the ones before it
			// stay registered.
			ce.printStackTrace();
		}
	}

	/**
	 * Récupération du logger général
	 */
	protected Logger getLogger() {
		return Logger.getLogger("com.telroren.logipol");
	}
	
	
	/**
	 * Récupération du Provider des propriétés du poste embarqué, avec ses valeurs par défaut
	 */
	protected PersistantPropertiesProvider getPosteEmbarquePropertiesProvider(String fileName)throws EnvironmentException {
		// The defaults apply only to keys missing from the file, so a missing or partial file
		// still points at the embedded Access database under logipolPE.
		PersistantPropertiesProvider p = getPropertiesProvider(fileName);
		  // les paramètres nécessaires à la découverte de la base de données
        // sont par défaut toujours les mêmes(si le fichier n'existe pas);
        Properties props = new Properties(); 
        String base = "logipolPE/database/logipolEmb.mdb"; 
      
        props.setProperty("logipol.basePath.relative", "true"); 
        props.setProperty("logipol.posteEmb.autoSync", "true");
        props.setProperty("logipol.posteEmb.autoConfig", "false"); 	 
        props.setProperty("directory.root", "logipolPE/documents");
       
        props.setProperty("logipol.basePath", base);
        props.setProperty("driver", "com.telroren.database.jdbc.access.Driver");
        // The url is built from the same relative path as logipol.basePath, so the two stay
        // consistent.
        props.setProperty("url", "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ="+base); 
        props.setProperty("user", ""); 
        props.setProperty("password", ""); 
        props.setProperty("document.typeDocument","policeNationale" );
        props.setProperty("document.suiteBureautique","openOffice");
		p.setDefaultProperties(props);
		return p;
	}
/**
 * Récupération du Provider des propriétés (paramètres des accès)
 * à partir d'un chemin de fichier.
 *
 * @param fileName nom du fichier
 *
 */
protected PersistantPropertiesProvider getPropertiesProvider(String fileName)throws EnvironmentException {
        // The provider is returned even when the file is absent or unreadable; errors are reported
        // through advisor events with id -1, and start() checks readability itself.
        PersistantPropertiesProvider propsProvider = null;
        try {
            File f = new File(fileName);
            propsProvider = new PersistantPropertiesProvider();
            propsProvider.setFile(f);
            // Properties files are decoded and encoded with the same coder, so a file saved here
            // can be loaded again.
            SimpleStringCoder coder = new SimpleStringCoder("##CR-PROP-0##", "<PROPERTIES_CODER_KEY>");
            propsProvider.setDecoder(coder);
            propsProvider.setEncoder(coder);
            
            // il y a bien un fichier
            if (f.exists()) {
                try {
                	// si le chargement l'exige, on met à jour le fichier
                    if (! propsProvider.load() && isTrue(1))  
                            propsProvider.save(true,null);

                } catch (DecoderException ex) {
                	m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE,ex,"Erreur d'encodage"));
                } catch (EncoderException ex) {
                	m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE,ex,"Erreur d'encodage"));
                }
            }
        } catch (FileNotFoundException ex) {
        	m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE,ex,"Fichier de lancement introuvable"));
          } catch (IOException ex) {
        	  m_environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE,ex,"Erreur de lecture du fichier de lancement"));
        }
        return propsProvider;
}
	
	
    /**
     * Cette méthode a pour objectif de produire un context factory en mesure de fournir un contexte config/access 
     * à partir d'un fichier de propriété. Ainsi, on évite la création d'une classe dédiée. 
     * Ce context n'est pas un contexte de travail mais juste un contexte affecté aux propriétés d'un provider ! 
     * 
     * @param rootContext Context contenant un fichier de propriété
     * @param propertiesProviderKey Nom de la clé retenue pour accéder au fichier de propriété
     * @param isPosteEmbarque {@code true} spécifie qu'on utilise le fichier poste embarqué. Sinon c'est init.
     * @return un context factory
     */
    private IContextFactory createContextFactory(final IContext rootContext, final String propertiesProviderKey, final boolean isPosteEmbarque) {
        return new IContextFactory() {
            public IContext createContext() throws ContextException {
                // The provider is looked up at creation time, so the factory follows later
                // replacement of the key in the root context.
                IPropertiesProvider propertiesProvider = (IPropertiesProvider)rootContext.get(propertiesProviderKey);
                Properties properties = propertiesProvider.getProperties();
                final ConnectionProvider connProv;
                
                // Wrapping the properties as defaults keeps the connection provider's changes out
                // of the provider's own set.
                connProv = new ConnectionProvider(new Properties(properties));
                
                BeanFactory beanFactory = new BeanFactory();
                BeanAccessorFactory beanAccessorFactory = new BeanAccessorFactory();                    
                DefaultContext context = new DefaultContext();
                // Deep dispose makes disposing this context also dispose the objects it holds.
                context.setDeepDispose(true);

                // positionnement des différentes clés placées à la racine du contexte
                context.put(connectionProviderClass != null ? connectionProviderClass : (connectionProviderClass = classForName("com.telroren.logipol.persistence.accessor.sql.ConnectionProvider")), connProv);
                context.put(beanFactoryClass != null ? beanFactoryClass : (beanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory")), beanFactory);
                context.put(beanAccessorFactoryClass != null ? beanAccessorFactoryClass : (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")), beanAccessorFactory);

                // The factories are contextualized only after all three keys are in place, because
                // they resolve one another through this context.
                UtilToolkit.contextualize(beanFactory, context);
                UtilToolkit.contextualize(beanAccessorFactory, context);

                BusinessObjectManager bom;
                if(isPosteEmbarque){
                    bom=new BusinessObjectManager(){
                        protected ParametreSystemeAccessor createParametreSystemeAccessor(){
                            return new com.telroren.logipol.model.accessor.ParametreSystemeAccessor(getContext(),
                                            ParametreSystemeAccessor.createFrom(propertiesProvider));
                      }
                    };
                }
                else{
                    bom = new BusinessObjectManager();
                }

                UtilToolkit.contextualize(bom, context);
                context.put(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")), bom);
                
                PosteEmbarqueConfiguration configuration = null;                
        
                // En poste embarqué, on lit la configuration du poste embarqué
                // pour les générateurs d'identifiants
                if( isPosteEmbarque || MODE_EMBARQUE) {
                    DefaultContext cxt = new DefaultContext();

                    cxt.put(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")), bom);

                    configuration = new PosteEmbarqueConfiguration();
                    
                    try {
                        configuration.contextualize(cxt);
                    } catch (ContextException ex) {
                        ex.printStackTrace();
                    }
                    
                    // On recherche dans le provider les propriétés à enregistrer
                    configuration.readPosteEmbarqueProperties(properties);
                }
                context.put(authorizationManagerClass != null ? authorizationManagerClass : (authorizationManagerClass = classForName("com.telroren.logipol.core.auth.IAuthorizationManager")), new DefaultAuthorizationManager());
 
                // Each created context gets its own identifier generators and generator list.
                createIdentifiantGenerators(context,context, configuration);
                return context;
            }
        };
    }

    /**
     * Retourne vrai si le module est accepté ie autorisé à être inscrit dans le contexte.
     * 
     * @param desc Descripteur du module
     * @return {@code true} si le module est accepté, {@code false} sinon
     */
    private boolean isModuleAccepted(ModuleDescriptor desc) {
        // In embedded mode only the listed module identifiers are accepted; an unlisted module,
        // including any new one, is dropped.
        if(MODE_EMBARQUE){
            String ident = desc.getIdent();

            if(ident.equals("System")
                    || ident.equals("Aide")
                    || ident.equals("Impression")
                    || ident.equals("Admin")
                    || ident.equals("PROCEDURES")
                    || ident.equals("MAIN_COURANTE")
                    || ident.equals("OTV")) {
                return true;}
            return false;
        }
        else
            return true;
        
    }
    
    /**
     * Contrôle de la configuration de la base : génère l'identifiant unique
     * de la base s'il est absent.
     */
    private void checkLogipolBaseConfiguration() {
        // (on ne fait pas cela en mode embarqué ou en mode administrateur)
        if (! (MODE_EMBARQUE || MODE_CONFIG)) {
            IAuthorizationManager auth = (IAuthorizationManager)m_mainContext.get(authorizationManagerClass != null ? authorizationManagerClass : (authorizationManagerClass = classForName("com.telroren.logipol.core.auth.IAuthorizationManager")));
            try {
                auth.doPrivileged(new IPrivilegedAction() {
                    public Object run() throws ExecutionException {
                        try {
                            ParametreSystemeAccessor accessor = ((BusinessObjectManager)m_contextBusiness.get(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")))).getParametreSystemeAccessor();
                            // The existing identifier is kept; a new UUID is stored only when none
                            // is set.
                            String guid = accessor.getValue("logipol.DBGuid");
                            if (guid == null){
                                accessor.setValue("logipol.DBGuid", guid = UUID.generateFormattedString());
                            }
                            return guid;
                        } catch (DataAccessException e) {
                            throw new ExecutionException(e);
                        } catch (UnauthorizedOperationException e) {
                            throw new ExecutionException(e);
                        }
                    }
                });
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Vérifie si l'on peut lancer l'action autoconfig / autosync 
     */
    private void checkPosteEmbarqueAutoConfiguration() {
        // on ne fait ce test QUE si l'on n'est pas en mode embarqué
        // ni en mode config
        if (!MODE_EMBARQUE && !MODE_CONFIG) {
            IPropertiesProvider provider = (IPropertiesProvider) m_mainContext.get("posteEmb.properties");
            Properties props = provider.getProperties();
            if (props == null)
                return;
            String autosync = props.getProperty("logipol.posteEmb.autoSync");
            String autoconfig = props.getProperty("logipol.posteEmb.autoConfig");
            // A missing value counts as false; the comparison ignores case.
            autosync = autosync==null?"false":autosync;
            autoconfig = autoconfig==null?"false":autoconfig;
            boolean isAutoSync = autosync.equalsIgnoreCase("true");
            boolean isAutoConfig = autoconfig.equalsIgnoreCase("true");
            ActionsRegistery registery;
            try {
                registery = (ActionsRegistery) m_contextBusiness.get(actionsRegistryClass != null ? actionsRegistryClass : (actionsRegistryClass = classForName("com.telroren.logipol.core.registery.ActionsRegistery")));                
                // les actions sont récupérées via le registre des actions
                IAction action = null;
                // Auto-config runs only together with auto-sync, and always after it.
                if (isAutoSync) {                    
                    // première action : la synchro, puis éventuellement la config
                    action = registery.getAction("act.posteEmbSync");
                    if (action.canExecute(null)) action.execute();
                    if (isAutoConfig) {
                        action = registery.getAction("act.posteEmbConfig");
                        if (action.canExecute(null))
                            action.execute();
                    }
                }
            } catch (ActionException e1) {
                e1.printStackTrace();
            }
        }
    }

	Int Int(int i) {
        return new Int(i);
    }
	/**
	 * Enveloppe d'un entier comparée par valeur.
	 */
	private class Int {
        int value;
        Int(int v) {
            setValue(v);
        }
        public int getValue() {
            return value;
        }
        public void setValue(int val) {
            this.value = val;
        }
        public boolean equals(Object obj) {
            // Equality assumes the other object is an Int; any other type throws
            // ClassCastException, and null throws NullPointerException.
            return ((Int) obj).value == value;
        }
        public int hashCode() {
            return value;
        }
    }

    private class Licenses implements ILicenseManager,IContextualizable,IAdaptable{
        Raffles frontTest;
        Map moduleLicMap;
        boolean witness=false;
        boolean initialized=false;
        IContext context;
        Set /*<ILicenseChangeListener>*/ listeners=new HashSet();
        
        Licenses(){}

        public Object getAdapter(Object adapterClass){
            return null;
        }
                
        public void contextualize(IContext context) throws ContextException {
            this.context = context;
            IPropertiesProvider provider = (IPropertiesProvider)context.get("init.properties");
            // Any change to init.properties reloads the licenses and notifies listeners.
            provider.addPropertiesProviderListener(new IPropertiesProvider.IListener() {
                public void propertiesChanged() {
                    reload();
                }
            });
        }
        
        public void addLicenseChangeListener(ILicenseChangeListener oL) {
            listeners.add(oL);
        }
        public void removeLicenseChangeListener(ILicenseChangeListener oL) {
            listeners.remove(oL);
        }
        
        public boolean isLicenseAvailable(String idModule) {
            // The first query loads the licenses lazily; later calls reuse the result until
            // reload.
            if (! initialized)
                reload();
            boolean available = false;
            if(witness) {
                // The module is held before availability is tested; when the last reload failed,
                // false is returned without touching Raffles.
                frontTest.holdModule(idModule);
                available = frontTest.moduleIsAvailable(idModule);
            }
            return witness&& available;
        }
        
        
        public void reload() {
            try {
            	final String[] codeClient={""};
            	final String appName="logipol";
                final String idKit="<RAFFLES_KIT_ID>";
                final int version=100001;
                final Properties properties = new Properties();
                IAuthorizationManager authorizationManager = (IAuthorizationManager)context.get(authorizationManagerClass != null ? authorizationManagerClass : (authorizationManagerClass = classForName("com.telroren.logipol.core.auth.IAuthorizationManager")));
                // la lecture des licences nécessite des privilèges
                authorizationManager.doPrivileged(new IPrivilegedAction() {
                    public Object run() throws ExecutionException {
                        try {
                            BusinessObjectManager bm = (BusinessObjectManager)m_contextBusiness.get(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")));
                            codeClient[0] = bm.getParametreSystemeAccessor().getValue("licence.referenceClient");
                            
                            List /*<ParametreLicence>*/ collection = bm.getParametreLicenceAccessor().get();
                            for (int i = 0; i < collection.size(); i++) {
                                ParametreLicence pl = (ParametreLicence)collection.get(i);
                                String key = pl.getCle();
                                String val = pl.getValeur();
                                // A null license value is stored as an empty string, because
                                // Properties rejects null values.
                                properties.put(key, val==null?"":val);
                            }
                            return properties;
                        } catch (DataAccessException e) {
                            throw new ExecutionException(e);
                        } catch (UnauthorizedOperationException e) {
                            throw new ExecutionException(e);
                        }
                    }
                });
                
                // The Raffles object is created once; later reloads reinitialize it with fresh
                // parameters.
                if(frontTest==null) {
                    frontTest = 
                        new Raffles(idKit, codeClient[0], appName, version, properties);
                    // on teste si la license est déjà dans la base 
                    Raffles.RafflesLicense infosLic = frontTest.getRafflesLicense();
                    infosLic.setSerial(frontTest.getSerie());
                    // The license value is cleared so that only the key identifying this station
                    // is computed.
                    infosLic.setLicenseValue(null);
                    
                    final String licKey = infosLic.getLicenseKey();
                    // on contrôle si la licence est attribuée à ce poste
                    boolean exist = false;
                    for (Enumeration k = properties.keys(); k.hasMoreElements();) {
                        exist = UtilToolkit.equals(licKey, k.nextElement());
                        if (exist)
                            break;
                    }
                    // When no parameter matches this station's key, an empty one is created so an
                    // administrator can fill it in later.
                    if (! exist) {
                        // on génère un paramètre licence vide pour ce poste
                        authorizationManager.doPrivileged(new IPrivilegedAction() {
                            public Object run() throws ExecutionException {
                                try {
                                    BusinessObjectManager bom = ((BusinessObjectManager)m_contextBusiness.get(businessObjectManagerClass != null ? businessObjectManagerClass : (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"))));
                                    ParametreLicence param = bom.createParametreLicence(licKey);
                                    param.setValeur("");
                                    // On essaie de récupérer un nom qui pourrait être intéressant 
                                    // pour l'administrateur de la license...
                                    try{
                                        InetAddress address = InetAddress.getLocalHost(); 
                                        if(address!=null){
                                            param.setCommentaire(address.getCanonicalHostName());
                                        }
                                    }catch(UnknownHostException e){
                                        // If the host name cannot be resolved, the current date
                                        // and time serve as the comment instead.
                                        param.setCommentaire(DateFormat.getDateTimeInstance().format(new Date()));
                                    }
                                    param.save();
                                    return param;
                                } catch (DataAccessException e) {
                                    throw new ExecutionException(e);
                                } catch (UnauthorizedOperationException e) {
                                    throw new ExecutionException(e);
                                }
                            }
                        });
                    }
                } else {
                    frontTest.init(idKit, codeClient[0], appName, version, properties);
                }
                // Witness stays false after any failure, so every module is then reported
                // unavailable.
                witness=true;
            }catch (Throwable e) {
                witness=false;
                e.printStackTrace();
            } 
            // Initialized is set even after a failure, so failed loads are not retried on each
            // query; listeners are notified in both cases.
            initialized=true;
            LicenseChangeEvent lce = new LicenseChangeEvent();
            for (Iterator i = listeners.iterator(); i.hasNext();) 
                ((ILicenseChangeListener)i.next()).licenseChanged(lce);
        }
    }

    // classes résolues à la demande par leur nom
    static Class geocoderConfigClass;
	
    static Class resourcesLocatorClass;

 	static Class productClass;

	static Class loggerClass;
	
    static Class commandRegistryClass;

    static Class contextClass;

    static Class dateFormatClass;
    
    static Class licenseManagerClass;

    static Class authorizationManagerClass;
    
 	static Class connectionProviderClass;
    static Class beanFactoryClass;
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
    static Class parametreSystemeBeanAccessorClass;
    static Class businessObjectLoadingContextFactoryClass;
    static Class actionsRegistryClass;

	
    
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException cnfe) {
    		// The checked exception is turned into an error carrying the original cause, so the
    		// lazy class lookups need no try blocks.
    		throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(cnfe);
    	}
    }
}
