/*
 * Exercises the fine-stamp module through its screens in the fixed order set by @Order, each test
 * building on database rows left by earlier ones. Rates come from test 1, books 1000–1009 from
 * test 2, fines 1000 and 1001 from test 3 (edited in test 4), and payments from test 6, gathered
 * on a slip in test 7. Static helpers wrap the shared steps: execute and rows for JDBC writes and
 * reads, mainOf and openByNumber for polling until a screen shows, enterFine, fill and person for
 * filling forms, and print with printed for running a print on the Swing thread and reading the
 * single document it writes under the temporary root. Setup seeds reference rows and sets the
 * system parameters the screens and prints read.
 */
package com.telroren.logipol.module.ta;

import static com.telroren.logipol.module.arme.Screens.choose;
import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.component.swing.JNatinf;
import com.telroren.logipol.component.swing.LogipolAbstractButton;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingBordereauMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingHistoriqueBordereauMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTACarnetMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaConsultationCarnetMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaConsultationTaMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaPopUpChoixTa;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaPopUpExoneration;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaPopUpReglementNumeraire;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaReglementMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaUI;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaSaisieTaMain;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTaTarifMain;

/**
 * Timbres-amendes par le menu Timbres-amendes : tarifs, carnets, saisie, consultation, règlements,
 * bordereaux, export et impressions.
 */
@TestMethodOrder(OrderAnnotation.class)
class TaTest {

	static final String MODULE = "TA";
	/**
	 * Milliseconds in one day, 24 × 60 × 60 × 1000 = 86 400 000; used to date a rate 400 days
	 * back.
	 */
	private static final long DAY = 86400000L;

