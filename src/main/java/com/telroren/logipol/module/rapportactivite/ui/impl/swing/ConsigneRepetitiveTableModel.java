/*
 * Defines the table model that lists BsConsigneCatalogue entries by name, start date, end date and
 * consigne text, with the inherited MINIMUM_SIZE fixed at 12. The columns built in the constructor
 * format dates as dd/MM/yyyy and sort with plain compareTo calls. getValueAt is overridden to
 * build each cell straight from the row by column index.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.BsConsigneCatalogue;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class ConsigneRepetitiveTableModel extends CustomTableModel {

	private static final long serialVersionUID = 1L;

	public ConsigneRepetitiveTableModel() {

		MINIMUM_SIZE = 12;

		DefaultColumn colNom = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				return ((BsConsigneCatalogue) row).getNom();
			}
		}, "Nom", new Comparator() {
			public int compare(Object o1, Object o2) {
				BsConsigneCatalogue c1 = (BsConsigneCatalogue) o1;
				BsConsigneCatalogue c2 = (BsConsigneCatalogue) o2;
				return c1.getNom().compareTo(c2.getNom());
			}
		});

		DefaultColumn colDebut = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				// Dates are shown as day/month/year rather than as hours and minutes.
				Date debut = ((BsConsigneCatalogue) row).getDateDebut();
				return Conversion.timestampToString(debut.getTime(), "dd/MM/yyyy");
			}
		}, "Début", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((BsConsigneCatalogue) o1).getDateDebut();
				Date d2 = ((BsConsigneCatalogue) o2).getDateDebut();
				// Start dates sort chronologically through Date.compareTo.
				return d1.compareTo(d2);
			}
		});
		
		DefaultColumn colFin = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				Date fin = ((BsConsigneCatalogue) row).getDateFin();
				return Conversion.timestampToString(fin.getTime(), "dd/MM/yyyy");
			}
		}, "Fin", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((BsConsigneCatalogue) o1).getDateFin();
				Date d2 = ((BsConsigneCatalogue) o2).getDateFin();
				return d1.compareTo(d2);
			}
		});

		DefaultColumn colEvenement = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				return ((BsConsigneCatalogue) row).getConsigne();
			}
		}, "Consignes particulières", new Comparator() {
			public int compare(Object o1, Object o2) {
				BsConsigneCatalogue c1 = (BsConsigneCatalogue) o1;
				BsConsigneCatalogue c2 = (BsConsigneCatalogue) o2;
				return c1.getConsigne().compareTo(c2.getConsigne());
			}
		});

		colNom.setColumnWidth(100);
		colDebut.setColumnWidth(25);
		colFin.setColumnWidth(25);
		colEvenement.setColumnWidth(300);

		addColumn(colNom);
		addColumn(colDebut);
		addColumn(colFin);
		addColumn(colEvenement);
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		String v = "";
		// Any row index outside 0 to size-1 yields an empty string instead of reaching getRow.
		if (rowIndex < 0 || rowIndex >= getList().size() || getList().size() == 0)
			return v;

		BsConsigneCatalogue e = (BsConsigneCatalogue) getRow(rowIndex);
		// Indices 0 to 3 must stay in step with the addColumn order in the constructor (Nom,
		// Début, Fin, consigne), and any other index returns the empty string.
		if (columnIndex == 0) {
			v = e.getNom();
		} else if (columnIndex == 1) {
			// The Date objects themselves are handed to Conversion.timestampToString here, while
			// the column label providers pass getTime() values.
			v = Conversion.timestampToString(e.getDateDebut(), "dd/MM/yyyy");
		} else if (columnIndex == 2) {
			v = Conversion.timestampToString(e.getDateFin(), "dd/MM/yyyy");
		} else if (columnIndex == 3) {
			v = e.getConsigne();
		}
		return v;
	}
}
