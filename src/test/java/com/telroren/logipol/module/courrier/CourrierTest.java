/*
 * Tests the mail module screens: incoming and outgoing mail, the recipient address book, mail
 * models, summons, and the agent preselected on a new summons. Each step is checked in the
 * dialogs, the tables, the printed files and the database. Window helpers come from Fenetres, and
 * printing helpers from the objet package's Screens, which prepares a documents directory and
 * reads printed files. The helpers chain together: identity fills and validates an identity dialog
 * that another button opened, then waits for it to close, and summons uses it to attach a person
 * to a new summons. Licences are granted for the whole class and restored after the last test.
 */
package com.telroren.logipol.module.courrier;

import static com.telroren.logipol.module.maincourante.Fenetres.click;
import static com.telroren.logipol.module.maincourante.Fenetres.field;
import static com.telroren.logipol.module.maincourante.Fenetres.menu;
import static com.telroren.logipol.module.maincourante.Fenetres.message;
import static com.telroren.logipol.module.maincourante.Fenetres.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.ConvocationIdentite;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
import com.telroren.logipol.model.oid.ProfilOID;
import com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierEntrantMain;
import com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierListMain;
import com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierSortantMain;
import com.telroren.logipol.module.maincourante.Fenetres;
import com.telroren.logipol.module.objet.Screens;

/**
 * Courrier entrant et sortant saisi et consulté par le menu Main courante > Courrier.
 */
class CourrierTest {

	/**
	 * Module key used by Fenetres to find the mail module's main and side panels.
	 */
	static final String MODULE = "COURRIER";

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Creates one incoming mail from an object and a reference; the confirmation must both
	 * announce the creation and offer to enter another record.
	 */
	private static void incoming(String objet, String reference) throws Exception {
		menu("Nouveau courrier entrant");
		SwingCourrierEntrantMain form = Fenetres.waitMain(MODULE, SwingCourrierEntrantMain.class);
		// Fenetres.onEdt takes a task that returns a value, so tasks with nothing to return end
		// with return null.
		onEdt(() -> {
			((LogipolTextField) field(form, "m_txtObjet")).setText(objet);
			((LogipolTextField) field(form, "m_txtRef")).setText(reference);
			return null;
		});
		click(Fenetres.side(MODULE), "m_bSave");
		String saved = message();
		assertTrue(saved.contains("créée") && saved.contains("Voulez-vous saisir une nouvelle fiche ?"), saved);
	}

	@Test
	void incomingAndOutgoingMailIsRecordedAndListed() throws Exception {
		incoming("Demande de stationnement", "REF-A");
		incoming("Plainte de voisinage", "REF-B");

		menu("Nouveau courrier sortant");
		SwingCourrierSortantMain reply = Fenetres.waitMain(MODULE, SwingCourrierSortantMain.class);
		onEdt(() -> {
			((LogipolTextField) field(reply, "m_txtObjet")).setText("Réponse stationnement");
			((LogipolCheckBox) field(reply, "m_chkResponse")).setSelected(true);
			// The reply is linked to the earlier mail by choosing that mail's object in the
			// reference combo, with the response box ticked.
			Fenetres.choose(field(reply, "m_cbRef"), "Demande de stationnement");
			return null;
		});
		click(Fenetres.side(MODULE), "m_bSave");
		assertTrue(message().contains("créée"));

		// Rows are in object order with the type codes as stored. COALESCE turns a missing REPONDU
		// into 0, so only the mail that was answered shows 1.
		assertEquals(List.of("Demande de stationnement|COURRIER-001|1", "Plainte de voisinage|COURRIER-001|0",
				"Réponse stationnement|COURRIER-002|0"),
				Fenetres.rows("SELECT OBJET, ID_TYPE_COURRIER, COALESCE(REPONDU, 0) FROM COURRIER ORDER BY OBJET"));
		// Exactly one mail points back at "Demande de stationnement" through REPONSE_ID_COURRIER.
		assertEquals(1, Fenetres.rows("SELECT R.ID_COURRIER FROM COURRIER R JOIN COURRIER O ON O.ID_COURRIER = R.REPONSE_ID_COURRIER"
				+ " WHERE O.OBJET = 'Demande de stationnement'").size());

		menu("Consultation du courrier");
		SwingCourrierListMain list = Fenetres.waitMain(MODULE, SwingCourrierListMain.class);
		String shown = Fenetres.tableRows(field(list, "m_lstCourrier")).toString();
		assertTrue(shown.contains("Plainte de voisinage") && shown.contains("Réponse stationnement"), shown);

		// La liste imprimée remplit aussi la colonne des destinataires et expéditeurs.
		Path documents = Screens.printing();
		click(Fenetres.side(MODULE), "m_bPrint");
		String printed = Screens.read(Screens.printed(documents, "ListeCourrier"));
		assertTrue(printed.contains("Plainte de voisinage") && !printed.contains("_EXPEDITEURS"), printed);
	}

