/*
 * Prints the monthly payment balance. It reads the current-month and prior totals from a
 * LivreJournal for three payment kinds (cash, cheques, receipts to transfer). For each kind it
 * derives a cumulative debit, a cumulative credit and a one-sided balance, then adds the three
 * kinds into an overall block. Every amount goes through tagCurrency, which formats it with
 * CurrencyUtil and replaces the matching tag in the "BalanceReglement" template.
 */
package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.module.ta.LivreJournal;

import java.text.SimpleDateFormat;

public class BalanceReglementDocumentProvider extends AbstractDocumentProvider {

    /**
     * Source of the month and of all twelve totals; mois must be non-null by the time fillDocument
     * runs, since it is formatted directly.
     */
    private LivreJournal livreJournal;

    public BalanceReglementDocumentProvider(IContext context, LivreJournal livreJournal) {
        super(context);
        this.livreJournal = livreJournal;
    }

    /**
     * {@inheritDoc}
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        // "MMMMM" yields the full month name and "yyyy" the four-digit year, both in the JVM
        // default locale; the formatters are local, which matters because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat dfm = new SimpleDateFormat("MMMMM");
        SimpleDateFormat dfy = new SimpleDateFormat("yyyy");
        // On récupère le nom du mois et de l'année
        String mois=dfm.format(livreJournal.mois.getTime());
        String annee=dfy.format(livreJournal.mois.getTime());
        document.replaceTag("BALANCE_MOIS", mois);
        document.replaceTag("BALANCE_ANNEE", annee);

        // Totaux mensuels
        double tcd = livreJournal.getTotalDebitCaisse();
        double tdch = livreJournal.getTotalDebitCheque();
        double trd = livreJournal.getTotalDebitATransferer();
        double tcc = livreJournal.getTotalCreditCaisse();
        double tcch = livreJournal.getTotalCreditCheque();
        double trc = livreJournal.getTotalCreditATransferer();
        // Totaux anterieurs
        double adcd = livreJournal.getCaisseAnterieurDebit();
        double accd = livreJournal.getCaisseAnterieurCredit();
        double adc = livreJournal.getChequesAnterieurDebit();
        double acc = livreJournal.getChequesAnterieurCredit();
        double ard = livreJournal.getRecetteATransfererAnterieurDebit();
        double arc = livreJournal.getRecetteATransfererAnterieurCredit();

        // Totaux cumulés & soldes

        // Cumul Caisse
        double bdcd = tcd + adcd;
        double bdcc = tcc + accd;
        // Only one balance side can be non-zero: the larger cumulative total minus the smaller
        // goes on its own side and the other side gets 0. Example: debit 1200 this month + 300
        // prior = 1500, credit 400 + 900 = 1300, so SOLDE_DEBIT_CAISSE is 200 and
        // SOLDE_CREDIT_CAISSE is 0; equal totals give 0 on both sides.
        double sdcd = Math.max(0, bdcd - bdcc);
        double sdcc = Math.max(0, bdcc - bdcd);
        tagCurrency(document, "DEBIT_ANTERIEUR_CAISSE", adcd);
        tagCurrency(document, "DEBIT_CAISSE", tcd);
        tagCurrency(document, "TOTAL_DEBIT_CAISSE", bdcd);
        tagCurrency(document, "CREDIT_ANTERIEUR_CAISSE", accd);
        tagCurrency(document, "CREDIT_CAISSE", tcc);
        tagCurrency(document, "TOTAL_CREDIT_CAISSE", bdcc);
        tagCurrency(document, "SOLDE_DEBIT_CAISSE", sdcd);
        tagCurrency(document, "SOLDE_CREDIT_CAISSE", sdcc);

        // Cumul cheques
        double bdch = tdch + adc;
        double tbh = tcch + acc;
        // Same rule for cheques: tbh is the cumulative credit and tbhs its credit-side balance.
        double sdch = Math.max(0, bdch - tbh);
        double tbhs = Math.max(0, tbh - bdch);
        tagCurrency(document, "DEBIT_ANTERIEUR_CHEQUE", adc);
        tagCurrency(document, "DEBIT_CHEQUE", tdch);
        tagCurrency(document, "TOTAL_DEBIT_CHEQUE", bdch);
        tagCurrency(document, "CREDIT_ANTERIEUR_CHEQUE", acc);
        tagCurrency(document, "CREDIT_CHEQUE", tcch);
        tagCurrency(document, "TOTAL_CREDIT_CHEQUE", tbh);
        tagCurrency(document, "SOLDE_DEBIT_CHEQUE", sdch);
        tagCurrency(document, "SOLDE_CREDIT_CHEQUE", tbhs);

        // Cumul recettes à transférer
        double bd = trd + ard;
        double bc = trc + arc;
        // Same rule for receipts to transfer, with bd and bc as cumulative debit and credit.
        double sd = Math.max(0, bd - bc);
        double sc = Math.max(0, bc - bd);
        tagCurrency(document, "DEBIT_ANTERIEUR_RECETTE", ard);
        tagCurrency(document, "DEBIT_RECETTE", trd);
        tagCurrency(document, "TOTAL_DEBIT_RECETTE", bd);
        tagCurrency(document, "CREDIT_ANTERIEUR_RECETTE", arc);
        tagCurrency(document, "CREDIT_RECETTE", trc);
        tagCurrency(document, "TOTAL_CREDIT_RECETTE", bc);
        tagCurrency(document, "SOLDE_DEBIT_RECETTE", sd);
        tagCurrency(document, "SOLDE_CREDIT_RECETTE", sc);

        // Cumuls, quelquesoit le type de règlement

        // Cumuls des débits antérieurs
        double dant = adcd + adc + ard;
        // Cumul des crédits antérieurs
        double crant = accd + acc + arc;
        // Cumul des débits (au cours du mois courant)
        double tmd = tcd + tdch + trd;
        // Cumul des crédits (au cours du mois courant)
        double tcm = tcc + tcch + trc;
        // Cumul des soldes (débit)
        double sets = sdcd + sdch + sd;
        // Cumul des soldes (crédit)
        double sefs = sdcc + tbhs + sc;

        // Cumul général
        tagCurrency(document, "DEBIT_ANTERIEUR_TOTAL", dant);
        tagCurrency(document, "DEBIT_TOTAL", tmd);
        // Grand totals are built inline as prior plus current month, which equals the sum of the
        // three per-kind TOTAL_* values.
        tagCurrency(document, "TOTAL_DEBIT_TOTAL", dant+tmd);
        tagCurrency(document, "CREDIT_ANTERIEUR_TOTAL", crant);
        tagCurrency(document, "CREDIT_TOTAL", tcm);
        tagCurrency(document, "TOTAL_CREDIT_TOTAL", crant+tcm);
        // The overall balances add up the per-kind balances rather than netting total debit
        // against total credit, so both can be non-zero. A cash debit balance of 200 and a cheque
        // credit balance of 50 print 200 and 50, not a net 150.
        tagCurrency(document, "SOLDE_DEBIT_TOTAL", sets);
        tagCurrency(document, "SOLDE_CREDIT_TOTAL", sefs);
    }

    /**
     * Formats the amount with CurrencyUtil and substitutes it for the named tag; every amount in
     * this report is written through here.
     */
    private void tagCurrency(Document document, String tag, double value) {
        document.replaceTag(tag, CurrencyUtil.format(value));
    }

    /**
     * {@inheritDoc}
     */
    protected String getDocumentTemplateKey() {
        // Key of the template whose BALANCE_*, *_CAISSE, *_CHEQUE, *_RECETTE and *_TOTAL tags
        // fillDocument replaces.
        return "BalanceReglement";
    }


}
