/*
 * Table model that lists ConvocationAvis items in four columns: identifiant, person concerned,
 * convocation date and control date. Each column pairs a label provider, which turns a row item
 * into cell text, with an optional comparator used for sorting. The identifiant comparator comes
 * from the caller, so numbering order is decided outside this class. Columns get the IDs 01 to 04
 * and are added in that order.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class ConcationConsultationTableModel extends CustomTableModel {

    private static final long serialVersionUID = 4723469977708764792L;

    /**
     * identifiantComparator is captured by the sort comparator below and receives two identifiant
     * values, not ConvocationAvis rows; it must be non-null for that column to sort.
     */
    public ConcationConsultationTableModel(final Comparator identifiantComparator) {
        super();

        DefaultColumn identifiantColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object item) {
                ConvocationAvis convoc = (ConvocationAvis) item;
                Object iden = null;
                return convoc.getIdentifiant();
            }
        }, "Num\u00E9ro", new Comparator() {
            public int compare(Object object1, Object object2) {
                ConvocationAvis convoc1 = (ConvocationAvis) object1;
                ConvocationAvis convoc2 = (ConvocationAvis) object2;

                // Delegates to the injected comparator on the identifiant values, so rows sort
                // exactly as their bare identifiants would.
                return identifiantComparator.compare(convoc1.getIdentifiant(), convoc2.getIdentifiant());
            }
        }, 200);

        DefaultColumn column1 = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object item) {
                ConvocationAvis convoc = (ConvocationAvis) item;
                String nomComplet = null;
                try {
                    // Joins nom and prenom with one space; a null part appears as the text null,
                    // e.g. nom X with a null prenom gives "X null".
                    nomComplet = convoc.getIdentite().getNom() + " " + convoc.getIdentite().getPrenom();
                } catch (DataAccessException e) {
                    // On a data or authorization failure the stack trace is printed and null is
                    // returned as the label.
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }
                return nomComplet;
            }
        }, "Personne concern\u00E9e",  200);

        DefaultColumn column2 = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object item) {
                ConvocationAvis convoc = (ConvocationAvis) item;
                Date date = convoc.getDateConvocation();

                // A missing date shows as an empty cell instead of failing on date.getTime().
                if (date == null) {
                    return "";
                }

                // The dd/MM/yyyy pattern is fixed here and is not taken from the locale.
                return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
            }
        }, "Date de convocation", new Comparator() {
            public int compare(Object object1, Object object2) {
                ConvocationAvis convoc1 = (ConvocationAvis) object1;
                ConvocationAvis convoc2 = (ConvocationAvis) object2;

                Date date1 = convoc1.getDateConvocation();
                Date date2 = convoc2.getDateConvocation();

                // Either date may be null; how nulls are ordered is decided by
                // UtilToolkit.compare.
                return UtilToolkit.compare(date1, date2);
            }
        });

        DefaultColumn column3 = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object item) {
                ConvocationAvis convoc = (ConvocationAvis) item;
                Date date = convoc.getDateControle();

                // Same empty-cell rule as the convocation date when the control date is missing.
                if (date == null) {
                    return "";
                }

                return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
            }
        }, "Date de contr\u00F4le", new Comparator() {
            public int compare(Object object1, Object object2) {
                ConvocationAvis convoc1 = (ConvocationAvis) object1;
                ConvocationAvis convoc2 = (ConvocationAvis) object2;

                Date date1 = convoc1.getDateControle();
                Date date2 = convoc2.getDateControle();

                return UtilToolkit.compare(date1, date2);
            }
        });

        // IDs are assigned before the columns are added to the model.
        identifiantColumn.setColumnID("01");
        column1.setColumnID("02");
        column2.setColumnID("03");
        column3.setColumnID("04");

        addColumn(identifiantColumn);
        addColumn(column1);
        addColumn(column2);
        addColumn(column3);

        // Overrides the inherited MINIMUM_SIZE value for this table after all columns are in
        // place.
        MINIMUM_SIZE = 17;
    }
}
