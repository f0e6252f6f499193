/*
 * Declares the typed contract for a row of TA_IDENTITE. It holds identity, address, birth and
 * contact columns, plus the usual agent and date stamps, each paired with accessors of the
 * matching Java type. ID_IDENTITE is the only column flagged true and has no String setter. ID_TA
 * is an ordinary column with width 36 like TA.ID_TA, and, unlike the key, it has both a getter and
 * a setter. Every STRING column chains setTextLimit with its width; the DATE and BOOLEAN columns
 * do not.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaIdentiteBean extends IBean {

  static final Column IdIdentite = new Column("TA_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
  static final Column IdSituationDeFamille = new Column("TA_IDENTITE", "ID_SITUATION_DE_FAMILLE", DataType.STRING, false).setTextLimit(36);
  /**
   * CODE_PAYS and CODE_PAYS_NATIONALITE both use width 2, the same as TA.CODE_PAYS.
   */
  static final Column CodePays = new Column("TA_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
  static final Column CodePaysNationalite = new Column("TA_IDENTITE", "CODE_PAYS_NATIONALITE", DataType.STRING, false).setTextLimit(2);
  static final Column IdCivilite = new Column("TA_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
  static final Column IdRue = new Column("TA_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
  static final Column IdPermisDeConduire = new Column("TA_IDENTITE", "ID_PERMIS_DE_CONDUIRE", DataType.STRING, false).setTextLimit(36);
  static final Column IdQualiteTa = new Column("TA_IDENTITE", "ID_QUALITE_TA", DataType.STRING, false).setTextLimit(36);
  /**
   * ID_TA is not unique by construction here: it is not the flagged column, so nothing declared in
   * this interface stops two identity rows from carrying the same ID_TA.
   */
  static final Column IdTa = new Column("TA_IDENTITE", "ID_TA", DataType.STRING, false).setTextLimit(36);
  static final Column Libelle = new Column("TA_IDENTITE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
  static final Column Actif = new Column("TA_IDENTITE", "ACTIF", DataType.BOOLEAN, false);
  /**
   * The address group NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL and VILLE repeats
   * the names and widths 10, 70, 70, 5 and 50 used on TA.
   */
  static final Column NumVoie = new Column("TA_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
  static final Column LibelleVoie = new Column("TA_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
  static final Column ComplementAdresse = new Column("TA_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
  static final Column CodePostal = new Column("TA_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
  static final Column Ville = new Column("TA_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
  /**
   * NOM is limited to 30 and PRENOM to 29. Each setter receives a plain String, and these widths
   * live only on the Column constants.
   */
  static final Column Nom = new Column("TA_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
  static final Column Prenom = new Column("TA_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
  static final Column Telephone = new Column("TA_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
  /**
   * RUE_IS_LOCAL and ADRESSE_INCONNUE are independent booleans. Setting ADRESSE_INCONNUE does not
   * clear ID_RUE or the address strings through this interface.
   */
  static final Column RueIsLocal = new Column("TA_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
  static final Column AdresseInconnue = new Column("TA_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
  static final Column HoroAgentCreation = new Column("TA_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroAgentModification = new Column("TA_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroDateCreation = new Column("TA_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
  static final Column HoroDateModification = new Column("TA_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
  static final Column Filiation = new Column("TA_IDENTITE", "FILIATION", DataType.STRING, false).setTextLimit(50);
  static final Column CommuneNaissance = new Column("TA_IDENTITE", "COMMUNE_NAISSANCE", DataType.STRING, false).setTextLimit(50);
  /**
   * DATE_NAISSANCE is a Date, while MAJEUR and DATE_NAISSANCE_INCONNUE are separate booleans.
   * Nothing declared here derives MAJEUR from the date or clears the date when it is marked
   * unknown.
   */
  static final Column DateNaissance = new Column("TA_IDENTITE", "DATE_NAISSANCE", DataType.DATE, false);
  static final Column Majeur = new Column("TA_IDENTITE", "MAJEUR", DataType.BOOLEAN, false);
  static final Column DateNaissanceInconnue = new Column("TA_IDENTITE", "DATE_NAISSANCE_INCONNUE", DataType.BOOLEAN, false);
  /**
   * CP_NAISSANCE uses width 5, the same as CODE_POSTAL.
   */
  static final Column CpNaissance = new Column("TA_IDENTITE", "CP_NAISSANCE", DataType.STRING, false).setTextLimit(5);
  static final Column Profession = new Column("TA_IDENTITE", "PROFESSION", DataType.STRING, false).setTextLimit(50);
  static final Column Email = new Column("TA_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
  static final Column Fax = new Column("TA_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
  /**
   * DATE_ANONYMISATION is stored beside the personal columns. Nothing in this interface clears
   * NOM, PRENOM or the other personal fields when the date is set.
   */
  static final Column DateAnonymisation = new Column("TA_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

  /**
   * setOID is the only identity mutator offered; ID_IDENTITE has a getter only.
   */
  void setOID(OID oID);

  String getIdIdentite();

  void setIdSituationDeFamille(String idSituationDeFamille);

  String getIdSituationDeFamille();

  void setCodePays(String codePays);

  String getCodePays();

  void setCodePaysNationalite(String codePaysNationalite);

  String getCodePaysNationalite();

  void setIdCivilite(String idCivilite);

  String getIdCivilite();

  void setIdRue(String idRue);

  String getIdRue();

  void setIdPermisDeConduire(String idPermisDeConduire);

  String getIdPermisDeConduire();

  void setIdQualiteTa(String idQualiteTa);

  String getIdQualiteTa();

  void setIdTa(String idTa);

  String getIdTa();

  void setLibelle(String libelle);

  String getLibelle();

  void setActif(boolean actif);

  boolean getActif();

  void setNumVoie(String numVoie);

  String getNumVoie();

  void setLibelleVoie(String libelleVoie);

  String getLibelleVoie();

  void setComplementAdresse(String complementAdresse);

  String getComplementAdresse();

  void setCodePostal(String codePostal);

  String getCodePostal();

  void setVille(String ville);

  String getVille();

  void setNom(String nom);

  String getNom();

  void setPrenom(String prenom);

  String getPrenom();

  void setTelephone(String telephone);

  String getTelephone();

  /**
   * RueIsLocal is read through getRueIsLocal rather than an is- prefix, following the get naming
   * used for every boolean accessor in these interfaces.
   */
  void setRueIsLocal(boolean rueIsLocal);

  boolean getRueIsLocal();

  void setAdresseInconnue(boolean adresseInconnue);

  boolean getAdresseInconnue();

  void setHoroAgentCreation(String horoAgentCreation);

  String getHoroAgentCreation();

  void setHoroAgentModification(String horoAgentModification);

  String getHoroAgentModification();

  void setHoroDateCreation(Date horoDateCreation);

  Date getHoroDateCreation();

  void setHoroDateModification(Date horoDateModification);

  Date getHoroDateModification();

  void setFiliation(String filiation);

  String getFiliation();

  void setCommuneNaissance(String communeNaissance);

  String getCommuneNaissance();

  void setDateNaissance(Date dateNaissance);

  Date getDateNaissance();

  void setMajeur(boolean majeur);

  boolean getMajeur();

  void setDateNaissanceInconnue(boolean dateNaissanceInconnue);

  boolean getDateNaissanceInconnue();

  void setCpNaissance(String cpNaissance);

  String getCpNaissance();

  void setProfession(String profession);

  String getProfession();

  void setEmail(String email);

  String getEmail();

  void setFax(String fax);

  String getFax();

  void setDateAnonymisation(Date dateAnonymisation);

  Date getDateAnonymisation();

  /**
   * The return type is narrowed to ITaIdentiteBean, so a copy exposes the typed accessors without
   * a cast.
   */
  ITaIdentiteBean copy();
}
