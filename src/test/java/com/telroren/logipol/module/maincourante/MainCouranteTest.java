/*
 * Runs the main log screens end to end through the real window. Each test opens a screen from a
 * menu entry and waits for its panel. It then fills the form's private fields in one onEdt call
 * and saves with a deferred click. Finally it reads the resulting option pane and checks the
 * database with SQL. All tests share one started program and database, prepared once by start, and
 * created rows are never deleted. Each query therefore filters on a text used by only one test. A
 * message must be read, which also closes it, before the next step, because the modal dialog
 * otherwise stays in front of the window.
 */
package com.telroren.logipol.module.maincourante;

import static com.telroren.logipol.module.maincourante.Fenetres.click;
import static com.telroren.logipol.module.maincourante.Fenetres.field;
import static com.telroren.logipol.module.maincourante.Fenetres.menu;
import static com.telroren.logipol.module.maincourante.Fenetres.message;
import static com.telroren.logipol.module.maincourante.Fenetres.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingMCeditMain;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingMCeditSide;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingMClistMain;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingMcSearchPanel;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingTextComboSwitch;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTypeSelection;

/**
 * Evènements de la main courante créés, modifiés et listés par le menu Main courante.
 */
class MainCouranteTest {

	/**
	 * Module id passed to the panel lookups of the main log screens.
	 */
	static final String MODULE = "MAIN_COURANTE";

