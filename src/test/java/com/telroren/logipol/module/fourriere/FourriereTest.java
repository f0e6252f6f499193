/*
 * Exercises impound entries end to end: the entry form, the register list, release and
 * cancellation, valve and odometer readings, the printed documents, and the attributes shown when
 * an entry is clicked on the map. The impound helper creates an entry through the menu and returns
 * the message shown; most tests then reach the form's UI object and its entry by field name and
 * open further screens from them on the event thread. Printed documents are read from the
 * directory prepared once in start. Each test uses its own plate and house number, so the SQL
 * checks can select its rows alone.
 */
package com.telroren.logipol.module.fourriere;

import static com.telroren.logipol.module.objet.Screens.choose;
import static com.telroren.logipol.module.objet.Screens.click;
import static com.telroren.logipol.module.objet.Screens.closed;
import static com.telroren.logipol.module.objet.Screens.dialog;
import static com.telroren.logipol.module.objet.Screens.field;
import static com.telroren.logipol.module.objet.Screens.mainOf;
import static com.telroren.logipol.module.objet.Screens.menu;
import static com.telroren.logipol.module.objet.Screens.message;
import static com.telroren.logipol.module.objet.Screens.onEdt;
import static com.telroren.logipol.module.objet.Screens.printed;
import static com.telroren.logipol.module.objet.Screens.read;
import static com.telroren.logipol.module.objet.Screens.rows;
import static com.telroren.logipol.module.objet.Screens.shown;
import static com.telroren.logipol.module.objet.Screens.side;
import static com.telroren.logipol.module.objet.Screens.update;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.model.FourriereIdentite;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereCreateMain;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereListeMain;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourrierePVmiseEnDemeureMain;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourrierePopupSortie;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourrierePopupValveCompteur;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereSortieDefMain;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereTableauBordMain;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingFourriereUI;
import com.telroren.logipol.module.fourriere.ui.impl.swing.SwingValveDrawer;
import com.telroren.logipol.module.objet.Screens;

/**
 * Mises en fourrière saisies, listées et leurs documents, depuis le menu Fourrière.
 */
class FourriereTest {

