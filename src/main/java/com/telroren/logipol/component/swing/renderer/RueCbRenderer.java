/*
 * Draws Rue entries in a list or combo box as a new opaque JLabel showing getLibelleStandard(),
 * the same text as the "Libellé recherche" column of RuesTableModel. The row is left-aligned in
 * the list's font.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Rue;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer pour les rues.
 * 
 */
public class RueCbRenderer implements ListCellRenderer {

    public Component getListCellRendererComponent(final JList list,
            final Object value, final int index, final boolean isSelected,
            final boolean cellHasFocus) {

        final Rue r = (Rue) value;
        final JLabel label = new JLabel();

        // A null entry returns a blank, non-opaque label. A non-null one takes the list's
        // selection colours when selected, or dark blue text otherwise.
        if (r != null) {
            if (isSelected) {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            } else {
                label.setBackground(list.getBackground());
                label.setForeground(new Color(0, 0, 192));
            }

            label.setFont(list.getFont());
            label.setOpaque(true);
            label.setHorizontalAlignment(JLabel.LEFT);
            label.setVerticalAlignment(JLabel.CENTER);
            label.setText(r.getLibelleStandard());
        }
        return label;
    }

}
