/*
 * Renders each impound entry in a combo box list as a new JLabel showing the entry's name. The
 * label takes its font and selection colours from the list, and otherwise uses a fixed dark blue
 * text colour. A null entry yields a blank, unstyled label.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.model.Fourrieres;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer pour les combobox des fourrieres
 */
public class FourriereCbRenderer implements ListCellRenderer {  
  public Component getListCellRendererComponent (JList list, Object object, int i, boolean isSelected, boolean cellHasFocus) {  
    JLabel label = new JLabel();
    
    Fourrieres fourriere = (Fourrieres) object;
    if (fourriere != null) { 
      if (isSelected) {  
        label.setBackground(list.getSelectionBackground());  
        label.setForeground(list.getSelectionForeground());  
      } else {  
        label.setBackground(list.getBackground());
        label.setForeground(new Color(0,0,192));  
      }  
      
      label.setFont(list.getFont()); 
      // JLabel is transparent by default, so without this the background set above would not be
      // painted.
      label.setOpaque(true);
      label.setHorizontalAlignment(JLabel.LEFT);  
      label.setVerticalAlignment(JLabel.CENTER);
      
      String text = fourriere.getNom();

      label.setText(text);
    }
    
    
    return label;  
  }  
}
