/*
 * Checks the chief-of-post history dialog opened by its action. A town, a street and a post are
 * created and saved, then a callback drives the modal dialog: one add without an agent, two adds
 * with the logged-in agent on the first day of two years, save and close. The run must report the
 * post as changed and the missing agent, and two history rows must exist for the post.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.HistoriqueChefDePosteSetting;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.admin.ModuleAdmin;

/**
 * Historique des chefs de poste (act.adminOpenHistoriqueChefDePoste) : deux chefs ajoutés à deux
 * dates sont enregistrés avec le poste ; un ajout sans agent est refusé.
 */
class HistoriqueChefDePosteTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		Dialogs.watch();
	}

	@Test
	void twoChiefsSavedWithThePosteAndNoAgentRefused() throws Exception {
		ModuleAdmin module = (ModuleAdmin) TestProgram.module("Admin");
		Ville ville = module.createVille("", "", "", "", "", "", "", "", "", "", 0, "", "", "", "", "Ville essai", "FR");
		Rue rue = module.createRue(ville, "Rue essai", "RUE ESSAI", "Rue essai", "", null, null, true);
		Poste poste = module.createPoste("", "", "", "Poste essai", "", "", rue, "", "");
		// The post is saved first so the history rows have a post to point to.
		module.savePoste(poste);
		final Agent admin = TestProgram.environment().getAgent();

		HistoriqueChefDePosteSetting setting = new HistoriqueChefDePosteSetting();
		setting.setPoste(poste);
		Dialogs.clear();
		// The callback handles the dialog that the action opens, so it must be set before
		// runAction.
		Dialogs.user = new Dialogs.User() {
			public void use(JDialog dialog) throws Exception {
				Object screen = Dialogs.find(dialog, SwingAdminHistoriqueChefDePoste.class);
				// This first add has no agent chosen and gives the refusal message checked below.
				Dialogs.press(screen, "m_btAddCDP");
				// The years 2024 and 2025 give two distinct dates, hence the count of 2 expected
				// at the end.
				for (int year = 2024; year <= 2025; year++) {
					Dialogs.fill(screen, "m_cbAgent", admin);
					Dialogs.call(Dialogs.field(screen, "m_dtDate"), "setDate", new Object[] { new GregorianCalendar(year, 0, 1).getTime() });
					Dialogs.press(screen, "m_btAddCDP");
				}
				// Saving before closing is what writes the rows; the close alone would leave the
				// count at zero.
				Dialogs.press(screen, "m_btEnregistrer");
				Dialogs.press(screen, "m_btFermer");
			}
		};
		TestProgram.runAction("act.adminOpenHistoriqueChefDePoste", setting);
		assertTrue(Dialogs.text().contains("Le poste Poste essai est modifié."), Dialogs.text());
		assertTrue(Dialogs.text().contains("Le chef de poste n'est pas défini."), Dialogs.text());

		// Rows are matched through the post's label, since the post's id is not read by the test.
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM HISTORIQUE_CHEF_DE_POSTE H, POSTE P WHERE H.ID_POSTE = P.ID_POSTE AND P.LIBELLE = ?")) {
			ps.setString(1, "Poste essai");
			ResultSet rs = ps.executeQuery();
			rs.next();
			assertEquals(2, rs.getInt(1));
		}
	}
}
