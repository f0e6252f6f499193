/*
 * Drives the agent screens through Swing and checks each step in both the dialogs shown and the
 * AGENT table. Tests open the agent list from the menu, press side-panel buttons by field name and
 * fill forms on the event thread. The helpers chain together: createAgent opens a new form, calls
 * fill for the text fields and grade, calls password for the password dialog, then confirms it and
 * saves. The program is started and licences are granted once for the whole class, and the
 * licences are restored after the last test.
 */
package com.telroren.logipol.module.agent;

import static com.telroren.logipol.module.agent.Screens.answer;
import static com.telroren.logipol.module.agent.Screens.click;
import static com.telroren.logipol.module.agent.Screens.field;
import static com.telroren.logipol.module.agent.Screens.menu;
import static com.telroren.logipol.module.agent.Screens.message;
import static com.telroren.logipol.module.agent.Screens.onEdt;
import static com.telroren.logipol.module.agent.Screens.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolFilteredList;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.AgentRegistreCartePro;
import com.telroren.logipol.component.swing.PasswordPane;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentBrigadeSide;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentEditMain;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentEditSide;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentReadMain;
import com.telroren.logipol.module.agent.ui.impl.swing.SwingAgentReadSide;

/**
 * Fiches des agents ouvertes par le menu Service > Agents > Liste des agents.
 */
class AgentTest {

	/**
	 * Module key passed to Screens.main and Screens.side to find the agent panels currently shown.
	 */
	private static final String MODULE = "Agent";

