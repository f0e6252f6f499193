/*
 * Exercises the holiday-watch module through its Swing screens with the arme module's Screens
 * helpers, checking the OTV tables and the HTML documents written under a temporary root. Setup
 * adds a town and a street, links the document templates into that root, points the document
 * settings at it and saves a first watch for Le Gall. The tests run in a fixed order because each
 * one relies on data from earlier ones: test 1 adds Morvan, test 3 records passes and events, and
 * tests 4, 5 and 7 reuse them. mainOf polls until the module's main screen has the expected type.
 * printed waits for the single file in a document directory. doubleClick opens a list row the way
 * a user does.
 */
package com.telroren.logipol.module.otv;

import static com.telroren.logipol.module.arme.Screens.choose;
import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.closed;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvConsultationFicheOtvMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvCreateMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvEvenementSurOtvMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvFicheSurveillanceHabitationMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvFinMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvListeConsultationMain;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvPopupRas;
import com.telroren.logipol.module.otv.ui.impl.swing.SwingOtvSuiteMain;

/**
 * Opérations tranquillité vacances : saisie, passages des patrouilles, événements, consultation et
 * impressions, par le menu Registres > OTV.
 */
@TestMethodOrder(OrderAnnotation.class)
class OtvTest {

	/**
	 * Key used to look up this module's main screen and side panel.
	 */
	private static final String MODULE = "Otv";
	/**
	 * Milliseconds in one day (24 × 60 × 60 × 1000 = 86,400,000), used for the departure and
	 * return dates.
	 */
	private static final long DAY = 86400000L;

	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// INSERT IGNORE leaves rows that already exist untouched, so setup still works when
			// the rows are already there.
			execute(c, "INSERT IGNORE INTO VILLE (ID_VILLE, VILLE, LIBELLE_VILLE, CODE_POSTAL, ACTIF) VALUES (?, ?, ?, ?, 1)",
					"V-OTV", "KERBRAS", "Kerbras", "29990");
			// The street belongs to V-OTV. Its plain label "Rue des Lilas" shows up later in the
			// event edition as "12 Rue des Lilas".
			execute(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, ?, 1)",
					"R-OTV", "V-OTV", "Lilas", "Rue des Lilas", "RUE DES LILAS");
		}
		// The templates directory is found as the parent folder of version.txt on the test
		// classpath.
		Path modeles = Paths.get(OtvTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		// A symbolic link makes root/modeles point to the templates without copying them.
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
		// Le Gall must exist before test 1, whose expected rows include that watch.
		createOtv("Le Gall", "Anne");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Binds each parameter as a string in order. JDBC indexes start at 1, hence i + 1.
	 */
	private static void execute(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Each row becomes its columns joined by "|". A SQL NULL is appended as the text null, so two
	 * columns with the second NULL read "Morvan|null".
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

	/** Attend que l'écran principal du module soit du type donné. */
	private static <T> T mainOf(Class<T> type) throws Exception {
		// Tries up to 200 times, 50 ms apart (about 10 s). On timeout the error lists the screens
		// that are showing.
		for (int i = 0; i < 200; i++) {
			Object main = Screens.main(MODULE);
			if (type.isInstance(main))
				return type.cast(main);
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " jamais affiché " + Screens.showing());
	}

	private static void text(Object owner, String name, String value) throws Exception {
		// Sets the text on the Swing thread.
		onEdt(() -> ((LogipolAbstractText) field(owner, name)).setText(value));
	}

	/**
	 * Polls up to 100 times, 100 ms apart, until the directory exists and holds a file. listFiles
	 * returns null while the directory is missing.
	 */
	private static File printed(String directory) throws Exception {
		File[] files = null;
		for (int i = 0; i < 100 && (files == null || files.length == 0); i++) {
			Thread.sleep(100);
			files = root.resolve("documents/" + directory).toFile().listFiles();
		}
		// Closes the error raised when the written document is opened.
		Screens.closeOpeningError();
		// Exactly one file is expected, so a test that prints the same document type again must
		// first delete the earlier file.
		assertEquals(1, files.length);
		return files[0];
	}

	private static String content(File file) throws Exception {
		// The documents are read as UTF-8, matching the html office suite set in setup.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Ouvre l'OTV de la ligne voulue par un double clic, comme l'utilisateur. */
	private static void doubleClick(LogipolTable table, String nom) throws Exception {
		// Runs on the Swing thread. Rows are matched by the Otv's name, and the AssertionError is
		// thrown when no row matches.
		onEdt(() -> {
			CustomTableModel model = (CustomTableModel) table.getModel();
			for (int i = 0; i < model.getRowCount(); i++) {
				Otv otv = (Otv) model.getRow(i);
				if (otv != null && nom.equals(otv.getNom())) {
					// Selects the row before the click, so the opened record is the one the click
					// refers to.
					table.setRowSelectionInterval(i, i);
					JTable inner = field(table, "m_table");
					// A MOUSE_CLICKED event with click count 2 at (1,1), sent to the inner JTable,
					// acts as the user's double click.
					inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
					return;
				}
			}
			throw new AssertionError(nom + " absent de la liste");
		});
	}

	/** Saisie complète : maison, propriétaire, suite et fin, puis enregistrement. */
	static void createOtv(String nom, String prenom) throws Exception {
		enterOtv(nom, prenom);
		click(Screens.side(MODULE), "m_bNext");
		// Waits for the final step before saving, so the save button pressed is the one on that
		// step.
		mainOf(SwingOtvFinMain.class);
		click(Screens.side(MODULE), "m_bSave");
		String saved = message();
		// The message is passed to assertTrue so that a failure shows it.
		assertTrue(saved.contains("enregistrée"), saved);
	}

	/** Saisie de la maison et du propriétaire, jusqu'à l'étape suivante. */
	private static void enterOtv(String nom, String prenom) throws Exception {
		run("act.displayOtvSaisie");
		SwingOtvCreateMain main = mainOf(SwingOtvCreateMain.class);
		onEdt(() -> {
			choose(field(main, "m_cbVille"), "Kerbras");
			choose(field(main, "m_cbTypeHabitation"), "Maison");
			((LogipolDatePicker) field(main, "m_dateDepart")).setDate(new Date(System.currentTimeMillis() - DAY));
			((LogipolDatePicker) field(main, "m_dateRetour")).setDate(new Date(System.currentTimeMillis() + 7 * DAY));
		});
		text(main, "m_txtNumVoie", "12");
		click(main, "m_bProprietaire");
		SwingLightIdentite owner = dialog(SwingLightIdentite.class);
		text(owner, "m_txtNomNaissance", nom);
		text(owner, "m_txtPrenom", prenom);
		onEdt(() -> {
			// The checkbox is reached as a plain Object, so setSelected is called by reflection.
			Object local = field(field(owner, "m_adresse"), "m_ckLocal");
			local.getClass().getMethod("setSelected", boolean.class).invoke(local, false);
		});
		click(owner, "m_bOk");
		closed(owner);
		// Moving to the next step needs the owner set above.
		click(Screens.side(MODULE), "m_bNext");
		mainOf(SwingOtvSuiteMain.class);
	}

	@Test
	@Order(1)
	void aHolidayWatchIsSavedWithItsOwnerAndPrinted() throws Exception {
		createOtv("Morvan", "Yves");
		// Rows are sorted by watch name. Each watch has one identity, its owner, with quality
		// _PROPRIETAIRE_.
		assertEquals(List.of("Le Gall|Le Gall|Anne|_PROPRIETAIRE_", "Morvan|Morvan|Yves|_PROPRIETAIRE_"),
				rows("SELECT O.NOM, I.NOM, I.PRENOM, I.ID_QUALITE_OTV FROM OTV O JOIN OTV_IDENTITE I ON I.ID_OTV = O.ID_OTV ORDER BY O.NOM"));
		click(Screens.side(MODULE), "m_btPrint");
		String document = content(printed("OtvFicheDescriptive"));
		assertTrue(document.contains("Morvan"), document);
	}

	@Test
	@Order(2)
	void aHolidayWatchWithoutOwnerIsRefused() throws Exception {
		// Only the town is chosen, with no owner.
		run("act.displayOtvSaisie");
		SwingOtvCreateMain main = mainOf(SwingOtvCreateMain.class);
		onEdt(() -> choose(field(main, "m_cbVille"), "Kerbras"));
		click(Screens.side(MODULE), "m_bNext");
		assertTrue(message().contains("le propriétaire"));
		// After the refusal, the creation screen is still the main screen.
		assertTrue(Screens.main(MODULE) == main);
	}

	@Test
	@Order(3)
	void patrolPassesAndEventsAreRecordedFromTheListAndPrinted() throws Exception {
		run("act.displayOtvListeConsultation");
		SwingOtvListeConsultationMain list = mainOf(SwingOtvListeConsultationMain.class);
		String listed = Screens.rows(field(list, "m_tblHabitations")).toString();
		assertTrue(listed.contains("Le Gall") && listed.contains("Morvan"), listed);

		click(Screens.side(MODULE), "m_bPassage");
		SwingOtvPopupRas passes = dialog(SwingOtvPopupRas.class);
		// Only two watches exist at this point: test 2's watch was refused and Guillou is added
		// later.
		assertEquals(2, Screens.rows(field(passes, "m_tbl")).size());
		// Cases cochées et validation dans la même tâche Swing : aucun rechargement de la liste entre les deux.
		onEdt(() -> {
			CustomTableModel model = (CustomTableModel) ((LogipolTable) field(passes, "m_tbl")).getModel();
			int ras = 0;
			// The RAS column is found by its header name, not by a fixed index.
			while (!"RAS".equals(model.getColumnName(ras)))
				ras++;
			// The loop stops at the first row the model returns as null.
			for (int i = 0; model.getRow(i) != null; i++)
				model.setValueAt(Boolean.TRUE, i, ras);
			Object valid = field(passes, "m_bValid");
			// Validation runs in the same Swing task as the ticks, as the comment above explains.
			// doClick is called by reflection because the button is reached as Object.
			valid.getClass().getMethod("doClick").invoke(valid);
		});
		closed(passes);
		// Each ticked pass added one "Ras" event to its watch.
		assertEquals(List.of("Le Gall|Ras", "Morvan|Ras"),
				rows("SELECT O.NOM, E.DESCRIPTION FROM OTV_EVENEMENT E JOIN OTV O ON O.ID_OTV = E.ID_OTV ORDER BY O.NOM"));

		click(Screens.side(MODULE), "m_bPrintFichePatrouille");
		String patrol = content(printed("ListeOtvFichePatrouille"));
		assertTrue(patrol.contains("Le Gall") && patrol.contains("Morvan"), patrol);

		doubleClick(field(list, "m_tblHabitations"), "Morvan");
		SwingOtvEvenementSurOtvMain events = mainOf(SwingOtvEvenementSurOtvMain.class);
		click(Screens.side(MODULE), "m_bNew");
		// Adding with an empty nature is refused with a message that names the nature.
		click(Screens.side(MODULE), "m_bAdd");
		assertTrue(message().contains("La nature"));
		text(events, "m_txtNature", "Volet ouvert");
		text(events, "m_txtObservation", "Refermé par la patrouille");
		click(Screens.side(MODULE), "m_bAdd");
		assertTrue(message().contains("est ajouté"));
		// Morvan now has the pass from above and the new event.
		assertEquals(List.of("Ras", "Volet ouvert"),
				rows("SELECT E.DESCRIPTION FROM OTV_EVENEMENT E JOIN OTV O ON O.ID_OTV = E.ID_OTV WHERE O.NOM = 'Morvan' ORDER BY E.DESCRIPTION"));
		click(Screens.side(MODULE), "m_bPrint");
		String edition = content(printed("OtvEditionEvenement"));
		// The edition prints the street number with the street's plain label.
		assertTrue(edition.contains("Morvan") && edition.contains("12 Rue des Lilas"), edition);
	}

	@Test
	@Order(4)
	void holidayWatchesAreSearchedAndOpenedWithTheirPasses() throws Exception {
		run("act.displayOtvListeConsultationFicheOtv");
		SwingOtvConsultationFicheOtvMain fiches = mainOf(SwingOtvConsultationFicheOtvMain.class);
		String listed = Screens.rows(field(fiches, "m_tbl")).toString();
		assertTrue(listed.contains("Le Gall") && listed.contains("Morvan"), listed);

		Object side = Screens.side(MODULE);
		// Ticks search, picks the name criterion, enters "Gall" and runs the search in one Swing
		// task.
		onEdt(() -> {
			((javax.swing.JCheckBox) field(side, "m_ckRecherche")).doClick();
			((javax.swing.JComboBox<?>) field(side, "m_cbRechType")).setSelectedItem(ModuleOtv.CRITERIA_NOM);
			((javax.swing.JTextField) field(side, "m_txtCritere")).setText("Gall");
			((javax.swing.JButton) field(side, "m_bExecute")).doClick();
		});
		List<String> found = Screens.rows(field(fiches, "m_tbl"));
		// Only Le Gall matches "Gall".
		assertEquals(1, found.size());
		assertTrue(found.get(0).contains("Le Gall"), found.toString());

		doubleClick(field(fiches, "m_tbl"), "Le Gall");
		SwingOtvFicheSurveillanceHabitationMain fiche = mainOf(SwingOtvFicheSurveillanceHabitationMain.class);
		assertEquals("Le Gall", onEdt(() -> ((LogipolAbstractText) field(fiche, "m_txtNom")).getText()));
		String passes = Screens.rows(field(fiche, "m_tblEvenement")).toString();
		// The fiche's event table shows the pass recorded in test 3.
		assertTrue(passes.contains("Ras"), passes);
	}

	@Test
	@Order(5)
	void theEventEditionNamesTheAgentWhoWroteEachEvent() throws Exception {
		// A new agent gets the current agent's profile so it can open the same screens after the
		// login below.
		Agent agent = TestProgram.bom().createAgent();
		agent.setMatricule("T-OTV-1");
		agent.setNom("Kerjean");
		agent.setPrenom("Yann");
		agent.setMotdepasse("secret");
		agent.setAcces(true);
		agent.setProfil(TestProgram.environment().getAgent().getProfil());
		agent.save();
		TestProgram.environment().login("T-OTV-1", "secret".toCharArray());
		try {
			run("act.displayOtvListeConsultation");
			SwingOtvListeConsultationMain list = mainOf(SwingOtvListeConsultationMain.class);
			doubleClick(field(list, "m_tblHabitations"), "Morvan");
			SwingOtvEvenementSurOtvMain events = mainOf(SwingOtvEvenementSurOtvMain.class);
			click(Screens.side(MODULE), "m_bNew");
			text(events, "m_txtNature", "Portail ouvert");
			click(Screens.side(MODULE), "m_bAdd");
			assertTrue(message().contains("est ajouté"));
		} finally {
			// Logs back in to the test program in a finally block, so later tests do not run as
			// Kerjean even when this part fails.
			TestProgram.login();
		}
		String kerjean = ((AgentOID) agent.getOID()).getIdAgent();
		// Events are sorted by description. The new event carries Kerjean's id, and the events
		// written before the login switch carry 1.
		assertEquals(List.of("Portail ouvert|" + kerjean, "Ras|1", "Volet ouvert|1"), rows("SELECT E.DESCRIPTION, E.HORO_AGENT_CREATION"
				+ " FROM OTV_EVENEMENT E JOIN OTV O ON O.ID_OTV = E.ID_OTV WHERE O.NOM = 'Morvan' ORDER BY E.DESCRIPTION"));

		// Test 3 left an earlier edition in this directory, and printed expects exactly one file.
		for (File earlier : root.resolve("documents/OtvEditionEvenement").toFile().listFiles())
			earlier.delete();
		click(Screens.side(MODULE), "m_bPrint");
		String edition = content(printed("OtvEditionEvenement"));
		// The edition gives the writer as last name then first name.
		assertTrue(edition.contains("Portail ouvert") && edition.contains("Kerjean Yann"), edition);
	}

	@Test
	@Order(6)
	void aKeyCountThatIsNotANumberIsAskedAgainBeforeSaving() throws Exception {
		enterOtv("Guillou", "Marie");
		click(Screens.side(MODULE), "m_bNext");
		SwingOtvFinMain fin = mainOf(SwingOtvFinMain.class);
		// Ticking keys makes the key count field part of the save.
		click(fin, "m_ckCle");
		text(fin, "m_txtNombreCle", "deux");
		click(Screens.side(MODULE), "m_bSave");
		String refused = message();
		// "deux" is not a number, so the save is refused and the screen stays open for a new
		// value.
		assertTrue(refused.contains("un nombre de clés valide"), refused);
		text(fin, "m_txtNombreCle", "2");
		click(Screens.side(MODULE), "m_bSave");
		String saved = message();
		assertTrue(saved.contains("enregistrée"), saved);
		// The stored key count is the value entered after the refusal.
		assertEquals(List.of("2"), rows("SELECT NOMBRE_CLE FROM OTV WHERE NOM = 'Guillou'"));
	}

	@Test
	@Order(7)
	void aHolidayWatchWhoseOwnersCannotBeReadIsNotDuplicated() throws Exception {
		run("act.displayOtvListeConsultationFicheOtv");
		SwingOtvConsultationFicheOtvMain fiches = mainOf(SwingOtvConsultationFicheOtvMain.class);
		doubleClick(field(fiches, "m_tbl"), "Le Gall");
		SwingOtvFicheSurveillanceHabitationMain fiche = mainOf(SwingOtvFicheSurveillanceHabitationMain.class);
		// les identités de la fiche ne peuvent être lues : la copie est refusée, la fiche reste affichée
		try (Connection c = TestProgram.connection()) {
			// Renaming the table makes the fiche's identities unreadable, so making a new fiche
			// from it fails.
			execute(c, "RENAME TABLE OTV_IDENTITE TO OTV_IDENTITE_HORS");
		}
		String shown;
		try {
			click(Screens.side(MODULE), "m_bNew");
			shown = message();
		} finally {
			// Renamed back in a finally block, so tests that run later find OTV_IDENTITE again
			// even when waiting for the message fails.
			try (Connection c = TestProgram.connection()) {
				execute(c, "RENAME TABLE OTV_IDENTITE_HORS TO OTV_IDENTITE");
			}
		}
		assertTrue(shown.contains("Erreur lors pour afficher la nouvelle fiche"), shown);
		// After the error, the fiche is still the main screen and no copy was opened.
		assertTrue(Screens.main(MODULE) == fiche);
	}
}
