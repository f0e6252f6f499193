/*
 * Loads the analysis definitions bundled as classpath resources. Each listed XML file is parsed in
 * turn by one parser sharing one handler, which accumulates what it reads. The handler's result is
 * returned once every file has been parsed. The DTD resource must be found first, and its URL
 * serves as the system identifier of every document.
 */
package com.telroren.logipol.module.statistique;

import com.telroren.logipol.module.statistique.xml.AnalysesHandlerImpl;
import com.telroren.logipol.module.statistique.xml.AnalysesParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Permet de lire le fichier des analyses.
 */
public class AnalyseReader {
	public AnalyseReader() {
	}

	/**
	 * Returns a new list holding the parsed analyses; parsing errors are printed to the console
	 * rather than thrown, and then give an empty list.
	 */
	public List getAnalyses() throws StatistiqueException{
    List listeDoc = new ArrayList();
    listeDoc.addAll(readFromXML());
    return listeDoc;
	}

  private List readFromXML() {
  	//Chemin racine des ressources : com/telroren/logipol/module/statistique/resources/ 
  	final String[] strDocsReader = {
  			"parametersAnalysesDivers.xml",
  			"parametersAnalysesMC.xml",
  			"parametersAnalysesOTV.xml",
  			"parametersAnalysesPV.xml",
  			"parametersAnalysesObjet.xml",
  			"parametersAnalysesAnimaux.xml",
  			"parametersAnalysesFourriere.xml",
  			"parametersAnalysesTA.xml",
  			"analysesMC.xml",
  			"analysesOTV.xml",
  			"analysesPV.xml",
  			"analysesObjet.xml",
  			"analysesAnimaux.xml",
  			"analysesFourriere.xml",
  			"analysesTA.xml",
  			"analyses.xml"
  			};    	

  	String strResource = "";
  	
    List lReturn = new ArrayList();
    AnalysesHandlerImpl ah = new AnalysesHandlerImpl();
		AnalysesParser parser = new AnalysesParser(ah, null);
		InputStream fis = null;
		InputSource is = null;

		try {
      strResource = "/com/telroren/logipol/module/statistique/resources/"
					+ "analyses.dtd";
      URL url = this.getClass().getResource(strResource);
      
      // Without the DTD nothing is parsed and an empty list is returned.
      if (url == null) {
        System.out.println("Dtd " + strResource + " pas trouv\u00e9e.");
        System.out.println(this.getClass());
        return lReturn;
      }    	  
      
    	for(int i=0;i<strDocsReader.length;i++){
    		//Lecture de chaque ressource, la DTD servant d'identifiant système
        strResource = "/com/telroren/logipol/module/statistique/resources/"
  					+ strDocsReader[i];
    			fis = this.getClass().getResourceAsStream(strResource);
    			is = new InputSource(fis);
          // Using the DTD URL as system identifier makes relative references in each document
          // resolve against the resource folder.
          is.setSystemId(url.toExternalForm());

    			parser.parse(is);
    			fis.close();				    		
    	}
      
      // The result is taken only after the last file; an exception in any file skips this line, so
      // lReturn stays empty even for files already parsed.
      lReturn = ah.getResult();
  	}catch (SAXException saxe) {
  		saxe.printStackTrace();

  	}catch (ParserConfigurationException pce) {
  		pce.printStackTrace();

		}catch (FileNotFoundException ex) {
      System.out.println("File not found.");      
		}catch (IOException ex) {
			ex.printStackTrace();
		}
  	    					
  	return lReturn;
	}    
}
