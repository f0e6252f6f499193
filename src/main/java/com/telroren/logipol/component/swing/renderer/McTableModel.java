/*
 * Builds a four-column table model over Mc rows: identifier, date and time of the facts, nature of
 * the facts, and the agent's "nom prenom". Each label provider turns a row into cell text. The
 * nature and agent columns read linked objects whose getters may throw DataAccessException or
 * UnauthorizedOperationException. Those providers and their comparators catch the errors, print
 * them to stderr and fall back to empty strings. The date column displays formatted text but sorts
 * on the raw Date values.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class McTableModel extends CustomTableModel {

	/**
	 * Fixed patterns, day/month/year and 24-hour hour:minute, that do not depend on locale. Both
	 * are static and shared by every instance.
	 */
	static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	static DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public McTableModel() {
		// Built with the two-argument constructor, so no comparator is supplied for the identifier
		// column.
		DefaultColumn identifiant = new DefaultColumn(

				new LabelProviderAdapter() {

					public String getLabel(Object obj) {
						Mc mainCourante = (Mc) obj;
						return mainCourante.getIdentifiant();
					}

				},

				"Numéro");


		// --------------------------------------------------------------------
		DefaultColumn date = new DefaultColumn(

				new LabelProviderAdapter() {

					// Concatenates the date pattern, one space and the time pattern, giving text
					// shaped like "dd/MM/yyyy HH:mm". A null date gives an empty cell.
					public String getLabel(Object obj) {
						Mc mainCourante = (Mc) obj;
						Date d = mainCourante.getDateFait();
						return (d != null) ? dateFormat.format(d).concat(" ")
								.concat(timeFormat.format(d))
								: "";
					}

				},

				"Date",

				new Comparator() {

					// Sorts on the Date objects rather than the label. Comparing "dd/MM/yyyy" text
					// would order by day first and mix months and years together.
					public int compare(Object obj1, Object obj2) {
						Mc m1 = (Mc) obj1;
						Mc m2 = (Mc) obj2;
						return UtilToolkit.compare(m1.getDateFait(), m2
								.getDateFait());
					}

				});

		// --------------------------------------------------------------------

		DefaultColumn nature = new DefaultColumn(

				new LabelProviderAdapter() {

					public String getLabel(Object obj) {
					    Mc mainCourante = (Mc) obj;
						String label = "";
						try {
						    label = mainCourante.getNatureFaits().getLibelle();
						}
						catch(DataAccessException dae) {
						    System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
						    System.err.println(uoe);
						}
						return label;
					}

				},

				"Natures des faits",

				new Comparator() {

					public int compare(Object obj1, Object obj2) {
						Mc m1 = (Mc) obj1;
						Mc m2 = (Mc) obj2;
						// Both start empty. A throw on m1 leaves them equal; a throw on m2 only
						// compares s1 against "".
						String s1 = "", s2 = s1;
						try {
						    s1 = m1.getNatureFaits().getLibelle();
						    s2 = m2.getNatureFaits().getLibelle();
						}
						catch(DataAccessException dae) {
						    System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
						    System.err.println(uoe);
						}
						return s1.compareTo(s2);
					}

				});

		// ----------------------------------------------------

		DefaultColumn agent = new DefaultColumn(

				new LabelProviderAdapter() {

					// Builds "nom prenom" from the agent, calling getAgent once for each part. If
					// either call throws, the whole label stays empty.
					public String getLabel(Object obj) {
					    Mc mainCourante = (Mc) obj;
						String label = "";
						try {
						    StringBuffer buffer = new StringBuffer();
						    buffer.append(mainCourante.getAgent().getNom()).append(" ").append(
							mainCourante.getAgent().getPrenom());
						    label = buffer.toString();
						}
						catch(DataAccessException dae) {
						    System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
						    System.err.println(uoe);
						}
						return label;
					}

				},

				"Agents",

				new Comparator() {

					public int compare(Object obj1, Object obj2) {
						// The casts and both name builds sit inside one try. If the second agent
						// lookup fails, s1 is already filled and is compared against "".
						String s1 = "", s2 = s1;
						try {
						    Mc m1 = (Mc) obj1;
						    StringBuffer buffer = new StringBuffer();
						    buffer.append(m1.getAgent().getNom()).append(" ").append(m1.getAgent().getPrenom());
						    s1 = buffer.toString();
						    Mc m2 = (Mc) obj2;
						    buffer = new StringBuffer();
						    buffer.append(m2.getAgent().getNom()).append(" ").append(m2.getAgent().getPrenom());
						    s2 = buffer.toString();
						}
						catch(DataAccessException dae) {
						    System.err.println(dae);
						}
						catch(UnauthorizedOperationException uoe) {
						    System.err.println(uoe);
						}
						return s1.compareTo(s2);
					}

				});

		// ----------------------------------------------------

		this.addColumn(identifiant);
		this.addColumn(date);
		this.addColumn(nature);
		this.addColumn(agent);
		MINIMUM_SIZE = 17;
	}
}
