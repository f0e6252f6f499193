/*
 * Checks the profiles screen and how profile rights govern access to the administration module.
 * One test creates two profiles through the screen and reads their access flags from PROFIL, then
 * tries to save a profile with no name; another unselects an agent from a profile and expects the
 * agent back on the default profile; the last logs in as an agent whose profile has no
 * administration right and expects the module to be refused. Because that test changes the
 * logged-in agent, both its own finally block and the class teardown log the test administrator
 * back in.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Menu d'administration, écran des profils (act.Profils) et droits : un agent dont le profil n'a
 * pas l'accès administration se voit refuser le module.
 */
class ProfilRightsTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		Dialogs.watch();
	}

	@AfterAll
	static void loginAgain() throws Exception {
		// Logging in again leaves the usual session for the classes that run next, even if a test
		// stopped between its two logins.
		TestProgram.login();
	}

	static SwingPresentationUI ui() throws Exception {
		return (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
	}

	@Test
	void adminMenuThenProfilesSavedWithTheirRights() throws Exception {
		Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
		// Opening the module as the usual user must show the admin menu side panel.
		assertTrue(ui().getSidePanel("Admin") instanceof SwingAdminMenuSide);

		TestProgram.runAction("act.Profils", null);
		SwingAdminProfilSide side = (SwingAdminProfilSide) ui().getSidePanel("Admin");
		SwingAdminProfilMain main = (SwingAdminProfilMain) ui().getMainPanel("Admin");
		for (String name : new String[] { "Essai admin", "Essai consultation" }) {
			Dialogs.press(side, "m_bNew");
			Dialogs.fill(main, "m_txtProfilName", name);
			// endsWith("admin") turns admin and network rights on only for "Essai admin"; "Essai
			// consultation" gets them off.
			Dialogs.fill(main, "m_ckAdminRight", Boolean.valueOf(name.endsWith("admin")));
			Dialogs.fill(main, "m_ckReseauLicence", Boolean.valueOf(name.endsWith("admin")));
			Dialogs.fill(main, "m_ckModuleRight", Boolean.TRUE);
			Dialogs.clear();
			Dialogs.press(side, "m_bSave");
			assertTrue(Dialogs.text().contains("Profil '" + name + "' sauvegardé"), Dialogs.text());
		}
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT ACCES_ADMIN, ACCES FROM PROFIL WHERE LIBELLE_PROFIL = ?")) {
			ps.setString(1, "Essai admin");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertTrue(rs.getBoolean(1));
			assertTrue(rs.getBoolean(2));
			ps.setString(1, "Essai consultation");
			rs = ps.executeQuery();
			assertTrue(rs.next());
			// For the consultation profile only the admin flag is checked, as both got the module
			// right.
			assertFalse(rs.getBoolean(1));
		}

		// un profil sans nom est refusé avec le message de l'écran
		Dialogs.press(side, "m_bNew");
		Dialogs.clear();
		Dialogs.press(side, "m_bSave");
		assertTrue(Dialogs.text().contains("Aucun nom pour le profil"), Dialogs.text());
	}

	@Test
	void anAgentTakenOutOfTheProfileFallsBackToTheDefault() throws Exception {
		// Profile and agent are built and saved through the business objects, not the screen, so
		// the screen only handles the removal.
		Profil profil = TestProgram.bom().createProfil();
		profil.setLibelleProfil("Essai retrait");
		profil.setAcces(true);
		profil.save();
		Agent agent = TestProgram.bom().createAgent();
		agent.setMatricule("ESSAI2");
		agent.setNom("Essai");
		agent.setPrenom("Deux");
		agent.setMotdepasse("essai");
		agent.setProfil(profil);
		agent.save();

		Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
		TestProgram.runAction("act.Profils", null);
		SwingAdminProfilMain main = (SwingAdminProfilMain) ui().getMainPanel("Admin");
		// The profile is loaded straight into the main panel instead of being picked from a list.
		Dialogs.call(main, "setProfil", new Object[] { profil });
		Object agents = Dialogs.field(main, "m_agentSelectionList");
		// Every selected agent, here the one just created, is removed from the profile before
		// saving.
		Dialogs.call(agents, "unselect", new Object[] { Dialogs.call(agents, "getSelectedValues", new Object[0]) });
		Dialogs.clear();
		Dialogs.press(ui().getSidePanel("Admin"), "m_bSave");
		assertTrue(Dialogs.text().contains("Profil 'Essai retrait' sauvegardé"), Dialogs.text());
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT ID_PROFIL FROM AGENT WHERE MATRICULE = ?")) {
			ps.setString(1, "ESSAI2");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			// An agent left without its profile is stored with the default profile id.
			assertEquals("_DEFAULT_", rs.getString(1));
		}
	}

	@Test
	void anAgentWithoutAdminRightIsRefusedTheModule() throws Exception {
		Profil profil = TestProgram.bom().createProfil();
		profil.setLibelleProfil("Sans administration");
		profil.setAcces(true);
		profil.save();
		Agent agent = TestProgram.bom().createAgent();
		agent.setMatricule("ESSAI1");
		agent.setNom("Essai");
		agent.setPrenom("Un");
		agent.setMotdepasse("essai");
		agent.setProfil(profil);
		agent.save();

		// The login uses the registration number and password set just above.
		TestProgram.environment().login("ESSAI1", "essai".toCharArray());
		try {
			// Closing all panels first keeps an admin menu from an earlier test from passing the
			// check below.
			ui().closeAll();
			Dialogs.clear();
			Dialogs.menu(ui().getFrame(), new String[] { "Administration", "Module d'administration" });
			assertTrue(Dialogs.text().contains("Vous n'avez pas les droits suffisants pour administrer l'application."), Dialogs.text());
			assertFalse(ui().getSidePanel("Admin") instanceof SwingAdminMenuSide);
		} finally {
			TestProgram.login();
		}
		// After the finally block the session is back on the administrator.
		assertEquals("ADMIN", TestProgram.environment().getAgent().getMatricule());
	}
}
