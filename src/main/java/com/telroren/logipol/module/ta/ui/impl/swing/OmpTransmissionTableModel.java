/*
 * Table model for OMP transmissions, with one OmpTransmissionRow per row. In this document those
 * rows come from OmpTransmissionBuilder, which sets each row's Omp before the list is shown. The
 * model shows the OMP name, the number of TAs and the transmission date. Only the date column has
 * a comparator, so it is the only one given a sort order here.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.OmpTransmissionRow;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class OmpTransmissionTableModel
    extends CustomTableModel
{
    private static final long serialVersionUID = 2173330810322478676L;

    public OmpTransmissionTableModel()
    {
        // colonne de la date de transmission
        
        DefaultColumn dateColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {
                    public String getLabel(Object o)
                    {
                        Date date = ((OmpTransmissionRow) o).getDateTransmission();
                        
                        // An empty cell when no transmission date is set; otherwise it is shown as
                        // dd/MM/yyyy.
                        if (date == null) return "";
                        
                        return Conversion.timestampToString(
                            date.getTime(),
                            "dd/MM/yyyy");
                    }
                },
                "Date transmission",
                 new Comparator()
                 {
                     // Compares the raw transmission dates with UtilToolkit.compare, the same
                     // ordering OmpTransmissionBuilder applies when it builds the list.
                     public int compare(Object object1, Object object2)
                     {
                         Date date1 = null, date2 = null;

                         date1 = ((OmpTransmissionRow)object1).getDateTransmission();
                         date2 = ((OmpTransmissionRow)object2).getDateTransmission();

                         return UtilToolkit.compare(date1, date2);
                     }
                 }
        ); 
        
        DefaultColumn ompColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {

                    public String getLabel(Object o)
                    {
                        OmpTransmissionRow row = (OmpTransmissionRow) o;
                        String libelle = null;

                        // Relies on getOmp() already being set; the builder either sets it or
                        // throws before the rows are returned.
                        return row.getOmp().getLibelle();                       
                    }
                },
                "Omp"
        );

        DefaultColumn nombreColumn = new DefaultColumn(
                new LabelProviderAdapter()
                {

                    public String getLabel(Object o)
                    {
                        OmpTransmissionRow row = (OmpTransmissionRow) o;
                        String nbTa = null;

                        // The TA count is shown as plain decimal text, for example 12 shows as
                        // "12".
                        return String.valueOf(row.getNbTa());
                    }
                },
           "Nombre de TA"
        );
      
        // The column sequence is OMP, count, date, set by these calls rather than by the order of
        // construction.
        addColumn(ompColumn);
        addColumn(nombreColumn);
        addColumn(dateColumn);

        MINIMUM_SIZE = 8;
    }
}
