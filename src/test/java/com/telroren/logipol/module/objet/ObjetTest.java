/*
 * Drives the found-objects module end to end through its Swing screens, then checks the results by
 * querying the OBJET tables and reading a printed file. Setup starts the test program, grants
 * licences and calls Screens.town and Screens.printing before any test runs; the path returned by
 * printing is kept so that printed files can be found later. The create helper opens a new form
 * from the menu, fills it on the Swing thread, saves it from the side panel and returns the
 * message shown, and every test starts from it. listed and byName run a search on the open list
 * screen and keep only the cells with known name prefixes, so records from other tests do not
 * affect the assertions. The tests share one database: the first test keeps its two records, while
 * later tests delete theirs in finally blocks.
 */
package com.telroren.logipol.module.objet;

import static com.telroren.logipol.module.objet.Screens.choose;
import static com.telroren.logipol.module.objet.Screens.click;
import static com.telroren.logipol.module.objet.Screens.closed;
import static com.telroren.logipol.module.objet.Screens.dialog;
import static com.telroren.logipol.module.objet.Screens.field;
import static com.telroren.logipol.module.objet.Screens.mainOf;
import static com.telroren.logipol.module.objet.Screens.message;
import static com.telroren.logipol.module.objet.Screens.onEdt;
import static com.telroren.logipol.module.objet.Screens.rows;
import static com.telroren.logipol.module.objet.Screens.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetEditMain;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetListMain;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetRestitution;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetRestitutionListe;

/**
 * Objets trouvés : fiches créées, restituées, listées et imprimées depuis le menu Registres > Objets.
 */
class ObjetTest {

	/**
	 * Key passed to mainOf, side and main to find this module's main screen and side panel.
	 */
	private static final String MODULE = "Objet";
	/**
	 * Set once in start and passed to Screens.printed when the test looks for the printed fiche.
	 */
	private static Path documents;

	@BeforeAll
	static void start() throws Exception {
		// The program must be running before licences are granted and the town and printing setup
		// is done.
		TestProgram.start();
		TestProgram.grantLicences();
		Screens.town();
		documents = Screens.printing();
	}

	@AfterAll
	static void stop() throws Exception {
		// Restores the licences that start changed with grantLicences.
		TestProgram.restoreLicences();
	}

