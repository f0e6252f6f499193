package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.core.util.SearchCriteria;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * <br>
 * Renderer pour une JCombobox sur la propriété Label de SearchCriteria <br><br>
 *
 */
public class AnimauxListRechercheTypeCbRenderer implements ListCellRenderer
{

    public AnimauxListRechercheTypeCbRenderer()
    {
        // on ne se sert pas des parametres pour construire le renderer
    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        // Null values, such as an empty selection, return an empty label.
        JLabel label = new JLabel();
        SearchCriteria crit = (SearchCriteria)value;
        if(crit != null){
            if(isSelected){
                label.setBackground(list.getSelectionBackground());
                label.setForeground(list.getSelectionForeground());
            }else{
                label.setBackground(list.getBackground());
                // Unselected rows use a fixed dark blue text colour instead of the list's
                // foreground.
                label.setForeground(new Color(0, 0, 192));
            }
            label.setFont(list.getFont());
            label.setOpaque(true);
            label.setHorizontalAlignment(SwingConstants.LEFT);
            label.setVerticalAlignment(SwingConstants.CENTER);
            // Shows the criterion's label property.
            label.setText(crit.getLabel());
        }
        return label;
    }

}
