/*
 * Renders Service entries of a list or combo box as a new, left-aligned, opaque JLabel showing
 * getLibelle(). The label takes the list's font and selection colours, and dark blue text when the
 * row is not selected.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Service;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer pour les services.
 * 
 */
public class ServiceCbRenderer implements ListCellRenderer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int,
	 * boolean, boolean)
	 */
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		final Service s = (Service) value;
		final JLabel label = new JLabel();

		// Only a non-null Service is styled and labelled; null gives an empty, non-opaque label,
		// and index and cellHasFocus are ignored.
		if (s != null) {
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
			label.setText(s.getLibelle());
		}
		return label;
	}

}
