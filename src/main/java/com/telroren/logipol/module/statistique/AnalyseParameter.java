/*
 * Plain data for one analysis parameter; Analyse reads type, comparing it with "annee", and the
 * dateDebut and dateFin bounds.
 */
package com.telroren.logipol.module.statistique;

import java.util.Date;

public class AnalyseParameter {
	public static final int ANNEE = 1; 
	public static final int MOIS = 2; 
	public static final int DATE = 3; 
	
	public String key;
	public String legend;
	public String comment = "Commentaire";
	public String[] values;
	public String[] legends;
	public String type = "";
	public Date dateDebut;
	public Date dateFin;
}
