/*
 * Renders each NatureInfractions item of a list as a new JLabel showing the simplified
 * qualification, with the defining texts as a tooltip. Selected items use the list's selection
 * colours; the others use the list background with a fixed dark-blue text colour.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.NatureInfractions;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.ListCellRenderer;

public class NatInfListRenderer implements ListCellRenderer {
	
	public NatInfListRenderer() {
	}
	
	public java.awt.Component getListCellRendererComponent(
		javax.swing.JList list,
		java.lang.Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus) {
		JLabel label = new JLabel();
		NatureInfractions n = (NatureInfractions) value;
		// A null item returns a blank, default-styled label.
		if (n!=null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {					
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0,0,192));
			}
			label.setFont(list.getFont());
			// Makes the label paint its background, which JLabel does not do by default.
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);	
			// The visible text is the simplified qualification; the defining texts appear only on
			// hover.
			label.setText(n.getQualifSimplifiee());
			label.setToolTipText(n.getTextesDef());
		}
		return label;
	}

}
