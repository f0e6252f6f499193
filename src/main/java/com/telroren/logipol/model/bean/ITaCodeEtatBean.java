/*
 * Declares the typed contract for a row of TA_CODE_ETAT: a 2-wide key CODE_ETAT flagged true, a
 * 70-wide label and an ACTIF boolean, with accessors and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITaCodeEtatBean extends IBean {
  /**
   * Width 2 matches TA.CODE_ETAT.
   */
  static final Column CodeEtat = new Column("TA_CODE_ETAT", "CODE_ETAT", DataType.STRING, true).setTextLimit(2);
  static final Column Libelle = new Column("TA_CODE_ETAT", "LIBELLE", DataType.STRING, false).setTextLimit(70);
  static final Column Actif = new Column("TA_CODE_ETAT", "ACTIF", DataType.BOOLEAN, false);

  void setOID(OID oID);

  String getCodeEtat();

  void setLibelle(String libelle);

  String getLibelle();

  void setActif(boolean actif);

  boolean getActif();

  ITaCodeEtatBean copy();
}
