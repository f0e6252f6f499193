/*
 * Checks the fallback to the embedded station database when the main database cannot be reached.
 * The test first creates an empty .mdb file and fills it with the installation scripts. It then
 * writes a launch settings file aimed at a local server database and a posteEmb.properties file
 * aimed at the station database into the working directory, moving any existing copy aside. The
 * advisor accepts only the offer to start the embedded station, answers FALSE to the other prompts
 * it handles, and builds the Swing presentation on the UI event. After initialize, the test logs
 * in on the station database and checks the recorded events, the mode flags, the loaded modules,
 * the shared properties object, the station key and the menus. It then restores the working
 * directory file and disposes the frame.
 */
package com.telroren.logipol.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.installation.CreateDB;
import com.telroren.installation.Logger;
import com.telroren.installation.ParametersDB;
import com.telroren.installation.db.AbstractDB;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Poste embarqué : la base principale (MariaDB) est injoignable, l'utilisateur accepte le
 * démarrage sur la base Access du poste (posteEmb.properties, pilote
 * com.telroren.database.jdbc.access.Driver) ; seuls les modules du poste embarqué sont chargés et
 * l'agent se connecte sur la base du poste.
 */
class EmbeddedStationStartTest {

	/**
	 * Driver class name used three times: it is loaded, given to the installer, and written into
	 * the station settings.
	 */
	static final String ACCESS = "com.telroren.database.jdbc.access.Driver";
	/**
	 * Connection URL prefix; the .mdb path is appended to it both for installation and in the
	 * station settings.
	 */
	static final String URL = "jdbc:telroren:access:Driver={Microsoft Access Driver (*.mdb)};DBQ=";

	@TempDir
	File dir;

