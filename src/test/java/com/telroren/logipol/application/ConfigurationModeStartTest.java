/*
 * Starts the environment with no launch settings file and checks that it comes up in configuration
 * mode with only the system and administration modules, then builds the Swing main window the way
 * the application does. The anonymous advisor is the only link between the test and the
 * environment. During initialize it accepts the configuration-mode prompt, records any failure
 * message, and on the UI event snapshots the mode and modules and builds the presentation. After
 * initialize returns, the test checks those snapshots, the administration module's database
 * settings, the frame size and the menu bar. The finally block disposes the frame if one was
 * built.
 */
package com.telroren.logipol.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.IPropertyProvider;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Premier lancement sans fichier init.properties : l'environnement passe en mode de
 * configuration, charge les modules système et administration, puis la fenêtre principale
 * construit leurs menus comme le fait SwingApp.
 */
class ConfigurationModeStartTest {

	@TempDir
	File dir;

	@Test
	void sansFichierDeLancementLaFenetreOffreLeMenuAdministration() throws Exception {
		// One-element arrays let the anonymous advisor read and write values that are only known
		// after it is created; the environment slot is filled before initialize runs, so the UI
		// event can reach it.
		final Environment environment[] = new Environment[1];
		final SwingPresentationUI presentation[] = new SwingPresentationUI[1];
		// lus pendant l'initialisation : hors de celle-ci, l'environnement exige un agent connecté
		final Map modules = new HashMap();
		// Filled only by the UI event; if that event never fires it stays false and the
		// configuration-mode assertion fails.
		final boolean modeConfig[] = new boolean[1];
		// Every failure message the environment reports is collected here, so the first assertion
		// prints them all instead of failing later on an unrelated check.
		final List failures = new ArrayList();
		IEnvironmentAdvisor advisor = new IEnvironmentAdvisor() {
			public void preInitialization() {
			}

			public void postInitialization() {
			}

			public Object getAdapter(Object adapter) {
				return null;
			}

			public EnvironmentEvent onEvent(EnvironmentEvent event) throws EnvironmentException {
				// Answering TRUE to the missing-settings event is what moves the environment into
				// configuration mode rather than stopping.
				if (event.getEventCode() == EnvironmentEvent.E_ON_MISSING_SETTINGS) {
					// l'utilisateur accepte le mode de configuration
					event.setResult(Boolean.TRUE);
				} else if (event.getEventCode() == EnvironmentEvent.E_ON_FAILURE) {
					failures.add(event.getMessage());
				} else if (event.getEventCode() == EnvironmentEvent.E_DO_UI_ENVIRONMENT) {
					Environment env = environment[0];
					modeConfig[0] = env.isModeConfig();
					modules.putAll(env.getModules());
					// The same registry instance goes into both the UI and the business context,
					// so actions registered from either side are found by the other.
					ActionsRegistery registery = new ActionsRegistery();
					env.registerOnUIContext(ActionsRegistery.class, registery);
					env.registerOnBusinessContext(ActionsRegistery.class, registery);
					SwingPresentationUI ui = new SwingPresentationUI(env.getModules());
					env.registerOnUIContext(IPresentationUI.class, ui);
					// The background image resource is resolved relative to the SwingApp class and
					// registered under a fixed key in the UI context.
					env.registerOnUIContext("logipol.background", SwingApp.class.getResource("resources/ecranLogipol.jpg"));
					try {
						// The presentation must receive its UI context before initialize; the
						// checked exception is wrapped so it can leave onEvent as an
						// EnvironmentException.
						ui.contextualize(env.getContextUI());
					} catch (Exception e) {
						throw new EnvironmentException("Interface non initialisée", e);
					}
					ui.initialize(env.getConfiguration(), env.getContextRoot());
					// The built presentation is kept for the frame assertions and for disposal in
					// the finally block.
					presentation[0] = ui;
				}
				return event;
			}
		};
		Map parameters = new HashMap();
		// The settings file path points into a fresh temporary folder where nothing exists, which
		// is what raises the missing-settings event.
		parameters.put("init", new File(dir, "init.properties").getPath());
		parameters.put("noAutoUpdate", "");
		environment[0] = new Environment(advisor);
		environment[0].initialize(parameters);
		try {
			assertTrue(failures.isEmpty(), failures.toString());
			assertTrue(environment[0].isInitialized());
			assertTrue(modeConfig[0]);
			// seuls les modules déclarés pour le mode "admin" sont chargés
			assertEquals(2, modules.size(), modules.keySet().toString());
			// The module stored under the key "Admin" is cast to ModuleAdmin; its database
			// settings must offer one child entry per supported database type.
			IPropertyProvider databases = ((ModuleAdmin) modules.get("Admin")).getDatabaseSettings();
			assertNotNull(databases.getChild("MySQL"));
			assertNotNull(databases.getChild("SQLServer"));

			JFrame frame = presentation[0].getFrame();
			// taille déclarée par les propriétés de la configuration du module système
			assertEquals(1024, frame.getWidth());
			assertEquals(768, frame.getHeight());
			JMenuBar bar = frame.getJMenuBar();
			List labels = new ArrayList();
			JMenu administration = null;
			// Each top-level menu label is collected for the failure messages, and the
			// "Administration" menu is kept so its first item can be checked.
			for (int i = 0; i < bar.getMenuCount(); i++) {
				labels.add(bar.getMenu(i).getText());
				if ("Administration".equals(bar.getMenu(i).getText())) {
					administration = bar.getMenu(i);
				}
			}
			assertTrue(labels.contains("Fichier"), labels.toString());
			// The absence of the "Service" menu shows that modules outside the admin mode were not
			// loaded.
			assertFalse(labels.contains("Service"), labels.toString());
			assertNotNull(administration, labels.toString());
			assertEquals("Module d'administration", administration.getItem(0).getText());
		} finally {
			// The presentation stays null if the UI event never ran or threw, and the frame is
			// only disposed when it exists.
			if (presentation[0] != null) {
				presentation[0].getFrame().dispose();
			}
		}
	}
}
