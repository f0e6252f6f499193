package com.telroren.logipol.module.impression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintTemplateSettings;
import com.telroren.logipol.core.util.NullProgressMonitor;
import com.telroren.logipol.module.impression.command.GetPrintTemplateSettingsCommand;
import com.telroren.logipol.module.impression.util.wordProcessor.web.WsPdfHandler;
import com.telroren.logipol.module.impression.util.wordProcessor.web.WsPdfParser;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.xml.sax.InputSource;

class PrintDocumentTest {

	@TempDir
	Path root;

	/** Module dont les paramètres système viennent de la map ; les modèles sont ceux livrés. */
	private ModuleImpression module(String suite, String typeDocument) throws Exception {
		Path modeles = Paths.get(getClass().getResource("/share/documents/modeles/version.txt").toURI()).getParent();
		Files.createSymbolicLink(root.resolve("modeles"), modeles);
		final Map<String, String> params = new HashMap<String, String>();
		params.put(ModuleImpression.PARAM_DIRECTORY_ROOT, root.toString());
		params.put(ModuleImpression.PARAM_DOCUMENT_SUITEBUREAUTIQUE, suite);
		params.put(ModuleImpression.PARAM_DOCUMENT_TYPE, typeDocument);
		return new ModuleImpression() {
			public String getParametreSysteme(String key) {
				return params.get(key);
			}
		};
	}

	static String text(File file) throws Exception {
		if (file.getName().endsWith(".pdf")) {
			PdfReader reader = new PdfReader(file.getAbsolutePath());
			StringBuilder text = new StringBuilder();
			for (int page = 1; page <= reader.getNumberOfPages(); page++) {
				text.append(new PdfTextExtractor(reader).getTextFromPage(page));
			}
			return text.toString();
		}
		if (file.getName().endsWith(".sxw")) {
			try (ZipFile zip = new ZipFile(file)) {
				return new String(zip.getInputStream(zip.getEntry("content.xml")).readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@ParameterizedTest
	@ValueSource(strings = {"openOffice", "office2003", "html", "localPdf"})
	void recordFieldsFillTheTemplateOfItsKey(String suite) throws Exception {
		ModuleImpression module = module(suite, "policeNationale");
		Document doc = new Document();
		doc.setTemplatePath(module.getTemplateFile("Objet").getAbsolutePath());
		doc.replaceTag("DENOMINATION", "Velo rouge");
		doc.replaceTag("NUMERO_FICHE", "OBJ-2026-17");

		DocumentGenerator generator = module.getProcessorConfiguration(module.getProcessor("Objet")).createDocumentGenerator();
		generator.generate(doc, new NullProgressMonitor());
		File out = new File(root.toFile(), "Objet_17." + module.getProcessorOutputExtension("Objet"));
		generator.save(out);

		String text = text(out);
		assertTrue(text.contains("Velo rouge"), text);
		assertTrue(text.contains("OBJ-2026-17"), text);
		assertFalse(text.contains("$$DENOMINATION"), text);
	}

	/** Une balise qui commence une autre balise la laisse à sa valeur : l'arrêté en PDF local. */
	@Test
	void aTagThatBeginsALongerOneLeavesIt() throws Exception {
		ModuleImpression module = module("localPdf", "policeNationale");
		Document doc = new Document();
		doc.setTemplatePath(module.getTemplateFile("Arrete").getAbsolutePath());
		doc.replaceTag("DATE_APPLICATION", "12/12/2026");
		doc.replaceTag("DATE_APPLICATION_LETTRE", "12 decembre 2026");

		DocumentGenerator generator = module.getProcessorConfiguration("localPdf").createDocumentGenerator();
		generator.generate(doc, new NullProgressMonitor());
		File out = new File(root.toFile(), "Arrete.pdf");
		generator.save(out);

		String text = text(out);
		assertTrue(text.contains("Date application lettre : 12 decembre 2026"), text);
	}

	/** Une valeur qui contient un dollar est écrite telle quelle dans le document Word 2003. */
	@Test
	void aValueWithADollarSignIsWrittenAsIs() throws Exception {
		ModuleImpression module = module("office2003", "policeNationale");
		Document doc = new Document();
		doc.setTemplatePath(module.getTemplateFile("Objet").getAbsolutePath());
		doc.replaceTag("DENOMINATION", "Portefeuille avec 20 $ US");

		DocumentGenerator generator = module.getProcessorConfiguration("office2003").createDocumentGenerator();
		generator.generate(doc, new NullProgressMonitor());
		File out = new File(root.toFile(), "Objet.doc");
		generator.save(out);

		String text = text(out);
		assertTrue(text.contains("Portefeuille avec 20 $ US"), text);
	}

	@Test
	void missingTemplateIsReported() throws Exception {
		ModuleImpression module = module("html", "gendarmerie");
		ImpressionException missingFile = assertThrows(ImpressionException.class, () -> module.getTemplateFile("Objet"));
		assertTrue(missingFile.getMessage().contains("n'existe pas"), missingFile.getMessage());
		ImpressionException unknownKey = assertThrows(ImpressionException.class, () -> module.getTemplateFile("Inconnu"));
		assertTrue(unknownKey.getMessage().contains("Inconnu.template"), unknownKey.getMessage());
	}

	@Test
	void templateSettingsCommandReturnsTheConfiguredTemplateAndOutput() throws Exception {
		ModuleImpression module = module("office2003", "policeNationale");
		PrintTemplateSettings setting = new PrintTemplateSettings();
		setting.setTemplateKey("Mc");
		GetPrintTemplateSettingsCommand command = new GetPrintTemplateSettingsCommand();
		command.modularize(module);
		command.setSetting(setting);
		command.execute();

		assertEquals(root.resolve("modeles/policeNationale/office2003/Mc.xml").toFile(), setting.getTemplateFile());
		assertEquals(root.resolve("documents/Mc").toFile(), setting.getTemplateOutputDirectory());
		assertTrue(setting.getTemplateOutputDirectory().isDirectory());
		assertEquals("Mc_{0}", setting.getTemplateOutputFileNamePattern());
		assertEquals("doc", setting.getTemplateOutputExtension());
	}

	/** Le document envoyé au servlet PDF est lu sans aller chercher la DTD qu'il nomme. */
	@Test
	void theServletDocumentIsReadWithoutFetchingItsDtd() throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
				+ "<!DOCTYPE wspdf SYSTEM \"WsPdf.dtd\">\n"
				+ "<wspdf><environnement><model>documentKey%3DObjet</model></environnement>\n"
				+ "<document><text name=\"DENOMINATION\">Velo+rouge</text></document></wspdf>\n";
		final List<String> texts = new ArrayList<String>();
		WsPdfHandler handler = (WsPdfHandler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WsPdfHandler.class },
				(proxy, method, args) -> {
					if (method.getName().equals("handle_text")) {
						texts.add((String) args[0]);
					}
					return null;
				});
		WsPdfParser.parse(new InputSource(new StringReader(xml)), handler);
		assertEquals(List.of("Velo+rouge"), texts);
	}
}
