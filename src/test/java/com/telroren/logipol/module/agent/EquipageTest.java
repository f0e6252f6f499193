/*
 * Drives the crew screens of one brigade from start to end. The one-time setup creates a post, a
 * brigade attached to it, and three agents who entered that brigade ten days before the run. It
 * also fixes a working day five days after that entry. The test opens the screen through the crew
 * action at that day and picks the brigade. It then creates crews through the side panel's input
 * box, makes one agent a member and another the chief, and saves. Finally it reads the assignments
 * back through a fresh history helper and deletes one crew. The static module, brigade and day are
 * shared by setup and the test. Swing panels are reached through the shared Screens helpers, which
 * read private fields by reflection and press buttons on the event thread.
 */
package com.telroren.logipol.module.agent;

import static com.telroren.logipol.module.agent.Screens.answer;
import static com.telroren.logipol.module.agent.Screens.click;
import static com.telroren.logipol.module.agent.Screens.field;
import static com.telroren.logipol.module.agent.Screens.later;
import static com.telroren.logipol.module.agent.Screens.message;
import static com.telroren.logipol.module.agent.Screens.noDialog;
import static com.telroren.logipol.module.agent.Screens.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.OpenEquipageSetting;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentEquipageMain;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentEquipageSide;

/**
 * Équipages d'une brigade, ouverts par l'action act.Equipage (comme le fait le rapport d'activité).
 */
class EquipageTest {

	/**
	 * Module id given to Screens.main and Screens.side to look up this module's main and side
	 * panels.
	 */
	private static final String MODULE = "Agent";

