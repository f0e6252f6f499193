/*
 * Builds the table of dotations: designation, agent, count, perception date and reversement date.
 * Column widths are carved from a fixed total of 630. Agent takes 150, count 50 and each date 75,
 * leaving 280 for the designation column, which is added first. Only the two date columns get
 * comparators. Dates display as dd/MM/yyyy, and a missing date shows as an empty string.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Dotation;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

/**
 * Modèle de tableau pour la liste des materiels dotés dans une table de dotation.
 * 
 *
 */
public class MaterielDotationTableModel extends CustomTableModel {

    private static final long serialVersionUID = 2906663696562378989L;

    public MaterielDotationTableModel() {
        
        // Running remainder: each fixed column's width is subtracted as that column is created,
        // and what is left goes to the designation column.
        int tableWidth = 630;
        
        DefaultColumn colAgent = new DefaultColumn(new LabelProviderAdapter() {

            public String getLabel(Object value) {
                Dotation dotation = (Dotation) value;
                String agent = null;
                try {
                    // If the agent lookup throws, the trace is printed and the label stays null.
                    agent = dotation.getAgent().getNom() + " "
                            + dotation.getAgent().getPrenom();
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }
                return agent;
            }
        }, "Agent", 150);
        
        tableWidth -= colAgent.getColumnWidth();

        DefaultColumn colNombre = new DefaultColumn(new LabelProviderAdapter() {

            public String getLabel(Object value) {
                Dotation dotation = (Dotation) value;
                  
                String nbr = null;
                
                    nbr = String.valueOf(dotation.getNombre());
                    return nbr;
                } 
            }, "Nombre", 50);
        
        tableWidth -= colNombre.getColumnWidth();
        
        DefaultColumn colPerception = 
            new DefaultColumn(new LabelProviderAdapter() {

                public String getLabel(Object value) {
                    Dotation dotation = (Dotation) value;
                    
                    Date date = null;
                    date = dotation.getDateDePerception();
                    // Without a perception date, the cell is left blank rather than formatted.
                    if(null == date){
                        return ("");
                    }
                    // The date's millisecond timestamp is handed to Conversion, which applies the
                    // dd/MM/yyyy pattern.
                    String s = Conversion.timestampToString(date
                            .getTime(), "dd/MM/yyyy");
                    return s;
                }
        
            }, "Perception", new Comparator(){
                public int compare(Object arg0, Object arg1){
                    Date date0 = null;
                    Date date1 = null;
                    date0 = ((Dotation) arg0).getDateDePerception();
                    date1 = ((Dotation) arg1).getDateDePerception();
                    // Both dates, possibly null, are passed to UtilToolkit.compare, which decides
                    // the order.
                    return UtilToolkit.compare(date0, date1);
                }
            },75);
        
        tableWidth -= colPerception.getColumnWidth();

        DefaultColumn colReversement = 
            new DefaultColumn(new LabelProviderAdapter() {

                public String getLabel(Object value) {
                    Dotation dotation = (Dotation) value;
                    
                    Date date = null;
                    date = dotation.getDateDeReversement();
                    if(null == date){
                        return ("");      
                    }
                    String s = Conversion.timestampToString(date
                            .getTime(), "dd/MM/yyyy");
                    return s;
                }
        
            }, "Reversement", new Comparator(){
                public int compare(Object arg0, Object arg1){
                    Date date0 = null;
                    Date date1 = null;
                    date0 = ((Dotation) arg0).getDateDeReversement();
                    date1 = ((Dotation) arg1).getDateDeReversement();
                    return UtilToolkit.compare(date0, date1);
                }
            },75);

        // After this subtraction, tableWidth is 630-150-50-75-75 = 280, the width of the
        // designation column.
        tableWidth -= colReversement.getColumnWidth();

        DefaultColumn colDesignation = 
            new DefaultColumn(new LabelProviderAdapter() {

                // The designation is returned as is, so a null designation reaches the table as
                // null.
                public String getLabel(Object value) {
                    Dotation dotation = (Dotation) value;
                    
                    String designation = null;
                    designation = dotation.getDesignation();
                    
                    return designation;
                }
        
            }, "Désignation de l'article", tableWidth);
        
        
                
        // Added first although created last, because its width depends on all the other columns.
        addColumn(colDesignation);
        
        addColumn(colAgent);
        
        addColumn(colNombre);
        
        addColumn(colPerception);

        addColumn(colReversement);

        MINIMUM_SIZE = 18;
    }
	
}
