/*
 * Displays Pays entries in a list or combo box as a new opaque, left-aligned JLabel, using the
 * list's font and its selection colours when the row is selected, and dark blue text on the list
 * background otherwise.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Pays;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PaysCbRenderer implements ListCellRenderer{

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				
				Pays p=(Pays) value;
				JLabel label = new JLabel();
				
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
				// The text comes from getNom(), not from a libellé getter.
				label.setText(p.getNom());
				}
				
				return label;
			}

}
