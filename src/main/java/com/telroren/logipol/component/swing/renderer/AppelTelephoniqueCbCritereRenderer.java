/*
 * Renders each String criterion of a list or combo box as a left-aligned label. A selected entry
 * uses the list's selection colors; otherwise the text is drawn in the application's blue on the
 * list background.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class AppelTelephoniqueCbCritereRenderer implements ListCellRenderer
{
	 public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	 {
		 // A fresh label for each call; a null criterion gets it back empty and unstyled.
		 JLabel label = new JLabel();
		 String critere = (String) value;

		 if (critere != null)
		 {
			 if (isSelected)
			 {
				label.setBackground (list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			 }
			 else
			 {
				label.setBackground(list.getBackground());
                label.setForeground (SwingConstants.LOGIPOL_BLUE);
			 }

			label.setFont (list.getFont());
			label.setOpaque (true);
			// Fully qualified because the imported SwingConstants is the application's own class,
			// not the Swing one.
			label.setHorizontalAlignment (javax.swing.SwingConstants.LEFT);
			label.setVerticalAlignment (javax.swing.SwingConstants.CENTER);
            label.setText (critere);
		 }
		 return label;
	 }
}
