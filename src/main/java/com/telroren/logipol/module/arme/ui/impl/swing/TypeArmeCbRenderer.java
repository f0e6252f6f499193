/*
 * Renders each TypeArme in a list or combo box as a new JLabel showing its libelle, using the
 * list's selection colours when selected and a fixed dark blue text otherwise.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.model.TypeArme;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class TypeArmeCbRenderer implements ListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean hasFocus) {
		JLabel renderLabel = new JLabel();

		// A value of another type throws ClassCastException; a null value yields an empty,
		// non-opaque label, so the list background shows through.
		TypeArme l = (TypeArme) value;

		if (l != null) {
			if (isSelected) {
				renderLabel.setBackground(list.getSelectionBackground());
				renderLabel.setForeground(list.getSelectionForeground());
			} else {
				renderLabel.setBackground(list.getBackground());
				renderLabel.setForeground(new Color(0, 0, 192));
			}

			renderLabel.setFont(list.getFont());
			// Opacity is required for the chosen background colour to be painted.
			renderLabel.setOpaque(true);
			renderLabel.setHorizontalAlignment(SwingConstants.LEFT);
			renderLabel.setVerticalAlignment(SwingConstants.CENTER);

			renderLabel.setText(l.getLibelle());
		}
		return renderLabel;
	}
	
}
