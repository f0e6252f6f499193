/*
 * Renders TypeGeocodage list values as labels showing getLabel(), building a new JLabel on each
 * call. Selected cells take the list's selection colours; other cells use the list background with
 * a fixed dark blue text. A null value yields a blank label. A value of any other type causes a
 * ClassCastException.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.module.cartographie.TypeGeocodage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class GeocodageTypeCbRenderer implements ListCellRenderer
{

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus)
  {
    JLabel label = new JLabel();

    // Récuperation de l'objet à afficher
    TypeGeocodage typegeocodage = (TypeGeocodage)value;

    // A null value returns an empty, non-opaque label, so nothing is drawn over the list
    // background.
    if (typegeocodage != null)
    {
      if (isSelected)
      {
        label.setBackground(list.getSelectionBackground());
        label.setForeground(list.getSelectionForeground());
      }
      else
      {
        label.setBackground(list.getBackground());
        label.setForeground(new Color(0, 0, 192));
      }
  
      label.setOpaque(true);
      label.setFont(list.getFont());
      label.setVerticalAlignment(SwingConstants.CENTER);
      label.setHorizontalAlignment(SwingConstants.LEFT);
      label.setText(typegeocodage.getLabel());
    }

    return label;
  }

}
