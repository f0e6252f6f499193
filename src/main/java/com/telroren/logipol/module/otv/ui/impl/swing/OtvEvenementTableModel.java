/*
 * Table model listing the events of an Otv in three columns: record identifier, date of the facts
 * and their description. Each column reads its cell from an OtvEvenement row through a label
 * provider. Only the date column carries a comparator, and it orders rows by the Date values
 * themselves through UtilToolkit.compare, not by their formatted text.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.OtvEvenement;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class OtvEvenementTableModel extends CustomTableModel {

	private static final long serialVersionUID = 6949077941732861666L;
	// Date formatter
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy \u00e0 HH:mm") ;

	public OtvEvenementTableModel() {
		super();

        DefaultColumn nbFicheColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				OtvEvenement plainte = (OtvEvenement) o ;
				return plainte.getIdentifiant() ;
			}
		},
		"Fiche") ;

        DefaultColumn dateFaitsColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				OtvEvenement plainte = (OtvEvenement) o ;
				Date dateFaits = plainte.getDateFait() ;
				// The displayed text comes from the formatter, but sorting ignores it and uses the
				// comparator below.
				return sdf.format(dateFaits);
			}
		},
		"Date des faits",
		new Comparator() {
			public int compare(Object o1, Object o2) {
				OtvEvenement p1 = (OtvEvenement) o1 ;
				OtvEvenement p2 = (OtvEvenement) o2 ;
				return UtilToolkit.compare(p1.getDateFait(),p2.getDateFait()) ;
			}
		}
		) ;

        DefaultColumn natureFaitsColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				OtvEvenement plainte = (OtvEvenement) o ;
				return plainte.getDescription() ;
			}
		},
		"Nature des faits") ;

		// Set columns ID
		nbFicheColumn.setColumnID("01") ;
		dateFaitsColumn.setColumnID("02") ;
		natureFaitsColumn.setColumnID("03") ;

		// add columns to table
		addColumn(nbFicheColumn) ;
		addColumn(dateFaitsColumn) ;
		addColumn(natureFaitsColumn) ;
		
		// Table minimum size 
		MINIMUM_SIZE = 13 ;
	}
}
