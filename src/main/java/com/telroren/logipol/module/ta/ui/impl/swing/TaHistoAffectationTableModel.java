/*
 * Builds a three-column table model over TaHistoriqueAffections rows: the assigned agent's name,
 * the assignment date and the return date. Each provider casts the row to TaHistoriqueAffections.
 * Both date columns sort with UtilToolkit.compare on the underlying Date values rather than on the
 * displayed text. Data-access and authorization failures while reading the agent are printed and
 * leave that cell null.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class TaHistoAffectationTableModel extends CustomTableModel {
	private static final long serialVersionUID = 1L;

	public TaHistoAffectationTableModel() {
		DefaultColumn agentColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaHistoriqueAffections taHistoriqueAffections = (TaHistoriqueAffections) o;
				String agentAffecte = null;
				try {
					// Joins surname and first name with a single space, e.g. nom "X" and prenom
					// "Y" give "X Y".
					agentAffecte = new StringBuffer().append(taHistoriqueAffections.getAgent().getNom()).append(" ").append(
							taHistoriqueAffections.getAgent().getPrenom()).toString();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				return agentAffecte;
			}
		}, "Agent affecté");

		DefaultColumn dateAffectationColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaHistoriqueAffections taHistoriqueAffections = (TaHistoriqueAffections) o;
				Date date = taHistoriqueAffections.getDateAffectation();
				// Assignment dates are shown down to the minute, unlike the day-only dates in the
				// carnet table; a null date shows an empty cell.
				if (date == null) {
					return "";
				} else {
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy HH:mm");
				}
			}
		}, "Date d'affectation", new Comparator() {
			public int compare(Object o1, Object o2) {
				TaHistoriqueAffections t1 = (TaHistoriqueAffections) o1;
				TaHistoriqueAffections t2 = (TaHistoriqueAffections) o2;
				return UtilToolkit.compare(t1.getDateAffectation(), t2.getDateAffectation());
			}
		});
		DefaultColumn dateRenduColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				TaHistoriqueAffections taHistoriqueAffections = (TaHistoriqueAffections) o;
				Date date = taHistoriqueAffections.getDateRendu();
				// A null return date shows an empty cell, and its comparator still receives the
				// null Date.
				if (date == null) {
					return "";
				} else {
					return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy HH:mm");
				}
			}
		}, "Date du rendu", new Comparator() {
			public int compare(Object o1, Object o2) {
				TaHistoriqueAffections t1 = (TaHistoriqueAffections) o1;
				TaHistoriqueAffections t2 = (TaHistoriqueAffections) o2;
				return UtilToolkit.compare(t1.getDateRendu(), t2.getDateRendu());
			}
		});

		// No column IDs or numeric arguments are given to these columns, unlike the carnet model.
		this.addColumn(agentColumn);
		this.addColumn(dateAffectationColumn);
		this.addColumn(dateRenduColumn);
		MINIMUM_SIZE = 9;// TODO attention au redimentionnement
	}
}
