/*
 * Describes one AGENT_SERVICE_JOURNALIER row. The row holds three 36-character reference columns,
 * ID_TYPE_SERVICE_JOURNALIER, ID_AGENT and ID_SERVICE_JOURNALIER, plus HEURE_DEBUT and HEURE_FIN
 * and the HORO_ audit columns. ID_AGENT_SERVICE_JOURNALIER is the only column built with true. It
 * is read through getIdAgentServiceJournalier and written only through setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IAgentServiceJournalierBean extends IBean {
    public static final Column IdAgentServiceJournalier = new Column("AGENT_SERVICE_JOURNALIER", "ID_AGENT_SERVICE_JOURNALIER", DataType.STRING, true).setTextLimit(36);
    public static final Column IdTypeServiceJournalier = new Column("AGENT_SERVICE_JOURNALIER", "ID_TYPE_SERVICE_JOURNALIER", DataType.STRING, false).setTextLimit(36);
    /**
     * This column's 36-character limit matches AGENT.ID_AGENT, so an agent identifier fits here
     * unchanged.
     */
    public static final Column IdAgent = new Column("AGENT_SERVICE_JOURNALIER", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    public static final Column IdServiceJournalier = new Column("AGENT_SERVICE_JOURNALIER", "ID_SERVICE_JOURNALIER", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentCreation = new Column("AGENT_SERVICE_JOURNALIER", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("AGENT_SERVICE_JOURNALIER", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroDateCreation = new Column("AGENT_SERVICE_JOURNALIER", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("AGENT_SERVICE_JOURNALIER", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    /**
     * HEURE_DEBUT and HEURE_FIN are DATE columns exposed as java.util.Date, so each time is
     * carried in a full Date value. This interface does not require HEURE_FIN to come after
     * HEURE_DEBUT.
     */
    public static final Column HeureDebut = new Column("AGENT_SERVICE_JOURNALIER", "HEURE_DEBUT", DataType.DATE, false);
    public static final Column HeureFin = new Column("AGENT_SERVICE_JOURNALIER", "HEURE_FIN", DataType.DATE, false);

    /**
     * No setIdAgentServiceJournalier exists, so the row identifier is placed only through this
     * OID-typed setter.
     */
    public void setOID(OID value);
    public String getIdAgentServiceJournalier();
    public void setIdTypeServiceJournalier(String value);
    public String getIdTypeServiceJournalier();
    public void setIdAgent(String value);
    public String getIdAgent();
    public void setIdServiceJournalier(String value);
    public String getIdServiceJournalier();
    public void setHoroAgentCreation(String value);
    public String getHoroAgentCreation();
    public void setHoroAgentModification(String value);
    public String getHoroAgentModification();
    public void setHoroDateCreation(java.util.Date value);
    public java.util.Date getHoroDateCreation();
    public void setHoroDateModification(java.util.Date value);
    public java.util.Date getHoroDateModification();
    public void setHeureDebut(java.util.Date value);
    public java.util.Date getHeureDebut();
    public void setHeureFin(java.util.Date value);
    public java.util.Date getHeureFin();

    /**
     * The return type is narrowed to this interface, so the copy needs no cast.
     */
    IAgentServiceJournalierBean copy();
}
