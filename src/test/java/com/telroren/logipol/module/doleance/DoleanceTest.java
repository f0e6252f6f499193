/*
 * Drives the complaints module through the Fenetres helpers, against a local complaints web
 * service started in start. The address of that service replaces the ws.site business entry, and
 * stop puts the saved entry back. The web tests deposit complaints on the service, import them
 * through the menu, then validate or delete them in the table. The other tests enter complaints
 * with a complainant through enter. They then chain to the follow-up screen with suite and add
 * list entries with saisir, and check the database rows through Fenetres.rows. enter leaves the
 * saved form as the module's main screen, which suite and the hour test rely on.
 */
package com.telroren.logipol.module.doleance;

import static com.telroren.logipol.module.maincourante.Fenetres.field;
import static com.telroren.logipol.module.maincourante.Fenetres.click;
import static com.telroren.logipol.module.maincourante.Fenetres.menu;
import static com.telroren.logipol.module.maincourante.Fenetres.message;
import static com.telroren.logipol.module.maincourante.Fenetres.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.model.DoleancePersonneTransmission;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceAjoutMediation;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceConsultationMain;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceConsultationWebMain;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceGererListe;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceGererListeMediation;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceSaisieMain;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceSaisieSuiteMain;
import com.telroren.logipol.module.doleance.ui.impl.swing.SwingDoleanceValidWebDoleance;
import com.telroren.logipol.module.maincourante.ui.impl.swing.SwingMCeditMain;
import com.telroren.logipol.module.maincourante.Fenetres;
import com.telroren.logipol.ws.site.DoleanceSite;

/**
 * Doléances : reçues du service web-doléances (sur ce poste), saisies et suivies par le menu Main
 * courante > Doléances.
 */
class DoleanceTest {

	/**
	 * Key passed to Fenetres.waitMain, side and main to find this module's screens.
	 */
	static final String MODULE = "DOLEANCES";

