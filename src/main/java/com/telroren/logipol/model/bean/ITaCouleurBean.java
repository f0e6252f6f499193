/*
 * Declares the typed contract for a row of TA_COULEUR: a 36-wide key flagged true, a label and an
 * ACTIF boolean, with matching accessors and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITaCouleurBean extends IBean {
  static final Column IdCouleurCarnet = new Column("TA_COULEUR", "ID_COULEUR_CARNET", DataType.STRING, true).setTextLimit(36);
  /**
   * This label is limited to 30, narrower than the 70 used by the labels of TA_CODE_ETAT and
   * TA_IDENTITE.
   */
  static final Column Libelle = new Column("TA_COULEUR", "LIBELLE", DataType.STRING, false).setTextLimit(30);
  static final Column Actif = new Column("TA_COULEUR", "ACTIF", DataType.BOOLEAN, false);

  void setOID(OID oID);

  String getIdCouleurCarnet();

  void setLibelle(String libelle);

  String getLibelle();

  void setActif(boolean actif);

  boolean getActif();

  ITaCouleurBean copy();
}
