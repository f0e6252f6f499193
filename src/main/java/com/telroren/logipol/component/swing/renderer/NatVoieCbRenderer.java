/*
 * Renders list or combo-box entries as new JLabels. A NatureVoies entry shows its libelle, and any
 * other non-null value shows its toString() text. Selected entries take the list's selection
 * colours; the others use the list background with a fixed dark-blue text colour.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.NatureVoies;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.ListCellRenderer;

public class NatVoieCbRenderer implements ListCellRenderer {

	public NatVoieCbRenderer() {
	}

	public java.awt.Component getListCellRendererComponent(
			javax.swing.JList list,
			java.lang.Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = new JLabel();
		// A null value returns a blank, default-styled label.
		if (value!=null) {
			label = new JLabel();
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {					
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0,0,192));
			}
			label.setFont(list.getFont());
			// Needed so that the background colour is painted, because JLabel is not opaque by
			// default.
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);
			// Values of other types are accepted, and their toString() text is shown instead of a
			// libelle.
			if (value instanceof NatureVoies)
				label.setText(((NatureVoies)value).getLibelle());
			else
				label.setText(value.toString());
		}
		return label;
	}

}
