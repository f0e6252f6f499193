/*
 * Builds the seven-column table model for TaCarnet rows. Each column pairs a label or icon
 * provider that reads one carnet property, and two of the columns also carry a comparator used for
 * sorting. Every provider casts the row object to TaCarnet, so only carnets may be placed in this
 * model. Data-access and authorization failures are printed and become a null label or icon
 * instead of propagating to the table. The constructor tags each column with an ID from "01" to
 * "07" and then adds the columns in that same order.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Table Model pour l'affichage des carnets de Ta.
 */
public class TaCarnetTableModel extends CustomTableModel {
	private static final long serialVersionUID = -3526334215681919635L;

	public TaCarnetTableModel() {
		DefaultColumn couleurTaColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				String couleur = null;
				try {
					// On either exception couleur stays null, so this cell is blank instead of the
					// failure escaping into the table repaint.
					couleur = carnet.getCouleur().getLibelle();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return couleur;
			}
		}, "Couleur des Ta du carnet", 90);
		DefaultColumn premierTaColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				return carnet.getNumPremierTa();
			}
		}, "Premier Ta du carnet", 100);
		DefaultColumn dernierTaColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				return carnet.getNumDernierTa();
			}
		}, "Dernier Ta du carnet", 100);
		DefaultColumn taUtiliseColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				// Builds "used/total" from the two counters, e.g. 3 Ta used out of 25 souches
				// gives "3/25".
				String nbSouches = Long.toString(carnet.getNbSouches());
				String nbTaUtilises = Long.toString(carnet.getNbTaUtilises());
				return new StringBuffer().append(nbTaUtilises).append("/").append(nbSouches).toString();
			}
		}, "Ta utilisé ", 30);
		DefaultColumn etatColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				// Starts empty so that a usage state other than 0, 1 or 2 shows a blank cell.
				String etat = "";
				// 2 : entièrement utilisé, 1 : partiellement utilisé, 0 : non utilisé
				if (carnet.getEtatUtilisation() == 2) {
					etat = "Vide";
				} else if (carnet.getEtatUtilisation() == 1) {
					etat = "En cours";
				} else if (carnet.getEtatUtilisation() == 0) {
					etat = "Plein";
				}
				return etat;
			}
		}, "Etat du carnet", 30);

		DefaultColumn affectationColumn = new DefaultColumn(new LabelProviderAdapter() {
			// This column supplies only an icon; a carnet with no EtatCarnet, or whose state
			// lookup throws, gets no icon.
			public ImageIcon getIcon(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				ImageIcon icon = null;
				try {
					EtatCarnet etatCarnet = carnet.getEtat();
					if (etatCarnet != null) {
						icon = HelperUI.iconEtatCarnetTableau(etatCarnet);
					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return icon;
			}
		}, "", new Comparator() {
			public int compare(Object o1, Object o2) {
				TaCarnet c1 = (TaCarnet) o1;
				TaCarnet c2 = (TaCarnet) o2;
				// Each carnet is ranked by its state flags. The checks run in sequence and each
				// true flag overwrites the previous rank, so when several flags are true the last
				// one wins, e.g. a state both affecte and rendus ranks 5.
				int tag1 = 0;
				int tag2 = 0;

				try {
					// A carnet with no state keeps rank 0.
					if (c1.getEtat() != null) {

						if (c1.getEtat().isAffecte()) {
							tag1 = 1;
						}
						if (c1.getEtat().isStock()) {
							tag1 = 2;
						}
						if (c1.getEtat().isDetruit()) {
							tag1 = 3;
						}
						if (c1.getEtat().isPrefecture()) {
							tag1 = 4;
						}
						if (c1.getEtat().isRendus()) {
							tag1 = 5;
						}
					}
					if (c2.getEtat() != null) {
						// Tag2
						if (c2.getEtat().isAffecte()) {
							tag2 = 1;
						}
						if (c2.getEtat().isStock()) {
							tag2 = 2;
						}
						if (c2.getEtat().isDetruit()) {
							tag2 = 3;
						}
						if (c2.getEtat().isPrefecture()) {
							tag2 = 4;
						}
						if (c2.getEtat().isRendus()) {
							tag2 = 5;
						}

					}
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				// Ranks lie in 0..5, so the subtraction cannot overflow. For example, stock (2)
				// against rendus (5) gives -3, and the stock carnet sorts first. If a lookup
				// throws partway through, the ranks set before the exception are used.
				return (tag1 - tag2);
			}
		}, 2);

		DefaultColumn dateReceptionColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaCarnet carnet = (TaCarnet) o;
				Date date = carnet.getDateReception();
				// A missing reception date shows an empty cell; otherwise only the day is
				// displayed.
				if (date == null) {
					return "";
				} else {
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
				}

			}
		}, "Date de réception", new Comparator() {
			public int compare(Object o1, Object o2) {
				TaCarnet t1 = (TaCarnet) o1;
				TaCarnet t2 = (TaCarnet) o2;
				// Sorting compares the Date values themselves, so rows follow chronological order
				// rather than the order of the "dd/MM/yyyy" text, which would sort by day first.
				return UtilToolkit.compare(t1.getDateReception(), t2.getDateReception());
			}
		}, 100);

		// The IDs follow the same sequence as the addColumn calls below.
		affectationColumn.setColumnID("01");
		etatColumn.setColumnID("02");
		taUtiliseColumn.setColumnID("03");
		premierTaColumn.setColumnID("04");
		dernierTaColumn.setColumnID("05");
		couleurTaColumn.setColumnID("06");
		dateReceptionColumn.setColumnID("07");

		this.addColumn(affectationColumn);
		this.addColumn(etatColumn);
		this.addColumn(taUtiliseColumn);
		this.addColumn(premierTaColumn);
		this.addColumn(dernierTaColumn);
		this.addColumn(couleurTaColumn);
		this.addColumn(dateReceptionColumn);
		MINIMUM_SIZE = 17;// TODO attention au redimentionnement
	}
}
