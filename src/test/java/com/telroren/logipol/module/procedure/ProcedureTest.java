/*
 * Drives the procedure module end to end. Each test opens a procedure through a named menu action,
 * fills its fields or dialogs, saves from the side panel, and checks the message shown and the
 * rows written. Some tests then close the report and read the document written to disk. Setup
 * points the document root at a temporary directory linked to the bundled templates, selects HTML
 * output, grants licences, and inserts a town, a street and a radar that the tests pick by label.
 * The helpers answer, confirm, printed and waitMain poll for dialogs, output files and panels
 * whose results appear only some time after the action that triggers them.
 */
package com.telroren.logipol.module.procedure;

import static com.telroren.logipol.module.arme.Screens.choose;
import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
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
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.common.setting.TransfertMcSetting;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.SwingIdentite;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McIdentite;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureAutorisationInhumationMainPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureAutorisationMiseEnBiereMainPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureConsultationMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureCorpsTexteMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureDestinataire;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedurePopUpContratAssurance;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedurePvExcesVitesseMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureVacationFuneraireMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AdressePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart;

/**
 * Rapports, procès-verbaux et vacations funéraires ouverts par les actions du menu Procédures.
 */
class ProcedureTest {

	/**
	 * Module key for Screens.main and Screens.side.
	 */
	private static final String MODULE = "Procedure";

	/**
	 * Temporary document root set in start. printed reads the generated documents under its
	 * documents folder.
	 */
	private static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		// A fresh temporary root each run means each output folder starts empty. Each folder is
		// printed into by one test only, so printed can demand exactly one file.
		root = Files.createTempDirectory("procedures");
		// The templates folder is found as the parent of the version.txt resource on the test
		// classpath, and it is linked into the root as modeles rather than copied.
		Path modeles = Paths.get(ProcedureTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		// These system parameters send documents under the temporary root and render them as HTML,
		// which content then reads back as UTF-8 text.
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// INSERT IGNORE lets start run again when the rows already exist. The town and street
			// labels are what address and the identity dialog choose, and the town-hall fields
			// reappear in printed reports.
			update(c, "INSERT IGNORE INTO VILLE (ID_VILLE, CODE_POSTAL, VILLE, LIBELLE_VILLE, DEPARTEMENT, LIBELLE_VOIE, BOITE_POSTALE, TELEPHONE, FAX, ACTIF)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 1)", "VPROC", "35400", "SAINT-MALO", "Saint-Malo", "35", "Place Chateaubriand",
					"BP 147", "0299407171", "0299407100");
			update(c, "INSERT IGNORE INTO RUE (ID_RUE, ID_VILLE, DENOMINATION, LIBELLE_CLAIR, LIBELLE_STANDARD, ACTIF) VALUES (?, ?, ?, ?, ?, 1)",
					"RPROC1", "VPROC", "DES REMPARTS", "Rue des Remparts", "RUE DES REMPARTS");
			// The radar is chosen by its name in the speeding form and stored under its ID, RPROC.
			update(c, "INSERT IGNORE INTO RADAR (ID_RADAR, MARQUE, TYPE, REFERENCE, NOM, DATE_MISE_EN_SERVICE, DATE_REVISION, ACTIF)"
					+ " VALUES ('RPROC', 'Mesta', '210', 'R-35-01', 'Radar des Remparts', '2024-03-01', '2026-06-01', 1)");
		}
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Binds every parameter as a string by position from 1 and runs one statement on the caller's
	 * connection; the caller closes that connection.
	 */
	private static void update(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Runs the query on its own connection and joins each row's columns with '|', so ID_RUE and
	 * NUM_VOIE read RPROC1|12. A SQL NULL comes out as the text null through StringBuilder.append.
	 */
	private static List<String> rows(String sql, String... params) throws Exception {
		List<String> rows = new ArrayList<String>();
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

	/** Texte de la fenêtre modale affichée (message, validation ou erreur), fermée ensuite. */
	private static String answer() throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, until Screens.showing reports text.
		// It then disposes every showing JDialog, not only the one it read, so the next step
		// starts with no dialog open.
		for (int i = 0; i < 200; i++) {
			String text = Screens.showing();
			if (!text.isEmpty()) {
				onEdt(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							w.dispose();
				});
				return text;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("aucune fenêtre affichée");
	}

	/** Répond « Oui » à la confirmation affichée. */
	private static void confirm() throws Exception {
		// Polls like answer, but instead of disposing the dialog it sets YES_OPTION on the first
		// showing dialog that contains a JOptionPane, leaving that dialog to act on the chosen
		// value.
		for (int i = 0; i < 200; i++) {
			boolean answered = onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = Screens.find(((JDialog) w).getContentPane(), JOptionPane.class);
						if (pane != null) {
							pane.setValue(JOptionPane.YES_OPTION);
							return true;
						}
					}
				return false;
			});
			if (answered)
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("aucune confirmation affichée");
	}

