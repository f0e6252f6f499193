/*
 * Declares the contract for one row of the CHIEN_IDENTITE table, the widest bean in this package.
 * Each Column constant records the table name, column name, DataType and, for strings, a text
 * limit. Every column except ID_IDENTITE has a matching setter and getter. ID_IDENTITE is the only
 * column built with true as the fourth argument and is read-only through this interface. String
 * columns hold identifiers, address parts, names and contact fields. DATE columns hold timestamps,
 * and BOOLEAN columns hold flags exposed as primitive booleans.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienIdentiteBean extends IBean
{
	/**
	 * Only this column passes true as the fourth Column argument; all 35 others pass false.
	 */
	Column IdIdentite = new Column("CHIEN_IDENTITE","ID_IDENTITE",DataType.STRING,true).setTextLimit(36);
    Column IdChien = new Column("CHIEN_IDENTITE","ID_CHIEN",DataType.STRING,false).setTextLimit(36);
    /**
     * CODE_PAYS and CODE_PAYS_NATIONALITE both allow at most 2 characters.
     */
    Column CodePays = new Column("CHIEN_IDENTITE","CODE_PAYS",DataType.STRING,false).setTextLimit(2);
    Column IdCivilite = new Column("CHIEN_IDENTITE","ID_CIVILITE",DataType.STRING,false).setTextLimit(36);
    Column IdRue = new Column("CHIEN_IDENTITE","ID_RUE",DataType.STRING,false).setTextLimit(36);
    Column IdSituationDeFamille = new Column("CHIEN_IDENTITE","ID_SITUATION_DE_FAMILLE",DataType.STRING,false).setTextLimit(36);
    Column CodePaysNationalite = new Column("CHIEN_IDENTITE","CODE_PAYS_NATIONALITE",DataType.STRING,false).setTextLimit(2);
    Column Filiation = new Column("CHIEN_IDENTITE","FILIATION",DataType.STRING,false).setTextLimit(50);
    Column CommuneNaissance = new Column("CHIEN_IDENTITE","COMMUNE_NAISSANCE",DataType.STRING,false).setTextLimit(50);
    Column DateNaissance = new Column("CHIEN_IDENTITE","DATE_NAISSANCE",DataType.DATE,false);
    /**
     * MAJEUR and DATE_NAISSANCE_INCONNUE are BOOLEAN columns. Their getters return primitive
     * boolean, so they always yield true or false, never null.
     */
    Column Majeur = new Column("CHIEN_IDENTITE","MAJEUR",DataType.BOOLEAN,false);
    Column DateNaissanceInconnue = new Column("CHIEN_IDENTITE","DATE_NAISSANCE_INCONNUE",DataType.BOOLEAN,false);
    /**
     * CP_NAISSANCE and CODE_POSTAL share a 5-character limit.
     */
    Column CpNaissance = new Column("CHIEN_IDENTITE","CP_NAISSANCE",DataType.STRING,false).setTextLimit(5);
    Column Profession = new Column("CHIEN_IDENTITE","PROFESSION",DataType.STRING,false).setTextLimit(50);
    Column HoroAgentCreation = new Column("CHIEN_IDENTITE","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);
    Column HoroAgentModification = new Column("CHIEN_IDENTITE","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);
    Column HoroDateCreation = new Column("CHIEN_IDENTITE","HORO_DATE_CREATION",DataType.DATE,false);
    Column HoroDateModification = new Column("CHIEN_IDENTITE","HORO_DATE_MODIFICATION",DataType.DATE,false);
    Column NumVoie = new Column("CHIEN_IDENTITE","NUM_VOIE",DataType.STRING,false).setTextLimit(10);
    Column LibelleVoie = new Column("CHIEN_IDENTITE","LIBELLE_VOIE",DataType.STRING,false).setTextLimit(70);
    Column ComplementAdresse = new Column("CHIEN_IDENTITE","COMPLEMENT_ADRESSE",DataType.STRING,false).setTextLimit(70);
    Column CodePostal = new Column("CHIEN_IDENTITE","CODE_POSTAL",DataType.STRING,false).setTextLimit(5);
    Column Ville = new Column("CHIEN_IDENTITE","VILLE",DataType.STRING,false).setTextLimit(50);
    /**
     * NOM allows 30 characters and PRENOM allows 29; the same two limits appear on
     * CONTRATS_ASSURANCE.
     */
    Column Nom = new Column("CHIEN_IDENTITE","NOM",DataType.STRING,false).setTextLimit(30);
    Column Prenom = new Column("CHIEN_IDENTITE","PRENOM",DataType.STRING,false).setTextLimit(29);
    Column Telephone = new Column("CHIEN_IDENTITE","TELEPHONE",DataType.STRING,false).setTextLimit(20);
    /**
     * RUE_IS_LOCAL and ADRESSE_INCONNUE are further BOOLEAN flags stored next to the address
     * string columns ID_RUE, NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE, CODE_POSTAL and VILLE.
     */
    Column RueIsLocal = new Column("CHIEN_IDENTITE","RUE_IS_LOCAL",DataType.BOOLEAN,false);
    Column AdresseInconnue = new Column("CHIEN_IDENTITE","ADRESSE_INCONNUE",DataType.BOOLEAN,false);
    /**
     * NOM_PERE and NOM_MERE allow 40 characters, while PRENOM_PERE and PRENOM_MERE allow 20.
     */
    Column NomPere = new Column("CHIEN_IDENTITE","NOM_PERE",DataType.STRING,false).setTextLimit(40);
    Column NomMere = new Column("CHIEN_IDENTITE","NOM_MERE",DataType.STRING,false).setTextLimit(40);
    Column PrenomPere = new Column("CHIEN_IDENTITE","PRENOM_PERE",DataType.STRING,false).setTextLimit(20);
    Column PrenomMere = new Column("CHIEN_IDENTITE","PRENOM_MERE",DataType.STRING,false).setTextLimit(20);
    Column Email = new Column("CHIEN_IDENTITE","EMAIL",DataType.STRING,false).setTextLimit(50);
    Column Fax = new Column("CHIEN_IDENTITE","FAX",DataType.STRING,false).setTextLimit(20);
    /**
     * DATE_ANONYMISATION is a DATE column with no limit; its getter returns a Date that can be
     * null.
     */
    Column DateAnonymisation = new Column("CHIEN_IDENTITE","DATE_ANONYMISATION",DataType.DATE,false);
    Column IdQualite = new Column("CHIEN_IDENTITE","ID_QUALITE",DataType.STRING,false).setTextLimit(36);
    
    /**
     * Takes an OID object, not a String like the id getters.
     */
    void setOID(OID oid);
    
    /**
     * Getter only; no setter for ID_IDENTITE is declared.
     */
    String getIdIdentite();
    void setIdChien(String idchien);
    String getIdChien();
    void setCodePays(String codepays);
    String getCodePays();
    void setIdCivilite(String idcivilite);
    String getIdCivilite();
    void setIdRue(String idrue);
    String getIdRue();
    void setIdSituationDeFamille(String idsituationdefamille);
    String getIdSituationDeFamille();
    void setCodePaysNationalite(String codepaysnationalite);
    String getCodePaysNationalite();
    void setFiliation(String filiation);
    String getFiliation();
    void setCommuneNaissance(String communenaissance);
    String getCommuneNaissance();
    void setDateNaissance(Date datenaissance);
    Date getDateNaissance();
    void setMajeur(boolean majeur);
    boolean getMajeur();
    /**
     * The parameter name differs in case from the other setters, which has no effect on callers.
     */
    void setDateNaissanceInconnue(boolean dateNaissanceInconnue);
    boolean getDateNaissanceInconnue();
    void setCpNaissance(String cpnaissance);
    String getCpNaissance();
    void setProfession(String profession);
    String getProfession();
    void setHoroAgentCreation(String horoagentcreation);
    String getHoroAgentCreation();
    void setHoroAgentModification(String horoagentmodification);
    String getHoroAgentModification();
    void setHoroDateCreation(Date horodatecreation);
    Date getHoroDateCreation();
    void setHoroDateModification(Date horodatemodification);
    Date getHoroDateModification();
    void setNumVoie(String numvoie);
    String getNumVoie();
    void setLibelleVoie(String libellevoie);
    String getLibelleVoie();
    void setComplementAdresse(String complementadresse);
    String getComplementAdresse();
    void setCodePostal(String codepostal);
    String getCodePostal();
    void setVille(String ville);
    String getVille();
    void setNom(String nom);
    String getNom();
    void setPrenom(String prenom);
    String getPrenom();
    void setTelephone(String telephone);
    String getTelephone();
    void setRueIsLocal(boolean rueislocal);
    boolean getRueIsLocal();
    void setAdresseInconnue(boolean adresseinconnue);
    boolean getAdresseInconnue();
    void setNomPere(String nompere);
    String getNomPere();
    void setNomMere(String nommere);
    String getNomMere();
    void setPrenomPere(String prenompere);
    String getPrenomPere();
    void setPrenomMere(String prenommere);
    String getPrenomMere();
    void setEmail(String email);
    String getEmail();
    void setFax(String fax);
    String getFax();
    void setDateAnonymisation(Date dateanonymisation);
    Date getDateAnonymisation();
    void setIdQualite(String idqualite);
    String getIdQualite();
    
    /**
     * Returns this interface type, so a copy needs no cast.
     */
    IChienIdentiteBean copy();   
}
