package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Banque;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Combo renderer that shows a bank's libelle; unselected rows use dark blue (0,0,192).
 */
public class BanqueCbRenderer implements ListCellRenderer
{
    public Component getListCellRendererComponent (JList jlist, Object obj, int i, boolean flag, boolean flag1)
    {
        // A fresh label per call, so no state carries over between cells; null renders empty.
        JLabel label = new JLabel();
        Banque option = (Banque) obj;
        if (option != null)
        {
            if (flag)
            {
                label.setBackground (jlist.getSelectionBackground());
                label.setForeground (jlist.getSelectionForeground());
            }
            else
            {
                label.setBackground (jlist.getBackground());
                label.setForeground (new Color (0, 0, 192));
            }
            label.setFont (jlist.getFont());
            // Without opacity the selection background would not show.
            label.setOpaque (true);
            label.setHorizontalAlignment (SwingConstants.LEFT);
            label.setVerticalAlignment (SwingConstants.CENTER);
            label.setText (option.getLibelle());
        }
        return label;
    }
}
