/*
 * Builds the table model for HistoriqueChefDePoste rows with three columns: the chief's full name,
 * the start date and the end date. Both dates are written through one shared formatter. Only the
 * start date column is given a comparator. The name label fetches the agent through a call that
 * may throw; when it does, the cell shows an empty string instead of failing the whole table.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.HistoriqueChefDePoste;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class HistoriqueChefDePosteTableModel extends CustomTableModel {

    /**
     * A single formatter held by the class and reused by both date columns. The pattern gives a
     * two-digit day, a two-digit month and a four-digit year, separated by slashes.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

    public HistoriqueChefDePosteTableModel() {

        DefaultColumn nomChefColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                HistoriqueChefDePoste historique = (HistoriqueChefDePoste) element;

                // Ne doit pas être null
                Agent chef = null;
                // On either exception the stack trace is printed and chef stays null; the label is
                // then left empty.
                try {
                    chef = historique.getAgent();
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }

                if (chef == null) {
                    return "";
                }

                // Surname and first name are joined by one space. A null part appears as the text
                // "null", because that is how StringBuffer appends null.
                return new StringBuffer().append(chef.getNom()).append(" ").append(chef.getPrenom()).toString();
            }
        }, "Chef de Poste");

        DefaultColumn dateDebutColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                HistoriqueChefDePoste historique = (HistoriqueChefDePoste) element;
                // The start date is passed straight to the formatter, so each row must have a
                // non-null start date.
                return dateFormat.format(historique.getDateDebut());
            }
        }, "Date de début", new Comparator() {
            public int compare(Object arg0, Object arg1) {
                return UtilToolkit.compare(((HistoriqueChefDePoste) arg0).getDateDebut(),
                        ((HistoriqueChefDePoste) arg1).getDateDebut());
            }
        });

        DefaultColumn dateFinColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object element) {
                HistoriqueChefDePoste historique = (HistoriqueChefDePoste) element;
                // As with the start date, the end date is formatted directly and must be present.
                return dateFormat.format(historique.getDateFin());
            }
        }, "Date de fin");

        // The name column gets four times the width of each date column: 200 against 50.
        nomChefColumn.setColumnWidth(200);
        dateDebutColumn.setColumnWidth(50);
        dateFinColumn.setColumnWidth(50);

        // The order of these calls sets the column order: name, start date, end date.
        addColumn(nomChefColumn);
        addColumn(dateDebutColumn);
        addColumn(dateFinColumn);

        // Sets the inherited MINIMUM_SIZE to 9 for this table.
        this.MINIMUM_SIZE = 9;
    }
}
