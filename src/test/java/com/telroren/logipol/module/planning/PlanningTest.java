/*
 * Runs the planning screens end to end against the started program and its database. The static
 * setup inserts three activity types and creates two agents through the agent module. Each test
 * opens a screen from its menu entry and takes the Planning object behind the edit panel. It picks
 * cells by calling setSelection on that object and ticks activity rows in the side panel's legend.
 * Results are checked both in the in-memory task lists and in the rows written on save. Every
 * helper that touches Swing state wraps its work in onEdt.
 */
package com.telroren.logipol.module.planning;

import static com.telroren.logipol.module.agent.Screens.click;
import static com.telroren.logipol.module.agent.Screens.execute;
import static com.telroren.logipol.module.agent.Screens.field;
import static com.telroren.logipol.module.agent.Screens.menu;
import static com.telroren.logipol.module.agent.Screens.message;
import static com.telroren.logipol.module.agent.Screens.onEdt;
import static com.telroren.logipol.module.agent.Screens.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Grade;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.PlaTypeHorairePrimaire;
import com.telroren.logipol.module.agent.ModuleAgent;
import com.telroren.logipol.module.agent.Screens;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningConfigurationPanel;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningEditPanel;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningEditSide;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningPrintPanel;

/**
 * Planning de l'équipe et planning de l'agent connecté, ouverts par le menu Service > Planning :
 * la sélection (agents × jours) reçoit ou perd une activité par la case de sa légende.
 */
class PlanningTest {

	/**
	 * Key that Screens.main and Screens.side use to find the planning module's panels.
	 */
	private static final String MODULE = "PLANNING";

	/**
	 * Set once in the static setup and shared by the tests that plan them.
	 */
	private static Agent martin;
	private static Agent durand;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		// Paired with restoreLicences in stop, which puts the licences back after the class.
		TestProgram.grantLicences();
		// types d'activité du planning (saisis par l'écran Types d'activité) sur les types d'horaire de la base neuve
		String insert = "INSERT IGNORE INTO PLA_ACTIVITE_TYPE (ID_TYPE_ACTIVITE, ID_TYPE_HORAIRE_PRIM, ID_TYPE_HORAIRE, DEBUT_JOUR, DEBUT_HEURE, DEBUT_MINUTE,"
				+ " FIN_JOUR, FIN_HEURE, FIN_MINUTE, LIBELLE, COULEUR_THEME, MINUTES_REPOS, MINUTES_TRAVAIL, ABREVIATION, ACTIF)"
				+ " VALUES (?, ?, '_DEFAULT_', 0, ?, 0, ?, ?, 0, ?, 'ccccccff', 0, 0, ?, 1)";
		// Arguments follow the placeholders: type id, primary schedule type, start hour, end-day
		// offset, end hour, label, abbreviation. INSERT IGNORE skips rows whose key already
		// exists, so a rerun on the same database does not fail here.
		execute(insert, "AT-MAT", PlaTypeHorairePrimaire.TRAVAIL, 6, 0, 14, "Matinée", "MAT");
		// 10:00–12:00 lies inside the 06:00–14:00 Matinée, which gives the overlap the first test
		// checks.
		execute(insert, "AT-PAT", PlaTypeHorairePrimaire.TRAVAIL, 10, 0, 12, "Patrouille", "PAT");
		// End-day offset 1 makes the night end at 06:00 on the next day, so a night on the 5th is
		// read back as "NUI 5 22:00-6 06:00".
		execute(insert, "AT-NUIT", PlaTypeHorairePrimaire.TRAVAIL, 22, 1, 6, "Nuit", "NUI");
		ModuleAgent agents = (ModuleAgent) TestProgram.module("GESTION_SERVICE");
		// Both agents get the first grade in the list, so the list must not be empty.
		Grade grade = (Grade) agents.getGrades().get(0);
		martin = agents.createAgent();
		// Only the names, the "P-301" code, the grade and one string are set; every other argument
		// is null.
		agents.editAgent(martin, "Planning-Martin", "Léo", "P-301", null, null, null, null, grade, null, null, null, null, null, null, "secret", null, null, null, null, null);
		durand = agents.createAgent();
		agents.editAgent(durand, "Planning-Durand", "Eva", "P-302", null, null, null, null, grade, null, null, null, null, null, null, "secret", null, null, null, null, null);
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Adds offset days to the first date of the planning's current range, so test days follow
	 * whatever range the screen opened on. Calendar rolls over month ends, e.g. the 31st plus 1
	 * gives the 1st of the next month.
	 */
	private static Date day(Planning planning, int offset) {
		Calendar c = Calendar.getInstance();
		c.setTime(planning.getCurrentRange().getFrom());
		c.add(Calendar.DATE, offset);
		return c.getTime();
	}

	/** Sélection des agents et des jours, comme la grille la transmet au planning. */
	private static void select(Planning planning, Date[] days, Agent... agents) throws Exception {
		// Builds one TaskOwner per agent, in the order given, and passes them with every day in a
		// single setSelection call.
		onEdt(() -> {
			TaskOwner[] owners = new TaskOwner[agents.length];
			for (int i = 0; i < agents.length; i++)
				owners[i] = planning.getTaskOwner(agents[i]);
			planning.setSelection(days, owners);
		});
	}

