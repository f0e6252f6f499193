/*
 * Tests the "?" menu and the actions that open documents and URLs in the running program. Setup
 * points the directory.root system parameter at the built documents, and teardown puts back the
 * value read at start. Several tests switch os.name to choose between the Windows and non-Windows
 * paths, so after each test the real os.name is restored and any help browser frame is closed.
 * Menu items and actions are triggered with EventQueue.invokeLater, because they may open a modal
 * box. The test thread then polls for the browser frame or a modal dialog, reads its text and
 * closes it.
 */
package com.telroren.logipol.module.aide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.OpenPdfActionSetting;
import com.telroren.logipol.common.setting.OpenUrlActionSetting;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.agent.Screens;
import com.telroren.logipol.module.aide.ui.impl.swing.BasicBrowserFrame;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Menu "?" de la fenêtre principale : l'aide s'ouvre dans le navigateur intégré depuis le dossier
 * des documents (directory.root) ; le mémo et les PDF passent par le gestionnaire de fichiers de
 * Windows (rundll32, stubs/rundll32 ici), refusé ailleurs ; une URL s'ouvre dans le navigateur intégré hors Windows ;
 * "A propos" donne la version de la base.
 */
class AideMenuTest {

	/**
	 * Value of directory.root before the class changed it, put back in restoreDocuments.
	 */
	static String documents;

	/**
	 * JUnit supplies each test with a new empty directory, used as the documents root in
	 * memoAndPdfGoThroughWindowsOnly.
	 */
	@TempDir
	File dir;

	/**
	 * Captured when each test instance is created, before the test changes the property, so
	 * restoreOs puts back the real value.
	 */
	String osName = System.getProperty("os.name");

	@BeforeAll
	static void startProgram() throws Exception {
		TestProgram.start();
		// les documents livrés, là où la construction les dépose
		documents = parametres().getValue("directory.root");
		// Resolved against the working directory, so the built documents must exist under
		// target/classes.
		parametres().setValue("directory.root", new File("target/classes/share/documents").getAbsolutePath());
	}

	@AfterAll
	static void restoreDocuments() throws Exception {
		parametres().setValue("directory.root", documents);
	}

	@AfterEach
	void restoreOs() {
		System.setProperty("os.name", osName);
		for (Window w : Window.getWindows())
			if (w instanceof BasicBrowserFrame)
				w.dispose();
	}

	static ParametreSystemeAccessor parametres() throws Exception {
		return TestProgram.bom().getParametreSystemeAccessor();
	}

	static JFrame frame() throws Exception {
		return ((SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class)).getFrame();
	}

	/** Clique l'entrée du menu "?" sans attendre (elle peut ouvrir une boîte modale). */
	static void clickHelpMenu(String label) throws Exception {
		// Takes the last top-level menu whose text is "?", then the first item with exactly that
		// label; null entries are skipped.
		JMenuBar bar = frame().getJMenuBar();
		JMenu menu = null;
		for (int i = 0; i < bar.getMenuCount(); i++)
			if ("?".equals(bar.getMenu(i).getText()))
				menu = bar.getMenu(i);
		assertNotNull(menu);
		for (int i = 0; i < menu.getItemCount(); i++) {
			final JMenuItem item = menu.getItem(i);
			if (item != null && label.equals(item.getText())) {
				// Clicked later and not awaited, because the item may open a modal box that the
				// caller polls for.
				EventQueue.invokeLater(() -> item.doClick());
				return;
			}
		}
		throw new AssertionError("Entrée " + label + " absente");
	}

	@Test
	void helpOpensTheShippedIndexInTheBrowser() throws Exception {
		clickHelpMenu("Aide");
		BasicBrowserFrame browser = browser();
		JEditorPane page = (JEditorPane) find(browser, JEditorPane.class);
		// The second argument is the message shown if the check fails.
		assertTrue(page.getPage().toString().endsWith("/share/documents/aide/index.html"), page.getPage().toString());
		// la page se charge en tâche de fond
		for (int i = 0; i < 100 && !page.getText().contains("Aide Logipol+"); i++)
			Thread.sleep(50);
		assertTrue(page.getText().contains("Aide Logipol+"), page.getText());
	}

	@Test
	void memoAndPdfGoThroughWindowsOnly() throws Exception {
		// hors Windows, le mémo est refusé avant toute lecture
		System.setProperty("os.name", "Linux");
		clickHelpMenu("Mémo");
		String text = closeDialog();
		assertTrue(text.contains("Echec à l'ouverture du mémo") && text.contains("Fichier mémo non supporté par la plateforme"), text);

		// sous Windows, un PDF se cherche dans textes/ puis est remis à rundll32 (stubs/rundll32)
		System.setProperty("os.name", "Windows 10");
		// The temporary directory becomes the documents root, so the test controls which files
		// exist. The finally block puts back the built path; the value from before the class is
		// restored only in restoreDocuments.
		parametres().setValue("directory.root", dir.getPath());
		try {
			// With no textes folder yet, the PDF cannot be found and the box must say so.
			assertTrue(openPdf("absent.pdf").contains("introuvable"));
			new File(dir, "textes").mkdirs();
			// Creates an empty textes/guide.pdf; opening it must then show no box at all.
			new FileOutputStream(new File(dir, "textes/guide.pdf")).close();
			OpenPdfActionSetting guide = new OpenPdfActionSetting();
			guide.setPdfFile("guide.pdf");
			EventQueue.invokeLater(() -> run("act.openpdf", guide));
			Screens.noDialog();
		} finally {
			parametres().setValue("directory.root", new File("target/classes/share/documents").getAbsolutePath());
		}
	}

