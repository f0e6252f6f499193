package com.telroren.logipol.module.impression.print;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.context.DefaultContext;
import com.telroren.logipol.core.util.NullProgressMonitor;
import com.telroren.logipol.module.impression.LocalPDFDocumentGenerator;
import com.telroren.logipol.module.impression.setting.ListeConfig;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListeDocumentProviderTest {

	@Test
	void listIsPrintedWithItsColumns(@TempDir Path dir) throws Exception {
		ListeConfig config = new ListeConfig();
		config.setTitre("Agents en service");
		// One width per column name, in the same order.
		config.setColonnes(new String[] {"Nom", "Grade"}, new int[] {60, 40});
		config.setFormats(new String[] {"left", "left"});
		// The number of rows is set before any value; setValeur takes row then column.
		config.setDonnees(2);
		config.setValeur(0, 0, "Martin");
		config.setValeur(0, 1, "Brigadier");
		config.setValeur(1, 0, "Durand");
		config.setValeur(1, 1, "Gardien");

		Document doc = new Document();
		// The HTML list template is rendered here by the local PDF generator.
		doc.setTemplatePath(new File(getClass().getResource("/share/documents/modeles/policeNationale/html/ListeGenerique.xml").toURI()).getAbsolutePath());
		new ListeDocumentProvider(new DefaultContext(), config).fillDocument(doc, new NullProgressMonitor());

		LocalPDFDocumentGenerator generator = new LocalPDFDocumentGenerator();
		generator.generate(doc, new NullProgressMonitor());
		File pdf = dir.resolve("liste.pdf").toFile();
		generator.save(pdf);

		// Both lists are short enough to fit on page 1, the only page read.
		String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
		for (String expected : new String[] {"Agents en service", "Nom", "Grade", "Martin", "Brigadier", "Durand", "Gardien"}) {
			assertTrue(text.contains(expected), expected + " absent de : " + text);
		}
	}

	/** Une valeur qui contient « & » est imprimée telle qu'elle est saisie. */
	@Test
	void aValueWithAnAmpersandIsPrintedAsWritten(@TempDir Path dir) throws Exception {
		ListeConfig config = new ListeConfig();
		config.setTitre("Natures de faits");
		config.setColonnes(new String[] {"Libellé", "Compte"}, new int[] {60, 40});
		config.setFormats(new String[] {"left", "left"});
		config.setDonnees(1);
		// "&" has to come out as typed, not as an escaped entity.
		config.setValeur(0, 0, "Coups & blessures");
		config.setValeur(0, 1, "faits");

		Document doc = new Document();
		doc.setTemplatePath(new File(getClass().getResource("/share/documents/modeles/policeNationale/html/ListeGenerique.xml").toURI()).getAbsolutePath());
		new ListeDocumentProvider(new DefaultContext(), config).fillDocument(doc, new NullProgressMonitor());

		LocalPDFDocumentGenerator generator = new LocalPDFDocumentGenerator();
		generator.generate(doc, new NullProgressMonitor());
		File pdf = dir.resolve("liste.pdf").toFile();
		generator.save(pdf);

		String text = new PdfTextExtractor(new PdfReader(pdf.getAbsolutePath())).getTextFromPage(1);
		for (String expected : new String[] {"Libellé", "Coups & blessures", "faits"}) {
			assertTrue(text.contains(expected), expected + " absent de : " + text);
		}
	}
}
