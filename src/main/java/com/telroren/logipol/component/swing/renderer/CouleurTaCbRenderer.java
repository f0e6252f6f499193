/*
 * Renders each TaCouleur of a list or combo box as a left-aligned label with its libelle. It uses
 * the list's selection colors when selected and dark blue text otherwise.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.TaCouleur;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class CouleurTaCbRenderer implements ListCellRenderer {
	
	public CouleurTaCbRenderer () {
	}
	
	public  Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// A new label on each call; a null option leaves it blank and transparent.
		JLabel label = new JLabel ();
		TaCouleur option = (TaCouleur) value;
		if (option != null) {
            if (isSelected) {
                label.setBackground (list.getSelectionBackground());
                label.setForeground (list.getSelectionForeground());
			}
			else {
                label.setBackground (list.getBackground());
                label.setForeground (new Color (0, 0, 192));
			}
            label.setFont (list.getFont());
			// Required so the background set above is painted.
			label.setOpaque (true);
			label.setHorizontalAlignment (SwingConstants.LEFT);
			label.setVerticalAlignment (SwingConstants.CENTER);
			label.setText (option.getLibelle());
		}
		return label;
	}
}
