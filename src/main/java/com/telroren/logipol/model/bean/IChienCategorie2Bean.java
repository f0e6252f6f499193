/*
 * Declares the contract for one row of the CHIEN_CATEGORIE_2 table. Each Column constant pairs the
 * table name with a column name and a DataType, and string columns also get a text limit; the
 * accessor pairs then read and write the matching values. The constants are implicitly public
 * static final, so they are built once, when the interface is initialised, and shared by every
 * implementation and caller. ID_CHIEN is the only column built with true as the fourth argument,
 * and it is also the only value exposed through a getter with no setter. copy returns this same
 * interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienCategorie2Bean extends IBean
{
	/**
	 * The field holds whatever setTextLimit returns, which the chaining shows to be a Column.
	 * String columns here get limits from 2 up to 4000.
	 */
	Column IdChien = new Column("CHIEN_CATEGORIE_2","ID_CHIEN",DataType.STRING,true).setTextLimit(36);
    Column IdRue = new Column("CHIEN_CATEGORIE_2","ID_RUE",DataType.STRING,false).setTextLimit(36);
    Column IdRace = new Column("CHIEN_CATEGORIE_2","ID_RACE",DataType.STRING,false).setTextLimit(36);
    Column CodePays = new Column("CHIEN_CATEGORIE_2","CODE_PAYS",DataType.STRING,false).setTextLimit(2);
    Column HoroAgentCreation = new Column("CHIEN_CATEGORIE_2","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);
    Column HoroAgentModification = new Column("CHIEN_CATEGORIE_2","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);
    /**
     * DATE columns carry no text limit. Their accessors use java.util.Date, which can be null,
     * unlike the primitive long and boolean accessors below.
     */
    Column HoroDateCreation = new Column("CHIEN_CATEGORIE_2","HORO_DATE_CREATION",DataType.DATE,false);
    Column HoroDateModification = new Column("CHIEN_CATEGORIE_2","HORO_DATE_MODIFICATION",DataType.DATE,false);
    /**
     * LONG columns map to primitive long accessors and BOOLEAN columns map to primitive boolean
     * accessors. Neither can carry null, so an implementation must return some concrete value even
     * when nothing was stored.
     */
    Column Categorie = new Column("CHIEN_CATEGORIE_2","CATEGORIE",DataType.LONG,false);
    Column Identifiant = new Column("CHIEN_CATEGORIE_2","IDENTIFIANT",DataType.STRING,false).setTextLimit(20);
    Column DateSaisie = new Column("CHIEN_CATEGORIE_2","DATE_SAISIE",DataType.DATE,false);
    Column DateDeNaissance = new Column("CHIEN_CATEGORIE_2","DATE_DE_NAISSANCE",DataType.DATE,false);
    Column NomChien = new Column("CHIEN_CATEGORIE_2","NOM_CHIEN",DataType.STRING,false).setTextLimit(50);
    /**
     * SEXE is declared BOOLEAN, so setSexe and getSexe admit only two values.
     */
    Column Sexe = new Column("CHIEN_CATEGORIE_2","SEXE",DataType.BOOLEAN,false);
    Column Tatouage = new Column("CHIEN_CATEGORIE_2","TATOUAGE",DataType.STRING,false).setTextLimit(20);
    Column DateDemandeCasier = new Column("CHIEN_CATEGORIE_2","DATE_DEMANDE_CASIER",DataType.DATE,false);
    Column DateReceptionCasier = new Column("CHIEN_CATEGORIE_2","DATE_RECEPTION_CASIER",DataType.DATE,false);
    /**
     * STATUS_CASIER is a LONG code, like CATEGORIE, and is exposed through primitive long
     * accessors.
     */
    Column StatusCasier = new Column("CHIEN_CATEGORIE_2","STATUS_CASIER",DataType.LONG,false);
    Column LofCommentaire = new Column("CHIEN_CATEGORIE_2","LOF_COMMENTAIRE",DataType.STRING,false).setTextLimit(255);
    Column Lof = new Column("CHIEN_CATEGORIE_2","LOF",DataType.BOOLEAN,false);
    Column DossierClos = new Column("CHIEN_CATEGORIE_2","DOSSIER_CLOS",DataType.BOOLEAN,false);
    Column DateValidite = new Column("CHIEN_CATEGORIE_2","DATE_VALIDITE",DataType.DATE,false);
    Column RaisonCloture = new Column("CHIEN_CATEGORIE_2","RAISON_CLOTURE",DataType.STRING,false).setTextLimit(36);
    Column DossierComplet = new Column("CHIEN_CATEGORIE_2","DOSSIER_COMPLET",DataType.BOOLEAN,false);
    /**
     * At 4000, OBSERVATIONS has the largest text limit in this interface; LOF_COMMENTAIRE above
     * allows 255.
     */
    Column Observations = new Column("CHIEN_CATEGORIE_2","OBSERVATIONS",DataType.STRING,false).setTextLimit(4000);
    
    /**
     * Takes an OID object rather than a String, which sets it apart from every other setter here.
     */
    void setOID(OID oid);
    
    /**
     * Getter only: ID_CHIEN is the one column in this interface with no matching setter, so an
     * implementation must supply its value some other way.
     */
    String getIdChien();
    void setIdRue(String idrue);
    String getIdRue();
    void setIdRace(String idrace);
    String getIdRace();
    void setCodePays(String codepays);
    String getCodePays();
    void setHoroAgentCreation(String horoagentcreation);
    String getHoroAgentCreation();
    void setHoroAgentModification(String horoagentmodification);
    String getHoroAgentModification();
    void setHoroDateCreation(Date horodatecreation);
    Date getHoroDateCreation();
    void setHoroDateModification(Date horodatemodification);
    Date getHoroDateModification();
    void setCategorie(long categorie);
    long getCategorie();
    void setIdentifiant(String identifiant);
    String getIdentifiant();
    void setDateSaisie(Date datesaisie);
    Date getDateSaisie();
    void setDateDeNaissance(Date datedenaissance);
    Date getDateDeNaissance();
    void setNomChien(String nomchien);
    String getNomChien();
    void setSexe(boolean sexe);
    boolean getSexe();
    void setTatouage(String tatouage);
    String getTatouage();
    void setDateDemandeCasier(Date datedemandecasier);
    Date getDateDemandeCasier();
    void setDateReceptionCasier(Date datereceptioncasier);
    Date getDateReceptionCasier();
    void setStatusCasier(long statuscasier);
    long getStatusCasier();
    void setLofCommentaire(String lofcommentaire);
    String getLofCommentaire();
    void setLof(boolean lof);
    boolean getLof();
    void setDossierClos(boolean dossierclos);
    boolean getDossierClos();
    void setDateValidite(Date datevalidite);
    Date getDateValidite();
    void setRaisonCloture(String raisoncloture);
    String getRaisonCloture();
    void setDossierComplet(boolean dossiercomplet);
    boolean getDossierComplet();
    void setObservations(String observations);
    String getObservations();
    
    /**
     * Declared with this interface's own return type, so callers get an IChienCategorie2Bean back
     * without a cast.
     */
    IChienCategorie2Bean copy();   
}
