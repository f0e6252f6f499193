/*
 * Table model for the payment history of a TA, with one row per ReglementTa. Each column's label
 * provider reaches the row's Reglement through getReglement() and reads the amount, the payment
 * type or the operation date from it. Every provider and the comparator catch DataAccessException
 * and UnauthorizedOperationException and only print them, so a row whose lookup fails gives an
 * empty or null value instead of stopping the table. Only the date column is given a comparator.
 * The payment-type icons are shared by all instances and are chosen with the same rules as the
 * type labels.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class HistoReglementTaTableModel
    extends CustomTableModel
{
    private static final long serialVersionUID = 1L;    
    private static String RESOURCES_PATH = "/com/telroren/logipol/module/ta/ui/impl/swing/resources";

    /**
     * Loaded once when the class initialises and shared by every instance; each path is resolved
     * against RESOURCES_PATH through the class's own getResource.
     */
    private static ImageIcon argent = new ImageIcon(HistoReglementTaTableModel.class.getResource(RESOURCES_PATH + "/argent.gif"));
    private static ImageIcon cheque = new ImageIcon(HistoReglementTaTableModel.class.getResource(RESOURCES_PATH + "/cheque.gif"));
    private static ImageIcon timbre = new ImageIcon(HistoReglementTaTableModel.class.getResource(RESOURCES_PATH + "/timbreFiscal.gif"));
    
    public HistoReglementTaTableModel()
    {
        //
        // Première colonne
        //

        DefaultColumn montantColumn = new DefaultColumn(
                new LabelProviderAdapter(){

            // Formats the Reglement amount with CurrencyUtil.format; the row must be a
            // ReglementTa, or the cast throws ClassCastException.
            public String getLabel(Object o)
            {
                ReglementTa ta = (ReglementTa) o;

                Reglement reglement = null;

                try {
                    reglement = ta.getReglement();
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }
        
                // If getReglement threw, reglement is still null here and an empty cell is
                // shown; the catches above only print the trace.
                if (reglement == null) return "";
                return CurrencyUtil.format(reglement.getMontant());
            }
        },
        "Montant payé");
        
        //
        // Deuxième colonne
        //

        DefaultColumn typeColumn = new DefaultColumn(
                new LabelProviderAdapter(){

            // Maps the type's libelle to one of three texts by exact equals: "Chéque", "Numéraire"
            // or "Timbre". Any other libelle, or a lookup that throws, leaves type null. Each
            // branch calls getReglement() again, so one cell can trigger up to three lookups.
            public String getLabel(Object o)
            {
                ReglementTa ta = (ReglementTa) o;   
               String type = null;
                          
                try {                        
                	if(ta.getReglement().getTypeReglement().getLibelle().equals("Chéque"))
                		type = "Chéque";
                	else if (ta.getReglement().getTypeReglement().getLibelle().equals("Numéraire"))
                		type = "Numéraire";
                	else if (ta.getReglement().getTypeReglement().getLibelle().equals("Timbre"))
                		type = "Timbre";
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }                
                return type;        
            }
            
            // Uses the same three libelle tests as getLabel, so each label stays paired with its
            // icon: "Chéque" gives cheque, "Numéraire" gives argent, "Timbre" gives timbre. Any
            // other value gives no icon.
            public ImageIcon getIcon(Object o)
            {
                ReglementTa ta = (ReglementTa) o;
                ImageIcon icon = null;                          
                try {                        
                	if(ta.getReglement().getTypeReglement().getLibelle().equals("Chéque"))
                		icon = cheque;
                	else if (ta.getReglement().getTypeReglement().getLibelle().equals("Numéraire"))
                		icon = argent;
                	else if (ta.getReglement().getTypeReglement().getLibelle().equals("Timbre"))
                		icon = timbre;
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }                
                return icon;        
            }            
        },
        "Type de paiement");

        //
        // Troisiéme colonne
        //
        
        DefaultColumn dateColumn = new DefaultColumn(
                new LabelProviderAdapter(){

            // Shows the operation date as dd/MM/yyyy. If the lookup throws or the date is null,
            // the cell is empty.
            public String getLabel(Object o)
            {
                ReglementTa ta = (ReglementTa) o;
            
                Date date = null;
                
                try {
					date = ta.getReglement().getDateOperation();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
                
                if (date == null) return "";
                
                return Conversion.timestampToString(
                    date.getTime(),
                    "dd/MM/yyyy");
            }
        },
        "Date d'opération", new Comparator()
        {
            // Sorts rows by operation date through UtilToolkit.compare. If the first lookup
            // throws, date2 is never read and both values reach the comparison as null.
            public int compare(Object o1, Object o2)
            {
                Date date1 = null, date2 = null;
                try {
					date1 = ((ReglementTa)o1).getReglement().getDateOperation();
					date2 = ((ReglementTa)o2).getReglement().getDateOperation();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
                return UtilToolkit.compare(date1, date2);
            }
        });

        // The addColumn calls, not the order of construction, set the column sequence: type, then
        // amount, then date.
        addColumn(typeColumn);
        addColumn(montantColumn);
        addColumn(dateColumn);

        MINIMUM_SIZE = 8;
    }
}