	/** Coche ou décoche la case de l'activité dans la légende du panneau latéral. */
	private static void toggle(SwingPlanningEditSide side, String libelle) throws Exception {
		onEdt(() -> {
			// Column 1 of the legend holds the PlaActiviteType and column 0 its checkbox. Only the
			// first row with a matching label is clicked. If no row matches, the AssertionError is
			// thrown on the event thread.
			JTable legend = field(side, "m_taskType");
			for (int row = 0; row < legend.getRowCount(); row++)
				if (libelle.equals(((PlaActiviteType) legend.getValueAt(row, 1)).getLibelle())) {
					assertTrue(legend.editCellAt(row, 0));
					((JCheckBox) legend.getEditorComponent()).doClick();
					return;
				}
			throw new AssertionError(libelle + " absent de la légende");
		});
	}

	/**
	 * Keeps only the tasks whose matchRef accepts the day and formats them as "abbreviation d
	 * HH:mm-d HH:mm". For example, a Matinée on the 5th becomes "MAT 5 06:00-5 14:00". The order
	 * is that of the extracted task list.
	 */
	private static List<String> tasks(Planning planning, Agent agent, Date day) throws Exception {
		return onEdt(() -> {
			TaskList list = planning.getTaskOwner(agent).extractTaskList(day, false);
			SimpleDateFormat f = new SimpleDateFormat("d HH:mm");
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < list.getTaskCount(); i++) {
				Task t = list.getTaskAt(i);
				if (t.matchRef(day))
					l.add(t.getType().getAbreviation() + " " + f.format(t.getAdjustedFrom()) + "-" + f.format(t.getAdjustedTo()));
			}
			return l;
		});
	}

	/**
	 * Builds the day-of-month part the same way as the "d" pattern in tasks, with no leading zero.
	 * For example, the 31st with offset 1 and "06:00" gives "1 06:00".
	 */
	private static String at(Date day, int offset, String time) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.add(Calendar.DATE, offset);
		return c.get(Calendar.DAY_OF_MONTH) + " " + time;
	}

	@Test
	void agentsAreAssignedToActivitiesByDayMovedAndRemoved() throws Exception {
		menu("Planning");
		SwingPlanningEditPanel main = Screens.main(MODULE);
		SwingPlanningEditSide side = Screens.side(MODULE);
		Planning planning = field(main, "planning");
		Date d0 = day(planning, 0), d1 = day(planning, 1), d2 = day(planning, 2);

		// Both agents get the Matinée on the first two days.
		select(planning, new Date[] { d0, d1 }, martin, durand);
		toggle(side, "Matinée");
		// The selection narrows to Martin on the first day, so the Patrouille goes to that cell
		// only.
		select(planning, new Date[] { d0 }, martin);
		// une patrouille pendant la matinée : les deux activités se chevauchent et restent
		toggle(side, "Patrouille");
		select(planning, new Date[] { d1 }, durand);
		toggle(side, "Nuit");
		assertEquals(List.of("MAT " + at(d0, 0, "06:00") + "-" + at(d0, 0, "14:00"), "PAT " + at(d0, 0, "10:00") + "-" + at(d0, 0, "12:00")),
				tasks(planning, martin, d0));
		assertEquals(List.of("MAT " + at(d1, 0, "06:00") + "-" + at(d1, 0, "14:00"), "NUI " + at(d1, 0, "22:00") + "-" + at(d1, 1, "06:00")),
				tasks(planning, durand, d1));

		// la même activité à la même heure n'est pas portée deux fois par un agent
		assertFalse(onEdt(() -> planning.addTask(planning.createTask(planning.getTaskOwner(martin), (PlaActiviteType) planning
				.getActiviteTypeList().stream().filter(t -> "MAT".equals(((PlaActiviteType) t).getAbreviation())).findFirst().get(), d0))));

		// la matinée de Durand passe du second au troisième jour ; la patrouille de Martin est retirée
		select(planning, new Date[] { d1 }, durand);
		// Durand's second day already holds the Matinée, so ticking it again removes it. Ticking
		// it on the third day then adds it there.
		toggle(side, "Matinée");
		select(planning, new Date[] { d2 }, durand);
		toggle(side, "Matinée");
		select(planning, new Date[] { d0 }, martin);
		toggle(side, "Patrouille");

		click(side, "m_btnSave");
		assertTrue(message().contains("Planning sauvegard"));
		// Each row gives the abbreviation, the reference day, the start time and the end as day
		// and time, sorted by start. The columns are joined with "|".
		String sql = "SELECT T.ABREVIATION, DATE_FORMAT(A.JOUR_REFERENCE, '%Y-%m-%d'), DATE_FORMAT(A.DATE_DEBUT, '%H:%i'), DATE_FORMAT(A.DATE_FIN, '%d %H:%i')"
				+ " FROM PLA_ACTIVITE A JOIN PLA_ACTIVITE_TYPE T ON T.ID_TYPE_ACTIVITE = A.ID_TYPE_ACTIVITE"
				+ " WHERE A.LIEN_ID = ? ORDER BY A.DATE_DEBUT";
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat d = new SimpleDateFormat("dd");
		// The day after the second day is where Durand's night ends.
		Calendar next = Calendar.getInstance();
		next.setTime(d1);
		next.add(Calendar.DATE, 1);
		// Martin keeps the two Matinées. The Patrouille added and then removed on the first day
		// does not appear.
		assertEquals(List.of("MAT|" + ymd.format(d0) + "|06:00|" + d.format(d0) + " 14:00", "MAT|" + ymd.format(d1) + "|06:00|" + d.format(d1) + " 14:00"),
				rows(sql, ((com.telroren.logipol.model.oid.AgentOID) martin.getOID()).getIdAgent()));
		assertEquals(List.of("MAT|" + ymd.format(d0) + "|06:00|" + d.format(d0) + " 14:00", "NUI|" + ymd.format(d1) + "|22:00|" + d.format(next.getTime()) + " 06:00", "MAT|" + ymd.format(d2) + "|06:00|" + d.format(d2) + " 14:00"),
				rows(sql, ((com.telroren.logipol.model.oid.AgentOID) durand.getOID()).getIdAgent()));
	}

	@Test
	void thePlanningIsPrintedToItsPdfDocument(@TempDir File root) throws Exception {
		// The test expects the printed file at documents/planning/planning.pdf under the temporary
		// root.
		File pdf = new File(root, "documents/planning/planning.pdf");
		// The current root is kept so that the finally block restores it whatever the test
		// outcome.
		String documents = TestProgram.bom().getParametreSystemeAccessor().getValue("directory.root");
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.getPath());
		try {
			menu("Planning");
			click(Screens.side(MODULE), "m_btnPrint");
			SwingPlanningPrintPanel config = Screens.dialog(SwingPlanningPrintPanel.class);
			click(config, "m_btImprimer");
			// le document écrit et la boîte de progression fermée, son ouverture (rundll32) ne montre pas d'erreur
			for (int i = 0; i < 400 && (!pdf.exists() || onEdt(() -> Screens.progress())); i++)
				Thread.sleep(50);
			Screens.noDialog();
		} finally {
			TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", documents);
		}
		// Every PDF file starts with the four bytes "%PDF". ISO-8859-1 maps each byte to one
		// character for the comparison.
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(pdf)) {
			assertEquals(4, in.read(head));
		}
		assertEquals("%PDF", new String(head, "ISO-8859-1"));
	}

	@Test
	void theLoggedInAgentSeesHisOwnPlanning() throws Exception {
		Agent me = (Agent) TestProgram.context().get("currentAgent");
		menu("Mon planning");
		SwingPlanningEditSide side = Screens.side(MODULE);
		Planning planning = field(Screens.<SwingPlanningEditPanel>main(MODULE), "planning");
		// The fourth day of the range is the cell this test plans for the connected agent.
		Date d3 = day(planning, 3);
		select(planning, new Date[] { d3 }, me);
		toggle(side, "Nuit");
		click(side, "m_btnSave");
		assertTrue(message().contains("Planning sauvegard"));

		// The menu is opened again after saving, and the Planning is read anew from the panel now
		// shown before the check.
		menu("Mon planning");
		Planning mine = field(Screens.<SwingPlanningEditPanel>main(MODULE), "planning");
		assertEquals(List.of("NUI " + at(d3, 0, "22:00") + "-" + at(d3, 1, "06:00")), tasks(mine, me, d3));
	}

	/** Clique le bouton (case, option ou bouton) dont le texte commence ainsi. */
	private static boolean press(java.awt.Container in, String text) {
		// Searches the tree depth first and clicks the first button whose text starts with the
		// given text once HTML tags are stripped. For example, "<html>Valider</html>" matches
		// "Valider". Returns false when nothing matches.
		for (java.awt.Component c : in.getComponents()) {
			if (c instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) c).getText() != null
					&& ((javax.swing.AbstractButton) c).getText().replaceAll("<[^>]*>", "").startsWith(text)) {
				((javax.swing.AbstractButton) c).doClick();
				return true;
			}
			if (c instanceof java.awt.Container && press((java.awt.Container) c, text))
				return true;
		}
		return false;
	}

	@Test
	void theConfigurationSavesTheChosenVisibilityOfCellsOutsideTheParent() throws Exception {
		menu("Planning");
		click(Screens.side(MODULE), "m_btnConfiguration");
		SwingPlanningConfigurationPanel config = Screens.dialog(SwingPlanningConfigurationPanel.class);
		onEdt(() -> {
			assertTrue(press(config, "Afficher les tranches horaires d'un agent même"));
			// The Valider button is searched in the whole window, not only inside the
			// configuration panel.
			assertTrue(press(javax.swing.SwingUtilities.getWindowAncestor(config), "Valider"));
		});
		Screens.noDialog();
		// The check expects exactly one row holding "true" for this key in the user parameters.
		assertEquals(List.of("true"), rows("SELECT VALEUR FROM PARAMETRE_UTILISATEUR WHERE CLE = ?", "planning.display-notparent"));
	}
}
