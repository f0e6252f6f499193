/*
 * Builds the table model for telephone call records (AppelTelephonique) with five columns: number,
 * call date, call time, subject and the other party's phone. Each column is built from a label
 * provider and, for all but the number, a comparator. Date and time text come from two short-style
 * formatters created once in the static initializer and shared by all instances. The constructor
 * registers the columns in display order and pads the table to 17 rows.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.AppelTelephonique;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

public class AppelTableModel extends CustomTableModel {

	/**
	 * Short-style formatters for the default locale, created once and used by every instance of
	 * this model.
	 */
	static DateFormat dateFormat;
	static DateFormat timeFormat;

	static {
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
	}

    public AppelTableModel() {
        final DefaultColumn identifiantColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                AppelTelephonique appeltelephonique = (AppelTelephonique) element;
                return appeltelephonique.getIdentifiant();
            }
        }, "Numéro");
        
        final DefaultColumn dateColumn = new DefaultColumn(new LabelProviderAdapter() {
            
            public String getLabel(Object element) {
                AppelTelephonique appeltelephonique = (AppelTelephonique) element;
				Date date = appeltelephonique.getDateAppel();
                // A call without a date shows a blank cell instead of reaching the formatter.
                if (date != null) {
					return dateFormat.format(date);
				}
				return "";
            }
        }, "Date de l'appel", new Comparator() {
            
            public int compare(Object o1, Object o2) {
                AppelTelephonique appel1 = (AppelTelephonique) o1;
                AppelTelephonique appel2 = (AppelTelephonique) o2;
                // Ordering goes through UtilToolkit.compare on the full Date values, not on the
                // formatted text.
                return UtilToolkit.compare(appel1.getDateAppel(), appel2.getDateAppel());
            }
        });

		final DefaultColumn heureColumn = new DefaultColumn(new LabelProviderAdapter() {

            public String getLabel(Object element) {
                AppelTelephonique appeltelephonique = (AppelTelephonique) element;
				Date date = appeltelephonique.getDateAppel();
				if (date != null) {
					return timeFormat.format(date);
				}
				return "";
			}
		}, "Heure",
				new Comparator() {

					public int compare(Object o1, Object o2) {
						AppelTelephonique appel1 = (AppelTelephonique) o1;
						AppelTelephonique appel2 = (AppelTelephonique) o2;
						// Sorts on the full call timestamp, the same as the date column, not on
						// time of day alone. So a morning call on a later day sorts after an
						// evening call on an earlier day.
						return UtilToolkit.compare(appel1.getDateAppel(), appel2.getDateAppel());
					}
				});

		final DefaultColumn objetColumn = new DefaultColumn(new LabelProviderAdapter() {

            public String getLabel(Object element) {
                AppelTelephonique appeltelephonique = (AppelTelephonique) element;
                return appeltelephonique.getObjetAppel();
            }
        }, "Objet de l'appel", new Comparator() {
            
            public int compare(Object o1, Object o2) {
                AppelTelephonique appel1 = (AppelTelephonique) o1;
                AppelTelephonique appel2 = (AppelTelephonique) o2;
                // Plain String ordering, so upper-case letters sort before lower-case ones; for
                // example "Zone" comes before "accident".
                return appel1.getObjetAppel().compareTo(appel2.getObjetAppel());
            }
        });

		DefaultColumn telephoneColumn = new DefaultColumn (new LabelProviderAdapter () {

			public String getLabel (Object element) {
				AppelTelephonique appeltelephonique = (AppelTelephonique) element;
				String telephone = "";
				telephone = appeltelephonique.getTelephone();
				return telephone;
			}
		},
			"Téléphone de l'interlocuteur",
			new Comparator() {
				public int compare (Object o1, Object o2) {
					AppelTelephonique appeltelephonique1 = (AppelTelephonique) o1;
					AppelTelephonique appeltelephonique2 = (AppelTelephonique) o2;
					String telephone1 = "";
					String telephone2 = "";
					// The phone strings are compared character by character, not as numbers.
					return appeltelephonique1.getTelephone().compareTo (appeltelephonique2.getTelephone());
				}
			}
		);

        // Registration order fixes the column order on screen.
        addColumn(identifiantColumn);
        addColumn(dateColumn);
		addColumn(heureColumn);
        addColumn(objetColumn);
		addColumn(telephoneColumn);
		
		MINIMUM_SIZE = 17;
    }
}
