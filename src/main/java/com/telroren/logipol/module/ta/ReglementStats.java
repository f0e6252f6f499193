package com.telroren.logipol.module.ta;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.TypeReglement;
import com.telroren.logipol.model.oid.BanqueOID;
import com.telroren.logipol.model.oid.TypeReglementOID;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Nombres et montants d'une liste de réglements, par type de réglement (chèque, numéraire,
 * timbre), pour les bordereaux de versement et leurs impressions.
 */
public class ReglementStats {

	/** nombre de TA réglés */
	public long nombreTa;
	/** nombre de chèques */
	public long nombreCheq;
	/** nombre de réglements en numéraire */
	public long nombreNum;
	/** nombre de réglements en timbres */
	public long nombreTimbre;
	/** montant des chèques */
	public double montantCheq;
	/** montant du numéraire */
	public double montantNum;
	/** montant des timbres */
	public double montantTimbre;

	/**
	 * calcule les nombres et montants de la liste donnée.
	 * @param list une liste d'objets Reglement
	 * @return cet objet, rempli
	 * @throws DataAccessException en cas d'échec
	 * @throws UnauthorizedOperationException en cas d'échec
	 */
	public ReglementStats calculate(List list) throws DataAccessException, UnauthorizedOperationException {
		// Un même chèque peut régler plusieurs TA : il n'est compté qu'une fois, par son numéro,
		// sa banque et sa date de paiement, comme dans la liste imprimée.
		Set cheques = new HashSet();
		// Each TA counts once by its number, even when several réglements pay it. A réglement
		// without a TA is added itself, so each such réglement counts as one TA.
		Set tas = new HashSet();
		// Amounts and the cash and stamp counts are added to the current field values. The cheque
		// and TA counts are replaced. Calling this twice on one object therefore doubles the
		// amounts but not those two counts.
		for (int i = 0; i < list.size(); i++) {
			Reglement r = (Reglement) list.get(i);
			// A réglement with no type adds to no amount and no count by type, but its TA is still
			// counted below.
			String type = getType(r);
			if (TypeReglement.CHEQUE.equals(type)) {
				// The amount is added for every cheque réglement, while the cheque count is
				// deduplicated. One cheque paying two TA adds both amounts but counts one cheque.
				montantCheq += r.getMontant();
				Cheque cheque = r.getCheque();
				if (cheque != null) {
					Banque banque = cheque.getBanque();
					// With no bank, the bank part of the key is empty. Cheques without a bank then
					// merge only with other bank-less cheques of the same number and payment date.
					String idBanque = banque != null ? ((BanqueOID) banque.getOID()).getIdBanque() : "";
					// Example key: number 1234567, bank B1 and a payment date give
					// "1234567|B1|<date>". Two réglements with that key count as one cheque.
					cheques.add(cheque.getNumeroCheque() + "|" + idBanque + "|" + cheque.getDatePaiement());
				} else {
					// A cheque réglement with no Cheque is added itself and so is never merged
					// with the string keys of the other cheques.
					cheques.add(r);
				}
			} else if (TypeReglement.ESPECE.equals(type)) {
				montantNum += r.getMontant();
				nombreNum++;
			} else if (TypeReglement.TIMBRE.equals(type)) {
				montantTimbre += r.getMontant();
				nombreTimbre++;
			}
			// Both links are tested because either the ReglementTa or its Ta may be absent.
			if (r.getReglementTa() != null && r.getReglementTa().getTa() != null) {
				tas.add(r.getReglementTa().getTa().getNumTa());
			} else {
				tas.add(r);
			}
		}
		// Example: three cheque réglements, two of them sharing number, bank and date, give
		// nombreCheq = 2.
		nombreCheq = cheques.size();
		nombreTa = tas.size();
		return this;
	}

	/**
	 * retourne l'identifiant du type d'un réglement, ou null.
	 */
	private static String getType(Reglement r) throws DataAccessException, UnauthorizedOperationException {
		// A null type gives a null identifier, which the comparator ranks last.
		TypeReglement type = r.getTypeReglement();
		if (type == null)
			return null;
		return ((TypeReglementOID) type.getOID()).getIdTypeReglement();
	}

	/**
	 * retourne le comparateur des réglements : par type (chèques, numéraire, timbres), puis par
	 * date d'opération.
	 * @return un comparateur d'objets Reglement
	 */
	public static Comparator getReglementComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				Reglement r1 = (Reglement) o1;
				Reglement r2 = (Reglement) o2;
				try {
					// rang returns 0 to 3, so the difference lies between -3 and 3 and cannot
					// overflow.
					int result = rang(getType(r1)) - rang(getType(r2));
					// Within the same type, réglements are ordered by operation date through
					// UtilToolkit.compare.
					if (result == 0)
						result = UtilToolkit.compare(r1.getDateOperation(), r2.getDateOperation());
					return result;
				} catch (DataAccessException e) {
					// compare cannot throw checked exceptions, so data and authorization failures
					// come out of a sort as WrappedException.
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
		};
	}

	/**
	 * Cheque 0, cash 1, stamp 2; a null or any other type identifier gets 3 and sorts after all
	 * three.
	 */
	private static int rang(String type) {
		if (TypeReglement.CHEQUE.equals(type))
			return 0;
		if (TypeReglement.ESPECE.equals(type))
			return 1;
		if (TypeReglement.TIMBRE.equals(type))
			return 2;
		return 3;
	}
}
