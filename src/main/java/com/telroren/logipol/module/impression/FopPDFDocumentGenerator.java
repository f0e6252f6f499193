package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IOUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.StringUtil;
import com.lowagie.text.DocumentException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementation de la generation de document produisant un PDF a partir d'un
 * modele XHTML dont les tags sont remplaces.
 * 
 */
public class FopPDFDocumentGenerator implements DocumentGenerator 
{
	/**
	 * Set only by a successful generate; save writes whatever is held, which stays null if
	 * generation failed.
	 */
	byte[] pdfDocument;
	
	/**
	 * Remembered by save so that open() without an argument opens the last saved file.
	 */
	File file;
	private IFormatter m_tagFormatter;
	
	public FopPDFDocumentGenerator()
	{
		m_tagFormatter = DefaultTagFormatter.getInstance();
	}
	
	protected String formatTag(String tag)
	{
		return m_tagFormatter.format(tag);
	}
	
	
	protected String formatValue(String value, Document.Hints hints)
	{
		// Only hint type 2 gets non-breaking spaces; any other type, or no hints, returns the
		// value unchanged.
		if (hints == null || hints.getType() != Document.TYPE_NUMBER)
		{
			return value;
		}
		
		// remplace chaque espace par un espace insecable
		return StringUtil.replaceAll(value, " ", "&nbsp;");
	}
	
	/**
	 * Cette methode remplace les tags du modele du document donne en parametre
	 * et produit le document PDF correspondant en memoire.
	 * 
	 * @param document
	 *                        le document en entree.
	 * @param progressMonitor
	 *                        le moniteur de progression.
	 */
	public void generate(Document document, IProgressMonitor progressMonitor) throws ImpressionException
	{
		System.out.println("FopPDFDocumentGenerator.generate() ----------------->>>>> >>>>");
		try 
		{
			//charge le template.
			String templateName = document.getTemplatePath();
			if (templateName == null) 
			{
				throw new ImpressionException("Modèle de document non défini");
			}
			
			File templateFile = new File(templateName);
			if (!templateFile.exists()) 
			{
				throw new ImpressionException(new StringBuffer().append("Modèle de document ").append(templateName).append(" introuvable").toString());
			}
			
			// informe le moniteur du traitement a effectuer
			Map tagReplaceMap = document.getTagReplaceMap();
			Map tables = document.getTables() ;
			
			// 1 pour la lecture du fichier, un pour chaque tag et chaque table
			int worked = tagReplaceMap.size() + tables.size();
			worked++;
			
			progressMonitor.beginTask("Generation", worked);
			
			// charge le modele en memoire
			progressMonitor.subTask("Chargement du modèle");
			progressMonitor.worked(1);
			
			// Bytes are decoded with the platform charset; the text is encoded again below in the
			// ISO-8859-1 that the header declares.
			String template = new String(getBytes(templateFile));
			
			// Traitement
			List tags = new ArrayList(tagReplaceMap.keySet());
			Collections.sort(tags, new Comparator() {
				public int compare(Object o1, Object o2) {
					return ((String) o2).length() - ((String) o1).length();
				}
			});
			for (int i = 0; i < tags.size(); i++) {
				String tag = (String)tags.get(i);
				String value = (String)tagReplaceMap.get(tag);

				if (value == null) {
					// A null value clears the tag rather than leaving "$$TAG" in the output.
					value = "";
				}
				
				// retire le prefixe !! des valeurs.
				if (value.startsWith("!!")) {
					value = value.substring(2) ;
				}
				
				// remplacement des caracteres de fin de ligne par les balises html.
		    	value = value.replace("\n", "<br />");
		    	
				// Regex replace on "$$" + tag: the longer tags are replaced first, so NOM leaves
				// NOM_MAIRE to its own value. quoteReplacement keeps $ and \ in values literal.
				template = template.replaceAll(new StringBuffer().append("\\$\\$").append(tag).toString(), Matcher.quoteReplacement(value));
			}
			
			// stylesheet to apply to the document. Apply this to each page
			String style = "fop.css" ;
			
			// fop.css is expected beside the template file and is linked by an absolute file URI.
			File cssFile = new File(templateFile.getParentFile(), style);
			
			// debut du buffer
			StringBuffer buf = new StringBuffer() ;
			buf.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>") ;
			buf.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"xhtml1-transitional.dtd\">") ;
			buf.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">") ;
			buf.append("<head>");
			buf.append("<title>Document Logipol</title>");
			buf.append("<link href=\"" + cssFile.toURI() + "\" rel=\"stylesheet\" type=\"text/css\" media=\"print,paged\"/>");
			buf.append(" </head>");
			buf.append("<body>");
			
			buf.append(template) ;
			
			buf.append("</body></html>");
			
			URL dtd = this.getClass().getResource("/com/telroren/logipol/module/impression/dtd/xhtml1-transitional.dtd");
			
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			// getBytes uses ISO-8859-1, as the prolog declares; the two must match for accented
			// characters.
			ByteArrayInputStream is = new ByteArrayInputStream(buf.toString().getBytes("ISO-8859-1"));
			InputSource inputSource = new InputSource(is);
			
			// sets the systemid to permit the DOM parser to resolve the DTD
			inputSource.setSystemId(dtd.toExternalForm());
			
			// we got a good DOM in our hands - use it to
			// generate PDFs 
			org.w3c.dom.Document doc = builder.parse(inputSource);
			
			//	 step 1
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			
			ITextRenderer renderer = new ITextRenderer();
			// Step 2
			renderer.setDocument(doc, null);

			// Step 3
			renderer.layout();
			renderer.createPDF(os);
			
			pdfDocument = os.toByteArray();
			
		} catch (FileNotFoundException fnfe) {
			// Every failure is printed and reported as an ImpressionException; pdfDocument keeps
			// its previous value.
			fnfe.printStackTrace() ;
			throw new ImpressionException(fnfe.toString());
		} catch (ImpressionException e) {
			e.printStackTrace() ;
			throw e;
		} catch (IOException e) {
			e.printStackTrace() ;
			throw new ImpressionException(e.toString());
		} catch (DocumentException e) {
			e.printStackTrace();
			throw new ImpressionException(e.toString());
		} catch (SAXException e) {
			e.printStackTrace();
			throw new ImpressionException(e.toString());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new ImpressionException(e.toString());
		}
		
		
	}
	
	public void open() throws IOException {
		open(file);
	}
	
	public void open(File file) throws IOException {
		// ouverture du fichier
		String path = file.getAbsolutePath();
		
		Runtime to = Runtime.getRuntime();
		// Opens through the Windows shell's file association, so this only works on Windows.
		to.exec("rundll32 url.dll,FileProtocolHandler " + path);
	}
	
	public void save(File file) throws IOException {
		if (!file.exists()) {
			file.createNewFile();
		}
		
		IOUtil.toFile(file, pdfDocument);
		this.file = file;
	}
	
	public void setPassword(String password) {
		// non traite pour ce generateur
	}
	
	
	private byte[] getBytes(File file) throws FileNotFoundException, IOException {
		long length = file.length();
		InputStream is = new FileInputStream(file);
		// The cast to int limits files to under 2 GB.
		byte[] bytes = new byte[(int) length];
		
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked, so the loop continues until the buffer is full
		// or the stream ends.
		while (
				(offset < bytes.length) &&
				((numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)
		) {
			offset += numRead;
		}
		
		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			throw new IOException(new StringBuffer().append("Could not completely read file ").append(file.getName()).toString());
		}
		
		// Close the input stream and return bytes
		is.close();
		return bytes;
	}
}
