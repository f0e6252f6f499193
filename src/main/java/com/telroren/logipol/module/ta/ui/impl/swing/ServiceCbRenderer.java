/*
 * Draws each list or combo-box entry as a new JLabel that shows a SwingTaPopUpOmp.WorkingService's
 * libelle. It uses the list's own selection colours when the entry is selected, and a fixed dark
 * blue text otherwise. A null value gives a blank, transparent label.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ServiceCbRenderer implements ListCellRenderer {
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		// La composant JLabel est crée, c'est lui qui est renvoyé. 
		// Il contiendra la valeur (libellé du service)
		// et la couleur 
		JLabel label = new JLabel();

		// Any value that is not a WorkingService fails this cast with ClassCastException.
		SwingTaPopUpOmp.WorkingService ws = (SwingTaPopUpOmp.WorkingService) value;
		if (ws != null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {
				label.setBackground(list.getBackground());
				Color c = new Color(0, 0, 192);
				label.setForeground(c);
			}
			label.setFont(list.getFont());

			// Without setOpaque(true) the JLabel would not paint the background colour set above.
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);

			label.setText(ws.getLibelle());

		}

		return label;
	}
}
