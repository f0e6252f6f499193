/*
 * Declares the typed contract for one row of table TA. Each Column constant records the table
 * name, the column name, a DataType and a flag. Each getter and setter pair reads or writes the
 * value stored under one of those columns on an implementing bean. ID_TA is the only column
 * created with true as the fourth argument; every other column passes false. Every STRING column
 * chains setTextLimit with its width, and no DATE, BOOLEAN, LONG or DOUBLE column does. The id
 * column has a getter but no String setter, and copy returns the same interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaBean extends IBean {
  /**
   * The id columns of this table all use width 36. The same width is used on the key columns of
   * TA_CARNET and TA_IDENTITE, and on TA_IDENTITE.ID_TA, so an id held in one fits the others
   * without truncation.
   */
  static final Column IdTa = new Column("TA", "ID_TA", DataType.STRING, true).setTextLimit(36);
  static final Column IdTarif = new Column("TA", "ID_TARIF", DataType.STRING, false).setTextLimit(36);
  static final Column IdService = new Column("TA", "ID_SERVICE", DataType.STRING, false).setTextLimit(36);
  /**
   * Same column name and width 2 as the key of TA_CODE_ETAT, so a code read from there fits here
   * unchanged.
   */
  static final Column CodeEtat = new Column("TA", "CODE_ETAT", DataType.STRING, false).setTextLimit(2);
  /**
   * Same name and width as the key of TA_CARNET and as TA_HISTORIQUE_AFFECTIONS.ID_CARNET.
   */
  static final Column IdCarnet = new Column("TA", "ID_CARNET", DataType.STRING, false).setTextLimit(36);
  static final Column CodeNatinf = new Column("TA", "CODE_NATINF", DataType.STRING, false).setTextLimit(10);
  static final Column IdAgent = new Column("TA", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
  static final Column IdOmp = new Column("TA", "ID_OMP", DataType.STRING, false).setTextLimit(36);
  static final Column CodePays = new Column("TA", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
  static final Column IdTypeVehicule = new Column("TA", "ID_TYPE_VEHICULE", DataType.STRING, false).setTextLimit(36);
  static final Column IdMarqueVehicule = new Column("TA", "ID_MARQUE_VEHICULE", DataType.STRING, false).setTextLimit(36);
  static final Column IdRue = new Column("TA", "ID_RUE", DataType.STRING, false).setTextLimit(36);
  /**
   * The creating and modifying agents are stored as 36-wide strings, like the ID_ columns, while
   * the two HORO_DATE columns are DATE. The same four-column group is repeated in TA_CARNET and
   * TA_IDENTITE.
   */
  static final Column HoroAgentCreation = new Column("TA", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroAgentModification = new Column("TA", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
  static final Column HoroDateCreation = new Column("TA", "HORO_DATE_CREATION", DataType.DATE, false);
  static final Column HoroDateModification = new Column("TA", "HORO_DATE_MODIFICATION", DataType.DATE, false);
  static final Column NumVoie = new Column("TA", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
  static final Column LibelleVoie = new Column("TA", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
  static final Column ComplementAdresse = new Column("TA", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
  static final Column CodePostal = new Column("TA", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
  static final Column Ville = new Column("TA", "VILLE", DataType.STRING, false).setTextLimit(50);
  /**
   * NUM_TA has width 10, the same as NUM_PREMIER_TA and NUM_DERNIER_TA on TA_CARNET.
   */
  static final Column NumTa = new Column("TA", "NUM_TA", DataType.STRING, false).setTextLimit(10);
  static final Column DateInfraction = new Column("TA", "DATE_INFRACTION", DataType.DATE, false);
  static final Column Imatriculation = new Column("TA", "IMATRICULATION", DataType.STRING, false).setTextLimit(50);
  static final Column ImmatriculationSpeciale = new Column("TA", "IMMATRICULATION_SPECIALE", DataType.BOOLEAN, false);
  /**
   * Both speed columns are LONG and are exposed through primitive long accessors, so an unset
   * speed cannot be returned as null.
   */
  static final Column VitesseAutorisee = new Column("TA", "VITESSE_AUTORISEE", DataType.LONG, false);
  static final Column VitesseRetenue = new Column("TA", "VITESSE_RETENUE", DataType.LONG, false);
  static final Column Consignation = new Column("TA", "CONSIGNATION", DataType.DOUBLE, false);
  static final Column ReferenceConsignation = new Column("TA", "REFERENCE_CONSIGNATION", DataType.STRING, false).setTextLimit(10);
  static final Column DateTransmitionOmp = new Column("TA", "DATE_TRANSMITION_OMP", DataType.DATE, false);
  static final Column DateEcheance = new Column("TA", "DATE_ECHEANCE", DataType.DATE, false);
  static final Column MontantPercu = new Column("TA", "MONTANT_PERCU", DataType.DOUBLE, false);
  static final Column DatePaiement = new Column("TA", "DATE_PAIEMENT", DataType.DATE, false);
  static final Column PaiementParCheque = new Column("TA", "PAIEMENT_PAR_CHEQUE", DataType.BOOLEAN, false);
  static final Column DateAnnulation = new Column("TA", "DATE_ANNULATION", DataType.DATE, false);
  static final Column DateDestruction = new Column("TA", "DATE_DESTRUCTION", DataType.DATE, false);
  /**
   * 4000 is the largest width in this table. COMMENTAIRE shares it with MOTIF_DEMANDE_EXONERATION,
   * MOTIF_ANNULATION and REPONSE_EXONERATION.
   */
  static final Column Commentaire = new Column("TA", "COMMENTAIRE", DataType.STRING, false).setTextLimit(4000);
  static final Column RetraitDePoints = new Column("TA", "RETRAIT_DE_POINTS", DataType.BOOLEAN, false);
  static final Column DateDemandeExoneration = new Column("TA", "DATE_DEMANDE_EXONERATION", DataType.DATE, false);
  static final Column MotifDemandeExoneration = new Column("TA", "MOTIF_DEMANDE_EXONERATION", DataType.STRING, false).setTextLimit(4000);
  static final Column Exoneration = new Column("TA", "EXONERATION", DataType.BOOLEAN, false);
  static final Column MotifAnnulation = new Column("TA", "MOTIF_ANNULATION", DataType.STRING, false).setTextLimit(4000);
  static final Column IdAgentAnnulation = new Column("TA", "ID_AGENT_ANNULATION", DataType.STRING, false).setTextLimit(36);
  static final Column Matricule = new Column("TA", "MATRICULE", DataType.STRING, false).setTextLimit(20);
  static final Column DateReponseExoneration = new Column("TA", "DATE_REPONSE_EXONERATION", DataType.DATE, false);
  static final Column ReponseExoneration = new Column("TA", "REPONSE_EXONERATION", DataType.STRING, false).setTextLimit(4000);
  static final Column StatusExoneration = new Column("TA", "STATUS_EXONERATION", DataType.BOOLEAN, false);
  static final Column IdAgentReponseExoneration = new Column("TA", "ID_AGENT_REPONSE_EXONERATION", DataType.STRING, false).setTextLimit(36);
  static final Column IdAgentDemandeExoneration = new Column("TA", "ID_AGENT_DEMANDE_EXONERATION", DataType.STRING, false).setTextLimit(36);
  /**
   * PAS_DE_RETRAIT_DE_POINTS is a separate BOOLEAN column from RETRAIT_DE_POINTS. Nothing in this
   * interface links the two, so setting one leaves the other as it was and both can end up true.
   */
  static final Column PasDeRetraitDePoints = new Column("TA", "PAS_DE_RETRAIT_DE_POINTS", DataType.BOOLEAN, false);

  /**
   * There is no setIdTa. Apart from the setters below, this interface exposes only setOID for
   * changing the bean's identity, so ID_TA is not written through a plain String setter.
   */
  void setOID(OID oID);

  String getIdTa();

  void setIdTarif(String idTarif);

  String getIdTarif();

  void setIdService(String idService);

  String getIdService();

  void setCodeEtat(String codeEtat);

  String getCodeEtat();

  void setIdCarnet(String idCarnet);

  String getIdCarnet();

  void setCodeNatinf(String codeNatinf);

  String getCodeNatinf();

  void setIdAgent(String idAgent);

  String getIdAgent();

  void setIdOmp(String idOmp);

  String getIdOmp();

  void setCodePays(String codePays);

  String getCodePays();

  void setIdTypeVehicule(String idTypeVehicule);

  String getIdTypeVehicule();

  void setIdMarqueVehicule(String idMarqueVehicule);

  String getIdMarqueVehicule();

  void setIdRue(String idRue);

  String getIdRue();

  void setHoroAgentCreation(String horoAgentCreation);

  String getHoroAgentCreation();

  void setHoroAgentModification(String horoAgentModification);

  String getHoroAgentModification();

  void setHoroDateCreation(Date horoDateCreation);

  Date getHoroDateCreation();

  void setHoroDateModification(Date horoDateModification);

  Date getHoroDateModification();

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

  void setNumTa(String numTa);

  String getNumTa();

  void setDateInfraction(Date dateInfraction);

  Date getDateInfraction();

  void setImatriculation(String imatriculation);

  String getImatriculation();

  /**
   * Boolean columns use primitive boolean accessors, so a getter can only answer true or false and
   * has no way to report an absent value.
   */
  void setImmatriculationSpeciale(boolean immatriculationSpeciale);

  boolean getImmatriculationSpeciale();

  void setVitesseAutorisee(long vitesseAutorisee);

  long getVitesseAutorisee();

  void setVitesseRetenue(long vitesseRetenue);

  long getVitesseRetenue();

  /**
   * CONSIGNATION and MONTANT_PERCU are DOUBLE columns carried as primitive double. A missing
   * amount therefore cannot be told apart from 0.0 through these accessors.
   */
  void setConsignation(double consignation);

  double getConsignation();

  void setReferenceConsignation(String referenceConsignation);

  String getReferenceConsignation();

  void setDateTransmitionOmp(Date dateTransmitionOmp);

  Date getDateTransmitionOmp();

  void setDateEcheance(Date dateEcheance);

  Date getDateEcheance();

  void setMontantPercu(double montantPercu);

  double getMontantPercu();

  void setDatePaiement(Date datePaiement);

  Date getDatePaiement();

  void setPaiementParCheque(boolean paiementParCheque);

  boolean getPaiementParCheque();

  void setDateAnnulation(Date dateAnnulation);

  Date getDateAnnulation();

  void setDateDestruction(Date dateDestruction);

  Date getDateDestruction();

  void setCommentaire(String commentaire);

  String getCommentaire();

  void setRetraitDePoints(boolean retraitDePoints);

  boolean getRetraitDePoints();

  void setDateDemandeExoneration(Date dateDemandeExoneration);

  Date getDateDemandeExoneration();

  void setMotifDemandeExoneration(String motifDemandeExoneration);

  String getMotifDemandeExoneration();

  void setExoneration(boolean exoneration);

  boolean getExoneration();

  void setMotifAnnulation(String motifAnnulation);

  String getMotifAnnulation();

  void setIdAgentAnnulation(String idAgentAnnulation);

  String getIdAgentAnnulation();

  void setMatricule(String matricule);

  String getMatricule();

  void setDateReponseExoneration(Date dateReponseExoneration);

  Date getDateReponseExoneration();

  void setReponseExoneration(String reponseExoneration);

  String getReponseExoneration();

  void setStatusExoneration(boolean statusExoneration);

  boolean getStatusExoneration();

  void setIdAgentReponseExoneration(String idAgentReponseExoneration);

  String getIdAgentReponseExoneration();

  void setIdAgentDemandeExoneration(String idAgentDemandeExoneration);

  String getIdAgentDemandeExoneration();

  void setPasDeRetraitDePoints(boolean pasDeRetraitDePoints);

  boolean getPasDeRetraitDePoints();

  /**
   * The return type is narrowed to ITaBean, so a copy keeps all the typed accessors above without
   * a cast.
   */
  ITaBean copy();
}
