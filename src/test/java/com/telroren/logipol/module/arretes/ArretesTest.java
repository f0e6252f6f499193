/*
 * Drives the decree screens: decrees are opened through Screens.run actions, filled through their
 * private fields and saved from the side panel, then checked in the ARR_ tables. Printing writes
 * under a JUnit temporary root whose modeles link points at the bundled templates, first as HTML
 * and, in one test, as an OpenOffice archive. The tests also cover a business contact taken from
 * the directory, the list of decrees still in force, copying a decree, deleting an article and
 * refusals when the application date is missing. The rows method here queries the database, while
 * Screens.rows reads a Swing table.
 */
package com.telroren.logipol.module.arretes;

import static com.telroren.logipol.module.arme.Screens.click;
import static com.telroren.logipol.module.arme.Screens.closed;
import static com.telroren.logipol.module.arme.Screens.dialog;
import static com.telroren.logipol.module.arme.Screens.field;
import static com.telroren.logipol.module.arme.Screens.message;
import static com.telroren.logipol.module.arme.Screens.onEdt;
import static com.telroren.logipol.module.arme.Screens.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;
import java.util.zip.ZipFile;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.component.swing.LogipolAbstractText;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.module.arme.Screens;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingArretesEditionMain;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingArretesListMain;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingArretesPopupAnnuaire;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingArretesPopupCatalogue;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingArticle;
import com.telroren.logipol.module.arretes.ui.impl.swing.SwingEntreprise;

/**
 * Arrêtés saisis par le menu Activités > Arrêtés, listés et imprimés par le module d'impression.
 */
class ArretesTest {

	/**
	 * Module id given to Screens.main and Screens.side.
	 */
	private static final String MODULE = "Arretes";

	/**
	 * Static, so one folder is shared by every test in the class and is ready before start runs.
	 */
	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		// The templates folder is found as the parent of a resource known to sit inside it, then
		// linked under the temporary root.
		Path modeles = Paths.get(ArretesTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		TestProgram.bom().getParametreSystemeAccessor().setValue("directory.root", root.toString());
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.typeDocument", "policeNationale");
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.restoreLicences();
	}

