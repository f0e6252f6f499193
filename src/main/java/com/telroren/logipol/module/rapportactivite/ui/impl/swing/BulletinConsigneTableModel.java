/*
 * Defines the Swing table model that lists BsConsigne rows in six columns: identifier, patrol type
 * label, sector, start time, end time and consigne text. Each DefaultColumn pairs a label
 * provider, which turns a row into displayed text, with a comparator that sorts that column. The
 * constructor then sets the widths, registers the columns in display order and sets the inherited
 * MINIMUM_SIZE to 4. Patrol and sector lookups can raise data access or authorization exceptions,
 * and then the labels show "????" while the comparators fall back to empty strings.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BsConsigne;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypePatrouille;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class BulletinConsigneTableModel extends CustomTableModel {

	private static final long serialVersionUID = 1L;
	
	public BulletinConsigneTableModel() {
		// Identifiers are compared with String.compareTo, so the order is lexicographic and "10"
		// sorts before "9".
		DefaultColumn colNumero = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				return ((BsConsigne) row).getIdentifiant();
			}
		}, "N°", new Comparator() {
			public int compare(Object o1, Object o2) {
				BsConsigne b1 = (BsConsigne) o1;
				BsConsigne b2 = (BsConsigne) o2;
				return b1.getIdentifiant().compareTo(b2.getIdentifiant());
			}
		});

		DefaultColumn colPatrouille = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				// A missing patrol type gives an empty cell, while a failed lookup prints the
				// stack trace and falls through to the "????" marker.
				try {
					TypePatrouille pei = ((BsConsigne) row).getTypePatrouille();
					return pei != null ? pei.getLibelle() : "";
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return "????";
			}
		}, "Patrouille", new Comparator() {
			public int compare(Object o1, Object o2) {
				String tp1 = "";
				String tp2 = "";

				// Both lookups share one try block. If the first row's lookup throws, the second
				// is skipped, both keys stay "" and the result is 0. If only the second throws, a
				// row labelled "X" compares greater than the other.
				try {
					TypePatrouille pei = ((BsConsigne) o1).getTypePatrouille();
					if (pei != null)
						tp1 = pei.getLibelle();
					pei = ((BsConsigne) o2).getTypePatrouille();
					if (pei != null)
						tp2 = pei.getLibelle();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				return tp1.compareTo(tp2);
			}
		});

		DefaultColumn colSecteur = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				try {
					Secteur secteur = ((BsConsigne) row).getSecteur();
					return secteur != null ? secteur.getSecteur() : "";
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return "????";
			}
		}, "Secteur", new Comparator() {
			public int compare(Object o1, Object o2) {
				String secteur1 = "";
				String secteur2 = "";
				// A null sector leaves its key at "", which sorts before any non-empty sector
				// name, and an exception on the first row skips the second lookup as well.
				try {

					Secteur secteur = ((BsConsigne) o1).getSecteur();
					if (secteur != null)
						secteur1 = secteur.getSecteur();
					secteur = ((BsConsigne) o2).getSecteur();
					if (secteur != null)
						secteur2 = secteur.getSecteur();

				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				return secteur1.compareTo(secteur2);
			}
		});

		DefaultColumn colDebut = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				Date debut = ((BsConsigne) row).getHeureDebut();
				// Rows without a start time show an empty cell; otherwise only the hours and
				// minutes of the timestamp are displayed.
				if (debut == null)
					return "";
				return Conversion.timestampToString(debut.getTime(), "HH:mm");
			}
		}, "Début", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((BsConsigne) o1).getHeureDebut();
				Date d2 = ((BsConsigne) o2).getHeureDebut();
				// Ordering of start times, including rows where it is null, is left entirely to
				// UtilToolkit.compare.
				return UtilToolkit.compare(d1, d2);
			}
		});

		DefaultColumn colFin = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				Date fin = ((BsConsigne) row).getHeureFin();
				// The end time follows the same empty-or-HH:mm rule as the start column.
				if (fin == null)
					return "";
				return Conversion.timestampToString(fin.getTime(), "HH:mm");
			}
		}, "Fin", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((BsConsigne) o1).getHeureFin();
				Date d2 = ((BsConsigne) o2).getHeureFin();
				return UtilToolkit.compare(d1, d2);
			}
		});

		DefaultColumn colConsignes = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				return ((BsConsigne) row).getConsigne();
			}
		}, "Consignes particulières", new Comparator() {
			public int compare(Object o1, Object o2) {
				BsConsigne c1 = (BsConsigne) o1;
				BsConsigne c2 = (BsConsigne) o2;
				// A null consigne text sorts as an empty string, while the label passes null
				// through.
				String s1 = c1.getConsigne() != null ? c1.getConsigne() : "";
				String s2 = c2.getConsigne() != null ? c2.getConsigne() : "";
				return s1.compareTo(s2);
			}
		});

		// Widths are set before the columns are registered, and the consigne column gets by far
		// the largest share, 400 against 5 for the identifier.
		colNumero.setColumnWidth(5);
		colPatrouille.setColumnWidth(40);
		colSecteur.setColumnWidth(40);
		colDebut.setColumnWidth(20);
		colFin.setColumnWidth(20);
		colConsignes.setColumnWidth(400);

		// Registration order fixes the column order on screen: N°, Patrouille, Secteur, Début,
		// Fin, then the consigne text.
		addColumn(colNumero);
		addColumn(colPatrouille);
		addColumn(colSecteur);
		addColumn(colDebut);
		addColumn(colFin);
		addColumn(colConsignes);

		MINIMUM_SIZE = 4;
	}
}
