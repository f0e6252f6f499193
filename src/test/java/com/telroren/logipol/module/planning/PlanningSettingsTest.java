/*
 * Drives the planning module's settings screens end to end through the running program. Special
 * days, activity types and schedule types are typed into their Swing fields, then added, changed
 * or deleted with the screen buttons and saved from the side panel. Each result is checked against
 * database rows or against the values another planning screen offers. Setup starts the program and
 * grants licences once; teardown restores them. The helpers reach private fields by name through
 * Screens.field, so renaming a screen field breaks them. Saving has to come before the
 * cross-screen checks, because those checks read what was written.
 */
package com.telroren.logipol.module.planning;

import static com.telroren.logipol.module.agent.Screens.click;
import static com.telroren.logipol.module.agent.Screens.field;
import static com.telroren.logipol.module.agent.Screens.menu;
import static com.telroren.logipol.module.agent.Screens.message;
import static com.telroren.logipol.module.agent.Screens.noDialog;
import static com.telroren.logipol.module.agent.Screens.onEdt;
import static com.telroren.logipol.module.agent.Screens.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolList;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.PlaPlageHoraire;
import com.telroren.logipol.model.PlaTypeHorairePrimaire;
import com.telroren.logipol.module.agent.Screens;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningActivityMain;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningEditSide;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningSpecialDayMain;
import com.telroren.logipol.module.planning.ui.impl.swing.SwingPlanningTypeHoraireMain;

/**
 * Jours particuliers, types d'activité et types d'horaires du planning, ouverts par le menu Service > Planning.
 */
class PlanningSettingsTest {

	/**
	 * Module key passed to Screens.main and Screens.side to reach the planning module's current
	 * main and side panels.
	 */
	private static final String MODULE = "PLANNING";