	/**
	 * Polls every 100 ms, up to 100 times, until documents/<directory> under the root holds a
	 * file; listFiles gives null while the folder does not exist. It then keeps the showing text,
	 * calls Screens.closeOpeningError, and asserts exactly one file, putting the text in the
	 * failure message.
	 */
	private static File printed(String directory) throws Exception {
		File[] files = null;
		for (int i = 0; i < 100 && (files == null || files.length == 0); i++) {
			Thread.sleep(100);
			files = root.resolve("documents/" + directory).toFile().listFiles();
		}
		String shown = Screens.showing();
		Screens.closeOpeningError();
		assertTrue(files != null && files.length == 1, "documents/" + directory + " " + shown);
		return files[0];
	}

	/**
	 * Reads the whole document as UTF-8 text for the string checks.
	 */
	private static String content(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Adresse du fait dans la partie principale de la procédure affichée. */
	private static void address(SwingProcedureMain main, String numVoie) throws Exception {
		// Finds the AdressePart inside the main panel, then chooses the town before the street and
		// puts the street number in jTextField2. An empty number leaves that field blank while
		// town and street are still filled.
		AdressePart part = onEdt(() -> Screens.find(main, AdressePart.class));
		onEdt(() -> {
			choose(field(part, "m_cbVille"), "Saint-Malo");
			choose(field(part, "m_cbAdresse"), "Rue des Remparts");
			((JTextField) field(part, "jTextField2")).setText(numVoie);
		});
	}

	/** Ouvre une procédure par l'action du menu, la remplit et l'enregistre ; rend le message. */
	private static String enter(String action, String numVoie) throws Exception {
		// Runs the menu action and fills the address only when numVoie is not null. It then saves
		// and returns the text of the dialog that follows, whether that is a confirmation or a
		// refusal.
		run(action);
		SwingProcedureMain main = Screens.main(MODULE);
		if (numVoie != null)
			address(main, numVoie);
		click(Screens.side(MODULE), "m_bSave");
		return answer();
	}

	/**
	 * Each menu action is paired with its procedure type code. Each pair gets two reports, on
	 * numbers 12 and 14, that must land on the seeded street.
	 */
	@ParameterizedTest
	@CsvSource({ "act.displayProcedurePvContravention, PV121", "act.displayProcedureRapportConstatation, PV030",
			"act.displayProcedureRapportContravention, PV020", "act.displayProcedureRapportDelit, PV010",
			"act.displayProcedureRapportInformation, PV040", "act.displayProcedureRapportIntervention, PV060",
			"act.displayProcedureRapportMiseADisposition, PV050" })
	void reportsAreEnteredAndSavedWithTheirAddress(String action, String type) throws Exception {
		for (String num : new String[] { "12", "14" }) {
			String saved = enter(action, num);
			assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		}
		// Filtering on the two numbers and the type keeps reports saved by other tests out of this
		// check, since all tests share one database.
		assertEquals(List.of("RPROC1|12", "RPROC1|14"), rows("SELECT ID_RUE, NUM_VOIE FROM REGISTRE_PV"
				+ " WHERE ID_TYPE_PROCEDURE = ? AND NUM_VOIE IN ('12', '14') ORDER BY NUM_VOIE", type));
	}

	/**
	 * With town and street filled but no number, the refusal names the number and not the street.
	 * Nothing is written until 21 is entered and saved again on the same open screen.
	 */
	@Test
	void aReportWithoutStreetNumberIsRefusedUntilItIsGiven() throws Exception {
		String refused = enter("act.displayProcedureRapportDelit", "");
		assertTrue(refused.contains("Le n° dans la voie") && !refused.contains("La rue concernée"), refused);
		assertEquals(List.of(), rows("SELECT ID_PV FROM REGISTRE_PV WHERE ID_TYPE_PROCEDURE = 'PV010' AND NUM_VOIE = '21'"));
		address(Screens.main(MODULE), "21");
		click(Screens.side(MODULE), "m_bSave");
		String saved = answer();
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		assertEquals(1, rows("SELECT ID_PV FROM REGISTRE_PV WHERE ID_TYPE_PROCEDURE = 'PV010' AND NUM_VOIE = '21'").size());
	}

	/**
	 * Each speeding report is first saved with only its address, to read the list of missing
	 * items. It is then filled with radar, speeds, licence, registration, insurance and
	 * responsible person, and saved again.
	 */
	@Test
	void speedingReportsAreSavedWithTheRadarTheLicenceAndTheVehicle() throws Exception {
		// Each entry is street number, registration and measured speed. The retained speed is the
		// measured one minus 5, so 72 gives 67 and 81 gives 76.
		for (String[] pv : new String[][] { { "40", "AB-123-CD", "72" }, { "42", "EF-456-GH", "81" } }) {
			String refused = enter("act.displayProcedurePvExcesVitesse", pv[0]);
			for (String missing : new String[] { "le numéros du permis", "la catégorie du permis", "le certificat d'immatriculation",
					"la personne civilement responsable", "l'assurance" })
				assertTrue(refused.contains(missing), refused);
			// The address is filled, so the street number must not be among the missing items.
			assertTrue(!refused.contains("Le n° dans la voie"), refused);

			SwingProcedureMain main = Screens.main(MODULE);
			// The speeding form is nested two fields deep, in m_main of the main panel's m_part.
			SwingProcedurePvExcesVitesseMain speeding = field(field(main, "m_part"), "m_main");
			onEdt(() -> {
				choose(field(speeding, "m_cbNomRadar"), "Radar des Remparts");
				((LogipolTextField) field(speeding, "m_txtVitesseLimite")).setText("50");
				((LogipolTextField) field(speeding, "m_txtVitesseEnregistre")).setText(pv[2]);
				((LogipolTextField) field(speeding, "m_txtVitesseRetenue")).setText(String.valueOf(Integer.parseInt(pv[2]) - 5));
				Object permis = field(speeding, "permisPart");
				((LogipolTextField) field(permis, "m_txtNumero")).setText("120735400" + pv[0]);
				((LogipolDatePicker) field(permis, "m_dateObtention")).setDate(new java.util.Date(System.currentTimeMillis() - 3000L * 86400000L));
				choose(field(permis, "m_cbCategorie"), "B");
				choose(field(permis, "m_cbPrefecture"), "Ille-et-Vilaine");
				CertificatImmatriculation certif = field(speeding, "m_certif");
				certif.setNumero(pv[1]);
				certif.setImmatriculationDate(new java.util.Date(System.currentTimeMillis() - 800L * 86400000L));
				// initcertif follows the two setters on the form's certificate object.
				speeding.initcertif();
			});
			// The insurance popup is opened outside onEdt, then found with Screens.dialog, filled,
			// confirmed, and waited on with Screens.closed before the next button.
			click(speeding, "m_bAssurance");
			SwingProcedurePopUpContratAssurance contrat = Screens.dialog(SwingProcedurePopUpContratAssurance.class);
			onEdt(() -> {
				choose(field(contrat, "m_cbNomAssurance"), "Autre");
				((LogipolTextField) field(contrat, "m_txtNumPolice")).setText("POL-35-" + pv[0]);
			});
			click(contrat, "m_bOk");
			Screens.closed(contrat);
			click(speeding, "m_bCivilResponsable");
			SwingIdentite identite = Screens.dialog(SwingIdentite.class);
			// The birth date is marked unknown so none needs entering; the address below uses the
			// seeded town and street.
			onEdt(() -> {
				((LogipolTextField) field(identite, "m_txtNom")).setText("Morvan");
				((LogipolTextField) field(identite, "m_txtPrenom")).setText("Paul");
				((com.telroren.logipol.component.swing.LogipolCheckBox) field(identite, "m_ckDateInconnue")).setSelected(true);
			});
			onEdt(() -> {
				Object adresse = field(identite, "m_adresse");
				choose(field(adresse, "m_cbVille"), "Saint-Malo");
				choose(field(adresse, "m_cbRue"), "Rue des Remparts");
				((LogipolTextField) field(adresse, "m_txtNumVoie")).setText("3");
			});
			click(identite, "m_bOk");
			Screens.closed(identite);
			click(Screens.side(MODULE), "m_bSave");
			String saved = answer();
			assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		}
		// Both reports point to the seeded radar with limit 50 and the measured and retained
		// speeds from the loop's table.
		assertEquals(List.of("40|RPROC|50|72|67", "42|RPROC|50|81|76"), rows("SELECT R.NUM_VOIE, E.ID_RADAR, E.VITESSE_LIMITE, E.VITESSE_MESUREE,"
				+ " E.VITESSE_RETENUE FROM REGISTRE_PV R JOIN PV_EXCES_VITESSE E ON E.ID_PV = R.ID_PV ORDER BY R.NUM_VOIE"));
		// The join on PV_IDENTITE with type PV120 checks that the responsible person is stored
		// against each speeding report.
		assertEquals(List.of("40|Morvan", "42|Morvan"), rows("SELECT R.NUM_VOIE, I.NOM FROM REGISTRE_PV R JOIN PV_IDENTITE I ON I.ID_PV = R.ID_PV"
				+ " WHERE R.ID_TYPE_PROCEDURE = 'PV120' ORDER BY R.NUM_VOIE"));
	}

	/**
	 * Saves two findings reports, opens the one on number 30 from the search list, moves it to 31,
	 * then closes and prints it. The save message must say saved and not created, showing the open
	 * report was changed rather than duplicated.
	 */
	@Test
	void reportsAreSearchedOpenedEditedAndPrinted() throws Exception {
		enter("act.displayProcedureRapportConstatation", "30");
		enter("act.displayProcedureRapportConstatation", "32");
		run("act.consultationProcedureRapport");
		SwingProcedureConsultationMain list = Screens.main(MODULE);
		LogipolTable table = field(list, "m_logipolTable");
		List<String> listed = Screens.rows(table);
		// At least two, because other tests may already have saved reports that the list shows.
		assertTrue(listed.size() >= 2, listed.toString());
		onEdt(() -> {
			CustomTableModel model = (CustomTableModel) table.getModel();
			for (int i = 0; i < model.getRowCount(); i++) {
				Object row = model.getRow(i);
				if (row != null && "30".equals(((RegistrePv) row).getNumVoie())) {
					table.setRowSelectionInterval(i, i);
					JTable inner = field(table, "m_table");
					// A MOUSE_CLICKED event with click count 2 at (1, 1) is dispatched to the
					// inner JTable as a double click on the selected row.
					inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
					return;
				}
			}
			throw new AssertionError("procédure n° de voie 30 absente " + listed);
		});
		SwingProcedureMain opened = Screens.main(MODULE);
		address(opened, "31");
		click(Screens.side(MODULE), "m_bSave");
		String saved = answer();
		assertTrue(saved.contains("enregistrée") && !saved.contains("créée"), saved);
		// 30 is gone, 31 is present, and 32 is untouched.
		assertEquals(List.of("31", "32"), rows("SELECT NUM_VOIE FROM REGISTRE_PV WHERE ID_TYPE_PROCEDURE = 'PV030' AND NUM_VOIE IN ('30', '31', '32') ORDER BY NUM_VOIE"));

		// m_bTerminer asks for confirmation. Answering yes sets the closing date and writes the
		// document under RapportConstatation.
		click(Screens.side(MODULE), "m_bTerminer");
		confirm();
		String document = content(printed("RapportConstatation"));
		// Only the closed report has DATE_CLOTURE. Its IDENTIFIANT must appear in the printed
		// document along with the street and town labels.
		List<String> closed = rows("SELECT IDENTIFIANT FROM REGISTRE_PV WHERE NUM_VOIE = '31' AND DATE_CLOTURE IS NOT NULL");
		assertEquals(1, closed.size());
		assertTrue(document.contains(closed.get(0)) && document.contains("Rue des Remparts") && document.contains("Saint-Malo"), document);
	}

	@Test
	void reportsAreSearchedByTheirObservations() throws Exception {
		// Observations are typed in the separate body-text screen. The report is then found by a
		// property search on Observation with the value errant.
		run("act.displayProcedureRapportInformation");
		address(Screens.main(MODULE), "70");
		click(Screens.side(MODULE), "m_bOuvrirCorpsTexte");
		Object texte = null;
		// Polls up to 100 times at 50 ms until Screens.main returns the body-text screen.
		for (int i = 0; i < 100 && !(texte instanceof SwingProcedureCorpsTexteMain); i++) {
			Thread.sleep(50);
			texte = Screens.main(MODULE);
		}
		LogipolTextArea observations = field(texte, "m_txtObservations");
		onEdt(() -> observations.setText("Chien errant sur la digue"));
		click(Screens.side(MODULE), "m_bClose");
		// After closing, waits until the main panel is no longer the body-text screen before
		// saving the report.
		for (int i = 0; i < 100 && Screens.main(MODULE) == texte; i++)
			Thread.sleep(50);
		click(Screens.side(MODULE), "m_bSave");
		String saved = answer();
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);

		run("act.consultationProcedureRapport");
		Object side = Screens.side(MODULE);
		LogipolTable table = field(Screens.main(MODULE), "m_logipolTable");
		onEdt(() -> {
			((JCheckBox) field(side, "m_cbRecherche")).doClick();
			LogipolComboBox criteres = field(side, "m_cbPropType");
			for (int i = 0; i < criteres.getItemCount(); i++)
				if ("Observation".equals(field(criteres.getItemAt(i), "_label")))
					criteres.setSelectedIndex(i);
			((JTextField) field(side, "m_txtPropValue")).setText("errant");
		});
		click(side, "m_rechercher");
		List<String> found = new ArrayList<String>();
		// Polls up to 40 times until the table shows rows. Reading stops at the first null row,
		// and every row found must be this report.
		for (int i = 0; i < 40 && found.isEmpty(); i++) {
			Thread.sleep(50);
			onEdt(() -> {
				CustomTableModel model = (CustomTableModel) table.getModel();
				for (int row = 0; row < model.getRowCount() && model.getRow(row) != null; row++)
					found.add(((RegistrePv) model.getRow(row)).getNumVoie() + "|" + ((RegistrePv) model.getRow(row)).getObservations());
			});
		}
		assertTrue(!found.isEmpty() && found.stream().allMatch("70|Chien errant sur la digue"::equals), found.toString());
	}

