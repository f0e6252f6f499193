/*
 * Describes one ANIMAL_IDENTITE row. Its ID_ANIMAL column has the same 36-character limit as
 * ANIMAL.ID_ANIMAL, and it adds person name, contact, civility and address columns. The row also
 * has two boolean flags, a DATE_ANONYMISATION date and the HORO_ audit columns. ID_IDENTITE is the
 * only column built with true; it has a getter and no setter, so setOID is the only identifier
 * setter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IAnimalIdentiteBean extends IBean {
    public static final Column IdIdentite = new Column("ANIMAL_IDENTITE", "ID_IDENTITE", DataType.STRING, true).setTextLimit(36);
    public static final Column IdQualiteAnimaux = new Column("ANIMAL_IDENTITE", "ID_QUALITE_ANIMAUX", DataType.STRING, false).setTextLimit(36);
    public static final Column IdAnimal = new Column("ANIMAL_IDENTITE", "ID_ANIMAL", DataType.STRING, false).setTextLimit(36);
    /**
     * CODE_PAYS allows only 2 characters, so a longer country value is out of bounds for this
     * column.
     */
    public static final Column CodePays = new Column("ANIMAL_IDENTITE", "CODE_PAYS", DataType.STRING, false).setTextLimit(2);
    public static final Column IdCivilite = new Column("ANIMAL_IDENTITE", "ID_CIVILITE", DataType.STRING, false).setTextLimit(36);
    /**
     * ID_RUE and the free-text address columns below, with RUE_IS_LOCAL and ADRESSE_INCONNUE, are
     * independent columns. This interface does not decide which of them are filled for a row.
     */
    public static final Column IdRue = new Column("ANIMAL_IDENTITE", "ID_RUE", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentCreation = new Column("ANIMAL_IDENTITE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("ANIMAL_IDENTITE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroDateCreation = new Column("ANIMAL_IDENTITE", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("ANIMAL_IDENTITE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    /**
     * The address limits of 10, 70, 70, 5 and 50 characters match those of the ANIMAL table's
     * address columns.
     */
    public static final Column NumVoie = new Column("ANIMAL_IDENTITE", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
    public static final Column LibelleVoie = new Column("ANIMAL_IDENTITE", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
    public static final Column ComplementAdresse = new Column("ANIMAL_IDENTITE", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
    public static final Column CodePostal = new Column("ANIMAL_IDENTITE", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
    public static final Column Ville = new Column("ANIMAL_IDENTITE", "VILLE", DataType.STRING, false).setTextLimit(50);
    /**
     * NOM and PRENOM allow 30 and 29 characters, the same limits as AGENT.NOM and AGENT.PRENOM.
     */
    public static final Column Nom = new Column("ANIMAL_IDENTITE", "NOM", DataType.STRING, false).setTextLimit(30);
    public static final Column Prenom = new Column("ANIMAL_IDENTITE", "PRENOM", DataType.STRING, false).setTextLimit(29);
    /**
     * TELEPHONE and FAX each take 20 characters, while EMAIL below takes 50.
     */
    public static final Column Telephone = new Column("ANIMAL_IDENTITE", "TELEPHONE", DataType.STRING, false).setTextLimit(20);
    /**
     * RUE_IS_LOCAL and ADRESSE_INCONNUE are BOOLEAN columns behind primitive boolean accessors, so
     * each row always reports a definite true or false for both.
     */
    public static final Column RueIsLocal = new Column("ANIMAL_IDENTITE", "RUE_IS_LOCAL", DataType.BOOLEAN, false);
    public static final Column AdresseInconnue = new Column("ANIMAL_IDENTITE", "ADRESSE_INCONNUE", DataType.BOOLEAN, false);
    public static final Column Email = new Column("ANIMAL_IDENTITE", "EMAIL", DataType.STRING, false).setTextLimit(50);
    public static final Column Fax = new Column("ANIMAL_IDENTITE", "FAX", DataType.STRING, false).setTextLimit(20);
    /**
     * DATE_ANONYMISATION is a DATE column exposed as java.util.Date. Unlike the two flags, this
     * reference can carry null.
     */
    public static final Column DateAnonymisation = new Column("ANIMAL_IDENTITE", "DATE_ANONYMISATION", DataType.DATE, false);

    /**
     * getIdIdentite returns a String, but no setIdIdentite exists, so the identifier is written
     * only through this OID-typed setter.
     */
    public void setOID(OID value);
    public String getIdIdentite();
    public void setIdQualiteAnimaux(String value);
    public String getIdQualiteAnimaux();
    public void setIdAnimal(String value);
    public String getIdAnimal();
    public void setCodePays(String value);
    public String getCodePays();
    public void setIdCivilite(String value);
    public String getIdCivilite();
    public void setIdRue(String value);
    public String getIdRue();
    public void setHoroAgentCreation(String value);
    public String getHoroAgentCreation();
    public void setHoroAgentModification(String value);
    public String getHoroAgentModification();
    public void setHoroDateCreation(java.util.Date value);
    public java.util.Date getHoroDateCreation();
    public void setHoroDateModification(java.util.Date value);
    public java.util.Date getHoroDateModification();
    public void setNumVoie(String value);
    public String getNumVoie();
    public void setLibelleVoie(String value);
    public String getLibelleVoie();
    public void setComplementAdresse(String value);
    public String getComplementAdresse();
    public void setCodePostal(String value);
    public String getCodePostal();
    public void setVille(String value);
    public String getVille();
    public void setNom(String value);
    public String getNom();
    public void setPrenom(String value);
    public String getPrenom();
    public void setTelephone(String value);
    public String getTelephone();
    public void setRueIsLocal(boolean value);
    public boolean getRueIsLocal();
    public void setAdresseInconnue(boolean value);
    public boolean getAdresseInconnue();
    public void setEmail(String value);
    public String getEmail();
    public void setFax(String value);
    public String getFax();
    public void setDateAnonymisation(java.util.Date value);
    public java.util.Date getDateAnonymisation();

    /**
     * The return type is narrowed so that the copy is an IAnimalIdentiteBean without a cast.
     */
    IAnimalIdentiteBean copy();
}
