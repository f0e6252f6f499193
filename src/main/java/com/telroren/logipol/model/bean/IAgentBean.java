/*
 * Describes one AGENT table row. Each Column constant combines the table name, a column name, a
 * DataType and, for strings, a length limit set through the chained setTextLimit call. Each getter
 * and setter pair reads and writes the value of one of those columns. ID_AGENT is the only column
 * built with true as its fourth argument. It is also the only column with a getter and no setter,
 * so setOID is the only method here that takes an identifier. Implementations are used through
 * these accessors and duplicated with copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IAgentBean extends IBean {
    /**
     * The 36-character limit used here is shared by ID_PROFIL, ID_GRADE, HORO_AGENT_CREATION and
     * HORO_AGENT_MODIFICATION. Values moved between these string columns therefore meet the same
     * length bound.
     */
    public static final Column IdAgent = new Column("AGENT", "ID_AGENT", DataType.STRING, true).setTextLimit(36);
    public static final Column IdProfil = new Column("AGENT", "ID_PROFIL", DataType.STRING, false).setTextLimit(36);
    public static final Column IdGrade = new Column("AGENT", "ID_GRADE", DataType.STRING, false).setTextLimit(36);
    /**
     * The HORO_AGENT_ columns are STRING columns, while the matching HORO_DATE_ columns below are
     * DATE columns read and written as java.util.Date.
     */
    public static final Column HoroAgentCreation = new Column("AGENT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("AGENT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    /**
     * DATE columns map to java.util.Date accessors. Being references, they can carry null, which
     * the primitive boolean accessors for ACCES and ACTIF cannot.
     */
    public static final Column HoroDateCreation = new Column("AGENT", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("AGENT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    /**
     * NOM allows 30 characters and PRENOM 29. NOM_TITULAIRE and PRENOM_TITULAIRE in
     * AGENT_REGISTRE_CARTE_PRO use the same two limits, as do NOM and PRENOM in ANIMAL_IDENTITE,
     * so a name copied between these rows stays within each limit.
     */
    public static final Column Nom = new Column("AGENT", "NOM", DataType.STRING, false).setTextLimit(30);
    public static final Column Prenom = new Column("AGENT", "PRENOM", DataType.STRING, false).setTextLimit(29);
    public static final Column DateAffectation = new Column("AGENT", "DATE_AFFECTATION", DataType.DATE, false);
    public static final Column Qualification = new Column("AGENT", "QUALIFICATION", DataType.STRING, false).setTextLimit(10);
    /**
     * MATRICULE and MATRICULE_MAIRIE are two distinct 20-character columns.
     * AGENT_REGISTRE_CARTE_PRO.MATRICULE has the same 20-character limit.
     */
    public static final Column Matricule = new Column("AGENT", "MATRICULE", DataType.STRING, false).setTextLimit(20);
    public static final Column DateGrade = new Column("AGENT", "DATE_GRADE", DataType.DATE, false);
    public static final Column DateSerment = new Column("AGENT", "DATE_SERMENT", DataType.DATE, false);
    public static final Column LieuSerment = new Column("AGENT", "LIEU_SERMENT", DataType.STRING, false).setTextLimit(40);
    public static final Column DateAgrPrefet = new Column("AGENT", "DATE_AGR_PREFET", DataType.DATE, false);
    public static final Column LieuAgrPrefet = new Column("AGENT", "LIEU_AGR_PREFET", DataType.STRING, false).setTextLimit(40);
    public static final Column DateAgrParquet = new Column("AGENT", "DATE_AGR_PARQUET", DataType.DATE, false);
    public static final Column LieuAgrParquet = new Column("AGENT", "LIEU_AGR_PARQUET", DataType.STRING, false).setTextLimit(40);
    public static final Column Fonction = new Column("AGENT", "FONCTION", DataType.STRING, false).setTextLimit(30);
    /**
     * ACCES and ACTIF are BOOLEAN columns exposed through primitive boolean accessors. A row
     * therefore always reports true or false for them and has no unset state.
     */
    public static final Column Acces = new Column("AGENT", "ACCES", DataType.BOOLEAN, false);
    public static final Column DateDepart = new Column("AGENT", "DATE_DEPART", DataType.DATE, false);
    public static final Column Motdepasse = new Column("AGENT", "MOTDEPASSE", DataType.STRING, false).setTextLimit(100);
    public static final Column MatriculeMairie = new Column("AGENT", "MATRICULE_MAIRIE", DataType.STRING, false).setTextLimit(20);
    public static final Column Actif = new Column("AGENT", "ACTIF", DataType.BOOLEAN, false);
    /**
     * TEL_DOMICILE and TEL_MOBILE allow only 10 characters each, half the 20 allowed for TELEPHONE
     * in ANIMAL_IDENTITE.
     */
    public static final Column TelDomicile = new Column("AGENT", "TEL_DOMICILE", DataType.STRING, false).setTextLimit(10);
    public static final Column TelMobile = new Column("AGENT", "TEL_MOBILE", DataType.STRING, false).setTextLimit(10);
    public static final Column GroupeSanguin = new Column("AGENT", "GROUPE_SANGUIN", DataType.STRING, false).setTextLimit(10);
    /**
     * REMARQUES takes up to 4000 characters, the same limit as ANIMAL.OBSERVATIONS and the largest
     * in this table.
     */
    public static final Column Remarques = new Column("AGENT", "REMARQUES", DataType.STRING, false).setTextLimit(4000);

    /**
     * The identifier is passed as an OID, while getIdAgent returns it as a String. Because there
     * is no setIdAgent, code building an agent through this interface has only setOID for placing
     * an identifier.
     */
    public void setOID(OID value);
    public String getIdAgent();
    public void setIdProfil(String value);
    public String getIdProfil();
    public void setIdGrade(String value);
    public String getIdGrade();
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
    public void setPrenom(String value);
    public String getPrenom();
    public void setDateAffectation(java.util.Date value);
    public java.util.Date getDateAffectation();
    public void setQualification(String value);
    public String getQualification();
    public void setMatricule(String value);
    public String getMatricule();
    public void setDateGrade(java.util.Date value);
    public java.util.Date getDateGrade();
    public void setDateSerment(java.util.Date value);
    public java.util.Date getDateSerment();
    public void setLieuSerment(String value);
    public String getLieuSerment();
    public void setDateAgrPrefet(java.util.Date value);
    public java.util.Date getDateAgrPrefet();
    public void setLieuAgrPrefet(String value);
    public String getLieuAgrPrefet();
    public void setDateAgrParquet(java.util.Date value);
    public java.util.Date getDateAgrParquet();
    public void setLieuAgrParquet(String value);
    public String getLieuAgrParquet();
    public void setFonction(String value);
    public String getFonction();
    public void setAcces(boolean value);
    public boolean getAcces();
    public void setDateDepart(java.util.Date value);
    public java.util.Date getDateDepart();
    public void setMotdepasse(String value);
    public String getMotdepasse();
    public void setMatriculeMairie(String value);
    public String getMatriculeMairie();
    public void setActif(boolean value);
    public boolean getActif();
    public void setTelDomicile(String value);
    public String getTelDomicile();
    public void setTelMobile(String value);
    public String getTelMobile();
    public void setGroupeSanguin(String value);
    public String getGroupeSanguin();
    public void setRemarques(String value);
    public String getRemarques();

    /**
     * The return type is narrowed to IAgentBean, so the copy can be used through the accessors
     * above without a cast.
     */
    IAgentBean copy();
}
