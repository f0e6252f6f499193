/*
 * Exercises the diagnostic and web-service screens against real data. The structural analysis is
 * run through the network-access screen switched to MySQL with the test credentials; on an intact
 * base it must return empty text, and after a column is dropped it must name that column, the
 * column being put back in a finally block. The web-service test starts a local complaints site,
 * points the business context's ws.site at it, saves the user settings, then uses the screen's
 * test button with a good and a bad password, and restores the previous address and stops the site
 * whatever happens.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.ws.site.DoleanceSite;

/**
 * Outils de diagnostic (base comparée au schéma de référence) et réglages du service web-doléances,
 * essayés contre le site de doléances démarré sur un port libre.
 */
class DiagnosticServiceWebTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		Dialogs.watch();
	}

	static SwingPresentationUI ui() throws Exception {
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	/**
	 * Connection fields are set to the test base before jButton1, after which the main panel is
	 * the diagnostic screen; the returned text is the analysis area's content.
	 */
	static String analyse() throws Exception {
		Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui().getSidePanel("Admin"), "m_bNetworkAcces");
		SwingAdminAccesReseauMain reseau = (SwingAdminAccesReseauMain) ui().getMainPanel("Admin");
		Dialogs.fill(reseau, "m_rbMySQL", Boolean.TRUE);
		Dialogs.fill(reseau, "m_txtServeurMySQL", "localhost");
		Dialogs.fill(reseau, "m_txtPortMySQL", "3306");
		Dialogs.fill(reseau, "m_txtNomBaseMySQL", TestProgram.BASE);
		Dialogs.fill(reseau, "m_txtUtilisateurMySQL", TestProgram.USER);
		Dialogs.fill(reseau, "m_txtMdpMySQL", TestProgram.PASSWORD);
		Dialogs.press(reseau, "jButton1");
		SwingAdminDiagnosticMain main = (SwingAdminDiagnosticMain) ui().getMainPanel("Admin");
		Dialogs.press(main, "m_btAnalyseStructurelle");
		return (String) Dialogs.call(Dialogs.field(main, "m_analyseTextArea"), "getText", new Object[0]);
	}

	@Test
	void freshBaseMatchesTheSchemaAndADroppedColumnIsReported() throws Exception {
		Dialogs.clear();
		// Empty text means no difference from the reference schema; the dialog text is shown if it
		// fails.
		assertEquals("", analyse(), Dialogs.text());

		// The exact column type is read first so the column can be re-added as it was.
		String type;
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT COLUMN_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?")) {
			ps.setString(1, TestProgram.BASE);
			ps.setString(2, "REGIE");
			ps.setString(3, "NOM_REGISSEUR");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			type = rs.getString(1);
		}
		try (Connection c = TestProgram.connection(); Statement st = c.createStatement()) {
			// Dropping a column makes the base differ from the schema by exactly one known item.
			st.executeUpdate("ALTER TABLE REGIE DROP COLUMN NOM_REGISSEUR");
			try {
				String text = analyse();
				// The report lists the table after a leading '>' and the missing column on the
				// next line, indented by four spaces.
				assertTrue(text.startsWith(">REGIE\n    NOM_REGISSEUR manquante\n"), text);
			} finally {
				// Done in finally so later tests and analyses find REGIE whole even when the
				// assertion fails; the column goes back after LIBELLE.
				st.executeUpdate("ALTER TABLE REGIE ADD COLUMN NOM_REGISSEUR " + type + " NULL AFTER LIBELLE");
			}
		}
	}

	@Test
	void serviceWebSettingsSavedThenTriedAgainstTheSite() throws Exception {
		// Port 0 leaves the choice of port to the site; the actual port is read back with getPort.
		DoleanceSite site = new DoleanceSite(0, "G-000001", "agent", "secret");
		site.addNews("Maintenance le 3 mars");
		site.start();
		DefaultContext business = (DefaultContext) TestProgram.business();
		// The previous address is kept so the finally block can put it back.
		Object address = business.get("ws.site");
		business.put("ws.site", "localhost:" + site.getPort());
		try {
			Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
			Dialogs.press(ui().getSidePanel("Admin"), "m_bNetworkAcces");
			Dialogs.press(ui().getSidePanel("Admin"), "m_btServiceWeb");
			SwingAdminServiceWebMain main = (SwingAdminServiceWebMain) ui().getMainPanel("Admin");
			Object side = ui().getSidePanel("Admin");

			// champs vides : refusés avec le message de l'écran
			Dialogs.fill(main, "m_txtUser", "");
			Dialogs.fill(main, "m_txtPwd", "");
			Dialogs.clear();
			Dialogs.press(side, "m_btSave");
			// Both empty fields must be reported in the same save.
			assertTrue(Dialogs.text().contains("L'utilisateur") && Dialogs.text().contains("Le mot de passe"), Dialogs.text());

			Dialogs.fill(main, "m_txtUser", "agent");
			Dialogs.fill(main, "m_txtPwd", "secret");
			// The secure box off is stored as the value 0.
			Dialogs.fill(main, "m_ckSecurise", Boolean.FALSE);
			Dialogs.clear();
			Dialogs.press(side, "m_btSave");
			assertTrue(Dialogs.text().contains("Les paramètres sont enregistrés."), Dialogs.text());
			try (Connection c = TestProgram.connection();
					PreparedStatement ps = c.prepareStatement("SELECT CLE, VALEUR FROM PARAMETRE_SYSTEME WHERE CLE IN ('ws.utilisateur', 'ws.pwd', 'ws.securise') ORDER BY CLE")) {
				ResultSet rs = ps.executeQuery();
				StringBuffer values = new StringBuffer();
				while (rs.next())
					values.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
				// ORDER BY CLE fixes the order pwd, securise, utilisateur; each pair ends with a
				// space, hence the trailing one.
				assertEquals("ws.pwd=secret ws.securise=0 ws.utilisateur=agent ", values.toString());
			}

			Dialogs.press(side, "m_btTest");
			String info = (String) Dialogs.call(Dialogs.field(main, "m_txtInfo"), "getText", new Object[0]);
			// A successful test shows both the success text and the news item added to the site
			// above.
			assertTrue(info.contains("Connection réussie") && info.contains("Maintenance le 3 mars"), info);

			// un mauvais mot de passe : le site refuse, l'écran le dit
			Dialogs.fill(main, "m_txtPwd", "faux");
			// Only the field changes here; the test button uses it without a save.
			Dialogs.press(side, "m_btTest");
			info = (String) Dialogs.call(Dialogs.field(main, "m_txtInfo"), "getText", new Object[0]);
			assertTrue(info.contains("ERREUR") && !info.contains("Connection réussie"), info);
		} finally {
			business.put("ws.site", address);
			// The site is stopped only after the address is restored.
			site.stop();
		}
	}
}
