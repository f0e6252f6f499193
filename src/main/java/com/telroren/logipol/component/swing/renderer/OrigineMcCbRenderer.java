/*
 * Shows each OrigineMainCourante in a list or combo box as a new left-aligned, opaque JLabel with
 * getLibelle() as its text, in the list's font. Selection switches to the list's selection
 * colours.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.OrigineMainCourante;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class OrigineMcCbRenderer  implements ListCellRenderer {
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		OrigineMainCourante o=(OrigineMainCourante) value;
		JLabel label = new JLabel();
		
		if (o != null) {
		if(isSelected){
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		}else{
			label.setBackground(list.getBackground());
			// Unselected rows always use a fixed dark blue (RGB 0, 0, 192) instead of the list's
			// own foreground.
			label.setForeground(new Color(0, 0, 192));	
		}
		
		
		label.setFont(list.getFont());
		label.setOpaque(true);
		label.setHorizontalAlignment(JLabel.LEFT);
		label.setVerticalAlignment(JLabel.CENTER);
		label.setText(o.getLibelle());
		}
		
		return label;
	}

}
