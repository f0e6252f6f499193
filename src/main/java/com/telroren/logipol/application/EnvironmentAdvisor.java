/*
 * Default advisor that Environment uses when none is given. Construction rebuilds output for the
 * com.telroren logger: console output at every level and an XML file under log/ at INFO and above.
 * getAdapter serves that logger and an error handler by Class key. onEvent returns handled events
 * untouched and sets a FALSE result for the crypt, missing-settings, mobile-launch,
 * synchronization and UI events. It ignores the other known codes, logs unknown ones and exits on
 * E_ON_FAILURE.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.util.BasicFormatter;
import com.telroren.logipol.core.util.XMLFormatter;

import java.io.File;
import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The default advisor. Its constructor resets the "com.telroren" logger handlers, so every instance
 * adds a new console handler and a new file handler.
 */
public class EnvironmentAdvisor implements IEnvironmentAdvisor {

	static Class loggerClass;
	static Class errorHandlerClass;

	/**
	 * Constructor for EnvironmentAdvisor.
	 */
	public EnvironmentAdvisor() {
		super();

		initLoggers();
	}

	protected Logger getLogger() {
		return Logger.getLogger("com.telroren");
	}

	public Object getAdapter(Object key) {

		// Keys are compared by equals with Class objects, so callers pass Logger.class or
		// IErrorHandler.class, and any other key yields null. Each error-handler lookup builds a
		// new handler.
		if ((loggerClass == null ? (loggerClass = classForName("java.util.logging.Logger")) : loggerClass).equals(key))
			return getLogger();

		else if ((errorHandlerClass == null ? (errorHandlerClass = classForName("com.telroren.logipol.application.IErrorHandler"))
				: errorHandlerClass).equals(key))
			return new IErrorHandler() {

				// Logs at SEVERE whatever level the caller passes.
				public void handleError(Level level, String msg, Throwable t) {
					getLogger().log(Level.SEVERE, msg, t);
				}

			};

		else
			return null;
	}

	/**
	 * @see com.telroren.logipol.application.IEnvironmentAdvisor#preInitialization()
	 */
	public void preInitialization() {
	}

	/**
	 * @see com.telroren.logipol.application.IEnvironmentAdvisor#postInitialization()
	 */
	public void postInitialization() {
	}

	/**
	 * @see com.telroren.logipol.application.IEnvironmentAdvisor#onEvent(EnvironmentEvent)
	 */
	public EnvironmentEvent onEvent(EnvironmentEvent event) throws EnvironmentException {

		// An event already marked handled, for example by an earlier setResult, keeps its result.
		if (event.isHandled())
			return event;

		switch (event.getEventCode()) {

			case EnvironmentEvent.E_ON_MISSING_MOBILE_SETTINGS :
				break;

			case EnvironmentEvent.E_ON_MISSING_SETTINGS :
				// setResult also marks the event handled, so this FALSE answer is final for the
				// caller.
				event.setResult(Boolean.FALSE);

				break;

			case EnvironmentEvent.E_ON_DATABASE_MOBILE_REJECTION :
				break;

			case EnvironmentEvent.E_DO_CRYPT_SETTINGS :
				event.setResult(Boolean.FALSE);

				break;
			case EnvironmentEvent.E_DO_LAUNCH_MOBILE_ONFAILURE :
				event.setResult(Boolean.FALSE);

				break;
			case EnvironmentEvent.E_DO_MOBILE_SYNCHRONIZATION :
				event.setResult(Boolean.FALSE);

				break;

			case EnvironmentEvent.E_DO_UI_ENVIRONMENT :
				event.setResult(Boolean.FALSE);

				break;

			case EnvironmentEvent.E_ON_END_INITIALISATION :
				break;

			case EnvironmentEvent.E_ON_BEGIN_INITIALISATION :
				break;

			case EnvironmentEvent.E_ON_SYSTEM_PARAMETERS_INITIALISATION :
				break;

			case EnvironmentEvent.E_BEGIN_DATABASE_INITIALISATION :
				break;

			case EnvironmentEvent.E_ON_CONTEXT_CREATION :
				break;

			case EnvironmentEvent.E_ON_JOURNAL_INITIALISATION :
				break;

			case EnvironmentEvent.E_END_DATABASE_INITIALISATION :
				break;

			case EnvironmentEvent.E_ON_DATABASE_FAILURE :
				break;

			case EnvironmentEvent.E_ON_END_MODULES_INITIALISATION :
				break;
			case EnvironmentEvent.E_ON_BEGIN_MODULES_INITIALISATION :
				break;
			case EnvironmentEvent.E_ON_CONFIGURATION_INITIALISATION :
				break;

			case EnvironmentEvent.E_ON_FAILURE :
				// Ends the JVM with status 0, so the break is never reached and
				// Environment.initialize never gets to postInitialization.
				System.exit(0);

				break;

			// Codes without a case, such as E_ON_DATABASE_REJECTION, are logged as unsupported and
			// returned with no result.
			default :

				getLogger().severe(
									new StringBuffer("L'\u00e9v\u00e8nement '").append(event).append("' n'est pas support\u00e9")
											.toString());
				break;
		}

		return event;
	}

	/**
	 * Static, so it reconfigures the com.telroren logger shared by the whole JVM. Each call first
	 * removes every existing handler, including those added by earlier advisors, so output is not
	 * duplicated.
	 */
	protected static void initLoggers() {
		Logger root = Logger.getLogger("com.telroren");

		/*
		 * X Nettoie le logger par défaut et le purge
		 */
		Handler[] handlers = root.getHandlers();
		for (int i = 0; i < handlers.length; i++)
			root.removeHandler(handlers[i]);

		/*
		 * X Ajoute une sortie sur la console au logger héritée par les autres loggers
		 */
		BasicFormatter cf = new BasicFormatter();
		cf.setStyle(18);
		cf.setStacktraceLevel(Level.SEVERE);

		Handler console = new ConsoleHandler();
		console.setFormatter(cf);
		console.setLevel(Level.ALL);
		root.addHandler(console);

		/*
		 * X Ajoute une sortie vers un fichier au logger global
		 */
		try {
			// init a file output
			File logPath = new File("log");
			// mkdir creates only this one directory, relative to the working directory. If it
			// fails, FileHandler throws an IOException, which is printed, and logging goes to the
			// console only.
			if (!logPath.exists())
				logPath.mkdir();

			// Rotates over up to 10 files of at most 1,000,000 bytes each, keeping about 10 MB of
			// history.
			Handler fh = new FileHandler("log/logipol.log", 1000000, 10);
			fh.setFormatter(new XMLFormatter());
			root.addHandler(fh);
			fh.setLevel(Level.INFO);
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// Level ALL on the logger lets every record reach the handlers, whose own levels, ALL for
		// the console and INFO for the file, do the filtering.
		root.setLevel(Level.ALL);
	}

	/**
	 * Same conversion to an unchecked NoClassDefFoundError as in Environment.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
