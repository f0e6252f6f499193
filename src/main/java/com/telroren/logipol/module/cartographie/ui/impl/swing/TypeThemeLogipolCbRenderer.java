package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.module.cartographie.TypeThemeLogipol;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Combo box renderer that shows a theme type's label left-aligned.
 */
public class TypeThemeLogipolCbRenderer implements ListCellRenderer {

    /**
     * Return a component that has been configured to display the specified
     * value.
     *
     * @param list         the <code>JList</code> we're painting
     * @param value        the value returned by <code>list.getModel().getElementAt(index)</code>
     * @param index        the cell's index
     * @param isSelected   true is the specified cell is selected
     * @param cellHasFocus true if the specified cell has the focus
     * @return A component whose paint() method will render the specified value.
     * @see javax.swing.JList#setCellRenderer
     * @see javax.swing.DefaultListCellRenderer
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // A fresh label each call keeps one cell's colours from leaking into the next.
        JLabel label = new JLabel();

        TypeThemeLogipol typeTheme = (TypeThemeLogipol) value;


        // A null value renders an empty, non-opaque label.
        if (typeTheme != null) {
            if (isSelected) {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            } else {
                label.setBackground(list.getBackground());
                // Unselected text is fixed dark blue, independent of the list's foreground.
                label.setForeground(new Color(0, 0, 192));
            }

            // Needed so the selection background is actually painted.
            label.setOpaque(true);
            label.setFont(list.getFont());
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setText(typeTheme.getLabel());
        }

        return label;
    }
}
