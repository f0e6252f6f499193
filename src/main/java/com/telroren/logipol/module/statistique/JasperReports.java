/*
 * Represents one report folder. getAnalyses lists its .jrxml files and builds a
 * JasperReportLogipol for each, with a name derived from the file name. It keeps only the reports
 * whose database property matches the database given at construction.
 */
package com.telroren.logipol.module.statistique;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class JasperReports {
	private String nom = "??";
	private File repertoire;
	private String commentaire="";
	private String database;
	
	public JasperReports(String nom, File repertoire, String commentaire, String database){
		this.nom = nom;
		this.repertoire = repertoire;
		this.commentaire = commentaire;
		this.database = database;
	}
	
	public String toString(){
		return nom;
	}
	
	public List getAnalyses(){
		File[] listeFiles = repertoire.listFiles();
		Vector vListe = new Vector();

		InfosClass infos;
		JasperReportLogipol rapport;
		// A folder that cannot be listed yields an empty list; subdirectories and files with other
		// extensions are skipped.
		if(listeFiles!=null)
			for(int i=0;i<listeFiles.length;i++){
				if(!listeFiles[i].isDirectory() && listeFiles[i].getName().endsWith(".jrxml")){
					infos = getInfos(listeFiles[i]);
					rapport = new JasperReportLogipol(listeFiles[i], infos.nom, infos.commentaire);
					if(rapport.isForDatabase(this.database))
						vListe.add(rapport);
				}
			}
		
		return vListe;
	}
	
	private InfosClass getInfos(File rapport){
		InfosClass ic = new InfosClass();
		ic.nom = rapport.getName();
		// Removes the six characters of .jrxml: ventes.jrxml gives the name ventes and the comment
		// 'Rapport ventes', both overridden by the report's own properties when present.
		ic.nom = ic.nom.substring(0, ic.nom.length()-6);
		ic.commentaire = new StringBuffer().append("Rapport ").append(ic.nom).toString();
		
		return ic;
	}

	private class InfosClass{
		String nom;
		String commentaire="";
	}
}
