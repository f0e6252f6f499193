/*
 * Sets up a three-column table model whose headers are, in order, the product, the serial number
 * and the registration key. Each column's text for a row comes from the label provider defined
 * with it.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;

/**
 * Une classe de base pour le remplissage du tableau représentant les licences utilisateurs.
 */
public class LicenceTableModel extends CustomTableModel {

    public LicenceTableModel() {

        DefaultColumn produitColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                // TODO A implementer !!
                return "TODO";
            }
        }, "Produit");

        DefaultColumn numeroSerieColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                // TODO A implementer !!
                return "TODO";
            }
        }, "Numéro de série");

        DefaultColumn cleColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                // TODO A implementer !!
                return "TODO";
            }
        }, "Clé d'enregistrement");

        // The order of these calls fixes the left-to-right column order.
        addColumn(produitColumn);
        addColumn(numeroSerieColumn);
        addColumn(cleColumn);

        // Sets the inherited MINIMUM_SIZE to 10 for this table.
        this.MINIMUM_SIZE = 10;
    }

}
