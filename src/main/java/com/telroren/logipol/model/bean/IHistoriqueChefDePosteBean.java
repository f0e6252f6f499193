/*
 * Bean contract for a HISTORIQUE_CHEF_DE_POSTE row tying an agent to a post between DATE_DEBUT and
 * DATE_FIN, with HORO columns for the agents and dates of creation and last modification. String
 * columns all carry a 36-character limit and the date columns use DataType.DATE, matching the
 * java.util.Date accessors.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IHistoriqueChefDePosteBean extends IBean {

    Column IdHistoriqueChefDePoste = new Column("HISTORIQUE_CHEF_DE_POSTE", "ID_HISTORIQUE_CHEF_DE_POSTE", DataType.STRING, true).setTextLimit(36);
    /**
     * ID_POSTE is declared before ID_AGENT here, the reverse of the agent-first order in the
     * brigade and crew history beans, and the accessors below follow this order.
     */
    Column IdPoste = new Column("HISTORIQUE_CHEF_DE_POSTE", "ID_POSTE", DataType.STRING, false).setTextLimit(36);
    Column IdAgent = new Column("HISTORIQUE_CHEF_DE_POSTE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    Column HoroAgentCreation = new Column("HISTORIQUE_CHEF_DE_POSTE", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    Column HoroAgentModification = new Column("HISTORIQUE_CHEF_DE_POSTE", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    Column HoroDateCreation = new Column("HISTORIQUE_CHEF_DE_POSTE", "HORO_DATE_CREATION", DataType.DATE, false);
    Column HoroDateModification = new Column("HISTORIQUE_CHEF_DE_POSTE", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    Column DateDebut = new Column("HISTORIQUE_CHEF_DE_POSTE", "DATE_DEBUT", DataType.DATE, false);
    Column DateFin = new Column("HISTORIQUE_CHEF_DE_POSTE", "DATE_FIN", DataType.DATE, false);

    void setOID(OID oid);
    
    /**
     * No setter exists for the identifier in this interface, only this getter.
     */
    String getIdHistoriqueChefDePoste();

    void setIdPoste(String idPoste);
    String getIdPoste();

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

    void setDateDebut(Date dateDebut);
    Date getDateDebut();

    void setDateFin(Date dateFin);
    Date getDateFin();

    /**
     * Returns IHistoriqueChefDePosteBean, narrowing the return type so callers need no cast.
     */
    IHistoriqueChefDePosteBean copy();
    
}