	/**
	 * Static, so one directory serves every test; printed reads documents from under it.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// Agent "1" is linked to the service; later assertions expect ID_AGENT 1 on every fine
			// entered from the books.
			execute(c, "INSERT IGNORE INTO SERVICE (ID_SERVICE, LIBELLE, CODE_SERVICE, ACTIF) VALUES (?, ?, ?, 1)", "S-PM", "Police municipale", "PM");
			execute(c, "INSERT IGNORE INTO SERVICE_AGENT (ID_SERVICE, ID_AGENT) VALUES (?, ?)", "S-PM", "1");
			execute(c, "INSERT IGNORE INTO VILLE (ID_VILLE, VILLE, LIBELLE_VILLE, CODE_POSTAL, ACTIF) VALUES (?, ?, ?, ?, 1)", "V-TA", "KERBRAS", "Kerbras", "29990");
			execute(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, ?, 1)",
					"R-TA", "V-TA", "Port", "Quai du Port", "QUAI DU PORT");
			execute(c, "INSERT IGNORE INTO TYPE_VEHICULE (ID_TYPE_VEHICULE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "GENRE-0001", "Véhicule particulier");
			execute(c, "INSERT IGNORE INTO MARQUE_VEHICULE (ID_MARQUE_VEHICULE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "M-1", "Renault");
			// Two natures: 11299 without point withdrawal, used by default in fill, and 20608 with
			// it, used in test 17 to print "Ta retrait points OUI".
			execute(c, "INSERT IGNORE INTO NATURE_INFRACTIONS (CODE_NATINF, QUALIF_SIMPLIFIEE, CLASSE, ACTIF, RETRAIT_POINTS) VALUES (?, ?, ?, 1, 0)",
					"11299", "Stationnement gênant", "C/2");
			execute(c, "INSERT IGNORE INTO NATURE_INFRACTIONS (CODE_NATINF, QUALIF_SIMPLIFIEE, CLASSE, ACTIF, RETRAIT_POINTS) VALUES (?, ?, ?, 1, 1)",
					"20608", "Franchissement de ligne continue", "C/4");
		}
		Path modeles = Paths.get(TaTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		// The prints are then read as text, and the tests search them for HTML table cells such as
		// "</td><td>".
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
		TestProgram.bom().getParametreSystemeAccessor().setValue("ta.export.reglementNumeraire", "oui");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Binds every parameter as a string in order, parameter i going to placeholder i + 1.
	 */
	static void execute(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Opens its own connection per call and joins each row's columns with "|"; a null column
	 * appends as "null", e.g. "Auteur|1|null" in test 12.
	 */
	static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int col = 1; col <= rs.getMetaData().getColumnCount(); col++)
					row.append(col > 1 ? "|" : "").append(rs.getString(col));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/**
	 * Polls up to 200 times at 50 ms, about 10 seconds, until the module's main screen is of the
	 * given type. On timeout it records what was showing, closes any opening error so later tests
	 * start clear, then fails with that record.
	 */
	static <T> T mainOf(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Object main = Screens.main(MODULE);
			if (type.isInstance(main))
				return type.cast(main);
			Thread.sleep(50);
		}
		String showing = Screens.showing();
		Screens.closeOpeningError();
		throw new AssertionError(type.getSimpleName() + " jamais affiché " + showing);
	}

	/** Le message affiché contient le texte attendu. */
	static void said(String expected) throws Exception {
		String shown = message();
		// The shown text doubles as the failure message.
		assertTrue(shown.contains(expected), shown);
	}

	static void text(Object owner, String name, String value) throws Exception {
		// Set on the Swing thread, like every other screen change here.
		onEdt(() -> ((LogipolAbstractText) field(owner, name)).setText(value));
	}

	/** Champ de saisie posé sous le libellé donné, là où l'utilisateur le lit. */
	static LogipolAbstractText under(java.awt.Container screen, String label) {
		// Laid out first so the bounds compared below are current.
		screen.doLayout();
		java.awt.Rectangle at = null;
		// If several labels carry the same text, the last one found wins.
		for (java.awt.Component c : screen.getComponents())
			if (c instanceof LogipolLabel && label.equals(((LogipolLabel) c).getText()))
				at = c.getBounds();
		// The field must share the label's x and start 1 to 20 pixels below its top: with a label
		// at y 40, a field at y 58 matches and one at y 70 does not. With no matching label, at
		// stays null and the lookup fails.
		for (java.awt.Component c : screen.getComponents())
			if (c instanceof LogipolAbstractText && at != null && c.getX() == at.x && c.getY() > at.y && c.getY() - at.y <= 20)
				return (LogipolAbstractText) c;
		throw new AssertionError("aucun champ sous " + label);
	}

	@Test
	@Order(1)
	void ratesAreCreatedAndChanged() throws Exception {
		run("act.openTaTarif");
		SwingTaTarifMain main = mainOf(SwingTaTarifMain.class);
		for (String[] tarif : new String[][] { { "Cas 2", "Stationnement très gênant", "35", "75" }, { "Cas 3", "Vitesse", "68", "180" } }) {
			click(Screens.side(MODULE), "m_bNew");
			onEdt(() -> {
				under(main, "Cas").setText(tarif[0]);
				under(main, "Libelle").setText(tarif[1]);
				under(main, "Montant AF").setText(tarif[2]);
				under(main, "Montant AFM").setText(tarif[3]);
				((LogipolDatePicker) field(main, "m_dateTarif")).setDate(new Date(System.currentTimeMillis() - 400 * DAY));
			});
			click(Screens.side(MODULE), "m_bAddliste");
		}
		// onEdt returns its lambda's value, so it waits for the Swing thread; the empty task lets
		// the events the click queued run before the database is read.
		onEdt(() -> {});
		assertEquals(List.of("Cas 2|Stationnement très gênant|35|75", "Cas 3|Vitesse|68|180"),
				rows("SELECT CAS, LIBELLE, MONTANT_AF_E, MONTANT_AFM_E FROM TA_TARIF WHERE CAS IN ('Cas 2', 'Cas 3') ORDER BY CAS"));

		// Selects Cas 3 and calls the list's private click handler with a null event; the handler
		// copies the selected rate into the fields, as the Libelle check shows, before AF is
		// changed to 90.
		onEdt(() -> {
			com.telroren.logipol.component.swing.LogipolList list = field(main, "m_lstTarif");
			for (int i = 0; i < list.getListModel().getSize(); i++)
				if ("Cas 3".equals(((com.telroren.logipol.model.TaTarif) list.getListModel().getElementAt(i)).getCas()))
					list.setSelectedIndex(i);
			Method clicked = SwingTaTarifMain.class.getDeclaredMethod("m_lstTarifMouseClicked", java.awt.event.MouseEvent.class);
			clicked.setAccessible(true);
			clicked.invoke(main, (Object) null);
			assertEquals("Vitesse", under(main, "Libelle").getText());
			under(main, "Montant AF").setText("90");
		});
		click(Screens.side(MODULE), "m_bModifier");
		onEdt(() -> {});
		// Only AF changes: 68 becomes 90 and AFM stays 180.
		assertEquals(List.of("Cas 3|90|180"), rows("SELECT CAS, MONTANT_AF_E, MONTANT_AFM_E FROM TA_TARIF WHERE CAS = 'Cas 3'"), Screens.showing());
	}

	@Test
	@Order(2)
	void booksAreGivenToAnAgent() throws Exception {
		run("act.openCarnet");
		SwingTACarnetMain main = mainOf(SwingTACarnetMain.class);
		// Create with the fields still empty must ask for the first number.
		click(Screens.side(MODULE), "m_bCreate");
		said("le numéro du premier Ta.");

		// First number 1000, 2 books of 5 pages, both given to ADMIN.
		onEdt(() -> {
			((LogipolAbstractText) field(main, "m_txtNum1erTa")).setText("1000");
			((LogipolAbstractText) field(main, "m_txtNombreCarnet")).setText("2");
			((LogipolAbstractText) field(main, "m_txtNombreSouche")).setText("5");
			((com.telroren.logipol.component.swing.LogipolCheckBox) field(main, "m_ckAgent")).setSelected(true);
			choose(field(main, "m_cbAgent"), "ADMIN");
		});
		click(Screens.side(MODULE), "m_bCreate");
		// Creation reports into m_txtRecap; polls up to about 10 seconds for its closing line.
		for (int i = 0; i < 200 && !onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText()).contains("Fin du traitement"); i++)
			Thread.sleep(50);
		String recap = onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText());
		assertTrue(recap.contains("Carnet 2 généré."), recap + Screens.showing());
		// Numbers are zero-padded to 10 digits: book 1 runs 1000–1004 and book 2 runs 1005–1009,
		// both assigned.
		assertEquals(List.of("0000001000|0000001004|5|_AFFECTE_", "0000001005|0000001009|5|_AFFECTE_"),
				rows("SELECT NUM_PREMIER_TA, NUM_DERNIER_TA, NB_SOUCHES, ID_ETAT_CARNET FROM TA_CARNET ORDER BY NUM_PREMIER_TA"));
		// 2 books × 5 pages = 10 TA rows, created blank with the books.
		assertEquals(List.of("10"), rows("SELECT COUNT(*) FROM TA"));
	}

	/** Saisit le TA du numéro donné : le carnet affecté fournit l'agent, le cas donne le montant. */
	static void enterFine(String numero, String immatriculation) throws Exception {
		SwingTaSaisieTaMain main = mainOf(SwingTaSaisieTaMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(main, "m_txtNumeroTA")).setText(numero);
			// The private focus-lost handler is called with a null event, as if the number field
			// were left; it loads the page for that number.
			Method lost = SwingTaSaisieTaMain.class.getDeclaredMethod("m_txtNumeroTAFocusLost", java.awt.event.FocusEvent.class);
			lost.setAccessible(true);
			lost.invoke(main, (Object) null);
		});
		fill(main, immatriculation);
	}

	/** Remplit la fiche affichée (nature, lieu, véhicule, cas) et l'enregistre. */
	static void fill(SwingTaSaisieTaMain main, String immatriculation) throws Exception {
		// Defaults to nature 11299.
		fill(main, immatriculation, "11299");
	}

	/** Remplit la fiche affichée avec la nature d'infraction donnée et l'enregistre. */
	static void fill(SwingTaSaisieTaMain main, String immatriculation, String natinf) throws Exception {
		onEdt(() -> {
			// The nature is loaded by its code through the accessor and shown in the nature
			// component.
			NatureInfractionsOID oid = new NatureInfractionsOID();
			oid.setCodeNatinf(natinf);
			((JNatinf) field(main, "m_jNatinf")).displayNatinf(TestProgram.bom().getNatureInfractionsAccessor().get(oid), true);
			choose(field(main, "m_cbVille"), "Kerbras");
			choose(field(main, "m_cbRue"), "Quai du Port");
			((LogipolAbstractText) field(main, "m_txtNumRue")).setText("3");
			((LogipolAbstractText) field(main, "m_txtImmatriculation")).setText(immatriculation);
			choose(field(main, "m_cbMarque"), "Renault");
			// Cas 2 is the rate created in test 1 at 35 for AF.
			choose(field(main, "m_cbLibelleTarif"), "Cas 2");
		});
		click(main, "m_bEnregistre");
	}

	@Test
	@Order(3)
	void finesAreEnteredFromTheAgentsBooks() throws Exception {
		run("act.openSaisieTa");
		// Saving with an empty plate must be refused for the plate only; a message without "un
		// agent" shows the agent was taken from the book.
		enterFine("1000", "");
		String refused = message();
		assertTrue(refused.contains("un numéro d'immatriculation") && !refused.contains("un agent"), refused);
		SwingTaSaisieTaMain main = mainOf(SwingTaSaisieTaMain.class);
		// Amount 35 from Cas 2; '.' is turned into ',' so either decimal separator passes.
		assertEquals("35,00", onEdt(() -> ((LogipolAbstractText) field(main, "m_txtMontant")).getText()).replace('.', ','));
		onEdt(() -> ((LogipolAbstractText) field(main, "m_txtImmatriculation")).setText("AB-123-CD"));
		click(main, "m_bEnregistre");
		said("Timbre amende 0000001000 saisi");
		// Closes the error left by the attempt to open the saved document, before the next fine is
		// entered.
		Screens.closeOpeningError();
		enterFine("1001", "EF-456-GH");
		said("Timbre amende 0000001001 saisi");
		Screens.closeOpeningError();
		// Both fines carry agent 1, nature 11299, rate Cas 2, the seeded street R-TA and country
		// fr.
		assertEquals(List.of("0000001000|AB-123-CD|1|11299|Cas 2|R-TA|fr", "0000001001|EF-456-GH|1|11299|Cas 2|R-TA|fr"),
				rows("SELECT T.NUM_TA, T.IMATRICULATION, T.ID_AGENT, T.CODE_NATINF, F.CAS, T.ID_RUE, T.CODE_PAYS FROM TA T"
						+ " JOIN TA_TARIF F ON F.ID_TARIF = T.ID_TARIF WHERE T.ID_AGENT IS NOT NULL ORDER BY T.NUM_TA"));
		// Two pages of book 1000 are now counted as used.
		assertEquals(List.of("2"), rows("SELECT NB_TA_UTILISES FROM TA_CARNET WHERE NUM_PREMIER_TA = '0000001000'"));
	}

	/** Ouvre le TA de ce numéro par le choix du numéro (menu Timbres-amendes) et attend sa fiche. */
	static SwingTaSaisieTaMain openByNumber(String numero) throws Exception {
		run("act.openChoixTa");
		SwingTaPopUpChoixTa choix = Screens.dialog(SwingTaPopUpChoixTa.class);
		text(choix, "m_txtNumTa", numero);
		click(choix, "m_bOpenTA");
		Screens.closed(choix);
		// Pads the number as stored, e.g. "1001" becomes "0000001001"; Long.parseLong throws on a
		// non-numeric number.
		String num = String.format("%010d", Long.parseLong(numero));
		// Up to 100 rounds of 50 ms plus mainOf's own wait, until the fine screen holds the fine
		// with that number.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			SwingTaSaisieTaMain shown = mainOf(SwingTaSaisieTaMain.class);
			if (onEdt(() -> shown.getTa() != null && num.equals(shown.getTa().getNumTa())))
				return shown;
		}
		throw new AssertionError(num + " jamais affiché " + Screens.showing());
	}

	@Test
	@Order(4)
	void aFineChosenByItsNumberIsOpenedAndEdited() throws Exception {
		// "12a" is not numeric, and "2000" lies outside the books made in test 2; each is refused
		// with its message and the dialog is closed.
		for (String[] wrong : new String[][] { { "12a", "La valeur doit être numérique" }, { "2000", "n'existe pas" } }) {
			run("act.openChoixTa");
			SwingTaPopUpChoixTa choix = Screens.dialog(SwingTaPopUpChoixTa.class);
			text(choix, "m_txtNumTa", wrong[0]);
			click(choix, "m_bOpenTA");
			said(wrong[1]);
			click(choix, "m_bClose");
			Screens.closed(choix);
		}
		SwingTaSaisieTaMain main = openByNumber("1001");
		assertEquals("EF-456-GH", onEdt(() -> ((LogipolAbstractText) field(main, "m_txtImmatriculation")).getText()));
		text(main, "m_txtImmatriculation", "EF-456-GX");
		click(main, "m_bEnregistre");
		said("Timbre amende 0000001001 saisi");
		assertEquals(List.of("EF-456-GX"), rows("SELECT IMATRICULATION FROM TA WHERE NUM_TA = '0000001001'"));
		// Editing a fine already entered must not count its page a second time.
		assertEquals(List.of("2"), rows("SELECT NB_TA_UTILISES FROM TA_CARNET WHERE NUM_PREMIER_TA = '0000001000'"));
	}

	/** Attend le document produit dans le dossier du modèle ; ici aucune suite ne l'ouvre. */
	static String printed(String key) throws Exception {
		java.io.File[] files = null;
		// Polls up to 100 times at 100 ms, about 10 seconds, until documents/<key> under root
		// holds a file; listFiles returns null while the directory does not exist.
		for (int i = 0; i < 100 && (files == null || files.length == 0); i++) {
			Thread.sleep(100);
			files = root.resolve("documents/" + key).toFile().listFiles();
		}
		Screens.closeOpeningError();
		// Exactly one file is allowed, so printing the same key twice without clearing the
		// directory fails; test 17 deletes the older Ta prints for that reason.
		assertTrue(files != null && files.length == 1, key + " " + Screens.showing());
		return new String(Files.readAllBytes(files[0].toPath()), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Impression par l'interface du module, comme ses écrans, sur le fil Swing. */
	static void print(Screens.ThrowingRunnable print) {
		// Queued with invokeLater and not awaited; a checked exception is wrapped and thrown on
		// the Swing thread, so the test sees the result only through printed.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				print.run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	@Order(5)
	void finesBooksAndJournalsArePrinted() throws Exception {
		run("act.openSaisieTa");
		// The module's UI object is read from the fine screen and its module cast to ModuleTa to
		// fetch the fines 1000 and 1001.
		SwingTaUI ui = field(mainOf(SwingTaSaisieTaMain.class), "m_taUI");
		ModuleTa module = (ModuleTa) ui.getModule();
		Ta ta = module.getTa(1000);
		List<Ta> saisis = List.of(ta, module.getTa(1001));

		print(() -> ui.printTa(ta));
		String doc = printed("Ta");
		assertTrue(doc.contains("AB-123-CD") && doc.contains("Quai du Port"), doc);

		print(() -> ui.printListeTa(saisis));
		doc = printed("ListeTa");
		assertTrue(doc.contains("AB-123-CD") && doc.contains("EF-456-GX"), doc);

		print(() -> ui.printListeTaOmp(saisis));
		doc = printed("ListeTaOmp");
		// Two fines were listed.
		assertTrue(doc.contains("Nb ta</td><td>2"), doc);

		print(() -> ui.printListeTaCarnet(module.getListCarnet()));
		doc = printed("ListeTaCarnet");
		assertTrue(doc.contains("0000001000") && doc.contains("0000001005"), doc);

		TaCarnet carnet = ta.getCarnet();
		print(() -> ui.printInfoTaCarnet(carnet.getListTa(), module.getHistorique((TaCarnetOID) carnet.getOID())));
		doc = printed("InfoTaCarnet");
		// The book of fine 1000 runs 1000–1004.
		assertTrue(doc.contains("0000001000") && doc.contains("0000001004") && doc.contains("Administrateur Logipol"), doc);

		LivreJournal journal = module.getLivreJournal(java.util.Calendar.getInstance());
		print(() -> ui.printLivreJournal(journal));
		assertTrue(printed("JournalReglement").length() > 0);

		java.util.Calendar now = java.util.Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence + 1 for the current month.
		print(() -> ui.printVentilation(now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR),
				module.getListTARegles(now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.YEAR))));
		assertTrue(printed("EtatVentilationReglement").length() > 0);

		print(() -> ui.printListeReglement(new ReglementStats(), module.getListReglementTa()));
		assertTrue(printed("ListeReglementBordereau").length() > 0);
	}

	/** Cherche le TA par son numéro dans la consultation et ouvre son réglement en numéraire. */
	static SwingTaPopUpReglementNumeraire searchAndPay(String numero, String immatriculation) throws Exception {
		search(numero, immatriculation);
		// Payment opens the payment screen; the cash button then opens the cash dialog.
		click(Screens.side(MODULE), "m_bRegler");
		mainOf(SwingTaReglementMain.class);
		click(Screens.side(MODULE), "m_bReglerNum");
		return Screens.dialog(SwingTaPopUpReglementNumeraire.class);
	}

	/** Cherche le TA par son numéro dans la consultation et le sélectionne. */
	static void search(String numero, String immatriculation) throws Exception {
		run("act.openListConsultationTa");
		SwingTaConsultationTaMain main = mainOf(SwingTaConsultationTaMain.class);
		Object side = Screens.side(MODULE);
		// doClick toggles the search box, the period box is cleared so no date range applies, and
		// search type 0 is used with the number as criterion.
		onEdt(() -> {
			((javax.swing.JCheckBox) field(side, "m_cbRecherche")).doClick();
			((javax.swing.JCheckBox) field(side, "m_ckPeriode")).setSelected(false);
			((com.telroren.logipol.component.swing.LogipolComboBox) field(side, "m_cbRechType")).setSelectedIndex(0);
			((javax.swing.JTextField) field(side, "m_txtCritere")).setText(numero);
		});
		click(side, "m_bExecute");
		// Waits for the Swing thread so the search has filled the table before it is read.
		onEdt(() -> null);
		List<String> found = Screens.rows(field(main, "m_tbl"));
		// The number must match exactly one fine, whose row must show the given plate.
		assertEquals(1, found.size(), found.toString());
		assertTrue(found.get(0).contains(immatriculation), found.toString());

		// Row 0 is selected, the fine that the following buttons act on.
		onEdt(() -> ((com.telroren.logipol.component.swing.LogipolTable) field(main, "m_tbl")).setRowSelectionInterval(0, 0));
	}

	@Test
	@Order(6)
	void finesAreSearchedAndPaid() throws Exception {
		SwingTaPopUpReglementNumeraire pay = searchAndPay("1000", "AB-123-CD");
		// Paying with no amount must ask for one.
		click(pay, "m_bReglerNumeraire");
		said("Le montant.");
		text(pay, "m_txtMontantNumeraire", "35");
		click(pay, "m_bReglerNumeraire");
		Screens.closed(pay);
		SwingTaPopUpReglementNumeraire second = searchAndPay("1001", "EF-456-GX");
		// The total button fills the full amount, which the assertion below reads as 35, the Cas 2
		// rate.
		click(second, "m_bReglerTotal");
		click(second, "m_bReglerNumeraire");
		Screens.closed(second);
		assertEquals(List.of("0000001000|35|REGIE_TA", "0000001001|35|REGIE_TA"), rows("SELECT T.NUM_TA, R.MONTANT, R.ID_REGIE FROM REGLEMENT R"
				+ " JOIN REGLEMENT_TA L ON L.ID_REGLEMENT = R.ID_REGLEMENT JOIN TA T ON T.ID_TA = L.ID_TA ORDER BY T.NUM_TA"));
		// Both fines now carry 35 received and state 31.
		assertEquals(List.of("35|31", "35|31"), rows("SELECT MONTANT_PERCU, CODE_ETAT FROM TA WHERE MONTANT_PERCU > 0 ORDER BY NUM_TA"));
	}

	@Test
	@Order(7)
	void paymentsAreGatheredOnASlip() throws Exception {
		run("act.openGestionBordereau");
		mainOf(SwingHistoriqueBordereauMain.class);
		click(Screens.side(MODULE), "m_bCreateBordereau");
		SwingBordereauMain main = mainOf(SwingBordereauMain.class);
		// Waits up to about 5 seconds for the unslipped payments to load; the two from test 6 are
		// expected.
		for (int i = 0; i < 100 && Screens.rows(field(main, "m_tbl")).isEmpty(); i++)
			Thread.sleep(50);
		List<String> payments = Screens.rows(field(main, "m_tbl"));
		assertEquals(2, payments.size(), payments.toString());
		// Clearing the office with index -1 must make slip creation ask for one.
		onEdt(() -> ((com.telroren.logipol.component.swing.LogipolComboBox) field(main, "m_cbRegie")).setSelectedIndex(-1));
		click(Screens.side(MODULE), "m_bCreerBordereau");
		said("Une régie");
		SwingBordereauMain again = mainOf(SwingBordereauMain.class);
		onEdt(() -> {
			choose(field(again, "m_cbRegie"), "Régie des Timbres Amendes");
			((LogipolDatePicker) field(again, "m_dtVersement")).setDate(new Date());
		});
		click(Screens.side(MODULE), "m_bCreerBordereau");
		// Polls the database up to about 5 seconds for the slip row.
		for (int i = 0; i < 100 && rows("SELECT ID_BORDEREAU FROM BORDEREAU_VERSEMEMT").isEmpty(); i++)
			Thread.sleep(50);
		String shown = Screens.showing();
		Screens.closeOpeningError();
		// 35 + 35 = 70 in cash, no cheques, office REGIE_TA.
		assertEquals(List.of("70|0|REGIE_TA"), rows("SELECT MONTANT_NUMERAIRE, NB_CHEQUES, ID_REGIE FROM BORDEREAU_VERSEMEMT"), shown);
		// Every payment now belongs to a slip.
		assertEquals(List.of("0"), rows("SELECT COUNT(*) FROM REGLEMENT WHERE ID_BORDEREAU IS NULL"));
	}

	@Test
	@Order(8)
	void booksAreListedWithTheirUse() throws Exception {
		run("act.openListConsultation");
		SwingTaConsultationCarnetMain main = mainOf(SwingTaConsultationCarnetMain.class);
		for (int i = 0; i < 100 && Screens.rows(field(main, "m_tbl")).size() < 2; i++)
			Thread.sleep(50);
		String books = Screens.rows(field(main, "m_tbl")).toString();
		assertTrue(books.contains("0000001000") && books.contains("0000001005"), books);
		// Returning books with nothing selected is refused.
		click(Screens.side(MODULE), "m_bRendre");
		said("Veuillez sélectionner un/des carnets dans la liste");
	}

	@Test
	@Order(9)
	void aFineIsEnteredOnAnUnusedPageOpenedByItsNumber() throws Exception {
		// page jamais saisie : elle s'ouvre en saisie, avec la date et l'agent du carnet, et compte dans le carnet
		fill(openByNumber("1002"), "IJ-789-KL");
		said("Timbre amende 0000001002 saisi");
		assertEquals(List.of("IJ-789-KL|1|Cas 2|fr"), rows("SELECT T.IMATRICULATION, T.ID_AGENT, F.CAS, T.CODE_PAYS FROM TA T"
				+ " JOIN TA_TARIF F ON F.ID_TARIF = T.ID_TARIF WHERE T.NUM_TA = '0000001002'"));
		// Fine 1002 is the third page used in book 1000.
		assertEquals(List.of("3"), rows("SELECT NB_TA_UTILISES FROM TA_CARNET WHERE NUM_PREMIER_TA = '0000001000'"));
	}

	@Test
	@Order(10)
	void theBooksEntryOpensTheirConsultationOverWhichTheBooksScreenOpensAndCloses() throws Exception {
		// Opens the entry through the menu, not through an action, and the screen title must be
		// that of the book consultation.
		com.telroren.logipol.module.objet.Screens.menu("Consultation des carnets");
		mainOf(SwingTaConsultationCarnetMain.class);
		assertEquals("Consultation des carnets de timbres amendes", onEdt(() -> Screens.presentation().getLabel(MODULE)));
		// The book screen opens over the consultation, and closing it brings the consultation
		// back.
		click(Screens.side(MODULE), "m_bCreate");
		mainOf(SwingTACarnetMain.class);
		click(Screens.side(MODULE), "m_btFermer");
		mainOf(SwingTaConsultationCarnetMain.class);
	}

	@Test
	@Order(11)
	void theMonthsBalanceHoldsItsAmounts() throws Exception {
		run("act.openSaisieTa");
		SwingTaUI ui = field(mainOf(SwingTaSaisieTaMain.class), "m_taUI");
		LivreJournal journal = ((ModuleTa) ui.getModule()).getLivreJournal(java.util.Calendar.getInstance());
		print(() -> ui.printBalance(journal));
		// Les 70 réglés en numéraire entrent en caisse, puis en sortent par le bordereau.
		String doc = printed("BalanceReglement");
		// Formatted by CurrencyUtil so the check matches the print's money format.
		String seventy = com.telroren.logipol.core.util.CurrencyUtil.format(70);
		assertTrue(doc.contains("Debit caisse</td><td>" + seventy) && doc.contains("Credit caisse</td><td>" + seventy), doc);
	}

	/** Ajoute par le bouton des tiers une personne au TA affiché, sa date de naissance connue ou non. */
	static void person(SwingTaSaisieTaMain main, String nom, Date naissance) throws Exception {
		click(main, "m_bAddTiers");
		SwingIdentite identite = Screens.dialog(SwingIdentite.class);
		onEdt(() -> {
			((LogipolAbstractText) field(identite, "m_txtNom")).setText(nom);
			((LogipolAbstractText) field(identite, "m_txtPrenom")).setText("Jean");
			// The address combos are reached through the identity dialog's m_adresse field.
			choose(field(field(identite, "m_adresse"), "m_cbVille"), "Kerbras");
			choose(field(field(identite, "m_adresse"), "m_cbRue"), "Quai du Port");
			// With a null date the unknown-date box is left as the dialog opens it; test 12
			// expects that to save as unknown.
			if (naissance != null) {
				((LogipolCheckBox) field(identite, "m_ckDateInconnue")).setSelected(false);
				((LogipolDatePicker) field(identite, "m_dpDateNaissance")).setDate(naissance);
			}
		});
		click(identite, "m_bOk");
		Screens.closed(identite);
	}

	@Test
	@Order(12)
	void anOffenderWithAnUnknownBirthDateAndAVictimWithOneAreSavedWithTheFine() throws Exception {
		SwingTaSaisieTaMain main = openByNumber("1002");
		person(main, "Auteur", null);
		person(main, "Victime", new SimpleDateFormat("yyyy-MM-dd").parse("1980-05-17"));
		click(main, "m_bEnregistre");
		said("Timbre amende 0000001002 saisi");
		// DATE() drops the time of day; the unknown date saves as flag 1 with a null date, and the
		// known one as flag 0 with 1980-05-17.
		assertEquals(List.of("Auteur|1|null", "Victime|0|1980-05-17"), rows("SELECT I.NOM, I.DATE_NAISSANCE_INCONNUE, DATE(I.DATE_NAISSANCE)"
				+ " FROM TA_IDENTITE I JOIN TA T ON T.ID_TA = I.ID_TA WHERE T.NUM_TA = '0000001002' ORDER BY I.NOM"));
	}

	/**
	 * La fiche place le focus en frappant Tab : la touche doit être relâchée, sinon elle reste enfoncée
	 * et se répète, le focus court de champ en champ et les premières touches frappées se perdent.
	 */
	@Test
	@Order(13)
	void theTabThatPlacesTheFocusOnAFineScreenIsReleased() throws Exception {
		JFrame frame = onEdt(() -> Screens.presentation().getFrame());
		List<Integer> tab = new CopyOnWriteArrayList<Integer>();
		// Records the event ID of every Tab key event in the program; the list is a
		// CopyOnWriteArrayList because events arrive on the Swing thread while the test thread
		// reads it.
		AWTEventListener keys = e -> {
			if (((KeyEvent) e).getKeyCode() == KeyEvent.VK_TAB)
				tab.add(e.getID());
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(keys, AWTEvent.KEY_EVENT_MASK);
		try {
			// la fenêtre principale affichée et active, sans champ actif, comme au démarrage du programme
			onEdt(() -> {
				frame.setVisible(true);
				frame.toFront();
				frame.requestFocusInWindow();
			});
			// Waits up to about 5 seconds until the frame itself owns the focus.
			for (int i = 0; i < 100 && !onEdt(() -> frame.isFocusOwner()); i++)
				Thread.sleep(50);
			run("act.openSaisieTa");
			SwingTaSaisieTaMain main = mainOf(SwingTaSaisieTaMain.class);
			// Waits up to about 2 seconds for the press and release of the Tab the fine screen
			// types.
			for (int i = 0; i < 40 && tab.size() < 2; i++)
				Thread.sleep(50);
			// Exactly one press then one release; a missing release or repeated presses fail.
			assertEquals(List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED), tab);
			// les premières touches frappées vont dans le champ qui a le focus, le numéro du timbre
			Robot robot = new Robot();
			for (int key : new int[] { KeyEvent.VK_4, KeyEvent.VK_2 }) {
				robot.keyPress(key);
				robot.keyRelease(key);
			}
			robot.waitForIdle();
			assertEquals("42", onEdt(() -> ((LogipolAbstractText) field(main, "m_txtNumeroTA")).getText()));
		} finally {
			// Removed in finally so the listener never outlives the test, and the frame is hidden
			// again.
			Toolkit.getDefaultToolkit().removeAWTEventListener(keys);
			onEdt(() -> frame.setVisible(false));
		}
	}

	@Test
	@Order(14)
	void aBookWhoseNumbersAreTakenIsSkippedAndTheNextIsStillGivenToTheAgent() throws Exception {
		run("act.openCarnet");
		SwingTACarnetMain main = mainOf(SwingTACarnetMain.class);
		onEdt(() -> {
			// 1005 à 1009 forment déjà le second carnet
			((LogipolAbstractText) field(main, "m_txtNum1erTa")).setText("1005");
			((LogipolAbstractText) field(main, "m_txtNombreCarnet")).setText("2");
			((LogipolAbstractText) field(main, "m_txtNombreSouche")).setText("5");
			((LogipolCheckBox) field(main, "m_ckAgent")).setSelected(true);
			choose(field(main, "m_cbAgent"), "ADMIN");
		});
		click(Screens.side(MODULE), "m_bCreate");
		for (int i = 0; i < 200 && !onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText()).contains("Fin du traitement"); i++)
			Thread.sleep(50);
		String recap = onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText());
		// Book 1 would be 1005–1009, already taken, so it is skipped with a message while book 2
		// is still generated.
		assertTrue(recap.contains("Le carnet 1 existe déja.") && !recap.contains("Carnet 1 généré.") && recap.contains("Carnet 2 généré.")
				&& recap.contains("Fin du traitement"), recap + Screens.showing());
		// The only book above 1005 is the new one, 1010–1014, assigned like the others.
		assertEquals(List.of("0000001010|0000001014|5|_AFFECTE_"),
				rows("SELECT NUM_PREMIER_TA, NUM_DERNIER_TA, NB_SOUCHES, ID_ETAT_CARNET FROM TA_CARNET WHERE NUM_PREMIER_TA > '0000001005'"));
	}

	@Test
	@Order(15)
	void aRateWithADecimalCommaIsSaved() throws Exception {
		run("act.openTaTarif");
		SwingTaTarifMain main = mainOf(SwingTaTarifMain.class);
		click(Screens.side(MODULE), "m_bNew");
		onEdt(() -> {
			under(main, "Cas").setText("Cas 4");
			under(main, "Libelle").setText("Feux");
			under(main, "Montant AF").setText("22,5");
			under(main, "Montant AFM").setText("45");
		});
		click(Screens.side(MODULE), "m_bAddliste");
		onEdt(() -> {});
		// The comma is read as a decimal separator and stored as 22.5.
		assertEquals(List.of("Cas 4|Feux|22.5|45"), rows("SELECT CAS, LIBELLE, MONTANT_AF_E, MONTANT_AFM_E FROM TA_TARIF WHERE CAS = 'Cas 4'"),
				Screens.showing());
	}

	/** Frappe ce numéro dans son champ puis quitte le champ, comme le fait la touche Tab. */
	static void leaveNumber(SwingTaSaisieTaMain main, String numero) throws Exception {
		text(main, "m_txtNumeroTA", numero);
		// Unlike enterFine, the handler call is queued with invokeLater and not awaited; the test
		// then reads its message through said.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				Method lost = SwingTaSaisieTaMain.class.getDeclaredMethod("m_txtNumeroTAFocusLost", java.awt.event.FocusEvent.class);
				lost.setAccessible(true);
				lost.invoke(main, (Object) null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	@Order(16)
	void theNumberOfARecordedFineIsRefusedEachTimeTheFieldIsLeft() throws Exception {
		// Clears any message left by an earlier test before the screen opens.
		closeLeftMessage();
		run("act.openSaisieTa");
		SwingTaSaisieTaMain main = mainOf(SwingTaSaisieTaMain.class);
		// Fine 1000 was saved in test 3; leaving its number must be refused on the second try as
		// on the first.
		leaveNumber(main, "1000");
		said("déjà enregistré");
		leaveNumber(main, "1000");
		said("déjà enregistré");
	}

	/** Ferme le message qu'a pu laisser le numéro frappé sur une fiche quittée fenêtre cachée. */
	static void closeLeftMessage() throws Exception {
		Screens.closeOpeningError();
		// Waits for the Swing thread so the close has taken effect.
		onEdt(() -> {});
	}

	@Test
	@Order(17)
	void aFineWithPointWithdrawalIsPrintedWithIt() throws Exception {
		closeLeftMessage();
		// Nature 20608 is the one seeded with point withdrawal.
		fill(openByNumber("1003"), "QR-345-ST", "20608");
		said("Timbre amende 0000001003 saisi");
		SwingTaUI ui = field(mainOf(SwingTaSaisieTaMain.class), "m_taUI");
		Ta ta = ((ModuleTa) ui.getModule()).getTa(1003);
		// The Ta print of test 5 is deleted first, since printed requires exactly one file in the
		// directory.
		java.io.File[] before = root.resolve("documents/Ta").toFile().listFiles();
		for (java.io.File file : before == null ? new java.io.File[0] : before)
			file.delete();
		print(() -> ui.printTa(ta));
		String doc = printed("Ta");
		assertTrue(doc.contains("Ta retrait points</td><td>OUI"), doc);
	}

	@Test
	@Order(18)
	void theSlipsOfAnotherOfficeAreNotListedWithTheFines() throws Exception {
		try (Connection c = TestProgram.connection()) {
			// A slip for another office, the pound office, is inserted directly.
			execute(c, "INSERT INTO REGIE (ID_REGIE, LIBELLE) VALUES (?, ?)", "REGIE_FOURRIERE", "Régie de la fourrière");
			execute(c, "INSERT INTO BORDEREAU_VERSEMEMT (ID_BORDEREAU, ID_REGIE, DATE_VERSEMENT, MONTANT_NUMERAIRE, IDENTIFIANT)"
					+ " VALUES (?, ?, NOW(), 12, ?)", "B-FOURRIERE", "REGIE_FOURRIERE", "FOURRIERE-1");
		}
		run("act.openGestionBordereau");
		SwingHistoriqueBordereauMain main = mainOf(SwingHistoriqueBordereauMain.class);
		for (int i = 0; i < 100 && Screens.rows(field(main, "m_tbl")).isEmpty(); i++)
			Thread.sleep(50);
		List<String> slips = Screens.rows(field(main, "m_tbl"));
		// Only the slip of test 7 is listed; the one inserted above is not.
		assertEquals(1, slips.size(), slips.toString());
	}

	@Test
	@Order(19)
	void booksStartedAgainWhileTheyAreCreatedAreCreatedOnceWithOneReport() throws Exception {
		run("act.openCarnet");
		SwingTACarnetMain main = mainOf(SwingTACarnetMain.class);
		onEdt(() -> {
			((LogipolAbstractText) field(main, "m_txtNum1erTa")).setText("3000");
			((LogipolAbstractText) field(main, "m_txtNombreCarnet")).setText("4");
			((LogipolAbstractText) field(main, "m_txtNombreSouche")).setText("5");
			((LogipolCheckBox) field(main, "m_ckAgent")).setSelected(true);
			choose(field(main, "m_cbAgent"), "ADMIN");
		});
		// second clic sur Créer pendant la création
		Object button = field(Screens.side(MODULE), "m_bCreate");
		// The inner Swing button is taken by reflection so that doClick can fire it directly.
		Method inner = LogipolAbstractButton.class.getDeclaredMethod("getInnerButton");
		inner.setAccessible(true);
		AbstractButton create = (AbstractButton) inner.invoke(button);
		onEdt(() -> {
			// Both clicks run in one Swing task with no press delay, so the second comes before
			// any result of the first.
			create.doClick(0);
			create.doClick(0);
		});
		String recap = "";
		// Stops once "Fin du traitement" has appeared and the text has stayed unchanged for 20
		// reads, about 1 second, or after 400 reads, about 20 seconds; a second run starting late
		// would reset stable and be caught.
		for (int i = 0, stable = 0; i < 400 && (!recap.contains("Fin du traitement") || stable < 20); i++) {
			Thread.sleep(50);
			String now = onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText());
			stable = now.equals(recap) ? stable + 1 : 0;
			recap = now;
		}
		// Splitting with limit -1 gives one more piece than there are matches, so length 2 means
		// exactly one start and one end, e.g. "a Fin du traitement b" splits into 2.
		assertTrue(recap.split("Lancement du traitement", -1).length == 2 && recap.split("Fin du traitement", -1).length == 2
				&& recap.contains("Carnet 4 généré.") && !recap.contains("existe déja"), recap + Screens.showing());
		// Four books 3000, 3005, 3010 and 3015, each with exactly one assignment history row.
		assertEquals(List.of("0000003000|1", "0000003005|1", "0000003010|1", "0000003015|1"), rows("SELECT C.NUM_PREMIER_TA, COUNT(H.ID_AFFECTATION_CARNET)"
				+ " FROM TA_CARNET C LEFT JOIN TA_HISTORIQUE_AFFECTIONS H ON H.ID_CARNET = C.ID_CARNET WHERE C.NUM_PREMIER_TA >= '0000003000'"
				+ " GROUP BY C.ID_CARNET ORDER BY C.NUM_PREMIER_TA"));
		// 4 books × 5 pages = 20 TA rows.
		assertEquals(List.of("20"), rows("SELECT COUNT(*) FROM TA WHERE NUM_TA >= '0000003000'"));
	}

	/** Ouvre la requête d'exonération du TA sélectionné dans la consultation. */
	static SwingTaPopUpExoneration exemption() throws Exception {
		click(Screens.side(MODULE), "m_bRequeteExo");
		return Screens.dialog(SwingTaPopUpExoneration.class);
	}

	@Test
	@Order(20)
	void anAnswerValidatedWithoutChoiceIsDroppedWhenTheExemptionIsClosed() throws Exception {
		search("1003", "QR-345-ST");
		SwingTaPopUpExoneration exo = exemption();
		// A reason and the reply box are set, but neither accept nor refuse is chosen, so
		// validation must be refused.
		onEdt(() -> {
			((LogipolAbstractText) field(exo, "m_txtMotif")).setText("Véhicule prêté");
			((LogipolCheckBox) field(exo, "m_ckReponse")).setSelected(true);
		});
		click(exo, "m_bValider");
		said("Veuillez sélectionner une réponse.");
		click(exo, "m_bClose");
		Screens.closed(exo);
		SwingTaPopUpExoneration again = exemption();
		// Reopened after closing, the request shows an empty reason: the unvalidated answer was
		// not kept.
		assertEquals("", onEdt(() -> ((LogipolAbstractText) field(again, "m_txtMotif")).getText()));
		click(again, "m_bClose");
		Screens.closed(again);
	}

	@Test
	@Order(21)
	void anotherAgentAnsweringARequestKeepsTheAgentWhoMadeIt() throws Exception {
		try (Connection c = TestProgram.connection()) {
			// A second agent with the ADMIN profile, who answers the request below.
			execute(c, "INSERT INTO AGENT (ID_AGENT, ID_PROFIL, NOM, PRENOM, MATRICULE, ACCES, ACTIF, MOTDEPASSE) VALUES (?, 'ADMIN', ?, ?, ?, 1, 1, ?)",
					"A-TA2", "Le Bihan", "Yann", "YLB", "yann");
		}
		// The request on 1002 is made as the agent logged in by default, expected below as agent
		// 1.
		search("1002", "IJ-789-KL");
		SwingTaPopUpExoneration exo = exemption();
		text(exo, "m_txtMotif", "Véhicule volé");
		click(exo, "m_bValider");
		Screens.closed(exo);
		TestProgram.environment().login("YLB", "yann".toCharArray());
		try {
			SwingTaPopUpExoneration answer = exemption();
			onEdt(() -> {
				((LogipolCheckBox) field(answer, "m_ckReponse")).setSelected(true);
				((javax.swing.JRadioButton) field(answer, "m_rbAccepter")).setSelected(true);
			});
			click(answer, "m_bValider");
			Screens.closed(answer);
		} finally {
			// In finally, so later tests run as the default agent again even if answering fails.
			TestProgram.login();
		}
		// The requesting agent stays 1 while the answering agent is A-TA2.
		assertEquals(List.of("1|A-TA2"), rows("SELECT ID_AGENT_DEMANDE_EXONERATION, ID_AGENT_REPONSE_EXONERATION FROM TA WHERE NUM_TA = '0000001002'"));
	}
}
