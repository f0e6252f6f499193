/*
 * Describes one ANIMAL row. Its Column constants give each column's table, name, DataType and
 * string limit, and its getter and setter pairs read and write those values. ID_ANIMAL is the only
 * column built with true; it has a getter and no setter, and setOID is the only identifier setter.
 * The row combines 36-character reference columns with free-text address columns, dates, two
 * boolean flags and identification text.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IAnimalBean extends IBean {
    public static final Column IdAnimal = new Column("ANIMAL", "ID_ANIMAL", DataType.STRING, true).setTextLimit(36);
    public static final Column IdTypeAnimal = new Column("ANIMAL", "ID_TYPE_ANIMAL", DataType.STRING, false).setTextLimit(36);
    public static final Column IdTypeIdent = new Column("ANIMAL", "ID_TYPE_IDENT", DataType.STRING, false).setTextLimit(36);
    public static final Column IdRace = new Column("ANIMAL", "ID_RACE", DataType.STRING, false).setTextLimit(36);
    public static final Column IdRestituantAnim = new Column("ANIMAL", "ID_RESTITUANT_ANIM", DataType.STRING, false).setTextLimit(36);
    /**
     * ID_RUE sits beside the free-text address columns NUM_VOIE, LIBELLE_VOIE, COMPLEMENT_ADRESSE,
     * CODE_POSTAL and VILLE, whose limits are 10, 70, 70, 5 and 50. ANIMAL_IDENTITE declares the
     * same set with the same limits, so an address copied between the two rows stays within
     * bounds.
     */
    public static final Column IdRue = new Column("ANIMAL", "ID_RUE", DataType.STRING, false).setTextLimit(36);
    public static final Column NumVoie = new Column("ANIMAL", "NUM_VOIE", DataType.STRING, false).setTextLimit(10);
    public static final Column LibelleVoie = new Column("ANIMAL", "LIBELLE_VOIE", DataType.STRING, false).setTextLimit(70);
    public static final Column ComplementAdresse = new Column("ANIMAL", "COMPLEMENT_ADRESSE", DataType.STRING, false).setTextLimit(70);
    /**
     * CODE_POSTAL is stored as a STRING of at most 5 characters, not as a number, so leading zeros
     * are kept as written.
     */
    public static final Column CodePostal = new Column("ANIMAL", "CODE_POSTAL", DataType.STRING, false).setTextLimit(5);
    public static final Column Ville = new Column("ANIMAL", "VILLE", DataType.STRING, false).setTextLimit(50);
    /**
     * IDENTIFIANT, limited to 20 characters, and NUMERO_IDENTIFICATION, limited to 30, are two
     * distinct string columns. A value that fits the second can exceed the first.
     */
    public static final Column Identifiant = new Column("ANIMAL", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
    public static final Column DateFait = new Column("ANIMAL", "DATE_FAIT", DataType.DATE, false);
    public static final Column DateRestitution = new Column("ANIMAL", "DATE_RESTITUTION", DataType.DATE, false);
    /**
     * TROUVE is a BOOLEAN column read through a primitive boolean, so every row reports true or
     * false and none reports unknown.
     */
    public static final Column Trouve = new Column("ANIMAL", "TROUVE", DataType.BOOLEAN, false);
    /**
     * OBSERVATIONS allows 4000 characters, the same limit as AGENT.REMARQUES.
     */
    public static final Column Observations = new Column("ANIMAL", "OBSERVATIONS", DataType.STRING, false).setTextLimit(4000);
    public static final Column HoroAgentCreation = new Column("ANIMAL", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("ANIMAL", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroDateCreation = new Column("ANIMAL", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("ANIMAL", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    /**
     * NOM allows 40 characters here, compared with 30 for the NOM columns of AGENT and
     * ANIMAL_IDENTITE.
     */
    public static final Column Nom = new Column("ANIMAL", "NOM", DataType.STRING, false).setTextLimit(40);
    public static final Column Couleur = new Column("ANIMAL", "COULEUR", DataType.STRING, false).setTextLimit(10);
    /**
     * SEXE is a BOOLEAN column behind primitive boolean accessors. It can hold only two values and
     * cannot express an absent value.
     */
    public static final Column Sexe = new Column("ANIMAL", "SEXE", DataType.BOOLEAN, false);
    public static final Column NumeroIdentification = new Column("ANIMAL", "NUMERO_IDENTIFICATION", DataType.STRING, false).setTextLimit(30);
    public static final Column EmplacementIdentification = new Column("ANIMAL", "EMPLACEMENT_IDENTIFICATION", DataType.STRING, false).setTextLimit(20);

    /**
     * The identifier is written only through this OID-typed setter, since getIdAnimal has no
     * matching setIdAnimal.
     */
    public void setOID(OID value);
    public String getIdAnimal();
    public void setIdTypeAnimal(String value);
    public String getIdTypeAnimal();
    public void setIdTypeIdent(String value);
    public String getIdTypeIdent();
    public void setIdRace(String value);
    public String getIdRace();
    public void setIdRestituantAnim(String value);
    public String getIdRestituantAnim();
    public void setIdRue(String value);
    public String getIdRue();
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
    public void setIdentifiant(String value);
    public String getIdentifiant();
    public void setDateFait(java.util.Date value);
    public java.util.Date getDateFait();
    public void setDateRestitution(java.util.Date value);
    public java.util.Date getDateRestitution();
    public void setTrouve(boolean value);
    public boolean getTrouve();
    public void setObservations(String value);
    public String getObservations();
    public void setHoroAgentCreation(String value);
    public String getHoroAgentCreation();
    public void setHoroAgentModification(String value);
    public String getHoroAgentModification();
    public void setHoroDateCreation(java.util.Date value);
    public java.util.Date getHoroDateCreation();
    public void setHoroDateModification(java.util.Date value);
    public java.util.Date getHoroDateModification();
    public void setNom(String value);
    public String getNom();
    public void setCouleur(String value);
    public String getCouleur();
    public void setSexe(boolean value);
    public boolean getSexe();
    public void setNumeroIdentification(String value);
    public String getNumeroIdentification();
    public void setEmplacementIdentification(String value);
    public String getEmplacementIdentification();

    /**
     * The covariant return type gives callers an IAnimalBean directly, with no cast.
     */
    IAnimalBean copy();
}
