/*
 * Renders Race items of a list or combo box as a fresh, opaque, left-aligned JLabel carrying
 * getLibelle(). Selection switches to the list's selection colours; other rows get dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Race;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RaceCbRenderer implements ListCellRenderer{

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		Race p=(Race) value;
		JLabel label = new JLabel();
		
		// A null entry is returned as a blank, non-opaque label.
		if (p != null) {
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
		label.setText(p.getLibelle());
		}
		
		return label;
	}

}