	/**
	 * Module code under which screens and the side panel are looked up.
	 */
	private static final String MODULE = "Fourriere";
	/**
	 * Root under which printed documents are found by name, as documents/<name> in identification.
	 */
	private static Path documents;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Screens.town();
		// INSERT IGNORE keeps reruns from failing on existing keys; the brands, vehicle type and
		// offence 6 are what the form choices and the rows assertions expect.
		update("INSERT IGNORE INTO MARQUE_VEHICULE (ID_MARQUE_VEHICULE, LIBELLE, ACTIF) VALUES ('RENAULT', 'Renault', 1), ('PEUGEOT', 'Peugeot', 1)");
		update("INSERT IGNORE INTO TYPE_VEHICULE (ID_TYPE_VEHICULE, LIBELLE, ACTIF) VALUES ('VP', 'Véhicule particulier', 1)");
		update("INSERT IGNORE INTO NATURE_INFRACTIONS (CODE_NATINF, QUALIF_SIMPLIFIEE, CLASSE, TEXTES_DEF, ACTIF, RETRAIT_POINTS)"
				+ " VALUES ('6', 'Stationnement gênant', 'C2', 'C.ROUTE R.417-10', 1, 0)");
		update("INSERT IGNORE INTO EXPERTS (ID_EXPERT, NOM, PRENOM, VILLE, ACTIF) VALUES ('E1', 'Martin', 'Luc', 'Nantes', 1)");
		update("INSERT IGNORE INTO FOURRIERES (ID_FOURRIERE, NOM, VILLE, ACTIF) VALUES ('F1', 'Fourrière municipale', 'La Baule', 1)");
		documents = Screens.printing();
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/** Saisie initiale ouverte par le menu, remplie puis enregistrée ; rend le message affiché. */
	private static String impound(String immatriculation, String numero, String marque, boolean natinf) throws Exception {
		menu("Nouvelle mise en fourrière");
		SwingFourriereCreateMain form = mainOf(MODULE, SwingFourriereCreateMain.class);
		// The first offence in the accessor list is displayed on the form; the rows assertions
		// expect it to be code 6.
		NatureInfractions stationnement = (NatureInfractions) TestProgram.bom().getNatureInfractionsAccessor().get().get(0);
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtImmatriculation")).setText(immatriculation);
			((LogipolAbstractText) field(form, "m_txtNumeroRue")).setText(numero);
			// The choose calls are given parts of labels, such as particulier for the type label
			// inserted in start.
			choose(field(form, "m_cbVille"), "Baule");
			choose(field(form, "m_cbRue"), "Port");
			choose(field(form, "m_cbMarque"), marque);
			choose(field(form, "m_cbCouleur"), "Autre");
			choose(field(form, "m_cbType"), "particulier");
			choose(field(form, "m_cbPays"), "France");
			// Passing false leaves the offence empty, which the refusal test relies on.
			if (natinf)
				form.displayNatinf(stationnement);
		});
		// jButton2 on the side panel saves the entry, and the message shown afterwards is returned
		// for the caller to check.
		click(side(MODULE), "jButton2");
		return message();
	}

	@Test
	void vehiclesArePutInThePoundListedAndTheirDocumentsPrinted() throws Exception {
		// The plate is typed in lower case, but the message and the stored rows show it in upper
		// case.
		assertTrue(impound("ab-123-cd", "4", "Renault", true).contains("véhicule immatriculé AB-123-CD enregistré"));
		// La fiche enregistrée s'imprime depuis la saisie : demande d'identification du registre.
		click(side(MODULE), "m_bPrint");
		assertTrue(read(printed(documents, "RegistreFourriere")).contains("AB-123-CD"));
		assertTrue(impound("ef-456-gh", "9", "Peugeot", true).contains("EF-456-GH"));
		// RTEST2 is the street chosen by Port, and both entries carry offence 6.
		assertEquals(List.of("AB-123-CD|RENAULT|6|RTEST2", "EF-456-GH|PEUGEOT|6|RTEST2"),
				rows("SELECT IMMATRICULATION, ID_MARQUE_VEHICULE, CODE_NATINF, ID_RUE FROM REGISTRE_FOURRIERE"
						+ " WHERE IMMATRICULATION IN ('AB-123-CD', 'EF-456-GH') ORDER BY IMMATRICULATION"));

		menu("Registre de fourrière");
		SwingFourriereListeMain list = mainOf(MODULE, SwingFourriereListeMain.class);
		click(side(MODULE), "m_bExecute");
		// Fixed pause for the search, since the table gives no completion signal.
		Thread.sleep(300);
		List<String> lines = shown((LogipolTable) field(list, "m_tbl"));
		assertTrue(lines.toString().contains("AB-123-CD") && lines.toString().contains("EF-456-GH"), lines.toString());
		click(side(MODULE), "m_bPrint");
		String registre = read(printed(documents, "ListeRegistreFourriere"));
		assertTrue(registre.contains("AB-123-CD") && registre.contains("EF-456-GH"));
		// La fiche s'ouvre depuis le registre.
		Screens.open((LogipolTable) field(list, "m_tbl"), "EF-456-GH");
		SwingFourriereCreateMain opened = mainOf(MODULE, SwingFourriereCreateMain.class);
		assertEquals("EF-456-GH", onEdt(() -> ((LogipolAbstractText) field(opened, "m_txtImmatriculation")).getText()));
	}

	@Test
	void everyDocumentOfAnEntryIsPrinted() throws Exception {
		assertTrue(impound("ij-789-kl", "1", "Renault", true).contains("IJ-789-KL"));
		SwingFourriereCreateMain form = mainOf(MODULE, SwingFourriereCreateMain.class);
		SwingFourriereUI ui = field(form, "m_fourriereUI");
		// The form's own UI object and entry are used, so the screens opened next work on the
		// entry just saved.
		RegistreFourriere entry = field(form, "m_registreFourriere");
		// Sortie définitive : le véhicule est rendu sur présentation de son assurance.
		Screens.later(() -> ui.displaySortieDef(entry));
		// The entry is released on presentation of a policy number and an insurer; the dashboard
		// appearing after OK marks the end of the release.
		SwingFourriereSortieDefMain release = mainOf(MODULE, SwingFourriereSortieDefMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(release, "m_txtNumPolice")).setText("POL-77");
			choose(field(release, "m_cbAssurance"), "Autre");
		});
		click(side(MODULE), "m_bOK");
		mainOf(MODULE, SwingFourriereTableauBordMain.class);
		// Choosing Autre stores the contract under the _DEFAULT_ company, and the release sets the
		// definitive exit date.
		assertEquals(List.of("POL-77|_DEFAULT_"), rows("SELECT C.NUMERO_POLICE, C.ID_COMPAGNIE_ASSURANCE FROM REGISTRE_FOURRIERE R"
				+ " JOIN CONTRATS_ASSURANCE C ON C.ID_CONTRAT_ASSURANCE = R.ID_CONTRAT_ASSURANCE"
				+ " WHERE R.IMMATRICULATION = 'IJ-789-KL' AND R.DATE_SORTIE_DEFINITIVE IS NOT NULL"));

		// Etapes franchies par le véhicule, que portent les documents qui les constatent.
		long now = System.currentTimeMillis();
		// 86,400,000 ms is one day: removal 3 days ago, provisional exit 2 days ago and
		// provisional return 1 day ago, all before the definitive exit set by the release above.
		entry.setDateEnlevement(new java.util.Date(now - 3L * 86400000L));
		entry.setDateSortieProvisoire(new java.util.Date(now - 2L * 86400000L));
		entry.setDateRetourProvisoire(new java.util.Date(now - 86400000L));
		entry.setExpert((com.telroren.logipol.model.Experts) ((ModuleFourriere) ui.getModule()).getListExperts(false).get(0));
		// Each pair gives a SwingFourriereUI print method, which takes the entry, and the name of
		// the document it writes.
		String[][] prints = {
				{ "printMiseEnDemeure", "FourriereMiseEnDemeure" }, { "printAlienation", "Alienation" },
				{ "printDestruction", "FourriereDestructionVehicule" }, { "printPvMiseFourriere", "FourrierePvMiseEnFourriere" },
				{ "printReqExpert", "FourriereReqExpert" }, { "printRestitutionVehicule", "RestitutionVehicule" },
				{ "printSortieProv", "FourriereSortieProvisoire" }, { "printVehiculeDeplace", "VehiculeDeplace" },
				{ "printReqMiseFourriere", "FourriereRequisitionMiseEnFourriere" }, { "printFicheDescriptive", "FourriereFicheDescriptive" },
				{ "printMiseDemSansRep", "FourriereMiseEnDemeureSansReponse" }, { "printNotifFourriere", "FourriereNotificationMiseEnFourriere" },
				{ "printNotifCreancier", "FourriereNotificationCreancierFourriere" }, { "printRegistreFourriere", "RegistreFourriere" } };
		for (String[] print : prints) {
			// Each print is called by reflection on the event thread; the document name is the
			// failure message.
			Screens.later(() -> SwingFourriereUI.class.getMethod(print[0], RegistreFourriere.class).invoke(ui, entry));
			assertTrue(read(printed(documents, print[1])).length() > 0, print[1]);
		}
		// La destruction porte la date et l'heure de la sortie définitive.
		IDateFormat format = (IDateFormat) TestProgram.context().get(IDateFormat.class);
		// The destruction document must carry the definitive exit's date and time, formatted with
		// the program's own date format.
		long exit = entry.getDateSortieDefinitive().getTime();
		String destruction = read(printed(documents, "FourriereDestructionVehicule"));
		assertTrue(destruction.contains("Date destruction</td><td>" + format.formatDate(exit))
				&& destruction.contains("Heure destruction</td><td>" + format.formatTime(exit)), destruction);
	}

	@Test
	void aCancelledRestitutionIsTheStepShownOnTheMap() throws Exception {
		assertTrue(impound("yz-901-ab", "3", "Renault", true).contains("YZ-901-AB"));
		SwingFourriereCreateMain form = mainOf(MODULE, SwingFourriereCreateMain.class);
		SwingFourriereUI ui = field(form, "m_fourriereUI");
		RegistreFourriere entry = field(form, "m_registreFourriere");
		Screens.later(() -> ui.displaySortieDef(entry));
		SwingFourriereSortieDefMain release = mainOf(MODULE, SwingFourriereSortieDefMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(release, "m_txtNumPolice")).setText("POL-78");
			choose(field(release, "m_cbAssurance"), "Autre");
		});
		click(side(MODULE), "m_bOK");
		mainOf(MODULE, SwingFourriereTableauBordMain.class);
		// La restitution est annulée : le véhicule reste en fourrière.
		Screens.later(() -> ui.openAnnulationRestitution(entry));
		SwingFourrierePopupSortie popup = dialog(SwingFourrierePopupSortie.class);
		click(popup, "m_bAnnulerRestitution");
		closed(popup);

		// Fiche cliquée sur la carte (couche 400 de la fourrière) : ses attributs.
		ModuleCartographie carto = (ModuleCartographie) TestProgram.module("CARTOGRAPHIE");
		// Layer 400 holds impound entries, and the business object is fetched by the entry's id.
		String id = ((RegistreFourriereOID) entry.getOID()).getIdRegistreFourriere();
		String attributes = carto.getHtmlAttributes(carto.getBOByCouche("400", id));
		// After the cancellation, the step shown is the restitution not done.
		assertTrue(attributes.contains("<b>Etape</b><br>Restitution de véhicule non fait"), attributes);
	}

	/** Fiche cliquée sur la carte : son immatriculation étrangère se lit Oui ou Non, pas comme la plaque. */
	@Test
	void theMapTellsWhetherThePlateIsForeign() throws Exception {
		assertTrue(impound("kl-890-mn", "10", "Renault", true).contains("KL-890-MN"));
		RegistreFourriere entry = field(mainOf(MODULE, SwingFourriereCreateMain.class), "m_registreFourriere");
		ModuleCartographie carto = (ModuleCartographie) TestProgram.module("CARTOGRAPHIE");
		String id = ((RegistreFourriereOID) entry.getOID()).getIdRegistreFourriere();
		// The flag appears as Oui or Non in the attributes, not as the plate text.
		String attributes = carto.getHtmlAttributes(carto.getBOByCouche("400", id));
		assertTrue(attributes.contains("<b>Immat. étrangère</b><br>Non<br>"), attributes);
	}

	/** Tiers déjà saisi : la copie du propriétaire abandonnée le laisse tel quel, validée elle le remplit. */
	@Test
	void theOwnerCopiedOntoTheTiersIsKeptOnlyOnceValidated() throws Exception {
		assertTrue(impound("gh-567-ij", "6", "Peugeot", true).contains("GH-567-IJ"));
		SwingFourriereCreateMain form = mainOf(MODULE, SwingFourriereCreateMain.class);
		SwingFourriereUI ui = field(form, "m_fourriereUI");
		RegistreFourriere entry = field(form, "m_registreFourriere");
		ModuleFourriere module = (ModuleFourriere) ui.getModule();
		// The owner is given the entry's own street, marked local, and number 3; the third party
		// already exists under another name.
		FourriereIdentite owner = module.createIndentiteProprietaire();
		owner.setNom("Martin");
		owner.setPrenom("Paul");
		owner.setRueIsLocal(true);
		owner.setRue(entry.getRue());
		owner.setNumVoie("3");
		entry.addIdentite(owner);
		FourriereIdentite tiers = module.createIndentiteTiers();
		tiers.setNom("Durand");
		tiers.setPrenom("Anne");
		entry.addIdentite(tiers);
		Screens.later(() -> ui.displayPVmiseEnFourriere(entry));
		SwingFourrierePVmiseEnDemeureMain pv = mainOf(MODULE, SwingFourrierePVmiseEnDemeureMain.class);
		// Ticking the owner box opens the copy dialog; closing it must leave the third party
		// untouched, both in the entry and in the name field.
		click(pv, "m_ckProprio");
		SwingLightIdentite copy = dialog(SwingLightIdentite.class);
		click(copy, "m_bClose");
		closed(copy);
		assertEquals("Durand", ModuleFourriere.getTiers(entry).getNom());
		assertEquals("Durand", onEdt(() -> ((LogipolAbstractText) field(pv, "m_txtNom")).getText()));

		// La case restée cochée est décochée, puis cochée de nouveau.
		click(pv, "m_ckProprio");
		click(pv, "m_ckProprio");
		SwingLightIdentite validated = dialog(SwingLightIdentite.class);
		click(validated, "m_bOk");
		closed(validated);
		// Validation fills the existing third-party object in place rather than replacing it,
		// hence the identity check.
		assertTrue(tiers == ModuleFourriere.getTiers(entry) && "Martin".equals(tiers.getNom()));
		assertEquals("Martin", onEdt(() -> ((LogipolAbstractText) field(pv, "m_txtNom")).getText()));
	}

	/** Demande d'identification imprimée depuis la saisie, seule dans son dossier. */
	private static String identification() throws Exception {
		// Earlier prints are deleted so that the new document is the only one found; listFiles
		// gives null when the directory is absent, which the loop guards.
		File[] old = documents.resolve("documents/RegistreFourriere").toFile().listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		click(side(MODULE), "m_bPrint");
		return read(printed(documents, "RegistreFourriere"));
	}

	@Test
	void theIdentificationRequestPrintsTheValveReadingOrBlanks() throws Exception {
		assertTrue(impound("mn-012-op", "7", "Peugeot", true).contains("MN-012-OP"));
		// Before any reading is entered, the date, mileage and valve angle cells are printed
		// empty.
		String none = identification();
		assertTrue(none.contains("Date controle</td><td></td>") && none.contains("Kilometrage</td><td></td>")
				&& none.contains("Angle valve</td><td></td>"), none);
		// Relevé du jour saisi sur la fiche : kilométrage et angle de la valve avant gauche.
		click(mainOf(MODULE, SwingFourriereCreateMain.class), "m_bPopupValveCompteur");
		SwingFourrierePopupValveCompteur popup = dialog(SwingFourrierePopupValveCompteur.class);
		onEdt(() -> {
			((LogipolAbstractText) field(popup, "m_txtKilometrage")).setText("48250");
			((SwingValveDrawer) field(popup, "swingValveDrawer1")).setAngle(90);
		});
		// Ajout sur le fil Swing : l'écran s'y remet à l'état non modifié avant le clic sur OK.
		onEdt(() -> ((LogipolButton) field(popup, "m_bAddDate")).doClick());
		// After the reading is added, OK closes the popup without offering to save.
		click(popup, "m_bOk");
		closed(popup);
		IDateFormat format = (IDateFormat) TestProgram.context().get(IDateFormat.class);
		String reading = identification();
		// The date cell holds today's date, and the angle cell starts with 90 followed by "|".
		assertTrue(reading.contains("Date controle</td><td>" + format.formatDate(System.currentTimeMillis()) + "</td>")
				&& reading.contains("Kilometrage</td><td>48250</td>") && reading.contains("Angle valve</td><td>90|"), reading);
	}

	@Test
	void anEntryWithoutDateIsRefused() throws Exception {
		menu("Nouvelle mise en fourrière");
		SwingFourriereCreateMain form = mainOf(MODULE, SwingFourriereCreateMain.class);
		NatureInfractions stationnement = (NatureInfractions) TestProgram.bom().getNatureInfractionsAccessor().get().get(0);
		onEdt(() -> {
			((LogipolAbstractText) field(form, "m_txtImmatriculation")).setText("qr-345-st");
			((LogipolAbstractText) field(form, "m_txtNumeroRue")).setText("8");
			choose(field(form, "m_cbVille"), "Baule");
			choose(field(form, "m_cbMarque"), "Renault");
			form.displayNatinf(stationnement);
			((LogipolDatePicker) field(form, "m_dateConstatation")).setDate(null);
		});
		click(side(MODULE), "jButton2");
		String refused = message();
		assertTrue(refused.contains("une date de constatation"), refused);
		// No row may exist for the refused plate.
		assertEquals(List.of(), rows("SELECT IMMATRICULATION FROM REGISTRE_FOURRIERE WHERE IMMATRICULATION = 'QR-345-ST'"));
	}

	@Test
	void aValveReadingChangedOnAnyWheelIsOfferedForSaving() throws Exception {
		assertTrue(impound("uv-678-wx", "5", "Peugeot", true).contains("UV-678-WX"));
		click(mainOf(MODULE, SwingFourriereCreateMain.class), "m_bPopupValveCompteur");
		SwingFourrierePopupValveCompteur popup = dialog(SwingFourrierePopupValveCompteur.class);
		// Valve de la roue avant droite seule tournée, puis OK : l'enregistrement est proposé.
		onEdt(() -> ((SwingValveDrawer) field(popup, "swingValveDrawer2")).setAngle(45));
		click(popup, "m_bOk");
		assertTrue(message().contains("Des modifications ont été effectuées"));
		click(popup, "m_bClose");
		closed(popup);
	}

	@Test
	void anEntryWithoutPlateOrOffenceIsRefused() throws Exception {
		// Empty plate and no offence: both are named in the message, and house number 12, used by
		// no other test, must match no stored row.
		String refused = impound("", "12", "Renault", false);
		assertTrue(refused.contains("un numéro d'immatriculation") && refused.contains("une nature d'infraction"), refused);
		assertEquals(List.of(), rows("SELECT IMMATRICULATION FROM REGISTRE_FOURRIERE WHERE NUM_VOIE = '12'"));
	}
}
