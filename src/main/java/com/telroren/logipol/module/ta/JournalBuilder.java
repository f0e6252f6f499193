package com.telroren.logipol.module.ta;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

/**
 * Construit les lignes du journal des opérations de la régie TA, une par jour ayant des
 * réglements ou des bordereaux.
 */
public class JournalBuilder {

	private ModuleTa module;

	private Hashtable hLignes;

	public JournalBuilder(ModuleTa module) {
		this.module = module;
	}

	/**
	 * indique si les timbres fiscaux sont pris en compte dans le livre journal (paramètre
	 * ta.timbre.journal, "non" par défaut comme dans l'écran d'administration).
	 * @return vrai si les timbres sont comptés en caisse
	 */
	public boolean isTimbreDansJournal() {
		// Only the exact value "oui" counts timbres. Any other value, including "Oui", leaves them
		// out.
		return "oui".equals(module.getParametreSysteme(ParametreSystemeAccessor.KEY_TIMBRE_DANS_JOURNAL, "non"));
	}

	/**
	 * retourne les lignes du journal entre deux dates, triées par date et numérotées à partir de 1
	 * @param dateDebut début de période
	 * @param dateFin fin de période
	 * @return une liste d'objets JournalTaRow
	 * @throws TaException en cas d'échec
	 */
	public List build(Date dateDebut, Date dateFin) throws TaException {
		// A fresh map is created on each call, so one builder can be reused for another period.
		hLignes = new Hashtable();
		boolean timbres = isTimbreDansJournal();

		// réglements encaissés, totalisés par date d'opération
		List l = module.getListTotalReglementNumerairesByDate(dateDebut, dateFin);
		for (int i = 0; i < l.size(); i++) {
			// Each row is [total as a Double, operation date].
			Object[] data = (Object[]) l.get(i);
			getLigne((Date) data[1]).addSommeCaisse(((Double) data[0]).doubleValue());
		}
		// The same flag also adds timbres to the bordereaux below, so both sides of the journal
		// follow the same rule.
		if (timbres) {
			l = module.getListTotalReglementTimbresByDate(dateDebut, dateFin);
			for (int i = 0; i < l.size(); i++) {
				Object[] data = (Object[]) l.get(i);
				getLigne((Date) data[1]).addSommeCaisse(((Double) data[0]).doubleValue());
			}
		}
		l = module.getListTotalReglementChequesByDate(dateDebut, dateFin);
		for (int i = 0; i < l.size(); i++) {
			Object[] data = (Object[]) l.get(i);
			getLigne((Date) data[1]).addSommeCheques(((Double) data[0]).doubleValue());
		}

		// bordereaux versés à la trésorerie
		l = module.getListBordereauByDate(dateDebut, dateFin);
		for (int i = 0; i < l.size(); i++) {
			BordereauVersememt bv = (BordereauVersememt) l.get(i);
			JournalTaRow ligne = getLigne(bv.getDateVersement());
			ligne.addMontantCaisseBordereaux(bv.getMontantNumeraire());
			if (timbres)
				ligne.addMontantCaisseBordereaux(bv.getMontantTimbre());
			ligne.addMontantChequeBordereaux(bv.getMontantCheque());
		}

		// A day with only bordereaux still gets a row. An empty period gives an empty list.
		List lignes = new ArrayList(hLignes.values());
		Collections.sort(lignes, new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((JournalTaRow) o1).getDate().compareTo(((JournalTaRow) o2).getDate());
			}
		});
		// Numbers 1 to n follow date order, so indexes can only be set after sorting.
		for (int i = 0; i < lignes.size(); i++)
			((JournalTaRow) lignes.get(i)).setIndex(i + 1);
		return lignes;
	}

	/**
	 * retourne la ligne du jour donné, créée au besoin
	 */
	private JournalTaRow getLigne(Date date) {
		// Works on a copy, so the caller's Date is not the one handed to clearTime. All times of
		// one day share a key: 10:15 and 16:40 land in the same row. The date must not be null.
		Date jour = UtilToolkit.clearTime(new Date(date.getTime()));
		JournalTaRow ligne = (JournalTaRow) hLignes.get(jour);
		if (ligne == null) {
			ligne = new JournalTaRow(jour);
			hLignes.put(jour, ligne);
		}
		return ligne;
	}
}
