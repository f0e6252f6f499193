/*
 * Tests the activity-report screens and actions against the started program and its database. The
 * static setup inserts three posts, chief histories for two of them, a brigade for each of those
 * two, and three agents tied to those brigades. It also sets a day-change hour when none is
 * stored. Each test either opens a screen with run and drives its components by field name on the
 * event thread, or builds data through ModuleRapportActivite first. Outcomes are read from dialog
 * messages and from database rows. The execute and rows helpers bind every parameter as a string.
 */
package com.telroren.logipol.module.rapportactivite;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.closed;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.common.setting.AgentPresentAbsentSetting;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.model.ServiceJournalier;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.module.rapportactivite.ui.impl.swing.SwingRABulletinConsignesMain;
import com.telroren.logipol.module.rapportactivite.ui.impl.swing.SwingRACompteRenduConsultationMain;
import com.telroren.logipol.module.rapportactivite.ui.impl.swing.SwingRACompteRenduPopup;
import com.telroren.logipol.module.rapportactivite.ui.impl.swing.SwingRAServiceJournalierMain;

/**
 * Rapport d'activité ouvert par les actions du menu Service > Rapport d'activité : service
 * journalier d'un poste, comptes rendus, catalogues des textes et des consignes répétitives,
 * agents présents et absents.
 */
class RapportActiviteTest {

	/**
	 * Key that Screens.main and Screens.side use to find this module's panels.
	 */
	private static final String MODULE = "Rapport Activité";

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		// One connection serves every setup insert and is closed by the try block. INSERT IGNORE
		// lets a rerun on the same database pass.
		try (Connection c = TestProgram.connection()) {
			execute(c, "INSERT IGNORE INTO POSTE (ID_POSTE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "P-RA1", "Poste Centre");
			execute(c, "INSERT IGNORE INTO POSTE (ID_POSTE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "P-RA2", "Poste Nord");
			// Poste Centre gets agent "1" as chief over a span covering any test date. Poste Nord
			// gets no chief, which the daily-service test relies on to trigger its refusal.
			execute(c, "INSERT IGNORE INTO HISTORIQUE_CHEF_DE_POSTE (ID_HISTORIQUE_CHEF_DE_POSTE, ID_POSTE, ID_AGENT, DATE_DEBUT, DATE_FIN)"
					+ " VALUES (?, ?, ?, '2000-01-01', '2100-01-01')", "HC-RA1", "P-RA1", "1");
			execute(c, "INSERT IGNORE INTO BRIGADE (ID_BRIGADE, ID_POSTE, NOM, ACTIF) VALUES (?, ?, ?, 1)", "B-RA1", "P-RA1", "Brigade A");
			// Each agent gets one history row whose DATA names brigade B-RA1 of Poste Centre.
			// These are the two agents the present counts and name lists expect.
			for (String[] agent : new String[][] { { "A-RA1", "Durand", "Paul" }, { "A-RA2", "Martin", "Léa" } }) {
				// The array supplies the id, name and first name in placeholder order.
				execute(c, "INSERT IGNORE INTO AGENT (ID_AGENT, ID_PROFIL, NOM, PRENOM, ACCES, ACTIF) VALUES (?, 'ADMIN', ?, ?, 0, 1)", agent);
				execute(c, "INSERT IGNORE INTO HISTORIQUE_AGENT (ID_EVENEMENT, ID_AGENT, DATE_EVENEMENT, CODE_EVENEMENT, DATA)"
						+ " VALUES (?, ?, '2000-01-01', 0, 'B-RA1')", "H-" + agent[0], agent[0]);
			}
			// poste du bulletin raccourci : son chef, sa brigade et un agent
			execute(c, "INSERT IGNORE INTO POSTE (ID_POSTE, LIBELLE, ACTIF) VALUES (?, ?, 1)", "P-RA3", "Poste Sud");
			execute(c, "INSERT IGNORE INTO HISTORIQUE_CHEF_DE_POSTE (ID_HISTORIQUE_CHEF_DE_POSTE, ID_POSTE, ID_AGENT, DATE_DEBUT, DATE_FIN)"
					+ " VALUES (?, ?, ?, '2000-01-01', '2100-01-01')", "HC-RA3", "P-RA3", "1");
			execute(c, "INSERT IGNORE INTO BRIGADE (ID_BRIGADE, ID_POSTE, NOM, ACTIF) VALUES (?, ?, ?, 1)", "B-RA3", "P-RA3", "Brigade Sud");
			execute(c, "INSERT IGNORE INTO AGENT (ID_AGENT, ID_PROFIL, NOM, PRENOM, ACCES, ACTIF) VALUES (?, 'ADMIN', ?, ?, 0, 1)", "A-RA3", "Petit", "Jean");
			execute(c, "INSERT IGNORE INTO HISTORIQUE_AGENT (ID_EVENEMENT, ID_AGENT, DATE_EVENEMENT, CODE_EVENEMENT, DATA)"
					+ " VALUES (?, ?, '2000-01-01', 0, 'B-RA3')", "H-A-RA3", "A-RA3");
		}
		// heure de changement de jour du planning, saisie dans l'administration des horaires
		if (TestProgram.bom().getParametreSystemeAccessor().getValue("planning.heureChangementJour") == null)
			TestProgram.bom().getParametreSystemeAccessor().setValue("planning.heureChangementJour", "0");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Binds each parameter with a 1-based index. It leaves the connection open, since the caller
	 * owns it.
	 */
	private static void execute(Connection c, String sql, String... params) throws Exception {
		try (PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.executeUpdate();
		}
	}

	/**
	 * Opens its own connection for each query. Each row becomes its columns joined with "|", and a
	 * null column appears as "null", e.g. "Parc|null".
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

	private static ModuleRapportActivite module() throws Exception {
		return (ModuleRapportActivite) TestProgram.module("RAPPORT_ACTIVITE");
	}

	private static Poste poste(String id) throws Exception {
		PosteOID oid = new PosteOID();
		oid.setIdPoste(id);
		return TestProgram.bom().getPosteAccessor().get(oid);
	}

	/**
	 * Returns today at midnight shifted by offset days. Tests add whole hours in milliseconds to
	 * it: 8 * 3600000 gives 08:00.
	 */
	private static Date day(int offset) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DAY_OF_YEAR, offset);
		return cal.getTime();
	}

