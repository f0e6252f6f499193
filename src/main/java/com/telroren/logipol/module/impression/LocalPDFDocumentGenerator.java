package com.telroren.logipol.module.impression;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.core.util.IOUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.core.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Generation d'un document PDF
 */
public class LocalPDFDocumentGenerator implements DocumentGenerator{

	byte[]	pdfDocument;
	File	file;
	private IFormatter m_tagFormatter = DefaultTagFormatter.getInstance();

	protected String formatTag(String tag)
	{
		return m_tagFormatter.format(tag);
	}
	
	protected String formatValue(String value, Document.Hints hints)
	{
		if ( (hints != null) && (hints.getType() == Document.TYPE_NUMBER) )
		{
			value = StringUtil.replaceAll(value, " ", "&nbsp;");
		}
		
		return value;
	}

	
	public void generate(Document document, IProgressMonitor monitor) throws ImpressionException {
		try {
			String templatePath = document.getTemplatePath();
 			if ( templatePath == null ) {
 				throw new ImpressionException("Modèle de document non défini");
 			}
 			
 			File template = new File(templatePath);
			if( !template.exists()) {
				throw new ImpressionException("Modèle de document "+templatePath+" introuvable");
			}
			
			Map<String, String> tags = document.getTagReplaceMap();
			Map<String, Document.Table> tables = document.getTables();
			int nbOperationToDo = tags.size() + tables.size() ;
			
			monitor.beginTask("Generation", nbOperationToDo + 1);
			monitor.subTask("Chargement du modèle");
			monitor.worked(1);
			
			FileInputStream fis = new FileInputStream(template);
			
			// Creation d'une instance d'un parser SAX
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = null;

			/**
			 * SAXParser fonctionnne sur un flux de données (InputStream).
			 * Le parser utilise un handler qui s'occupe de relayer les événements 
			 */

			try{
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				sp = spf.newSAXParser();
			}
			catch (ParserConfigurationException configEx){
				System.out.println("Error setting up the XML Parser. The parser is not properly configured. Loading aborted." ); 
			}catch (org.xml.sax.SAXException parserEx){
				System.out.println("Error setting up the XML Parser. Loading aborted." ); 
			}

			try{
				// Instancier le handler
				LocalPDFDocumentGeneratorHandler xmlDocument = new LocalPDFDocumentGeneratorHandler();
				// Definir la map de remplacement des tags
				xmlDocument.setTagMap(tags);
				// Definir la map de generation des tables
				xmlDocument.setTableMap(tables);
				xmlDocument.setProgressMonitor(monitor);
				
				// Lancer le parsing 
				sp.parse( fis, xmlDocument );
				// Recuperer le document pdf ainsi créé 
				pdfDocument = xmlDocument.getDocument();


				if ( xmlDocument.hasErrors() ){
					System.out.println("***** "+xmlDocument.getErrors());
				}
			}
			catch (Exception parseEx){
				System.out.println( "Unable to load the list, probably while performing SAX parsing." );
				parseEx.printStackTrace(); 
				pdfDocument = null;
				throw new ImpressionException("Erreur lors de la génération du document : " + parseEx.getMessage());
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
 		catch (ImpressionException e)
 		{
 			e.printStackTrace();
 			throw e;
 		}
		
	}

	public void open() throws IOException {
		open(file);
	}

	public void open(File file) throws IOException {
		String path = file.getAbsolutePath();
		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + path);
	}
	@Override
	public void save(File file) throws IOException {
		if ( !file.exists() ) {
			file.createNewFile();
		}

		IOUtil.toFile(file, pdfDocument);
		this.file = file;
	}
	
	public void setPassword(String password) {
	}
}
