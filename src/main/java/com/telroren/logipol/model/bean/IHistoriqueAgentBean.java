/*
 * Bean contract for one HISTORIQUE_AGENT row: an event identifier, the agent it concerns, an event
 * date, a numeric event code and up to 200 characters of data, plus four HORO columns for the
 * creation and modification agents and dates. Each Column constant names the table and column, its
 * DataType and, for strings, a text limit; the accessors below mirror those columns one for one.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IHistoriqueAgentBean extends IBean {

    Column IdEvenement = new Column("HISTORIQUE_AGENT", "ID_EVENEMENT", DataType.STRING, true).setTextLimit(36);
    Column IdAgent = new Column("HISTORIQUE_AGENT", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    /**
     * The HORO agent columns are strings limited to 36 characters, the same limit as the ID
     * columns, while the HORO dates use DataType.DATE.
     */
    Column HoroAgentCreation = new Column("HISTORIQUE_AGENT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    Column HoroAgentModification = new Column("HISTORIQUE_AGENT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    Column HoroDateCreation = new Column("HISTORIQUE_AGENT", "HORO_DATE_CREATION", DataType.DATE, false);
    Column HoroDateModification = new Column("HISTORIQUE_AGENT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    Column DateEvenement = new Column("HISTORIQUE_AGENT", "DATE_EVENEMENT", DataType.DATE, false);
    Column CodeEvenement = new Column("HISTORIQUE_AGENT", "CODE_EVENEMENT", DataType.LONG, false);
    Column Data = new Column("HISTORIQUE_AGENT", "DATA", DataType.STRING, false).setTextLimit(200);

    void setOID(OID oid);
    
    /**
     * The event identifier can be read but has no setter in this interface.
     */
    String getIdEvenement();

    void setIdAgent(String idAgent);
    String getIdAgent();

    void setHoroAgentCreation(String horoAgentCreation);
    String getHoroAgentCreation();

    void setHoroAgentModification(String horoAgentModification);
    String getHoroAgentModification();

    void setHoroDateCreation(Date horoDateCreation);
    Date getHoroDateCreation();

    void setHoroDateModification(Date horoDateModification);
    Date getHoroDateModification();

    void setDateEvenement(Date dateEvenement);
    Date getDateEvenement();

    void setCodeEvenement(long codeEvenement);
    long getCodeEvenement();

    void setData(String data);
    String getData();

    IHistoriqueAgentBean copy();
    
}
