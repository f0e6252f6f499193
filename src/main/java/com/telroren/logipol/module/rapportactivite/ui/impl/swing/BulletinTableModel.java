/*
 * Defines the table model that shows Bulletin rows in four columns: identifier, responsible party,
 * start time and end time. The constructor stores the minimum it receives in the inherited
 * MINIMUM_SIZE before any column is built. Each column couples a label provider for display with a
 * comparator for sorting. The responsible column resolves an agent first and an Equipage second,
 * and it catches data access and authorization exceptions itself.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class BulletinTableModel extends CustomTableModel {
	private static final long serialVersionUID = 1L;

	public BulletinTableModel(int minimum) {

		MINIMUM_SIZE = minimum;

		// Identifiers sort lexicographically through String.compareTo.
		DefaultColumn colNumero = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				return ((Bulletin) row).getIdentifiant();
			}
		}, "N°", new Comparator() {
			public int compare(Object o1, Object o2) {
				Bulletin b1 = (Bulletin) o1;
				Bulletin b2 = (Bulletin) o2;
				return b1.getIdentifiant().compareTo(b2.getIdentifiant());
			}
		});

		DefaultColumn colResponsable = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				
				Bulletin b = (Bulletin) row;
				// The agent takes priority, so a bulletin with both an agent and an Equipage shows
				// the agent as nom, space, prenom; for example nom "A" and prenom "B" give "A B".
				// With neither, or when a lookup throws, the cell shows "???".
				try {
					Agent agent = b.getAgent();
					if (agent != null) {
						return agent.getNom() + " " + agent.getPrenom();
					} else {
						Equipage equipage = b.getEquipage();
						if (equipage != null) {
							return equipage.getNom();
						} else {
							return "???";
						}
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
					return "???";
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
					return "???";
				}
			}
		}, "Responsable", new Comparator() {
			public int compare(Object o1, Object o2) {
				String responsable1 = "";
				String responsable2 = "";
				// Keys are built with the same agent-then-Equipage priority as the label, but a
				// bulletin with neither keeps "" rather than "???", so it sorts ahead of every
				// named one. An exception on the first bulletin skips the second lookup, both keys
				// stay "" and the result is 0.
				try {
					Bulletin b = (Bulletin) o1;
					Agent agent = b.getAgent();
					if (agent != null) {
						responsable1 = agent.getNom() + " " + agent.getPrenom();
					} else {
						Equipage eq = b.getEquipage();
						if (eq != null) {
							responsable1 = eq.getNom();
						}
					}
					b = (Bulletin) o2;
					agent = b.getAgent();
					if (agent != null) {
						responsable2 = agent.getNom() + " " + agent.getPrenom();
					} else {
						Equipage eq = b.getEquipage();
						if (eq != null) {
							responsable2 = eq.getNom();
						}
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return responsable1.compareTo(responsable2);
			}
		});

		DefaultColumn colDebut = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				Date debut = ((Bulletin) row).getHeureDebut();
				// The cell is empty when no start time is set, and otherwise shows hours and
				// minutes only.
				if (debut == null)
					return "";
				return Conversion.timestampToString(debut.getTime(), "HH:mm");
			}
		}, "Début", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((Bulletin) o1).getHeureDebut();
				Date d2 = ((Bulletin) o2).getHeureDebut();
				// Ordering of start times, including null ones, rests with UtilToolkit.compare.
				return UtilToolkit.compare(d1, d2);
			}
		});

		DefaultColumn colFin = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				Date fin = ((Bulletin) row).getHeureFin();
				if (fin == null)
					return "";
				return Conversion.timestampToString(fin.getTime(), "HH:mm");
			}
		}, "Fin", new Comparator() {
			public int compare(Object o1, Object o2) {
				Date d1 = ((Bulletin) o1).getHeureFin();
				Date d2 = ((Bulletin) o2).getHeureFin();
				return UtilToolkit.compare(d1, d2);
			}
		});


		colNumero.setColumnWidth(5);
		// The responsible column takes most of the width, 300 against 20 for each time column.
		colResponsable.setColumnWidth(300);
		colDebut.setColumnWidth(20);
		colFin.setColumnWidth(20);

		// Columns appear in registration order: N°, Responsable, Début, Fin.
		addColumn(colNumero);
		addColumn(colResponsable);
		addColumn(colDebut);
		addColumn(colFin);
	}
}
