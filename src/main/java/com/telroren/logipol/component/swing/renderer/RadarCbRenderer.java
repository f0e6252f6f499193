/*
 * Shows Radar entries in a list or combo box as a new JLabel whose text is getNom(), left-aligned
 * and centred vertically in the list's font. The index and focus arguments play no part.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Radar;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RadarCbRenderer implements ListCellRenderer {
	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		final Radar r = (Radar) value;
		final JLabel label = new JLabel();
		
		// Only a non-null Radar gets colours and text; null gives a blank, non-opaque label.
		if (r != null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {
				label.setBackground(list.getBackground());
				// Unselected rows use a fixed dark blue (RGB 0, 0, 192) rather than the list's
				// foreground.
				label.setForeground(new Color(0, 0, 192));
			}
			label.setFont(list.getFont());
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);
			label.setText(r.getNom());
		}
		return label;
	}

}