	/** Remplit la fiche ouverte par act.createObjet et l'enregistre ; rend le message affiché. */
	private static String create(String denomination, String numero, String rue) throws Exception {
		// The menu entry opens an empty form, and mainOf waits until it is the module's main
		// screen.
		menu("Nouvel objet");
		SwingObjetEditMain form = mainOf(MODULE, SwingObjetEditMain.class);
		// All four fields are set in one task on the Swing thread. choose accepts partial text:
		// the first test shows that "Lilas" selects the street labelled RUE DES LILAS.
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtDenomination")).setText(denomination);
			((LogipolAbstractText) field(form, "m_txtNumVoie")).setText(numero);
			choose(field(form, "m_cbVille"), "Baule");
			choose(field(form, "m_cbRue"), rue);
		});
		// The save button is on the module's side panel, not on the form itself.
		click(Screens.side(MODULE), "m_btEnregistrer");
		// The message is returned for both saved and refused input, so each caller checks its
		// text.
		return message();
	}

	@Test
	void foundObjectsAreRecordedGivenBackAndListed() throws Exception {
		assertTrue(create("Vélo rouge", "12", "Lilas").contains("Déclaration sauvegardée sous le n°"));
		// After a save, the main screen is the form that shows the saved record.
		SwingObjetEditMain velo = mainOf(MODULE, SwingObjetEditMain.class);
		// La rue choisie s'affiche par son libellé.
		LogipolComboBox rue = field(velo, "m_cbRue");
		// The selected item goes through the combo's own renderer with a throwaway JList and index
		// -1, the index Swing uses for the closed combo's display. The check is therefore on the
		// label the user sees, not on the stored street id.
		assertEquals("RUE DES LILAS", onEdt(() -> ((JLabel) rue.getRenderer().getListCellRendererComponent(new JList<Object>(), rue.getSelectedItem(), -1, false, false)).getText()));
		assertTrue(create("Trousseau de clés", "3", "Port").contains("Déclaration sauvegardée sous le n°"));
		// Rows are sorted by denomination, so "Trousseau" comes before "Vélo". Lilas is stored as
		// RTEST1 and Port as RTEST2. Both new records have TROUVE 1 and no return date, which
		// shows as the text null.
		assertEquals(List.of("Trousseau de clés|3|RTEST2|1|null", "Vélo rouge|12|RTEST1|1|null"),
				rows("SELECT DENOMINATION_OBJET, NUM_VOIE, ID_RUE, TROUVE, DATE_RESTITUTION FROM OBJET ORDER BY DENOMINATION_OBJET"));

		// La clé est rendue à son propriétaire depuis sa fiche.
		SwingObjetEditMain cles = mainOf(MODULE, SwingObjetEditMain.class);
		// The second save leaves a different form instance as the main screen, so the return below
		// applies to the keys and not to the bike.
		assertTrue(cles != velo);
		click(Screens.side(MODULE), "m_btRestitution");
		SwingObjetRestitution back = dialog(SwingObjetRestitution.class);
		onEdt(() -> choose(field(back, "m_cbRestituant"), "Propriétaire"));
		click(back, "m_btnOk");
		closed(back);
		// The return is written only after the form is saved with Modifier; the return dialog
		// alone does not set it.
		click(Screens.side(MODULE), "m_btModifier");
		assertTrue(message().contains("Déclaration sauvegardée"));
		// Only the keys have a return date. The returner id _PROPRIETAIRE_ matches the
		// "Propriétaire" choice made in the dialog.
		assertEquals(List.of("Trousseau de clés|_PROPRIETAIRE_"),
				rows("SELECT DENOMINATION_OBJET, ID_RESTITUANT_OBJET FROM OBJET WHERE DATE_RESTITUTION IS NOT NULL"));
		// The return also adds a line to the record's observations.
		assertTrue(rows("SELECT OBSERVATIONS FROM OBJET WHERE ID_RESTITUANT_OBJET = '_PROPRIETAIRE_'").get(0).contains("Restitué à Propriétaire"));

		// Sa fiche imprimée porte sa dénomination.
		click(Screens.side(MODULE), "m_btImprimer");
		// The file is decoded as ISO-8859-1. "Trousseau" has no accented letters, so the match
		// does not depend on which charset the file uses.
		assertTrue(new String(java.nio.file.Files.readAllBytes(Screens.printed(documents, "Objet").toPath()), "ISO-8859-1").contains("Trousseau"));

		// The full list shows both records, and listed sorts them alphabetically.
		menu("Liste des objets");
		assertEquals(List.of("Trousseau de clés", "Vélo rouge"), listed());
		// The unreturned list leaves out the keys, because they were given back above.
		menu("Objets non restitués");
		assertEquals(List.of("Vélo rouge"), listed());
		// La fiche s'ouvre depuis la liste.
		Screens.open((LogipolTable) field(mainOf(MODULE, SwingObjetListMain.class), "m_lstObjets"), "Vélo rouge");
		// Opening the row makes the bike's form the module's main screen.
		SwingObjetEditMain opened = mainOf(MODULE, SwingObjetEditMain.class);
		assertEquals("Vélo rouge", onEdt(() -> ((LogipolAbstractText) field(opened, "m_txtDenomination")).getText()));
	}

	@Test
	void anObjectWithoutDenominationOrNumberIsRefused() throws Exception {
		// The street is given, so only the denomination and the number are missing.
		String refused = create("", "", "Port");
		// A single refusal message names both missing fields. The message is passed to assertTrue
		// so that a failure shows it.
		assertTrue(refused.contains("La dénomination de l'objet") && refused.contains("un numéro pour l'adresse"), refused);
		// The refused save wrote no record with an empty street number.
		assertEquals(List.of(), rows("SELECT ID_OBJET FROM OBJET WHERE NUM_VOIE = ''"));
	}

	/** Fiche modifiée puis fermée avec enregistrement : refusé faute de dénomination, elle reste ouverte. */
	@Test
	void aFormWhoseSaveIsRefusedOnClosingStaysOpen() throws Exception {
		assertTrue(create("Sac à dos", "8", "Port").contains("Déclaration sauvegardée sous le n°"));
		try {
			// La fiche enregistrée se rouvre dans la tâche Swing du message.
			onEdt(() -> null);
			SwingObjetEditMain form = mainOf(MODULE, SwingObjetEditMain.class);
			onEdt(() -> ((LogipolAbstractText) field(form, "m_txtDenomination")).setText(""));
			// Closing a modified form asks whether to save. The agent module's Screens.answer
			// replies YES and returns the question text.
			click(Screens.side(MODULE), "m_btFermer");
			assertTrue(com.telroren.logipol.module.agent.Screens.answer(JOptionPane.YES_OPTION, null).contains("Voulez-vous les enregistrer"));
			// The save triggered by that answer is refused because the denomination is now empty.
			assertTrue(message().contains("La dénomination de l'objet"));
			onEdt(() -> null);
			// After the refusal, the same form instance is still the main screen, so the close did
			// not go through.
			assertTrue(form == Screens.main(MODULE));
		} finally {
			// The record was stored under this name before the field was emptied, and the refused
			// save left it unchanged.
			Screens.update("DELETE FROM OBJET WHERE DENOMINATION_OBJET = 'Sac à dos'");
		}
	}

	@Test
	void aBatchReturnLeftUnansweredReturnsNothing() throws Exception {
		assertTrue(create("Parapluie noir", "5", "Lilas").contains("Déclaration sauvegardée sous le n°"));
		try {
			menu("Liste des objets");
			SwingObjetListMain list = mainOf(MODULE, SwingObjetListMain.class);
			// Runs the search with no criteria so that every record is listed.
			click(Screens.side(MODULE), "m_bExecute");
			// Fixed pause before the table is read after the search.
			Thread.sleep(300);
			LogipolTable table = field(list, "m_lstObjets");
			List<String> lines = Screens.shown(table);
			// Finds the table index of the umbrella row. If it is missing, lines.get goes past the
			// end and the test fails with an index error.
			int row = 0;
			while (!lines.get(row).contains("Parapluie noir"))
				row++;
			// Copied into a final local so the lambda below can use it.
			final int selected = row;
			onEdt(() -> table.setRowSelectionInterval(selected, selected));
			click(Screens.side(MODULE), "m_bRestitution");
			SwingObjetRestitutionListe batch = dialog(SwingObjetRestitutionListe.class);
			// OK asks for confirmation. The answer is not given here; the comment below says how
			// the question ends.
			click(batch, "m_btnOk");
			// La question est fermée par sa fenêtre, sans réponse : la fiche n'est pas restituée.
			assertTrue(message().contains("restituer la fiche sélectionnée"));
			// Fixed pause before the batch dialog is cancelled.
			Thread.sleep(500);
			click(batch, "m_btnAnnuler");
			closed(batch);
			// The return date is still NULL, which rows shows as the text null.
			assertEquals(List.of("null"), rows("SELECT DATE_RESTITUTION FROM OBJET WHERE DENOMINATION_OBJET = 'Parapluie noir'"));
		} finally {
			Screens.update("DELETE FROM OBJET WHERE DENOMINATION_OBJET = 'Parapluie noir'");
		}
	}

	@Test
	void theNameSearchKeepsToTheFoundAndReturnedChoice() throws Exception {
		assertTrue(create("Montre dorée", "7", "Lilas").contains("Déclaration sauvegardée sous le n°"));
		try {
			// Le déclarant est ajouté à la fiche, puis la montre est rendue à son propriétaire.
			click(Screens.side(MODULE), "m_btDeclarant");
			SwingLightIdentite declarant = dialog(SwingLightIdentite.class);
			onEdt(() -> {
				((LogipolTextField) field(declarant, "m_txtNomNaissance")).setText("Berthier");
				((LogipolTextField) field(declarant, "m_txtPrenom")).setText("Marc");
				Object adresse = field(declarant, "m_adresse");
				// Town and street are filled only when the address is marked local. Otherwise the
				// address is left as the dialog sets it.
				if (((LogipolCheckBox) field(adresse, "m_ckLocal")).isSelected()) {
					choose(field(adresse, "m_cbVille"), "Baule");
					choose(field(adresse, "m_cbRue"), "Lilas");
				}
			});
			click(declarant, "m_bOk");
			closed(declarant);
			click(Screens.side(MODULE), "m_btRestitution");
			SwingObjetRestitution back = dialog(SwingObjetRestitution.class);
			onEdt(() -> choose(field(back, "m_cbRestituant"), "Propriétaire"));
			click(back, "m_btnOk");
			closed(back);
			click(Screens.side(MODULE), "m_btModifier");
			assertTrue(message().contains("Déclaration sauvegardée"));
			// The join checks that the declarant is stored in OBJET_IDENTITE against this found
			// object (TROUVE 1), which now has a return date.
			assertEquals(List.of("Berthier|1"), rows("SELECT I.NOM, O.TROUVE FROM OBJET_IDENTITE I JOIN OBJET O ON O.ID_OBJET = I.ID_OBJET"
					+ " WHERE O.DENOMINATION_OBJET = 'Montre dorée' AND O.DATE_RESTITUTION IS NOT NULL"));

			// La recherche par nom suit la liste ouverte et le choix trouvés / perdus, comme les autres critères.
			menu("Objets non restitués");
			// The unreturned list leaves out the returned watch, so the name search finds nothing.
			assertEquals(List.of(), byName("Berthier"));
			menu("Liste des objets");
			// The full list keeps returned records, so the same search finds the watch.
			assertEquals(List.of("Montre dorée"), byName("Berthier"));
			// Choosing lost objects leaves out this found one.
			click(Screens.side(MODULE), "m_rbPerdu");
			assertEquals(List.of(), byName("Berthier"));
		} finally {
			// Identity rows point to the object by ID_OBJET, so they are deleted before the object
			// row.
			Screens.update("DELETE FROM OBJET_IDENTITE WHERE ID_OBJET IN (SELECT ID_OBJET FROM OBJET WHERE DENOMINATION_OBJET = 'Montre dorée')");
			Screens.update("DELETE FROM OBJET WHERE DENOMINATION_OBJET = 'Montre dorée'");
		}
	}

	/** Dénominations de « Montre » affichées par la liste ouverte, après recherche sur le nom donné. */
	private static List<String> byName(String nom) throws Exception {
		SwingObjetListMain list = mainOf(MODULE, SwingObjetListMain.class);
		Object side = Screens.side(MODULE);
		onEdt(() -> {
			// The box is clicked only when it is unticked, because doClick on a ticked box would
			// untick it.
			if (!((JCheckBox) field(side, "m_ckRecherche")).isSelected())
				((JCheckBox) field(side, "m_ckRecherche")).doClick();
			((JComboBox<?>) field(side, "m_cbRechType")).setSelectedItem(ModuleObjet.CRITERIA_NOM);
			((JTextField) field(side, "m_txtCritere")).setText(nom);
		});
		// Runs the search, then pauses before the table is read.
		click(side, "m_bExecute");
		Thread.sleep(300);
		List<String> names = new java.util.ArrayList<String>();
		// Each shown line is split on "|" and only cells starting with "Montre" are kept, so other
		// tests' records do not count.
		for (String line : Screens.shown((LogipolTable) field(list, "m_lstObjets")))
			for (String cell : line.split("\\|"))
				if (cell.startsWith("Montre"))
					names.add(cell);
		return names;
	}

	/** Dénominations affichées par la liste ouverte, après recherche sans critère. */
	private static List<String> listed() throws Exception {
		SwingObjetListMain list = mainOf(MODULE, SwingObjetListMain.class);
		click(Screens.side(MODULE), "m_bExecute");
		Thread.sleep(300);
		List<String> names = new java.util.ArrayList<String>();
		for (String line : Screens.shown((LogipolTable) field(list, "m_lstObjets")))
			for (String cell : line.split("\\|"))
				if (cell.startsWith("Vélo") || cell.startsWith("Trousseau"))
					names.add(cell);
		// Sorted so the result does not depend on the table's row order.
		java.util.Collections.sort(names);
		return names;
	}
}
