/*
 * Draws Race entries in a list or combo box as a new opaque JLabel showing getLibelle(),
 * left-aligned in the list's font. Selected rows use the list's selection colours, and other rows
 * use dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Race;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RaceAnimauxCbRenderer implements ListCellRenderer{

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		Race r=(Race) value;
		JLabel label = new JLabel();
		
		// A null value returns an empty label with no styling.
		if (r != null) {
		if(isSelected){
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		}else{
			label.setBackground(list.getBackground());
			label.setForeground(new Color(0, 0, 192));
		}
		
		label.setFont(list.getFont());
		label.setOpaque(true);
		label.setHorizontalAlignment(JLabel.LEFT);
		label.setVerticalAlignment(JLabel.CENTER);
		label.setText(r.getLibelle());
		}
		
		return label;
	}

}
