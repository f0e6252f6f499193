/*
 * Gives the application one entry point to its runtime. initialize builds an Initializer from a
 * settings map and the advisor. The getters then hand out its contexts, configuration and modules,
 * plus services looked up by Class key in the business or data context. Most getters need both a
 * completed initialization and a login, and throw EnvironmentException otherwise. While initialize
 * or login runs, the isInitializing and isAuthentifying flags relax those checks, so code called
 * during those steps can use the getters. The advisor receives the initialization callbacks and
 * failure events, and dispose releases the Initializer.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.common.setting.SettingMap;
import com.telroren.logipol.core.command.CommandException;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.bean.IBeanFactory;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.persistence.accessor.sql.ConnectionProvider;

import java.util.Collections;
import java.util.Map;

public final class Environment implements IInitializable, IDisposable {

	private static final ThreadLocal _states = new ThreadLocal();

	private boolean isInitialized;
	private boolean isAuthentified;
	/**
	 * True only while login executes cmd.login, so getCommandRegistry passes checkAuthentification
	 * before any agent is authenticated.
	 */
	private boolean isAuthentifying;
	/**
	 * True for the whole of initialize, whether it succeeds or fails; both checks pass while it is
	 * set.
	 */
	private boolean isInitializing;

	/**
	 * Never null: the constructor falls back to a new EnvironmentAdvisor, and that constructor
	 * resets the com.telroren logger handlers.
	 */
	private IEnvironmentAdvisor environmentAdvisor;

	/**
	 * Null before initialize, after a failed initialization and after dispose.
	 */
	private Initializer initializer = null;

	/**
	 * Resolved by classForName on first use, then reused as lookup keys into the contexts.
	 */
	static Class iCommandRegistryClass;
	static Class businessObjectManagerClass;
	static Class connectionProviderClass;
	static Class iBeanFactoryClass;
	static Class iBeanAccessorFactoryClass;

	public Environment() {
		this(null);
	}

	/**
	 * Constructor for Environment.
	 */
	public Environment(IEnvironmentAdvisor advisor) {
		super();
		this.isAuthentified = false;
		this.environmentAdvisor = advisor != null ? advisor : new EnvironmentAdvisor();
	}

	public boolean isInitialized() {
		return isInitialized;
	}

	public boolean isAuthentified() {
		return isAuthentified;
	}

	/**
	 * @see com.telroren.logipol.application.Initializer#dispose()
	 */
	public void dispose() {
		// Later calls do nothing once the initializer is released, while isInitialized stays true.
		if (initializer != null) {
			initializer.dispose();
			initializer = null;
		}
	}

	private final void checkAccess() throws EnvironmentException {

		checkInitialization();
		checkAuthentification();
	}

	/**
	 * Passes during initialize so the Initializer can call back into the getters; otherwise
	 * initialize must have succeeded.
	 */
	private final void checkInitialization() throws EnvironmentException {

		if (!isInitializing)
			if (!isInitialized())
				throw new EnvironmentException("Environement non initialis\u00e9");
	}

	/**
	 * Skipped during initialize and during login, because login itself goes through
	 * getCommandRegistry before an agent is authenticated.
	 */
	private final void checkAuthentification() throws EnvironmentException {

		if (!isInitializing && !isAuthentifying)
			if (!isAuthentified())
				throw new EnvironmentException("Agent non authentifi\u00e9");
	}

	/**
	 * Never throws EnvironmentException. If the Initializer fails, the error is printed, the
	 * initializer is dropped, and an E_ON_FAILURE event carrying the exception goes to the
	 * advisor; the default advisor exits the JVM on it. isInitialized is set only if start returns
	 * normally.
	 */
	public void initialize(Map settings) {

		try {
			isInitializing = true;

			environmentAdvisor.preInitialization();

			try {
				initializer = new Initializer(settings, this.environmentAdvisor, this);
				initializer.start();
				isInitialized = true;

			} catch (EnvironmentException ex) {
				ex.printStackTrace();

				// Dropped so no getter reaches a half-built initializer; isInitialized stays
				// false, so checkAccess rejects callers.
				initializer = null;

				try {
					environmentAdvisor.onEvent(new EnvironmentEvent(EnvironmentEvent.E_ON_FAILURE, ex,
							"Erreur lors de l'initialisation de l'environment"));

				} catch (EnvironmentException e) {
					e.printStackTrace();
				}
			}

			environmentAdvisor.postInitialization();

		} finally {
			// Reset in finally so an unchecked exception from the advisor or Initializer cannot
			// leave the checks relaxed.
			isInitializing = false;
		}
	}

	public IContext getContextRoot() throws EnvironmentException {
		checkAccess();
		return initializer.m_mainContext;
	}

	public IContext getContextUI() throws EnvironmentException {
		checkAccess();
		return initializer.m_contextUI;
	}

	public IContext getContextBusiness() throws EnvironmentException {
		checkAccess();
		return initializer.m_contextBusiness;
	}

	public IContext getContextData() throws EnvironmentException {
		checkAccess();
		return initializer.m_contextData;
	}

	public void registerOnUIContext(Object key, Object val) throws EnvironmentException {

		checkAccess();

		initializer.m_contextUI.put(key, val);
	}

	public void registerOnBusinessContext(Object key, Object val) throws EnvironmentException {

		checkAccess();

		initializer.m_contextBusiness.put(key, val);
	}

	public boolean isModeMobile() throws EnvironmentException {

		checkAccess();

		return initializer.MODE_EMBARQUE;
	}

	public boolean isModeConfig() throws EnvironmentException {

		checkAccess();

		return initializer.MODE_CONFIG;
	}

	public void lock() throws EnvironmentException {

		// Needs initialization only, not login, so the UI context can be made read-only before
		// anyone authenticates.
		checkInitialization();

		initializer.m_contextUI.makeReadOnly();
	}

	public Map getModules() throws EnvironmentException {
		checkAccess();

		// Read-only view of the Initializer's module map; later changes to that map still show
		// through.
		return Collections.unmodifiableMap(initializer.m_modules);
	}

	public Configuration getConfiguration() throws EnvironmentException {

		checkAccess();

		return initializer.m_config;
	}

	public ICommandRegistry getCommandRegistry() throws EnvironmentException {

		checkAccess();

		// The registry is stored in the business context under the ICommandRegistry Class object.
		return (ICommandRegistry) getContextBusiness().get(
				(iCommandRegistryClass == null ? (iCommandRegistryClass = classForName("com.telroren.logipol.core.command.ICommandRegistry"))
						: iCommandRegistryClass));

	}

	/**
	 * Authentification par matricule et mot de passe.
	 * 
	 * @param code
	 * @param password
	 * @throws EnvironmentException
	 */
	public void login(String code, char password[]) throws EnvironmentException {

		// Matricule and password go under agent.* keys in a SettingMap handed to the cmd.login
		// command.
		SettingMap settings = new SettingMap();

		settings.set("agent.matricule", code);
		settings.set("agent.motdepasse", password);

		login(settings);
	}

	/**
	 * Authentification par nom, pr\u00e9nom et mot de passe.
	 * 
	 * @param nom
	 * @param prenom
	 * @param password
	 * @throws EnvironmentException
	 */
	public void login(String nom, String prenom, char password[]) throws EnvironmentException {

		SettingMap settings = new SettingMap();

		settings.set("agent.nom", nom);
		settings.set("agent.prenom", prenom);
		settings.set("agent.motdepasse", password);

		login(settings);
	}

	/**
	 * Needs initialization but not a prior login. Only a CommandException clears isAuthentified
	 * and is wrapped. So a failed login after a successful one logs the agent out, while an
	 * unchecked exception leaves the flag unchanged.
	 */
	private void login(SettingMap settings) throws EnvironmentException {
		checkInitialization();

		try {
			isAuthentifying = true;

			ICommand cmd = getCommandRegistry().getCommand("cmd.login");
			cmd.setSetting(settings);
			cmd.execute();

			isAuthentified = true;

		} catch (CommandException ex) {
			isAuthentified = false;
			throw new EnvironmentException("Erreur lors de l'authentification", ex);

		} finally {
			isAuthentifying = false;
		}
	}

	public Agent getAgent() throws EnvironmentException {

		checkAccess();

		// The current agent sits in the main context under the string key currentAgent, not under
		// a Class key.
		return (Agent) initializer.m_mainContext.get("currentAgent");
	}

	public BusinessObjectManager getBusinessObjectManager() throws EnvironmentException {

		checkAccess();

		return (BusinessObjectManager) getContextBusiness()
				.get(businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager"))
						: businessObjectManagerClass);
	}

	public ConnectionProvider getConnectionProvider() throws EnvironmentException {

		checkAccess();

		// The connection provider and bean factories live in the data context; the command
		// registry and business object manager live in the business context.
		return (ConnectionProvider) getContextData()
				.get(connectionProviderClass == null ? (connectionProviderClass = classForName("com.telroren.logipol.persistence.accessor.sql.ConnectionProvider"))
						: connectionProviderClass);
	}

	public IBeanFactory getBeanFactory() throws EnvironmentException {

		checkAccess();

		return (IBeanFactory) getContextData().get(
				(iBeanFactoryClass == null ? (iBeanFactoryClass = classForName("com.telroren.logipol.model.bean.IBeanFactory"))
						: iBeanFactoryClass));

	}

	public IBeanAccessorFactory getBeanAccessorFactory() throws EnvironmentException {

		checkAccess();

		return (IBeanAccessorFactory) getContextData().get(
				(iBeanAccessorFactoryClass == null ? (iBeanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))
						: iBeanAccessorFactoryClass));
	}

	/**
	 * Turns ClassNotFoundException into an unchecked NoClassDefFoundError with the original as its
	 * cause, so callers need no checked handling.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