	@Test
	void aClosedReportPrintsTheTownHallOfItsTown() throws Exception {
		// Closing an information report on the seeded town prints the town-hall details of the
		// VILLE row inserted in start. Each detail is matched as a label cell followed by its
		// value cell.
		enter("act.displayProcedureRapportInformation", "50");
		click(Screens.side(MODULE), "m_bTerminer");
		confirm();
		String document = content(printed("RapportInformation"));
		assertTrue(document.contains("mairie adresse</td><td>Place Chateaubriand") && document.contains("mairie boite postal</td><td>BP 147")
				&& document.contains("mairie code postal</td><td>35400") && document.contains("mairie telephone</td><td>0299407171")
				&& document.contains("mairie telecopie</td><td>0299407100"), document);
	}

	@Test
	void theCopyCountOfAClosedReportCannotBeChanged() throws Exception {
		// Adds a recipient with 2 copies, then saves, closes and prints a report. It then reopens
		// the report: its recipients table has one row, and the copies cell in column 1 refuses
		// editing.
		try (Connection c = TestProgram.connection()) {
			update(c, "INSERT IGNORE INTO DESTINATAIRES (ID_DESTINATAIRE, TITRE, NOMBRE_COPIES) VALUES (?, ?, 2)", "DPROC", "Parquet de Saint-Malo");
		}
		run("act.displayProcedureRapportDelit");
		SwingProcedureMain main = Screens.main(MODULE);
		address(main, "66");
		click(onEdt(() -> Screens.find(main, ListeDestinatairesPart.class)), "m_bAdd");
		click(Screens.dialog(SwingProcedureDestinataire.class), "m_bOk");
		click(Screens.side(MODULE), "m_bSave");
		String saved = answer();
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		click(Screens.side(MODULE), "m_bTerminer");
		confirm();
		printed("RapportDelit");

		run("act.consultationProcedureRapport");
		LogipolTable table = field(Screens.main(MODULE), "m_logipolTable");
		onEdt(() -> {
			CustomTableModel model = (CustomTableModel) table.getModel();
			for (int i = 0; i < model.getRowCount(); i++)
				if (model.getRow(i) != null && "66".equals(((RegistrePv) model.getRow(i)).getNumVoie())) {
					table.setRowSelectionInterval(i, i);
					JTable inner = field(table, "m_table");
					inner.dispatchEvent(new MouseEvent(inner, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 2, false));
				}
		});
		SwingProcedureMain closed = waitMain();
		LogipolTable destinataires = field(onEdt(() -> Screens.find(closed, ListeDestinatairesPart.class)), "m_tblDestinataires");
		assertEquals(1, Screens.rows(destinataires).size());
		JTable copies = field(destinataires, "m_table");
		// editCellAt returns false when the cell cannot be edited, which is what a closed report
		// must show for the copy count.
		assertFalse(onEdt(() -> copies.editCellAt(0, 1)));
	}

