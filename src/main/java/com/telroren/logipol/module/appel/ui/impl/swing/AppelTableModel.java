/*
 * Builds the table model that lists telephone calls, where each column pairs a label provider that
 * turns a call into display text with an optional comparator used for sorting. The constructor
 * receives the total width and subtracts the fixed widths of the number, date and telephone
 * columns. The object column gets whatever width remains. The city column is always built, but it
 * is added as a shown column only when `villeVisible` is true; otherwise it is registered, hidden,
 * among the available columns.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.AppelTelephonique;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class AppelTableModel extends CustomTableModel {

	private static final long serialVersionUID = -1814437420749651845L;

	/**
	 * Shared pattern for the date column: day/month/year, then hour and minute on a 24-hour clock.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	public AppelTableModel(int largeur, boolean villeVisible) {

		// Colonne : Numéro de l'appel
		LabelProviderAdapter lbpNumAppel = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				AppelTelephonique appelTelephonique = (AppelTelephonique) element;
				return appelTelephonique.getIdentifiant();
			}

		};
		// The number column has no comparator, and its fixed width of 75 is taken off the running
		// width.
		DefaultColumn columnNumAppel = new DefaultColumn(lbpNumAppel, "Numéro", 75);
		largeur -= 75;

		// Colonne : Date de l'appel
		LabelProviderAdapter lbpDateAppel = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				AppelTelephonique appelTelephonique = (AppelTelephonique) element;
				Date dateAppel = appelTelephonique.getDateAppel();
				// A call without a date shows an empty cell instead of being passed to the
				// formatter.
				if (dateAppel != null) {
					return sdf.format(dateAppel);
				} else {
					return "";
				}
			}

		};
		DefaultColumn columnDateAppel = new DefaultColumn(lbpDateAppel, "Date de l'appel",
				new Comparator() {
					public int compare(Object o1, Object o2) {
						AppelTelephonique a1 = (AppelTelephonique) o1;
						AppelTelephonique a2 = (AppelTelephonique) o2;
						// Sorting compares the `Date` values themselves rather than the formatted
						// text, so the order follows time and not the dd/MM string.
						return UtilToolkit.compare(a1.getDateAppel(), a2.getDateAppel());
					}
				}, 75);
		largeur -= 75;

		// Colonne : Téléphone de l'interlocuteur
		LabelProviderAdapter lbpTelInter = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				AppelTelephonique appelTelephonique = (AppelTelephonique) element;
				String telephone = "";
				return appelTelephonique.getTelephone();
			}

		};
		DefaultColumn columnTelInter = new DefaultColumn(lbpTelInter,
				"Téléphone de l'interlocuteur", new Comparator() {
					public int compare(Object o1, Object o2) {
						AppelTelephonique a1 = (AppelTelephonique) o1;
						AppelTelephonique a2 = (AppelTelephonique) o2;
						String x1 = "";
						String x2 = "";

						// Like the date comparator, this goes through UtilToolkit.compare, so a
						// missing phone number is handled.
						return UtilToolkit.compare(a1.getTelephone(), a2.getTelephone());
					}
				}, 75);
		largeur -= 75;

		// Colonne : Objet de l'appel, largeur restante
		LabelProviderAdapter lbpObjetAppel = new LabelProviderAdapter() {
			public String getLabel(Object element) {
				AppelTelephonique appelTelephonique = (AppelTelephonique) element;
				return appelTelephonique.getObjetAppel();
			}

		};
		// This column takes the width left over: with a `largeur` of 500, the three 75-wide
		// columns leave 275 for it.
		DefaultColumn columnObjetAppel = new DefaultColumn(lbpObjetAppel, "Objet de l'appel",
				new Comparator() {
					public int compare(Object o1, Object o2) {
						AppelTelephonique a1 = (AppelTelephonique) o1;
						AppelTelephonique a2 = (AppelTelephonique) o2;
						return UtilToolkit.compare(a1.getObjetAppel(), a2.getObjetAppel());
					}
				}, largeur);

		// Colonne : Ville
		final LabelProviderAdapter lbpVille = new LabelProviderAdapter() {
			// Walks from call to street to city and stops at the first null link. A data access or
			// authorization failure is printed and also leaves the label empty, so the cell shows
			// "" rather than null.
			public String getLabel(Object element) {
				String lib = null;
				try {
					AppelTelephonique appelTelephonique = (AppelTelephonique) element;
					if (appelTelephonique != null) {
						Rue rueAppelTelephonique = appelTelephonique.getRue();
						if (rueAppelTelephonique != null) {
							Ville villeAppelTelephonique = rueAppelTelephonique.getVille();
							if (villeAppelTelephonique != null) {
								lib = villeAppelTelephonique.getLibelleVille();
							}
						}
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return lib != null ? lib : "";
			}
		};
		DefaultColumn columnVille = new DefaultColumn(lbpVille, "Ville", new Comparator() {
			public int compare(Object o1, Object o2) {
				// Sorts by the same text the cell shows by reusing the label provider, which is
				// why that provider is declared final.
				String a1 = lbpVille.getLabel(o1);
				String a2 = lbpVille.getLabel(o2);
				return UtilToolkit.compare(a1, a2);
			}
		}, 100);

		// The visible columns are numbered 01 to 04 in the order they are added below; the city
		// column gets no ID here.
		columnNumAppel.setColumnID("01");
		columnDateAppel.setColumnID("02");
		columnObjetAppel.setColumnID("03");
		columnTelInter.setColumnID("04");

		addColumn(columnNumAppel);
		addColumn(columnDateAppel);
		addColumn(columnObjetAppel);
		addColumn(columnTelInter);

		MINIMUM_SIZE = 17;
		if (villeVisible) {
			addColumn(columnVille);
		} else {
			columnVille.setColumnVisible(false);
			addAvailableColumn(columnVille);
		}
	}

}
