/*
 * Drives the animal register screens from end to end through Swing: lost and found animals, first-
 * and second-category dangerous dog declarations, and the refusals for incomplete records. Each
 * check reads back both the message the screen shows and the rows written to the database. The
 * class setup starts the program, grants licences and seeds three breeds with categories 0, 1 and
 * 2, so the breed combo offers a pit-bull and a rottweiler. It also keeps the folder where printed
 * documents appear. The helpers animal and dog each fill and save one record through the menu,
 * field and click helpers that the tests also use. No test clears the tables, so the exact row
 * lists hold only while the refusal tests leave nothing saved.
 */
package com.telroren.logipol.module.animaux;

import static com.telroren.logipol.module.objet.Screens.choose;
import static com.telroren.logipol.module.objet.Screens.click;
import static com.telroren.logipol.module.objet.Screens.closed;
import static com.telroren.logipol.module.objet.Screens.dialog;
import static com.telroren.logipol.module.objet.Screens.field;
import static com.telroren.logipol.module.objet.Screens.mainOf;
import static com.telroren.logipol.module.objet.Screens.message;
import static com.telroren.logipol.module.objet.Screens.onEdt;
import static com.telroren.logipol.module.objet.Screens.printed;
import static com.telroren.logipol.module.objet.Screens.read;
import static com.telroren.logipol.module.objet.Screens.rows;
import static com.telroren.logipol.module.objet.Screens.menu;
import static com.telroren.logipol.module.objet.Screens.shown;
import static com.telroren.logipol.module.objet.Screens.side;
import static com.telroren.logipol.module.objet.Screens.update;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import com.telroren.logipol.component.swing.LogipolTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxCertificatInfoPane;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxChienCatListMain;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxChienCatMain;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxCreateMain;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxEtudesComportementalesInfoPane;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxListMain;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxResponsabiliteCivilPane;
import com.telroren.logipol.module.animaux.ui.impl.swing.SwingAnimauxRestitution;
import com.telroren.logipol.module.objet.Screens;

/**
 * Animaux perdus/trouvés et chiens dangereux de 1re et 2e catégorie, depuis le menu Registres > Animaux.
 */
class AnimauxTest {

	/**
	 * Module id given to mainOf and side to find this module's main and side panels.
	 */
	private static final String MODULE = "Animaux";
	/**
	 * Set once in start and searched by printed for each document name that the tests expect.
	 */
	private static Path documents;

	@BeforeAll
	static void start() throws Exception {
		// The program must be running before licences are granted and before any menu or update
		// call.
		TestProgram.start();
		TestProgram.grantLicences();
		Screens.town();
		// races saisies par Administration > Listes référentielles
		update("INSERT IGNORE INTO RACE (ID_RACE, LIBELLE, ACTIF, CATEGORIE) VALUES ('EUROP', 'Européen', 1, 0), ('PITB', 'Pit-bull', 1, 1), ('ROTT', 'Rottweiler', 1, 2)");
		// Every print check in the tests below looks under this folder.
		documents = Screens.printing();
	}

	@AfterAll
	static void stop() throws Exception {
		// Paired with grantLicences in start.
		TestProgram.restoreLicences();
	}