	/** Fiche du défunt saisie et enregistrée depuis la vacation funéraire ouverte par le menu. */
	private static SwingProcedureVacationFuneraireMain deceased(String nom, String prenom, String acte) throws Exception {
		// Sets the deceased's name, first name, certificate number and death date directly on the
		// form's DefuntIdentite object, then saves. It polls the database by certificate number,
		// up to 100 times, until the row appears.
		run("act.displayProcedureVacationFuneraire");
		SwingProcedureVacationFuneraireMain vacation = Screens.main(MODULE);
		onEdt(() -> {
			DefuntIdentite defunt = field(vacation, "m_defuntIdentite");
			defunt.setNom(nom);
			defunt.setPrenom(prenom);
			defunt.setNumeroActeDeDeces(acte);
			defunt.setDateDeces(new java.util.Date());
		});
		click(Screens.side(MODULE), "m_butEnregistrer");
		for (int i = 0; i < 100 && rows("SELECT NOM FROM DEFUNT_IDENTITE WHERE NUMERO_ACTE_DE_DECES = ?", acte).isEmpty(); i++)
			Thread.sleep(50);
		return vacation;
	}

	/** Autorisation créée par son bouton de la vacation, avec le lieu d'inhumation et le demandeur. */
	private static String authorisation(SwingProcedureVacationFuneraireMain vacation, String button, Class<?> part, String lieu) throws Exception {
		// Opens the authorisation from the vacation button. The burial place is set on the given
		// part class, which differs between the coffin and burial authorisations; the applicant's
		// name is set on the IdentiteDemandeurPart.
		click(vacation, button);
		SwingProcedureMain main = waitMain();
		onEdt(() -> {
			((LogipolTextField) field(Screens.find(main, part), "m_txtLieuInhumation")).setText(lieu);
			FunIdentiteSimple demandeur = field(Screens.find(main, IdentiteDemandeurPart.class), "m_demandeurIdentite");
			demandeur.setNom("Le Goff");
			demandeur.setPrenom("Anne");
		});
		click(Screens.side(MODULE), "m_bSave");
		return answer();
	}