	/**
	 * Runs once before the class's tests. It starts the program, grants the licences the menus
	 * need, and seeds the city, streets and nature the forms pick from.
	 */
	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Fenetres.references();
	}

	/**
	 * Only the licences are restored; the rows created by the tests stay in the database.
	 */
	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/** Ouvre la création, remplit l'écran et l'enregistre ; rend le message affiché. */
	static String create(String expose, String numero) throws Exception {
		// The form is filled only after waitMain returns it. The choices rely on the seeded
		// "Tapage", "Villetest" and "Lilas", and on an origin labelled "Téléphone" already held by
		// the database.
		menu("Nouvelle main courante");
		SwingMCeditMain form = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			((LogipolDatePicker) field(form, "m_dateFaits")).setDate(new Date());
			Fenetres.choose(field(form, "m_cbNatureFaits"), "Tapage");
			Fenetres.choose(field(form, "m_cbVille"), "Villetest");
			Fenetres.choose(field(form, "m_cbNomRue"), "Lilas");
			((JTextField) field(form, "m_txtNumVoie")).setText(numero);
			Fenetres.choose(field(form, "m_cbOrigine"), "Téléphone");
			((LogipolTextArea) field(form, "m_txtExposeFaits")).setText(expose);
			return null;
		});
		// The save is clicked deferred because it ends on a modal message, which message waits
		// for, reads, closes and returns.
		click(Fenetres.side(MODULE), "m_bEdit");
		return message();
	}

	@Test
	void eventsAreCreatedListedAndEdited() throws Exception {
		// Both events use the same street, with numbers 3 and 5, so ORDER BY NUM_VOIE lists
		// "…|3|Musique forte" before "…|5|Cris dans la rue". The assertion expects exactly these
		// two rows.
		assertTrue(create("Musique forte", "3").contains("créée et enregistrée sous le n°"));
		assertTrue(create("Cris dans la rue", "5").contains("créée et enregistrée sous le n°"));
		assertEquals(List.of("TAPAGE|_TELEPHONE_|RUE_LILAS|3|Musique forte", "TAPAGE|_TELEPHONE_|RUE_LILAS|5|Cris dans la rue"),
				Fenetres.rows("SELECT CODE_FAIT, ID_ORIGINE_MC, ID_RUE, NUM_VOIE, EXPOSE_FAIT FROM MC"
						+ " WHERE EXPOSE_FAIT IN ('Musique forte', 'Cris dans la rue') ORDER BY NUM_VOIE"));

		menu("Liste des mains courantes");
		SwingMClistMain list = Fenetres.waitMain(MODULE, SwingMClistMain.class);
		// Each identifier found in the database must appear in the shown rows directly followed by
		// a '|' separator.
		List<String> shown = Fenetres.tableRows(field(list, "m_tblListeMC"));
		for (String identifiant : Fenetres.rows("SELECT IDENTIFIANT FROM MC WHERE EXPOSE_FAIT IN ('Musique forte', 'Cris dans la rue')"))
			assertTrue(shown.toString().contains(identifiant + "|"), shown.toString());

		menu("Modifier la main courante");
		// With no event chosen, this entry only shows an information message, which message reads
		// and closes.
		assertTrue(message().contains("Aucune main courante à afficher."));
		menu("Liste des mains courantes");
		SwingMClistMain again = Fenetres.waitMain(MODULE, SwingMClistMain.class);
		// Row 0 is selected and the private openMc runs in a deferred event-thread task, because
		// opening may show a modal dialog. A failure there surfaces only as a timeout in waitMain.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				((com.telroren.logipol.component.swing.LogipolTable) field(again, "m_tblListeMC")).setRowSelectionInterval(0, 0);
				java.lang.reflect.Method open = SwingMClistMain.class.getDeclaredMethod("openMc");
				open.setAccessible(true);
				open.invoke(again);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingMCeditMain edit = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			((LogipolTextArea) field(edit, "m_txtObservations")).setText("Voisins prévenus");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bEdit");
		assertTrue(message().contains("a été enregistrée"));
		// The observation must be stored on exactly one event.
		assertEquals(1, Fenetres.rows("SELECT ID_MC FROM MC WHERE OBSERVATIONS = 'Voisins prévenus'").size());
	}

	@Test
	void aCallIsCarriedIntoTheMainLog() throws Exception {
		// A phone call is saved, then carried into a new main log event from the call's side
		// panel.
		menu("Nouvel appel");
		com.telroren.logipol.module.appel.ui.impl.swing.SwingAppelEditMain call = Fenetres.waitMain("APPEL_TELEPHONIQUE",
				com.telroren.logipol.module.appel.ui.impl.swing.SwingAppelEditMain.class);
		onEdt(() -> {
			((JTextField) field(call, "m_txtObjet")).setText("Rixe");
			((JTextField) field(call, "m_txtNom")).setText("Petit");
			((JTextField) field(call, "m_txtPrenom")).setText("Luc");
			((JTextField) field(call, "m_txtTelephone")).setText("0147000000");
			((LogipolTextArea) field(call, "m_areaMotifs")).setText("Bagarre devant le bar");
			Fenetres.choose(field(call, "m_cbNatureFaits"), "Tapage");
			Fenetres.choose(field(call, "m_cbVille"), "Villetest");
			Fenetres.choose(field(call, "m_cbLieu"), "Roses");
			((JTextField) field(call, "m_txtNum")).setText("8");
			return null;
		});
		click(Fenetres.side("APPEL_TELEPHONIQUE"), "m_bSave");
		assertTrue(message().contains("créé"));
		// Waits for the call form to be shown again after the save before clicking m_bCreateMC on
		// its side panel.
		Fenetres.waitMain("APPEL_TELEPHONIQUE", com.telroren.logipol.module.appel.ui.impl.swing.SwingAppelEditMain.class);
		click(Fenetres.side("APPEL_TELEPHONIQUE"), "m_bCreateMC");

		SwingMCeditMain form = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			// An assertion failing inside onEdt escapes its catch, so it reaches the test wrapped
			// in an InvocationTargetException.
			assertEquals("Bagarre devant le bar", ((LogipolTextArea) field(form, "m_txtExposeFaits")).getText());
			((JTextField) field(form, "m_txtNumVoie")).setText("8");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bEdit");
		String saved = message();
		assertTrue(saved.contains("créée et enregistrée sous le n°"), saved);
		// The new event is found by the start of its observation text; the doubled quote escapes
		// the apostrophe in SQL. Exactly one must match, so an earlier event from the same call
		// text would fail here.
		List<String> mc = Fenetres.rows("SELECT M.CODE_FAIT, M.ID_RUE, M.ID_ORIGINE_MC, M.OBSERVATIONS, M.IDENTIFIANT FROM MC M"
				+ " WHERE M.OBSERVATIONS LIKE 'Main courante issue de l''appel%'");
		assertEquals(1, mc.size(), mc.toString());
		assertTrue(mc.get(0).startsWith("TAPAGE|RUE_ROSES|_TELEPHONE_|"), mc.toString());
		// The identifier is the last cell. For example, "TAPAGE|RUE_ROSES|_TELEPHONE_|obs|X" gives
		// "X".
		String identifiant = mc.get(0).substring(mc.get(0).lastIndexOf('|') + 1);
		// Polls up to 50 times, 100 ms apart (about 5 s), so a follow-up text on the call that
		// appears after the save message still counts.
		for (int i = 0; i < 50 && Fenetres.rows("SELECT ID_APPEL_TELEPHONIQUE FROM APPEL_TELEPHONIQUE WHERE SUITE_DONNEE LIKE ?",
				"%Création de la main courante " + identifiant + "%").isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(List.of("Rixe"), Fenetres.rows("SELECT OBJET_APPEL FROM APPEL_TELEPHONIQUE WHERE SUITE_DONNEE LIKE ?",
				"%Création de la main courante " + identifiant + "%"));
	}

	/** Ajoute par Auteur/Victime une personne à la fiche affichée, sa date de naissance connue ou non. */
	static void person(String nom, Date naissance) throws Exception {
		// The identity button opens a modal dialog, found by the type of its content.
		click(Fenetres.side(MODULE), "m_bIdentite");
		SwingIdentite identite = Fenetres.dialog(SwingIdentite.class);
		onEdt(() -> {
			((LogipolTextField) field(identite, "m_txtNom")).setText(nom);
			((LogipolTextField) field(identite, "m_txtPrenom")).setText("Jean");
			Fenetres.choose(field(field(identite, "m_adresse"), "m_cbVille"), "Villetest");
			Fenetres.choose(field(field(identite, "m_adresse"), "m_cbRue"), "Lilas");
			// The unknown-date box is cleared before the date is set when a birth date is given.
			// Otherwise the dialog is left as it opens.
			if (naissance != null) {
				((LogipolCheckBox) field(identite, "m_ckDateInconnue")).setSelected(false);
				((LogipolDatePicker) field(identite, "m_dpDateNaissance")).setDate(naissance);
			}
			return null;
		});
		// OK is clicked deferred. The loop then waits up to 100 × 50 ms for the dialog to close,
		// and its status must be 1. On failure, the message lists the dialogs still showing.
		click(identite, "m_bOk");
		for (int i = 0; i < 100 && onEdt(() -> identite.isShowing()); i++)
			Thread.sleep(50);
		assertEquals(1, identite.getStatus(), Fenetres.showing());
	}

	@Test
	void anAuthorWithAnUnknownBirthDateAndAVictimWithOneAreSavedWithTheEvent() throws Exception {
		menu("Nouvelle main courante");
		SwingMCeditMain form = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			((LogipolDatePicker) field(form, "m_dateFaits")).setDate(new Date());
			Fenetres.choose(field(form, "m_cbNatureFaits"), "Tapage");
			Fenetres.choose(field(form, "m_cbNomRue"), "Lilas");
			((JTextField) field(form, "m_txtNumVoie")).setText("9");
			((LogipolTextArea) field(form, "m_txtExposeFaits")).setText("Vitre brisée");
			return null;
		});
		person("Auteur", null);
		person("Victime", new SimpleDateFormat("yyyy-MM-dd").parse("1980-05-17"));
		click(Fenetres.side(MODULE), "m_bEdit");
		assertTrue(message().contains("créée et enregistrée sous le n°"));
		// Ordered by name: the author has the unknown flag 1 and a null date, and the victim has
		// flag 0 and "1980-05-17".
		assertEquals(List.of("Auteur|1|null", "Victime|0|1980-05-17"), Fenetres.rows("SELECT I.NOM, I.DATE_NAISSANCE_INCONNUE, DATE(I.DATE_NAISSANCE)"
				+ " FROM MC_IDENTITE I JOIN MC M ON M.ID_MC = I.ID_MC WHERE M.EXPOSE_FAIT = 'Vitre brisée' ORDER BY I.NOM"));
	}

	@Test
	void aReopenedEventKeepsTheStreetOfItsPeople() throws Exception {
		// Creates an event with one witness, reopens it from the list, saves it with a new
		// observation, and checks that the witness keeps the street label.
		menu("Nouvelle main courante");
		SwingMCeditMain form = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			((LogipolDatePicker) field(form, "m_dateFaits")).setDate(new Date());
			Fenetres.choose(field(form, "m_cbNatureFaits"), "Tapage");
			Fenetres.choose(field(form, "m_cbNomRue"), "Lilas");
			((JTextField) field(form, "m_txtNumVoie")).setText("11");
			((LogipolTextArea) field(form, "m_txtExposeFaits")).setText("Porte forcée");
			return null;
		});
		person("Témoin", null);
		click(Fenetres.side(MODULE), "m_bEdit");
		assertTrue(message().contains("créée et enregistrée sous le n°"));
		String identifiant = Fenetres.rows("SELECT IDENTIFIANT FROM MC WHERE EXPOSE_FAIT = 'Porte forcée'").get(0);

		// Rouverte depuis la liste et enregistrée, la fiche garde la rue de la personne.
		menu("Liste des mains courantes");
		SwingMClistMain list = Fenetres.waitMain(MODULE, SwingMClistMain.class);
		List<String> shown = Fenetres.tableRows(field(list, "m_tblListeMC"));
		int row = 0;
		// Scans for the row showing the identifier followed by '|'; if no row matches, get throws
		// once the list is exhausted.
		while (!shown.get(row).contains(identifiant + "|"))
			row++;
		// row changes in the loop, so an effectively final copy is captured by the deferred task.
		int selected = row;
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				((com.telroren.logipol.component.swing.LogipolTable) field(list, "m_tblListeMC")).setRowSelectionInterval(selected, selected);
				java.lang.reflect.Method open = SwingMClistMain.class.getDeclaredMethod("openMc");
				open.setAccessible(true);
				open.invoke(list);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingMCeditMain edit = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			((LogipolTextArea) field(edit, "m_txtObservations")).setText("Témoin entendu");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bEdit");
		assertTrue(message().contains("a été enregistrée"));
		// The witness's street label "Rue des Lilas" must survive a save from the reopened form.
		assertEquals(List.of("Témoin|Rue des Lilas"), Fenetres.rows("SELECT I.NOM, I.LIBELLE_VOIE FROM MC_IDENTITE I"
				+ " JOIN MC M ON M.ID_MC = I.ID_MC WHERE M.OBSERVATIONS = 'Témoin entendu'"));
	}

	@Test
	void anEventWithoutExposeOrStreetNumberIsRefused() throws Exception {
		// Only the nature is filled, so the save must be refused.
		menu("Nouvelle main courante");
		SwingMCeditMain form = Fenetres.waitMain(MODULE, SwingMCeditMain.class);
		onEdt(() -> {
			Fenetres.choose(field(form, "m_cbNatureFaits"), "Tapage");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bEdit");
		// messageOf closes up to nine other messages before it reaches the one that contains
		// "Veuillez indiquer".
		String refused = Fenetres.messageOf("Veuillez indiquer");
		// The refusal must name the missing street number and exposé, but not the nature, which
		// was chosen.
		assertTrue(refused.contains("Le numéro de la rue") && refused.contains("L'exposé des faits")
				&& !refused.contains("La nature des faits"), refused);
		// No stored event may have an empty or null exposé; this also covers rows left by other
		// tests.
		assertEquals(0, Fenetres.rows("SELECT ID_MC FROM MC WHERE EXPOSE_FAIT IS NULL OR EXPOSE_FAIT = ''").size());
	}

	@Test
	void anEventCarriedIntoAReportKeepsTheReportNumber() throws Exception {
		assertTrue(create("Vol de vélo", "12").contains("créée et enregistrée sous le n°"));
		String identifiant = Fenetres.rows("SELECT IDENTIFIANT FROM MC WHERE EXPOSE_FAIT = 'Vol de vélo'").get(0);
		menu("Liste des mains courantes");
		SwingMClistMain list = Fenetres.waitMain(MODULE, SwingMClistMain.class);
		// indexOf(true) gives the first shown row containing the identifier followed by '|'.
		int row = Fenetres.tableRows(field(list, "m_tblListeMC")).stream().map(r -> r.contains(identifiant + "|")).toList().indexOf(true);
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				((com.telroren.logipol.component.swing.LogipolTable) field(list, "m_tblListeMC")).setRowSelectionInterval(row, row);
				java.lang.reflect.Method open = SwingMClistMain.class.getDeclaredMethod("openMc");
				open.setAccessible(true);
				open.invoke(list);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		Fenetres.waitMain(MODULE, SwingMCeditMain.class);

		// transfert en rapport d'intervention : le numéro du rapport enregistré revient sur la fiche
		click(Fenetres.side(MODULE), "m_bTransfert");
		SwingProcedureTypeSelection type = Fenetres.dialog(SwingProcedureTypeSelection.class);
		onEdt(() -> {
			Fenetres.choose(field(type, "m_cbTypeProcedure"), "Rapport d'intervention");
			return null;
		});
		click(type, "m_bOk");
		Fenetres.waitMain("Procedure", SwingProcedureMain.class);
		click(Fenetres.side("Procedure"), "m_bSave");
		String saved = message();
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		// COALESCE turns a missing reference into "", so the loop polls up to 100 × 50 ms until
		// the event holds a reference. That reference must then equal the report identifiers found
		// by the same exposé.
		List<String> rapport = Fenetres.rows("SELECT IDENTIFIANT FROM REGISTRE_PV WHERE EXPOSE_DES_FAITS = 'Vol de vélo'");
		String reference = "SELECT COALESCE(REFERENCE_PROCEDURE, '') FROM MC WHERE EXPOSE_FAIT = 'Vol de vélo'";
		for (int i = 0; i < 100 && Fenetres.rows(reference).get(0).isEmpty(); i++)
			Thread.sleep(50);
		assertEquals(rapport, Fenetres.rows(reference));
	}

	@Test
	void theAdvancedSearchFindsAnEventByTheNameOfItsIntervenant() throws Exception {
		assertTrue(create("Bagarre au marché", "9").contains("créée et enregistrée sous le n°"));
		String idMc = Fenetres.rows("SELECT ID_MC FROM MC WHERE EXPOSE_FAIT = 'Bagarre au marché'").get(0);
		// The agent and the intervenant link are inserted directly. INSERT IGNORE keeps the agent
		// row from an earlier run.
		Fenetres.sql("INSERT IGNORE INTO AGENT (ID_AGENT, NOM, PRENOM, MATRICULE, ACTIF) VALUES ('AG-RENFORT', 'Renfort', 'Luc', 'M-RENFORT', 1)");
		Fenetres.sql("INSERT IGNORE INTO INTERVENANT_MC (ID_AGENT, ID_MC) VALUES ('AG-RENFORT', ?)", idMc);

		menu("Liste des mains courantes");
		SwingMClistMain list = Fenetres.waitMain(MODULE, SwingMClistMain.class);
		Object side = Fenetres.side(MODULE);
		// doClick flips each box, so both end checked only if they start unchecked.
		onEdt(() -> {
			((javax.swing.JCheckBox) field(side, "m_ckRecherche")).doClick();
			((javax.swing.JCheckBox) field(side, "m_ckAdvanced")).doClick();
			return null;
		});
		click(side, "m_bAdvanced");
		SwingMcSearchPanel search = Fenetres.dialog(SwingMcSearchPanel.class);
		onEdt(() -> {
			((LogipolCheckBox) field(search, "m_ckIntervenants")).doClick();
			// The intervenant switch is put in text mode, and its private textField takes the name
			// typed.
			SwingTextComboSwitch intervenants = field(search, "m_switchIntervenants");
			intervenants.useText();
			((LogipolTextField) field(intervenants, "textField")).setText("Renfort");
			return null;
		});
		click(search, "m_search");
		String identifiant = Fenetres.rows("SELECT IDENTIFIANT FROM MC WHERE ID_MC = ?", idMc).get(0);
		// shown starts empty, so the loop runs at least once. It rereads the table up to 100
		// times, 50 ms apart, until the identifier appears.
		List<String> shown = List.of();
		for (int i = 0; i < 100 && !shown.toString().contains(identifiant + "|"); i++) {
			Thread.sleep(50);
			shown = Fenetres.tableRows(field(list, "m_tblListeMC"));
		}
		assertTrue(shown.toString().contains(identifiant + "|"), shown.toString());
	}
}
