/*
 * Declares the typed contract for a row of TA_HISTORIQUE_AFFECTIONS, the table name spelled as
 * shown. Each row has its own 36-wide key flagged true, plus service, carnet and agent ids and two
 * DATE columns. Because the row has its own key rather than the carnet id, several rows can carry
 * the same ID_CARNET value.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaHistoriqueAffectionsBean extends IBean {
  static final Column IdAffectationCarnet = new Column("TA_HISTORIQUE_AFFECTIONS", "ID_AFFECTATION_CARNET", DataType.STRING, true).setTextLimit(36);
  static final Column IdService = new Column("TA_HISTORIQUE_AFFECTIONS", "ID_SERVICE", DataType.STRING, false).setTextLimit(36);
  /**
   * Same name and width as TA_CARNET.ID_CARNET.
   */
  static final Column IdCarnet = new Column("TA_HISTORIQUE_AFFECTIONS", "ID_CARNET", DataType.STRING, false).setTextLimit(36);
  static final Column IdAgent = new Column("TA_HISTORIQUE_AFFECTIONS", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
  static final Column DateAffectation = new Column("TA_HISTORIQUE_AFFECTIONS", "DATE_AFFECTATION", DataType.DATE, false);
  /**
   * DATE_RENDU is a separate nullable-by-type Date. Nothing declared here requires it to be later
   * than DATE_AFFECTATION.
   */
  static final Column DateRendu = new Column("TA_HISTORIQUE_AFFECTIONS", "DATE_RENDU", DataType.DATE, false);

  void setOID(OID oID);

  String getIdAffectationCarnet();

  void setIdService(String idService);

  String getIdService();

  void setIdCarnet(String idCarnet);

  String getIdCarnet();

  void setIdAgent(String idAgent);

  String getIdAgent();

  void setDateAffectation(Date dateAffectation);

  Date getDateAffectation();

  void setDateRendu(Date dateRendu);

  Date getDateRendu();

  ITaHistoriqueAffectionsBean copy();
}