	/** Fiche ouverte par act.createAnimaux, remplie puis enregistrée ; rend le message affiché. */
	private static String animal(String nom, String couleur, String type) throws Exception {
		menu("Nouvel animal");
		SwingAnimauxCreateMain form = mainOf(MODULE, SwingAnimauxCreateMain.class);
		// All fields are set in one task on the Swing thread, so the form holds every value before
		// the save click is queued.
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtNom")).setText(nom);
			((LogipolAbstractText) field(form, "m_txtCouleur")).setText(couleur);
			choose(field(form, "m_cbType"), type);
			// Every animal gets the same street, which is why both rows in the first test expect
			// the same ID_RUE.
			choose(field(form, "m_cbRue"), "Lilas");
		});
		// The save button lives on the module's side panel, not on the form.
		click(side(MODULE), "m_bSave");
		// Returns whatever message follows the save, success or refusal, so each caller decides by
		// its text.
		return message();
	}

	@Test
	void lostAndFoundAnimalsAreRecordedListedAndPrinted() throws Exception {
		// The type label decides ID_TYPE_ANIMAL: the assertion below expects "Chien" to be stored
		// as A0 and "Chat" as A1.
		assertTrue(animal("Rex", "noir", "Chien").contains("enregistrée"));
		assertTrue(animal("Minou", "gris", "Chat").contains("enregistrée"));
		// ORDER BY NOM puts Minou before Rex whatever the insertion order.
		assertEquals(List.of("Minou|gris|A1|RTEST1", "Rex|noir|A0|RTEST1"),
				rows("SELECT NOM, COULEUR, ID_TYPE_ANIMAL, ID_RUE FROM ANIMAL ORDER BY NOM"));

		// La fiche rouverte après l'enregistrement s'imprime.
		click(side(MODULE), "m_bPrint");
		// The form still holds the last saved animal, so the printed sheet must name Minou.
		assertTrue(read(printed(documents, "Animaux")).contains("Minou"));

		menu("Liste des animaux");
		SwingAnimauxListMain list = mainOf(MODULE, SwingAnimauxListMain.class);
		click(side(MODULE), "m_bExecute");
		// Gives the search time to fill the table before its rows are read.
		Thread.sleep(300);
		List<String> lines = shown((LogipolTable) field(list, "m_tbl"));
		// Exactly two lines are expected, so no animal saved elsewhere may be shown.
		assertEquals(2, lines.size(), lines.toString());
		assertTrue(lines.toString().contains("Rex") && lines.toString().contains("Minou"), lines.toString());
		click(side(MODULE), "m_bPrint");
		String liste = read(printed(documents, "ListeAnimaux"));
		assertTrue(liste.contains("Rex") && liste.contains("Minou"));
		// La fiche de Rex s'ouvre depuis la liste, son nom corrigé est enregistré.
		Screens.open((LogipolTable) field(list, "m_tbl"), "Rex");
		SwingAnimauxCreateMain rex = mainOf(MODULE, SwingAnimauxCreateMain.class);
		onEdt(() -> ((LogipolAbstractText) field(rex, "m_txtNom")).setText("Rex II"));
		// A record that already exists is saved through m_bEdit rather than m_bSave.
		click(side(MODULE), "m_bEdit");
		assertTrue(message().contains("enregistrée"));
		// LIKE 'Rex%' matches both the old and the new name, so a single row shows the rename
		// updated the record instead of adding one.
		assertEquals(List.of("Rex II|noir"), rows("SELECT NOM, COULEUR FROM ANIMAL WHERE NOM LIKE 'Rex%'"));
		// Rex est rendu à son propriétaire.
		click(side(MODULE), "m_bRestitution");
		SwingAnimauxRestitution back = dialog(SwingAnimauxRestitution.class);
		onEdt(() -> choose(field(back, "m_cbRestituant"), "Propriétaire"));
		click(back, "m_bOk");
		// Waiting for the dialog to close lets its OK handling finish before the database is read.
		closed(back);
		// Only restituted animals have DATE_RESTITUTION set, so this single row shows that Minou
		// was untouched and that the "Propriétaire" choice was stored as _PROPRIETAIRE_.
		assertEquals(List.of("Rex II|_PROPRIETAIRE_"), rows("SELECT NOM, ID_RESTITUANT_ANIM FROM ANIMAL WHERE DATE_RESTITUTION IS NOT NULL"));
	}

	@Test
	void anAnimalWithoutNameOrColourIsRefused() throws Exception {
		String refused = animal("", "", "Chien");
		// Both missing fields must appear in one message, so validation reports them together
		// rather than stopping at the first.
		assertTrue(refused.contains("Le nom de l'animal") && refused.contains("La couleur de l'animal"), refused);
		// The refusal must leave no row with an empty name.
		assertEquals(List.of(), rows("SELECT NOM FROM ANIMAL WHERE NOM = ''"));
	}

	/** Déclaration ouverte par l'action, avec propriétaire, permis, assurance et vaccination. */
	private static void dog(String item, String nom, String race, String tatouage, String permis) throws Exception {
		// The menu item label chooses the category of the declaration; the same form class serves
		// both categories.
		menu(item);
		SwingAnimauxChienCatMain form = mainOf(MODULE, SwingAnimauxChienCatMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtNom")).setText(nom);
			choose(field(form, "m_cbRace"), race);
			((LogipolAbstractText) field(form, "m_txtTatouage")).setText(tatouage);
			((LogipolDatePicker) field(form, "m_dateNaissance")).setDate(new Date(System.currentTimeMillis() - 700L * 86400000L));
			// The permit status label ends up as ACCORD, checked later as 1 for "Accordé" and 0
			// for "Refusé".
			choose(field(form, "m_cbStatusPermis"), permis);
			((LogipolDatePicker) field(form, "m_datePermis")).setDate(new Date());
		});
		// The owner, insurance and vaccination dialogs are opened from the side panel and filled
		// one after the other.
		click(side(MODULE), "m_btProprietaire");
		SwingIdentite owner = dialog(SwingIdentite.class);
		onEdt(() -> {
			((LogipolAbstractText) field(owner, "m_txtNom")).setText("Durand");
			((LogipolAbstractText) field(owner, "m_txtPrenom")).setText("Paul");
			((LogipolCheckBox) field(owner, "m_ckDateInconnue")).setSelected(true);
			// The address is a nested component, so its town and street combos are looked up on it
			// rather than on the dialog.
			Object adresse = field(owner, "m_adresse");
			choose(field(adresse, "m_cbVille"), "Baule");
			choose(field(adresse, "m_cbRue"), "Port");
		});
		click(owner, "m_bOk");
		// Waiting for each dialog to close keeps the next dialog() lookup from finding this one
		// still showing.
		closed(owner);

		click(side(MODULE), "m_btRespCivile");
		SwingAnimauxResponsabiliteCivilPane insurance = dialog(SwingAnimauxResponsabiliteCivilPane.class);
		onEdt(() -> {
			((LogipolAbstractText) field(insurance, "m_txtResponsabiliteCivile")).setText("Mutuelle Ouest");
			((LogipolAbstractText) field(insurance, "m_txtPoliceAssurance")).setText("POL-" + tatouage);
			((LogipolAbstractText) field(insurance, "m_txtSouscripteur")).setText("Durand");
			((LogipolDatePicker) field(insurance, "m_date")).setDate(new Date(System.currentTimeMillis() + 200L * 86400000L));
		});
		// Ajouter records the entered policy in the pane before Fermer closes it; the later
		// CHIEN_ASSURANCE check expects one policy per dog.
		click(insurance, "m_btAjouter");
		click(insurance, "m_btFermer");
		closed(insurance);

		click(side(MODULE), "m_btVaccination");
		SwingAnimauxCertificatInfoPane vaccine = dialog(SwingAnimauxCertificatInfoPane.class);
		onEdt(() -> {
			((LogipolAbstractText) field(vaccine, "m_txtVeterinaire")).setText("Dr Lenoir");
			((LogipolAbstractText) field(vaccine, "m_txtCertif")).setText("VAC-" + tatouage);
			((LogipolDatePicker) field(vaccine, "m_date")).setDate(new Date());
		});
		click(vaccine, "m_btAjouter");
		click(vaccine, "m_btFermer");
		closed(vaccine);

		// Les études comportementales sont consultées : aucune pour ce chien.
		click(form, "m_btComportement");
		SwingAnimauxEtudesComportementalesInfoPane studies = dialog(SwingAnimauxEtudesComportementalesInfoPane.class);
		click(studies, "m_btFermer");
		closed(studies);

		// Saving happens last, once the owner, insurance and vaccination are attached to the
		// declaration.
		click(side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("enregistrée"));
	}

	@Test
	void dangerousDogsOfBothCategoriesAreDeclaredListedAndPrinted() throws Exception {
		// Tyson is a category 1 breed with a granted permit, so the permit document can be printed
		// for him.
		dog("Déclaration chien de 1re catégorie", "Tyson", "Pit-bull", "2PB001", "Accordé");
		click(side(MODULE), "m_btImprimerPermis");
		// The permit document is looked up by its name and must carry the tattoo number.
		assertTrue(read(printed(documents, "ChienCategoriePermisDefinitif")).contains("2PB001"));
		click(side(MODULE), "m_btImprimer");
		assertTrue(read(printed(documents, "ChienCategorie1")).contains("Tyson"));
		// Brutus is a category 2 breed whose permit is refused, which gives the MOTIF_REFUS case.
		dog("Déclaration chien de 2e catégorie", "Brutus", "Rottweiler", "2RT002", "Refusé");
		click(side(MODULE), "m_btImprimer");
		String declaration = read(printed(documents, "ChienCategorie2"));
		// le permis refusé imprime son motif de refus, pas celui d'une suspension
		assertTrue(declaration.contains("Brutus") && declaration.contains("Motif refus permis chien</td><td>1</td>"), declaration);

		// Both categories share one table; CATEGORIE follows the breed chosen, 1 for PITB and 2
		// for ROTT.
		assertEquals(List.of("Brutus|ROTT|2|2RT002", "Tyson|PITB|1|2PB001"),
				rows("SELECT NOM_CHIEN, ID_RACE, CATEGORIE, TATOUAGE FROM CHIEN_CATEGORIE_2 ORDER BY NOM_CHIEN"));
		// Each declaration keeps its own owner identity row, so the same owner appears twice.
		assertEquals(List.of("Durand|Paul", "Durand|Paul"), rows("SELECT NOM, PRENOM FROM CHIEN_IDENTITE"));
		assertEquals(List.of("POL-2PB001|Mutuelle Ouest", "POL-2RT002|Mutuelle Ouest"),
				rows("SELECT NUM_POLICE_ASSUR, NOM_ASSURANCE FROM CHIEN_ASSURANCE ORDER BY NUM_POLICE_ASSUR"));
		assertEquals(List.of("VAC-2PB001|Dr Lenoir", "VAC-2RT002|Dr Lenoir"),
				rows("SELECT REFERENCE, VETERINAIRE FROM CHIEN_CERTIFICAT ORDER BY REFERENCE"));
		// ORDER BY ACCORD puts the refused permit (0) first, with MOTIF_REFUS 1, and the granted
		// one (1) after it, with MOTIF_REFUS 0.
		assertEquals(List.of("0|1", "1|0"), rows("SELECT ACCORD, MOTIF_REFUS FROM CHIEN_PERMIS ORDER BY ACCORD"));

		menu("Liste des chiens dangereux");
		SwingAnimauxChienCatListMain list = mainOf(MODULE, SwingAnimauxChienCatListMain.class);
		click(side(MODULE), "m_bExecute");
		// Gives the search time to fill the declarations table before it is read.
		Thread.sleep(300);
		List<String> lines = shown((LogipolTable) field(list, "m_lstDeclarations"));
		assertTrue(lines.size() == 2 && lines.toString().contains("2PB001") && lines.toString().contains("2RT002"), lines.toString());
		click(side(MODULE), "m_bPrint");
		String liste = read(printed(documents, "ListeChienDangereux"));
		assertTrue(liste.contains("2PB001") && liste.contains("2RT002"), liste);
		// Opening by tattoo and reading the name back shows that the list row leads to the right
		// declaration.
		Screens.open((LogipolTable) field(list, "m_lstDeclarations"), "2RT002");
		SwingAnimauxChienCatMain brutus = mainOf(MODULE, SwingAnimauxChienCatMain.class);
		assertEquals("Brutus", onEdt(() -> ((LogipolAbstractText) field(brutus, "m_txtNom")).getText()));
	}

	@Test
	void aDogWithoutOwnerOrTattooIsRefused() throws Exception {
		menu("Déclaration chien de 2e catégorie");
		SwingAnimauxChienCatMain form = mainOf(MODULE, SwingAnimauxChienCatMain.class);
		// Only the name is filled; no owner and no tattoo are given.
		onEdt(() -> ((LogipolAbstractText) field(form, "m_txtNom")).setText("Sans maitre"));
		click(side(MODULE), "m_btEnregistrer");
		String refused = message();
		// Both missing items must be reported in one message.
		assertTrue(refused.contains("Le propriétaire") && refused.contains("Le numéro de tatouage"), refused);
		// The refused declaration must not be stored.
		assertEquals(List.of(), rows("SELECT NOM_CHIEN FROM CHIEN_CATEGORIE_2 WHERE NOM_CHIEN = 'Sans maitre'"));
	}

	@Test
	void aSingleCertificateWithoutReferenceStaysOpenUntilCompleted() throws Exception {
		menu("Déclaration chien de 2e catégorie");
		SwingAnimauxChienCatMain form = mainOf(MODULE, SwingAnimauxChienCatMain.class);
		// The tattoo button on the form opens the same certificate pane as vaccination.
		click(form, "m_btTatouage");
		SwingAnimauxCertificatInfoPane tattoo = dialog(SwingAnimauxCertificatInfoPane.class);
		onEdt(() -> ((LogipolAbstractText) field(tattoo, "m_txtVeterinaire")).setText("Dr Lenoir"));
		// Closing without a reference must raise the message below instead of closing the pane.
		click(tattoo, "m_btFermer");
		assertTrue(message().contains("La référence du certificat."));
		// la boîte reste ouverte avec le vétérinaire saisi, puis se ferme une fois la référence donnée
		Thread.sleep(300);
		// After the message is dismissed the pane must still show and must keep the veterinarian
		// already typed.
		assertTrue(onEdt(() -> tattoo.isShowing()));
		assertEquals("Dr Lenoir", onEdt(() -> ((LogipolAbstractText) field(tattoo, "m_txtVeterinaire")).getText()));
		onEdt(() -> ((LogipolAbstractText) field(tattoo, "m_txtCertif")).setText("TAT-01"));
		click(tattoo, "m_btFermer");
		closed(tattoo);
		// The dog model is read on the Swing thread through the form's private field.
		List<?> certificats = onEdt(() -> ((com.telroren.logipol.model.IChienDangereux) field(form, "m_chien"))
				.getListChienCertificatByType(com.telroren.logipol.model.ChienCertificat.TATOUAGE));
		// A single tattoo certificate shows that the refused first close stored nothing and the
		// second close stored the completed one.
		assertEquals(1, certificats.size());
		assertEquals("TAT-01", ((com.telroren.logipol.model.ChienCertificat) certificats.get(0)).getReference());
	}
}
