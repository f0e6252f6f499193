package com.telroren.logipol.module.impression.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.TestProgram;
import com.telroren.logipol.common.setting.PrintingSetting;
import com.telroren.logipol.common.setting.print.PrintTemplateSettings;
import com.telroren.logipol.core.command.ICommand;
import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.ui.IPresentationUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.module.admin.Dialogs;
import com.telroren.logipol.module.objet.Screens;
import com.telroren.logipol.module.objet.ui.impl.swing.SwingObjetEditMain;
import com.telroren.logipol.module.impression.util.wordProcessor.PdfWSProcessor;
import com.telroren.logipol.component.swing.LogipolAbstractText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Comparator;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Impression depuis le programme : la liste des natures de faits de l'administration est imprimée
 * avec ses colonnes (act.printListe) ; l'écran de configuration enregistre la suite bureautique
 * choisie, que les commandes d'impression rendent ensuite ; la sortie "pdf" passe par le servlet
 * PdfProcessor.
 */
class ImpressionProgramTest {

	@TempDir
	static Path root;

	@BeforeAll
	static void start() throws Exception {
		TestProgram.start();
		TestProgram.grantLicences();
		Dialogs.watch();
		Path modeles = Paths.get(ImpressionProgramTest.class.getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		ParametreSystemeAccessor params = TestProgram.bom().getParametreSystemeAccessor();
		params.setValue("directory.root", root.toString());
		params.setValue("document.typeDocument", "policeNationale");
		params.setValue("document.suiteBureautique", "localPdf");
		try (Connection c = TestProgram.connection();
				PreparedStatement ps = c.prepareStatement("INSERT IGNORE INTO NATURE_FAITS (CODE_FAIT, LIBELLE, ACTIF, UNITE_COMPTE, ID_REGISTRE_MC) VALUES (?, ?, 1, ?, '_DEFAULT_MC_')")) {
			String[][] rows = { { "NF-1", "Tapage nocturne", "faits" }, { "NF-2", "Divagation animal", "animaux" } };
			for (String[] row : rows) {
				ps.setString(1, row[0]);
				ps.setString(2, row[1]);
				ps.setString(3, row[2]);
				ps.executeUpdate();
			}
		}
	}

	@AfterAll
	static void stop() throws Exception {
		TestProgram.bom().getParametreSystemeAccessor().setValue("document.suiteBureautique", "localPdf");
		TestProgram.restoreLicences();
	}

	private static SwingPresentationUI adminMenu() throws Exception {
		SwingPresentationUI ui = (SwingPresentationUI) TestProgram.environment().getContextUI().get(IPresentationUI.class);
		Dialogs.menu(ui.getFrame(), new String[] { "Administration", "Module d'administration" });
		return ui;
	}

	@Test
	void listShownIsPrintedWithItsColumns() throws Exception {
		SwingPresentationUI ui = adminMenu();
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNatFait");
		final Object side = ui.getSidePanel("Admin");
		Dialogs.fill(ui.getMainPanel("Admin"), "m_ckActive", Boolean.TRUE);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					Dialogs.press(side, "m_bImprimer");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		File pdf = root.resolve("documents/ListeGenerique/liste.pdf").toFile();
		for (int i = 0; i < 600 && pdf.length() == 0; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(300);
		String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
		for (String expected : new String[] { "Liste des Natures de Faits : Main courante", "Libellé", "Compte",
				"Tapage nocturne", "faits", "Divagation animal", "animaux" }) {
			assertTrue(text.contains(expected), expected + " absent de : " + text);
		}
	}

	/**
	 * Sortie "pdf" : la fiche d'un objet trouvé part au servlet PdfProcessor, déployé comme le README
	 * le lance (Jetty sur src/main/webapp, depuis la racine du projet, avec le programme de conversion
	 * de remplacement), qui la rend en PDF.
	 */
	@Test
	void documentPrintedWithThePdfOutputComesBackFromTheServlet() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		boolean temp = new File("temp").exists();
		Process container = container(port, "src/main/webapp");
		ParametreSystemeAccessor params = TestProgram.bom().getParametreSystemeAccessor();
		try {
			for (int i = 0; i < 600 && !listening(port); i++) {
				Thread.sleep(100);
			}
			params.setValue("document.suiteBureautique", "pdf");
			params.setValue("web.host", "localhost");
			params.setValue("web.port", String.valueOf(port));
			Screens.town();
			Screens.menu("Nouvel objet");
			SwingObjetEditMain form = Screens.mainOf("Objet", SwingObjetEditMain.class);
			Screens.onEdt(() -> {
				((LogipolAbstractText) Screens.field(form, "m_txtDenomination")).setText("Velo rouge");
				((LogipolAbstractText) Screens.field(form, "m_txtNumVoie")).setText("12");
				Screens.choose(Screens.field(form, "m_cbVille"), "Baule");
				Screens.choose(Screens.field(form, "m_cbRue"), "Lilas");
			});
			Dialogs.clear();
			Screens.click(Screens.side("Objet"), "m_btEnregistrer");
			for (int i = 0; i < 100 && !Dialogs.text().contains("sauvegardée"); i++) {
				Thread.sleep(100);
			}
			Screens.click(Screens.side("Objet"), "m_btImprimer");
			File pdf = Screens.printed(root, "Objet");
			String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
			assertTrue(pdf.getName().endsWith(".pdf") && text.contains("Velo rouge"), pdf + " : " + text);
		} finally {
			params.setValue("document.suiteBureautique", "localPdf");
			container.destroy();
			if (!temp && new File("temp").exists()) {
				Files.walk(Paths.get("temp")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/**
	 * Le programme de conversion installé dans un dossier dont le nom a une espace (comme
	 * "Program Files") est lancé par son chemin entier : le servlet rend le PDF.
	 */
	@Test
	void officeProgramInAFolderWithASpaceMakesThePdf() throws Exception {
		Path soffice = Files.createDirectories(root.resolve("Open Office")).resolve("soffice");
		Files.write(soffice, ("#!/bin/sh\nexec '" + new File("stubs/openoffice/soffice").getAbsolutePath() + "' \"$@\"\n").getBytes());
		soffice.toFile().setExecutable(true);
		Path webInf = Files.createDirectories(root.resolve("webapp/WEB-INF"));
		Files.copy(Paths.get("src/main/webapp/WEB-INF/web.xml"), webInf.resolve("web.xml"));
		Files.write(webInf.resolve("PdfProcessor.properties"), ("modeles=target/classes/share/documents\nooExec=" + soffice + "\n").getBytes());
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		boolean temp = new File("temp").exists();
		Process container = container(port, webInf.getParent().toString());
		try {
			for (int i = 0; i < 600 && !listening(port); i++) {
				Thread.sleep(100);
			}
			PdfWSProcessor processor = new PdfWSProcessor();
			processor.setTempDir(root.toString());
			processor.open("localhost:" + port + "?documentType=policeNationale&documentKey=Objet");
			processor.addWords("DENOMINATION", "Velo bleu");
			File pdf = root.resolve("objet.pdf").toFile();
			processor.saveAs(pdf);
			String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
			assertTrue(text.contains("Velo bleu"), text);
		} finally {
			container.destroy();
			if (!temp && new File("temp").exists()) {
				Files.walk(Paths.get("temp")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/** Sans programme de conversion configuré, le servlet sous Linux prend celui du système. */
	@Test
	void withoutOfficeProgramSetTheServletTakesTheSystemOneOnLinux() throws Exception {
		Path webInf = Files.createDirectories(root.resolve("bare/WEB-INF"));
		Files.copy(Paths.get("src/main/webapp/WEB-INF/web.xml"), webInf.resolve("web.xml"));
		Files.write(webInf.resolve("PdfProcessor.properties"), "modeles=target/classes/share/documents\n".getBytes());
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		boolean temp = new File("temp").exists();
		Process container = container(port, webInf.getParent().toString());
		try {
			for (int i = 0; i < 600 && !listening(port); i++) {
				Thread.sleep(100);
			}
			String cfg = new String(new URL("http://localhost:" + port
					+ "/servlet/com.telroren.util.wordProcessor.web.PdfProcessor?action=dumpCfg").openStream().readAllBytes());
			assertTrue(cfg.lines().anyMatch(("OOpath=" + new File("/usr/bin/soffice").getCanonicalPath())::equals), cfg);
		} finally {
			container.destroy();
			if (!temp && new File("temp").exists()) {
				Files.walk(Paths.get("temp")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/** Jetty sur le dossier web donné, lancé depuis la racine du projet comme le README le fait. */
	private static Process container(int port, String webapp) throws IOException {
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				"target/jetty-runner.jar:" + new File("target/classes").getAbsolutePath() + ":"
						+ new String(Files.readAllBytes(Paths.get("target/classpath.txt"))).trim(),
				"org.eclipse.jetty.runner.Runner", "--port", String.valueOf(port), webapp)
				.redirectErrorStream(true).redirectOutput(new File("target/pdf-servlet.log")).start();
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket("localhost", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Test
	void chosenOutputIsStoredAndReturnedByTheCommands() throws Exception {
		SwingPresentationUI ui = adminMenu();
		Dialogs.press(ui.getSidePanel("Admin"), "m_bNetworkAcces");
		Dialogs.press(ui.getSidePanel("Admin"), "m_btConfiguration");
		Dialogs.fill(ui.getMainPanel("Admin"), "m_rbWord2003", Boolean.TRUE);
		Dialogs.clear();
		Dialogs.press(ui.getSidePanel("Admin"), "m_btSave");
		assertTrue(Dialogs.text().contains("Configuration enregistrée"), Dialogs.text());
		assertEquals("office2003", TestProgram.bom().getParametreSystemeAccessor().getValue("document.suiteBureautique"));

		ICommandRegistry registry = TestProgram.environment().getCommandRegistry();
		PrintTemplateSettings template = new PrintTemplateSettings();
		template.setTemplateKey("Mc");
		ICommand command = registry.getCommand("cmd.getPrintTemplateSettings");
		command.setSetting(template);
		command.execute();
		assertEquals(root.resolve("modeles/policeNationale/office2003/Mc.xml").toFile(), template.getTemplateFile());
		assertEquals("doc", template.getTemplateOutputExtension());

		PrintingSetting printing = new PrintingSetting();
		command = registry.getCommand("cmd.printingSettingsCommand");
		command.setSetting(printing);
		command.execute();
		assertEquals("office2003", printing.getString(PrintingSetting.DEFAULT_PROCESSOR));
		assertEquals("doc", printing.getString(PrintingSetting.OUTPUT_EXTENSION));
		assertEquals(new File(root.toFile(), "documents").getAbsolutePath(), new File(printing.getString(PrintingSetting.OUTPUT_BASE_PATH)).getAbsolutePath());
	}
}
