/*
 * Walks the admin screens through the Dialogs helpers and checks the database rows that their
 * saves produce. The screens are reference lists, offence natures, the main log register and the
 * service settings. Each test opens its screen from the administration menu and fills fields by
 * name. It presses the side or main panel buttons and reads the messages collected since the last
 * Dialogs.clear, where "[]" means none was shown. It then queries the shared test connection. Two
 * private helpers pick a combo item by the value a named getter returns, and paint a screen
 * off-screen on the event thread. The last test chains two screens, so the street it adds depends
 * on the town saved just before.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Listes référentielles (menu d'administration, Paramètres divers, Référentielles) : les éléments
 * saisis sont enregistrés dans leur table ; un libellé vide ou déjà pris est refusé. Natures
 * d'infractions : une natinf est enregistrée avec la classe choisie dans la liste des classes, que
 * les timbres-amendes rapportent à un tarif. Les premiers écrans d'une installation neuve :
 * Paramètres service (la ville du service et son département) puis Rues, avenues.
 */
class ListesReferentiellesTest {

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		// Dialog collection is started once for the class, so every test can clear and read the
		// messages its button presses produce.
		Dialogs.watch();
	}

	@Test
	void elementsSavedInTheirTablesAndBadLabelsRefused() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bParams");
		Dialogs.press(ui.getSidePanel("Admin"), "m_bListeReferentielles");
		SwingAdminGestionListesReferentiellesSide side = (SwingAdminGestionListesReferentiellesSide) ui.getSidePanel("Admin");
		SwingAdminGestionListesReferentiellesMain main = (SwingAdminGestionListesReferentiellesMain) ui.getMainPanel("Admin");

		// Each entry holds the simple class name of the list handler, the table the elements go
		// to, then the labels to create.
		String[][] lists = { { "ListeRefMarqueVehiculeHandler", "MARQUE_VEHICULE", "Marque essai A", "Marque essai B" },
				{ "ListeRefTypeVehiculeHandler", "TYPE_VEHICULE", "Type essai A", "Type essai B" } };
		Object choice = Dialogs.field(main, "m_cbListeReferentielle");
		// The handler is picked by its class simple name, since the combo holds handler objects.
		// The loop does not stop at the first match, so if several items matched, the last one
		// would stay selected.
		for (String[] list : lists) {
			int count = ((Integer) Dialogs.call(choice, "getItemCount", new Object[0])).intValue();
			for (int i = 0; i < count; i++) {
				Object handler = Dialogs.call(choice, "getItemAt", new Object[] { Integer.valueOf(i) });
				if (handler.getClass().getSimpleName().equals(list[0]))
					Dialogs.call(choice, "setSelectedIndex", new Object[] { Integer.valueOf(i) });
			}
			// Starts at index 2 to skip the handler name and the table name, so only the labels
			// are typed.
			for (int i = 2; i < list.length; i++) {
				Dialogs.press(side, "m_bNouveau");
				Dialogs.fill(main, "m_txtElementLibelle", list[i]);
				Dialogs.fill(main, "m_chkElementActif", Boolean.TRUE);
				Dialogs.clear();
				Dialogs.press(side, "m_bEnregistrer");
				// Any message after a save counts as a failure here, since each label is new and
				// set active.
				assertEquals("[]", Dialogs.text());
			}
			try (Connection c = TestProgram.connection();
					PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM " + list[1] + " WHERE LIBELLE IN (?, ?) AND ACTIF = 1")) {
				ps.setString(1, list[2]);
				ps.setString(2, list[3]);
				ResultSet rs = ps.executeQuery();
				rs.next();
				assertEquals(2, rs.getInt(1), list[1]);
			}
		}

		// After the loop the type list is still selected; a new element with no label typed must
		// be refused with the empty-label message.
		Dialogs.press(side, "m_bNouveau");
		Dialogs.clear();
		Dialogs.press(side, "m_bEnregistrer");
		assertTrue(Dialogs.text().contains("Le libellé de l'élément"), Dialogs.text());
		// "Type essai A" was saved into this same type list above, so this save must be refused as
		// a label already in use.
		Dialogs.fill(main, "m_txtElementLibelle", "Type essai A");
		Dialogs.clear();
		Dialogs.press(side, "m_bEnregistrer");
		assertTrue(Dialogs.text().contains("un libellé non utilisé"), Dialogs.text());
	}

	@Test
	void anElementPickedAfterNewIsNotListedTwice() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bParams");
		Dialogs.press(ui.getSidePanel("Admin"), "m_bListeReferentielles");
		SwingAdminGestionListesReferentiellesSide side = (SwingAdminGestionListesReferentiellesSide) ui.getSidePanel("Admin");
		SwingAdminGestionListesReferentiellesMain main = (SwingAdminGestionListesReferentiellesMain) ui.getMainPanel("Admin");
		// The vehicle make list is selected by the label its handler returns, not by its position
		// in the combo.
		select(main, "m_cbListeReferentielle", "getListeReferentielleLabel", "Marque de véhicule");
		// Two elements are added so the table has at least two rows; this lets the test pick a row
		// other than the selected one.
		for (String label : new String[] { "Marque essai C", "Marque essai D" }) {
			Dialogs.press(side, "m_bNouveau");
			Dialogs.fill(main, "m_txtElementLibelle", label);
			Dialogs.press(side, "m_bEnregistrer");
		}
		Object table = Dialogs.field(main, "m_tblElements");
		TableModel model = (TableModel) Dialogs.call(table, "getModel", new Object[0]);
		int rows = model.getRowCount();
		// Picks a row that is not the selected one: if row 0 is selected then other is 1, and in
		// any other case, including no selection (-1), other is 0.
		Integer other = Integer.valueOf(Integer.valueOf(0).equals(Dialogs.call(table, "getSelectedRow", new Object[0])) ? 1 : 0);

		Dialogs.press(side, "m_bNouveau");
		// Picking an existing row right after New replaces the blank new element; the save that
		// follows must neither show a message nor add a row.
		Dialogs.call(table, "setRowSelectionInterval", new Object[] { other, other });
		Dialogs.clear();
		Dialogs.press(side, "m_bEnregistrer");
		assertEquals("[]", Dialogs.text());
		// The row count read before New must come back unchanged, so the picked element is not
		// listed a second time.
		assertEquals(rows, model.getRowCount());
	}

	@Test
	void natinfSavedWithAClassOfTheList() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNatInf");
		Dialogs.press(ui.getSidePanel("Admin"), "m_bOpenCreateNatInf");
		SwingAdminEditNatinfMain main = (SwingAdminEditNatinfMain) ui.getMainPanel("Admin");
		Object classes = Dialogs.field(main, "m_cbClasse");
		// The class combo must not be empty, and every class it offers must map to a tarif case
		// through getCasFromClasse.
		int count = ((Integer) Dialogs.call(classes, "getItemCount", new Object[0])).intValue();
		assertTrue(count > 0);
		for (int i = 0; i < count; i++) {
			String classe = (String) Dialogs.call(classes, "getItemAt", new Object[] { Integer.valueOf(i) });
			assertNotNull(TaTarif.getCasFromClasse(classe), classe);
		}
		Dialogs.fill(main, "m_txtNatinf", "99901");
		Dialogs.fill(main, "m_txtLibelleSimplifie", "Stationnement gênant essai");
		Dialogs.fill(main, "m_txtTexteDefinissant", "Art. R417-10 C.ROUTE");
		Dialogs.fill(main, "m_txtTexteReprimant", "Art. R417-10 C.ROUTE");
		// "C/2" has to be one of the items checked above; the test then expects it to be stored as
		// typed in the CLASSE column.
		Dialogs.call(classes, "setSelectedItem", new Object[] { "C/2" });
		Dialogs.clear();
		Dialogs.press(ui.getSidePanel("Admin"), "m_bUpdate");
		assertEquals("[]", Dialogs.text());
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT CLASSE FROM NATURE_INFRACTIONS WHERE CODE_NATINF = ?")) {
			ps.setString(1, "99901");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("C/2", rs.getString(1));
		}
	}

	@Test
	void natinfPointsWithdrawalAloneIsOfferedForSaving() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNatInf");
		Dialogs.press(ui.getSidePanel("Admin"), "m_bOpenCreateNatInf");
		SwingAdminEditNatinfMain main = (SwingAdminEditNatinfMain) ui.getMainPanel("Admin");
		Dialogs.fill(main, "m_txtNatinf", "99902");
		Dialogs.fill(main, "m_txtLibelleSimplifie", "Feu rouge essai");
		Dialogs.fill(main, "m_txtTexteDefinissant", "Art. R412-30 C.ROUTE");
		Dialogs.fill(main, "m_txtTexteReprimant", "Art. R412-30 C.ROUTE");
		// The natinf is first saved without the points withdrawal, so the checkbox pressed next is
		// the only unsaved change.
		Dialogs.press(ui.getSidePanel("Admin"), "m_bUpdate");
		Dialogs.press(main, "m_ckRetraitPoint");
		Dialogs.clear();
		// Closing with that one unsaved change must produce the changed-natinf message. The query
		// below then expects RETRAIT_POINTS to be true in the database.
		Dialogs.press(ui.getSidePanel("Admin"), "m_bClose");
		assertTrue(Dialogs.text().contains("Le natinf a changé"), Dialogs.text());
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT RETRAIT_POINTS FROM NATURE_INFRACTIONS WHERE CODE_NATINF = ?")) {
			ps.setString(1, "99902");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertTrue(rs.getBoolean(1));
		}
	}

	@Test
	void aNewMainLogRegisterIsSavedWithTheTypeChosen() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNetworkAcces");
		Dialogs.press(ui.getSidePanel("Admin"), "m_btConfiguration");
		SwingAdminConfigurationLogipolMain main = (SwingAdminConfigurationLogipolMain) ui.getMainPanel("Admin");
		// The new-register button is found among the siblings of the name field by its tooltip and
		// clicked. Each sibling is cast to JComponent before its tooltip is read.
		for (java.awt.Component b : ((JComponent) Dialogs.field(main, "m_txtNomMC")).getParent().getComponents())
			if ("Déclarer un nouveau registre".equals(((JComponent) b).getToolTipText()))
				Dialogs.call(b, "doClick", new Object[0]);
		Dialogs.fill(main, "m_txtNomMC", "Registre essai normal");
		// The register type is chosen by its shown label; the query below expects the label
		// "Normale" to be stored as TYPE_MC 1.
		Dialogs.call(Dialogs.field(main, "m_comboTypeMC"), "setSelectedItem", new Object[] { "Normale" });
		Dialogs.clear();
		Dialogs.press(main, "m_btModifieMC");
		assertEquals("[]", Dialogs.text());
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT TYPE_MC FROM REGISTRE_MC WHERE LIBELLE = ?")) {
			ps.setString(1, "Registre essai normal");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(1L, rs.getLong(1));
		}
	}

	/** Choisit l'élément de la liste déroulante dont la méthode donnée rend le libellé donné. */
	private static void select(Object screen, String combo, String getter, String label) throws Exception {
		// The combo and its items are reached by reflection through Dialogs, so the helper works
		// for any screen field holding a combo.
		Object box = Dialogs.field(screen, combo);
		int count = ((Integer) Dialogs.call(box, "getItemCount", new Object[0])).intValue();
		for (int i = 0; i < count; i++) {
			Object item = Dialogs.call(box, "getItemAt", new Object[] { Integer.valueOf(i) });
			// The getter is found with getMethod, so it must be a public method with no parameters
			// on the item's class. Null items are skipped, and the first item whose getter value
			// equals the label is selected.
			if (item != null && label.equals(item.getClass().getMethod(getter).invoke(item))) {
				Dialogs.call(box, "setSelectedIndex", new Object[] { Integer.valueOf(i) });
				return;
			}
		}
		// Fails the test when no item carries the label, rather than leaving the previous
		// selection in place.
		throw new AssertionError(label + " absent de " + combo);
	}

	/** Peint l'écran à sa taille, comme la fenêtre le repeint. */
	private static void paint(final JComponent screen) throws Exception {
		// Runs on the event dispatch thread and waits for it, so the sizing and painting finish
		// before the test goes on and any exception reaches the test.
		EventQueue.invokeAndWait(() -> {
			// Sets the size to the preferred size before painting. A zero preferred width or
			// height would make the BufferedImage constructor throw.
			screen.setSize(screen.getPreferredSize());
			// Validating lays out the children at the new size, so the paint draws the real
			// layout.
			screen.validate();
			screen.paint(new BufferedImage(screen.getWidth(), screen.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
	}

	@Test
	void theServiceTownIsSavedWithItsDepartmentThenItsStreetsAreAdded() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bServParams");
		SwingAdminParamServiceMain service = (SwingAdminParamServiceMain) ui.getMainPanel("Admin");
		// la ville du service est la ville 1 des premières lignes de la base : l'écran la renseigne
		String town = "Villeneuve";
		Dialogs.fill(service, "m_txtVille", town);
		Dialogs.fill(service, "m_txtCP", "44000");
		Dialogs.fill(service, "m_txtNom", "Durand");
		Dialogs.fill(service, "m_txtPrenom", "Anne");
		Dialogs.fill(service, "m_txtNombreHabitant", "12000");
		// The department is chosen by its label; the check below expects that same label in the
		// pm.departement system parameter and in the VILLE row.
		select(service, "m_cbDepartement", "getLibelle", "Loire-Atlantique");
		Dialogs.clear();
		Dialogs.press(ui.getSidePanel("Admin"), "m_bEnregistrer");
		assertTrue(Dialogs.text().contains("Paramètres enregistrés."), Dialogs.text());
		assertEquals("Loire-Atlantique", TestProgram.bom().getParametreSystemeAccessor().getValue("pm.departement"));
		String idVille;
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT ID_VILLE, DEPARTEMENT FROM VILLE WHERE LIBELLE_VILLE = ?")) {
			ps.setString(1, town);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next(), town);
			idVille = rs.getString(1);
			// Joining the id and the department gives one string to compare: the expected
			// "1|Loire-Atlantique" means id 1 with that department.
			assertEquals("1|Loire-Atlantique", idVille + "|" + rs.getString(2));
		}

		// Rues, avenues : l'écran se repeint et une rue de la ville du service est ajoutée
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		Dialogs.press(ui.getSidePanel("Admin"), "m_bRues");
		SwingAdminCreateRueMain rues = (SwingAdminCreateRueMain) ui.getMainPanel("Admin");
		// The street screen is painted once before any selection, so a failure while drawing it
		// shows up here.
		paint(rues);
		// The town saved on the service screen must now be offered in the street screen's town
		// list.
		select(rues, "m_cbVille", "getLibelleVille", town);
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNewStreet");
		Dialogs.fill(rues, "m_txtNomVoie", "des Tilleuls");
		// The street nature is chosen by its label "Rue"; the final query expects its id, RUE, in
		// ID_NATURE_VOIE.
		select(rues, "m_cbNatVoie", "getLibelle", "Rue");
		Dialogs.fill(rues, "m_txtLibRecherche", "des Tilleuls (Rue)");
		Dialogs.fill(rues, "m_txtLibImpression", "Rue des Tilleuls");
		Dialogs.clear();
		Dialogs.press(ui.getSidePanel("Admin"), "m_bAddStreet");
		assertEquals("[]", Dialogs.text());
		// Painted again after the save, so the refreshed screen with the new street is drawn as
		// well.
		paint(rues);
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("SELECT ID_VILLE, ID_NATURE_VOIE FROM RUE WHERE LIBELLE_CLAIR = 'Rue des Tilleuls'")) {
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			// The new street must belong to the service town read above and carry the Rue nature:
			// with town id 1 the expected string is "1|RUE".
			assertEquals(idVille + "|RUE", rs.getString(1) + "|" + rs.getString(2));
		}
	}
}
