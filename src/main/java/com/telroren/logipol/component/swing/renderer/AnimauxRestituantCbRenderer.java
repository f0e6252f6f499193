/*
 * Renders TypeRestituantAnimal items in a list or combo box as a label showing getLibelle(). A new
 * JLabel is built on every call. A selected cell uses the list's selection colors; other cells use
 * the list background with dark blue (0, 0, 192) text. A null value, such as an empty combo
 * selection, gives an empty label that is not opaque.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.TypeRestituantAnimal;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class AnimauxRestituantCbRenderer implements ListCellRenderer
{

    public AnimauxRestituantCbRenderer()
    {
        // on ne se sert pas des parametres pour construire le renderer
    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = new JLabel();
        // Any value that is neither null nor a TypeRestituantAnimal throws ClassCastException
        // here.
        TypeRestituantAnimal typeRestituantAnimal = (TypeRestituantAnimal)value;
        if(typeRestituantAnimal != null){
            if(isSelected){
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            }else{
                label.setBackground(list.getBackground());
                label.setForeground(new Color(0, 0, 192));
            }
            label.setFont(list.getFont());
            // Opacity is needed for the background color set above to be painted.
            label.setOpaque(true);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setText(typeRestituantAnimal.getLibelle());
        }
        return label;
    }

}
