/*
 * Fills a settlement breakdown report for one month from a list of TA records. fillDocument sorts
 * each record into one of seven rows by its tariff case label and one column pair by payment
 * method, adding 1 to the count and the collected amount to the sum. It then computes a total per
 * row and a total per column, and writes every cell as a template tag. Counts of zero are printed
 * as empty cells, and amounts are formatted as currency.
 */
package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.module.ta.setting.PrintVentilationReglementsSeting;

import java.util.List;

public class VentilationReglementDocumentProvider extends AbstractDocumentProvider {
	private List listTA;
	/**
	 * Month as supplied by the setting; it is printed plus one.
	 */
	private int mois;
	private int annee;

	/**
	 * Copies the list, month and year out of the setting once, so later changes to the setting do
	 * not reach this provider.
	 */
	public VentilationReglementDocumentProvider(IContext context, PrintVentilationReglementsSeting seting) {
		super(context);
		this.listTA = seting.getListTA();
		this.mois = seting.getMois();
		this.annee = seting.getAnnee();
	}

	@Override
	protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
		// A stored month of 0 is printed as 1.
		doc.replaceTag("MOIS", mois + 1);
		doc.replaceTag("ANNEE", annee);
		final int NB_COL = 12;
		final int NB_MOTIF = 7;
		
		// Rows 0 to 6 are the seven cases and row 7 holds column totals; even columns are counts
		// and odd columns are amounts, with columns 10 and 11 holding the row totals.
		double [][] res = new double[NB_MOTIF + 1][NB_COL];
		// On ne calcule que si la liste existe
		if(listTA != null) {
			// Calcul pour chaque cas
			int i = -1;
			for (int index = 0; index < listTA.size(); index++) {
				try {
					Ta ta = (Ta)listTA.get(index);
					String cas = ta.getTarif().getCas();
					// Exact label match, so "Cas 2 bis" maps to row 1 and "Cas 2" to row 2; any
					// other label, null included, gives -1 and the record is left out.
					if("Cas 1".equals(cas))
						i = 0;
					else if("Cas 2 bis".equals(cas))
						i = 1;
					else if("Cas 2".equals(cas))
						i = 2;
					else if("Cas 3 bis".equals(cas))
						i = 3;
					else if("Cas 3".equals(cas))
						i = 4;
					else if("Cas 4 bis".equals(cas))
						i = 5;
					else if("Cas 4".equals(cas))
						i = 6;
					else
						i = -1;
					
					if(i != -1) {
						// Cash payments go to columns 0 and 1, cheques from a "blanc" carnet to
						// columns 4 and 5, and other cheques to columns 2 and 3.
						if(ta.getPaiementParCheque()) {
							if(ta.getCarnet().is("blanc")) {
								res[i][4] += 1;
								res[i][5] += ta.getMontantPercu();
							} else {
								res[i][2] += 1;
								res[i][3] += ta.getMontantPercu();
							}
						} else {
							res[i][0] += 1;
							res[i][1] += ta.getMontantPercu();
						}
					}
				} catch (DataAccessException e) {
					// Unlike the list print, a lookup failure here aborts the whole report.
					throw new ImpressionException(e);
				} catch (UnauthorizedOperationException e) {
					throw new ImpressionException(e);
				}
			}
			// On renseigne le total par motif.
			for (int j = 0; j < (NB_MOTIF); j++) {
				// For example, counts 2, 1 and 0 in the count columns give a row total of 3 in
				// column 10.
				res[j][10] = res[j][0] + res[j][2] + res[j][4] + res[j][6] + res[j][8];
				res[j][11] = res[j][1] + res[j][3] + res[j][5] + res[j][7] + res[j][9];
			}
			// On renseigne la somme par colonne.
			for (int j = 0; j < NB_COL; j++) {
				// Sums rows 0 to 6 for each column, so row 7 also totals the per-case totals in
				// columns 10 and 11.
				res[NB_MOTIF][j] = 0;
				for (int j2 = 0; j2 < NB_MOTIF; j2++) {
					res[NB_MOTIF][j] += res[j2][j];
				}
			}
		}
		
		// Tags are built as "N_", then the row number from 1, then "_", then the column number
		// from 1, then "_", so row 0, column 0 gives "N_1_1_".
		for (int index = 0; index < (NB_MOTIF); index++) {
			tagInteger(doc, "N_" + (index + 1) + "_1_", (int)res[index][0]);
			tagCurrency(doc, "N_" + (index + 1) + "_2_", res[index][1]);
			tagInteger(doc, "N_" + (index + 1) + "_3_", (int)res[index][2]);
			tagCurrency(doc, "N_" + (index + 1) + "_4_", res[index][3]);
			tagInteger(doc, "N_" + (index + 1) + "_5_", (int)res[index][4]);
			tagCurrency(doc, "N_" + (index + 1) + "_6_", res[index][5]);
			tagInteger(doc, "N_" + (index + 1) + "_7_", (int)res[index][6]);
			tagCurrency(doc, "N_" + (index + 1) + "_8_", res[index][7]);
			tagInteger(doc, "N_" + (index + 1) + "_9_", (int)res[index][8]);
			tagCurrency(doc, "N_" + (index + 1) + "_10_", res[index][9]);
			tagInteger(doc, "N_" + (index + 1) + "_11_", (int)res[index][10]);
			tagCurrency(doc, "N_" + (index + 1) + "_12_", res[index][11]);
		}
		// The totals row uses "T" in place of a row number.
		tagInteger(doc, "N_T_1_", (int)res[NB_MOTIF][0]);
		tagCurrency(doc, "N_T_2_", res[NB_MOTIF][1]);
		tagInteger(doc, "N_T_3_", (int)res[NB_MOTIF][2]);
		tagCurrency(doc, "N_T_4_", res[NB_MOTIF][3]);
		tagInteger(doc, "N_T_5_", (int)res[NB_MOTIF][4]);
		tagCurrency(doc, "N_T_6_", res[NB_MOTIF][5]);
		tagInteger(doc, "N_T_7_", (int)res[NB_MOTIF][6]);
		tagCurrency(doc, "N_T_8_", res[NB_MOTIF][7]);
		tagInteger(doc, "N_T_9_", (int)res[NB_MOTIF][8]);
		tagCurrency(doc, "N_T_10_", (int)res[NB_MOTIF][9]);
		tagInteger(doc, "N_T_11_", (int)res[NB_MOTIF][10]);
		tagCurrency(doc, "N_T_12_", res[NB_MOTIF][11]);
	}
	
	private void tagCurrency(Document doc, String tag, double val) {
		doc.replaceTag(tag, CurrencyUtil.format(val));
	}
	
	/**
	 * A count of 0 is written as an empty string, so a null list gives blank count cells but
	 * formatted zero amounts.
	 */
	private void tagInteger(Document doc, String tag, int val) {
		if(val == 0)
			doc.replaceTag(tag, "");
		else
			doc.replaceTag(tag, val);
	}

	protected String getDocumentTemplateKey() {
		return "EtatVentilationReglement";
	}
}
