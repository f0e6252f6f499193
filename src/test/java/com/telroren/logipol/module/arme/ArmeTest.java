/*
 * Tests the weapons module through its screens and business objects: weapon creation and
 * assignment, ammunition lots and their movements, shooting exercises with agent assignments and
 * reports, and the module's save right. Screens are opened by action name through run, buttons are
 * clicked by field name, and results are checked on the shown tables and in the database through
 * the local rows helper. To open a pop-up, a test selects a table row with select and then calls
 * the panel method through invokeLater. The test thread does not wait for that call, so it can
 * find and drive the pop-up with dialog even if opening it does not return until the pop-up
 * closes. The tests that log in as a restricted agent switch back with TestProgram.login in a
 * finally block.
 */
package com.telroren.logipol.module.arme;

import static com.telroren.logipol.module.arme.Screens.choose;
import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.closed;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.ModuleConstants;
import com.telroren.logipol.model.ArmArme;
import com.telroren.logipol.model.ArmExerciceTirs;
import com.telroren.logipol.model.ArmStockMunition;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeAffecterRendre;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeConsultationExoMain;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeConsultationMain;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeConsultationMunitionMain;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeCreation;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeCreationMunition;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeExerciceTirMain;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmePopUpAffecterExo;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmePopUpMouvements;
import com.telroren.logipol.module.arme.ui.impl.swing.SwingArmeRegistreDesArmesMain;

/**
 * Armes, munitions et exercices de tir ouverts par les actions du menu Registres > Armes.
 */
class ArmeTest {

	/**
	 * Module key used by Screens.main and Screens.side to find the weapons panels.
	 */
	private static final String MODULE = "Arme";

