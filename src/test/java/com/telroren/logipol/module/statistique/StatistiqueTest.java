/*
 * Checks the statistics screens end to end against the running program and its database. start
 * seeds MC rows over JDBC, links the template directory into a temporary root and points the
 * "directory.root" parameter at it. Each test opens a screen through a named action, sets lists,
 * filters and date pickers on the Swing event thread, clicks buttons and polls until the expected
 * screen or component appears. Results are read back from the table model that the Excel button
 * puts into the chart panel, or from the PDF written under the temporary root. The class sets no
 * test order, so rows that one test inserts may already be present when another runs.
 */
package com.telroren.logipol.module.statistique;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.find;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.table.TableModel;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.statistique.ui.impl.swing.SwingJasperMain;
import com.telroren.logipol.module.statistique.ui.impl.swing.SwingStatistiqueMain;
import com.telroren.logipol.module.statistique.ui.impl.swing.SwingStatistiqueMainAnalyse;
import com.telroren.logipol.module.statistique.ui.impl.swing.SwingStatistiquePanelSerieParameter;
import com.telroren.logipol.module.statistique.ui.impl.swing.SwingStatistiquePanelSerieParameters;

/**
 * Statistiques ouvertes par le menu Service > Statistiques : analyse d'une période tracée par
 * JFreeChart, rapport JasperReports exporté en PDF.
 */
class StatistiqueTest {

	/**
	 * Key passed to Screens.main, shared by every screen lookup in these tests.
	 */
	private static final String MODULE = "Statistique";

	/**
	 * Being static, the directory is created once for the class and shared by every test; start
	 * and the Jasper test both depend on it.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		// The program must be started before TestProgram.connection or bom are used below; the
		// licences granted here are handed back by restoreLicences in stop.
		TestProgram.start();
		TestProgram.grantLicences();
		try (Connection c = TestProgram.connection()) {
			// l'analyse porte d'abord sur l'année en cours
			int year = Calendar.getInstance().get(Calendar.YEAR);
			// Three rows fall in the current year (two in January, one in March) and one falls in
			// March of the previous year, so a monthly count of the current year reads January 2,
			// February 0, March 1, April 0.
			for (String[] mc : new String[][] { { "MC-ST1", year + "-01-10 10:00:00" }, { "MC-ST2", year + "-01-20 14:00:00" },
					{ "MC-ST3", year + "-03-05 09:00:00" }, { "MC-ST4", (year - 1) + "-03-05 09:00:00" } }) {
				// INSERT IGNORE skips a row whose ID already exists, so running setup again
				// against the same database does not fail on a duplicate key.
				try (PreparedStatement st = c.prepareStatement("INSERT IGNORE INTO MC (ID_MC, DATE_FAIT) VALUES (?, ?)")) {
					st.setString(1, mc[0]);
					st.setString(2, mc[1]);
					st.executeUpdate();
				}
			}
		}
		// The directory holding version.txt on the test classpath is taken as the template
		// directory; Paths.get on the resource URI works only when the resource sits in a plain
		// directory, not inside a jar.
		Path modeles = Paths.get(StatistiqueTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		// A symbolic link, not a copy, exposes the templates as root/modeles; the file system must
		// allow creating symbolic links.
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		// Set once root/modeles exists; generated files then land under root, as the Jasper test
		// expects with root/documents/jasper/stats.pdf.
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/** Sélectionne l'élément de la liste dont le libellé est donné. */
	private static void select(LogipolList list, String label) throws Exception {
		// Runs on the Swing thread and compares String.valueOf of each element with the label, so
		// the label must match the element's toString. The first match is selected and the return
		// leaves the lambda; if nothing matches, an AssertionError is thrown.
		onEdt(() -> {
			ListModel model = list.getListModel();
			for (int i = 0; i < model.getSize(); i++) {
				if (label.equals(String.valueOf(model.getElementAt(i)))) {
					list.setSelectedIndex(i);
					return;
				}
			}
			throw new AssertionError(label + " absent de la liste");
		});
	}

