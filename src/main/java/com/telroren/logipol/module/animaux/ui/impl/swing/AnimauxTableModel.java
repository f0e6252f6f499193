/*
 * Table model that lists animals in six sortable columns: a restitution icon, the number, the date
 * of the facts, the name, the race and the restitution date. Each column pairs a label provider
 * with a comparator used for sorting. The caller supplies the comparator for identifiers. Columns
 * get IDs "01" to "06" in the same order in which they are added, and getters expose each column
 * to callers.
 */
package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class AnimauxTableModel extends CustomTableModel {
	private static final long serialVersionUID = -5324099955483212778L;

	/**
	 * Loaded for each model instance and shown only for animals that have a restitution date.
	 */
	private ImageIcon restitueIcon = IconsHelper.getIcon("ok12"); //$NON-NLS-1$

	private DefaultColumn m_dateRestitutionColumn;
	private DefaultColumn m_identifiantColumn;
	private DefaultColumn m_nomAnimalColumn;
	private DefaultColumn m_dateFaitsColumn;
	private DefaultColumn m_raceColumn;
	/**
	 * Created in a field initializer, so it already exists when the constructor body sets its ID
	 * and adds it first; 16 is the width given to this icon-only column.
	 */
	private DefaultColumn m_restitutionColumn = new DefaultColumn(new LabelProviderAdapter() {
		public ImageIcon getIcon(Object element) {
			ImageIcon icon;
			Animal chien = (Animal) element;
			if (chien.getDateRestitution() != null) {
				icon = restitueIcon;
			} else {
				icon = null;
			}
			return icon;
		}
	}, "Restitué", new Comparator() {
		public int compare(Object o1, Object o2) {
			Animal chien1 = (Animal) o1;
			Animal chien2 = (Animal) o2;
			// Sorts on whether a restitution date exists, so returned and not-yet-returned animals
			// are grouped together.
			return UtilToolkit.compare(chien1.getDateRestitution() != null, chien2.getDateRestitution() != null);
		}
	}, 16);

	/**
	 * identifiantComparator receives identifier strings, not animals, and must accept null because
	 * a null row is passed on as a null identifier.
	 */
	public AnimauxTableModel(final Comparator identifiantComparator) {
		m_identifiantColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Animal chien = (Animal) element;
				return chien.getIdentifiant();
			}
		}, "Numéro", new Comparator() {
			public int compare(Object o1, Object o2) {
				Animal chien1 = (Animal) o1;
				Animal chien2 = (Animal) o2;
				String id1 = (chien1 != null) ? chien1.getIdentifiant() : null;
				String id2 = (chien2 != null) ? chien2.getIdentifiant() : null;
				return identifiantComparator.compare(id1, id2);
			}
		});

		m_dateFaitsColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Animal animal = (Animal) element;
				// Shown as day/month/year using the "dd/MM/yyyy" pattern.
				return Conversion.timestampToString(animal.getDateFait().getTime(), "dd/MM/yyyy");
			}
		}, "Date", new Comparator() {
			public int compare(Object o1, Object o2) {
				Animal infraction1 = (Animal) o1;
				Animal infraction2 = (Animal) o2;
				// Orders rows chronologically by the date of the facts.
				return infraction1.getDateFait().compareTo(infraction2.getDateFait());
			}
		});

		m_nomAnimalColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Animal chien = (Animal) element;
				return chien.getNom();
			}
		}, "Nom de l'animal", new Comparator() {
			public int compare(Object o1, Object o2) {
				Animal chien1 = (Animal) o1;
				Animal chien2 = (Animal) o2;
				// String.compareTo is case-sensitive, so uppercase names sort before lowercase
				// ones.
				int cmp = chien1.getNom().compareTo(chien2.getNom());
				return cmp;
			}
		});

		m_raceColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				Animal chien = (Animal) element;
				String libelle = "";
				// If the race lookup fails, the error is printed to stderr and the cell stays
				// empty.
				try {
					libelle = chien.getRace().getLibelle();
				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}
				return libelle;
			}
		}, "Race", new Comparator() {
			public int compare(Object o1, Object o2) {
				// Both labels start empty. If reading the first race throws, the second is never
				// read, so the pair compares as equal ("" against "").
				String libelle1 = "";
				String libelle2 = "";
				try {
					Animal chien1 = (Animal) o1;
					libelle1 = chien1.getRace().getLibelle();
					Animal chien2 = (Animal) o2;
					libelle2 = chien2.getRace().getLibelle();
				} catch (DataAccessException e) {
					System.err.println(e);
				} catch (UnauthorizedOperationException e) {
					System.err.println(e);
				}
				int cmp = libelle1.compareTo(libelle2);
				return cmp;
			}
		});

		m_dateRestitutionColumn = new DefaultColumn(new LabelProviderAdapter() {

			public String getLabel(Object element) {
				Animal animal = (Animal) element;
				Date rest = animal.getDateRestitution();
				if (rest == null) {
					return "";
				} else {
					return Conversion.timestampToString(rest.getTime(), "dd/MM/yyyy");
				}
			}
		}, "Restitution", new Comparator() {
			public int compare(Object o1, Object o2) {
				Animal animal1 = (Animal) o1;
				Animal animal2 = (Animal) o2;
				Date rest1 = animal1.getDateRestitution();
				Date rest2 = animal2.getDateRestitution();
				// Animals with no restitution date sort before all returned ones: null against any
				// date gives -1, and two nulls give 0.
				if (rest1 == null) {
					if (rest2 == null)
						return 0;
					else
						return -1;
				} else {
					if (rest2 == null)
						return 1;
					else
						return rest1.compareTo(rest2);
				}
			}
		});

		// The IDs follow the order in which the columns are added below.
		m_restitutionColumn.setColumnID("01");
		m_identifiantColumn.setColumnID("02");
		m_dateFaitsColumn.setColumnID("03");
		m_nomAnimalColumn.setColumnID("04");
		m_raceColumn.setColumnID("05");
		m_dateRestitutionColumn.setColumnID("06");

		addColumn(m_restitutionColumn);
		addColumn(m_identifiantColumn);
		addColumn(m_dateFaitsColumn);
		addColumn(m_nomAnimalColumn);
		addColumn(m_raceColumn);
		addColumn(m_dateRestitutionColumn);

		// Sets the inherited MINIMUM_SIZE for this model to 17.
		MINIMUM_SIZE = 17;
	}

	public IColumn getDateFaitsColumn() {
		return m_dateFaitsColumn;
	}

	public IColumn getDateRestitutionColumn() {
		return m_dateRestitutionColumn;
	}

	public IColumn getIdentifiantColumn() {
		return m_identifiantColumn;
	}

	public IColumn getNomAnimalColumn() {
		return m_nomAnimalColumn;
	}

	public IColumn getRaceColumn() {
		return m_raceColumn;
	}

	public IColumn getRestitutionColumn() {
		return m_restitutionColumn;
	}
}