	@Test
	void theDailyServiceOfAPostIsSavedForEachDayAndRefusedWithoutPostChief() throws Exception {
		run("act.openRapportActivite");
		SwingRAServiceJournalierMain main = Screens.main(MODULE);
		Poste centre = poste("P-RA1");
		// The same post is saved for today and tomorrow. Each time, the screen shows no error, two
		// present agents and the chief's name, and the save confirms.
		for (int offset : new int[] { 0, 1 }) {
			onEdt(() -> main.setServiceJournalier(day(offset), centre));
			assertFalse(onEdt(() -> ((JLabel) field(main, "m_lblError")).isVisible()));
			assertEquals("2", onEdt(() -> ((com.telroren.logipol.component.swing.LogipolLabel) field(main, "m_lbPresent")).getText()));
			assertEquals("Administrateur Logipol", onEdt(() -> ((com.telroren.logipol.component.swing.LogipolLabel) field(main, "m_lbChefPoste")).getText()));
			click(Screens.side(MODULE), "m_btEnregistrer");
			assertTrue(message().contains("du poste 'Poste Centre' est enregistré."));
		}
		// One row is expected for each of the two saved days.
		assertEquals(2, rows("SELECT DATE_SERVICE FROM SERVICE_JOURNALIER WHERE ID_POSTE = 'P-RA1'").size());

		Poste nord = poste("P-RA2");
		// With no chief for Poste Nord, the screen shows the error and disables adding a bulletin.
		onEdt(() -> main.setServiceJournalier(day(0), nord));
		assertTrue(onEdt(() -> ((JLabel) field(main, "m_lblError")).getText())
				.contains("Le chef de poste n'est pas défini pour le poste Poste Nord"));
		assertFalse(onEdt(() -> ((com.telroren.logipol.component.swing.LogipolButton) field(main, "m_btAddBulletin")).isEnabled()));
	}

