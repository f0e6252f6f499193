/*
 * Drives the network access screen of the admin module through the Dialogs helpers, after the
 * program has started and dialog messages are being collected. The first test fills the connection
 * fields for two spellings of the same server and saves each time. It reloads the launch file from
 * disk to check the server and the URL written, then checks that a wrong password is refused
 * without changing the saved server. The other two tests only switch radio buttons and read the
 * properties that the screen builds into its m_properties field.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.core.util.PersistantPropertiesProvider;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Accès réseau : la connexion saisie est essayée puis écrite dans le fichier de lancement ; un
 * mauvais mot de passe est refusé.
 */
class AccesReseauTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		// Started once for the class, before any screen is opened, so that later Dialogs.text
		// calls can return the messages of the boxes the screens open.
		Dialogs.watch();
	}

	@Test
	void connectionTriedThenWrittenToTheLaunchFile() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNetworkAcces");
		SwingAdminAccesReseauSide side = (SwingAdminAccesReseauSide) ui.getSidePanel("Admin");
		SwingAdminAccesReseauMain main = (SwingAdminAccesReseauMain) ui.getMainPanel("Admin");
		PersistantPropertiesProvider init = (PersistantPropertiesProvider) TestProgram.context().get("init.properties");

		// The loop ends with "localhost", so that is the last server saved; the check after the
		// wrong-password attempt relies on this.
		for (String server : new String[] { "127.0.0.1", "localhost" }) {
			Dialogs.fill(main, "m_rbMySQL", Boolean.TRUE);
			Dialogs.fill(main, "m_txtServeurMySQL", server);
			Dialogs.fill(main, "m_txtPortMySQL", "3306");
			Dialogs.fill(main, "m_txtNomBaseMySQL", TestProgram.BASE);
			Dialogs.fill(main, "m_txtUtilisateurMySQL", TestProgram.USER);
			Dialogs.fill(main, "m_txtMdpMySQL", TestProgram.PASSWORD);
			Dialogs.clear();
			Dialogs.press(side, "m_bEnregistrer");
			assertTrue(Dialogs.text().contains("Paramètres sauvegardés"), Dialogs.text());
			// A fresh provider with the same file and decoder reads what was actually written to
			// disk, rather than the in-memory properties of the shared provider.
			PersistantPropertiesProvider written = new PersistantPropertiesProvider();
			written.setFile(init.getFile());
			written.setDecoder(init.getDecoder());
			written.load();
			assertEquals(server, written.getProperties().getProperty("logipol.server"));
			assertEquals("jdbc:mysql://" + server + ":3306/" + TestProgram.BASE, written.getProperties().getProperty("url"));
		}

		// un mauvais mot de passe : la connexion échoue, rien n'est écrit
		Dialogs.fill(main, "m_txtMdpMySQL", "faux");
		// Only the password differs from the last saved form, so an error here comes from the
		// connection attempt rather than from field checks.
		Dialogs.clear();
		Dialogs.press(side, "m_bEnregistrer");
		assertTrue(Dialogs.text().contains("Erreur de connexion au niveau du nom de l'utilisateur et/ou"), Dialogs.text());
		// Puts the good password back so the form again matches the connection saved in the loop.
		Dialogs.fill(main, "m_txtMdpMySQL", TestProgram.PASSWORD);
		// If the context still holds the same provider, its server must still be "localhost" from
		// the last successful save; a replaced provider yields null and fails the assertion. This
		// shows the failed save neither swapped the provider nor changed its server.
		assertEquals("localhost", TestProgram.context().get("init.properties") == init ? init.getProperties().getProperty("logipol.server") : null);
	}

	@Test
	void typedFormListedInTheCustomTable() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNetworkAcces");
		SwingAdminAccesReseauMain main = (SwingAdminAccesReseauMain) ui.getMainPanel("Admin");

		for (String server : new String[] { "127.0.0.1", "localhost" }) {
			// The same four fields are typed for each server; the MySQL choice is pressed first so
			// that those fields are the active ones.
			Dialogs.press(main, "m_rbMySQL");
			Dialogs.fill(main, "m_txtServeurMySQL", server);
			Dialogs.fill(main, "m_txtPortMySQL", "3306");
			Dialogs.fill(main, "m_txtNomBaseMySQL", TestProgram.BASE);
			Dialogs.fill(main, "m_txtUtilisateurMySQL", TestProgram.USER);
			Dialogs.fill(main, "m_txtMdpMySQL", TestProgram.PASSWORD);
			// Switching to the other choice is what makes the test expect the typed MySQL form to
			// be already copied into m_properties.
			Dialogs.press(main, "m_rbOther");
			assertEquals(server, ((Properties) Dialogs.field(main, "m_properties")).getProperty("logipol.server"));
		}
	}

	@Test
	void sqlServerUrlNamesTheDatabaseTyped() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNetworkAcces");
		SwingAdminAccesReseauMain main = (SwingAdminAccesReseauMain) ui.getMainPanel("Admin");

		// Only the SQL Server fields are filled; the expected URL below is built from them alone.
		Dialogs.press(main, "m_rbSQLServeur");
		Dialogs.fill(main, "m_txtSqlServeur", "localhost");
		Dialogs.fill(main, "m_txtPortSqlServeur", "1433");
		Dialogs.fill(main, "m_txtInstanceSQLServeur", "police");
		Dialogs.fill(main, "m_txtUtilisateurSQLServeur", "agent");
		Dialogs.fill(main, "m_txtMdpSqlServeur", "secret");
		Dialogs.press(main, "m_rbOther");
		// The expected URL is host and port joined by a colon, then DatabaseName taken from the
		// instance field "police", then the user and password fields, separated by semicolons.
		assertEquals("jdbc:microsoft:sqlserver://localhost:1433;DatabaseName=police;user=agent;password=secret",
				((Properties) Dialogs.field(main, "m_properties")).getProperty("url"));
	}
}
