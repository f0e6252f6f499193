package com.telroren.logipol.signalisation.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders a TypeSignalisation as a label showing its text, in the same way as the family renderer:
 * a new JLabel each call, the list's selection colours when selected, and dark-blue text
 * otherwise. A null value returns a blank, transparent label.
 */
public class TypeSignalisationCbRenderer implements ListCellRenderer
{

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = new JLabel();
        final TypeSignalisation ts = (TypeSignalisation) value;
        if (ts != null)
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
            // Needed so the background colour chosen above is actually painted, since a JLabel is
            // transparent by default.
            label.setOpaque(true);
            label.setFont(list.getFont());
            label.setVerticalAlignment(JLabel.CENTER);
            label.setHorizontalAlignment(JLabel.LEFT);
            label.setText(ts.getLabel());
        }
        return label;
    }
}