	/**
	 * Runs once before any test opens a screen; the licences granted here are put back by stop.
	 */
	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
	}

	/**
	 * Puts back the licences changed in start once every test of the class has run.
	 */
	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Runs on the event thread because it writes into Swing components, and fills name, first
	 * name, matricule and grade in one task.
	 */
	private static void fill(SwingAgentEditMain form, String nom, String prenom, String matricule, String grade) throws Exception {
		onEdt(() -> {
			((JTextField) field(form, "m_txtNom")).setText(nom);
			((JTextField) field(form, "m_txtPrenom")).setText(prenom);
			((JTextField) field(form, "m_txtMatricule")).setText(matricule);
			JComboBox<?> grades = field(form, "m_cbGrade");
			// Grade items are compared through a getLibelle method called reflectively, so any
			// item class that has one works. Null items are skipped. If no label matches, the
			// selection is left as it was; if several match, the last one wins.
			for (int i = 0; i < grades.getItemCount(); i++)
				if (grades.getItemAt(i) != null && grade.equals(String.valueOf(grades.getItemAt(i).getClass().getMethod("getLibelle").invoke(grades.getItemAt(i)))))
					grades.setSelectedIndex(i);
		});
	}

	/** Saisie du mot de passe dans sa boîte, ouverte par le panneau latéral de la fiche. */
	private static void password(String value, String confirmation) throws Exception {
		// The button is on the edit side panel, so an edit form must already be showing. The
		// dialog stays open after the fields are filled, and the caller closes it with answer.
		click(Screens.<SwingAgentEditSide>side(MODULE), "m_btChangerPasse");
		PasswordPane pane = Screens.dialog(PasswordPane.class);
		onEdt(() -> {
			((JPasswordField) field(pane, "m_pwdNew")).setText(value);
			((JPasswordField) field(pane, "m_pwdConfirm")).setText(confirmation);
		});
	}

	/**
	 * Creates one agent through the UI with the password "secret" and expects the creation message
	 * to name it as "nom prenom".
	 */
	private static void createAgent(String nom, String prenom, String matricule, String grade) throws Exception {
		menu("Liste des agents");
		click(Screens.<SwingAgentReadSide>side(MODULE), "m_bNewAgent");
		// Queues an empty task and waits for its result, so the events raised by the click, such
		// as the edit form being opened, are handled before Screens.main is read.
		onEdt(() -> null);
		SwingAgentEditMain form = Screens.main(MODULE);
		fill(form, nom, prenom, matricule, grade);
		password("secret", "secret");
		// Confirms the still-open password dialog so that the typed password is kept.
		answer(JOptionPane.OK_OPTION, null);
		click(Screens.<SwingAgentEditSide>side(MODULE), "m_bSave");
		assertTrue(message().contains("Agent '" + nom + " " + prenom + "' créé"));
	}

	@Test
	void agentsAreListedOpenedEditedAndSaved() throws Exception {
		createAgent("Martin", "Paul", "M-101", "Chef de service");
		createAgent("Durand", "Julie", "M-102", "Grade par défaut");
		// Rows are ordered by NOM, so Durand comes first even though Martin was created first.
		// Each row is the five columns joined by '|'.
		assertEquals(List.of("Durand|Julie|M-102|A9|1", "Martin|Paul|M-101|1|1"),
				rows("SELECT NOM, PRENOM, MATRICULE, ID_GRADE, ACTIF FROM AGENT WHERE MATRICULE LIKE 'M-1%' ORDER BY NOM"));

		menu("Liste des agents");
		SwingAgentReadMain list = Screens.main(MODULE);
		// The Swing JList sits two private fields deep: the filtered list holds a list component,
		// which holds the JList.
		LogipolFilteredList filtered = field(list, "m_lstAgent");
		JList<?> agents = field(field(filtered, "m_logipolList"), "m_list");
		// Scans the model on the event thread, recording the names in display order and the index
		// of matricule M-101, then selects that row.
		int index = onEdt(() -> {
			ListModel<?> model = agents.getModel();
			StringBuilder names = new StringBuilder();
			int found = -1;
			for (int i = 0; i < model.getSize(); i++) {
				Agent a = (Agent) model.getElementAt(i);
				names.append(a.getNom()).append(',');
				if ("M-101".equals(a.getMatricule()))
					found = i;
			}
			// liste triée par nom et prénom
			assertTrue(names.indexOf("Administrateur,") < names.indexOf("Durand,") && names.indexOf("Durand,") < names.indexOf("Martin,"), names.toString());
			agents.setSelectedIndex(found);
			return found;
		});
		// Selecting a row fills the detail fields of the read panel, which are read back on the
		// event thread.
		assertEquals("M-101", onEdt(() -> ((JTextField) field(list, "m_txtMatricule")).getText()));
		assertEquals("Chef de service", onEdt(() -> ((JTextField) field(list, "m_txtGrade")).getText()));

		// double clic : la fiche de l'agent s'ouvre
		onEdt(() -> {
			// getCellBounds can return null; the click point then falls back to (1,1).
			java.awt.Rectangle cell = agents.getCellBounds(index, index);
			// Builds a MOUSE_CLICKED event with a click count of 2. It is handed straight to every
			// registered mouse listener instead of being posted to the queue, so the double-click
			// handling runs inside this task.
			MouseEvent click = new MouseEvent(agents, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell == null ? 1 : cell.x + 1, cell == null ? 1 : cell.y + 1, 2, false);
			for (java.awt.event.MouseListener l : agents.getMouseListeners())
				l.mouseClicked(click);
		});
		SwingAgentEditMain form = Screens.main(MODULE);
		assertEquals("Martin", onEdt(() -> ((JTextField) field(form, "m_txtNom")).getText()));
		onEdt(() -> {
			((JTextField) field(form, "m_txtQualification")).setText("APJA");
			((JTextField) field(form, "m_txtFonction")).setText("Chef de poste");
		});
		// Rewrites the name fields with the same values and changes only the grade. The
		// qualification and function typed above are kept.
		fill(form, "Martin", "Paul", "M-101", "Grade par défaut");
		click(Screens.<SwingAgentEditSide>side(MODULE), "m_bSave");
		assertTrue(message().contains("Agent 'Martin Paul' mis à jour"));
		// One row checks that qualification, function and the new grade all reached the database.
		assertEquals(List.of("APJA|Chef de poste|A9"),
				rows("SELECT QUALIFICATION, FONCTION, ID_GRADE FROM AGENT WHERE MATRICULE = 'M-101'"));
	}

	@Test
	void theProfessionalCardRegisterIsPrinted(@TempDir Path root) throws Exception {
		// Looks up the module under the key "GESTION_SERVICE" and creates a card for the agent
		// stored as "currentAgent" in the context.
		ModuleAgent module = (ModuleAgent) TestProgram.module("GESTION_SERVICE");
		Agent admin = (Agent) TestProgram.context().get("currentAgent");
		AgentRegistreCartePro carte = module.nouvelleCarte(admin);
		carte.setNumeroCarte("CP-0042");
		carte.setDateDelivrance(new java.util.Date());
		carte.save();
		// dossier des documents avec les modèles livrés
		Files.createSymbolicLink(root.resolve("modeles"), Paths.get(getClass().getResource("/share/documents/modeles/version.txt").toURI()).getParent());
		// The current root is kept so that the finally block can put it back.
		String documents = TestProgram.bom().getParametreSystemeAccessor().getValue("directory.root");
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "localPdf");
		// Path where the register is expected to be written under the temporary root.
		Path pdf = root.resolve("documents/RegistreCartesPro/registreCartesPro.pdf");
		try {
			menu("Liste des agents");
			click(Screens.<SwingAgentReadSide>side(MODULE), "m_bRegistreCartes");
			onEdt(() -> null);
			// Opening the register shows another side panel, so the side panel is looked up again
			// without a type.
			click(Screens.side(MODULE), "m_bImprimerListe");
			// le document écrit et la boîte de progression fermée, son ouverture (rundll32) ne montre pas d'erreur
			for (int i = 0; i < 400 && (!Files.exists(pdf) || onEdt(() -> Screens.progress())); i++)
				Thread.sleep(50);
			Screens.noDialog();
		} finally {
			TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", documents);
			TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "openOffice");
		}
		// Reads the produced file with the PDF library; page numbering starts at 1.
		PdfReader reader = new PdfReader(pdf.toString());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		// The card number and the administrator's name must both appear on page one; the extracted
		// text is shown if the check fails.
		assertTrue(text.contains("CP-0042") && text.contains("Administrateur"), text);
	}

	@Test
	void anAgentWithoutNameMatriculeOrPasswordIsRefused() throws Exception {
		menu("Liste des agents");
		click(Screens.<SwingAgentReadSide>side(MODULE), "m_bNewAgent");
		onEdt(() -> null);
		SwingAgentEditMain form = Screens.main(MODULE);
		// Only the first name is filled, so the refusal must list name, matricule and password but
		// not the first name.
		onEdt(() -> ((JTextField) field(form, "m_txtPrenom")).setText("Sans"));
		// une confirmation différente est refusée, la saisie est redemandée puis abandonnée
		password("abc", "abd");
		// Confirming the mismatched pair raises the "différentes" message instead of accepting the
		// password.
		answer(JOptionPane.OK_OPTION, null);
		assertTrue(Screens.message("différentes").contains("Les deux saisies du nouveau mot de passe sont différentes."));
		// The password dialog is shown again after the error; it is found here, then cancelled,
		// which leaves the agent without a password.
		Screens.dialog(PasswordPane.class);
		answer(JOptionPane.CANCEL_OPTION, null);
		click(Screens.<SwingAgentEditSide>side(MODULE), "m_bSave");
		// The save refusal lists every missing field in one message, and no row with PRENOM 'Sans'
		// is stored.
		String refused = message();
		assertTrue(refused.contains("Le nom de l'agent") && refused.contains("Le matricule")
				&& refused.contains("Le mot de passe de l'agent") && !refused.contains("Le prénom"), refused);
		assertEquals(List.of(), rows("SELECT NOM FROM AGENT WHERE PRENOM = 'Sans'"));
	}

	@Test
	void aBrigadeCreatedAfterTheListFailedToLoadIsListed() throws Exception {
		menu("Liste des agents");
		// Renaming BRIGADE makes the brigade list fail to load when the brigade screen opens. The
		// finally block renames the table back even if the assertion fails, because the later
		// steps need it.
		Screens.execute("RENAME TABLE BRIGADE TO BRIGADE_HORS");
		try {
			click(Screens.<SwingAgentReadSide>side(MODULE), "m_bOpenBrigade");
			assertTrue(message().contains("Erreur lors de la récupération de la liste des brigades."));
		} finally {
			Screens.execute("RENAME TABLE BRIGADE_HORS TO BRIGADE");
		}
		// With the table back, adding a brigade must still work even though the list failed to
		// load earlier, and the new brigade must end up selected.
		click(Screens.<SwingAgentBrigadeSide>side(MODULE), "m_bAdd");
		// Confirms the input dialog with "Brigade Sud" as the typed value.
		answer(JOptionPane.OK_OPTION, "Brigade Sud");
		JList<?> brigades = field(Screens.main(MODULE), "m_lstBrigade");
		assertEquals("Brigade Sud", onEdt(() -> ((Brigade) brigades.getSelectedValue()).getNom()));
	}
}
