/*
 * Renders Regie items of a list or combo box as a freshly built, opaque, left-aligned JLabel
 * holding getLibelle(). It uses the list's font and selection colours, and dark blue text when the
 * row is not selected.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Regie;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RegieCbRenderer implements ListCellRenderer {

	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
	 * boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		final Regie r = (Regie) value;
		final JLabel label = new JLabel();

		// A null value skips all styling, so the row is drawn as an empty, non-opaque label.
		if (r != null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0, 0, 192));
			}

			label.setFont(list.getFont());
			label.setOpaque(true);
			label.setHorizontalAlignment(JLabel.LEFT);
			label.setVerticalAlignment(JLabel.CENTER);
			label.setText(r.getLibelle());
		}
		return label;
	}

}
