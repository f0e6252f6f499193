/*
 * Renders each TypeRestituantObjet entry of a list or combo box as a new JLabel showing its
 * libelle. Selected entries use the list's selection colours; unselected entries use the list
 * background with a fixed dark-blue foreground.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.TypeRestituantObjet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ObjetRestituantCbRenderer implements ListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		JLabel label = new JLabel();
		TypeRestituantObjet typeRestituantObjet = (TypeRestituantObjet) value;
		// A null value gives a blank label with default appearance.
		if (typeRestituantObjet!=null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {					
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0,0,192));
			}
			label.setFont(list.getFont());
			// Required for the background colour to be painted, because JLabel is transparent by
			// default.
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);	
			// Only the libelle is shown; no tooltip is set for these entries.
			label.setText(typeRestituantObjet.getLibelle());
		}
		return label;
	}

}
