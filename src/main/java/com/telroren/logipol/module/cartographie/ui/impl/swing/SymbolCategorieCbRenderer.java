package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.module.cartographie.SymbolCategorie;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Combo box renderer that shows a symbol category as a centred icon with no text.
 */
public class SymbolCategorieCbRenderer implements ListCellRenderer {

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
        // A new label per call, so no state carries over between cells.
        JLabel label = new JLabel();

        SymbolCategorie symbolCategorie = (SymbolCategorie) value;


        // A null value, such as an empty combo selection, yields a blank default label.
        if (symbolCategorie != null) {
            if (isSelected) {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            } else {
                label.setBackground(list.getBackground());
                // Unselected items use a fixed dark blue rather than the list foreground.
                label.setForeground(new Color(0, 0, 192));
            }

            // Without opaque, the background colours set above would not be painted.
            label.setOpaque(true);
            label.setFont(list.getFont());
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setIcon(symbolCategorie.getImage());

        }

        return label;
    }
}
