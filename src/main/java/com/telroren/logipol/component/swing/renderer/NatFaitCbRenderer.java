/*
 * Renders a NatureFaits entry of a list or combo box as a new JLabel showing its libelle, with its
 * description as a tooltip. Selected entries take the list's selection colours; the others use the
 * list background with a fixed dark-blue text colour.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.NatureFaits;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.ListCellRenderer;

public class NatFaitCbRenderer implements ListCellRenderer {

	public NatFaitCbRenderer() {
	}

	public java.awt.Component getListCellRendererComponent(
			javax.swing.JList list,
			java.lang.Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = new JLabel();
		NatureFaits nf = (NatureFaits) value;
		// A null value returns a blank label without tooltip or custom colours.
		if (nf!=null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {					
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0,0,192));
			}
			label.setFont(list.getFont());
			// Needed so that the background chosen above is painted, because JLabel is transparent
			// by default.
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);
			label.setText(nf.getLibelle());
			// Hovering the entry shows its description text.
			label.setToolTipText(nf.getDescription());
		}
		return label;
	}

}
