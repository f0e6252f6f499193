/*
 * Renders TaCodeEtat entries in a list or combo box as a label with an icon and French text for
 * the codes "-1", "21" and "31". A fresh JLabel is built on every call, so no state carries over
 * from one cell to the next.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.model.TaCodeEtat;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class TaCodeEtatCbRenderer implements ListCellRenderer {

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		JLabel label = new JLabel();

		TaCodeEtat etatTa = (TaCodeEtat) value;
		// A null entry returns an empty, unstyled label.
		if (etatTa != null) {
			if (isSelected) {
				label.setBackground(list.getSelectionBackground());
				label.setForeground(list.getSelectionForeground());
			} else {
				label.setBackground(list.getBackground());
				label.setForeground(new Color(0, 0, 192));
			}
			label.setFont(list.getFont());
			// A JLabel paints its background only when opaque, so without this line the selection
			// colour would not show.
			label.setOpaque(true);
			label.setHorizontalAlignment(SwingConstants.LEFT);
			label.setVerticalAlignment(SwingConstants.CENTER);
			// Any other code keeps the colours and font but gets neither an icon nor text.
			if (etatTa.getCodeEtat().equals("-1")) {
				label.setIcon(HelperUI.afficheAnnule16());
				label.setText("Annulé");
			} else if (etatTa.getCodeEtat().equals("21")) {
				label.setIcon(HelperUI.afficheExoneration16());
				label.setText("Exonération");
			} else if (etatTa.getCodeEtat().equals("31")) {
				label.setIcon(HelperUI.afficheOkIcon16());
				label.setText("Payé");
			}
		}
		return label;
	}

}