	private static DoleanceSite site;
	/**
	 * The ws.site value found before the tests, put back in stop.
	 */
	private static Object address;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Fenetres.references();
		// The service is created with port 0, and the port it actually listens on is read back
		// with getPort below.
		site = new DoleanceSite(0, "G-000001", "", "");
		site.start();
		address = TestProgram.business().get("ws.site");
		((DefaultContext) TestProgram.business()).put("ws.site", "localhost:" + site.getPort());
	}

	@AfterAll
	static void stop() throws Exception {
		((DefaultContext) TestProgram.business()).put("ws.site", address);
		site.stop();
		TestProgram.restoreLicences();
	}

	/**
	 * Builds one web complaint. The e-mail is derived from the lower-cased surname, and the street
	 * and town are the same for every complaint.
	 */
	private static Properties complaint(String objet, String nom) {
		Properties p = new Properties();
		p.setProperty("objet", objet);
		p.setProperty("description", objet + " signalé par un habitant");
		p.setProperty("nom", nom);
		p.setProperty("prenom", "Paul");
		p.setProperty("email", nom.toLowerCase() + "@exemple.fr");
		p.setProperty("voie", "Rue des Lilas");
		p.setProperty("ville", "Villetest");
		return p;
	}

	@Test
	void webComplaintsAreTakenIntoTheBase() throws Exception {
		// deposer returns the reference the service gives each complaint; the references are later
		// matched in the imported rows.
		String first = site.deposer(complaint("Dépôt sauvage", "Leroy"));
		String second = site.deposer(complaint("Lampadaire éteint", "Moreau"));

		menu("Doléances internet");
		// Answers the download question with yes; the question reports the two complaints waiting.
		assertTrue(Fenetres.answer("web-doleances", true).contains("Il y a 2 web-doleances"));
		SwingDoleanceConsultationWebMain main = Fenetres.waitMain(MODULE, SwingDoleanceConsultationWebMain.class);
		// The import runs while the screen shows, so the test waits up to 10 s for both rows.
		for (int i = 0; i < 100 && Fenetres.rows("SELECT ID_WEB_DOLEANCE FROM WEB_DOLEANCES").size() < 2; i++)
			Thread.sleep(100);
		// Rows come back as columns joined by "|", ordered by subject, so the first subject sorts
		// first.
		assertEquals(List.of("Dépôt sauvage|Leroy|" + first, "Lampadaire éteint|Moreau|" + second),
				Fenetres.rows("SELECT OBJET, NOM_INTERNAUTE, REFERENCE FROM WEB_DOLEANCES ORDER BY OBJET"));

		// la première, validée, devient une doléance liée ; la seconde est supprimée
		open(field(main, "m_tblDoleance"), first);
		click(Fenetres.dialog(SwingDoleanceValidWebDoleance.class), "m_btValid");
		Fenetres.waitMain(MODULE, SwingDoleanceSaisieMain.class);
		click(Fenetres.side(MODULE), "m_btSave");
		assertTrue(message().contains("est enregistrée"));
		click(Fenetres.side(MODULE), "m_bClose");
		// Closing the entry form confirms that the web complaint, named by its reference, was
		// validated.
		assertTrue(Fenetres.messageOf("validée dans logipol").contains(first));
		// The validated web row must carry the id of the complaint that was just created.
		assertEquals(Fenetres.rows("SELECT ID_DOLEANCE FROM DOLEANCE WHERE NATURE_AFFAIRE = 'Dépôt sauvage'"),
				Fenetres.rows("SELECT ID_DOLEANCE FROM WEB_DOLEANCES WHERE REFERENCE = ?", first));
		open(field(main, "m_tblDoleance"), second);
		click(Fenetres.dialog(SwingDoleanceValidWebDoleance.class), "m_btDelete");
		Fenetres.answer("Voulez vous supprimer", true);
		// Waits up to 5 s for the deleted complaint to leave the table.
		for (int i = 0; i < 100 && !Fenetres.tableRows(field(main, "m_tblDoleance")).isEmpty(); i++)
			Thread.sleep(50);
		// The deleted row is kept but made inactive, with no linked complaint: "0|0".
		assertEquals(List.of("0|0"), Fenetres.rows("SELECT ACTIF, ID_DOLEANCE IS NOT NULL FROM WEB_DOLEANCES WHERE REFERENCE = ?", second));
	}

	/** Double clic sur la ligne du tableau qui contient le texte donné, une fois la liste remplie. */
	private static void open(LogipolTable table, String part) throws Exception {
		// Waits up to 5 s for a row containing the text; the first such row is the one opened.
		for (int i = 0; i < 100 && !Fenetres.tableRows(table).toString().contains(part); i++)
			Thread.sleep(50);
		int row = Fenetres.tableRows(table).stream().map(r -> r.contains(part)).toList().indexOf(true);
		// Posted with invokeLater so a dialog opened by the double click cannot block this thread.
		// Checked exceptions are wrapped because a Runnable may not throw them.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				table.setRowSelectionInterval(row, row);
				Fenetres.doubleClick(table);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void aDeclinedDownloadOrAnUnreachableServiceTakesNothing() throws Exception {
		// A separate service, so the complaint deposited here never reaches the shared one.
		DoleanceSite other = new DoleanceSite(0, "G-000001", "", "");
		other.start();
		DefaultContext business = (DefaultContext) TestProgram.business();
		business.put("ws.site", "localhost:" + other.getPort());
		try {
			other.deposer(complaint("Graffiti", "Faure"));
			menu("Doléances internet");
			// Declines the download; the info label still reports the one complaint waiting.
			Fenetres.answer("Voulez vous les récupérer?", false);
			SwingDoleanceConsultationWebMain main = Fenetres.waitMain(MODULE, SwingDoleanceConsultationWebMain.class);
			String info = onEdt(() -> ((com.telroren.logipol.component.swing.LogipolLabel) field(main, "m_txtInfo")).getText());
			assertTrue(info.contains("sur votre demande. Il y en a 1"), info);

			// With the service stopped, the next menu call shows an error, and the complaint must
			// not be in the table.
			other.stop();
			menu("Doléances internet");
			String error = Fenetres.messageOf("web-doleances");
			assertTrue(error.contains("Récupération des nouvelles web-doleances."), error);
			assertEquals(List.of(), Fenetres.rows("SELECT OBJET FROM WEB_DOLEANCES WHERE OBJET = 'Graffiti'"));
		} finally {
			// Points ws.site back at the shared service even if an assertion failed.
			business.put("ws.site", "localhost:" + site.getPort());
		}
	}

	/** Saisit une doléance avec son plaignant et l'enregistre ; rend son identifiant. */
	private static String enter(String nature, String nom) throws Exception {
		menu("Nouvelle doléance");
		SwingDoleanceSaisieMain form = Fenetres.waitMain(MODULE, SwingDoleanceSaisieMain.class);
		// The lambda returns null because onEdt is given a value-returning block.
		onEdt(() -> {
			((LogipolTextField) field(form, "m_txtNatAffaire")).setText(nature);
			((LogipolTextArea) field(form, "m_txtResumAffaire")).setText(nature + " depuis une semaine");
			((LogipolTextField) field(form, "m_txtCourriel")).setText(nom.toLowerCase() + "@exemple.fr");
			return null;
		});
		click(form, "m_btIdentite");
		SwingLightIdentite plaignant = Fenetres.dialog(SwingLightIdentite.class);
		onEdt(() -> {
			((LogipolTextField) field(plaignant, "m_txtNomNaissance")).setText(nom);
			((LogipolTextField) field(plaignant, "m_txtPrenom")).setText("Anne");
			Object adresse = field(plaignant, "m_adresse");
			// Town and street are picked by text in the combos of the address panel inside the
			// identity dialog.
			Fenetres.choose(field(adresse, "m_cbVille"), "Villetest");
			Fenetres.choose(field(adresse, "m_cbRue"), "Roses");
			return null;
		});
		click(plaignant, "m_bOk");
		// Waits up to 5 s for the identity dialog to close, so the complainant is attached before
		// the save.
		for (int i = 0; i < 100 && onEdt(() -> plaignant.isShowing()); i++)
			Thread.sleep(50);
		click(Fenetres.side(MODULE), "m_btSave");
		String saved = message();
		assertTrue(saved.contains("est enregistrée"), saved);
		// Returns the identifier of the first row with that nature; each test uses natures of its
		// own.
		return Fenetres.rows("SELECT IDENTIFIANT FROM DOLEANCE WHERE NATURE_AFFAIRE = ?", nature).get(0);
	}

	@Test
	void complaintsAreEnteredSearchedAndCarriedIntoTheMainLog() throws Exception {
		String first = enter("Aboiements", "Blanc");
		enter("Haie trop haute", "Noir");
		// Each complaint must be stored with its complainant's name through the identity join.
		assertEquals(List.of("Aboiements|Blanc", "Haie trop haute|Noir"), Fenetres.rows("SELECT D.NATURE_AFFAIRE, I.NOM FROM DOLEANCE D"
				+ " JOIN DOLEANCE_IDENTITE I ON I.ID_DOLEANCE = D.ID_DOLEANCE WHERE D.NATURE_AFFAIRE IN ('Aboiements', 'Haie trop haute')"
				+ " ORDER BY D.NATURE_AFFAIRE"));

		menu("Consultation des doléances");
		SwingDoleanceConsultationMain list = Fenetres.waitMain(MODULE, SwingDoleanceConsultationMain.class);
		String shown = Fenetres.tableRows(field(list, "m_tblDoleance")).toString();
		// The list shows the complainant as surname and first name, next to the nature.
		assertTrue(shown.contains("Blanc Anne|Aboiements") && shown.contains("Noir Anne|Haie trop haute"), shown);

		// suite de la doléance ouverte depuis la liste, puis transfert en main courante
		open(field(list, "m_tblDoleance"), "Aboiements");
		Fenetres.waitMain(MODULE, SwingDoleanceSaisieMain.class);
		click(Fenetres.side(MODULE), "m_bNext");
		Fenetres.waitMain(MODULE, SwingDoleanceSaisieSuiteMain.class);
		click(Fenetres.side(MODULE), "m_btModify");
		click(Fenetres.side(MODULE), "m_bVersMC");
		// The confirmation names the complaint's identifier.
		assertTrue(Fenetres.answer("Voulez vous créer une main courante", true).contains(first));
		SwingMCeditMain mc = Fenetres.waitMain("MAIN_COURANTE", SwingMCeditMain.class);
		onEdt(() -> {
			// The main-log form arrives with the complaint's summary as its account of the facts.
			assertEquals("Aboiements depuis une semaine", ((LogipolTextArea) field(mc, "m_txtExposeFaits")).getText());
			Fenetres.choose(field(mc, "m_cbNatureFaits"), "Tapage");
			Fenetres.choose(field(mc, "m_cbVille"), "Villetest");
			Fenetres.choose(field(mc, "m_cbNomRue"), "Lilas");
			((javax.swing.JTextField) field(mc, "m_txtNumVoie")).setText("1");
			return null;
		});
		click(Fenetres.side("MAIN_COURANTE"), "m_bEdit");
		String saved = message();
		assertTrue(saved.contains("créée et enregistrée sous le n°"), saved);
		// The main-log entry is found by its observations, which start with the complaint's
		// number.
		assertEquals(List.of("Aboiements depuis une semaine|TAPAGE|RUE_LILAS"), Fenetres.rows("SELECT EXPOSE_FAIT, CODE_FAIT, ID_RUE FROM MC"
				+ " WHERE OBSERVATIONS LIKE ?", "Main courante issue de la doléance N°" + first + "%"));

		// la doléance est liée à la main courante au retour sur son écran, à la fermeture de celle-ci
		click(Fenetres.side("MAIN_COURANTE"), "m_bExit");
		Fenetres.answer("ne sera plus modifiable", true);
		String lien = "SELECT COALESCE(ID_MC, '') FROM DOLEANCE WHERE IDENTIFIANT = ?";
		// COALESCE turns a missing link into "", so the loop waits up to 5 s for the complaint to
		// get its ID_MC after the main-log screen closes.
		for (int i = 0; i < 100 && Fenetres.rows(lien, first).get(0).isEmpty(); i++)
			Thread.sleep(50);
		assertEquals(Fenetres.rows("SELECT ID_MC FROM MC WHERE OBSERVATIONS LIKE ?", "Main courante issue de la doléance N°" + first + "%"),
				Fenetres.rows(lien, first));
	}

	@Test
	void aComplaintKeepsTheEmailTypedOnIt() throws Exception {
		// The address typed on the form, not the complainant's, is the one stored on the
		// complaint.
		String id = enter("Poubelles sur le trottoir", "Roux");
		assertEquals(List.of("roux@exemple.fr"), Fenetres.rows("SELECT COURRIEL FROM DOLEANCE WHERE IDENTIFIANT = ?", id));
	}

	@Test
	void aComplaintWithoutComplainantIsRefused() throws Exception {
		menu("Nouvelle doléance");
		SwingDoleanceSaisieMain form = Fenetres.waitMain(MODULE, SwingDoleanceSaisieMain.class);
		onEdt(() -> {
			((LogipolTextField) field(form, "m_txtNatAffaire")).setText("Sans plaignant");
			return null;
		});
		click(Fenetres.side(MODULE), "m_btSave");
		// Only the complainant is reported missing, since the nature was filled; nothing is saved.
		String refused = Fenetres.messageOf("Veuillez indiquer");
		assertTrue(refused.contains("Le plaignant") && !refused.contains("La nature de l'affaire"), refused);
		assertEquals(List.of(), Fenetres.rows("SELECT ID_DOLEANCE FROM DOLEANCE WHERE NATURE_AFFAIRE = 'Sans plaignant'"));
	}

	/** Enregistre une doléance et ouvre sa suite en modification. */
	private static SwingDoleanceSaisieSuiteMain suite(String nature, String nom) throws Exception {
		// enter leaves the saved complaint on screen, so the next button goes to its follow-up
		// screen.
		enter(nature, nom);
		click(Fenetres.side(MODULE), "m_bNext");
		SwingDoleanceSaisieSuiteMain suite = Fenetres.waitMain(MODULE, SwingDoleanceSaisieSuiteMain.class);
		click(Fenetres.side(MODULE), "m_btModify");
		return suite;
	}

	/** Saisit par le bouton donné (ajout ou modification) le nom d'une entrée de liste et l'enregistre. */
	private static void saisir(Object listes, String bouton, String champ, String nom, String enregistrer) throws Exception {
		click(listes, bouton);
		onEdt(() -> {
			((LogipolTextField) field(listes, champ)).setText(nom);
			return null;
		});
		click(listes, enregistrer);
		String saved = message();
		assertTrue(saved.contains(nom + " enregistr"), saved);
	}

	@Test
	void anEntryAddedAfterACancelledAddGoesUnderTheOneShown() throws Exception {
		suite("Affichage sauvage", "Perrin");
		click(Fenetres.side(MODULE), "m_bGererListes");
		SwingDoleanceGererListe listes = Fenetres.dialog(SwingDoleanceGererListe.class);
		// A place is added, then an add is started and cancelled, before the service is added. The
		// same is done again before the person is added.
		saisir(listes, "m_bAddAffaire", "m_txtOrganise", "Mairie", "m_bSaveAffaire");
		click(listes, "m_bAddAffaire");
		click(listes, "m_bCancelAffaire");
		saisir(listes, "m_bAddService", "m_txtService", "Voirie", "m_bSaveService");
		click(listes, "m_bAddService");
		click(listes, "m_bCancelService");
		saisir(listes, "m_bAddPersonne", "m_txtPersonne", "Martin", "m_bSavePersonne");
		// After each cancelled add, the new entry still goes under the entry shown, so the chain
		// is Martin, then the service, then the place.
		assertEquals(List.of("Martin|Voirie|Mairie"), Fenetres.rows("SELECT P.NOM_PRENOM, S.LIBELLE, L.LIBELLE FROM DOLEANCE_PERSONNE_TRANSMISSION P"
				+ " LEFT JOIN DOLEANCE_SERVICE_TRANSMISSION S ON S.ID_SERVICE_TRANSMITION = P.ID_SERVICE_TRANSMITION"
				+ " LEFT JOIN DOLEANCE_LIEU_TRANSMISSION L ON L.ID_LIEU_TRANSMISSION = S.ID_LIEU_TRANSMISSION WHERE P.NOM_PRENOM = 'Martin'"));
		// The person just saved must be the one selected in the combo.
		assertEquals("Martin", onEdt(() -> {
			Object personne = ((LogipolComboBox) field(listes, "m_cbPersonne")).getSelectedItem();
			return personne == null ? null : ((DoleancePersonneTransmission) personne).getNomPrenom();
		}));
		click(listes, "m_bClose");
	}

	@Test
	void theMediatorChosenInTheListIsTheOneModified() throws Exception {
		SwingDoleanceSaisieSuiteMain suite = suite("Fumées de barbecue", "Garnier");
		onEdt(() -> {
			// The checkbox wraps a JCheckBox, which is found and clicked to turn mediation on.
			Fenetres.find((LogipolCheckBox) field(suite, "m_ckMediation"), javax.swing.JCheckBox.class).doClick();
			return null;
		});
		click(suite, "m_btAddMediation");
		SwingDoleanceAjoutMediation ajout = Fenetres.dialog(SwingDoleanceAjoutMediation.class);
		click(ajout, "m_bGererListes");
		SwingDoleanceGererListeMediation listes = Fenetres.dialog(SwingDoleanceGererListeMediation.class);
		saisir(listes, "m_bAddPersonne", "m_txtPersonne", "Durand", "m_bSavePersonne");
		saisir(listes, "m_bAddPersonne", "m_txtPersonne", "Petit", "m_bSavePersonne");
		onEdt(() -> {
			Fenetres.choose(field(listes, "m_cbPersonne"), "Durand");
			return null;
		});
		// Durand is chosen first, so the modify button renames Durand rather than the entry last
		// added.
		saisir(listes, "m_bModifPersonne", "m_txtPersonne", "Durand Jean", "m_bSavePersonne");
		assertEquals(List.of("Durand Jean", "Petit"), Fenetres.rows("SELECT LIBELLE_MEDIATEUR FROM MEDIATEUR ORDER BY LIBELLE_MEDIATEUR"));
		click(listes, "m_bClose");
		click(ajout, "m_bClose");
		click(Fenetres.side(MODULE), "m_bClose");
		// The complaint is closed without saving.
		Fenetres.answer("Voulez vous sauvegarder les modifications?", false);
	}

	@Test
	void anHourChangedAloneIsOfferedForSavingOnClose() throws Exception {
		String id = enter("Volets qui claquent", "Lucas");
		// enter leaves the saved form as the module's main screen.
		SwingDoleanceSaisieMain form = Fenetres.main(MODULE);
		click(Fenetres.side(MODULE), "m_btModify");
		onEdt(() -> {
			// Only the hour and minute are changed to 06:30; the date is kept.
			Calendar heure = Calendar.getInstance();
			heure.set(Calendar.HOUR_OF_DAY, 6);
			heure.set(Calendar.MINUTE, 30);
			((LogipolTimePicker) field(form, "m_heureFaits")).setValue(heure.getTime());
			return null;
		});
		click(Fenetres.side(MODULE), "m_bClose");
		Fenetres.answer("Voulez vous sauvegarder les modifications?", true);
		assertTrue(message().contains("est enregistrée"));
		// The hour alone must have counted as a change, been offered for saving and been stored.
		assertEquals(List.of("06:30"), Fenetres.rows("SELECT DATE_FORMAT(DATE_FAIT, '%H:%i') FROM DOLEANCE WHERE IDENTIFIANT = ?", id));
	}
}
