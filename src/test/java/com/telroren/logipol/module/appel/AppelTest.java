/*
 * Drives the telephone call screens: calls are created, listed, opened again from the list and
 * edited, printed one by one and as a list, and refused when the caller's name and phone are
 * missing. Window work goes through the Fenetres helpers, and database checks go through
 * Fenetres.rows. The print test points document output at a temporary folder by overriding three
 * system parameters; documents() saves their previous values in parameters so that stop can put
 * them back. printed then polls that folder for the generated file.
 */
package com.telroren.logipol.module.appel;

import static com.telroren.logipol.module.maincourante.Fenetres.click;
import static com.telroren.logipol.module.maincourante.Fenetres.field;
import static com.telroren.logipol.module.maincourante.Fenetres.menu;
import static com.telroren.logipol.module.maincourante.Fenetres.message;
import static com.telroren.logipol.module.maincourante.Fenetres.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.module.appel.ui.impl.swing.SwingAppelEditMain;
import com.telroren.logipol.module.appel.ui.impl.swing.SwingAppelListMain;
import com.telroren.logipol.module.maincourante.Fenetres;

/**
 * Appels téléphoniques saisis, listés et modifiés par le menu Main courante > Appels.
 */
class AppelTest {

	/**
	 * Used both as the module id for the panel lookups and, as it happens, as the name of the
	 * table queried below.
	 */
	static final String MODULE = "APPEL_TELEPHONIQUE";

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Fenetres.references();
	}

	@AfterAll
	static void stop() throws Exception {
		// Puts back each parameter saved by documents(); when no print test ran, the map is empty
		// and nothing is changed.
		for (java.util.Map.Entry<String, String> parameter : parameters.entrySet())
			TestProgram.bom().getParametreSystemeAccessor().setValue(parameter.getKey(), parameter.getValue());
		TestProgram.restoreLicences();
	}

	/** Paramètres système des documents remplacés pendant l'essai d'impression. */
	private static final java.util.Map<String, String> parameters = new java.util.HashMap<String, String>();

	/**
	 * Fills a call form in one task on the Swing thread; the lambda returns null so it runs as a
	 * value-returning task.
	 */
	private static void fill(SwingAppelEditMain form, String objet, String nom, String telephone) throws Exception {
		onEdt(() -> {
			((JTextField) field(form, "m_txtObjet")).setText(objet);
			((JTextField) field(form, "m_txtNom")).setText(nom);
			((JTextField) field(form, "m_txtPrenom")).setText("Jean");
			((JTextField) field(form, "m_txtTelephone")).setText(telephone);
			((LogipolTextArea) field(form, "m_areaMotifs")).setText("Appel pour " + objet);
			return null;
		});
	}

	@Test
	void callsAreLoggedListedAndEdited() throws Exception {
		// Two calls are created in turn, each through its own new form.
		for (String[] call : new String[][] { { "Bruit", "Martin", "0102030405" }, { "Stationnement", "Durand", "0605040302" } }) {
			menu("Nouvel appel");
			SwingAppelEditMain form = Fenetres.waitMain(MODULE, SwingAppelEditMain.class);
			fill(form, call[0], call[1], call[2]);
			click(Fenetres.side(MODULE), "m_bSave");
			// A new call is confirmed with "créé"; an update is confirmed with "mis à jour"
			// further down.
			assertTrue(message().contains("créé"));
		}
		// Each row expects the filled subject, name, phone, the derived description and ID_AGENT
		// 1, ordered by subject.
		assertEquals(List.of("Bruit|Martin|0102030405|Appel pour Bruit|1", "Stationnement|Durand|0605040302|Appel pour Stationnement|1"),
				Fenetres.rows("SELECT OBJET_APPEL, NOM, TELEPHONE, DESCRIPTION, ID_AGENT FROM APPEL_TELEPHONIQUE"
						+ " WHERE OBJET_APPEL IN ('Bruit', 'Stationnement') ORDER BY OBJET_APPEL"));

		menu("Liste des appels");
		SwingAppelListMain list = Fenetres.waitMain(MODULE, SwingAppelListMain.class);
		LogipolTable table = field(list, "m_tblAppels");
		List<String> shown = Fenetres.tableRows(table);
		// Keeps the index of the last row mentioning Bruit; it stays -1 when none does, and the
		// assertion below then fails.
		int row = -1;
		for (int i = 0; i < shown.size(); i++)
			if (shown.get(i).contains("Bruit"))
				row = i;
		assertTrue(row >= 0 && shown.toString().contains("Stationnement"), shown.toString());
		// Copied to a final local so the lambda below can use it.
		int bruit = row;
		// Selection and double click are queued rather than awaited, leaving the test thread free
		// to wait for the edit form.
		javax.swing.SwingUtilities.invokeLater(() -> {
			table.setRowSelectionInterval(bruit, bruit);
			try {
				Fenetres.doubleClick(table);
			} catch (Exception e) {
				// The checked exception is wrapped because the queued task cannot throw it.
				throw new IllegalStateException(e);
			}
		});
		SwingAppelEditMain edit = Fenetres.waitMain(MODULE, SwingAppelEditMain.class);
		onEdt(() -> {
			((LogipolTextArea) field(edit, "m_areaSuite")).setText("Patrouille envoyée");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bSave");
		assertTrue(message().contains("mis à jour"));
		// The SUITE_DONNEE <> '' filter shows that only the Bruit call got the follow-up, not
		// Stationnement.
		assertEquals(List.of("Bruit|Patrouille envoyée"),
				Fenetres.rows("SELECT OBJET_APPEL, SUITE_DONNEE FROM APPEL_TELEPHONIQUE WHERE OBJET_APPEL IN ('Bruit', 'Stationnement') AND SUITE_DONNEE <> ''"));
	}

	/** Documents produits sous le dossier racine des documents, en html. */
	private static java.nio.file.Path documents() throws Exception {
		// A new folder under target for each call, with the name prefixed "appels".
		java.nio.file.Path root = java.nio.file.Files.createTempDirectory(java.nio.file.Paths.get("target"), "appels");
		// The current values are saved before being overwritten, for stop to restore.
		for (String key : new String[] { "directory.root", "document.typeDocument", "document.suiteBureautique" })
			parameters.put(key, TestProgram.bom().getParametreSystemeAccessor().getValue(key));
		// The templates folder is found as the parent of a resource known to sit inside it.
		java.nio.file.Path modeles = java.nio.file.Paths.get(AppelTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		// The link makes the templates appear as root/modeles without copying them.
		java.nio.file.Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
		// The documents subfolder may not exist yet; printed checks for it on each try.
		return root.resolve("documents");
	}

	/** Contenu du document produit rangé dans le dossier donné. */
	private static String printed(java.nio.file.Path documents, String prefix) throws Exception {
		// Up to 100 tries 100 ms apart, about 10 seconds, before giving up.
		for (int i = 0; i < 100; i++) {
			if (java.nio.file.Files.isDirectory(documents))
				try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(documents)) {
					java.util.Optional<java.nio.file.Path> file = files.filter(f -> java.nio.file.Files.isRegularFile(f) && f.getParent().getFileName().toString().equals(prefix)).findFirst();
					if (file.isPresent()) {
						// Waits 200 ms and closes the windows before reading and returning the
						// file as UTF-8.
						Thread.sleep(200);
						Fenetres.closeAll();
						return new String(java.nio.file.Files.readAllBytes(file.get()), java.nio.charset.StandardCharsets.UTF_8);
					}
				}
			Thread.sleep(100);
		}
		// The failure text lists the dialogs still showing, to help explain why nothing was
		// written.
		throw new AssertionError(prefix + " jamais produit ; " + Fenetres.showing());
	}

	@Test
	void aCallAndTheListOfCallsArePrinted() throws Exception {
		// Called inside the test, so the parameters are saved and pointed at a new root just for
		// this run.
		java.nio.file.Path documents = documents();
		menu("Nouvel appel");
		SwingAppelEditMain form = Fenetres.waitMain(MODULE, SwingAppelEditMain.class);
		fill(form, "Chien perdu", "Garnier", "0611223344");
		click(Fenetres.side(MODULE), "m_bSave");
		assertTrue(message().contains("créé"));
		// Waits for the edit form to show again after saving, before printing it.
		Fenetres.waitMain(MODULE, SwingAppelEditMain.class);
		click(Fenetres.side(MODULE), "m_bPrint");
		String call = printed(documents, "AppelTelephonique");
		assertTrue(call.contains("Chien perdu") && call.contains("Garnier") && call.contains("0611223344"), call);

		menu("Liste des appels");
		Fenetres.waitMain(MODULE, SwingAppelListMain.class);
		click(Fenetres.side(MODULE), "m_bPrint");
		// The list document is looked up under its own folder name.
		String list = printed(documents, "ListeAppelTelephonique");
		assertTrue(list.contains("Chien perdu") && list.contains("Garnier"), list);
	}

	@Test
	void aCallWithoutNameOrPhoneIsRefused() throws Exception {
		menu("Nouvel appel");
		SwingAppelEditMain form = Fenetres.waitMain(MODULE, SwingAppelEditMain.class);
		// The subject is filled but the name and phone are left empty.
		fill(form, "Animal errant", "", "");
		click(Fenetres.side(MODULE), "m_bSave");
		String refused = Fenetres.messageOf("Veuillez indiquer");
		// Only the empty fields may be reported; the filled subject must not appear.
		assertTrue(refused.contains("Le nom de l'interlocuteur") && refused.contains("Le numéro de téléphone")
				&& !refused.contains("L'objet de l'appel"), refused);
		// The refused call must not be stored.
		assertEquals(List.of(), Fenetres.rows("SELECT OBJET_APPEL FROM APPEL_TELEPHONIQUE WHERE OBJET_APPEL = 'Animal errant'"));
	}
}
