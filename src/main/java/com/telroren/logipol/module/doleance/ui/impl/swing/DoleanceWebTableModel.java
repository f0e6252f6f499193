/*
 * Builds a four-column table model for WebDoleances rows: reference number, fact date, complainant
 * and subject. Each column takes its cell text from an anonymous label provider that casts the row
 * object to WebDoleances. The date column also gets a comparator that works on the raw date rather
 * than the displayed text. The constructor sets the column widths and then registers the columns
 * in display order.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;

public class DoleanceWebTableModel extends CustomTableModel
{
	private static final long serialVersionUID = 2797053156142297740L;
	public DoleanceWebTableModel()
    {
        // Column text is the row's reference, unchanged.
        DefaultColumn numeroColumn = new DefaultColumn(
            new LabelProviderAdapter()
            {
                public String getLabel(Object value)
                {
                    return ((WebDoleances) value).getReference();
                }
            }, "Numéro");
        // Shows the fact date as dd/MM/yyyy. As text, that format puts the day first, so
        // 15/03/2020 would compare after 02/11/2020; the comparator below avoids this.
        DefaultColumn dateColumn = new DefaultColumn(
            new LabelProviderAdapter()
            {
                public String getLabel(Object value)
                {
                	return Conversion.timestampToString(((WebDoleances) value).getDateFait(), "dd/MM/yyyy");
                }
            }, "Date", new Comparator() {


				public boolean equals(Object obj) {
					return false;
				}

				// Compares two rows by their getDateFait values, so the order is chronological
				// (2020-03-15 comes before 2020-11-02) whatever the displayed format.
				public int compare(Object o1, Object o2) {
					WebDoleances web1 = (WebDoleances) o1;
					WebDoleances web2 = (WebDoleances) o2;
					return web1.getDateFait().compareTo(web2.getDateFait());
				}
            	
            });
        DefaultColumn plaignantColumn = new DefaultColumn(
            new LabelProviderAdapter()
            {
                public String getLabel(Object value)
                {
                    WebDoleances web = (WebDoleances) value;
                    // The complainant cell is the surname, one space, then the first name.
                    return web.getNomInternaute() + " " + web.getPrenomInternaute();
                }
            }, "Plaignant");
        DefaultColumn objetColumn = new DefaultColumn(
            new LabelProviderAdapter()
            {
                public String getLabel(Object value)
                {
                    return ((WebDoleances) value).getObjet();
                }
            }, "Objet");   
        // The four widths add up to 550, and the subject column takes more than half of that.
        numeroColumn.setColumnWidth(50);
        dateColumn.setColumnWidth(50);
        plaignantColumn.setColumnWidth(150);
        objetColumn.setColumnWidth(300);
        // The order of these calls sets the left-to-right column order.
        addColumn(numeroColumn);
        addColumn(dateColumn);
        addColumn(plaignantColumn);
        addColumn(objetColumn);
        MINIMUM_SIZE = 16;
        
        
    }
    
    
}
