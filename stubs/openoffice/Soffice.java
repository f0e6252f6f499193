/*
 * Stands in for the OpenOffice.org program (soffice) that the PdfProcessor servlet starts as
 *   soffice -invisible macro:///Atthis.Conversion.ConvertToPdf("in.sxw","out.pdf")
 * Only that conversion: the text of the document (paragraphs, headings, table cells of
 * content.xml) is written to the PDF file with iText, one paragraph a line.
 */
package openoffice;

import java.io.FileOutputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

public class Soffice {

	public static void main(String[] args) throws Exception {
		// Reads only the last argument and ignores the macro's name; real soffice runs whichever
		// macro is named.
		String macro = args[args.length - 1];
		String[] files = macro.substring(macro.indexOf('(') + 1, macro.lastIndexOf(')')).split(",");
		String in = files[0].replace("\"", "").trim();
		String out = files[1].replace("\"", "").trim();

		final Document pdf = new Document();
		PdfWriter.getInstance(pdf, new FileOutputStream(out));
		pdf.open();
		ZipFile sxw = new ZipFile(in);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.newSAXParser().parse(sxw.getInputStream(sxw.getEntry("content.xml")), new DefaultHandler() {
				StringBuffer text = new StringBuffer();

				public void characters(char[] ch, int start, int length) {
					text.append(ch, start, length);
				}

				public void endElement(String uri, String localName, String qName) {
					if (qName.equals("text:p") || qName.equals("text:h")) {
						try {
							pdf.add(new Paragraph(text.toString()));
						} catch (Exception e) {
							throw new IllegalStateException(e);
						}
						text.setLength(0);
					}
				}
			});
		} finally {
			sxw.close();
		}
		pdf.close();
	}
}