	/**
	 * Runs once before all tests. The program must be started before licences can be granted, and
	 * every test then works in that one running program.
	 */
	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
	}

	/**
	 * Undoes the grantLicences call made in start.
	 */
	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Midnight of the given day in the current year. Month is a zero-based Calendar constant such
	 * as Calendar.JULY. Milliseconds are cleared separately because the six-field Calendar.set
	 * leaves them untouched.
	 */
	private static Date date(int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), month, day, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * Today's date with the given hour and minute. Only these two fields are set; the date part
	 * just carries a time of day into the time pickers, so time(14, 0) gives 14:00 today.
	 */
	private static Date time(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c.getTime();
	}

	/**
	 * Fetches the button held in the named field of owner and calls doClick through onEdt, which
	 * fires its listeners as a real click would.
	 */
	private static void press(Object owner, String button) throws Exception {
		onEdt(() -> ((LogipolButton) field(owner, button)).doClick());
	}

	/**
	 * Selects the first model row whose object matches the predicate and skips null rows of the
	 * CustomTableModel. It fails with an AssertionError when nothing matches. The model index is
	 * used as the view index, so the table must not be sorted or filtered.
	 */
	private static void selectRow(LogipolTable table, java.util.function.Predicate<Object> which) throws Exception {
		onEdt(() -> {
			CustomTableModel model = (CustomTableModel) table.getModel();
			for (int i = 0; i < model.getRowCount(); i++)
				if (model.getRow(i) != null && which.test(model.getRow(i))) {
					table.setRowSelectionInterval(i, i);
					return;
				}
			throw new AssertionError("ligne absente");
		});
	}

	/**
	 * Fills the abbreviation, label and date fields of the special-day screen without pressing any
	 * button. A null day leaves the date empty, which the refused entry below relies on.
	 */
	private static void specialDay(SwingPlanningSpecialDayMain main, String abrev, String label, Date day) throws Exception {
		onEdt(() -> {
			((LogipolTextField) field(main, "m_txtAbrev")).setText(abrev);
			((LogipolTextField) field(main, "m_txtLabel")).setText(label);
			((LogipolDatePicker) field(main, "m_dtJour")).setDate(day);
		});
	}

	/**
	 * Adds three days, checks that an entry with no abbreviation and no date is refused, then
	 * saves. Rows come back ordered by reference date, so the June day lists before the July and
	 * December ones.
	 */
	@Test
	void specialDaysAreCreatedChangedAndDeleted() throws Exception {
		menu("Jours particuliers");
		SwingPlanningSpecialDayMain main = Screens.main(MODULE);
		specialDay(main, "FN", "Fête nationale", date(Calendar.JULY, 14));
		press(main, "m_add");
		specialDay(main, "NOEL", "Noël", date(Calendar.DECEMBER, 25));
		press(main, "m_add");
		specialDay(main, "FDM", "Fête de la musique", date(Calendar.JUNE, 21));
		press(main, "m_add");
		// Only the label is filled here, so the refusal must name the abbreviation and the date
		// but not the label.
		specialDay(main, "", "Sans abréviation", null);
		click(main, "m_add");
		String refused = message();
		assertTrue(refused.contains("L'abréviation") && refused.contains("La date") && !refused.contains("Le libellé"), refused);
		// The save writes only the three accepted days, because the refused entry was never added
		// to the table.
		click(Screens.side(MODULE), "m_btnSave");
		assertTrue(message().contains("Jours spéciaux enregistrés"));
		assertEquals(List.of("FDM|Fête de la musique", "FN|Fête nationale", "NOEL|Noël"),
				rows("SELECT ABREVIATION, LIBELLE FROM JOUR_SPECIAL ORDER BY JOUR_DE_REFERENCE"));

		LogipolTable table = field(main, "m_table");
		// Selecting FN and pressing m_modif replaces its abbreviation and label. The date stays 14
		// July, so the changed day keeps its place before December.
		selectRow(table, o -> "FN".equals(((com.telroren.logipol.model.JourSpecial) o).getAbreviation()));
		specialDay(main, "F14", "Quatorze juillet", date(Calendar.JULY, 14));
		press(main, "m_modif");
		selectRow(table, o -> "FDM".equals(((com.telroren.logipol.model.JourSpecial) o).getAbreviation()));
		press(main, "m_suppr");
		// un jour ajouté puis retiré avant l'enregistrement n'est jamais écrit
		specialDay(main, "ERR", "Ajouté par erreur", date(Calendar.MAY, 2));
		press(main, "m_add");
		selectRow(table, o -> "ERR".equals(((com.telroren.logipol.model.JourSpecial) o).getAbreviation()));
		press(main, "m_suppr");
		// After this second save the changed row reads F14, FDM is gone, and ERR never appears.
		click(Screens.side(MODULE), "m_btnSave");
		assertTrue(message().contains("Jours spéciaux enregistrés"));
		assertEquals(List.of("F14|Quatorze juillet", "NOEL|Noël"),
				rows("SELECT ABREVIATION, LIBELLE FROM JOUR_SPECIAL ORDER BY JOUR_DE_REFERENCE"));
		// Closing must not raise a dialog, which shows that nothing unsaved is left at this point.
		click(Screens.side(MODULE), "m_btnClose");
		noDialog();

		// les jours particuliers de l'année sont proposés aux types d'horaires du planning
		menu("Types d'activité");
		// The schedule-types screen is reached from the activity-types side panel.
		click(Screens.side(MODULE), "m_btnTypeHoraire");
		noDialog();
		javax.swing.JList<?> schedules = field(Screens.side(MODULE), "m_listTypeHoraire");
		// Selecting the first schedule type loads it into the main panel, whose special-day list
		// sits one field deeper, inside m_listSpecialDay.
		onEdt(() -> schedules.setSelectedIndex(0));
		javax.swing.JList<?> days = field(field(Screens.main(MODULE), "m_listSpecialDay"), "m_list");
		List<String> offered = onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < days.getModel().getSize(); i++)
				l.add(((com.telroren.logipol.model.JourSpecial) days.getModel().getElementAt(i)).getAbreviation());
			return l;
		});
		// The deleted FDM must be missing, while the two saved days are offered.
		assertTrue(offered.contains("F14") && offered.contains("NOEL") && !offered.contains("FDM"), offered.toString());
	}

	/**
	 * Fills every field of the activity-type screen: abbreviation, label, start and end time, the
	 * working-day primary type chosen by its label, and the first category entry. Nothing is
	 * pressed, so adding or modifying stays a separate step.
	 */
	private static void activity(SwingPlanningActivityMain main, String abrev, String label, Date from, Date to) throws Exception {
		onEdt(() -> {
			((LogipolTextField) field(main, "m_txtAbrev")).setText(abrev);
			((LogipolTextField) field(main, "m_txtLabel")).setText(label);
			((LogipolTimePicker) field(main, "m_fromTime")).setValue(from);
			((LogipolTimePicker) field(main, "m_toTime")).setValue(to);
			com.telroren.logipol.module.objet.Screens.choose(field(main, "m_cbTypeHoraireTypePrimaire"), "Jour travaillé");
			LogipolComboBox schedule = field(main, "m_cbCategorie");
			schedule.setSelectedIndex(0);
		});
	}

	/**
	 * Creates three activity types and checks that an inverted time range disables add and modify.
	 * It then saves, edits one type and deletes another. The deleted type stays in the table with
	 * ACTIF 0, and the planning screen then leaves it out.
	 */
	@Test
	void activityTypesAreCreatedChangedDeletedAndOfferedInThePlanning() throws Exception {
		menu("Types d'activité");
		SwingPlanningActivityMain main = Screens.main(MODULE);
		activity(main, "M", "Matin", time(6, 0), time(14, 0));
		press(main, "m_add");
		activity(main, "AM", "Après-midi", time(14, 0), time(22, 0));
		press(main, "m_add");
		activity(main, "S", "Soirée", time(18, 0), time(23, 0));
		press(main, "m_add");
		// une fin avant le début est refusée : les boutons d'ajout et de modification sont grisés
		activity(main, "X", "A l'envers", time(14, 0), time(6, 0));
		assertFalse(onEdt(() -> ((LogipolButton) field(main, "m_add")).isEnabled()));
		assertFalse(onEdt(() -> ((LogipolButton) field(main, "m_modif")).isEnabled()));
		// The inverted entry X left in the fields was never added, so only M, AM and S are saved.
		click(Screens.side(MODULE), "m_btnSave");
		assertTrue(message().contains("Configuration enregistrée"));
		// les types de la base neuve : jour travaillé, compté par l'analyse d'activité, et horaire par défaut
		assertEquals(List.of("AM|Après-midi|14|22|_DEFAULT_|1", "M|Matin|6|14|_DEFAULT_|1", "S|Soirée|18|23|_DEFAULT_|1"),
				rows("SELECT ABREVIATION, LIBELLE, DEBUT_HEURE, FIN_HEURE, ID_TYPE_HORAIRE, ACTIF FROM PLA_ACTIVITE_TYPE"
						+ " WHERE ABREVIATION IN ('M', 'AM', 'S') AND ID_TYPE_HORAIRE_PRIM = ? ORDER BY ABREVIATION", PlaTypeHorairePrimaire.TRAVAIL));

		LogipolTable table = field(main, "m_table");
		selectRow(table, o -> "M".equals(((PlaActiviteType) o).getAbreviation()));
		// M keeps its abbreviation but now starts at 5:30. Only the hour column is queried, so the
		// row later reads M|Matin long|5|14|1.
		activity(main, "M", "Matin long", time(5, 30), time(14, 0));
		press(main, "m_modif");
		selectRow(table, o -> "S".equals(((PlaActiviteType) o).getAbreviation()));
		// Deleting S marks it inactive instead of removing the row, as the ACTIF 0 in the next
		// check shows.
		press(main, "m_suppr");
		click(Screens.side(MODULE), "m_btnSave");
		assertTrue(message().contains("Configuration enregistrée"));
		assertEquals(List.of("AM|Après-midi|14|22|1", "M|Matin long|5|14|1", "S|Soirée|18|23|0"),
				rows("SELECT ABREVIATION, LIBELLE, DEBUT_HEURE, FIN_HEURE, ACTIF FROM PLA_ACTIVITE_TYPE"
						+ " WHERE ABREVIATION IN ('M', 'AM', 'S') ORDER BY ABREVIATION"));

		// le planning propose les types actifs
		menu("Planning");
		// taskTypes is a field of the planning side panel, read by name. Its elements are the
		// activity types the planning proposes.
		SwingPlanningEditSide side = Screens.side(MODULE);
		List<String> offered = onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (Object t : (List<?>) field(side, "taskTypes"))
				l.add(((PlaActiviteType) t).getAbreviation());
			return l;
		});
		assertTrue(offered.contains("M") && offered.contains("AM") && !offered.contains("S"), offered.toString());
	}

	/** Tranche appliquée au jour sélectionné de l'écran des types d'horaires. */
	private static void range(SwingPlanningTypeHoraireMain main, Date from, Date to, String type) throws Exception {
		// Times and type are set in one onEdt block. The separate press on m_btnApply then adds
		// the range to the day or days currently selected on the screen.
		onEdt(() -> {
			((LogipolTimePicker) field(main, "m_timeFromTH")).setValue(from);
			((LogipolTimePicker) field(main, "m_timeToTH")).setValue(to);
			com.telroren.logipol.module.objet.Screens.choose(field(main, "m_cbTypeTH"), type);
		});
		press(main, "m_btnApply");
	}

	/**
	 * Finds the day's period that starts at the given minute of the day, for example 14 * 60 = 840
	 * for 14:00. It fails if no period starts there.
	 */
	private static SchedulePeriod period(ScheduleDay day, int from) throws Exception {
		for (Object p : day.getIntervalList())
			if (((SchedulePeriod) p).getTotalMinuteFrom() == from)
				return (SchedulePeriod) p;
		throw new AssertionError("tranche absente");
	}

	/**
	 * Renders each period as start-end in decimal hours by dividing minutes by 60.0, so 840 to 990
	 * minutes reads 14.0-16.5.
	 */
	private static List<String> periods(ScheduleDay day) {
		List<String> l = new ArrayList<String>();
		for (Object p : day.getIntervalList())
			l.add(((SchedulePeriod) p).getTotalMinuteFrom() / 60.0 + "-" + ((SchedulePeriod) p).getTotalMinuteTo() / 60.0);
		return l;
	}

	/**
	 * Builds a split Monday with three ranges, two of which touch at 14:00, then changes them
	 * through moveIntervalTo. Stretching the last range must not close the 10:00-12:00 gap.
	 * Shrinking the first range to nothing removes it, and the others keep their bounds.
	 */
	@Test
	void schedulePeriodsKeepTheirGapsWhenAnotherIsDragged() throws Exception {
		menu("Types d'activité");
		click(Screens.side(MODULE), "m_btnTypeHoraire");
		noDialog();
		SwingPlanningTypeHoraireMain main = Screens.main(MODULE);
		// m_btnNew starts a fresh schedule type, so the day list holds days with no ranges yet.
		press(Screens.side(MODULE), "m_btnNew");
		LogipolList days = field(main, "m_listScheduleDay");
		// Names the new type, selects Monday by its label, and returns that day object so later
		// steps can inspect its periods directly.
		ScheduleDay monday = onEdt(() -> {
			((LogipolTextField) field(main, "m_txtTypeHoraireLabel")).setText("Horaire coupé");
			for (int i = 0; i < days.getListModel().getSize(); i++)
				if ("Lundi".equals(((ScheduleDay) days.getListModel().getElementAt(i)).getLabel())) {
					days.setSelectedIndex(i);
					return (ScheduleDay) days.getListModel().getElementAt(i);
				}
			throw new AssertionError("Lundi absent");
		});
		range(main, time(8, 0), time(10, 0), "Heures normales");
		range(main, time(12, 0), time(14, 0), "Heures normales");
		// The third range starts where the second ends, so 12-14 and 14-16 touch without
		// overlapping.
		range(main, time(14, 0), time(16, 0), "Heures catégorie 1");

		// la fin de la dernière tranche est tirée d'une demi-heure, comme à la souris dans la grille
		onEdt(() -> monday.moveIntervalTo(period(monday, 14 * 60), 30));
		assertEquals(List.of("8.0-10.0", "12.0-14.0", "14.0-16.5"), onEdt(() -> periods(monday)));
		// la première tranche est réduite à rien : elle disparaît, les autres restent
		onEdt(() -> monday.moveIntervalTo(period(monday, 8 * 60), -120));
		assertEquals(List.of("12.0-14.0", "14.0-16.5"), onEdt(() -> periods(monday)));

		// Saved rows split hours and minutes, so the stretched end 16.5 is stored as 16|30. The
		// category label is joined in from the range-type table.
		click(Screens.side(MODULE), "m_btnSave");
		assertTrue(message().contains("Type d'horaire enregistré"));
		assertEquals(List.of("12|0|14|0|Heures normales", "14|0|16|30|Heures catégorie 1"),
				rows("SELECT P.DEBUT_HEURE, P.DEBUT_MINUTE, P.FIN_HEURE, P.FIN_MINUTE, C.LIBELLE FROM PLA_PLAGE_HORAIRE P"
						+ " JOIN PLA_TYPE_HORAIRE T ON T.ID_TYPE_HORAIRE = P.ID_TYPE_HORAIRE"
						+ " JOIN PLA_TYPE_PLAGE_HORAIRE C ON C.ID_TYPE_PLAGE_HORAIRE = P.ID_TYPE_PLAGE_HORAIRE"
						+ " WHERE T.LIBELLE = ? AND P.JOUR_TYPE = ? ORDER BY P.DEBUT_HEURE", "Horaire coupé", PlaPlageHoraire.MONDAY));
	}

	/**
	 * Toggling m_tgSelectWeekEnd before applying makes the range reach only Saturday and Sunday;
	 * every other day of the new type must stay empty.
	 */
	@Test
	void theWeekEndButtonChoosesTheDaysThatReceiveTheAppliedPeriod() throws Exception {
		menu("Types d'activité");
		click(Screens.side(MODULE), "m_btnTypeHoraire");
		noDialog();
		SwingPlanningTypeHoraireMain main = Screens.main(MODULE);
		press(Screens.side(MODULE), "m_btnNew");
		onEdt(() -> ((javax.swing.JToggleButton) field(main, "m_tgSelectWeekEnd")).doClick());
		range(main, time(9, 0), time(12, 0), "Heures normales");
		LogipolList days = field(main, "m_listScheduleDay");
		// Collects only days that received a range, in list order, so the expected list also
		// checks that Saturday comes before Sunday.
		List<String> filled = onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < days.getListModel().getSize(); i++) {
				ScheduleDay day = (ScheduleDay) days.getListModel().getElementAt(i);
				if (!day.getIntervalList().isEmpty())
					l.add(day.getLabel() + " " + periods(day));
			}
			return l;
		});
		assertEquals(List.of("Samedi [9.0-12.0]", "Dimanche [9.0-12.0]"), filled);
	}

	/**
	 * Selecting a schedule type opens it, and Annuler leaves the main panel with no schedule.
	 * Selecting index 0 again must load that same schedule back.
	 */
	@Test
	void aScheduleLeftByAnnulerIsOpenedAgainFromTheList() throws Exception {
		menu("Types d'activité");
		click(Screens.side(MODULE), "m_btnTypeHoraire");
		noDialog();
		SwingPlanningTypeHoraireMain main = Screens.main(MODULE);
		javax.swing.JList<?> schedules = field(Screens.side(MODULE), "m_listTypeHoraire");
		onEdt(() -> schedules.setSelectedIndex(0));
		press(Screens.side(MODULE), "m_btnCancel");
		assertNull(onEdt(() -> main.getSchedule()));
		// la même ligne choisie de nouveau rouvre le type d'horaire
		onEdt(() -> schedules.setSelectedIndex(0));
		// The reopened schedule must equal the list's own element at index 0.
		assertEquals(onEdt(() -> schedules.getModel().getElementAt(0)), onEdt(() -> main.getSchedule()));
	}
}
