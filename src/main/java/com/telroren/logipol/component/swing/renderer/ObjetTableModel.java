/*
 * Builds the five-column table of Objet records: identifier, date of the fact, denomination,
 * street label and restitution date. Each column is a DefaultColumn that pairs a
 * LabelProviderAdapter, which turns a row object into text, with a header and, for every column
 * but the first, a Comparator over the raw fields. As a result, dates sort chronologically rather
 * than as dd/MM/yyyy text. The constructor registers the columns in the order that the hard-coded
 * indexes 0 to 4 in getValueAt assume, and getValueAt reads rows through getList and getRow
 * inherited from CustomTableModel.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

/**
 * Implémentation de la classe de manipulation de modèle de données pour les
 * tableaux d'objet.
 * 
 */
public class ObjetTableModel extends CustomTableModel {

    /**
     * Constructeur par défaut.
     */
    public ObjetTableModel() {
        // Colonne Numéro
        DefaultColumn nColumn = new DefaultColumn(new LabelProviderAdapter() {
            @Override
            public String getLabel(Object obj) {
                // Every row object must be an Objet; any other type throws ClassCastException
                // here.
                final Objet objet = (Objet) obj;
                return objet.getIdentifiant();
            }

        }, "Numéro");

        // Colonne Date
        DefaultColumn dColumn = new DefaultColumn(new LabelProviderAdapter() {
            @Override
            public String getLabel(Object obj) {
                final Objet objet = (Objet) obj;
                // Formats the fact date from its millisecond value as a two-digit day, a two-digit
                // month and a four-digit year separated by slashes; this expects getDateFait() to
                // be non-null.
                return Conversion.timestampToString(objet.getDateFait()
                        .getTime(), "dd/MM/yyyy");
            }
        }, "Date", new Comparator() {
            // Compares the Date values themselves. Comparing the formatted text would rank rows by
            // day of month before month and year.
            public int compare(Object one, Object two) {
                final Objet objetOne = (Objet) one;
                final Objet objetTwo = (Objet) two;
                return objetOne.getDateFait().compareTo(
                        objetTwo.getDateFait());
            }
        });

        // Colonne Dénomination
        final DefaultColumn dnColumn = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Objet objet = (Objet) obj;
                        return objet.getDenominationObjet();
                    }
                }, "Dénomination", new Comparator() {
                    public int compare(Object one, Object two) {
                        final Objet objetOne = (Objet) one;
                        final Objet objetTwo = (Objet) two;
                        // String.compareTo orders by UTF-16 code units, so the sort is
                        // case-sensitive: uppercase names come before lowercase ones, and accented
                        // letters come after unaccented ASCII letters. Both denominations must be
                        // non-null.
                        return objetOne.getDenominationObjet().compareTo(
                                objetTwo.getDenominationObjet());
                    }
                });

        // Colonne Lieu
        final DefaultColumn lColumn = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Objet objet = (Objet) obj;
                        return objet.getLibelleVoie();
                    }

                }, "Lieu(adresse)", new Comparator() {
                    public int compare(Object one, Object two) {
                        final Objet objetOne = (Objet) one;
                        final Objet objetTwo = (Objet) two;
                        // Uses the same raw string ordering as the denomination column, here on
                        // the street label.
                        return objetOne.getLibelleVoie().compareTo(
                                objetTwo.getLibelleVoie());
                    }
                });

        // Colonne Restitution
        final DefaultColumn restitutionColumn = new DefaultColumn(
                new LabelProviderAdapter() {
                    @Override
                    public String getLabel(Object obj) {
                        final Objet objet = (Objet) obj;
                        // The restitution date is optional: a null date gives an empty cell
                        // instead of formatted text.
                        final Date date = objet.getDateRestitution();
                        if (date == null) {
                            return "";
                        }
                        return Conversion.timestampToString(date.getTime(),
                                "dd/MM/yyyy");
                    }
                }, "Restitution", new Comparator() {
                    // Example in ascending order: rows whose restitution dates are null, a later
                    // date and an earlier date come out as null, earlier, later. Two nulls compare
                    // as equal, which keeps the ordering consistent.
                    public int compare(Object one, Object two) {
                        final Date dateOne = ((Objet) one)
                                .getDateRestitution();
                        final Date dateTwo = ((Objet) two)
                                .getDateRestitution();
                        // Les dates absentes sont placées en premier
                        if (dateOne == null) {
                            if (dateTwo == null) {
                                return 0;
                            }
                            return -1;
                        } else if (dateTwo == null) {
                            return 1;
                        } else {
                            return dateOne.compareTo(dateTwo);
                        }
                    }
                });

        // Registration order fixes the column indexes (Numéro 0, Date 1, Dénomination 2, Lieu 3,
        // Restitution 4) that getValueAt relies on. Reordering these calls without changing
        // getValueAt would put values under the wrong headers.
        addColumn(nColumn);
        addColumn(dColumn);
        addColumn(dnColumn);
        addColumn(lColumn);
        addColumn(restitutionColumn);
        // Sets the MINIMUM_SIZE field inherited from CustomTableModel to 17 for this table.
        MINIMUM_SIZE = 17;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Starts as the empty string, which is what gets returned for a row index outside the list
        // and for any column index other than 0 to 4.
        String value = "";
        if ((rowIndex >= 0) && (rowIndex < getList().size())
                && (getList().size() != 0)) {
            final Objet objet = (Objet) getRow(rowIndex);
            // Colonne Numéro
            if (columnIndex == 0) {
                value = objet.getIdentifiant();
            }
            // Colonne Date
            else if (columnIndex == 1) {
                value = Conversion.timestampToString(objet.getDateFait(),
                        "dd/MM/yyyy");
            }
            // Colonne Dénomination
            else if (columnIndex == 2) {
                value = objet.getDenominationObjet();
            }
            // Colonne Lieu
            else if (columnIndex == 3) {
                value = objet.getLibelleVoie();
            }
            // Colonne Restitution
            else if (columnIndex == 4) {
                // Only this column tests for null. The other columns pass their field straight
                // through, so a null identifier, denomination or street label is returned as null
                // rather than "".
                value = objet.getDateRestitution() != null ? Conversion
                        .timestampToString(objet.getDateRestitution(),
                                "dd/MM/yyyy") : "";
            }
        }
        return value;
    }
}
