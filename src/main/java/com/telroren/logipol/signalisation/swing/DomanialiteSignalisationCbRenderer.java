/*
 * Renders each cell of a Swing list or combo box as a new JLabel showing a
 * DomanialiteSignalisation's label, using the list's selection colours or a fixed blue foreground.
 */
package com.telroren.logipol.signalisation.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Renderer de JComboBox affichant une domanialite de signalisation
 *
 */
public class DomanialiteSignalisationCbRenderer implements ListCellRenderer {
    public DomanialiteSignalisationCbRenderer(){
        super();
    }
    
    public Component getListCellRendererComponent(JList list,
            Object value, int index, boolean isSelected, boolean cellHasFocus){
        JLabel label = new JLabel();
        // Any other non-null type in the model makes this cast throw ClassCastException.
        DomanialiteSignalisation obj = (DomanialiteSignalisation) value ;
        // A null value, such as an empty combo-box selection, gives a blank, unstyled label.
        if(obj!=null){
            if (isSelected) {
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            } else {
                label.setBackground(list.getBackground());
                label.setForeground(new Color(0,0,192));
            }
             
            // Without opacity the JLabel paints no background, so the selection colour would not
            // show.
            label.setOpaque(true) ;
            label.setFont(list.getFont());
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setText(obj.getLabel());
        }
        return label;
    }    
}
