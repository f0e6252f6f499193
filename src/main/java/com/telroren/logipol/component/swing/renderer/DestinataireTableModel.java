/*
 * Builds the table model for Destinataires rows with two columns: the number of copies and the
 * title. Each column gets a label provider that turns a row into text, a header, and a comparator
 * used for sorting on that column.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.model.Destinataires;

import java.util.Comparator;

public class DestinataireTableModel extends CustomTableModel {

    public DestinataireTableModel() {
        DefaultColumn nombreCopiesColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                // The count is shown as its decimal text, for example 3 gives "3".
                return String.valueOf(((Destinataires) element).getNombreCopies());
            }
        }, "Nombre de copies", new Comparator() {
            // This puts larger counts first. Comparing 2 with 5 returns 1, so an ascending sort
            // places the row with 5 copies before the row with 2.
            public int compare(Object arg0, Object arg1) {
                int result;
                // Returns 1 when the first count is less than the second, -1 when it is greater,
                // and 0 when they are equal.
                if (((Destinataires) arg0).getNombreCopies() < ((Destinataires) arg1).getNombreCopies()) {
                    result = 1;
                } else if (((Destinataires) arg0).getNombreCopies() > ((Destinataires) arg1).getNombreCopies()) {
                    result = -1;
                } else {
                    result = 0;
                }
                return result;
            }
        }, 100);

        DefaultColumn libelleDestinataireColumn =
                new DefaultColumn(new LabelProviderAdapter() {
                    public String getLabel(Object element) {
                        return ((Destinataires) element).getTitre();
                    }
                }, "Libellé clair du destinataire", new Comparator() {
                    public int compare(Object arg0, Object arg1) {
                        // Titles are ordered by String.compareTo, which is case-sensitive and goes
                        // by character code. A null title on the first row would throw a
                        // NullPointerException.
                        return ((Destinataires) arg0).getTitre().compareTo(
                                ((Destinataires) arg1).getTitre());
                    }
                });

        // Columns appear in the order they are added, so the copy count comes first and the title
        // second.
        addColumn(nombreCopiesColumn);
        addColumn(libelleDestinataireColumn);
        // Replaces the inherited MINIMUM_SIZE with 16 for this table.
        this.MINIMUM_SIZE = 16;
    }
}
