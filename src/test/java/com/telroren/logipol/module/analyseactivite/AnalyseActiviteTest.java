/*
 * Tests the activity analysis screen against rows inserted during setup: three MC rows and two
 * OBJET rows dated in March and April 2025. Setup also gives a grade to every active agent that
 * has none. It then points directory.root at a temporary root that links the shipped templates,
 * with document.suiteBureautique set to "html", so printing writes its output into that root. Each
 * test opens the screen through run and sets a date range on the main panel through its private
 * fields. It then presses refresh and polls the result label of a named analysis panel.
 */
package com.telroren.logipol.module.analyseactivite;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolRadioButton;
import com.telroren.logipol.module.analyseactivite.ui.impl.swing.SwingAnalyseActiviteMain;
import com.telroren.logipol.module.analyseactivite.ui.impl.swing.SwingAnalyseTaskPanel;
import com.telroren.logipol.module.arme.Screens;

/**
 * Analyse d'activité ouverte par le menu Service > Analyse d'activité : comptage des
 * enregistrements de la base sur une période, affichage et impression.
 */
class AnalyseActiviteTest {

	private static final String MODULE = "analyseActivite";

	/**
	 * Static, so one root serves all tests of the class and exists before directory.root is
	 * changed in setup.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// Rows whose ids already exist are left as they are, so the setup can run again on the
			// same database.
			execute(c, "INSERT IGNORE INTO MC (ID_MC, DATE_FAIT) VALUES (?, ?)", "MC-AA1", "2025-03-03 10:00:00");
			execute(c, "INSERT IGNORE INTO MC (ID_MC, DATE_FAIT) VALUES (?, ?)", "MC-AA2", "2025-03-05 18:30:00");
			execute(c, "INSERT IGNORE INTO MC (ID_MC, DATE_FAIT) VALUES (?, ?)", "MC-AA3", "2025-04-01 09:00:00");
			execute(c, "INSERT IGNORE INTO OBJET (ID_OBJET, DATE_FAIT) VALUES (?, ?)", "OB-AA1", "2025-03-04 11:00:00");
			execute(c, "INSERT IGNORE INTO OBJET (ID_OBJET, DATE_FAIT) VALUES (?, ?)", "OB-AA2", "2025-03-06 15:00:00");
		}
		// le document de l'analyse donne le grade de chaque agent
		com.telroren.logipol.model.oid.GradeOID grade = new com.telroren.logipol.model.oid.GradeOID();
		grade.setIdGrade("A9");
		for (Object agent : TestProgram.bom().getAgentAccessor().getIfActif(true)) {
			if (((com.telroren.logipol.model.Agent) agent).getGrade() == null) {
				((com.telroren.logipol.model.Agent) agent).setGrade(TestProgram.bom().getGradeAccessor().get(grade));
				((com.telroren.logipol.model.Agent) agent).save();
			}
		}
		// The templates folder is found as the parent of a known classpath resource and linked as
		// modeles in the temporary root. This needs a file system where symbolic links can be
		// created.
		Path modeles = Paths.get(AnalyseActiviteTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Binds every parameter with setString in order, the date strings included.
	 */
	private static void execute(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * month is 1-based here and converted to Calendar's 0-based field. clear() zeroes the time, so
	 * date(2025, 3, 5) is 5 March at midnight.
	 */
	private static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.getTime();
	}

	/** Résultat affiché par le panneau de l'analyse du libellé donné. */
	private static String result(Container container, String label) throws Exception {
		for (Component c : container.getComponents()) {
			if (c instanceof SwingAnalyseTaskPanel && label.equals(((SwingAnalyseTaskPanel) c).getLabel()))
				return ((LogipolLabel) field(c, "m_result")).getText();
			if (c instanceof Container) {
				String found = result((Container) c, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Clicks the from/to radio button before setting both pickers; a null date clears that picker.
	 */
	private static void period(SwingAnalyseActiviteMain main, Date from, Date to) throws Exception {
		onEdt(() -> {
			((LogipolRadioButton) field(main, "m_rbDayFromTo")).doClick();
			((LogipolDatePicker) field(main, "m_dtDayFrom")).setDate(from);
			((LogipolDatePicker) field(main, "m_dtDayTo")).setDate(to);
		});
	}

	@Test
	void recordsOfThePeriodAreCountedShownAndPrinted() throws Exception {
		run("act.displayAnalyseActivite");
		SwingAnalyseActiviteMain main = Screens.main(MODULE);
		// 1–31 March takes MC-AA1 and MC-AA2 but not MC-AA3 (1 April), and both objects, so each
		// count is 2 provided no other rows fall in March.
		period(main, date(2025, 3, 1), date(2025, 3, 31));
		click(main, "m_bnRefresh");
		// The refresh click runs later, so the count is polled up to 100 times, 50 ms apart, until
		// it reads 2.
		for (int i = 0; i < 100 && !"2".equals(onEdt(() -> result(main, "Nombre de mains courantes"))); i++)
			Thread.sleep(50);
		assertEquals("2", onEdt(() -> result(main, "Nombre de mains courantes")), Screens.showing());
		assertEquals("2", onEdt(() -> result(main, "Nombre de déclaration d'objets perdus")));

		// le dernier jour de la période compte en entier
		period(main, date(2025, 3, 4), date(2025, 3, 5));
		click(main, "m_bnRefresh");
		for (int i = 0; i < 100 && !"1".equals(onEdt(() -> result(main, "Nombre de mains courantes"))); i++)
			Thread.sleep(50);
		assertEquals("1", onEdt(() -> result(main, "Nombre de mains courantes")));
		assertEquals("1", onEdt(() -> result(main, "Nombre de déclaration d'objets perdus")));

		click(Screens.side(MODULE), "m_bnPrint");
		Screens.closeOpeningError();
		// At least one regular file must exist under root outside the linked modeles folder, i.e.
		// a document written by printing.
		try (Stream<Path> files = Files.walk(root)) {
			assertTrue(files.anyMatch(p -> Files.isRegularFile(p) && !p.startsWith(root.resolve("modeles"))), "aucun document produit");
		}
	}

	@Test
	void aStartAfterTheEndIsShownAndNotCounted() throws Exception {
		run("act.displayAnalyseActivite");
		SwingAnalyseActiviteMain main = Screens.main(MODULE);
		// A start after the end shows the error label with exactly this text; after refresh and
		// 300 ms, the result must still be empty.
		period(main, date(2025, 3, 31), date(2025, 3, 1));
		javax.swing.JLabel error = field(main, "m_lblDayError");
		assertTrue(onEdt(() -> error.isVisible()));
		assertEquals("Date de début postérieure à  la date de fin", onEdt(() -> error.getText()));
		click(main, "m_bnRefresh");
		Thread.sleep(300);
		assertEquals("", onEdt(() -> result(main, "Nombre de mains courantes")));
	}

	@Test
	void aClearedDateIsAskedForOnRefresh() throws Exception {
		run("act.displayAnalyseActivite");
		SwingAnalyseActiviteMain main = Screens.main(MODULE);
		// A cleared start date must be asked for on refresh, while the valid end date must not be
		// mentioned.
		period(main, null, date(2025, 3, 31));
		click(main, "m_bnRefresh");
		String refused = message();
		assertTrue(refused.contains("Une date de début valide") && !refused.contains("Une date de fin valide"), refused);
	}
}