	/** Remplit la fiche d'identité affichée (nom, prénom, adresse sur la commune) et la valide. */
	private static void identity(String nom) throws Exception {
		// The commune address is chosen only when the local box is already ticked. With an empty
		// name, validation is refused and the dialog is closed with Close. In both cases the
		// method then waits up to 100 × 50 ms, 5 seconds, for the dialog to disappear and carries
		// on silently if it is still showing.
		com.telroren.logipol.component.swing.SwingLightIdentite identite = Fenetres.dialog(com.telroren.logipol.component.swing.SwingLightIdentite.class);
		onEdt(() -> {
			((LogipolTextField) field(identite, "m_txtNomNaissance")).setText(nom);
			((LogipolTextField) field(identite, "m_txtPrenom")).setText("Marc");
			Object adresse = field(identite, "m_adresse");
			if (((LogipolCheckBox) field(adresse, "m_ckLocal")).isSelected()) {
				Fenetres.choose(field(adresse, "m_cbVille"), "Villetest");
				Fenetres.choose(field(adresse, "m_cbRue"), "Lilas");
			}
			return null;
		});
		click(identite, "m_bOk");
		if (nom.isEmpty()) {
			String refused = message();
			assertTrue(refused.contains("Le nom de naissance."), refused);
			click(identite, "m_bClose");
		}
		for (int i = 0; i < 100 && onEdt(() -> identite.isShowing()); i++)
			Thread.sleep(50);
	}

