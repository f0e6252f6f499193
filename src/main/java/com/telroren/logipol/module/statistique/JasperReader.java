/*
 * Builds the list of report groups found on disk. getAnalyses scans the standard report folder
 * under the installation directory, then the customised one. Each subdirectory becomes one
 * JasperReports group, named and described from its optional jasper.infos properties file. The
 * database type is handed to every group, which uses it to filter its reports.
 */
package com.telroren.logipol.module.statistique;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Permet de lire les analyses provenant de JasperReports
 */
public class JasperReader {

	public JasperReader(){
		
	}
	
	public List getAnalyses(File repertoireInstall, String DB_TYPE) throws StatistiqueException{
		Vector listeDoc = new Vector();
		getListe(listeDoc, new File(repertoireInstall, "modeles/jasper/rapports"), DB_TYPE);
		getListe(listeDoc, new File(repertoireInstall, "modelesPersonnalises/jasper/rapports"), DB_TYPE);
		return listeDoc;
	}

	/**
	 * Missing folders are created, so an absent folder simply adds nothing; plain files at this
	 * level are ignored.
	 */
	private void getListe(Vector vListe, File repertoire, String DB_TYPE){
		if(!repertoire.exists())
			repertoire.mkdirs();
			
		File[] listeFiles = repertoire.listFiles();
		InfosClass infos;
		if(listeFiles!=null)
			for(int i=0;i<listeFiles.length;i++){
				if(listeFiles[i].isDirectory()){
					infos = getInfos(listeFiles[i]);
					vListe.add(new JasperReports(infos.nom, listeFiles[i], infos.commentaire, DB_TYPE));
				}
			}
	}
	
	private InfosClass getInfos(File repertoire){
		InfosClass ic = new InfosClass();
		File fichierInfos = new File(repertoire, "jasper.infos");
		// When jasper.infos exists, its nom and commentaire properties win; a missing key keeps
		// the default, e.g. a folder ventes without nom is shown as 'Avec infos : ventes'.
		if(fichierInfos.exists()){
			ic.nom = new StringBuffer().append("Avec infos : ").append(repertoire.getName()).toString();
			ic.commentaire = "";

			Properties properties = new Properties();
			FileInputStream fis = null;
			// If the file cannot be read, the error is printed and the defaults set above are
			// kept.
			try {
				fis = new FileInputStream(fichierInfos);
				properties.load(fis);
				ic.nom = properties.getProperty("nom", ic.nom);
				ic.commentaire = properties.getProperty("commentaire", ic.commentaire);
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally{
				if(fis!=null)
					try {
						fis.close();
					}
					catch (IOException e1) {
					}
			}
		}
		else{
			ic.nom = repertoire.getName();
			ic.commentaire = "";
		}
		return ic;
	}
	
	private class InfosClass{
		String nom;
		String commentaire="";
	}
}
