/*
 * Renders an Equipage in a combo box or list as a label with its name, but only when getActif() is
 * true. An inactive or null Equipage gives a blank label.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Equipage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class EquipageCbRenderer implements ListCellRenderer {

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
     * boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {

        // A new label is made on each call, so the blank case below needs no reset.
        JLabel renderer = new JLabel();
        Equipage equipage = (Equipage) value;

        if (equipage != null) {
            // When getActif() is false, no text, colour or opacity is set, so the entry shows as
            // an empty row that can still be selected.
            if (equipage.getActif()) {
                if (isSelected) {
                    renderer.setBackground(list.getSelectionBackground());
                    renderer.setForeground(list.getSelectionForeground());
                } else {
                    renderer.setBackground(list.getBackground());
                    renderer.setForeground(new Color(0, 0, 192));
                }

                // Set the font
                renderer.setFont(list.getFont());
                // Without opacity, the background set just above would not be painted.
                renderer.setOpaque(true);

                // Set Alignment
                renderer.setHorizontalAlignment(SwingConstants.LEFT);
                renderer.setVerticalAlignment(SwingConstants.CENTER);

                // The name is shown as it is, with no further formatting.
                renderer.setText(equipage.getNom());
            }
        }

        return renderer;
    }
}
