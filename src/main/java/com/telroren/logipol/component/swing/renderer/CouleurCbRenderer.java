/*
 * Renders Couleur entries as color swatches. Each cell is filled with the color itself, and its
 * libelle is drawn in the color SwingUtil.reverse derives from it. Selection is shown only as a
 * border, never as a change of fill.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Couleur;
import com.telroren.logipol.util.swing.SwingUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class CouleurCbRenderer implements ListCellRenderer {

	/**
	 * One label, created in the constructor, is reused for every cell. So each branch below must
	 * reset the border, opacity and text it uses.
	 */
	JLabel label;
	Couleur couleur;
	Color color;

	public CouleurCbRenderer() {
		label = new JLabel();
	}

	/**
	 * return a label of <code>couleur</code>
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		couleur = (Couleur) value;
		
		// Turns the model value into an AWT Color through its adapter; stays null when there is no
		// value.
		color = couleur != null ? (Color) couleur.getAdapter(Color.class) : null;
		if (couleur != null) {
			if (isSelected) {
				// Selection is marked only by a border.
				label.setBorder(BorderFactory.createLineBorder(SwingUtil.reverse(color)));
			} else {
				label.setBorder(null);
			}
			label.setBackground(color);
			label.setForeground(SwingUtil.reverse(color));

			label.setFont(list.getFont());
			label.setOpaque(true);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			label.setVerticalAlignment(SwingConstants.CENTER);
			label.setText(couleur.getLibelle());
		} else {
			// Clearing these keeps the previous cell's border, fill and text out of an empty cell.
			label.setBorder(null);
			label.setOpaque(false);
			label.setText("");
		}
		// For a null value the reused label is returned as an empty cell.
		return label;
	}
}
