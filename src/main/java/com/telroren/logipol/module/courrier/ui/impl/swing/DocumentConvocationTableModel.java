/*
 * Editable table of convocation documents. A checkbox column marks a document, a read-only name
 * column shows the label looked up from the document key, and a text column holds extra
 * information. The editors write straight into each Document row, and the text column can be
 * edited only while its row is checked.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.BooleanEditor;
import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.StringEditor;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.ConvocationTableDocument;
import com.telroren.logipol.model.ConvocationTableDocument.Document;

public class DocumentConvocationTableModel extends CustomTableModel {

    private static final long serialVersionUID = 6626395252766656701L;

    public DocumentConvocationTableModel() {
        super();

        DefaultColumn booleanColumn = new DefaultColumn(new LabelProviderAdapter() {
            public Object getValue(Object item) {
                // The cell value is boxed as Boolean.TRUE or Boolean.FALSE from the row's checked
                // flag.
                return ((Document)item).isChecked() ? Boolean.TRUE : Boolean.FALSE;
            }
        },
        "Document a fournir",
        20);
        // the editor attaches itself to the column
        new BooleanEditor(booleanColumn) {
            public Object getValue(Object item) {
                return ((Document)item).isChecked() ? Boolean.TRUE : Boolean.FALSE;
            }
            public boolean isEditable(Object item) {
                return true;
            }
            // The new checkbox state is written back to the row; unchecking locks the text editor
            // below but keeps any text already entered.
            public void setValue(Object item, Object value) {
                ((Document) item).setChecked((Boolean) value);
            }
        };

        DefaultColumn docNameColumn = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object item) {
                // The label is resolved through ConvocationTableDocument from the row's key, not
                // stored on the row.
                return ConvocationTableDocument.getBaliseLibelle(((Document)item).getKey());
            }
        },
        "Nom du document",
        200);

        DefaultColumn baliseColumn = new DefaultColumn(new LabelProviderAdapter() {
            public Object getValue(Object item) {
                return ((Document)item).getData();
            }
        },
        "Complément d'information",
530);
        // The extra information in a row can only be typed once its checkbox is set.
        new StringEditor(baliseColumn) {
            public Object getValue(Object item) {
                Document doc = (Document)item;
                // A null data value is shown as an empty string, so the editor starts blank.
                if(doc.getData() == null)
                    return "";
                return doc.getData();
            }
            public boolean isEditable(Object item) {
                return ((Document)item).isChecked();
            }
            public void setValue(Object item, Object value) {
                ((Document)item).setData(((String) value).toString());
            }
        };

        // Columns are added only after their editors have been attached.
        addColumn(booleanColumn);
        addColumn(docNameColumn);
        addColumn(baliseColumn);

        MINIMUM_SIZE = 17;
    }
}
