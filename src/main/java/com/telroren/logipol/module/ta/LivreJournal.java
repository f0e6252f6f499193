package com.telroren.logipol.module.ta;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.oid.RegieOID;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Livre journal mensuel d'une régie : les écritures du mois (caisse, chèques, recettes à
 * transférer), leurs totaux et les totaux antérieurs depuis le début de l'année, pour
 * l'impression du journal et de la balance.
 */
public class LivreJournal {

	/** le mois du journal (premier jour du mois) */
	public Calendar mois;

	/** les écritures du mois : une liste d'objets JournalTaRow */
	public List recapEcriture;

	private double totalDebitCaisse;
	private double totalDebitCheque;
	private double totalDebitATransferer;
	private double totalCreditCaisse;
	private double totalCreditCheque;
	private double totalCreditATransferer;

	private double caisseAnterieurDebit;
	private double caisseAnterieurCredit;
	private double chequesAnterieurDebit;
	private double chequesAnterieurCredit;
	private double recetteATransfererAnterieurDebit;
	private double recetteATransfererAnterieurCredit;

	/**
	 * construit le livre journal du mois de la date donnée
	 * @param module le module TA
	 * @param idRegie l'identifiant de la régie
	 * @param cal une date du mois voulu
	 * @throws TaException en cas d'échec
	 */
	public LivreJournal(ModuleTa module, String idRegie, Calendar cal) throws TaException {
		// Works on a copy, so the caller's Calendar is left unchanged.
		mois = Calendar.getInstance();
		mois.setTime(cal.getTime());
		UtilToolkit.clearTime(mois);
		// Day 1 is set after the time is cleared. From 15 March 14:30 this gives 1 March
		// 00:00:00.000.
		mois.set(Calendar.DAY_OF_MONTH, 1);
		Date dateDebut = mois.getTime();
		// The end is one month later minus one millisecond: 31 March 23:59:59.999. Starting from
		// day 1 keeps this right for months of any length.
		Calendar fin = (Calendar) mois.clone();
		fin.add(Calendar.MONTH, 1);
		fin.add(Calendar.MILLISECOND, -1);
		Date dateFin = fin.getTime();

		JournalBuilder builder = module.createJournalBuilder();
		// Read once and used for both the month's rows and the earlier totals, so the two follow
		// the same timbre rule.
		boolean timbres = builder.isTimbreDansJournal();
		recapEcriture = builder.build(dateDebut, dateFin);

		// Encaissements au débit de la caisse et des chèques, au crédit des recettes à
		// transférer; versements au débit des recettes à transférer, au crédit de la caisse et
		// des chèques.
		for (int i = 0; i < recapEcriture.size(); i++) {
			JournalTaRow ligne = (JournalTaRow) recapEcriture.get(i);
			totalDebitCaisse += ligne.getSommeCaisse();
			totalDebitCheque += ligne.getSommeCheques();
			// Each day's takings credit the transfer account by the same amount they debit caisse
			// and chèques.
			totalCreditATransferer += ligne.getSommeTotal();
			totalDebitATransferer += ligne.getMontantBordereaux();
			totalCreditCaisse += ligne.getMontantCaisseBordereaux();
			totalCreditCheque += ligne.getMontantChequeBordereaux();
		}

		// Totaux antérieurs : du 1er janvier à la fin du mois précédent.
		RegieOID oid = new RegieOID();
		oid.setIdRegie(idRegie);
		try {
			// réglements : [0] chèques, [1] espèces, [2] timbres
			double[] reglements = module.getBOManager().getReglementAccessor()
					.getTotalReglementDepuisDebutAnnee(oid, true, timbres, true, dateDebut);
			// bordereaux : [0] chèques, [1] numéraire, [2] timbres
			double[] bordereaux = module.getBOManager().getBordereauVersememtAccessor()
					.getTotalBordereauxDepuisDebutAnnee(oid, dateDebut);

			// Same split as the month. With reglements {200, 500, 30} and timbres counted, caisse
			// debit is 530, chèques 200, and the transfer credit 730.
			caisseAnterieurDebit = reglements[1];
			chequesAnterieurDebit = reglements[0];
			caisseAnterieurCredit = bordereaux[1];
			chequesAnterieurCredit = bordereaux[0];
			if (timbres) {
				caisseAnterieurDebit += reglements[2];
				caisseAnterieurCredit += bordereaux[2];
			}
			recetteATransfererAnterieurCredit = caisseAnterieurDebit + chequesAnterieurDebit;
			// Mirrors the month: bordereaux paid out debit the transfer account by their caisse
			// and chèque parts.
			recetteATransfererAnterieurDebit = caisseAnterieurCredit + chequesAnterieurCredit;
		} catch (DataAccessException ex) {
			// No LivreJournal is produced when the earlier totals cannot be read.
			throw new TaException("Erreur de la base de données", ex);
		} catch (UnauthorizedOperationException ex) {
			throw new TaException("Accès refusé", ex);
		}
	}

	public double getTotalDebitCaisse() {
		return totalDebitCaisse;
	}

	public double getTotalDebitCheque() {
		return totalDebitCheque;
	}

	public double getTotalDebitATransferer() {
		return totalDebitATransferer;
	}

	public double getTotalCreditCaisse() {
		return totalCreditCaisse;
	}

	public double getTotalCreditCheque() {
		return totalCreditCheque;
	}

	public double getTotalCreditATransferer() {
		return totalCreditATransferer;
	}

	public double getCaisseAnterieurDebit() {
		return caisseAnterieurDebit;
	}

	public double getCaisseAnterieurCredit() {
		return caisseAnterieurCredit;
	}

	public double getChequesAnterieurDebit() {
		return chequesAnterieurDebit;
	}

	public double getChequesAnterieurCredit() {
		return chequesAnterieurCredit;
	}

	public double getRecetteATransfererAnterieurDebit() {
		return recetteATransfererAnterieurDebit;
	}

	public double getRecetteATransfererAnterieurCredit() {
		return recetteATransfererAnterieurCredit;
	}
}
