/*
 * Renders each QualiteObjet of a list or combo box as a newly built opaque JLabel with
 * getLibelle() as text. Selected rows take the list's selection colours; others get the list
 * background with dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.QualiteObjet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class QualiteObjetCbRenderer implements ListCellRenderer{
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		QualiteObjet q=(QualiteObjet) value;
		JLabel label = new JLabel();
		
		// A null entry, as in an empty combo, returns a blank, non-opaque label.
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
