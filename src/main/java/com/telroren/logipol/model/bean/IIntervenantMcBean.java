/*
 * Bean contract for an INTERVENANT_MC row associating an agent with an MC record and a crew, each
 * stored as a string of at most 36 characters.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IIntervenantMcBean extends IBean {

    /**
     * ID_AGENT and ID_MC both pass true as the fourth Column argument, while ID_EQUIPAGE passes
     * false.
     */
    Column IdAgent = new Column("INTERVENANT_MC", "ID_AGENT", DataType.STRING, true).setTextLimit(36);
    Column IdMc = new Column("INTERVENANT_MC", "ID_MC", DataType.STRING, true).setTextLimit(36);
    Column IdEquipage = new Column("INTERVENANT_MC", "ID_EQUIPAGE", DataType.STRING, false).setTextLimit(36);

    void setOID(OID oid);
    
    void setIdAgent(String idAgent);
    String getIdAgent();

    void setIdMc(String idMc);
    String getIdMc();

    void setIdEquipage(String idEquipage);
    String getIdEquipage();

    IIntervenantMcBean copy();
    
}
