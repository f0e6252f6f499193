/*
 * Table model listing procedure reports (RegistrePv) in six columns: number, closing, date,
 * subject, agent and procedure type. Each column pairs a label provider with a comparator so the
 * table can sort on it. The number column sorts with a comparator supplied by the caller.
 * Validation icons are loaded lazily into static fields shared by all instances, and
 * getValColObjet computes the subject text used for both display and sorting.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.util.swing.SwingConstants;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Modele de liste pour rapport
 */
public class ProcedureTableModel extends CustomTableModel {

	private static final long serialVersionUID = 135009606534928825L;

	/**
	 * Static formatters are shared by all instances; the date one prints day/month/four-digit year
	 * separated by slashes.
	 */
	static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	static DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	static ImageIcon iconValidation;

	static ImageIcon iconNoValidation;

	/**
	 * Retourne l'icone de validation
	 */
	static ImageIcon getIconValidation() {
		// Loaded on the first call, with the resource path relative to this class's package; a
		// missing file falls back to SwingConstants.YES_ICON.
		if (iconValidation == null) {
			URL url = ProcedureTableModel.class
					.getResource("resources/confirm16.png");
			if (url != null) {
				iconValidation = new ImageIcon(url);
			} else {
				iconValidation = SwingConstants.YES_ICON;
			}
		}

		return iconValidation;
	}

	/**
	 * Retourne l'icone de non validation
	 */
	static ImageIcon getIconNoValidation() {
		// Same lazy pattern as the validation icon, with NO_ICON as the fallback.
		if (iconNoValidation == null) {
			URL url = ProcedureTableModel.class
					.getResource("resources/noconfirm16.png");
			if (url != null) {
				iconNoValidation = new ImageIcon(url);
			} else {
				iconNoValidation = SwingConstants.NO_ICON;
			}
		}

		return iconNoValidation;
	}

