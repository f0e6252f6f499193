/*
 * Table model with two columns, name and text, for CatalogueTexteConsignes rows. The constructor
 * gives each column a label provider, a header, a comparator used for sorting and a width.
 * getValueAt reads the same two fields directly by column index and returns an empty string
 * outside the valid range.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.CatalogueTexteConsignes;

import java.util.Comparator;

/**
 * Description: Model de la table qui affiche la liste des textes des catalogues
 * pour les consignes.
 * 
 */
public class TexteCatalogueTableModel extends CustomTableModel {

	private static final long serialVersionUID = 1L;

	public TexteCatalogueTableModel() {
		MINIMUM_SIZE = 11;

		DefaultColumn vNameColumn = new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel(Object o) {
						CatalogueTexteConsignes vCtc = (CatalogueTexteConsignes) o;
						return vCtc.getNom();
					}
				}, "Nom", new Comparator() {
					public int compare(Object o1, Object o2) {
						CatalogueTexteConsignes vCtc1 = (CatalogueTexteConsignes) o1;
						CatalogueTexteConsignes vCtc2 = (CatalogueTexteConsignes) o2;
						// String.compareTo orders by character code, so the order is
						// case-sensitive: for example "B" sorts before "a".
						return vCtc1.getNom().compareTo(vCtc2.getNom());
					}
				});

		DefaultColumn vTexteColumn = new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel(Object o) {
						CatalogueTexteConsignes vCtc = (CatalogueTexteConsignes) o;
						return vCtc.getTexte();
					}
				}, "Consignes particulières", new Comparator() {
					public int compare(Object o1, Object o2) {
						CatalogueTexteConsignes vCtc1 = (CatalogueTexteConsignes) o1;
						CatalogueTexteConsignes vCtc2 = (CatalogueTexteConsignes) o2;
						return vCtc1.getTexte().compareTo(vCtc2.getTexte());
					}
				});

		// Widths are 150 for the name and 500 for the text, giving the longer consignes most of
		// the space.
		vNameColumn.setColumnWidth(150);
		vTexteColumn.setColumnWidth(500);
		addColumn(vNameColumn);
		addColumn(vTexteColumn);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) {
		
		String valeur ="";
		// An out-of-range row yields "", and so does any column other than 0 or 1; the size check
		// adds nothing, because with an empty list no row passes row < size.
		if ((row >= 0) && (row < getList().size())&& getList().size()!=0) {
			CatalogueTexteConsignes vTexte =
				(CatalogueTexteConsignes) getRow(row);
			if (column == 0) {
				valeur = vTexte.getNom();
			} else if (column == 1) {
				valeur = vTexte.getTexte();
			}
		}
		return valeur;
	}
}
