/*
 * Holds the content of a printable list: a title, column headers, column widths in percent,
 * per-column alignments and a grid of cell text. Columns must be set before setDonnees, which
 * sizes each row to the column count. setValeur then fills single cells and turns null into an
 * empty string. Widths and formats are repaired each time they are read.
 */
package com.telroren.logipol.module.impression.setting;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Paramètrage d'une liste
 */
public class ListeConfig {

	private String titre;
	private String[] cols;
	private int[] colsTaille;
	private String[] formats;
	private String[][] data;

	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setDonnees(int nb) {
		// Allocates nb empty rows of cols.length cells each. Calling it again discards any values
		// already set.
		data = new String[nb][cols.length];
	}

	public void setColonnes(String[] cols, int[] colSize) {
		this.cols = cols;
		this.colsTaille = colSize;
	}

	public void setColonnes(String[] cols) {
		this.cols = cols;
	}
	
	public String[] getColonnes() {
		return cols;
	}
	
	public int[] getTaillesColonnes() {
		verifieColonnes();
		return colsTaille;
	}
	
	public String[][] getDonnees() {
		return data;
	}
	
	public String getTitre() {
		return titre;
	}

	public void setValeur(int li, int col, String valeur) {
		if (valeur == null)
			valeur = "";
		data[li][col] = valeur;
	}

	public void setValeur(int li, int col, Date valeur) {
		if (valeur == null) {
			setValeur(li, col, "");
		} else {
			setValeur(li, col, sdf.format(valeur));
		}
	}

	public void setValeur(int li, int col, int valeur) {
		setValeur(li, col, Integer.toString(valeur));
	}

	public void setFormats(String[] formats) {
		this.formats = formats;
	}
	
	public String[] getFormats() {
		verifieFormats();
		return formats;
	}
	
	private void verifieColonnes() {
		if(colsTaille == null) {
			initialiseTaillesColonnes();
		}
		if(colsTaille.length != cols.length) {
			initialiseTaillesColonnes();
		}
	}
	
	private void initialiseTaillesColonnes() {
		colsTaille = new int[cols.length];
		// Integer division: 3 columns get 33 each, totalling 99, not 100.
		int p = 100 / cols.length;
		
		for(int i=0; i<cols.length; i++) {
			colsTaille[i] = p;
		}
	}

	private void verifieFormats() {
		if(formats == null) {
			initialiseFormats();
		}
		if(formats.length != cols.length) {
			initialiseFormats();
		}
		// Formats are normalised in place: null becomes "", and values are lowercased. So "CENTER"
		// becomes "center", while "" or "middle" becomes "left".
		for(int i=0; i<formats.length; i++) {
			if(formats[i] == null) {
				formats[i] = "";
			}
			if(formats[i] != null) {
				formats[i] = formats[i].toLowerCase();
			}
			if(!("left".equals(formats[i]) || "center".equals(formats[i]) || "right".equals(formats[i]))) {
				formats[i] = "left";
			}
		}
	}
	private void initialiseFormats() {
		formats = new String[cols.length];
		
		for(int i=0; i<cols.length; i++) {
			formats[i] = "left";
		}
	}
}