	@Test
	void unreachableBaseFallsBackToTheStationDatabase() throws Exception {
		// base du poste : une base Access neuve remplie par les scripts d'installation
		File mdb = new File(dir, "logipolEmb.mdb");
		// Loading the driver class makes it available to DriverManager before the station settings
		// refer to it.
		Class.forName(ACCESS);
		// Opening a connection with newdatabaseversion on a path that does not exist creates a new
		// empty database file; the connection is closed at once because only the file is needed.
		DriverManager.getConnection("jdbc:ucanaccess://" + mdb.getPath() + ";newdatabaseversion=V2010", "", "").close();
		// The installation scripts build the schema and data in the new file and write their log
		// next to it in the temporary folder.
		new Installation().install(URL + mdb.getPath(), new File(dir, "create.log").getPath());

		// Launch settings that name a local server database; the fallback is only offered if
		// connecting to it fails.
		Properties init = new Properties();
		init.setProperty("logipol.Type", "MySql");
		init.setProperty("driver", "org.gjt.mm.mysql.Driver");
		init.setProperty("url", "jdbc:mysql://localhost:3306/logipol_absente");
		init.setProperty("user", "logipol");
		init.setProperty("password", "logipol");
		File initFile = new File(dir, "init.properties");
		store(init, initFile);

		Properties poste = new Properties();
		poste.setProperty("driver", ACCESS);
		poste.setProperty("url", URL + mdb.getPath());
		poste.setProperty("user", "");
		poste.setProperty("password", "");
		poste.setProperty("logipol.basePath", mdb.getPath());
		poste.setProperty("logipol.posteKey", "PE1");
		poste.setProperty("directory.root", new File(dir, "documents").getPath());
		// le programme lit posteEmb.properties dans son dossier de lancement
		File posteFile = new File("posteEmb.properties");
		// Any existing station file is moved into the temporary folder and put back in the finally
		// block, so the developer's own copy survives the test.
		File saved = new File(dir, "posteEmb.properties.saved");
		if (posteFile.exists())
			Files.move(posteFile.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);

		final Environment environment[] = new Environment[1];
		final SwingPresentationUI presentation[] = new SwingPresentationUI[1];
		final List events = new ArrayList();
		final Map modules = new HashMap();
		// Extending EnvironmentAdvisor leaves the other advisor methods to the base class, so only
		// onEvent is overridden here.
		IEnvironmentAdvisor advisor = new EnvironmentAdvisor() {
			public EnvironmentEvent onEvent(EnvironmentEvent event) throws EnvironmentException {
				switch (event.getEventCode()) {
					case EnvironmentEvent.E_ON_FAILURE :
						// Failures are stored with a prefix in the same list as the accepted
						// proposal, so any failure breaks the exact list comparison below.
						events.add("échec " + event.getMessage());
						break;
					case EnvironmentEvent.E_DO_LAUNCH_MOBILE_ONFAILURE :
						// l'utilisateur accepte le démarrage du poste embarqué
						events.add("poste embarqué proposé");
						event.setResult(Boolean.TRUE);
						break;
					case EnvironmentEvent.E_DO_UI_ENVIRONMENT :
						Environment env = environment[0];
						modules.putAll(env.getModules());
						ActionsRegistery registery = new ActionsRegistery();
						env.registerOnUIContext(ActionsRegistery.class, registery);
						env.registerOnBusinessContext(ActionsRegistery.class, registery);
						SwingPresentationUI ui = new SwingPresentationUI(env.getModules());
						env.registerOnUIContext(IPresentationUI.class, ui);
						env.registerOnUIContext("logipol.background", SwingApp.class.getResource("resources/ecranLogipolEmbarque.jpg"));
						try {
							ui.contextualize(env.getContextUI());
						} catch (Exception e) {
							throw new EnvironmentException("Interface non initialisée", e);
						}
						ui.initialize(env.getConfiguration(), env.getContextRoot());
						presentation[0] = ui;
						// Unlike the configuration-mode start, this UI event also answers TRUE.
						event.setResult(Boolean.TRUE);
						break;
					case EnvironmentEvent.E_DO_CRYPT_SETTINGS :
					case EnvironmentEvent.E_ON_MISSING_SETTINGS :
					case EnvironmentEvent.E_ON_DATABASE_MOBILE_REJECTION :
					case EnvironmentEvent.E_ON_DATABASE_REJECTION :
					case EnvironmentEvent.E_ON_DATABASE_FAILURE :
					case EnvironmentEvent.E_DO_MOBILE_SYNCHRONIZATION :
						// Each of these prompts is answered FALSE: no settings encryption, no
						// configuration mode, no retry after a rejection or database failure, and
						// no synchronization. Event codes not listed are returned untouched.
						event.setResult(Boolean.FALSE);
						break;
				}
				return event;
			}
		};
		try {
			// The station file is written inside the try, so the finally block always deletes it,
			// even if initialization throws.
			store(poste, posteFile);
			Map parameters = new HashMap();
			parameters.put("init", initFile.getPath());
			parameters.put("noAutoUpdate", "");
			environment[0] = new Environment(advisor);
			environment[0].initialize(parameters);
			Environment env = environment[0];

			// The exact string means that the fallback proposal was the only event recorded and
			// that no failure was reported.
			assertEquals("[poste embarqué proposé]", events.toString());
			assertTrue(env.isInitialized());
			// l'agent de la base du poste se connecte
			env.login("ADMIN", "admin".toCharArray());
			// The logged-in agent is read from the root context under the key "currentAgent".
			Agent agent = (Agent) env.getContextRoot().get("currentAgent");
			assertEquals("ADMIN", agent.getMatricule());
			assertTrue(env.isModeMobile());
			assertFalse(env.isModeConfig());
			// seuls les modules admis sur le poste embarqué sont chargés
			assertEquals(new TreeSet(List.of("Admin", "Aide", "Impression", "MAIN_COURANTE", "OTV", "PROCEDURES", "System")),
					new TreeSet(modules.keySet()));
			// la base du poste est devenue la base de lancement
			assertSame(env.getContextRoot().get("posteEmb.properties"), env.getContextRoot().get("init.properties"));
			// The station key written to posteEmb.properties must be readable through the system
			// parameter accessor of the business object manager.
			assertEquals("PE1", env.getBusinessObjectManager().getParametreSystemeAccessor().getValue("logipol.posteKey"));

			// The menu labels show which modules built menus: the station modules are present,
			// while service and mapping are absent.
			JMenuBar bar = presentation[0].getFrame().getJMenuBar();
			List labels = new ArrayList();
			for (int i = 0; i < bar.getMenuCount(); i++)
				labels.add(bar.getMenu(i).getText());
			assertTrue(labels.contains("Main courante") && labels.contains("Procédures"), labels.toString());
			assertFalse(labels.contains("Service") || labels.contains("Cartographie"), labels.toString());
			assertNotNull(env.getBusinessObjectManager());
		} finally {
			// The test's station file is removed first, then the saved copy, if there was one, is
			// moved back.
			posteFile.delete();
			if (saved.exists())
				Files.move(saved.toPath(), posteFile.toPath());
			if (presentation[0] != null)
				presentation[0].getFrame().dispose();
		}
	}

	/**
	 * Writes the properties with no header comment and closes the stream even when the write
	 * fails.
	 */
	static void store(Properties props, File file) throws Exception {
		OutputStream os = new FileOutputStream(file);
		try {
			props.store(os, null);
		} finally {
			os.close();
		}
	}

	/** CreateDB sur la base Access, avec un journal nommé. */
	static final class Installation extends CreateDB {
		/**
		 * Fills the installer parameters for the station database, creates the logger before the
		 * scripts run, then runs installLogipol.lsql from scripts/init. It disconnects before
		 * closing the logger.
		 */
		void install(String url, String logName) {
			ParametersDB params = new ParametersDB();
			params.driver = ACCESS;
			params.connectString = url;
			params.user = "";
			params.password = "";
			params.dbType = typeDB("access");
			params.logName = logName;
			logger = new Logger(params, this);
			AbstractDB processor = getProcessor(ACCESS, url, "", "", params.dbType);
			go(processor, "scripts/init", "installLogipol.lsql");
			deConnect();
			logger.close();
		}
	}
}
