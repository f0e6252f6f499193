/*
 * Draws each TypeConsigne entry in a list or combo box as a JLabel showing its libelle, using the
 * list's selection colours when selected and a fixed blue foreground otherwise.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.module.rapportactivite.TypeConsigne;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class TypeConsigneCbRenderer implements ListCellRenderer {
  /*
   * (non-Javadoc)
   * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
   */
  public Component getListCellRendererComponent(JList pList, Object pValue, int index, boolean isSelected, boolean cellHasFocus) {  
    // A new label is built on every call; a null value, such as an empty combo selection, returns
    // it blank with default settings.
    JLabel ppUser = new JLabel();
    TypeConsigne vBean = (TypeConsigne)pValue;
    if(vBean!=null){
      if (isSelected) {
        ppUser.setBackground(pList.getSelectionBackground());
        ppUser.setForeground(pList.getSelectionForeground());
      } else {
        ppUser.setBackground(pList.getBackground());
        ppUser.setForeground(new Color(0,0,192));
      }
      ppUser.setFont(pList.getFont());
      // JLabel is not opaque by default, so without this call the background colours set above
      // would not be painted.
      ppUser.setOpaque(true);
      ppUser.setHorizontalAlignment(SwingConstants.LEFT);
      ppUser.setVerticalAlignment(SwingConstants.CENTER);
      ppUser.setText(vBean.getLibelle());
          
  
    }
    
    return ppUser;
  }

}
