/*
 * Renders OrigineProcedureFourriere items of a list or combo box as a freshly built opaque JLabel
 * holding getLibelle(). Selected rows take the list's selection colours; others get the list
 * background and dark blue text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.OrigineProcedureFourriere;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class OrigineProcedureFourriereCbRenderer implements ListCellRenderer{

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				
				OrigineProcedureFourriere o=(OrigineProcedureFourriere) value;
				JLabel label = new JLabel();
				
				// A null entry skips all styling and returns an empty, non-opaque label, so that
				// row shows no text.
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
