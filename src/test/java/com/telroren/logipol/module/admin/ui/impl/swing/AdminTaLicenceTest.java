/*
 * Checks the fines-administration and licence screens by driving them through the Swing frame and
 * then reading what landed in the database. Each fines test walks the same path (menu, parameters,
 * fines) to reach the screen, fills named fields through Dialogs, presses a side-panel button and
 * checks both the dialog text and the table row. The licence test compares what the screen lists
 * with the module's own licence data, then sends an invalid key and checks that the list keeps its
 * size. Tests share only the started program and the dialog watch set up once for the class.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Administration des timbres-amendes (act.displayAdminTaMenu) et affichage des licences : ce que
 * répond le gestionnaire de licences, une clé invalide refusée.
 */
class AdminTaLicenceTest {

	@BeforeAll
	static void start() throws Exception {
		// The program starts once for the class; every test reaches its screens through the same
		// frame and session.
		TestProgram.start();
		// Watching starts before any screen is opened, since every test reads Dialogs.text after a
		// press.
		Dialogs.watch();
	}

	static SwingPresentationUI ui() throws Exception {
		// The presentation UI is fetched again on each call, so each step sees the panels shown at
		// that moment.
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	@Test
	void finesSettingsSaved() throws Exception {
		// Two different values in a row make the second pass prove an overwrite: if the save kept
		// the first row, the check would read 45 where 60 is expected.
		for (String delai : new String[] { "45", "60" }) {
			// The navigation is repeated on each pass so the main panel is the fines screen again
			// before the field is filled.
			Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Administration des timbres-amendes" });
			Dialogs.press(ui().getSidePanel("Admin"), "m_bParams");
			Dialogs.press(ui().getSidePanel("Admin"), "m_bTa");
			SwingAdminTimbreAmendeMain main = (SwingAdminTimbreAmendeMain) ui().getMainPanel("Admin");
			Dialogs.fill(main, "m_txtDelaiPaiement", delai);
			// Clearing just before the save keeps earlier messages out of the text checked on the
			// next line.
			Dialogs.clear();
			Dialogs.press(ui().getSidePanel("Admin"), "m_bsave");
			assertTrue(Dialogs.text().contains("Les parametres sont enregistrés"), Dialogs.text());
			try (Connection c = TestProgram.connection();
					PreparedStatement ps = c.prepareStatement("SELECT VALEUR FROM PARAMETRE_SYSTEME WHERE CLE = ?")) {
				ps.setString(1, "ta.delai.paiement");
				ResultSet rs = ps.executeQuery();
				assertTrue(rs.next());
				assertEquals(delai, rs.getString(1));
			}
		}
	}

	/**
	 * Same path as the loop above, returned as the fines main panel for the tests that follow.
	 */
	static SwingAdminTimbreAmendeMain finesSettings() throws Exception {
		Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Administration des timbres-amendes" });
		Dialogs.press(ui().getSidePanel("Admin"), "m_bParams");
		Dialogs.press(ui().getSidePanel("Admin"), "m_bTa");
		return (SwingAdminTimbreAmendeMain) ui().getMainPanel("Admin");
	}

	@Test
	void theRegisseurKeepsHisNameAndFirstName() throws Exception {
		SwingAdminTimbreAmendeMain main = finesSettings();
		Dialogs.fill(main, "m_txtNomRegisseur", "Le Bihan");
		Dialogs.fill(main, "m_txtPrenomRegisseur", "Claire");
		Dialogs.clear();
		Dialogs.press(ui().getSidePanel("Admin"), "m_bsave");
		assertTrue(Dialogs.text().contains("Les parametres sont enregistrés"), Dialogs.text());
		// The name and first name are checked as one joined string, so a value saved into the
		// wrong column also fails.
		try (Connection c = TestProgram.connection();
				ResultSet rs = c.createStatement().executeQuery("SELECT NOM_REGISSEUR, PRENOM_REGISSEUR FROM REGIE WHERE ID_REGIE = 'REGIE_TA'")) {
			assertTrue(rs.next());
			assertEquals("Le Bihan|Claire", rs.getString(1) + "|" + rs.getString(2));
		}
		// Reopening the screen and reading the field checks that the name is loaded back from the
		// base, not just left in the old panel.
		assertEquals("Le Bihan", Dialogs.call(Dialogs.field(finesSettings(), "m_txtNomRegisseur"), "getText", new Object[0]));
	}

	@Test
	void nothingToDeleteInACaseWithoutTariff() throws Exception {
		finesSettings();
		Dialogs.press(ui().getSidePanel("Admin"), "m_bGestionTarif");
		// le premier cas, Piéton, n'a pas de tarif
		assertEquals(Boolean.FALSE, Dialogs.call(Dialogs.field(ui().getSidePanel("Admin"), "m_bSupprimer"), "isEnabled", new Object[0]));
	}

	@Test
	void licencesShownAsTheManagerAnswersAndABadKeyRefused() throws Exception {
		Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui().getSidePanel("Admin"), "m_bNetworkAcces");
		Dialogs.clear();
		Dialogs.press(ui().getSidePanel("Admin"), "m_bGestionLicence");
		SwingAdminGestionLicenceMain main = (SwingAdminGestionLicenceMain) ui().getMainPanel("Admin");
		ModuleAdmin module = (ModuleAdmin) TestProgram.module("Admin");
		// The first serial in the combo must equal the serial held by the screen's licence
		// adapter.
		Object serial = Dialogs.call(Dialogs.field(main, "m_cbSerie"), "getItemAt", new Object[] { Integer.valueOf(0) });
		assertEquals(((com.telroren.logipol.module.admin.LicenseAdapter) Dialogs.field(main, "licenseAdapter")).getSerial(), serial);
		// The licence table must show exactly as many rows as the module's licence parameter list.
		int rows = ((Integer) Dialogs.call(Dialogs.call(Dialogs.field(main, "logipolTable1"), "getModel", new Object[0]), "getRowCount", new Object[0])).intValue();
		assertEquals(module.getListParametreLicense().size(), rows);

		// A key that cannot be read must bring up the error message and leave the licence count as
		// it was.
		Dialogs.fill(main, "m_txtCle", "CLE-INVALIDE");
		Dialogs.clear();
		Dialogs.press(main, "m_btModify");
		assertTrue(Dialogs.text().contains("Erreur lors de la lecture de la licence"), Dialogs.text());
		assertEquals(rows, module.getListParametreLicense().size());
	}
}
