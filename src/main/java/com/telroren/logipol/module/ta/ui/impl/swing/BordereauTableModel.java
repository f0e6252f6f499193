/*
 * Builds a table model over BordereauVersememt rows. The constructor creates seven columns, each
 * with a label provider that casts the row and formats one value, then gives each a fixed column
 * ID. Six columns go in through addColumn and the identifiant column only through
 * addAvailableColumn. That column is kept in a field so getIdentifiantColumn can hand it out, and
 * its sorting is delegated to the comparator passed in.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class BordereauTableModel extends CustomTableModel {

	private static final long serialVersionUID = -8858544196668625605L;
	
	/**
	 * Kept as a field, unlike the other columns, because getIdentifiantColumn returns it after
	 * construction.
	 */
	private DefaultColumn identifiantCol;
	
	/**
	 * The comparator is final so the anonymous identifiant comparator can use it; it receives the
	 * two identifiant strings, not the rows.
	 */
	public BordereauTableModel(final Comparator identifiantComparator) {
		DefaultColumn montantCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				// Every label provider casts the row to BordereauVersememt, so a row of any other
				// type throws ClassCastException when its label is asked for.
				return CurrencyUtil.format(((BordereauVersememt) element).getMontantCheque());
			}
		}, "Montant chèque");
		
		DefaultColumn nbChequeCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return String.valueOf(((BordereauVersememt) element).getNbCheques()) ;
			}
		}, "Nombre de chèque");
		

		DefaultColumn montantNumeraireCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return CurrencyUtil.format(((BordereauVersememt) element).getMontantNumeraire());
			}
		}, "Montant numéraire");
		
		DefaultColumn montantTimbreCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return CurrencyUtil.format(((BordereauVersememt) element).getMontantTimbre());
			}
		}, "Montant timbre");
		
		DefaultColumn nbTimbreCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return String.valueOf(((BordereauVersememt) element).getNbTimbres());
			}
		}, "Nombre de timbre");
		
		

		DefaultColumn dateVersementCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Date date = ((BordereauVersememt) element).getDateVersement();
				// A row without a date shows an empty cell rather than failing on date.getTime().
				if (date == null) return "";
				return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
			}
		}, "Date d'opération", new Comparator() {
			public int compare(Object e1, Object e2) {
				Date d1 = null, d2 = null;
				d1 = ((BordereauVersememt) e1).getDateVersement();
				d2 = ((BordereauVersememt) e2).getDateVersement();
				// Either date may be null here, and both are passed to UtilToolkit.compare as they
				// are.
				return UtilToolkit.compare(d1, d2);
			}
		});
		
		
		
		identifiantCol = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				return ((BordereauVersememt) element).getIdentifiant();
			}
		}, "Identifiant", new Comparator() {
			public int compare(Object e1, Object e2) {
				String d1 = null, d2 = null;
				d1 = ((BordereauVersememt) e1).getIdentifiant();
				d2 = ((BordereauVersememt) e2).getIdentifiant();
				return identifiantComparator.compare(d1, d2);
			}
		});

		// IDs 01 to 06 follow the order in which the visible columns are added below, and
		// identifiant takes 07.
		dateVersementCol.setColumnID("01");
		nbChequeCol.setColumnID("02");
		montantCol.setColumnID("03");
		nbTimbreCol.setColumnID("04");
		montantTimbreCol.setColumnID("05");
		montantNumeraireCol.setColumnID("06");
		identifiantCol.setColumnID("07");


		addAvailableColumn(identifiantCol);
		addColumn(dateVersementCol);
		addColumn(nbChequeCol);
		addColumn(montantCol);
		addColumn(nbTimbreCol);
		addColumn(montantTimbreCol);
		addColumn(montantNumeraireCol);


		MINIMUM_SIZE = 17;
	}

	public IColumn getIdentifiantColumn() {
		return identifiantCol;
	}
	
}
