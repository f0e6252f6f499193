/*
 * Table model for lists of Courrier rows, with six columns: a type icon, identifiant, date, objet,
 * origin reference and dest/exp. Icons and the date format are static and shared by every
 * instance; icons load from a resources folder beside this class and stay null when a file is
 * missing. The icon column sorts by the rank from ordinal and the identifiant column uses
 * IdentifiantComparator; the date, objet, reference and dest/exp columns have no comparator.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IdentifiantComparator;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeCourrier;

import java.net.URL;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class CourrierTableModel extends CustomTableModel {
  private static final long serialVersionUID = 6710116202892122668L;
  static ImageIcon ICON_EMIS_INITIATIVE = getIcon("mail_send16.png");
  static ImageIcon ICON_ENTRANT = getIcon("mail_generic16.png");
  static ImageIcon ICON_REPONSE = getIcon("mail_reply16.png");
  /**
   * SHORT date style in the default locale, so the date column text changes with the JVM locale.
   */
  static DateFormat s_dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

  /**
   * Kept as a field, unlike the other columns, so the date column object stays reachable after
   * construction.
   */
  IColumn dateColumn;

  /**
   * Resolves the name relative to this class's package under resources/ and returns null when the
   * resource is absent, so a missing image leaves the cell without an icon.
   */
  static ImageIcon getIcon(String file) {
    URL url = CourrierTableModel.class.getResource("resources/" + file);
    if (url != null) {
      return new ImageIcon(url);
    }
    return null;
  }

  /**
   * Package-private, so only classes in this package can create this model.
   */
  CourrierTableModel() {
    final IdentifiantComparator identifiantComparator = new IdentifiantComparator();

    DefaultColumn typeDocColumn = new DefaultColumn(new LabelProviderAdapter() {
      public ImageIcon getIcon(Object item) {
        Courrier courrier = (Courrier) item;
        try {
          TypeCourrier type = courrier.getTypeCourrier();
          if (type == null) {
            return null;
          }
          // Flags are tested in the order emis initiative, entrant, reponse; a type matching
          // several flags gets the first icon, and one matching none gets no icon.
          if (type.isEmisInitiative()) {
            return ICON_EMIS_INITIATIVE;
          }
          if (type.isEntrant()) {
            return ICON_ENTRANT;
          }
          if (type.isReponse()) {
            return ICON_REPONSE;
          }
          return null;
        } catch (DataAccessException e) {
          e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
          e.printStackTrace();
        }
        return null;
      }
    },
    " ",
    new Comparator() {
      public int compare(Object object1, Object object2) {
        Courrier courrier1 = (Courrier) object1;
        Courrier courrier2 = (Courrier) object2;
        try {
          TypeCourrier type1 = courrier1.getTypeCourrier();
          TypeCourrier type2 = courrier2.getTypeCourrier();
          // Compares ranks as o2 - o1, so higher ranks sort first: reponse (2), emis initiative
          // (1), entrant (0), then null or unflagged types (-2). For example, reponse against
          // entrant gives 0 - 2 = -2, which places the reponse row first.
          int o1 = ordinal(type1);
          int o2 = ordinal(type2);
          return o2 - o1;
        } catch (DataAccessException e) {
          e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
          e.printStackTrace();
        }
        return 0;
      }
    },
      20);
    addColumn(typeDocColumn);

    DefaultColumn identifiantColumn =
      new DefaultColumn(
      new LabelProviderAdapter() {
      public String getLabel(Object item) {
        Courrier courrier = (Courrier)item;
        return courrier.getIdentifiant();
      }
    },
    "N\u00b0",
    new Comparator() {
      public int compare(Object object1, Object object2) {
        Courrier courrier1 = (Courrier)object1;
        Courrier courrier2 = (Courrier)object2;

        // Compares only the identifiant strings, using the IdentifiantComparator created for this
        // model instance.
        return identifiantComparator.compare(courrier1.getIdentifiant(), courrier2.getIdentifiant());
      }
    },
75);
    addColumn(identifiantColumn);

    dateColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        Courrier courrier = (Courrier) item;
        Date date = courrier.getDateCourrier();
        // A null date shows as empty text.
        if (date != null) {
          return s_dateFormat.format(date);
        }
        return "";
      }
    },
      "Reçu/Emis",
      75);
    addColumn(dateColumn);

    DefaultColumn objectColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        Courrier courrier = (Courrier) item;
        return courrier.getObjet();
      }
    },
      "Objet",
      250);
    addColumn(objectColumn);

    DefaultColumn referenceColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        Courrier courrier = (Courrier) item;
        return courrier.getReferenceOrigine();
      }
    },
    "Réference",
200);
    addColumn(referenceColumn);
    MINIMUM_SIZE = 16;


    DefaultColumn detexpColumn = new DefaultColumn(new LabelProviderAdapter() {
      public String getLabel(Object item) {
        Courrier courrier = (Courrier)item;
        return courrier.getDetExp();
      }
    },
    "Dest/Exp",
    200);
    addColumn(detexpColumn);
    MINIMUM_SIZE = 16;


  }

  /**
   * Rank used by the type column comparator: entrant 0, emis initiative 1, reponse 2, and -2 for
   * null or a type with none of these flags. Flags are tested in that order, which differs from
   * the order used for the icon.
   */
  private static final int ordinal(TypeCourrier type) {
    if (type != null) {
      if (type.isEntrant()) {
        return 0;
      }
      if (type.isEmisInitiative()) {
        return 1;
      }
      if (type.isReponse()) {
        return 2;
      }
    }
    return -2;
  }
}
