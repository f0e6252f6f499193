/*
 * Runs Rescue on an installed base whose agent 1 has been made inactive and renamed. A daemon
 * thread answers the next two Swing dialogs: it types a code into the first, and only clicks in
 * the second. The test then checks that agent 1 is active again, renamed Administrateur, given the
 * _RESCUE_ profile, and has a password built from the code.
 */
package com.telroren.installation;

import com.telroren.logipol.TestProgram;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * Commande rescue : le code de la hotline devient le mot de passe de l'administrateur, remis actif.
 */
class RescueTest {

	private static final String BASE = TestProgram.BASE + "_inst_rescue";

	@AfterAll
	static void clean() throws Exception {
		InstallationBase.drop(BASE);
	}

	@Test
	void hotlineCodeResetsTheAdministrator() throws Exception {
		InstallationBase.install(BASE);
		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement()) {
			stmt.executeUpdate("update AGENT set ACTIF=0, NOM='Oublie' where ID_AGENT='1'");
		}
		Thread answers = new Thread(() -> {
			answer("abc123");
			// Null means the dialog's button is clicked without typing anything.
			answer(null);
		});
		// As a daemon, the answering thread cannot keep the JVM alive if a dialog never appears.
		answers.setDaemon(true);
		answers.start();

		assertTrue(new Rescue().go(InstallationBase.DRIVER, InstallationBase.url(BASE), InstallationBase.USER,
				InstallationBase.PASSWORD, 2, ".", null));

		try (Connection con = InstallationBase.connect(BASE); Statement stmt = con.createStatement();
				ResultSet res = stmt.executeQuery("select ACTIF,NOM,ID_PROFIL,MOTDEPASSE from AGENT where ID_AGENT='1'")) {
			assertTrue(res.next());
			assertEquals(1, res.getInt(1));
			assertEquals("Administrateur", res.getString(2));
			assertEquals("_RESCUE_", res.getString(3));
			// The typed code abc123 is stored in upper case after the ##CR-PWD-0## prefix.
			assertEquals("##CR-PWD-0##ABC123", res.getString(4));
		}
	}

	/** Attend la boite de dialogue suivante, y tape le texte donne puis valide. */
	private static void answer(String text) {
		// Polls up to 200 times at 50 ms, about 10 seconds, then returns silently if no dialog has
		// shown.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					try {
						// The text and the click are done on the Swing event thread, and this
						// thread waits until they finish.
						SwingUtilities.invokeAndWait(() -> {
							JTextField field = find(window, JTextField.class);
							if (field != null && text != null) {
								field.setText(text);
							}
							// The first JButton found depth-first is the one clicked.
							find(window, JButton.class).doClick();
						});
						// Waiting for the dialog to close stops the next answer from finding this
						// same dialog again.
						while (window.isShowing()) {
							Thread.sleep(50);
						}
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					return;
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Searches the component tree depth-first and returns the first component of the given type,
	 * or null if there is none.
	 */
	private static <T extends Component> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
