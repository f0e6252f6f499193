/*
 * Tests the WinAF link of the fines module end to end. A static temporary directory is filled once
 * with Paradox tables through the ODBC bridge, and the Logipol database is seeded with the
 * reference rows that the imported fines must match. Each test then either drives the Swing
 * transfer screen through transfer, or calls SearcherRue or ExportOMP directly, and checks the
 * resulting database rows or files. The tests run in @Order sequence and share the database and
 * the WinAF directory, so later tests rely on what earlier transfers left behind.
 */
package com.telroren.logipol.module.ta;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static com.telroren.logipol.module.ta.TaTest.execute;
import static com.telroren.logipol.module.ta.TaTest.mainOf;
import static com.telroren.logipol.module.ta.TaTest.rows;
import static com.telroren.logipol.module.ta.TaTest.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.module.ta.ui.impl.swing.SwingTAWinafMain;
import com.telroren.logipol.module.ta.winaf.ExportOMP;
import com.telroren.logipol.module.ta.winaf.SearcherRue;
import com.telroren.logipol.module.ta.winaf.WinafProcessListener;

/**
 * Liaison WinAF par le menu Timbres-amendes : les TA d'un répertoire WinAF (tables lues par le pont
 * ODBC) passent dans la base Logipol avec leurs agents, paiements et contrevenants.
 */
@TestMethodOrder(OrderAnnotation.class)
class WinafExportTest {

	/**
	 * Prefix of the ODBC URL; start and stop append the WinAF directory and a closing semicolon to
	 * it.
	 */
	private static final String ODBC = "jdbc:odbc:Driver={Microsoft Paradox Driver (*.db )};Dbq=";
	/** Fichiers que l'écran et l'export écrivent dans le répertoire de travail. */
	private static final String[] WORK_FILES = { "winafLogipol.properties", "importWinaf.log", "rues.txt" };

	/**
	 * Being static, the directory is created once for the whole class, so the tables written in
	 * start stay in place across every ordered test.
	 */
	@TempDir
	static Path winaf;
	/**
	 * Holds only the work files that did not exist before the run, so stop deletes what the tests
	 * created and leaves any earlier copy alone.
	 */
	private static final List<File> created = new ArrayList<File>();

