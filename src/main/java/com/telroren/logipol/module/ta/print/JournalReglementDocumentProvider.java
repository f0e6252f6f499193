/*
 * Fills the "JournalReglement" template with the month's operations journal. Each JournalTaRow in
 * recapEcriture can produce two numbered JOURNAL_OPERATIONS rows: a payment to the régisseur when
 * the cash or cheque sums are positive, and a payment to the treasury when the bordereau amount is
 * positive. Running totals gathered in the loop are written to the TOTAL_* tags afterwards.
 * Numbering restarts at 1 on every fill and counts the rows emitted.
 */
package com.telroren.logipol.module.ta.print;

import com.telroren.logipol.common.setting.print.AbstractDocumentProvider;
import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.module.ta.JournalTaRow;
import com.telroren.logipol.module.ta.LivreJournal;

import java.text.SimpleDateFormat;
import java.util.Iterator;

public class JournalReglementDocumentProvider extends AbstractDocumentProvider {

    private LivreJournal livreJournal;

    /**
     * NATURE column labels for the two kinds of row.
     */
    private String VERSEMENT_REGISSEUR = "Versement au régisseur";
    private String VERSEMENT_TRESORERIE = "Versement à la trésorerie";

    public JournalReglementDocumentProvider(IContext context, final LivreJournal livreJournal) {
        super(context);
        this.livreJournal = livreJournal;
    }

