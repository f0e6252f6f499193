/*
 * Renders each Agent in a list or combo box as a label reading the last name, a space, then the
 * first name. A new JLabel is built on every call. A selected cell uses the list's selection
 * colors; other cells use the list background with dark blue (0, 0, 192) text. A null value gives
 * an empty label that is not opaque.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Agent;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class AgentCbRenderer implements ListCellRenderer
{

    public AgentCbRenderer()
    {

    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel label = new JLabel();
        Agent agent = (Agent)value;
        if(agent != null){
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
            label.setText(agent.getNom() + " " + agent.getPrenom());
        }
        return label;
    }
}