	@Test
	void funeralServicesAreEnteredForTheDeceasedWithTheirAuthorisations() throws Exception {
		// Le PV de mise en bière se rattache à un défunt : il se saisit depuis sa vacation funéraire.
		Object before = Screens.main(MODULE);
		// The same main object before and after the action shows that the action opened nothing.
		run("act.displayProcedurePvMiseBiere");
		assertSame(before, Screens.main(MODULE));

		run("act.displayProcedureVacationFuneraire");
		// An empty vacation is refused, and the refusal names the deceased's name and certificate
		// number.
		click(Screens.side(MODULE), "m_butEnregistrer");
		String refused = answer();
		assertTrue(refused.contains("Le nom du défunt") && refused.contains("Le numéro de l'acte de décès"), refused);

		SwingProcedureVacationFuneraireMain first = deceased("Le Goff", "Yves", "AD-2026-17");
		// Saving the coffin authorisation before filling it is refused for burial place and
		// applicant. authorisation then clicks the same button again and fills the new screen.
		click(first, "m_butMiseEnBiere");
		SwingProcedureMain miseEnBiere = waitMain();
		click(Screens.side(MODULE), "m_bSave");
		refused = answer();
		assertTrue(refused.contains("Le lieu d'inhumation") && refused.contains("Le nom du demandeur"), refused);
		String saved = authorisation(first, "m_butMiseEnBiere", SwingProcedureAutorisationMiseEnBiereMainPart.class, "Cimetière de Rocabey");
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		saved = authorisation(deceased("Kerhervé", "Marie", "AD-2026-18"), "m_butAutInhumer",
				SwingProcedureAutorisationInhumationMainPart.class, "Cimetière de Paramé");
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		// Each deceased has one vacation row, joined to its procedure type and applicant. Ordering
		// by deceased name puts the burial authorisation, PV112, first.
		assertEquals(List.of("Kerhervé|PV112|Le Goff", "Le Goff|PV090|Le Goff"),
				rows("SELECT D.NOM, R.ID_TYPE_PROCEDURE, F.NOM FROM REGISTRE_PV R JOIN PV_VACATION_FUNERAIRE V ON V.ID_PV = R.ID_PV"
						+ " JOIN DEFUNT_IDENTITE D ON D.ID_IDENTITE = V.ID_IDENTITE JOIN FUN_IDENTITE_SIMPLE F ON F.ID_IDENTITE = V.ID_DEMANDEUR ORDER BY D.NOM"));
		// Each authorisation table must hold only the one place entered here, so no other test may
		// write to these tables.
		assertEquals(List.of("Cimetière de Rocabey"), rows("SELECT LIEU_INHUMATION FROM FUN_MISE_EN_BIERE"));
		assertEquals(List.of("Cimetière de Paramé"), rows("SELECT LIEU_INHUMATION FROM FUN_AUTORISATION_INHUMER"));

		run("act.consultationProcedureVacationFuneraire");
		String listed = Screens.rows(field(Screens.main(MODULE), "m_logipolTable")).toString();
		assertTrue(listed.contains("Le Goff") && listed.contains("Kerhervé") && listed.contains("AD-2026-18"), listed);
	}

