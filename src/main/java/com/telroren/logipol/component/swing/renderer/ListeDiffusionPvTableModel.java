/*
 * Builds a two-column table model for distribution-list entries, showing each entry's number of
 * copies and its recipients' title. Each column pairs a label provider, which turns a row object
 * into cell text, with a comparator that orders rows for that column. Both read their values
 * through getters that may throw DataAccessException or UnauthorizedOperationException. The label
 * providers and comparators catch these, print them to standard error and fall back to an empty
 * value instead of failing the table.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;

import java.util.Comparator;

public class ListeDiffusionPvTableModel extends CustomTableModel {

	public ListeDiffusionPvTableModel() {

		DefaultColumn nombre = new DefaultColumn( 

				new LabelProviderAdapter() {

					// Casts the row to ListeDiffusionPv and renders the copy count as decimal
					// text. If the getter throws, the error goes to stderr and the cell shows an
					// empty string.
					public String getLabel(Object obj) {
						String libelle = "";
						try {
							ListeDiffusionPv ldf = (ListeDiffusionPv) obj;
							libelle = String.valueOf(ldf.getNombreCopies());
						}
						catch(DataAccessException dae) {
							System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
							System.err.println(uoe);
						}
						return libelle;
					}

				}, 

				"Nombre de copies", 

				new Comparator() {

					// Orders rows by copy count from largest to smallest. With counts 3 and 5, nb1
					// < nb2 gives 1, so the entry with 5 sorts first.
					public int compare(Object obj1, Object obj2) {
					    // Both counts start at 0. If reading obj2 fails after obj1 succeeded,
					    // obj1's real count is compared against 0.
					    long nb1=0, nb2=0;
						try {
						    nb1 = ((ListeDiffusionPv) obj1).getNombreCopies();
						    nb2 = ((ListeDiffusionPv) obj2).getNombreCopies();
						}
						catch(DataAccessException dae) {
							System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
							System.err.println(uoe);
						}						
						return (nb1 < nb2)  ? 1: ((nb1 == nb2) ? 0 : -1);
					}

				});

		// -------------------------------------------------------------

		DefaultColumn titre = new DefaultColumn( 

				new LabelProviderAdapter() {

					public String getLabel(Object obj) {
					    ListeDiffusionPv ldf = (ListeDiffusionPv) obj;
						String titre = "";
						try {
							titre = String.valueOf(ldf.getDestinataires().getTitre());
						}
						catch(DataAccessException dae) {
							System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
							System.err.println(uoe);
						}
						return titre;
					}

				}, 

				"Libellé clair du destinataire", 

				new Comparator() {

					public int compare(Object obj1, Object obj2) {
						// Both names start empty. If the first read throws, the two compare equal;
						// if only the second throws, nom1 is compared against "".
						String nom1 = "", nom2 = nom1;
						try {
						    nom1 = String.valueOf(((ListeDiffusionPv) obj1).getDestinataires().getTitre());
						    nom2 = String.valueOf(((ListeDiffusionPv) obj2).getDestinataires().getTitre());
						}
						catch(DataAccessException dae) {
							System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
							System.err.println(uoe);
						}						
						return nom1.compareTo(nom2);
					}

				});

		// ---------------------------------------------

		this.addColumn(nombre);
		this.addColumn(titre);
		MINIMUM_SIZE = 16;
	}

}
