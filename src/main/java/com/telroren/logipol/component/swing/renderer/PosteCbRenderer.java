/*
 * Renders Poste entries of a list or combo box as a new opaque JLabel showing getLibelle(), with
 * the list's selection colours for the selected row and dark blue text otherwise. Only active
 * postes get any styling or text.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.model.Poste;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PosteCbRenderer implements ListCellRenderer {

	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		// The && order matters: getActif() is called only once p is known to be non-null. A null
		// entry and an inactive one therefore both return the same blank, non-opaque label, which
		// still takes up a row.
		final Poste p = (Poste) value;
		final JLabel label = new JLabel();
		
		// Les postes inactifs sont affichés vides
		if (p != null && p.getActif()) {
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
			label.setText(p.getLibelle());
			
		}
		return label;
	}

}
