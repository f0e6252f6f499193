/*
 * Renders SearchCriteria entries of the search combo boxes as a new, opaque, left-aligned JLabel
 * whose text is getLabel(). It uses the list's font, its selection colours for the selected row,
 * and dark blue text for the others.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.core.util.SearchCriteria;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer des combobox de recherche.
 * 
 *
 */
public class SearchCriteriaCbRenderer implements ListCellRenderer {
	/*
	 * (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Every model item must be a SearchCriteria or null, or this cast throws
		// ClassCastException.
		final SearchCriteria criteria = (SearchCriteria) value;
		final JLabel label = new JLabel();

		// A null criterion returns an empty, non-opaque label with no text.
		if (criteria != null) {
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
			label.setText(criteria.getLabel());
		}
		return label;
	}
}
