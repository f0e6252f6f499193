/*
 * Renders a TypeFamilleSignalisation as a label showing its text, for a list or combo box. A new
 * JLabel is built on each call. A null value, such as an empty selection, yields an empty label
 * that is not opaque. Selected entries take the list's selection colours; the others keep the
 * list's background with a fixed dark-blue text colour.
 */
package com.telroren.logipol.signalisation.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class TypeFamilleSignalisationCbRenderer implements ListCellRenderer
{

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = new JLabel();
        final TypeFamilleSignalisation tfs = (TypeFamilleSignalisation) value;
        if (tfs != null)
        {
            if (isSelected)
            {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            }
            else
            {
                label.setBackground(list.getBackground());
                label.setForeground(new Color(0x00, 0x00, 0xC0));
            }
            // JLabel is not opaque by default, so without this the background colours set above
            // would not be painted.
            label.setOpaque(true);
            label.setFont(list.getFont());
            label.setVerticalAlignment(JLabel.CENTER);
            label.setHorizontalAlignment(JLabel.LEFT);
            label.setText(tfs.getLabel());
        }
        return label;
    }
}