	/**
	 * Runs a query and returns each row with its columns joined by "|" (1-based JDBC columns,
	 * nulls as "null"), closing the connection afterwards.
	 */
	static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = TestProgram.connection(); PreparedStatement st = c.prepareStatement(sql); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int col = 1; col <= rs.getMetaData().getColumnCount(); col++)
					row.append(col > 1 ? "|" : "").append(rs.getString(col));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/**
	 * Clicks directly, so the caller must already be on the Swing thread.
	 */
	private static void doClick(Object owner, String button) throws Exception {
		Object b = field(owner, button);
		b.getClass().getMethod("doClick").invoke(b);
	}

	/**
	 * Runs the click on the Swing thread and waits, unlike Screens.click, so the new tab it adds
	 * exists before the next line reads the tabs.
	 */
	private static void pressLogipol(Object owner, String button) throws Exception {
		onEdt(() -> doClick(owner, button));
	}

	/**
	 * Keeps tab components of the given type in tab order, so get(0) is the first article.
	 */
	private static <T> List<T> tabs(JTabbedPane tabs, Class<T> type) throws Exception {
		return onEdt(() -> {
			List<T> found = new ArrayList<T>();
			for (int i = 0; i < tabs.getTabCount(); i++)
				if (type.isInstance(tabs.getComponentAt(i)))
					found.add(type.cast(tabs.getComponentAt(i)));
			return found;
		});
	}

	private static void text(Object owner, String name, String value) throws Exception {
		onEdt(() -> ((LogipolAbstractText) field(owner, name)).setText(value));
	}

	/** Ouvre un nouvel arrêté et remplit son texte et sa date d'application. */
	private static SwingArretesEditionMain newDecree(String texte, Date application) throws Exception {
		// Opens an empty decree form through its action, just as the menu would.
		run("act.openFicheArrete");
		SwingArretesEditionMain main = Screens.main(MODULE);
		text(main, "m_txtTexteArrete", texte);
		// A null date leaves the application date empty, which the refusal tests rely on.
		onEdt(() -> ((LogipolDatePicker) field(main, "m_dateApplication")).setDate(application));
		return main;
	}

	@Test
	void aDecreeWithArticlesAndBusinessIsSavedListedAndPrinted() throws Exception {
		SwingArretesEditionMain main = newDecree("Travaux de voirie rue des Lilas", new Date());
		Object side = Screens.side(MODULE);
		click(side, "m_bCatalogue");
		SwingArretesPopupCatalogue catalogue = dialog(SwingArretesPopupCatalogue.class);
		// The catalogue is validated without any selection made in the test.
		click(catalogue, "m_btValider");
		closed(catalogue);

		// This tabbed pane holds the business and article tabs.
		JTabbedPane tabs = field(main, "jTabbedPane1");
		SwingEntreprise business = tabs(tabs, SwingEntreprise.class).get(0);
		click(business, "m_btAnnuaire");
		SwingArretesPopupAnnuaire annuaire = dialog(SwingArretesPopupAnnuaire.class);
		// Nouvelle entreprise, son contact, enregistrement et choix dans la même tâche Swing.
		onEdt(() -> {
			doClick(annuaire, "m_nouveau");
			((LogipolAbstractText) field(annuaire, "m_txtNomEntreprise")).setText("BTP Voirie");
			doClick(annuaire, "m_btAddContact");
			JTabbedPane contacts = field(annuaire, "m_tabContacts");
			// Selects the last tab, which is the contact just added.
			contacts.setSelectedIndex(contacts.getTabCount() - 1);
			((LogipolAbstractText) field(contacts.getSelectedComponent(), "m_txtNom")).setText("Martin");
			doClick(annuaire, "m_btEnregistrer");
			doClick(annuaire, "m_btValider");
		});
		closed(annuaire);

		SwingArticle first = tabs(tabs, SwingArticle.class).get(0);
		text(first, "m_txtTitreArticle", "Stationnement");
		text(first, "m_txtTexteArticle", "Le stationnement est interdit.");
		// After the wait returns, a second article tab exists, so get(1) finds it.
		pressLogipol(first, "m_btAddArticle");
		SwingArticle second = tabs(tabs, SwingArticle.class).get(1);
		text(second, "m_txtTitreArticle", "Circulation");
		text(second, "m_txtTexteArticle", "La circulation est alternée.");
		click(side, "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));

		// No type is chosen in the test, yet the row is expected to hold _TRAVAUX_.
		assertEquals(List.of("Travaux de voirie rue des Lilas|_TRAVAUX_"), rows("SELECT TEXTE, ID_TYPE_ARRETE FROM ARR_ARRETE"));
		// NUM_ORDRE follows tab order and starts at 1.
		assertEquals(List.of("1|Stationnement", "2|Circulation"), rows("SELECT NUM_ORDRE, TITRE FROM ARR_ARTICLE ORDER BY NUM_ORDRE"));
		// The decree is linked to a contact, and the contact to its business, so both names come
		// back through the link table.
		assertEquals(List.of("BTP Voirie|Martin"), rows("SELECT E.NOM, C.NOM FROM ARR_ARRETE_ENTREPRISE L"
				+ " JOIN ARR_ANNUAIRE_CONTACT C ON C.ID_ENTREPRISE_CONTACT = L.ID_ENTREPRISE_CONTACT_EN"
				+ " JOIN ARR_ANNUAIRE_ENTREPRISE E ON E.ID_ENTREPRISE = C.ID_ENTREPRISE"));

		click(side, "m_bPrint");
		File[] printed = null;
		// Polls up to 100 times, 100 ms apart; listFiles returns null while the folder is missing,
		// which the loop condition handles.
		for (int i = 0; i < 100 && (printed == null || printed.length == 0); i++) {
			Thread.sleep(100);
			printed = root.resolve("documents/Arrete").toFile().listFiles();
		}
		// The print is followed by an error dialog that must be dismissed before going on.
		Screens.closeOpeningError();
		// Exactly one file is expected in documents/Arrete.
		assertEquals(1, printed.length);
		String document = new String(Files.readAllBytes(printed[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(document.contains("Travaux de voirie rue des Lilas") && document.contains("Stationnement")
				&& document.contains("La circulation est altern"), document);
		// La date d'application s'écrit aussi en lettres, en français.
		assertTrue(document.contains(new SimpleDateFormat("d MMMM yyyy", Locale.FRANCE).format(new Date())), document);

		// Imprimé avec OpenOffice, la suite d'une nouvelle base, chaque article est une ligne de texte.
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "openOffice");
		try {
			click(side, "m_bPrint");
			// Waits for a .sxw file, since the earlier HTML file is already in the same folder.
			for (int i = 0; i < 100 && (printed = root.resolve("documents/Arrete").toFile().listFiles((d, n) -> n.endsWith(".sxw"))).length == 0; i++)
				Thread.sleep(100);
			Screens.closeOpeningError();
		} finally {
			// The HTML suite is restored even if printing fails, so later prints keep producing
			// HTML.
			TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "html");
		}
		try (ZipFile sxw = new ZipFile(printed[0])) {
			// The .sxw file is a zip archive whose text is held in content.xml.
			String content = new String(sxw.getInputStream(sxw.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
			// Both articles must be in one paragraph, joined by line breaks.
			assertTrue(content.contains("<text:p>Articles : Article 1 Stationnement<text:line-break/>Le stationnement est interdit."
					+ "<text:line-break/>Article 2 Circulation<text:line-break/>La circulation est alternée.</text:p>"), content);
		}

		// A second decree, saved without articles, gives the list a second entry.
		newDecree("Marché de Noël place de la mairie", new Date());
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));

		run("act.openConsultationList");
		SwingArretesListMain list = Screens.main(MODULE);
		String listed = Screens.rows(field(list, "m_tblArretes")).toString();
		assertTrue(listed.contains("Travaux de voirie") && listed.contains("Marché de Noël"), listed);
	}

	/** Un arrêté appliqué avant la période affichée et toujours en vigueur figure dans la liste. */
	@Test
	void aDecreeStillInForceIsListedForThePeriod() throws Exception {
		// Applied 90 days ago: 90 × 86400000L, long arithmetic, gives 7,776,000,000 ms.
		newDecree("Sens unique rue du Moulin", new Date(System.currentTimeMillis() - 90 * 86400000L));
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));

		// The decree is removed even when the assertion fails.
		try {
			run("act.openConsultationList");
			String listed = Screens.rows(field(Screens.main(MODULE), "m_tblArretes")).toString();
			assertTrue(listed.contains("Sens unique rue du Moulin"), listed);
		} finally {
			try (Connection c = TestProgram.connection(); Statement st = c.createStatement()) {
				// Articles are deleted first, because they are found through a join on the decree
				// row that the next statement removes.
				st.executeUpdate("DELETE A FROM ARR_ARTICLE A JOIN ARR_ARRETE D ON D.ID_ARRETE = A.ID_ARRETE WHERE D.TEXTE = 'Sens unique rue du Moulin'");
				st.executeUpdate("DELETE FROM ARR_ARRETE WHERE TEXTE = 'Sens unique rue du Moulin'");
			}
		}
	}

	@Test
	void aCopiedDecreeGetsItsOwnArticles() throws Exception {
		SwingArretesEditionMain main = newDecree("Fête de la musique", new Date());
		SwingArticle article = tabs(field(main, "jTabbedPane1"), SwingArticle.class).get(0);
		text(article, "m_txtTitreArticle", "Buvettes");
		text(article, "m_txtTexteArticle", "Les buvettes ferment à deux heures.");
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));

		run("act.openConsultationList");
		LogipolTable list = field(Screens.main(MODULE), "m_tblArretes");
		List<String> shown = Screens.rows(list);
		// Index of the first list row naming the decree; getAsInt throws when there is none.
		int row = IntStream.range(0, shown.size()).filter(i -> shown.get(i).contains("Fête de la musique")).findFirst().getAsInt();
		onEdt(() -> list.setRowSelectionInterval(row, row));
		// Copy works on the decree selected in the list.
		click(Screens.side(MODULE), "m_bCopie");
		SwingArretesEditionMain copy = Screens.main(MODULE);
		// The copy opens as a new, unsaved decree.
		assertEquals("Arrété municipal en cour de création", ((JLabel) field(copy, "m_lblTitleArrete")).getText());
		// The copy is given its own application date before it is saved.
		onEdt(() -> ((LogipolDatePicker) field(copy, "m_dateApplication")).setDate(new Date()));
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));
		// Two distinct decrees own a Buvettes article, so the copy stored its own article rows.
		assertEquals(List.of("2"), rows("SELECT COUNT(DISTINCT ID_ARRETE) FROM ARR_ARTICLE WHERE TITRE = 'Buvettes'"));
	}

	@Test
	void anArticleDeletedFromASavedDecreeIsDropped() throws Exception {
		// Three articles are created in tab order, each after clicking add on the previous one.
		JTabbedPane tabs = field(newDecree("Brocante du quai", new Date()), "jTabbedPane1");
		text(tabs(tabs, SwingArticle.class).get(0), "m_txtTitreArticle", "Horaires");
		pressLogipol(tabs(tabs, SwingArticle.class).get(0), "m_btAddArticle");
		text(tabs(tabs, SwingArticle.class).get(1), "m_txtTitreArticle", "Exposants");
		pressLogipol(tabs(tabs, SwingArticle.class).get(1), "m_btAddArticle");
		text(tabs(tabs, SwingArticle.class).get(2), "m_txtTitreArticle", "Nettoyage");
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));
		// The first article is deleted from the already saved decree, then the decree is saved
		// again.
		pressLogipol(tabs(tabs, SwingArticle.class).get(0), "m_btSupArticle");
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("a été enregistrée"));
		// The remaining articles are renumbered from 1, and the deleted one is gone.
		assertEquals(List.of("1|Exposants", "2|Nettoyage"), rows("SELECT A.NUM_ORDRE, A.TITRE FROM ARR_ARTICLE A"
				+ " JOIN ARR_ARRETE D ON D.ID_ARRETE = A.ID_ARRETE WHERE D.TEXTE = 'Brocante du quai' ORDER BY A.NUM_ORDRE"));
	}

	@Test
	void aDecreeWithoutApplicationDateIsRefused() throws Exception {
		// A null date leaves the application date empty.
		newDecree("Arrêté sans date", null);
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("La date d'application n'est pas définie."));
		// The refused decree must not be stored.
		assertEquals(List.of(), rows("SELECT TEXTE FROM ARR_ARRETE WHERE TEXTE = 'Arrêté sans date'"));
	}

	@Test
	void aDecreeRefusedOnSaveIsNotClosedWithoutAsking() throws Exception {
		newDecree("Vide-grenier du parc", null);
		click(Screens.side(MODULE), "m_btEnregistrer");
		assertTrue(message().contains("La date d'application n'est pas définie."));
		// Cancelling after a refused save must still ask before dropping the entered data;
		// message() reads and dismisses that confirmation.
		click(Screens.side(MODULE), "m_bCancel");
		assertTrue(message().contains("les données saisies seront perdues"));
	}
}
