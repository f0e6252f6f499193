/*
 * Builds a three-column table model for NatureFaits rows, showing the libelle, the counting
 * category and an activation status. Each column is built with a label provider only, using the
 * two-argument constructor, so no comparator is supplied to any of them.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.model.NatureFaits;

public class NatFaitsTableModel extends CustomTableModel {

	public NatFaitsTableModel() {

		DefaultColumn libelle = new DefaultColumn( 

		new LabelProviderAdapter() {

			public String getLabel(Object obj) {
				return ((NatureFaits) obj).getLibelle();
			}

		}, 

		"Libellé de la nature de fait");

		// --------------------------------------------------------------------

		DefaultColumn uniteCompte = new DefaultColumn( 

		new LabelProviderAdapter() {

			public String getLabel(Object obj) {
				return ((NatureFaits) obj).getUniteCompte();
			}

		}, 

		"Catégorie");

		// --------------------------------------------------------------------

		DefaultColumn act = new DefaultColumn( 

		new LabelProviderAdapter() {

			// Maps the boolean getActif to "Activée" when true and "Désactivée" when false.
			public String getLabel(Object obj) {
				String chaine;
				if (((NatureFaits) obj).getActif()) 
					chaine = "Activée";
				else
					chaine = "Désactivée";
				return chaine;
			}

		}, 

		"Désactivée/Activée");

		// --------------------------------------------------------------------

		this.addColumn(libelle);
		this.addColumn(uniteCompte);
		this.addColumn(act);
		MINIMUM_SIZE = 10;
	}

}
