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

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Impression depuis le programme : la liste des natures de faits de l'administration est imprimée
 * avec ses colonnes (act.printListe) ; l'écran de configuration enregistre la suite bureautique
 * choisie, que les commandes d'impression rendent ensuite.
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
