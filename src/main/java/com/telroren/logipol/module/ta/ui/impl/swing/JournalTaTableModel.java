/*
 * Table model for the TA operations journal, with one JournalTaRow per row. It registers nine
 * columns with IDs "01" to "09". The first two show the operation index and date, and both can be
 * sorted. The next three show the row's cash, cheque and total sums. The last four show the
 * bordereau side: a "Transfert" marker, then the bordereau cash, cheque and total amounts. Every
 * amount column formats its value with CurrencyUtil.format and shows an empty cell when the amount
 * equals zero.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.module.ta.JournalTaRow;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

/**
 * Modèle de la table du journal des opérations de TA.
 */
public class JournalTaTableModel
    extends CustomTableModel
{
    private static final long serialVersionUID = 9135049034621939375L;

    public JournalTaTableModel()
    {
        // 01 - N° d'opération
        
        DefaultColumn idsColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {                        
                        JournalTaRow row = (JournalTaRow) o;

                        String txt = String.valueOf(row.getIndex());
                        
                        return txt;
                    }
                },
                "N°Opération",
                new Comparator()
                {
                    // Orders rows by ascending getIndex(). For indices 3 and 7 the result is 3 - 7
                    // = -4, so row 3 sorts first; equal indices give 0.
                    public int compare(Object o1, Object o2)
                    {                 
                    	
                    	int idx1 = 0,idx2=0;
                    	idx1=((JournalTaRow)o1).getIndex();
                    	idx2=((JournalTaRow)o2).getIndex();
                        
                    	
                        return idx1-idx2;
                    }
                }
        );

        // Column IDs tell apart columns that share a header. "03" and "07" are both "Caisse", and
        // "05" and "09" are both "Recette a transférer".
        idsColumn.setColumnID("01");
        
        // 02 - date de l'opération
        
        DefaultColumn dateColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {
                        Date date = ((JournalTaRow) o).getDate();
                        
                        // A row with no date shows an empty cell; otherwise the date is formatted
                        // as dd/MM/yyyy.
                        if (date == null) return "";
                        
                        return Conversion.timestampToString(
                            date.getTime(),
                            "dd/MM/yyyy");
                    }
                },
                "Date d'opération",
                new Comparator()
                {
                    public int compare(Object o1, Object o2)
                    {
                    	Date date1 = null, date2 = null;
                    	 
                    	// Both dates go straight to UtilToolkit.compare, so null dates are ordered
                    	// by that helper and not here.
                    	return UtilToolkit.compare(((JournalTaRow)o1).getDate(), ((JournalTaRow)o2).getDate());
                    }
                }
        );

        dateColumn.setColumnID("02");

     // 03 - somme espéce

        DefaultColumn montantSommeColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;
                   
                        
                        String txt = null;
                        // The amount is formatted first, then replaced by "" when getSommeCaisse()
                        // is exactly 0. A value of 0.0 shows blank, while any non-zero amount,
                        // even a negative one, is shown.
                        txt= CurrencyUtil.format(row.getSommeCaisse());
                        if( row.getSommeCaisse()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Caisse"
        );
        
        montantSommeColumn.setColumnID("03");
     // 04 - somme cheque

        DefaultColumn montantChequeColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;                     
                        
                        String txt = null;
                        // Same zero-to-blank rule as the cash column, applied to
                        // getSommeCheques().
                        txt= CurrencyUtil.format(row.getSommeCheques());
                        if( row.getSommeCheques()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Cheque"
        );
        
        montantChequeColumn.setColumnID("04");

     // 05 - somme totale somme espéce
        DefaultColumn montantSommeTotalColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;                       
                        
                        String txt = null;
                        // Same zero-to-blank rule, applied to getSommeTotal().
                        txt= CurrencyUtil.format(row.getSommeTotal());
                        if( row.getSommeTotal()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Recette a transférer"
        );
        
        montantSommeTotalColumn.setColumnID("05");
        
        
     // 06 - Transfert
        DefaultColumn transfertColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                	
                    // Shows "Transfert" exactly when getMontantBordereaux() is non-zero. Because
                    // column 09 tests the same value, this marker appears on the same rows where
                    // column 09 is not blank.
                    public String getLabel(Object o)
                    {	
                    	String txt = "";                      
                        JournalTaRow row = (JournalTaRow) o;
                      
                        if(row.getMontantBordereaux()!=0)
                        	txt = "Transfert";
                            return txt;
                            
                    }
                },
                "Transfert"
        );
        
        transfertColumn.setColumnID("06");
        
     // 07 - somme espéce du bordereaux

        DefaultColumn montantBSommeColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;
                        
                      
                        
                        String txt = null;
                        // Bordereau cash amount, shown blank when it is zero.
                        txt= CurrencyUtil.format(row.getMontantCaisseBordereaux());
                        if( row.getMontantCaisseBordereaux()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Caisse"
        );
        
        montantBSommeColumn.setColumnID("07");
     // 08 - somme cheque du bordereaux

        DefaultColumn montantBChequeColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;
              
                        
                        String txt = null;
                        // Bordereau cheque amount, shown blank when it is zero.
                        txt= CurrencyUtil.format(row.getMontantChequeBordereaux());
                        if( row.getMontantChequeBordereaux()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Chéque à l'encaissement"
        );
        
        montantBChequeColumn.setColumnID("08");

     // 09 - somme totale somme espéce du bordereaux
        DefaultColumn montantBSommeTotalColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {	
                        JournalTaRow row = (JournalTaRow) o;
                     
                        
                        String txt = null;
                        // Bordereau total. Its zero test matches the one in the "Transfert"
                        // column.
                        txt= CurrencyUtil.format(row.getMontantBordereaux());
                        if( row.getMontantBordereaux()==0)
                        	txt="";
                            return txt;
                            
                    }
                },
                "Recette a transférer"
        );
        
        montantBSommeTotalColumn.setColumnID("09");
        
        
        // Columns are registered in ID order, "01" through "09".
        addColumn(idsColumn);      
        addColumn(dateColumn);
        addColumn(montantSommeColumn);
        addColumn(montantChequeColumn);
        addColumn(montantSommeTotalColumn);
        addColumn(transfertColumn);
        addColumn(montantBSommeColumn);
        addColumn(montantBChequeColumn);
        addColumn(montantBSommeTotalColumn);
       
        MINIMUM_SIZE = 20;
    }
}
