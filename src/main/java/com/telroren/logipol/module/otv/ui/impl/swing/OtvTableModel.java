/*
 * Builds the table model for the main Otv list: identifier, owner name, address, sector, departure
 * and return dates, plus a town column. Label providers read each Otv row, and several columns
 * carry comparators, so sorting follows the caller's identifier rules, street name then house
 * number, or real dates. Owner and sector lookups can throw DataAccessException or
 * UnauthorizedOperationException; the stack trace is printed and the cell falls back to an empty
 * string. The town column is visible only when showVille is true, otherwise it is registered as a
 * hidden available column.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Defines the used table model to display the list of Otv.
 * 
 */
public class OtvTableModel extends CustomTableModel {

	private static final long serialVersionUID = 4019963885371979489L;

	/**
	 * These are kept as fields so the getters below can hand individual columns to the view, for
	 * example as a sort column.
	 */
	private DefaultColumn nbFicheColumn, nomPrenomColumn, lieuColumn, secteurColumn,
			departColumn, retourColumn, villeColumn;

	/**
	 * The Default constructor is here
	 */
	public OtvTableModel(final Comparator identifiantComparator,
			boolean showVille) {

		// set header
		nbFicheColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o;
				return otv.getIdentifiant();
			}
		}, "Fiche", new Comparator() {

			public int compare(Object o1, Object o2) {
				Otv p1 = (Otv) o1;
				Otv p2 = (Otv) o2;
				// A null row becomes a null identifier, so null handling is left to the supplied
				// comparator.
				String id1 = p1 != null ? p1.getIdentifiant() : null;
				String id2 = p2 != null ? p2.getIdentifiant() : null;
				return identifiantComparator.compare(id1, id2);
			}
		});

		nomPrenomColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv plainte = (Otv) o;
				// The name stays empty when there is no owner or when the lookup throws.
				String nomPrenom = "";
				try {
					if (plainte.getProprietaire() != null) {
						nomPrenom = plainte.getProprietaire().getNom();
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return nomPrenom;
			}
		}, "Nom du propriétaire");

		lieuColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o;
				return otv.getLibelleVoie();
			}
		}, "Adresse", new Comparator() {

			public int compare(Object o1, Object o2) {

				Otv p1 = (Otv) o1;
				Otv p2 = (Otv) o2;

				// On the same street, ignoring case, rows are ordered by house number; otherwise
				// they are ordered by street name.
				if (p2.getLibelleVoie().equalsIgnoreCase(p1.getLibelleVoie())) {
					// -1 is the fallback for a missing or non-numeric house number, so such rows
					// sort before numbered ones: "12" against "bis" gives 12 - (-1) = 13, which
					// puts "bis" first.
					int n1 = -1;
					int n2 = -1;
					try {
						n1 = Integer.parseInt(p1.getNumVoie());
					} catch (Exception e) {
					}
					try {
						n2 = Integer.parseInt(p2.getNumVoie());
					} catch (Exception e) {
					}

					// Equal numbers, or two unparseable ones, give 0.
					return n1 - n2;
				} else {
					// String.compareTo is case-sensitive, so street names starting with an
					// upper-case letter sort before those starting with a lower-case one.
					return p1.getLibelleVoie().compareTo(p2.getLibelleVoie());
				}

			}
		});

		secteurColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv plainte = (Otv) o;

				try {
					// The sector comes from the street; no street, or a street with no sector,
					// gives an empty cell.
					Rue r = plainte.getRue();
					if (r == null)
						return "";
					Secteur s = r.getSecteur();
					if (s == null)
						return "";
					return s.getSecteur();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}

				// This return is reached only after one of the caught exceptions.
				return "";
			}
		}, "Secteur");

		// One formatter is shared by the departure and return columns, so both show day/month/year
		// without a time.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		departColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o;
				Date dateDepart = otv.getDateDepart();
				return dateFormat.format(dateDepart);
			}
		}, "Date de départ", new Comparator() {
			public int compare(Object o1, Object o2) {
				Otv p1 = (Otv) o1;
				Otv p2 = (Otv) o2;
				// Comparing Date values rather than formatted text keeps the sort chronological.
				return UtilToolkit.compare(p1.getDateDepart(),
						p2.getDateDepart());
			}
		});

		retourColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o;
				Date dateRetour = otv.getDateRetour();
				return dateFormat.format(dateRetour);
			}
		}, "Date de retour", new Comparator() {
			public int compare(Object o1, Object o2) {
				Otv p1 = (Otv) o1;
				Otv p2 = (Otv) o2;
				return UtilToolkit.compare(p1.getDateRetour(),
						p2.getDateRetour());
			}
		});

		villeColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o;
				return otv.getVille();
			}
		}, "Ville");

		// A width is set on all seven columns, including villeColumn even when it starts hidden.
		nbFicheColumn.setColumnWidth(80);
		nomPrenomColumn.setColumnWidth(150);
		villeColumn.setColumnWidth(150);
		lieuColumn.setColumnWidth(200);
		secteurColumn.setColumnWidth(200);
		departColumn.setColumnWidth(100);
		retourColumn.setColumnWidth(100);

		// Set columns ID
		nbFicheColumn.setColumnID("01");
		nomPrenomColumn.setColumnID("02");
		lieuColumn.setColumnID("03");
		secteurColumn.setColumnID("04");
		departColumn.setColumnID("05");
		retourColumn.setColumnID("06");
		villeColumn.setColumnID("07");

		// Add columns
		addColumn(nbFicheColumn);
		addColumn(nomPrenomColumn);
		addColumn(lieuColumn);
		addColumn(secteurColumn);
		addColumn(departColumn);
		addColumn(retourColumn);

		// With showVille false, the town column is left out of the visible set but registered
		// through addAvailableColumn with visibility off.
		if (showVille) {
			addColumn(villeColumn);
		} else {
			villeColumn.setColumnVisible(false);
			addAvailableColumn(villeColumn);
		}

		MINIMUM_SIZE = 17;

	}

	/**
	 * The getters return the same column instances that were added, so changes made through them
	 * affect this model's columns; villeColumn has no getter.
	 */
	public DefaultColumn getDateDepartColumn() {
		return departColumn;
	}

	public DefaultColumn getLieuColumn() {
		return lieuColumn;
	}

	public DefaultColumn getNbFicheColumn() {
		return nbFicheColumn;
	}

	public DefaultColumn getNomPrenomColumn() {
		return nomPrenomColumn;
	}

	public DefaultColumn getDateRetourColumn() {
		return retourColumn;
	}

	public DefaultColumn getSecteurColumn() {
		return secteurColumn;
	}
}
