/*
 * Table model for dangerous dogs in eight columns. Category, status and incompleteness are shown
 * as icons and worked out from each IChienDangereux when a row is drawn or sorted; the status
 * compares the casier validity date with the current time. The number and entry-date columns sort
 * through comparators, and the number column uses a comparator supplied by the caller. Column IDs
 * do not follow the order in which columns are added. Only the number column is kept in a field
 * and exposed.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IChienDangereux;

import java.net.URL;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class ChienCatTableModel extends CustomTableModel {

	private static final long serialVersionUID = -815870218280119975L;

	/**
	 * Loaded once when the class initializes; getIcon returns null when the file is missing, and
	 * no icon is then drawn.
	 */
	static ImageIcon ICON_CAT1 = getIcon("cat1_16.png");
	static ImageIcon ICON_CAT2 = getIcon("cat2_16.png");
	static ImageIcon ICON_CAT_UNKNOWN = getIcon("catunknown_16.png");
	static ImageIcon ICON_ERREUR = IconsHelper.getIcon("warning12");
	static ImageIcon ICON_CLOS = IconsHelper.getIcon("cancel12");

	private DefaultColumn m_identifiantColumn;

	/**
	 * Uses the default locale's short date style for the entry-date column.
	 */
	static DateFormat s_dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	/**
	 * Resolves "resources/<fileName>" relative to this class's package through Class.getResource
	 * and returns null when no such resource exists.
	 */
	static ImageIcon getIcon(String fileName) {
		ImageIcon icon = null;
		URL url = ChienCatTableModel.class.getResource(
				"resources/" + fileName);
		if (url != null) {
			icon = new ImageIcon(url);
		}
		return icon;
	}

	ChienCatTableModel(final Comparator identifiantComparator) {
		DefaultColumn m_categorieColumn = new DefaultColumn(new LabelProviderAdapter() {
			public ImageIcon getIcon(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				if (cd.isCategory1()) {
					return ICON_CAT1;
				} else if (cd.isCategory2()) {
					return ICON_CAT2;
				} else {
					return ICON_CAT_UNKNOWN;
				}
			}
		}, "Catégorie", new Comparator() {
			public int compare(Object o1, Object o2) {
				IChienDangereux cd1 = (IChienDangereux) o1;
				IChienDangereux cd2 = (IChienDangereux) o2;
				// Ranks are: unknown -1, category 1 gives 1, category 2 gives 2. So cat2 against
				// cat1 gives 2 - 1 = 1, and unknown categories sort first.
				int i1 = (cd1.isCategory1()) ? 1 : (cd1.isCategory2()) ? 2 : -1;
				int i2 = (cd2.isCategory1()) ? 1 : (cd2.isCategory2()) ? 2 : -1;
				return i1 - i2;
			}
		}, 16);

		DefaultColumn m_statusColumn = new DefaultColumn(new LabelProviderAdapter() {
			public ImageIcon getIcon(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				Date validiteCasier = cd.getDateValidite();
				// A closed file takes priority, so a closed file whose validity date has passed
				// shows the closed icon, not the warning.
				if (cd.isDossierClos()) {
					return ICON_CLOS;
				} else if (validiteCasier != null && validiteCasier.before(new Date())) {
					return ICON_ERREUR;
				} else {
					return null;
				}
			}
		}, "Status", new Comparator() {
			public int compare(Object o1, Object o2) {
				IChienDangereux cd1 = (IChienDangereux) o1;
				IChienDangereux cd2 = (IChienDangereux) o2;
				Date now = new Date();
				// Ranks match the icon rules: 0 for valid or no date, 1 for expired, 2 for closed.
				// The current time is read on each comparison.
				int i1 = (cd1.isDossierClos()) ? 2 : (cd1.getDateValidite() != null && cd1.getDateValidite().before(now)) ? 1 : 0;
				int i2 = (cd2.isDossierClos()) ? 2 : (cd2.getDateValidite() != null && cd2.getDateValidite().before(now)) ? 1 : 0;
				return i1 - i2;
			}
		}, 16);

		DefaultColumn m_incompletColumn = new DefaultColumn(new LabelProviderAdapter() {
			public ImageIcon getIcon(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				boolean completude = cd.dossierComplet();
				// Closed files are never flagged as incomplete, whatever dossierComplet returns.
				if (!cd.isDossierClos() && !completude) {
					return ICON_ERREUR;
				} else {
					return null;
				}
			}
		}, "Incomplet", new Comparator() {
			public int compare(Object o1, Object o2) {
				IChienDangereux cd1 = (IChienDangereux) o1;
				IChienDangereux cd2 = (IChienDangereux) o2;
				int i1 = (!cd1.isDossierClos() && !cd1.dossierComplet()) ? 1 : 0;
				int i2 = (!cd2.isDossierClos() && !cd2.dossierComplet()) ? 1 : 0;
				return i1 - i2;
			}
		}, 16);

		m_identifiantColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				return cd.getIdentifiant();
			}
		}, "N° fiche", new Comparator() {
			public int compare(Object o1, Object o2) {
				IChienDangereux cd1 = (IChienDangereux) o1;
				IChienDangereux cd2 = (IChienDangereux) o2;
				// A null row is passed on as a null identifier, so the supplied comparator must
				// accept null.
				String id1 = (cd1 != null) ? cd1.getIdentifiant() : null;
				String id2 = (cd2 != null) ? cd2.getIdentifiant() : null;
				return identifiantComparator.compare(id1, id2);
			}
		}, 75);

		DefaultColumn m_dateSaisieColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				Date d = cd.getDateSaisie();
				if (d != null) {
					// A missing entry date gives an empty cell instead of a formatting call on
					// null.
					return s_dateFormat.format(d);
				} else {
					return "";
				}
			}
		}, "Saisie", new Comparator() {
			public int compare(Object o1, Object o2) {
				IChienDangereux cd1 = (IChienDangereux) o1;
				IChienDangereux cd2 = (IChienDangereux) o2;
				// UtilToolkit.compare handles the two dates, which may be null.
				return UtilToolkit.compare(cd1.getDateSaisie(), cd2.getDateSaisie());
			}
		}, 75);

		// No comparator is given to this column or to the holder and race columns.
		DefaultColumn m_tatouageColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				return cd.getTatouage();
			}
		}, "Tatouage", 75);

		DefaultColumn m_detenteurColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				try {
					// Falls back to the owner when no holder is set. If both are null, or any
					// lookup throws, the cell is empty.
					ChienIdentite detenteur = cd.getDetenteur();
					if (detenteur == null) {
						detenteur = cd.getProprietaire();
					}
					if (detenteur == null) {
						return "";
					}
					return detenteur.getNom();
				} catch (Exception ex) {
					return "";
				}
			}
		}, "Détenteur", 75);

		DefaultColumn m_raceColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				IChienDangereux cd = (IChienDangereux) element;
				try {
					return cd.getRace().getLibelle();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				// Reached only after a lookup exception, whose stack trace has been printed, so
				// the cell shows "???".
				return "???";
			}
		}, "Race", 250);

		// IDs "07" and "08" belong to the incomplete and holder columns, which are added third and
		// sixth below, so display order differs from ID order.
		m_categorieColumn.setColumnID("01");
		m_statusColumn.setColumnID("02");
		m_identifiantColumn.setColumnID("03");
		m_dateSaisieColumn.setColumnID("04");
		m_tatouageColumn.setColumnID("05");
		m_raceColumn.setColumnID("06");
		m_incompletColumn.setColumnID("07");
		m_detenteurColumn.setColumnID("08");

		addColumn(m_categorieColumn);
		addColumn(m_statusColumn);
		addColumn(m_incompletColumn);
		addColumn(m_identifiantColumn);
		addColumn(m_dateSaisieColumn);
		addColumn(m_detenteurColumn);
		addColumn(m_tatouageColumn);
		addColumn(m_raceColumn);

		// Sets the inherited MINIMUM_SIZE for this model to 16.
		MINIMUM_SIZE = 16;
	}

	public DefaultColumn getIdentifiantColumn() {
		return m_identifiantColumn;
	}

}
