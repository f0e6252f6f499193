/*
 * Builds the column set of a table whose rows are Signalisation objects: six columns, each with a
 * label provider that reads one property of the row and turns it into text. Each provider catches
 * SignalisationException, prints the stack trace and shows a fallback ("" or "Non") instead, so a
 * failing row still renders. Only the date column gets a comparator, which orders rows by their
 * pose date. The constructor sets widths, then adds the columns in display order, then stores the
 * minimum size on the inherited model.
 */
package com.telroren.logipol.signalisation.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;

public class SignalisationTableModel extends CustomTableModel
{

    private static final long serialVersionUID = 3075527102207489655L;

    /**
     * Method SignalisationTableModel.
     * @param _iMinimumSize
     */
    public SignalisationTableModel(final int _iMinimumSize)
    {
        DefaultColumn dcNumero = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                // The cast assumes every row object handed to the model is a Signalisation; any
                // other type throws ClassCastException, which is not caught. The header of this
                // column is "Nom", but the text it shows is the row's number.
                Signalisation s = (Signalisation)o;
                try
                {
                    return Integer.toString(s.getNumero());
                }
                catch (SignalisationException e)
                {
                    e.printStackTrace();
                    return "";
                }
            }
        }, "Nom");
        DefaultColumn dcType = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                Signalisation s = (Signalisation)o;
                try
                {
                    return s.getTypeIndirectDescription();
                }
                catch (SignalisationException e)
                {
                    e.printStackTrace();
                    return "";
                }
            }
        }, "Type");
        DefaultColumn dcDomanialite = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                Signalisation s = (Signalisation)o;
                try
                {
                    return s.getDomanialiteIndirectDescription();
                }
                catch (SignalisationException e)
                {
                    e.printStackTrace();
                    return "";
                }
            }
        }, "Domanialité");
        DefaultColumn dcAChanger = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                Signalisation s = (Signalisation)o;
                // Starts from "Non" so that an exception while reading the flag shows the same
                // text as false.
                String strLabel = "Non";
                try
                {
                    if (s.getAChanger())
                    {
                        strLabel = "Oui";
                    }
                }
                catch (SignalisationException e1)
                {
                    e1.printStackTrace();
                }
                return strLabel;
            }
        }, "Changer");
        DefaultColumn dcADeplacer = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                Signalisation s = (Signalisation)o;
                String strLabel = "Non";
                try
                {
                    if (s.getADeplacer())
                    {
                        strLabel = "Oui";
                    }
                }
                catch (SignalisationException e1)
                {
                    e1.printStackTrace();
                }
                return strLabel;
            }
        }, "Deplacer");
        DefaultColumn dcDatePose = new DefaultColumn(new LabelProviderAdapter()
        {
            public String getLabel(Object o)
            {
                Signalisation s = (Signalisation)o;
                try
                {
                    // The date is passed as epoch milliseconds and formatted day/month/year. A
                    // null pose date would throw NullPointerException, which this catch does not
                    // handle.
                    return Conversion.timestampToString(s.getDatePose().getTime(), "dd/MM/yyyy");
                }
                catch (SignalisationException e)
                {
                    e.printStackTrace();
                    return "";
                }
            }
        }, "Date pose", new Comparator()
        {
            public int compare(Object arg0, Object arg1)
            {
                try
                {
                    return ((Signalisation)arg0).getDatePose().compareTo(((Signalisation)arg1).getDatePose());
                }
                catch (SignalisationException e)
                {
                    e.printStackTrace();
                    // Returning 0 treats the two rows as equal when either date cannot be read, so
                    // the sort keeps going instead of failing.
                    return 0;
                }
            }
        });
        // Widths are set per column before the columns are added, so each column is configured
        // when the model takes it.
        dcNumero.setColumnWidth(140);
        dcType.setColumnWidth(90);
        dcDatePose.setColumnWidth(60);
        dcDomanialite.setColumnWidth(80);
        dcAChanger.setColumnWidth(30);
        dcADeplacer.setColumnWidth(30);
        // The order of addColumn calls sets the on-screen order: the date column is created last
        // but shown third, after type.
        addColumn(dcNumero);
        addColumn(dcType);
        addColumn(dcDatePose);
        addColumn(dcDomanialite);
        addColumn(dcAChanger);
        addColumn(dcADeplacer);
        // MINIMUM_SIZE is inherited from CustomTableModel; this constructor only stores the
        // caller's value there.
        MINIMUM_SIZE = _iMinimumSize;
    }
}
