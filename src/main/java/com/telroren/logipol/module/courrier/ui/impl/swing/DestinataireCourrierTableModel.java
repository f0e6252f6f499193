/*
 * Package-private table model that shows DestinataireCourrier rows in two columns built without
 * comparators, nom then prénom, each reading its text straight from the row item.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.DestinataireCourrier;

class DestinataireCourrierTableModel extends CustomTableModel {

  private static final long serialVersionUID = 3212305872277324781L;

  DestinataireCourrierTableModel() {
    super();

    DefaultColumn nomColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        return ((DestinataireCourrier) item).getNom();
      }
    },
    "Nom",
    100);
    addColumn(nomColumn);

    DefaultColumn prenomColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        return ((DestinataireCourrier) item).getPrenom();
      }
    },
    "Prénom",
100);
    addColumn(prenomColumn);

    // Overrides the inherited MINIMUM_SIZE for this table, set after both columns are added.
    MINIMUM_SIZE = 10;
  }
}