    /**
     * {@inheritDoc}
     */
    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {
        SimpleDateFormat dfm = new SimpleDateFormat("MMMMM");
        SimpleDateFormat dfy = new SimpleDateFormat("yyyy");
        IDateFormat dateFormat = (IDateFormat) getContext().get(IDateFormat.class);

        String tableJournal = "JOURNAL_OPERATIONS";
        // Column tags of the journal table; the hints passed to setTableHints are positional, one
        // per column, so both arrays must keep the same order and length (11).
        String[] hJournal = new String[] {"NUM_OP", "DATE_OP", "NATURE", "DEBIT_CAISSE", "DEBIT_CHEQUE", 
        		"DEBIT_RECETTE", "TOTAL_DEBIT", "CREDIT_CAISSE", "CREDIT_CHEQUE", "CREDIT_RECETTE", "TOTAL_CREDIT" };
        document.setTableHints(tableJournal, new Document.Hints[] {Document.HINT_NUMBER, Document.HINT_STRING, Document.HINT_STRING, 
        		Document.HINT_STRING, Document.HINT_NUMBER, Document.HINT_NUMBER, Document.HINT_NUMBER, Document.HINT_NUMBER, 
        		Document.HINT_NUMBER, Document.HINT_NUMBER, Document.HINT_NUMBER });

        Iterator it = livreJournal.recapEcriture.iterator();
        // On récupère le nom du mois et de l'année
        String mois = "";
        String annee = "";
        // A null month leaves both tags empty instead of failing.
        if (livreJournal.mois != null) {
            mois = dfm.format(livreJournal.mois.getTime());
            annee = dfy.format(livreJournal.mois.getTime());
        }
        document.replaceTag("JOURNAL_MOIS", mois);
        document.replaceTag("JOURNAL_ANNEE", annee);

    	// Debit totals are jdcs, jdcc and jdr (cash, cheque, receipts); credit totals are jcdc,
    	// jcdcc and jcdr. No row adds to jcdc, so TOTAL_CREDIT_CAISSE prints a formatted 0.
    	double jdcs = 0;
    	double jdcc = 0;
    	double jdr = 0;
    	double jcdc = 0;
    	double jcdcc = 0;
    	double jcdr = 0;

        // With no entries, the else branch adds one row of eleven empty cells and every total
        // prints 0.
        if (livreJournal.recapEcriture.size() >= 1) {

            // An entry that produces both kinds of row takes two consecutive numbers; one with
            // nothing positive takes none.
            int cpt = 0;
        	while (it.hasNext()) {

        		JournalTaRow ligne = (JournalTaRow) it.next();

                String dateOp = "";
                String numOp = "";
                String nature = "";

               	dateOp = dateFormat.formatDate(ligne.getDate().getTime());

               	double sc = ligne.getSommeCaisse();
               	double sch = ligne.getSommeCheques();

               	// A régisseur payment debits cash and cheques and credits receipts for their sum.
               	// For sc 100 and sch 50 the row reads caisse 100, chèque 50, total debit 150,
               	// credit recette 150, total credit 150; a zero side still prints a formatted 0.
               	if((sc > 0) || (sch > 0)) {

                   	String dcs = CurrencyUtil.format(sc);
                   	String dcc = CurrencyUtil.format(sch);

                   	nature = VERSEMENT_REGISSEUR;

                   	jdcs += sc;
                   	jdcc += sch;
                   	double dt = sc + sch;
                   	jcdr += dt;
                   	String dtr = CurrencyUtil.format(dt);

                   	cpt++;
                   	numOp = String.valueOf(cpt);


                   	document.addRow(tableJournal, hJournal, new String[] {numOp, dateOp, nature, 
                   			dcs, dcc, "", dtr, "", "", dtr, dtr});

               	} // if((sc > 0) || (sch > 0))

               	double mb = ligne.getMontantBordereaux();

               	// A treasury payment debits receipts and credits cheques by the bordereau amount;
               	// for mb 120 the row shows 120 as recette, debit total, chèque credit and credit
               	// total.
               	if (mb > 0) {

               		jdr += mb;
               		jcdcc += mb;
               		
               		String tmb = CurrencyUtil.format(mb);

               		nature = VERSEMENT_TRESORERIE;

               	   	cpt++;
                   	numOp = String.valueOf(cpt);

                   	document.addRow(tableJournal, hJournal, new String[] {numOp, dateOp, nature, 
                   			"", "", tmb, tmb, "", tmb, "", tmb});

               	} // if(mb > 0)

        	} // while (it.hasNext())

        } // livreJournal.recapEcriture.size() >= 1
        else
        	document.addRow(tableJournal, hJournal, new String[] {"", "", "", "", "", "", "", "", "", "", ""});


    	// Credits always equal debits: each régisseur row credits receipts with what it debits to
    	// cash plus cheques, and each treasury row credits cheques with what it debits to
    	// receipts. With the examples above, debits are 100+50+120 = 270 and credits are 0+120+150
    	// = 270, so tdjt serves both grand totals.
    	double tdjt = jdcs+jdcc+jdr;
        document.replaceTag("TOTAL_DEBIT_CAISSE", CurrencyUtil.format(jdcs), Document.HINT_NUMBER);
        document.replaceTag("TOTAL_DEBIT_CHEQUE", CurrencyUtil.format(jdcc), Document.HINT_NUMBER);
        document.replaceTag("TOTAL_DEBIT_RECETTE", CurrencyUtil.format(jdr), Document.HINT_NUMBER);
        document.replaceTag("TOTAL_TOTAL_DEBIT", CurrencyUtil.format(tdjt), Document.HINT_NUMBER);

        document.replaceTag("TOTAL_CREDIT_CAISSE", CurrencyUtil.format(jcdc), Document.HINT_NUMBER);
        document.replaceTag("TOTAL_CREDIT_CHEQUE", CurrencyUtil.format(jcdcc), Document.HINT_NUMBER);
        document.replaceTag("TOTAL_CREDIT_RECETTE", CurrencyUtil.format(jcdr), Document.HINT_NUMBER);
        // Le total des crédits est égal au total des débits
        document.replaceTag("TOTAL_TOTAL_CREDIT", CurrencyUtil.format(tdjt), Document.HINT_NUMBER);

    }

    /**
     * {@inheritDoc}
     */
    protected String getDocumentTemplateKey() {
        // Key of the template holding the JOURNAL_OPERATIONS table and the JOURNAL_* and TOTAL_*
        // tags.
        return "JournalReglement";
    }

}