	@Test
	void theReferenceTextsOpenFromTheShippedDocuments() throws Exception {
		// le décret des cartes professionnelles, les notices et l'arrêté des chiens dangereux, livrés
		// sous textes/ des documents, sont remis à rundll32 (stubs/rundll32) sans message
		System.setProperty("os.name", "Windows 10");
		// Licences are granted for the agent and animal screens and restored in finally, even if
		// an assertion fails.
		TestProgram.grantLicences();
		try {
			Screens.menu("Liste des agents");
			Screens.click(Screens.side("Agent"), "m_bRegistreCartes");
			// An empty round trip on the event thread lets the first deferred click run before the
			// second one is queued.
			Screens.onEdt(() -> null);
			Screens.click(Screens.side("Agent"), "m_bDecret");
			Screens.noDialog();
			Screens.menu("Déclaration chien de 1re catégorie");
			Screens.click(Screens.side("Animaux"), "m_btNotice");
			Screens.noDialog();
			Screens.click(Screens.side("Animaux"), "m_btArrete");
			Screens.noDialog();
			Screens.menu("Déclaration chien de 2e catégorie");
			Screens.click(Screens.side("Animaux"), "m_btNotice");
			Screens.noDialog();
		} finally {
			TestProgram.restoreLicences();
		}
	}

	@Test
	void anUrlOpensInTheBrowserOutsideWindows() throws Exception {
		// file: URI of the built help index; the browser page must report exactly the same string.
		String url = new File("target/classes/share/documents/aide/index.html").toURI().toString();
		System.setProperty("os.name", "Linux");
		OpenUrlActionSetting setting = new OpenUrlActionSetting();
		setting.setUrl(url);
		EventQueue.invokeLater(() -> run("act.openUrl", setting));
		JEditorPane page = (JEditorPane) find(browser(), JEditorPane.class);
		assertEquals(url, page.getPage().toString());

		// sous Windows, l'URL est remise à rundll32 (stubs/rundll32), sans message
		System.setProperty("os.name", "Windows 10");
		EventQueue.invokeLater(() -> run("act.openUrl", setting));
		Screens.noDialog();
	}

	@Test
	void aboutShowsTheVersion() throws Exception {
		clickHelpMenu("A propos");
		String text = closeDialog();
		assertTrue(text.contains("Logipol version 4"), text);
	}

	String openPdf(String file) throws Exception {
		OpenPdfActionSetting setting = new OpenPdfActionSetting();
		setting.setPdfFile(file);
		EventQueue.invokeLater(() -> run("act.openpdf", setting));
		return closeDialog();
	}

	/**
	 * Wraps checked exceptions so the call fits inside invokeLater lambdas; a failure then
	 * surfaces on the event thread, not in the test.
	 */
	static void run(String action, com.telroren.logipol.core.util.ISetting setting) {
		try {
			TestProgram.runAction(action, setting);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Polls Window.getWindows from the test thread up to 200 times, 50 ms apart, and returns the
	 * first showing BasicBrowserFrame.
	 */
	static BasicBrowserFrame browser() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof BasicBrowserFrame && w.isShowing())
					return (BasicBrowserFrame) w;
			Thread.sleep(50);
		}
		throw new AssertionError("Navigateur d'aide non ouvert");
	}

	/** Attend la boîte modale, rend ses textes et la ferme. */
	static String closeDialog() throws Exception {
		// Only modal JDialogs count. Title and texts are read, and the dialog disposed, inside a
		// single invokeAndWait; the result comes out through the one-slot array.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					final String text[] = new String[1];
					EventQueue.invokeAndWait(() -> {
						text[0] = ((JDialog) w).getTitle() + " " + texts((JDialog) w);
						w.dispose();
					});
					return text[0];
				}
			Thread.sleep(50);
		}
		throw new AssertionError("Boîte de message absente");
	}

	/**
	 * Unlike Screens.find, the container itself is not tested; returns the first matching
	 * descendant, depth-first.
	 */
	static Component find(Container c, Class type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Labels and text components add their text followed by a space. Other containers, including
	 * labels whose text is null, are searched recursively; the children of text components are
	 * not.
	 */
	static String texts(Container c) {
		StringBuilder sb = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && ((JLabel) child).getText() != null)
				sb.append(((JLabel) child).getText()).append(' ');
			else if (child instanceof JTextComponent)
				sb.append(((JTextComponent) child).getText()).append(' ');
			else if (child instanceof Container)
				sb.append(texts((Container) child));
		}
		return sb.toString();
	}
}
