/*
 * Table model listing deceased persons' identities in four columns: death date, death certificate
 * number, last name and first name. The constructor builds each column from a label provider that
 * reads a DefuntIdentite, and gives the date column a comparator. The width left over after the
 * two fixed columns is spread over the name columns.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DefuntIdentite;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Modele de liste pour identite de defunt
 */
public class DefuntIdentiteTableModel extends CustomTableModel {

	private static final long serialVersionUID = 5841069317262683767L;

	/**
	 * Short date format of the default locale, used only to render the death date.
	 */
	DateFormat m_df = DateFormat.getDateInstance(DateFormat.SHORT);

	/**
	 * Constructeur
	 */
	public DefuntIdentiteTableModel(int targetedWidth) {
		super();

		// Colonnes
		int shareWidth = targetedWidth;

		DefaultColumn dateDecesColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				DefuntIdentite defunt = (DefuntIdentite) element;
				Date date = defunt.getDateDeces();
				if (date != null) {
					return m_df.format(date);
				} else {
					// A missing death date shows as an empty cell instead of failing.
					return "";
				}
			}
		}, "Date de d\u00e9c\u00e8s", new Comparator() {
			public int compare(Object o1, Object o2) {
				// Sorting passes the raw dates to UtilToolkit.compare, so the order does not
				// depend on the displayed text.
				return UtilToolkit.compare(((DefuntIdentite) o1).getDateDeces(), ((DefuntIdentite) o2).getDateDeces());
			}
		}, 100);
		
		shareWidth -= dateDecesColumn.getColumnWidth();
		
		DefaultColumn acteDecesColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				DefuntIdentite defunt = (DefuntIdentite) element;
				return notNull(defunt.getNumeroActeDeDeces());
			}
		}, "Acte de d\u00e9c\u00e8s", 150);
		
		shareWidth -= acteDecesColumn.getColumnWidth();
		
		// The last name takes half of what is left after the fixed columns. If those keep the
		// widths given, 100 and 150, a target of 600 leaves 600 − 100 − 150 = 350, so this column
		// is 175 wide.
		DefaultColumn defuntNomColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				DefuntIdentite defunt = (DefuntIdentite) element;
				return notNull(defunt.getNom());
			}
		}, "Nom du d\u00e9funt", shareWidth/2); 
		
		shareWidth -= acteDecesColumn.getColumnWidth();
		
		DefaultColumn defuntPrenomColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				DefuntIdentite defunt = (DefuntIdentite) element;
				return notNull(defunt.getPrenom());
			}
		}, "Pr\u00e9nom du d\u00e9funt", shareWidth/2); 		
		
		shareWidth -= acteDecesColumn.getColumnWidth();

		// Each column gets its own ID, "01" to "04", in display order.
		dateDecesColumn.setColumnID("01");
		acteDecesColumn.setColumnID("02");
		defuntNomColumn.setColumnID("03");
		defuntPrenomColumn.setColumnID("04");
		addColumn(dateDecesColumn);
		addColumn(acteDecesColumn);
		addColumn(defuntNomColumn);
		addColumn(defuntPrenomColumn);
		

	}

	/**
	 * Retourne la valeur sous forme de chaine a afficher
	 */
	private String notNull(String value) {
		return value != null ? value : "";
	}
}