	/**
	 * Starts the program once and grants licences before the first test; stop restores them.
	 */
	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Runs a prepared query on a new connection and binds each param as a string in order, the
	 * first one to placeholder 1. Each row is returned as its columns joined by '|'. A SQL NULL
	 * becomes the text "null" through StringBuilder.append, so a row ("PA-001", NULL) gives
	 * "PA-001|null".
	 */
	private static List<String> rows(String sql, String... params) throws Exception {
		List<String> rows = new ArrayList<String>();
		// Try-with-resources closes the statement and the connection even when the query throws.
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					StringBuilder row = new StringBuilder();
					for (int col = 1; col <= rs.getMetaData().getColumnCount(); col++)
						row.append(col > 1 ? "|" : "").append(rs.getString(col));
					rows.add(row.toString());
				}
			}
		}
		return rows;
	}

	/** Sélectionne la ligne du tableau dont l'objet vérifie la condition. */
	private static <T> T select(LogipolTable table, java.util.function.Predicate<T> which) throws Exception {
		return onEdt(() -> {
			CustomTableModel model = (CustomTableModel) table.getModel();
			for (int i = 0; i < model.getRowCount(); i++) {
				@SuppressWarnings("unchecked")
				T row = (T) model.getRow(i);
				if (row != null && which.test(row)) {
					table.setRowSelectionInterval(i, i);
					return row;
				}
			}
			throw new AssertionError("ligne absente");
		});
	}

	/**
	 * Opens the creation dialog from the side panel, fills matricule and brand, chooses "Autre" in
	 * the three combos and sets the purchase date 30 days back. That offset is 30 × 86,400,000 =
	 * 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647), hence the long literals.
	 */
	private static void createWeapon(String matricule, String marque) throws Exception {
		click(Screens.side(MODULE), "m_bAdd");
		SwingArmeCreation form = dialog(SwingArmeCreation.class);
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtMatricule")).setText(matricule);
			((LogipolAbstractText) field(form, "m_txtMarque")).setText(marque);
			choose(field(form, "m_cbType"), "Autre");
			choose(field(form, "m_cbCategorie"), "Autre");
			choose(field(form, "m_cbCalibre"), "Autre");
			((LogipolDatePicker) field(form, "m_dateAchat")).setDate(new Date(System.currentTimeMillis() - 30L * 86400000L));
		});
		click(form, "m_bAdd");
		closed(form);
	}

	@Test
	void weaponsAreCreatedWithTheirCategoryAndAssignedToAnAgent() throws Exception {
		run("act.openCreationArme");
		createWeapon("PA-001", "Glock");
		createWeapon("PA-002", "Sig");
		// Both weapons are stored with the codes shown for category, type, calibre and state,
		// listed in matricule order.
		assertEquals(List.of("PA-001|Glock|_DEFAULT_|_DEFAULT_|_DEFAULT_|_CREER_", "PA-002|Sig|_DEFAULT_|_DEFAULT_|_DEFAULT_|_CREER_"),
				rows("SELECT MATRICULE, MARQUE, ID_ARM_CATEGORIE, ID_TYPE_ARME, ID_CALIBRE, ID_ETAT_ARME FROM ARM_ARME"
						+ " WHERE MATRICULE LIKE 'PA-%' ORDER BY MATRICULE"));

		SwingArmeConsultationMain main = Screens.main(MODULE);
		// PA-001 is selected before affecterArme is queued on the event thread.
		select(field(main, "m_tbl"), (ArmArme a) -> "PA-001".equals(a.getMatricule()));
		javax.swing.SwingUtilities.invokeLater(() -> main.affecterArme());
		SwingArmeAffecterRendre assign = dialog(SwingArmeAffecterRendre.class);
		// Chooses the agent whose entry reads "ADMIN" in the assignment dialog.
		onEdt(() -> choose(field(assign, "m_cbAgent"), "ADMIN"));
		click(assign, "m_bAdd");
		assertTrue(message().contains("L'arme a bien été affecter."));
		closed(assign);
		// Only assignments without a return date are read. Exactly one is expected: PA-001, held
		// by agent 1, with the state code it takes after assignment.
		assertEquals(List.of("PA-001|1|_AFFECTER_"), rows("SELECT A.MATRICULE, R.ID_AGENT, A.ID_ETAT_ARME FROM ARM_REGISTRE_ARMES R"
				+ " JOIN ARM_ARME A ON A.ID_ARME = R.ID_ARME WHERE R.DATE_RETOUR IS NULL"));

		run("act.openRegistreArme");
		SwingArmeRegistreDesArmesMain registre = Screens.main(MODULE);
		// Reads the register table as text rows; a single row must mention both the weapon and the
		// administrator.
		List<String> register = Screens.rows(field(registre, "logipolTable1"));
		assertEquals(1, register.size());
		assertTrue(register.get(0).contains("PA-001") && register.get(0).contains("Administrateur"), register.toString());
	}

	@Test
	void aWeaponWithoutMatriculeOrMarqueIsRefused() throws Exception {
		run("act.openCreationArme");
		click(Screens.side(MODULE), "m_bAdd");
		SwingArmeCreation form = dialog(SwingArmeCreation.class);
		// Adding with an empty form must report both the missing matricule and the missing brand.
		click(form, "m_bAdd");
		String refused = message();
		assertTrue(refused.contains("un matricule") && refused.contains("une marque"), refused);
		// Once the matricule is typed, only the brand is still reported.
		onEdt(() -> ((LogipolAbstractText) field(form, "m_txtMatricule")).setText("PX-1"));
		click(form, "m_bAdd");
		refused = message();
		assertTrue(!refused.contains("un matricule") && refused.contains("une marque"), refused);
		click(form, "m_bClose");
		closed(form);
		// Closing after two refusals must leave nothing stored for PX-1.
		assertEquals(List.of(), rows("SELECT MATRICULE FROM ARM_ARME WHERE MATRICULE = 'PX-1'"));
	}

	@Test
	void ammunitionLotsAndTheirMovementsMakeTheStock() throws Exception {
		run("act.openConsultationMunition");
		// Each lot opens its own creation dialog; lot is a fresh variable in each iteration, so
		// the event-thread lambda can capture it.
		for (String[] lot : new String[][] { { "LOT-A", "500" }, { "LOT-B", "200" } }) {
			click(Screens.side(MODULE), "m_bAdd");
			SwingArmeCreationMunition form = dialog(SwingArmeCreationMunition.class);
			onEdt(() -> {
				((LogipolAbstractText) field(form, "m_txtLot")).setText(lot[0]);
				((LogipolAbstractText) field(form, "m_txtNombre")).setText(lot[1]);
				choose(field(form, "m_cbCalibre"), "Autre");
			});
			click(form, "m_bAdd");
			closed(form);
		}
		SwingArmeConsultationMunitionMain main = Screens.main(MODULE);
		LogipolTable lots = field(main, "m_tbl");
		select(lots, (ArmStockMunition m) -> "LOT-A".equals(m.getLot()));
		// Opens the movement pop-up for the selected LOT-A row without making the test thread wait
		// for it.
		javax.swing.SwingUtilities.invokeLater(() -> main.openMouvement());
		SwingArmePopUpMouvements moves = dialog(SwingArmePopUpMouvements.class);
		onEdt(() -> {
			((javax.swing.JRadioButton) field(moves, "m_rbSortie")).setSelected(true);
			((LogipolAbstractText) field(moves, "m_txtNombre")).setText("12a");
		});
		click(moves, "m_bAddMouvement");
		assertTrue(message().contains("doivent être numérique"));
		onEdt(() -> ((LogipolAbstractText) field(moves, "m_txtNombre")).setText("50"));
		click(moves, "m_bAddMouvement");
		closed(moves);

		// Rows ordered by lot and then movement type hold the initial entry of each lot and the
		// output of 50 for LOT-A, with the type codes as stored.
		assertEquals(List.of("LOT-A|0|500", "LOT-A|2|50", "LOT-B|0|200"),
				rows("SELECT LOT, TYPE_DE_MOUVEMENT, NOMBRE FROM ARM_STOCK_MUNITION ORDER BY LOT, TYPE_DE_MOUVEMENT"));
		String stock = Screens.rows(lots).toString();
		// Only substrings are checked, so the test confirms that the balances appear, not which
		// row holds each one.
		assertTrue(stock.contains("LOT-A|") && stock.contains("|450") && stock.contains("LOT-B|") && stock.contains("|200"), stock);
	}

	@Test
	void shootingExercisesAreScheduledGivenToAgentsThenReported() throws Exception {
		run("act.openConsultationExo");
		// Only "Tir de précision" gets a date, 10 days ahead (10 × 86,400,000 ms). "Tir de nuit"
		// keeps the form's default date, which the refusal further down shows is treated as
		// already past.
		for (String description : new String[] { "Tir de précision", "Tir de nuit" }) {
			click(Screens.side(MODULE), "m_bAdd");
			SwingArmeExerciceTirMain form = dialog(SwingArmeExerciceTirMain.class);
			onEdt(() -> {
				((LogipolAbstractText) field(form, "m_txtDescription")).setText(description);
				if (description.equals("Tir de précision"))
					((LogipolDatePicker) field(form, "m_dateExo")).setDate(new Date(System.currentTimeMillis() + 10L * 86400000L));
			});
			click(form, "m_bAdd");
			// Each save must show its confirmation before the dialog is expected to close.
			assertTrue(message().contains("L'exercice a bien été ajouter"));
			closed(form);
		}
		run("act.openConsultationExo");
		SwingArmeConsultationExoMain main = Screens.main(MODULE);

		select(field(main, "m_tbl"), (ArmExerciceTirs e) -> "Tir de précision".equals(e.getDescription()));
		javax.swing.SwingUtilities.invokeLater(() -> main.openAffecterExo());
		SwingArmePopUpAffecterExo agents = dialog(SwingArmePopUpAffecterExo.class);
		// Both buttons are pressed in one event-thread task: every agent is moved to the exercise,
		// then the assignment is saved. doClick runs the action listeners synchronously.
		onEdt(() -> {
			((com.telroren.logipol.component.swing.LogipolButton) field(agents, "m_bTousVersExo")).doClick();
			((com.telroren.logipol.component.swing.LogipolButton) field(agents, "m_bEnregistrer")).doClick();
		});
		click(agents, "m_bClose");
		closed(agents);
		// The check only needs agent 1 among those registered for "Tir de précision".
		assertTrue(rows("SELECT R.ID_AGENT FROM ARM_REGISTRE_EXERCICES R JOIN ARM_EXERCICE_TIRS E ON E.ID_EXERCICE_TIRS = R.ID_EXERCICE_TIRS"
				+ " WHERE E.DESCRIPTION = 'Tir de précision'").contains("1"));

		select(field(main, "m_tbl"), (ArmExerciceTirs e) -> "Tir de nuit".equals(e.getDescription()));
		javax.swing.SwingUtilities.invokeLater(() -> main.openAffecterExo());
		SwingArmePopUpAffecterExo past = dialog(SwingArmePopUpAffecterExo.class);
		// For the exercise whose date has passed, moving the agents must be refused with the
		// message below.
		click(past, "m_bTousVersExo");
		assertTrue(message().contains("L'exercice a eu lieu, l'affectation n'est plus possible"));
		click(past, "m_bClose");
		closed(past);

		// The report typed here ends up on "Tir de nuit", as the final query shows.
		javax.swing.SwingUtilities.invokeLater(() -> main.openCompteRenduExo(1));
		SwingArmeExerciceTirMain report = dialog(SwingArmeExerciceTirMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(report, "m_txtCompteRendu")).setText("RAS");
			((LogipolAbstractText) field(report, "m_txtNbCartouche")).setText("trente");
		});
		click(report, "m_bAdd");
		assertTrue(message().contains("doit être numérique"));
		onEdt(() -> ((LogipolAbstractText) field(report, "m_txtNbCartouche")).setText("30"));
		click(report, "m_bAdd");
		assertTrue(message().contains("Le compte rendu a bien été ajouté"));
		closed(report);

		// One row per exercise: description, report, cartridges fired, and whether any agent is
		// registered. "Tir de nuit" has a report and 30 cartridges but no agents; "Tir de
		// précision" has agents but no report, which shows as "null", and 0 cartridges.
		assertEquals(List.of("Tir de nuit|RAS|30|0", "Tir de précision|null|0|1"),
				rows("SELECT E.DESCRIPTION, E.COMPTE_RENDU, E.NB_CARTOUCHES_TIREES, COUNT(R.ID_AGENT) > 0 FROM ARM_EXERCICE_TIRS E"
						+ " LEFT JOIN ARM_REGISTRE_EXERCICES R ON R.ID_EXERCICE_TIRS = E.ID_EXERCICE_TIRS"
						+ " GROUP BY E.ID_EXERCICE_TIRS, E.DESCRIPTION, E.COMPTE_RENDU, E.NB_CARTOUCHES_TIREES ORDER BY E.DESCRIPTION"));
	}

	/** Agent dont le profil n'a, sur le module Armes, que la consultation et peut-être la saisie. */
	private static void loginWithArmesRights(String matricule, boolean saisie) throws Exception {
		// Saves a new profile named after the matricule, with access, consultation on ARMES and
		// the given save right. It then saves an agent with that matricule, the password "secret"
		// and this profile, and logs in as that agent.
		BusinessObjectManager bom = TestProgram.bom();
		Profil profil = bom.createProfil();
		profil.setLibelleProfil(matricule);
		profil.setAcces(true);
		profil.getDroitsModule(ModuleConstants.ARMES).setConsultation(true);
		profil.getDroitsModule(ModuleConstants.ARMES).setSaisie(saisie);
		profil.save();
		Agent agent = bom.createAgent();
		agent.setMatricule(matricule);
		agent.setNom(matricule);
		agent.setMotdepasse("secret");
		agent.setAcces(true);
		agent.setProfil(profil);
		agent.save();
		TestProgram.environment().login(matricule, "secret".toCharArray());
	}

	@Test
	void weaponsExercisesAndAmmunitionAreSavedOnlyWithTheModuleSaveRight() throws Exception {
		BusinessObjectManager bom = TestProgram.bom();
		// The weapon is built before any login change and saved under whichever agent is logged in
		// at the time of save.
		ArmArme arme = bom.createArmArme();
		arme.setMatricule("PR-1");
		try {
			loginWithArmesRights("T-ARM-1", false);
			// With consultation only, saving a weapon, an exercise or an ammunition stock each
			// throws UnauthorizedOperationException.
			assertThrows(UnauthorizedOperationException.class, arme::save);
			assertThrows(UnauthorizedOperationException.class, bom.createArmExerciceTirs()::save);
			assertThrows(UnauthorizedOperationException.class, bom.createArmStockMunition()::save);
			// Returns to the default login before the second profile and agent are created.
			TestProgram.login();
			loginWithArmesRights("T-ARM-2", true);
			// The same weapon object, refused before, is saved now that the profile has the save
			// right.
			arme.save();
		} finally {
			// Logs back in as the default agent even if a check fails, so later tests do not run
			// as a restricted agent.
			TestProgram.login();
		}
		// Only the successful save reaches the table, as a single PR-1 row.
		assertEquals(List.of("PR-1"), rows("SELECT MATRICULE FROM ARM_ARME WHERE MATRICULE = 'PR-1'"));
	}
}
