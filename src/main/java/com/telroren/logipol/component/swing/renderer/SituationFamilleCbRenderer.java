/*
 * Draws SituationFamille items in a list or combo box as a freshly built opaque JLabel with
 * getLibelle() as text. Selected rows take the list's selection colours; others get the list
 * background and dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.SituationFamille;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SituationFamilleCbRenderer implements ListCellRenderer{

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				
				SituationFamille o=(SituationFamille) value;
				JLabel label = new JLabel();
				
				// A null value, as in an empty combo, returns a blank label that keeps JLabel's
				// default non-opaque state.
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
