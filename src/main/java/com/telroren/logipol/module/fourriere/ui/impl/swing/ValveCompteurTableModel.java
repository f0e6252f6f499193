/*
 * Table model for FourriereValve rows with two sortable columns: the reading date shown as
 * dd/MM/yyyy and the mileage. Each column pairs a label provider for display with a comparator for
 * sorting, and the columns are added date first.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.FourriereValve;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;

public class ValveCompteurTableModel extends CustomTableModel
{
	/** UID */
	private static final long serialVersionUID = -6530764792743456121L;

	public ValveCompteurTableModel()
	{
		DefaultColumn dmvColumn = new DefaultColumn(new LabelProviderAdapter()
		{
	    	public String getLabel(Object obj)
	    	{
	    		return Conversion.timestampToString(((FourriereValve)obj).getDateReleve().getTime(), "dd/MM/yyyy");
	    	}
	    }, "Date", new Comparator()
	    {
            public int compare(Object t1, Object t2)
            {
                // Sorting uses the Date objects through UtilToolkit.compare rather than the
                // formatted text, so 05/01/2020 sorts after 31/12/2019.
                int result = UtilToolkit.compare(((FourriereValve) t1)
                        .getDateReleve(), ((FourriereValve) t2).getDateReleve());

                return result;
            }
        });
		
        DefaultColumn roiColumn = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object obj)
            {
                FourriereValve valve = (FourriereValve) obj;

                // Ne pas afficher le chiffre 0
                if (valve.getKilometrage() < 1)
                {
                    // Because the test is below 1, negative mileages are blanked as well as zero.
                    return "";
                } else
                {
                    return String.valueOf(valve.getKilometrage());
                }
            }
        }, "Kilométrage", new Comparator()
        {
            public int compare(Object t1, Object t2)
            {
                long value1 = ((FourriereValve) t1).getKilometrage();
                long value2 = ((FourriereValve) t2).getKilometrage();
                // The sign of the difference orders the rows: 12000 and 9500 give 2500, so the
                // first row sorts after the second.
                return (int) (value1 - value2);
            }
        });
        
        addColumn(dmvColumn);
        addColumn(roiColumn);
        
        MINIMUM_SIZE = 9;
	}
}
