/*
 * Shows QualiteMc items in a list or combo box as a fresh, opaque, left-aligned JLabel carrying
 * getLibelle(). It uses the list's font, its selection colours when selected, and dark blue text
 * otherwise.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.QualiteMc;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class QualiteMcCbRenderer implements ListCellRenderer{
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		QualiteMc q=(QualiteMc) value;
		JLabel label = new JLabel();
		
		// A null value gets no text or styling and comes back as an empty, non-opaque label.
		if (q != null) {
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
		label.setText(q.getLibelle());
		}
		
		return label;
	}
}