	@BeforeAll
	static void start() throws Exception {
		// The licences granted here are given back by TestProgram.restoreLicences in stop.
		TestProgram.start();
		TestProgram.grantLicences();
		// Checked before any transfer runs, since the screen and the export create these files in
		// the working directory.
		for (String name : WORK_FILES)
			if (!new File(name).exists())
				created.add(new File(name));
		// INSERT IGNORE lets a rerun against an already seeded database go on without
		// duplicate-key failures.
		try (Connection c = TestProgram.connection()) {
			execute(c, "INSERT IGNORE INTO VILLE (ID_VILLE, VILLE, LIBELLE_VILLE, CODE_POSTAL, ACTIF) VALUES (?, ?, ?, ?, 1)", "V-TA", "KERBRAS", "Kerbras", "29990");
			// The standard label QUAI DU PORT in KERBRAS is the street that the TA_LIEU values of
			// both fines must resolve to, which test 2 checks as ID_RUE R-TA.
			execute(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, ?, 1)",
					"R-TA", "V-TA", "Port", "Quai du Port", "QUAI DU PORT");
			// Test 2 expects the WinAF genre TO, whose label is TOURISME, to land on this type,
			// compared through UPPER(LIBELLE).
			execute(c, "INSERT IGNORE INTO TYPE_VEHICULE (ID_TYPE_VEHICULE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "GENRE-0001", "Tourisme");
			execute(c, "INSERT IGNORE INTO MARQUE_VEHICULE (ID_MARQUE_VEHICULE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "M-1", "Renault");
			execute(c, "INSERT IGNORE INTO BANQUE (ID_BANQUE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "B-1", "Banque de Bretagne");
			// The fines use this NATINF code, and test 6 deletes every row of this table to force
			// a failing transfer.
			execute(c, "INSERT IGNORE INTO NATURE_INFRACTIONS (CODE_NATINF, QUALIF_SIMPLIFIEE, CLASSE, ACTIF, RETRAIT_POINTS) VALUES (?, ?, ?, 1, 0)",
					"11299", "Stationnement gênant", "C/2");
			// This tariff matches TA_CAS 2 of the fines; its amount of 35 is the amount paid on
			// the first fine.
			execute(c, "INSERT IGNORE INTO TA_TARIF (ID_TARIF, CAS, LIBELLE, MONTANT_AF_E, MONTANT_AFM_E, DATE_TARIF) VALUES (?, ?, ?, 35, 75, ?)",
					"T-2", "Cas 2", "Stationnement très gênant", "2000-01-01");
		}

		// Le répertoire WinAF : ses tables Paradox (SOUCHE.DB le désigne) et leurs lignes.
		Files.createFile(winaf.resolve("SOUCHE.DB"));
		// Loading the class registers the JDBC-ODBC bridge with DriverManager before getConnection
		// is called.
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		// The same directory URL is opened again in stop to shut the store down.
		try (Connection w = DriverManager.getConnection(ODBC + winaf + ";", "a", ""); Statement st = w.createStatement()) {
			st.executeUpdate("CREATE TABLE SYSTEME (SYS_VERSION VARCHAR(10))");
			st.executeUpdate("INSERT INTO SYSTEME VALUES ('5.0')");
			st.executeUpdate("CREATE TABLE COMMUNE (COM_CODE VARCHAR(5))");
			st.executeUpdate("CREATE TABLE AGENTS (AGT_MATRICULE VARCHAR(6), AGT_NOM VARCHAR(30), AGT_PRENOM VARCHAR(30))");
			// The registration number is stored as '42'; test 2 expects it as '000042' once
			// imported, padded to six digits.
			st.executeUpdate("INSERT INTO AGENTS VALUES ('42', 'Le Goff', 'Anne')");
			st.executeUpdate("CREATE TABLE SERVICE (SER_CODE VARCHAR(10), SER_LIBEL VARCHAR(50))");
			st.executeUpdate("INSERT INTO SERVICE VALUES ('PM', 'Police municipale')");
			st.executeUpdate("CREATE TABLE OMP (OMP_CODE VARCHAR(5), OMP_LIBEL VARCHAR(30), OMP_ADRESSE VARCHAR(70), OMP_VILLE VARCHAR(50),"
					+ " OMP_CP VARCHAR(5), OMP_CODE_AUTO VARCHAR(5))");
			st.executeUpdate("CREATE TABLE PAYSVA (PAYSVA_CODE VARCHAR(3), PAYSVA_LIBEL VARCHAR(50))");
			st.executeUpdate("INSERT INTO PAYSVA VALUES ('F', 'France')");
			st.executeUpdate("CREATE TABLE MARQUEVA (MARQUEVA_CODE VARCHAR(5), MARQUEVA_LIBEL VARCHAR(50))");
			st.executeUpdate("INSERT INTO MARQUEVA VALUES ('8', 'RENAULT')");
			st.executeUpdate("CREATE TABLE GENREVA (GENREVA_CODE VARCHAR(5), GENREVA_LIBEL VARCHAR(50))");
			st.executeUpdate("INSERT INTO GENREVA VALUES ('TO', 'TOURISME')");
			st.executeUpdate("CREATE TABLE BANQUE (BANQ_IDENTIFIANT VARCHAR(10), BANQ_LIBELLE VARCHAR(70))");
			st.executeUpdate("CREATE TABLE TA (TA_REFERENCE VARCHAR(10), TA_NUMPV VARCHAR(10), TA_DATEINF DATE, TA_HEUREINF VARCHAR(5),"
					+ " TA_MATRICULE VARCHAR(6), TA_SERVICE VARCHAR(10), TA_NATINF VARCHAR(10), TA_CAS INTEGER, TA_ETAT INTEGER,"
					+ " TA_IMMAT VARCHAR(20), TA_IMMAT_SPECIALE BOOLEAN, TA_PAYSVA VARCHAR(3), TA_MARQUEVA VARCHAR(5), TA_GENREVA VARCHAR(5),"
					+ " TA_DATE_ECHEANCE DATE, TA_VI_AUTORISEE VARCHAR(5), TA_VI_RETENUE VARCHAR(5), TA_LIEU VARCHAR(70), TA_VILLE VARCHAR(50),"
					+ " TA_CP VARCHAR(5), TA_PAS_RETRAIT BOOLEAN, TA_DATE_PAIEMENT DATE, TA_MONTANT_PERCU DOUBLE, TA_PAIE_CHEQUE BOOLEAN,"
					+ " TA_DATE_TRANSMISSION DATE, TA_OMP VARCHAR(5), TA_DATE_REQU DATE)");
			st.executeUpdate("CREATE TABLE CHEQUE (CHEQ_IDENTIFIANT VARCHAR(10), CHEQ_NUMTA VARCHAR(10), CHEQ_BANQ_IDENT VARCHAR(10),"
					+ " CHEQ_NUMCHEQ VARCHAR(20), CHEQ_MONTANT DOUBLE, CHEQ_TIREUR VARCHAR(50), CHEQ_BORDEREAU VARCHAR(20), CHEQ_DATE_PAIEMENT DATE)");
			st.executeUpdate("CREATE TABLE PERSONNE (PER_REF VARCHAR(10), PER_TA_REFERENCE VARCHAR(10), PER_CATE VARCHAR(5), PER_NOM VARCHAR(30),"
					+ " PER_PRENOM VARCHAR(29), PER_NOM_EPOUSE VARCHAR(30), PER_SEXE VARCHAR(1), PER_DATE_NAISS VARCHAR(10), PER_LIEU_NAISS VARCHAR(50),"
					+ " PER_PAYS_NAISS VARCHAR(3), PER_DPT_NAISS VARCHAR(3), PER_ADRESSE VARCHAR(70), PER_VILLE VARCHAR(50), PER_CP VARCHAR(5),"
					+ " PER_PAYS VARCHAR(3), PER_PC_REF VARCHAR(20))");
			// Several of these tables get no rows, so the transfer has to cope with empty tables.
			st.executeUpdate("CREATE TABLE SOUCHE (SOU_NUMPV VARCHAR(10), SOU_MATRICULE VARCHAR(6), SOU_SERVICE VARCHAR(10), SOU_DATE_MAJ DATE)");

			// 86400000 ms is 24 hours, so both offences fall on the day before the run.
			Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
			// Only the seven placeholders vary per fine; the time, registration number, service,
			// NATINF, case 2, state 1, country, make and genre are the same for both rows.
			try (PreparedStatement ta = w.prepareStatement("INSERT INTO TA (TA_REFERENCE, TA_NUMPV, TA_DATEINF, TA_HEUREINF, TA_MATRICULE,"
					+ " TA_SERVICE, TA_NATINF, TA_CAS, TA_ETAT, TA_IMMAT, TA_IMMAT_SPECIALE, TA_PAYSVA, TA_MARQUEVA, TA_GENREVA, TA_LIEU,"
					+ " TA_VILLE, TA_CP, TA_PAS_RETRAIT, TA_DATE_PAIEMENT, TA_MONTANT_PERCU, TA_PAIE_CHEQUE)"
					+ " VALUES (?, ?, ?, '14:30', '42', 'PM', '11299', 2, 1, ?, FALSE, 'F', '8', 'TO', ?, 'KERBRAS', '29990', FALSE, ?, ?, FALSE)")) {
				// R1 is paid today for 35, which yields the single REGLEMENT that tests 2 and 5
				// expect.
				fine(ta, "R1", "0000002101", yesterday, "GH-789-JK", "12 quai du port", new Date(System.currentTimeMillis()), 35);
				// R2 has no payment date and an amount of 0, so it stays unpaid; test 4 sends it
				// to the OMP.
				fine(ta, "R2", "0000002102", yesterday, "LM-012-NP", "3 quai du port", null, 0);
			}
			// The only offender row, tied to R2 through PER_TA_REFERENCE; its birth date has day
			// 00.
			st.executeUpdate("INSERT INTO PERSONNE (PER_REF, PER_TA_REFERENCE, PER_CATE, PER_NOM, PER_PRENOM, PER_SEXE, PER_DATE_NAISS,"
					+ " PER_ADRESSE, PER_VILLE, PER_CP, PER_PAYS) VALUES ('P1', 'R2', 'T', 'Tanguy', 'Erwan', '1', '00/05/1970',"
					+ " '8 rue de Brest', 'Kerbras', '29990', 'F')");
		}
	}

	/**
	 * Binds placeholders 1 to 7 in statement order (reference, PV number, offence date, plate,
	 * place, payment date, amount) and inserts one TA row.
	 */
	private static void fine(PreparedStatement ta, String reference, String numero, Date date, String immatriculation, String lieu,
			Date paiement, double montant) throws Exception {
		ta.setString(1, reference);
		ta.setString(2, numero);
		ta.setDate(3, date);
		ta.setString(4, immatriculation);
		ta.setString(5, lieu);
		// A null date leaves TA_DATE_PAIEMENT empty, which marks the fine as unpaid.
		ta.setDate(6, paiement);
		ta.setDouble(7, montant);
		ta.executeUpdate();
	}

	@AfterAll
	static void stop() throws Exception {
		try (Connection w = DriverManager.getConnection(ODBC + winaf + ";", "a", ""); Statement st = w.createStatement()) {
			// Closes the bridge's hold on the temporary directory before JUnit removes it.
			st.execute("SHUTDOWN");
		}
		for (File file : created)
			file.delete();
		TestProgram.restoreLicences();
	}

	/** Lance le transfert des données depuis le répertoire donné et rend le récapitulatif affiché. */
	static String transfer(String directory) throws Exception {
		// Opens the screen through the menu action each time, so every call starts from a freshly
		// shown window.
		run("act.openTaWinaf");
		SwingTAWinafMain main = mainOf(SwingTAWinafMain.class);
		text(main, "m_txtRepertoirWinaf", directory);
		click(main, "m_bStartProcess");
		String recap = "";
		// Polls every 50 ms for at most 1200 rounds, about 60 seconds, until the log-saved line
		// appears; on timeout it returns the last recap read, and the caller's assertion then
		// fails with that text.
		for (int i = 0; i < 1200 && !recap.contains("logFile a été enregistré"); i++) {
			Thread.sleep(50);
			// The text area is read on the event dispatch thread, because the transfer updates it
			// from another thread.
			recap = onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getText());
		}
		return recap;
	}

	@Test
	@Order(3)
	void theStreetReplacementListIsReadFromTheProgramsFolder() throws Exception {
		// Le programme tourne depuis le dossier de ses classes, où la liaison lit sa liste.
		File classes = new File(SearcherRue.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		java.io.ByteArrayOutputStream said = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = System.out, err = System.err;
		// SearcherRue reports its list size on the console, so both output streams are captured
		// and then restored in finally, even when the constructor throws.
		try (java.io.PrintStream capture = new java.io.PrintStream(said, true)) {
			System.setOut(capture);
			System.setErr(capture);
			new SearcherRue(classes);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertTrue(said.toString().contains("il y a 0 dans la liste"), said.toString());
	}

	@Test
	@Order(4)
	void anUnpaidFineWhoseOffenderHasNoCivilityIsSentToTheOmp() throws Exception {
		try (Connection c = TestProgram.connection()) {
			// ExportOMP is given this OMP, looked up through its OID below.
			execute(c, "INSERT IGNORE INTO OMP (ID_OMP, LIBELLE, ACTIF, CODE_AUTORITE) VALUES (?, ?, 1, ?)", "OMP-TA", "OMP de Quimper", "29001");
			// Makes the due date of the unpaid fine equal to its offence date, yesterday, so the
			// due date has already passed.
			execute(c, "UPDATE TA SET DATE_ECHEANCE = DATE_INFRACTION WHERE NUM_TA = ?", "0000002102");
			// Removes the civility from every identity, the case this test covers.
			execute(c, "UPDATE TA_IDENTITE SET ID_CIVILITE = NULL");
		}
		ModuleTa module = (ModuleTa) TestProgram.module("TIMBRE_AMENDE");
		List<Object> fines = new ArrayList<Object>();
		for (Object ta : module.getListTa())
			if ("0000002102".equals(((Ta) ta).getNumTa()))
				fines.add(ta);
		OmpOID omp = new OmpOID();
		omp.setIdOmp("OMP-TA");
		java.util.Date today = new java.util.Date();
		// The listener ignores progress and messages; only the written file is checked.
		new ExportOMP(module, winaf.toFile(), fines, today, module.getOmpByOID(omp)).go(new WinafProcessListener() {
			public void setProgress(int idInd, int totalInd, String msg) {
			}

			public void setProgress(int idInd, String msg) {
			}

			public void setMessage(String msg) {
			}
		}, 1);
		// The export writes under a folder named by today's date in yyyyMMdd form, followed by
		// disk1.
		Path tiers = winaf.resolve(new java.text.SimpleDateFormat("yyyyMMdd").format(today)).resolve("disk1").resolve("AFTRMPTI.dbf");
		// Read as ISO-8859-1; the offender appears in upper case as last name then first name.
		assertTrue(new String(Files.readAllBytes(tiers), "ISO-8859-1").contains("TANGUY ERWAN"));
	}

	@Test
	@Order(5)
	void aFineTransferredAgainLeavesTheSlipOfItsPaymentWithTheOtherPayments() throws Exception {
		try (Connection c = TestProgram.connection()) {
			execute(c, "INSERT INTO BORDEREAU_VERSEMEMT (ID_BORDEREAU, ID_REGIE, DATE_VERSEMENT, MONTANT_NUMERAIRE, IDENTIFIANT)"
					+ " VALUES (?, ?, NOW(), 47, ?)", "B-TA", "REGIE_TA", "TA-1");
			execute(c, "INSERT INTO REGLEMENT (ID_REGLEMENT, ID_BORDEREAU, ID_REGIE, DATE_OPERATION, MONTANT) VALUES (?, ?, ?, NOW(), 12)",
					"R-AUTRE", "B-TA", "REGIE_TA");
			execute(c, "UPDATE REGLEMENT SET ID_BORDEREAU = ? WHERE ID_REGLEMENT <> ?", "B-TA", "R-AUTRE");
		}
		// Transfers the same two fines a second time.
		String recap = transfer(winaf.toString());
		assertTrue(recap.contains("Terminé à"), recap);
		// The slip is still the only one, since the other payment keeps it in use.
		assertEquals(List.of("TA-1"), rows("SELECT IDENTIFIANT FROM BORDEREAU_VERSEMEMT"));
		// Still exactly one payment linked to a fine, so the payment of R1 is not imported twice.
		assertEquals(List.of("0000002101|35"), rows("SELECT T.NUM_TA, R.MONTANT FROM REGLEMENT R"
				+ " JOIN REGLEMENT_TA L ON L.ID_REGLEMENT = R.ID_REGLEMENT JOIN TA T ON T.ID_TA = L.ID_TA"));
	}

	@Test
	@Order(6)
	void aTransferThatFailsShowsItsErrorAndKeepsItsSummary() throws Exception {
		// Une base où la liste des NATINF n'est pas encore chargée.
		try (Connection c = TestProgram.connection()) {
			// With no NATINF rows, the fines cannot be matched and the transfer fails.
			execute(c, "DELETE FROM NATURE_INFRACTIONS");
		}
		String recap = transfer(winaf.toString());
		SwingTAWinafMain main = mainOf(SwingTAWinafMain.class);
		// The summary still reaches its end line, and red text is how the screen shows the
		// failure.
		assertTrue(recap.contains("Terminé à"), recap);
		assertEquals(java.awt.Color.red, onEdt(() -> ((LogipolAbstractText) field(main, "m_txtRecap")).getForeground()));
		// Reopening the screen shows a line describing the previous run.
		run("act.openTaWinaf");
		SwingTAWinafMain again = mainOf(SwingTAWinafMain.class);
		assertTrue(onEdt(() -> ((com.telroren.logipol.component.swing.LogipolLabel) field(again, "m_tMessagePrecedent")).getText()).startsWith("Lancement précédent le"));
	}

	@Test
	@Order(1)
	void aPathThatIsNoDirectoryIsRefused() throws Exception {
		// The file SOUCHE.DB is passed in place of its directory.
		String recap = transfer(winaf.resolve("SOUCHE.DB").toString());
		assertTrue(recap.contains("SOUCHE.DB n'est pas un répertoire"), recap);
		// Runs first, so an empty TA table proves that the refused path imported nothing.
		assertEquals(List.of("0"), rows("SELECT COUNT(*) FROM TA"));
	}

	@Test
	@Order(2)
	void finesOfWinafComeWithTheirAgentPaymentAndOffender() throws Exception {
		String recap = transfer(winaf.toString());
		// Both WinAF rows are counted for processing.
		assertTrue(recap.contains("Terminé à") && recap.contains("Il y a 2 TA à traiter."), recap);
		// Each fine's agent, NATINF, case, street, country code, vehicle type and amount are
		// mapped onto the seeded reference rows.
		assertEquals(List.of("0000002101|GH-789-JK|000042|11299|Cas 2|R-TA|fr|TOURISME|35", "0000002102|LM-012-NP|000042|11299|Cas 2|R-TA|fr|TOURISME|0"),
				rows("SELECT T.NUM_TA, T.IMATRICULATION, A.MATRICULE, T.CODE_NATINF, F.CAS, T.ID_RUE, T.CODE_PAYS, UPPER(V.LIBELLE), T.MONTANT_PERCU"
						+ " FROM TA T JOIN AGENT A ON A.ID_AGENT = T.ID_AGENT JOIN TA_TARIF F ON F.ID_TARIF = T.ID_TARIF"
						+ " JOIN TYPE_VEHICULE V ON V.ID_TYPE_VEHICULE = T.ID_TYPE_VEHICULE WHERE T.DATE_INFRACTION IS NOT NULL ORDER BY T.NUM_TA"));
		// The agent is created from the AGENTS row with grade A9.
		assertEquals(List.of("Le Goff|Anne|A9"), rows("SELECT NOM, PRENOM, ID_GRADE FROM AGENT WHERE MATRICULE = '000042'"));
		assertEquals(List.of("0000002101|35|REGIE_TA"), rows("SELECT T.NUM_TA, R.MONTANT, R.ID_REGIE FROM REGLEMENT R"
				+ " JOIN REGLEMENT_TA L ON L.ID_REGLEMENT = R.ID_REGLEMENT JOIN TA T ON T.ID_TA = L.ID_TA"));
		// Only R2 has a PERSONNE row, so only it gets an identity.
		assertEquals(List.of("0000002102|Tanguy|Erwan"), rows("SELECT T.NUM_TA, I.NOM, I.PRENOM FROM TA_IDENTITE I JOIN TA T ON T.ID_TA = I.ID_TA"));
		// The two PV numbers fall into one booklet spanning ten numbers, 2101 through 2110, with 2
		// counted as used.
		assertEquals(List.of("0000002101|0000002110|2"), rows("SELECT NUM_PREMIER_TA, NUM_DERNIER_TA, NB_TA_UTILISES FROM TA_CARNET"));
	}
}