	@Test
	void agentsOfThePostBrigadeArePresentAndADateIsRequired() throws Exception {
		// The action fills the present and absent lists inside the setting it receives.
		AgentPresentAbsentSetting setting = new AgentPresentAbsentSetting();
		setting.setDate(day(0));
		setting.setPoste(poste("P-RA1"));
		TestProgram.runAction("act.agentPresentAbsent", setting);
		List<String> names = new ArrayList<String>();
		for (Object agent : setting.getListPresent())
			names.add(((Agent) agent).getNom());
		// Names are sorted so the check does not depend on the order the action returns.
		java.util.Collections.sort(names);
		assertEquals(List.of("Durand", "Martin"), names);
		assertTrue(setting.getListAbsent().isEmpty());

		AgentPresentAbsentSetting noDate = new AgentPresentAbsentSetting();
		noDate.setPoste(poste("P-RA1"));
		// Without a date, the action throws an ActionException that carries the message.
		ActionException refused = assertThrows(ActionException.class, () -> TestProgram.runAction("act.agentPresentAbsent", noDate));
		assertTrue(refused.getMessage().contains("La date des agents absents et présents n'est pas définie."));
	}

	@Test
	void reportsOfTheAgentBulletinsAreWrittenFromTheConsultation() throws Exception {
		ModuleRapportActivite module = module();
		Agent admin = module.getCurrentAgent();
		ServiceJournalier service = module.createServiceJournalier(day(-1), poste("P-RA1"));
		// From yesterday at 08:00, the bulletin runs 08:00–16:00 with orders at 08:00–09:00 and
		// 10:00–11:00 (7200000 ms is 2 h, 10800000 ms is 3 h). Everything is saved before the
		// consultation opens.
		Date start = new Date(day(-1).getTime() + 8 * 3600000L);
		Bulletin bulletin = module.createBulletin(service, null, List.of(admin), start, new Date(start.getTime() + 8 * 3600000L));
		module.createConsigne(bulletin, start, new Date(start.getTime() + 3600000L), null, null, null, "Surveiller le marché");
		module.createConsigne(bulletin, new Date(start.getTime() + 7200000L), new Date(start.getTime() + 10800000L), null, null, null, "Sortie des écoles");
		module.saveServiceJournalier(service);

		run("act.openRapportActiviteCR");
		SwingRACompteRenduConsultationMain main = Screens.main(MODULE);
		LogipolTable bulletins = field(main, "m_tableBulletin");
		// The row list is given as the failure message to show what was found.
		assertEquals(1, Screens.rows(bulletins).size(), Screens.rows(bulletins).toString());
		onEdt(() -> bulletins.setRowSelectionInterval(0, 0));
		LogipolTable consignes = field(main, "m_tableConsigne");
		assertEquals(2, Screens.rows(consignes).size());

		onEdt(() -> consignes.setRowSelectionInterval(0, 0));
		BsConsigne first = onEdt(() -> (BsConsigne) ((com.telroren.logipol.component.swing.renderer.CustomTableModel) consignes.getModel()).getRow(0));
		// openConsigne is private, so it is reached by reflection.
		Method open = SwingRACompteRenduConsultationMain.class.getDeclaredMethod("openConsigne", BsConsigne.class);
		open.setAccessible(true);
		// Queued on the event thread rather than run through onEdt, so the test thread stays free
		// to wait for the popup with dialog.
		SwingUtilities.invokeLater(() -> {
			try {
				open.invoke(main, first);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		SwingRACompteRenduPopup popup = dialog(SwingRACompteRenduPopup.class);
		onEdt(() -> ((LogipolAbstractText) field(popup, "m_txtCompteRendu")).setText("Rien à signaler au marché"));
		// Cancelling after an edit only shows a warning and leaves the popup open. Valid then
		// saves the report and closes the popup.
		click(popup, "m_cancel");
		assertTrue(message().contains("Le compte-rendu a été modifié."));
		click(popup, "m_valid");
		closed(popup);
		// Only the first order is expected to carry a report in the table.
		assertEquals(List.of(first.getConsigne() + "|Rien à signaler au marché"),
				rows("SELECT CONSIGNE, COMPTE_RENDU FROM BS_CONSIGNE WHERE COMPTE_RENDU IS NOT NULL"));
	}

	/**
	 * Un bulletin ouvert depuis le service journalier montre sa première consigne ; finissant
	 * avant elle, il n'est pas enregistré.
	 */
	@Test
	void aBulletinEndingBeforeItsShownConsigneIsNotSaved() throws Exception {
		ModuleRapportActivite module = module();
		AgentOID petit = new AgentOID();
		petit.setIdAgent("A-RA3");
		Poste sud = poste("P-RA3");
		ServiceJournalier service = module.createServiceJournalier(day(-2), sud);
		// From two days ago at 08:00, the bulletin runs 08:00–16:00 and its only order runs
		// 09:00–10:00.
		Date start = new Date(day(-2).getTime() + 8 * 3600000L);
		Bulletin bulletin = module.createBulletin(service, null, List.of(TestProgram.bom().getAgentAccessor().get(petit)), start,
				new Date(start.getTime() + 8 * 3600000L));
		module.createConsigne(bulletin, new Date(start.getTime() + 3600000L), new Date(start.getTime() + 7200000L), null, null, null, "Ronde du marché");
		module.saveServiceJournalier(service);

		run("act.openRapportActivite");
		SwingRAServiceJournalierMain main = Screens.main(MODULE);
		onEdt(() -> main.setServiceJournalier(day(-2), sud));
		JTable bulletins = field(field(main, "m_tableBsConsigne"), "m_table");
		onEdt(() -> {
			bulletins.setRowSelectionInterval(0, 0);
			// A click count of 2 at (5, 5) acts as a double click on the selected first row, which
			// opens the bulletin editor.
			bulletins.dispatchEvent(new MouseEvent(bulletins, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		});
		SwingRABulletinConsignesMain edit = Screens.main(MODULE);
		// fin du bulletin à 9 h 30, la consigne affichée finit à 10 h
		onEdt(() -> ((LogipolTimePicker) field(edit, "m_spBsHeureFin")).setValue(new Date(start.getTime() + 5400000L)));
		click(Screens.side(MODULE), "m_btEnregistrer");
		String refused = message();
		assertTrue(refused.contains("Une ou plusieurs consignes ne sont pas dans l'intervalle"), refused);
		// HOUR(HEURE_FIN) still reads 16, the end set before the refused edit (08:00 plus 8 h).
		assertEquals(List.of("16"), rows("SELECT HOUR(B.HEURE_FIN) FROM BULLETIN B JOIN BS_CONSIGNE C ON C.ID_BULLETIN = B.ID_BULLETIN"
				+ " WHERE C.CONSIGNE = ?", "Ronde du marché"));
	}

	@Test
	void catalogueTextsAreAddedAndANamelessTextIsRefused() throws Exception {
		run("act.openRapportActiviteTexteCatalogue");
		Object side = Screens.side(MODULE);
		Object main = Screens.main(MODULE);
		// Each text goes through New, the name and text fields, and Add, and must be confirmed by
		// name.
		for (String[] text : new String[][] { { "Marché", "Surveiller le marché du samedi" }, { "Ecoles", "Présence aux sorties d'écoles" } }) {
			click(side, "m_btNew");
			onEdt(() -> {
				((LogipolAbstractText) field(main, "m_txtNom")).setText(text[0]);
				((LogipolAbstractText) field(main, "m_txtCatalogue")).setText(text[1]);
			});
			click(side, "m_btAdd");
			assertTrue(message().contains("Le texte " + text[0] + " est ajouté."));
		}
		// The third text has no name. The refusal must mention the name and not the order text.
		click(side, "m_btNew");
		onEdt(() -> ((LogipolAbstractText) field(main, "m_txtCatalogue")).setText("Sans nom"));
		click(side, "m_btAdd");
		String refused = message();
		assertTrue(refused.contains("Le nom") && !refused.contains("La consigne"), refused);
		// The check covers the whole table, so the rename test's rows must be gone; its finally
		// block deletes them.
		assertEquals(List.of("Ecoles|Présence aux sorties d'écoles", "Marché|Surveiller le marché du samedi"),
				rows("SELECT NOM, TEXTE FROM CATALOGUE_TEXTE_CONSIGNES ORDER BY NOM"));
	}

	/** Un texte du catalogue renommé du nom d'un autre texte n'est pas enregistré. */
	@Test
	void aCatalogueTextRenamedAfterAnotherIsRefused() throws Exception {
		run("act.openRapportActiviteTexteCatalogue");
		Object side = Screens.side(MODULE);
		Object main = Screens.main(MODULE);
		try {
			for (String[] text : new String[][] { { "Parc", "Ronde au parc" }, { "Gare", "Présence à la gare" } }) {
				click(side, "m_btNew");
				onEdt(() -> {
					((LogipolAbstractText) field(main, "m_txtNom")).setText(text[0]);
					((LogipolAbstractText) field(main, "m_txtCatalogue")).setText(text[1]);
				});
				click(side, "m_btAdd");
				assertTrue(message().contains("Le texte " + text[0] + " est ajouté."));
			}
			// le formulaire reste sur le texte ajouté en dernier
			onEdt(() -> ((LogipolAbstractText) field(main, "m_txtNom")).setText("Parc"));
			// Renaming the last added text to "Parc" clashes with the first text, so the update is
			// refused and both rows keep their names.
			click(side, "m_btUpdate");
			assertTrue(message().contains("Le texte Parc existe déjà."));
			assertEquals(List.of("Gare|Présence à la gare", "Parc|Ronde au parc"),
					rows("SELECT NOM, TEXTE FROM CATALOGUE_TEXTE_CONSIGNES WHERE TEXTE IN (?, ?) ORDER BY NOM", "Ronde au parc", "Présence à la gare"));
		} finally {
			// Removes both texts so the whole-table check in the other catalogue test sees only
			// its own rows.
			try (Connection c = TestProgram.connection()) {
				execute(c, "DELETE FROM CATALOGUE_TEXTE_CONSIGNES WHERE TEXTE IN (?, ?)", "Ronde au parc", "Présence à la gare");
			}
		}
	}

	@Test
	void standingOrdersAreCataloguedAndAnEndBeforeTheStartIsRefused() throws Exception {
		run("act.openRapportActiviteCatalogueConsigneRepetitive");
		Object side = Screens.side(MODULE);
		Object main = Screens.main(MODULE);
		// Both standing orders run from today to 30 days later and must be confirmed by name.
		for (String name : new String[] { "Ronde parc", "Ronde gare" }) {
			click(side, "m_btNew");
			onEdt(() -> {
				((LogipolAbstractText) field(main, "m_txtNom")).setText(name);
				((LogipolDatePicker) field(main, "m_spDateDebut")).setDate(day(0));
				((LogipolDatePicker) field(main, "m_spDateFin")).setDate(day(30));
				((LogipolAbstractText) field(main, "m_txtConsigne")).setText(name + " chaque soir");
			});
			click(side, "m_btAdd");
			assertTrue(message().contains("Le catalogue " + name + " est ajouté."));
		}
		// An end date eight days before the start must be refused. Only the first two orders must
		// then remain, both active.
		click(side, "m_btNew");
		onEdt(() -> {
			((LogipolAbstractText) field(main, "m_txtNom")).setText("Ronde port");
			((LogipolDatePicker) field(main, "m_spDateDebut")).setDate(day(10));
			((LogipolDatePicker) field(main, "m_spDateFin")).setDate(day(2));
			((LogipolAbstractText) field(main, "m_txtConsigne")).setText("Ronde port");
		});
		click(side, "m_btAdd");
		assertTrue(message().contains("La date de fin est avant la date de début"));
		assertEquals(List.of("Ronde gare|Ronde gare chaque soir|1", "Ronde parc|Ronde parc chaque soir|1"),
				rows("SELECT NOM, CONSIGNE, ACTIF FROM BS_CONSIGNE_CATALOGUE ORDER BY NOM"));
	}
}