	@Test
	void recipientsAreKeptInTheAddressBook() throws Exception {
		// Opens the address book and enters three names; the third, which is empty, is refused by
		// identity.
		Fenetres.references();
		menu("Administration du courrier");
		click(Fenetres.side(MODULE), "m_bIdentity");
		Object book = Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierAdminIdentityMain.class);
		for (String nom : new String[] { "Mairie", "Préfecture", "" }) {
			click(Fenetres.side(MODULE), "m_bNew");
			identity(nom);
		}
		// Only the two named entries are stored, each with the PARTAGE value shown.
		assertEquals(List.of("Mairie|1", "Préfecture|1"), Fenetres.rows("SELECT NOM, PARTAGE FROM DESTINATAIRE_COURRIER"
				+ " WHERE NOM IN ('Mairie', 'Préfecture', '') ORDER BY NOM"));
		String shown = Fenetres.tableRows(field(book, "m_tblIdentities")).toString();
		assertTrue(shown.contains("Mairie") && shown.contains("Préfecture"), shown);
	}

	@Test
	void anOutgoingMailIsMergedForEachRecipient() throws Exception {
		Fenetres.references();
		java.nio.file.Path documents = com.telroren.logipol.module.objet.Screens.printing();
		menu("Nouveau courrier sortant");
		SwingCourrierSortantMain mail = Fenetres.waitMain(MODULE, SwingCourrierSortantMain.class);
		onEdt(() -> {
			((LogipolTextField) field(mail, "m_txtObjet")).setText("Travaux de voirie");
			return null;
		});
		// deux nouveaux destinataires : leur civilité est la première de la base neuve
		for (String nom : new String[] { "Riviere", "Fontaine" }) {
			click(Fenetres.side(MODULE), "m_bAddDest");
			click(Fenetres.dialog(com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierDestinataire.class), "m_bNew");
			identity(nom);
			// Answers the question mentioning the address book with false before the next
			// recipient is added.
			Fenetres.answer("carnet d'adresse", false);
		}
		click(Fenetres.side(MODULE), "m_bSave");
		assertTrue(message().contains("créé"));
		// la fiche enregistrée est rouverte dans de nouveaux panneaux
		for (int i = 0; i < 100 && Fenetres.main(MODULE) == mail; i++)
			Thread.sleep(50);
		Fenetres.waitMain(MODULE, SwingCourrierSortantMain.class);

		// Processing opens the model choice, where mail merge is ticked so that one letter is
		// produced per recipient.
		click(Fenetres.side(MODULE), "m_bProcess");
		Object models = Fenetres.dialog(com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierModelSelectionPane.class);
		onEdt(() -> {
			((LogipolCheckBox) field(models, "m_chkPubliposter")).setSelected(true);
			return null;
		});
		click(models, "m_bOk");
		// une lettre par destinataire, chacune ouverte (rundll32) sans message d'erreur
		List<java.io.File> merged = List.of();
		// Polls up to 400 × 50 ms, 20 seconds, until at least two letters exist and
		// Fenetres.showing() is empty.
		for (int i = 0; i < 400 && (merged.size() < 2 || !Fenetres.showing().isEmpty()); i++) {
			Thread.sleep(50);
			// Walking a directory that does not exist yet throws; the catch lets the loop try
			// again on the next round.
			try (java.util.stream.Stream<Path> files = java.nio.file.Files.walk(documents.resolve("documents"))) {
				// Only non-empty files directly inside a directory named CourrierSortant count, so
				// a file that is still empty is not taken as a letter.
				merged = files.filter(p -> p.getParent().getFileName().toString().equals("CourrierSortant") && p.toFile().length() > 0)
						.map(Path::toFile).toList();
			} catch (java.io.UncheckedIOException | java.nio.file.NoSuchFileException e) {
				// dossier pas encore créé
			}
		}
		// Comparing with "" makes the text of any window still showing appear in the failure.
		assertEquals("", Fenetres.showing());
		assertEquals(2, merged.size(), merged.toString());
		String letters = "";
		for (java.io.File letter : merged)
			letters += com.telroren.logipol.module.objet.Screens.read(letter);
		// chaque lettre s'adresse à l'un des destinataires
		assertTrue(letters.contains("Travaux de voirie") && letters.contains("Dest identite nom</td><td>Riviere<")
				&& letters.contains("Dest identite nom</td><td>Fontaine<"), letters);
		// The join on CIVILITE checks that both new recipients were stored with an existing
		// civility.
		assertEquals(List.of("Fontaine", "Riviere"), Fenetres.rows("SELECT D.NOM FROM DESTINATAIRE_COURRIER D"
				+ " JOIN CIVILITE C ON C.ID_CIVILITE = D.ID_CIVILITE WHERE D.NOM IN ('Riviere', 'Fontaine') ORDER BY D.NOM"));
	}

	@Test
	void aDeletedModelLeavesTheListAndTheForm() throws Exception {
		// INSERT IGNORE skips the row when it already exists, so a second run does not fail on a
		// duplicate key.
		Fenetres.sql("INSERT IGNORE INTO COURRIER_TYPE (ID_COURRIER_TYPE, NOM_MODELE, NOM, DESCRIPTION) VALUES ('CT-ESSAI', 'essai.doc', 'Modèle périmé', 'Ancien modèle')");
		menu("Administration du courrier");
		click(Fenetres.side(MODULE), "m_bModel");
		Object models = Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierAdminModelMain.class);
		LogipolTable table = field(models, "m_tblModels");
		List<String> shown = Fenetres.tableRows(table);
		// Finds the displayed index of the first row naming the model; get() throws if the model
		// is not listed.
		int row = shown.indexOf(shown.stream().filter(r -> r.contains("Modèle périmé")).findFirst().get());
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			return null;
		});
		click(Fenetres.side(MODULE), "m_bDelete");
		// Waits for the events raised by the delete to be handled before checking.
		onEdt(() -> null);
		// The deleted model must be gone from the table, from the displayed list, and from the
		// name field of the form.
		assertEquals(List.of(), Fenetres.rows("SELECT NOM FROM COURRIER_TYPE WHERE ID_COURRIER_TYPE = 'CT-ESSAI'"));
		assertTrue(!Fenetres.tableRows(table).toString().contains("Modèle périmé"), Fenetres.tableRows(table).toString());
		assertEquals("", onEdt(() -> ((LogipolTextField) field(models, "m_txtNom")).getText()));
	}

	/**
	 * Opens a new summons, attaches a person through the identity button and saves; the
	 * confirmation must say that the record is stored.
	 */
	private static void summons(String nom) throws Exception {
		menu("Nouvelle convocation");
		Object form = Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierConvotationMain.class);
		click(form, "m_bIdentite");
		identity(nom);
		click(Fenetres.side(MODULE), "m_bSave");
		String saved = message();
		assertTrue(saved.contains("La fiche de convocation") && saved.contains("est enregistrée"), saved);
	}

	@Test
	void summonsAreRecordedAndListed() throws Exception {
		Fenetres.references();
		summons("Lambert");
		summons("Roux");
		assertEquals(List.of("Lambert", "Roux"), Fenetres.rows("SELECT I.NOM FROM CONVOCATION_IDENTITE I"
				+ " JOIN CONVOCATION_AVIS A ON A.ID_IDENTITE = I.ID_IDENTITE ORDER BY I.NOM"));

		menu("Consultation des convocations");
		Object list = Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierConvocationConsultationMain.class);
		String shown = Fenetres.tableRows(field(list, "m_tbl")).toString();
		assertTrue(shown.contains("Lambert") && shown.contains("Roux"), shown);

		// l'identité convoquée retrouve sa convocation
		ConvocationAvisOID oid = new ConvocationAvisOID();
		oid.setIdConvocation(Fenetres.rows("SELECT A.ID_CONVOCATION FROM CONVOCATION_AVIS A"
				+ " JOIN CONVOCATION_IDENTITE I ON I.ID_IDENTITE = A.ID_IDENTITE WHERE I.NOM = 'Lambert'").get(0));
		ConvocationAvis avis = TestProgram.bom().getConvocationAvisAccessor().get(oid);
		ConvocationIdentite identite = (ConvocationIdentite) avis.getListIdentites().get(0);
		// The identity's link back to its summons must hold the same id that was used to load it.
		assertEquals(oid, identite.getConvocationAvis().getOID());
		// l'identité retirée de la convocation est effacée à l'enregistrement
		avis.removeIdentite(identite);
		avis.save();
		assertEquals(List.of(), Fenetres.rows("SELECT NOM FROM CONVOCATION_IDENTITE WHERE NOM = 'Lambert'"));
	}

	@Test
	void aNewSummonsIsGivenToTheAgentLoggedIn() throws Exception {
		// un second agent, rangé après ADMIN dans la liste des agents, se connecte
		if (Fenetres.rows("SELECT ID_AGENT FROM AGENT WHERE MATRICULE = 'CONV1'").isEmpty()) {
			ProfilOID admin = new ProfilOID();
			admin.setIdProfil("ADMIN");
			Agent agent = TestProgram.bom().createAgent();
			agent.setMatricule("CONV1");
			agent.setNom("Aubert");
			agent.setPrenom("Luc");
			agent.setMotdepasse("essai");
			agent.setAcces(true);
			agent.setProfil(TestProgram.bom().getProfilAccessor().get(admin));
			agent.save();
		}
		TestProgram.environment().login("CONV1", "essai".toCharArray());
		try {
			menu("Nouvelle convocation");
			Object form = Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierConvotationMain.class);
			// The agent combo of a new summons must preselect the logged-in agent CONV1.
			assertEquals("CONV1", onEdt(() -> ((Agent) ((LogipolComboBox) field(form, "m_cbAgent")).getSelectedItem()).getMatricule()));
		} finally {
			// Logs back in as the default agent even if the check fails.
			TestProgram.login();
		}
	}

	@Test
	void summonsWithoutIdentityIsRefused() throws Exception {
		menu("Nouvelle convocation");
		Fenetres.waitMain(MODULE, com.telroren.logipol.module.courrier.ui.impl.swing.SwingCourrierConvotationMain.class);
		// Saving a summons with no identity attached must be refused with a message asking for
		// one.
		click(Fenetres.side(MODULE), "m_bSave");
		assertTrue(Fenetres.messageOf("Veuillez indiquer").contains("une identité"));
	}

	@Test
	void mailWithoutObjectIsRefused() throws Exception {
		menu("Nouveau courrier sortant");
		Fenetres.waitMain(MODULE, SwingCourrierSortantMain.class);
		click(Fenetres.side(MODULE), "m_bSave");
		// The refused save must leave no mail with a missing or empty object.
		assertTrue(Fenetres.messageOf("Veuillez indiquez").contains("L'objet du courrier"));
		assertEquals(List.of(), Fenetres.rows("SELECT ID_COURRIER FROM COURRIER WHERE OBJET IS NULL OR OBJET = ''"));
	}
}