	private static ModuleAgent module;
	private static Brigade brigade;
	/**
	 * Day the screen is opened at and assignments are read back for. It is five days after the
	 * agents' entry, so all three already belong to the brigade on that day.
	 */
	private static Date day;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		module = (ModuleAgent) TestProgram.module("GESTION_SERVICE");
		// Worked example: if the run starts on the 20th, entry is the 10th at 08:00 and day is the
		// 15th at 08:00. Seconds and milliseconds keep the current clock values.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -10);
		c.set(Calendar.HOUR_OF_DAY, 8);
		c.set(Calendar.MINUTE, 0);
		Date entry = c.getTime();
		c.add(Calendar.DATE, 5);
		day = c.getTime();
		// INSERT IGNORE lets the setup run again: a post row with the same id left by an earlier
		// run is kept instead of making the insert fail.
		Screens.execute("INSERT IGNORE INTO POSTE (ID_POSTE, LIBELLE, ACTIF) VALUES ('P-EQ', 'Poste des équipages', 1)");
		brigade = module.createBrigade("Brigade Nord");
		// The post is looked up by its label, so the insert above must come first or poste throws.
		module.editBrigade(brigade, "Brigade Nord", poste("Poste des équipages"));
		// Takes the first grade the module returns, so at least one grade must exist or get(0)
		// throws.
		com.telroren.logipol.model.Grade grade = (com.telroren.logipol.model.Grade) module.getGrades().get(0);
		// Each row is last name, first name and a third value handed to editAgent; the test later
		// finds agents by last name only.
		for (String[] a : new String[][] { { "Bernard", "Luc", "E-201" }, { "Petit", "Anne", "E-202" }, { "Roux", "Marc", "E-203" } }) {
			Agent agent = module.createAgent();
			module.editAgent(agent, a[0], a[1], a[2], null, null, null, null, grade, null, null, null, null, null, null, "secret", null, null, null, null, null);
			// The entry date lies before day, which is what makes the agents appear as free
			// brigade members on day.
			agent.getAgentBrigadeHistorique().enterBrigadeAt(entry, brigade);
			module.saveAgent(agent);
		}
	}

	/**
	 * Scans the module's posts for an exact label match. If none matches, it throws an
	 * AssertionError naming the label, so setup fails at once.
	 */
	private static com.telroren.logipol.model.Poste poste(String libelle) throws Exception {
		for (Object p : module.getPostes())
			if (libelle.equals(((com.telroren.logipol.model.Poste) p).getLibelle()))
				return (com.telroren.logipol.model.Poste) p;
		throw new AssertionError(libelle);
	}

	@AfterAll
	static void stop() throws Exception {
		// Only licences are restored; the post, brigade, agents and crews created by the class are
		// left in the database.
		TestProgram.restoreLicences();
	}

	/**
	 * Runs the crew action on the event thread with a setting dated day. canExecute must accept
	 * the setting before execute is called, and noDialog then fails if opening left any box
	 * showing.
	 */
	private static void open() throws Exception {
		onEdt(() -> {
			IAction action = TestProgram.action("act.Equipage");
			OpenEquipageSetting setting = new OpenEquipageSetting();
			setting.setDate(day);
			action.setSetting(setting);
			assertTrue(action.canExecute(new MessagesValidationResult("act.Equipage")));
			action.execute();
		});
		noDialog();
	}

	/**
	 * Selects the first entry whose getNom equals nom, whether it is an Agent or an Equipage, and
	 * skips other element types. It throws an AssertionError when nothing matches. Selection
	 * happens on the event thread so that the list's listeners run there.
	 */
	private static void select(JList<?> list, String nom) throws Exception {
		onEdt(() -> {
			ListModel<?> model = list.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				Object o = model.getElementAt(i);
				if ((o instanceof Agent && nom.equals(((Agent) o).getNom())) || (o instanceof Equipage && nom.equals(((Equipage) o).getNom()))) {
					list.setSelectedIndex(i);
					return;
				}
			}
			throw new AssertionError(nom + " absent de la liste");
		});
	}

	/**
	 * Returns names in model order. Any element that is not an Agent is cast to Equipage, so a
	 * list holding another type throws ClassCastException.
	 */
	private static List<String> names(JList<?> list) throws Exception {
		return onEdt(() -> {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < list.getModel().getSize(); i++) {
				Object o = list.getModel().getElementAt(i);
				names.add(o instanceof Agent ? ((Agent) o).getNom() : ((Equipage) o).getNom());
			}
			return names;
		});
	}

	/**
	 * The click is deferred because the button opens a modal input box. answer types the name and
	 * presses OK, and message then returns the text of the next box, which carries the creation
	 * result.
	 */
	private static String create(String name) throws Exception {
		click(Screens.<SwingAgentEquipageSide>side(MODULE), "m_bCreerEquipage");
		answer(JOptionPane.OK_OPTION, name);
		return message();
	}

	@Test
	void crewsAreCreatedInTheBrigadeThenManned() throws Exception {
		open();
		SwingAgentEquipageMain main = Screens.main(MODULE);
		// la brigade est choisie dans la liste du panneau latéral
		com.telroren.logipol.component.swing.LogipolComboBox brigades = field(Screens.side(MODULE), "m_cbBrigades");
		// Every matching entry gets selected, so if several brigades share the name the last one
		// stays selected.
		onEdt(() -> {
			for (int i = 0; i < brigades.getItemCount(); i++)
				if ("Brigade Nord".equals(((Brigade) brigades.getItemAt(i)).getNom()))
					brigades.setSelectedIndex(i);
		});
		// Checks that the main panel followed the side panel's choice.
		assertEquals("Brigade Nord", onEdt(() -> ((Brigade) field(main, "m_brigade")).getNom()));
		assertTrue(create("Alpha").contains("Equipage Alpha créé"));
		assertTrue(create("Bravo").contains("Equipage Bravo créé"));
		// A second Alpha is refused with a message; the query below confirms that only two rows
		// exist and both are active.
		assertTrue(create("Alpha").contains("L'équipage Alpha existe déjà."));
		// rows joins columns with "|", so "Alpha|1" means NOM Alpha with ACTIF 1.
		assertEquals(List.of("Alpha|1", "Bravo|1"), Screens.rows("SELECT E.NOM, E.ACTIF FROM EQUIPAGE E JOIN BRIGADE B ON B.ID_BRIGADE = E.ID_BRIGADE"
				+ " WHERE B.NOM = 'Brigade Nord' ORDER BY E.NOM"));

		JList<?> equipages = field(main, "m_lstEquipage");
		JList<?> free = field(main, "m_lstSansEquipage");
		JList<?> members = field(main, "m_lstAgentEquipage");
		assertEquals(List.of("Alpha", "Bravo"), names(equipages));
		select(equipages, "Alpha");
		// With Alpha selected, all three agents are still free.
		assertEquals(List.of("Bernard", "Petit", "Roux"), names(free));
		select(free, "Bernard");
		// The assertions below expect Bernard as a plain member and Petit in the chief field,
		// which leaves only Roux free.
		onEdt(() -> ((javax.swing.AbstractButton) field(main, "m_bSelect")).doClick());
		select(free, "Petit");
		onEdt(() -> ((javax.swing.AbstractButton) field(main, "m_bSelectChef")).doClick());
		assertEquals(List.of("Bernard"), names(members));
		assertEquals(List.of("Roux"), names(free));
		assertTrue(onEdt(() -> ((JTextField) field(main, "m_txtChefEquipage")).getText()).contains("Petit"));
		// Save is clicked later; noDialog then drains the event queue and fails if any box is
		// showing.
		click(Screens.<SwingAgentEquipageSide>side(MODULE), "m_bSave");
		noDialog();

		// relu de la base par un historique neuf
		HistoriqueHelper helper = module.createBrigadeHistoriqueHelper();
		// Element 0 is Alpha, because the list was asserted as Alpha then Bravo above.
		Equipage alpha = (Equipage) onEdt(() -> equipages.getModel().getElementAt(0));
		List<String> saved = new ArrayList<String>();
		for (Object o : helper.getListAgentByEquipage(brigade, alpha, day))
			saved.add(((Agent) o).getNom());
		assertEquals(List.of("Bernard"), saved);
		// The chief is read from the crew object itself at day, not from the screen.
		assertEquals("Petit", alpha.getChefDeEquipageAt(day).getNom());

		// l'équipage Bravo est supprimé à la date choisie
		select(equipages, "Bravo");
		// removeEquipage is private, so it is called by reflection. It runs through later because
		// it opens a confirmation box, which answer confirms with YES.
		later(() -> {
			java.lang.reflect.Method m = SwingAgentEquipageMain.class.getDeclaredMethod("removeEquipage");
			m.setAccessible(true);
			m.invoke(main);
		});
		assertTrue(answer(JOptionPane.YES_OPTION, null).contains("Voulez vous supprimer"));
		noDialog();
		assertEquals(List.of("Alpha"), names(equipages));
		// Deletion keeps Bravo's row but sets ACTIF to 0, while the screen list keeps only Alpha.
		assertEquals(List.of("Alpha|1", "Bravo|0"), Screens.rows("SELECT E.NOM, E.ACTIF FROM EQUIPAGE E JOIN BRIGADE B ON B.ID_BRIGADE = E.ID_BRIGADE"
				+ " WHERE B.NOM = 'Brigade Nord' ORDER BY E.NOM"));
	}
}
