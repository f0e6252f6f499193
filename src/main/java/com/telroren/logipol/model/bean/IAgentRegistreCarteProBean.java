/*
 * Describes one AGENT_REGISTRE_CARTE_PRO row. Its Column constants give table, column, DataType
 * and string limits, and its accessor pairs read and write those values. ID_CARTE is the only
 * column built with true; it has a getter and no setter, and setOID is the only identifier setter.
 * The row holds an ID_AGENT reference together with its own copies of identity values, card dates
 * and the usual HORO_ audit columns.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IAgentRegistreCarteProBean extends IBean {
    public static final Column IdCarte = new Column("AGENT_REGISTRE_CARTE_PRO", "ID_CARTE", DataType.STRING, true).setTextLimit(36);
    /**
     * ID_AGENT has the same 36-character limit as AGENT.ID_AGENT. MATRICULE, NOM_TITULAIRE and
     * PRENOM_TITULAIRE use AGENT's limits of 20, 30 and 29, so these values are stored on the card
     * row itself with matching bounds.
     */
    public static final Column IdAgent = new Column("AGENT_REGISTRE_CARTE_PRO", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    public static final Column NumeroCarte = new Column("AGENT_REGISTRE_CARTE_PRO", "NUMERO_CARTE", DataType.STRING, false).setTextLimit(20);
    /**
     * DATE_DELIVRANCE, DATE_RESTITUTION and DATE_PERTE_VOL are three independent DATE columns.
     * Nothing in this interface orders them or requires any of them to be set.
     */
    public static final Column DateDelivrance = new Column("AGENT_REGISTRE_CARTE_PRO", "DATE_DELIVRANCE", DataType.DATE, false);
    public static final Column DateRestitution = new Column("AGENT_REGISTRE_CARTE_PRO", "DATE_RESTITUTION", DataType.DATE, false);
    public static final Column DatePerteVol = new Column("AGENT_REGISTRE_CARTE_PRO", "DATE_PERTE_VOL", DataType.DATE, false);
    public static final Column Matricule = new Column("AGENT_REGISTRE_CARTE_PRO", "MATRICULE", DataType.STRING, false).setTextLimit(20);
    public static final Column NomTitulaire = new Column("AGENT_REGISTRE_CARTE_PRO", "NOM_TITULAIRE", DataType.STRING, false).setTextLimit(30);
    public static final Column PrenomTitulaire = new Column("AGENT_REGISTRE_CARTE_PRO", "PRENOM_TITULAIRE", DataType.STRING, false).setTextLimit(29);
    public static final Column HoroDateCreation = new Column("AGENT_REGISTRE_CARTE_PRO", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("AGENT_REGISTRE_CARTE_PRO", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    public static final Column HoroAgentCreation = new Column("AGENT_REGISTRE_CARTE_PRO", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("AGENT_REGISTRE_CARTE_PRO", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    /**
     * CARTE_MODELE is the only string column in this table given a text limit of 0, while every
     * other string column here has a positive limit.
     */
    public static final Column CarteModele = new Column("AGENT_REGISTRE_CARTE_PRO", "CARTE_MODELE", DataType.STRING, false).setTextLimit(0);

    /**
     * getIdCarte returns the identifier as a String, but it is written only through this OID-typed
     * setter, since there is no setIdCarte.
     */
    public void setOID(OID value);
    public String getIdCarte();
    public void setIdAgent(String value);
    public String getIdAgent();
    public void setNumeroCarte(String value);
    public String getNumeroCarte();
    public void setDateDelivrance(java.util.Date value);
    public java.util.Date getDateDelivrance();
    public void setDateRestitution(java.util.Date value);
    public java.util.Date getDateRestitution();
    public void setDatePerteVol(java.util.Date value);
    public java.util.Date getDatePerteVol();
    public void setMatricule(String value);
    public String getMatricule();
    public void setNomTitulaire(String value);
    public String getNomTitulaire();
    public void setPrenomTitulaire(String value);
    public String getPrenomTitulaire();
    public void setHoroDateCreation(java.util.Date value);
    public java.util.Date getHoroDateCreation();
    public void setHoroDateModification(java.util.Date value);
    public java.util.Date getHoroDateModification();
    public void setHoroAgentCreation(String value);
    public String getHoroAgentCreation();
    public void setHoroAgentModification(String value);
    public String getHoroAgentModification();
    public void setCarteModele(String value);
    public String getCarteModele();

    /**
     * Narrowing the return type lets callers use the copy through these accessors without a cast.
     */
    IAgentRegistreCarteProBean copy();
}