	/**
	 * Constructeur
	 */
	public ProcedureTableModel(final Comparator identifiantComparator) {
		super();

		// Colonnes
		DefaultColumn identifiantColumn = new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel(Object element) {
						RegistrePv rapport = (RegistrePv) element;
						return rapport.getIdentifiant();
					}
				}, "Num\u00e9ro", new Comparator() {
					public int compare(Object o1, Object o2) {
						RegistrePv rapport1 = (RegistrePv) o1;
						RegistrePv rapport2 = (RegistrePv) o2;
						// Sorting compares only the identifiers, using the comparator given to the
						// constructor.
						return identifiantComparator.compare(rapport1
								.getIdentifiant(), rapport2.getIdentifiant());
					}
				}, 75);

		DefaultColumn dateClotureColumn = new DefaultColumn(
				new LabelProviderAdapter() {
					public String getLabel(Object element) {
						RegistrePv rapport = (RegistrePv) element;
						Date d = rapport.getDateCloture();
						// A report with no closing date shows an empty label; its state still
						// shows through the icon.
						if (d == null) {
							return "";
						} else {
							return dateFormat.format(d);
						}
					}

					public ImageIcon getIcon(Object element) {
						RegistrePv rapport = (RegistrePv) element;
						// The icon follows isClos, not the presence of a closing date, so label
						// and icon come from separate fields.
						if (rapport.isClos()) {
							return ProcedureTableModel.getIconValidation();
						} else {
							return ProcedureTableModel.getIconNoValidation();
						}
					}
				}, "Cl\u00f4ture", new Comparator() {
					public int compare(Object o1, Object o2) {
						RegistrePv rapport1 = (RegistrePv) o1;
						RegistrePv rapport2 = (RegistrePv) o2;
						// Sorting uses the closing date only, and UtilToolkit.compare receives the
						// raw dates, including nulls.
						return UtilToolkit.compare(rapport1.getDateCloture(),
								rapport2.getDateCloture());
					}
				}, 20);

		DefaultColumn dateColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				RegistrePv rapport = (RegistrePv) element;
				return dateFormat.format(rapport.getDateFait());
			}
		}, "Date", new Comparator() {
			public int compare(Object o1, Object o2) {
				RegistrePv rapport1 = (RegistrePv) o1;
				RegistrePv rapport2 = (RegistrePv) o2;
				return rapport1.getDateFait().compareTo(rapport2.getDateFait());

			}
		}, 75);

		DefaultColumn objetColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				RegistrePv rapport = (RegistrePv) element;
				// Label and comparator both go through getValColObjet, so rows sort by exactly the
				// text shown.
				return getValColObjet(rapport);
			}
		}, "Objet", new Comparator() {
			public int compare(Object o1, Object o2) {
				RegistrePv rapport1 = (RegistrePv) o1;
				RegistrePv rapport2 = (RegistrePv) o2;
				return UtilToolkit.compare(getValColObjet(rapport1),
						getValColObjet(rapport2));
			}
		}, 275);

		DefaultColumn agentColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				try {
					RegistrePv rapport = (RegistrePv) element;
					Agent agent = rapport.getAgentRedacteur();
					// The label is the last name, a space, then the first name; on a data or
					// authorisation error the trace is printed and the cell shows ???.
					return new StringBuffer().append(agent.getNom()).append(" ")
							.append(agent.getPrenom()).toString();
				} catch (DataAccessException e) {
					e.printStackTrace();

				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return "???";
			}
		}, "Agent", new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = null;
				String s2 = null;
				try {
					RegistrePv rapport1 = (RegistrePv) o1;
					RegistrePv rapport2 = (RegistrePv) o2;
					Agent agent1 = rapport1.getAgentRedacteur();
					Agent agent2 = rapport2.getAgentRedacteur();
					s1 = new StringBuffer().append(agent1.getNom()).append(" ")
							.append(agent1.getPrenom()).toString();
					s2 = new StringBuffer().append(agent2.getNom()).append(" ")
							.append(agent2.getPrenom()).toString();
				} catch (DataAccessException e) {
				} catch (UnauthorizedOperationException e) {
				}

				// A name that could not be read is treated as an empty string, so such rows sort
				// before any non-empty name.
				if (s1 == null) {
					s1 = "";
				}

				if (s2 == null) {
					s2 = "";
				}

				return s1.compareTo(s2);
			}

		}, 105);

		DefaultColumn typeColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object element) {
				try {
					RegistrePv rapport = (RegistrePv) element;
					TypeProcedure type = rapport.getTypeProcedure();
					// A report without a type shows an empty label; read errors show ???.
					return type != null ? type.getLibelle() : "";
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return "???";
			}
		}, "Type", new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = null;
				String s2 = null;
				try {
					RegistrePv rapport1 = (RegistrePv) o1;
					RegistrePv rapport2 = (RegistrePv) o2;
					TypeProcedure type1 = rapport1.getTypeProcedure();
					TypeProcedure type2 = rapport2.getTypeProcedure();
					s1 = type1 != null ? type1.getLibelle() : null;
					s2 = type2 != null ? type2.getLibelle() : null;
				} catch (DataAccessException e) {
				} catch (UnauthorizedOperationException e) {
				}

				// Unlike in the agent column, missing or unreadable types stay null and are passed
				// to UtilToolkit.compare as such.
				return UtilToolkit.compare(s1, s2);
			}

		}, 105);

		// Column IDs follow the display order, 01 to 06.
		identifiantColumn.setColumnID("01");
		dateClotureColumn.setColumnID("02");
		dateColumn.setColumnID("03");
		objetColumn.setColumnID("04");
		agentColumn.setColumnID("05");
		typeColumn.setColumnID("06");
		addColumn(identifiantColumn);
		addColumn(dateClotureColumn);
		addColumn(dateColumn);
		addColumn(objetColumn);
		addColumn(agentColumn);
		addColumn(typeColumn);

		// Sets MINIMUM_SIZE, inherited from CustomTableModel, to 18.
		MINIMUM_SIZE = 18;

	}

	/**
	 * Picks the subject text in order of priority: the simplified qualification of the nature of
	 * infractions, else the affaire text, else an empty string. Any data or authorisation error
	 * yields ??? instead.
	 */
	private String getValColObjet(RegistrePv rapport) {
		try {
			NatureInfractions natureInfractions = rapport
					.getNatureInfractions();

			if (natureInfractions != null) {
				return natureInfractions.getQualifSimplifiee();
			} else if (rapport.getAffaire() != null) {
				return rapport.getAffaire();
			} else {
				return "";
			}

		} catch (DataAccessException e) {
		} catch (UnauthorizedOperationException e) {
		}
		return "???";
	}
}
