package com.telroren.logipol.module.ta;

import java.util.Date;

/**
 * Ligne du journal des opérations de TA : pour un jour, les réglements encaissés (caisse et
 * chèques) et les bordereaux versés à la trésorerie.
 */
public class JournalTaRow {

	/** numéro d'opération */
	private int index;
	/** le jour de l'opération */
	private Date date;
	/** somme encaissée en caisse (numéraire, et timbres si le paramètre ta.timbre.journal le demande) */
	private double sommeCaisse;
	/** somme encaissée en chèques */
	private double sommeCheques;
	/** part caisse des bordereaux versés */
	private double montantCaisseBordereaux;
	/** part chèques des bordereaux versés */
	private double montantChequeBordereaux;

	/**
	 * Package-private: rows are created and filled only by code in this package, such as
	 * JournalBuilder.
	 */
	JournalTaRow(Date date) {
		this.date = date;
	}

	/**
	 * Stays 0 until JournalBuilder numbers the sorted rows.
	 */
	public int getIndex() {
		return index;
	}

	void setIndex(int index) {
		this.index = index;
	}

	public Date getDate() {
		return date;
	}

	public double getSommeCaisse() {
		return sommeCaisse;
	}

	void addSommeCaisse(double montant) {
		sommeCaisse += montant;
	}

	public double getSommeCheques() {
		return sommeCheques;
	}

	void addSommeCheques(double montant) {
		sommeCheques += montant;
	}

	/**
	 * retourne la recette à transférer : caisse et chèques encaissés ce jour
	 */
	public double getSommeTotal() {
		// Bordereaux are not included: caisse 120.50 and chèques 80 give 200.50, whatever was paid
		// in that day.
		return sommeCaisse + sommeCheques;
	}

	public double getMontantCaisseBordereaux() {
		return montantCaisseBordereaux;
	}

	void addMontantCaisseBordereaux(double montant) {
		montantCaisseBordereaux += montant;
	}

	public double getMontantChequeBordereaux() {
		return montantChequeBordereaux;
	}

	void addMontantChequeBordereaux(double montant) {
		montantChequeBordereaux += montant;
	}

	/**
	 * retourne le montant total des bordereaux versés ce jour
	 */
	public double getMontantBordereaux() {
		return montantCaisseBordereaux + montantChequeBordereaux;
	}
}
