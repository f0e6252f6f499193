/*
 * Renders an IIdentite.ISituation in a combo box or list as a label of its getLabel() text. It
 * uses the list's selection colours when the entry is selected, and dark blue text on the list
 * background otherwise.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.type.IIdentite;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Une classe de base pour le rendu d'une situation d'une identité dans les combos.
 */
public class IdentiteSituationCbRenderer implements ListCellRenderer {

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
     * boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {

        // Each call creates its own label, so styles never carry from one row to another.
        JLabel renderer = new JLabel();

        // Any value that does not implement IIdentite.ISituation throws ClassCastException here.
        IIdentite.ISituation situation = (IIdentite.ISituation) value;

        if (situation != null) {
            if (isSelected) {
                renderer.setBackground(list.getSelectionBackground());
                renderer.setForeground(list.getSelectionForeground());
            } else {
                renderer.setBackground(list.getBackground());
                renderer.setForeground(new Color(0, 0, 192));
            }

            // Set the font
            renderer.setFont(list.getFont());
            // A JLabel is transparent by default, so this is needed for the background to show.
            renderer.setOpaque(true);

            // Set Alignment
            renderer.setHorizontalAlignment(SwingConstants.LEFT);
            renderer.setVerticalAlignment(SwingConstants.CENTER);

            // This type is read through getLabel(), where the other renderers in this package call
            // getLibelle().
            renderer.setText(situation.getLabel());
        }

        // For null, the label has no text and is not opaque.
        return renderer;
    }
}
