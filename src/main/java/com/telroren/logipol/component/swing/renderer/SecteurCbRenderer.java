/*
 * Shows Secteur items in a list or combo box as a freshly built opaque JLabel carrying
 * getSecteur(), the same text as the Secteur column of RuesTableModel. It uses the list's font,
 * with selection colours when selected.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Secteur;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SecteurCbRenderer implements ListCellRenderer {

	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
	 * boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		final Secteur s = (Secteur) value;
		final JLabel label = new JLabel();

		// A null entry returns a blank, non-opaque label. Unselected entries get dark blue text on
		// the list background.
		if (s != null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0, 0, 192));
			}

			label.setFont(list.getFont());
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);
			label.setText(s.getSecteur());
		}
		return label;
	}

}
