/*
 * Renders each Banque of a list or combo box as a left-aligned label carrying its libelle.
 * Selected entries use the list's selection colors; the others use dark blue text on the list
 * background.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Banque;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class BanqueCbRenderer implements ListCellRenderer
{
    public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // A new label per call; a null value returns it with no text and no fill.
        JLabel label = new JLabel();
        Banque option = (Banque) value;
        if (option != null)
        {
            if (isSelected)
            {
                label.setBackground (list.getSelectionBackground());
                label.setForeground (list.getSelectionForeground());
            }
            else
            {
                label.setBackground (list.getBackground());
                label.setForeground (new Color (0, 0, 192));
            }
            label.setFont (list.getFont());
            // Makes the label paint the background chosen above, which a default JLabel skips.
            label.setOpaque (true);
            label.setHorizontalAlignment (SwingConstants.LEFT);
            label.setVerticalAlignment (SwingConstants.CENTER);
            label.setText (option.getLibelle());
        }
        return label;
    }
}