	private static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// clear zeroes every field first, so the result is midnight with no leftover time of day;
		// the month is 1-based here and shifted for Calendar, e.g. date(2016, 1, 4) calls
		// set(2016, 0, 4).
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.getTime();
	}

	@Test
	void theMainLogsOfTheYearAreCountedByMonthAndDrawn() throws Exception {
		run("act.openStatistique");
		SwingStatistiqueMain main = Screens.main(MODULE);
		select(field(main, "m_lFamille"), "Main courante");
		select(field(main, "m_lAnalyse"), "Nombre de mains courantes");
		click(main, "m_bVisualiser");
		SwingStatistiqueMainAnalyse analyse = null;
		// Polls up to 100 times at 50 ms, about 5 seconds, until the module's main screen has
		// switched to the analysis screen.
		for (int i = 0; i < 100 && !((analyse = Screens.main(MODULE)) instanceof SwingStatistiqueMainAnalyse); i++)
			Thread.sleep(50);
		SwingStatistiqueMainAnalyse screen = analyse;
		JPanel graph = field(screen, "m_panelGraph");
		// find searches the chart panel's component tree; a ChartPanel there shows the analysis
		// was drawn.
		assertNotNull(onEdt(() -> find(graph, ChartPanel.class)), "graphique absent");

		click(screen, "m_bExcel");
		LogipolTable sheet = null;
		// The Excel button puts a table into the same chart panel; the loop waits up to about 5
		// seconds for it to appear.
		for (int i = 0; i < 100 && (sheet = onEdt(() -> find(graph, LogipolTable.class))) == null; i++)
			Thread.sleep(50);
		TableModel model = sheet.getModel();
		StringBuilder counts = new StringBuilder();
		// The table model is read on the Swing thread; column 1 holds the counts, each appended
		// with a trailing space.
		onEdt(() -> {
			for (int row = 0; row < model.getRowCount(); row++)
				counts.append(model.getValueAt(row, 1)).append(' ');
		});
		// One row per month; only the first four counts are checked against the rows seeded in
		// start: ST1 and ST2 in January, ST3 in March, and ST4 left out because it is dated the
		// year before.
		assertEquals(12, model.getRowCount());
		assertTrue(counts.toString().startsWith("2 0 1 0 "), counts.toString());
	}

	@Test
	void theChartFillsItsTabAsSoonAsTheAnalysisOpens() throws Exception {
		run("act.openStatistique");
		SwingStatistiqueMain main = Screens.main(MODULE);
		select(field(main, "m_lFamille"), "Main courante");
		select(field(main, "m_lAnalyse"), "Nombre de mains courantes");
		click(main, "m_bVisualiser");
		SwingStatistiqueMainAnalyse analyse = null;
		for (int i = 0; i < 100 && !((analyse = Screens.main(MODULE)) instanceof SwingStatistiqueMainAnalyse); i++)
			Thread.sleep(50);
		JPanel graph = field(analyse, "m_panelGraph");
		// le panneau du graphique place le graphique à sa taille préférée
		Dimension chart = onEdt(() -> graph.getComponent(0).getPreferredSize());
		assertTrue(chart.width > 0 && chart.height > 0, chart.toString());
	}

	/**
	 * Walks the component tree depth first; in each series parameter panel the first JCheckBox
	 * found is clicked, and the walk does not go deeper into that panel. doClick toggles, so a
	 * filter ends up unchecked only if it started checked.
	 */
	private static void uncheckFilters(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof SwingStatistiquePanelSerieParameter)
				find((Container) child, JCheckBox.class).doClick();
			else if (child instanceof Container)
				uncheckFilters((Container) child);
		}
	}

	@Test
	void aWeekAcrossNewYearIsCountedOnce() throws Exception {
		try (Connection c = TestProgram.connection()) {
			// jeudi 31 décembre 2015 et vendredi 1er janvier 2016 : la même semaine, la 53e de 2015
			for (String[] mc : new String[][] { { "MC-SW1", "2015-12-31 10:00:00" }, { "MC-SW2", "2016-01-01 10:00:00" } }) {
				try (PreparedStatement st = c.prepareStatement("INSERT IGNORE INTO MC (ID_MC, DATE_FAIT) VALUES (?, ?)")) {
					st.setString(1, mc[0]);
					st.setString(2, mc[1]);
					st.executeUpdate();
				}
			}
		}
		run("act.openStatistique");
		SwingStatistiqueMain main = Screens.main(MODULE);
		select(field(main, "m_lFamille"), "Main courante");
		select(field(main, "m_lAnalyse"), "Nombre de mains courantes");
		click(main, "m_bVisualiser");
		SwingStatistiqueMainAnalyse analyse = null;
		for (int i = 0; i < 100 && !((analyse = Screens.main(MODULE)) instanceof SwingStatistiqueMainAnalyse); i++)
			Thread.sleep(50);
		SwingStatistiqueMainAnalyse screen = analyse;
		Object period = field(screen, "m_pTimeDefinition");
		onEdt(() -> {
			// toutes les mains courantes : les filtres de la série sont décochés
			for (SwingStatistiquePanelSerieParameters serie : (SwingStatistiquePanelSerieParameters[]) field(screen, "serieComponents"))
				uncheckFilters(serie);
			((LogipolComboBox) field(period, "m_cmbTempo")).setSelectedIndex(1);
			// The picker named "debut" gets Monday 28 December 2015 and the other picker gets
			// Monday 4 January 2016, so the range spans the week holding both new rows.
			for (Component picker : ((JPanel) field(period, "timePanelDate")).getComponents())
				if (picker instanceof LogipolDatePicker)
					((LogipolDatePicker) picker).setDate("debut".equals(picker.getName()) ? date(2015, 12, 28) : date(2016, 1, 4));
		});
		// Reload applies the new filters and period before Excel builds the table.
		click(screen, "m_bReload");
		click(screen, "m_bExcel");
		JPanel graph = field(screen, "m_panelGraph");
		LogipolTable sheet = null;
		for (int i = 0; i < 100 && (sheet = onEdt(() -> find(graph, LogipolTable.class))) == null; i++)
			Thread.sleep(50);
		TableModel model = sheet.getModel();
		StringBuilder weeks = new StringBuilder();
		onEdt(() -> {
			for (int row = 0; row < model.getRowCount(); row++)
				weeks.append(model.getValueAt(row, 0)).append('=').append(model.getValueAt(row, 1)).append(' ');
		});
		// Exactly one row is expected. Thursday 31 December 2015 and Friday 1 January 2016 both
		// belong to week 53 of 2015, so two separate rows, or a count of 1, would each fail.
		assertEquals("53/2015=2 ", weeks.toString());
	}

	@Test
	void anAnalysisWithoutTimeAxisCountsTheLogsOfTheChosenOriginByNature() throws Exception {
		try (Connection c = TestProgram.connection()) {
			// Three rows with origin _DEFAULT_ and a date in 2010: two with nature NF-SN1 and one
			// with NF-SN2, which gives the expected NF-SN1=2 NF-SN2=1.
			for (String[] mc : new String[][] { { "MC-SN1", "NF-SN1" }, { "MC-SN2", "NF-SN1" }, { "MC-SN3", "NF-SN2" } }) {
				try (PreparedStatement st = c.prepareStatement(
						"INSERT IGNORE INTO MC (ID_MC, CODE_FAIT, ID_ORIGINE_MC, DATE_FAIT) VALUES (?, ?, '_DEFAULT_', '2010-06-15 10:00:00')")) {
					st.setString(1, mc[0]);
					st.setString(2, mc[1]);
					st.executeUpdate();
				}
			}
		}
		run("act.openStatistique");
		SwingStatistiqueMain main = Screens.main(MODULE);
		select(field(main, "m_lFamille"), "Main courante");
		select(field(main, "m_lAnalyse"), "Nombre de mains courantes");
		// la même série, comptée par nature des faits (son champ de sélection) et non par mois
		onEdt(() -> ((Analyse) ((LogipolList) field(main, "m_lAnalyse")).getSelectedValue()).setType(0));
		click(main, "m_bVisualiser");
		Object analyse = null;
		for (int i = 0; i < 100 && !((analyse = Screens.main(MODULE)) instanceof SwingStatistiqueMainAnalyse); i++)
			Thread.sleep(50);
		assertTrue(analyse instanceof SwingStatistiqueMainAnalyse, "analyse non affichée " + Screens.showing());
		SwingStatistiqueMainAnalyse screen = (SwingStatistiqueMainAnalyse) analyse;
		onEdt(() -> {
			// seul le filtre Origine reste coché, sur « Autre »
			for (SwingStatistiquePanelSerieParameters serie : (SwingStatistiquePanelSerieParameters[]) field(screen, "serieComponents"))
				uncheckFilters(serie);
			// A second pass finds the filter whose checkbox reads "Origine", clicks it back on and
			// selects the "Autre" entry in its list; setSelectedIndex replaces any earlier
			// selection.
			for (SwingStatistiquePanelSerieParameters serie : (SwingStatistiquePanelSerieParameters[]) field(screen, "serieComponents"))
				for (Object working : (Object[]) field(serie, "parametersClass")) {
					SwingStatistiquePanelSerieParameter filter = field(working, "component");
					JCheckBox origine = find(filter, JCheckBox.class);
					if ("Origine".equals(origine.getText())) {
						origine.doClick();
						JList values = field(filter, "list");
						for (int i = 0; i < values.getModel().getSize(); i++)
							if ("Autre".equals(String.valueOf(values.getModel().getElementAt(i))))
								values.setSelectedIndex(i);
					}
				}
		});
		click(screen, "m_bReload");
		click(screen, "m_bExcel");
		JPanel graph = field(screen, "m_panelGraph");
		LogipolTable sheet = null;
		for (int i = 0; i < 100 && (sheet = onEdt(() -> find(graph, LogipolTable.class))) == null; i++)
			Thread.sleep(50);
		assertNotNull(sheet, "tableau absent " + Screens.showing());
		TableModel model = sheet.getModel();
		StringBuilder natures = new StringBuilder();
		// Captured before the table is read, so the column check below reports what was showing at
		// that point.
		String error = Screens.showing();
		onEdt(() -> {
			for (int row = 0; row < model.getRowCount(); row++)
				natures.append(model.getValueAt(row, 0)).append('=').append(model.getValueAt(row, 1)).append(' ');
			// Any dialog still showing is disposed on the Swing thread once the values are read.
			for (java.awt.Window window : java.awt.Window.getWindows())
				if (window instanceof javax.swing.JDialog && window.isShowing())
					window.dispose();
		});
		// la colonne est celle de l'origine choisie
		assertTrue(model.getColumnName(1).endsWith("-Autre"), model.getColumnName(1) + " " + error);
		// contains, not equals, leaves room for other rows, but NF-SN1=2 must come directly before
		// NF-SN2=1.
		assertTrue(natures.toString().contains("NF-SN1=2 NF-SN2=1 "), natures.toString());
	}

	@Test
	void anotherFamilyCanBePickedAfterAnAnalysis() throws Exception {
		run("act.openStatistique");
		SwingStatistiqueMain main = Screens.main(MODULE);
		select(field(main, "m_lFamille"), "Main courante");
		select(field(main, "m_lAnalyse"), "Nombre de mains courantes");
		select(field(main, "m_lFamille"), "Opérations tranquillité vacances");
		// Picking another family after an analysis was selected must put back the prompt asking
		// for an analysis.
		assertEquals("Selectionnez une analyse dans la colonne de droite.",
				onEdt(() -> ((LogipolTextArea) field(main, "m_tExplications")).getText()));
	}

	@Test
	void theJasperReportIsExportedToPdfAndAStartAfterTheEndIsRefused() throws Exception {
		run("act.openJasper");
		SwingJasperMain main = Screens.main(MODULE);
		select(field(main, "m_lGroupe"), "statistiques");
		select(field(main, "m_lRapport"), "Statistiques de la période");
		// A start of 31 December 2006 after an end of 1 January 2006 must be refused before any
		// report is produced.
		onEdt(() -> {
			((LogipolDatePicker) field(main, "m_dtDebut")).setDate(date(2006, 12, 31));
			((LogipolDatePicker) field(main, "m_dtFin")).setDate(date(2006, 1, 1));
		});
		click(main, "m_bExecuter");
		assertTrue(message().contains("La date de début doit précéder la date de fin."));
		// The refusal writes no PDF.
		assertTrue(!Files.exists(root.resolve("documents/jasper/stats.pdf")));

		onEdt(() -> {
			((LogipolDatePicker) field(main, "m_dtDebut")).setDate(date(2006, 1, 1));
			((LogipolDatePicker) field(main, "m_dtFin")).setDate(date(2006, 12, 31));
		});
		click(main, "m_bExecuter");
		// le PDF est écrit, puis son ouverture (Windows seulement) est refusée par un message
		String error = Screens.showing();
		// Polls up to 200 times at 50 ms, about 10 seconds, for the error shown once the report
		// has run.
		for (int i = 0; i < 200 && !error.contains("Erreur lors de l'exécution du rapport"); i++) {
			Thread.sleep(50);
			error = Screens.showing();
		}
		onEdt(() -> {
			for (java.awt.Window window : java.awt.Window.getWindows())
				if (window instanceof javax.swing.JDialog && window.isShowing())
					window.dispose();
		});
		assertTrue(error.contains("Erreur lors de l'exécution du rapport"), error);
		Path pdf = root.resolve("documents/jasper/stats.pdf");
		assertTrue(Files.size(pdf) > 0);
		// The first four bytes are decoded as ISO-8859-1, one character per byte, and must read
		// %PDF.
		assertEquals("%PDF", new String(Files.readAllBytes(pdf), 0, 4, "ISO-8859-1"));
	}
}
