/*
 * Renders OrigineDoleance entries of a list or combo box as a fresh opaque JLabel carrying
 * getLibelle(). Selected rows take the list's selection colours; other rows get the list
 * background with dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.OrigineDoleance;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class OrigineDoleanceCbRenderer implements ListCellRenderer{

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				
				// Every item in the model must be an OrigineDoleance or null; any other type
				// throws ClassCastException on this cast.
				OrigineDoleance o=(OrigineDoleance) value;
				JLabel label = new JLabel();
				
				if (o != null) {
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
				label.setText(o.getLibelle());
				}
				
				return label;
			}
}