	@Test
	void aMainLogEventIsCarriedIntoAnInterventionReport() throws Exception {
		// Builds and saves a main-log entry through the business model rather than the screens.
		// The transfer action then opens a PV060 intervention report from it, which is saved;
		// street, number, facts and witness must carry over.
		RueOID remparts = new RueOID();
		remparts.setIdRue("RPROC1");
		Mc mc = TestProgram.bom().createMc();
		mc.setAgent(admin());
		mc.setDateFait(new java.util.Date());
		mc.setRue(TestProgram.bom().getRueAccessor().get(remparts));
		mc.setNumVoie("8");
		mc.setExposeFait("Tapage nocturne au 8 rue des Remparts");
		McIdentite temoin = TestProgram.bom().createMcIdentite();
		temoin.setNom("Morvan");
		temoin.setPrenom("Paul");
		temoin.setAdresseInconnue(true);
		temoin.setRueIsLocal(true);
		mc.addIdentite(temoin);
		mc.save();

		TransfertMcSetting setting = new TransfertMcSetting();
		setting.setMc(mc);
		setting.setTypeProcedure(((ModuleProcedure) TestProgram.module("PROCEDURES")).getTypeProcedure("PV060"));
		// The transfer action runs through onEdt with the setting as its argument, and waitMain
		// waits for the report it shows.
		onEdt(() -> TestProgram.runAction("act.transfertMcToPv", setting));
		waitMain();
		click(Screens.side(MODULE), "m_bSave");
		String saved = answer();
		assertTrue(saved.contains("Procédure créée et enregistrée sous le n°"), saved);
		assertEquals(List.of("RPROC1|8|Tapage nocturne au 8 rue des Remparts|Morvan|Paul"),
				rows("SELECT R.ID_RUE, R.NUM_VOIE, R.EXPOSE_DES_FAITS, I.NOM, I.PRENOM FROM REGISTRE_PV R"
						+ " JOIN PV_IDENTITE I ON I.ID_PV = R.ID_PV WHERE R.ID_TYPE_PROCEDURE = 'PV060' AND R.NUM_VOIE = '8'"));
	}

	/**
	 * Loads the agent whose MATRICULE is ADMIN by its ID; get(0) throws if that agent is missing.
	 */
	private static Agent admin() throws Exception {
		AgentOID admin = new AgentOID();
		admin.setIdAgent(rows("SELECT ID_AGENT FROM AGENT WHERE MATRICULE = 'ADMIN'").get(0));
		return TestProgram.bom().getAgentAccessor().get(admin);
	}

	/**
	 * Polls Screens.main up to 100 times at 50 ms until it is a procedure main panel, and puts the
	 * showing text in the failure message on timeout.
	 */
	private static SwingProcedureMain waitMain() throws Exception {
		for (int i = 0; i < 100; i++) {
			Object main = Screens.main(MODULE);
			if (main instanceof SwingProcedureMain)
				return (SwingProcedureMain) main;
			Thread.sleep(50);
		}
		throw new AssertionError("procédure non affichée " + Screens.showing());
	}
}
