/*
 * Declares the typed contract for one row of table TA_CARNET. It pairs Column constants (table,
 * column, type, flag) with getters and setters over the same values. ID_CARNET is the only column
 * flagged true, and it has a getter but no String setter. The same ID_CARNET name and width 36
 * appear on TA and TA_HISTORIQUE_AFFECTIONS.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaCarnetBean extends IBean {
  static final Column IdCarnet = new Column("TA_CARNET", "ID_CARNET", DataType.STRING, true).setTextLimit(36);
  /**
   * Same name and width as the key column of TA_COULEUR.
   */
  static final Column IdCouleurCarnet = new Column("TA_CARNET", "ID_COULEUR_CARNET", DataType.STRING, false).setTextLimit(36);
  static final Column IdEtatCarnet = new Column("TA_CARNET", "ID_ETAT_CARNET", DataType.STRING, false).setTextLimit(36);
  static final Column HoroAgentCreation = new Column("TA_CARNET", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroAgentModification = new Column("TA_CARNET", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroDateCreation = new Column("TA_CARNET", "HORO_DATE_CREATION", DataType.DATE, false);
  static final Column HoroDateModification = new Column("TA_CARNET", "HORO_DATE_MODIFICATION", DataType.DATE, false);
  /**
   * NB_SOUCHES and NB_TA_UTILISES are both LONG with primitive long accessors. Nothing declared
   * here keeps NbTaUtilises at or below NbSouches.
   */
  static final Column NbSouches = new Column("TA_CARNET", "NB_SOUCHES", DataType.LONG, false);
  static final Column DateReception = new Column("TA_CARNET", "DATE_RECEPTION", DataType.DATE, false);
  static final Column DateDestruction = new Column("TA_CARNET", "DATE_DESTRUCTION", DataType.DATE, false);
  /**
   * The first and last numbers are strings of width 10, like TA.NUM_TA. When compared as strings,
   * "9" sorts after "10" unless values are padded to the same length.
   */
  static final Column NumPremierTa = new Column("TA_CARNET", "NUM_PREMIER_TA", DataType.STRING, false).setTextLimit(10);
  static final Column NumDernierTa = new Column("TA_CARNET", "NUM_DERNIER_TA", DataType.STRING, false).setTextLimit(10);
  static final Column NbTaUtilises = new Column("TA_CARNET", "NB_TA_UTILISES", DataType.LONG, false);

  /**
   * There is no setIdCarnet; setOID is the only identity mutator offered here.
   */
  void setOID(OID oID);

  String getIdCarnet();

  void setIdCouleurCarnet(String idCouleurCarnet);

  String getIdCouleurCarnet();

  void setIdEtatCarnet(String idEtatCarnet);

  String getIdEtatCarnet();

  void setHoroAgentCreation(String horoAgentCreation);

  String getHoroAgentCreation();

  void setHoroAgentModification(String horoAgentModification);

  String getHoroAgentModification();

  void setHoroDateCreation(Date horoDateCreation);

  Date getHoroDateCreation();

  void setHoroDateModification(Date horoDateModification);

  Date getHoroDateModification();

  void setNbSouches(long nbSouches);

  long getNbSouches();

  void setDateReception(Date dateReception);

  Date getDateReception();

  void setDateDestruction(Date dateDestruction);

  Date getDateDestruction();

  void setNumPremierTa(String numPremierTa);

  String getNumPremierTa();

  void setNumDernierTa(String numDernierTa);

  String getNumDernierTa();

  void setNbTaUtilises(long nbTaUtilises);

  long getNbTaUtilises();

  ITaCarnetBean copy();
}
