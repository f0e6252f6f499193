/*
 * Describes the RADAR table: twelve Column constants covering the id, who created and last
 * modified the row and when, descriptive text fields, two service dates, an active flag and a
 * name. Each non-id column has a setter and getter of matching Java type, with String for STRING,
 * java.util.Date for DATE and primitive boolean for BOOLEAN, and copy returns the bean as
 * IRadarBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRadarBean extends IBean {

    public static final Column IdRadar = new Column("RADAR", "ID_RADAR", DataType.STRING, true).setTextLimit(36);

    /**
     * The agent columns share the id's 36-character limit, so each can hold a value of the same
     * length as an id.
     */
    public static final Column HoroAgentCreation = new Column("RADAR", "HORO_AGENT_CREATION", DataType.STRING, false)
            .setTextLimit(36);

    public static final Column HoroAgentModification = new Column("RADAR", "HORO_AGENT_MODIFICATION", DataType.STRING,
            false).setTextLimit(36);

    /**
     * DATE columns take no text limit and travel through the accessors as java.util.Date.
     */
    public static final Column HoroDateCreation = new Column("RADAR", "HORO_DATE_CREATION", DataType.DATE, false);

    public static final Column HoroDateModification = new Column("RADAR", "HORO_DATE_MODIFICATION", DataType.DATE,
            false);

    /**
     * Marque, Type and Reference are each capped at 20 characters.
     */
    public static final Column Marque = new Column("RADAR", "MARQUE", DataType.STRING, false).setTextLimit(20);

    public static final Column Type = new Column("RADAR", "TYPE", DataType.STRING, false).setTextLimit(20);

    public static final Column Reference = new Column("RADAR", "REFERENCE", DataType.STRING, false).setTextLimit(20);

    /**
     * Same DATE handling as the creation and modification dates.
     */
    public static final Column DateMiseEnService = new Column("RADAR", "DATE_MISE_EN_SERVICE", DataType.DATE, false);

    public static final Column DateRevision = new Column("RADAR", "DATE_REVISION", DataType.DATE, false);

    public static final Column Actif = new Column("RADAR", "ACTIF", DataType.BOOLEAN, false);

    /**
     * Nom allows 30 characters, more than the 20 of the other descriptive text columns.
     */
    public static final Column Nom = new Column("RADAR", "NOM", DataType.STRING, false).setTextLimit(30);

    public void setOID(OID oid);

    /**
     * No setter is declared for the id; setOID is the write declared here.
     */
    public String getIdRadar();

    public void setHoroAgentCreation(String horoAgentCreation);

    public String getHoroAgentCreation();

    public void setHoroAgentModification(String horoAgentModification);

    public String getHoroAgentModification();

    public void setHoroDateCreation(java.util.Date horoDateCreation);

    public java.util.Date getHoroDateCreation();

    public void setHoroDateModification(java.util.Date horoDateModification);

    public java.util.Date getHoroDateModification();

    public void setMarque(String marque);

    public String getMarque();

    public void setType(String type);

    public String getType();

    public void setReference(String reference);

    public String getReference();

    public void setDateMiseEnService(java.util.Date dateMiseEnService);

    public java.util.Date getDateMiseEnService();

    public void setDateRevision(java.util.Date dateRevision);

    public java.util.Date getDateRevision();

    /**
     * Primitive boolean, so getActif can never return null.
     */
    public void setActif(boolean actif);

    public boolean getActif();

    public void setNom(String nom);

    public String getNom();

    public IRadarBean copy();
}
