/*
 * Renders String list values as labels, building a new JLabel on each call. Selected cells use the
 * list's selection colours; other cells use the list background with a fixed dark blue text. A
 * null value gives a blank default label. Any non-String value causes a ClassCastException.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class FormatPrintCbRenderer implements ListCellRenderer
{
  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus)
  {
    JLabel label = new JLabel();

    // Récuperation de l'objet à afficher
    String format = (String)value;

    // A null value returns the label untouched: empty text and not opaque, so the list background
    // shows through.
    if (format != null)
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
      label.setText(format);
    }

    return label;
  }
}
