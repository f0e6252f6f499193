/*
 * Bean contract for a JOURNAL_PERSISTANCE row: the agent, entry date, object name, operation and
 * OID, the last three held as strings of at most 20, 20 and 36 characters. No setOID is declared
 * and every column passes false as the fourth Column argument.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;

import java.util.Date;

public interface IJournalPersistanceBean extends IBean {

    Column IdAgent = new Column("JOURNAL_PERSISTANCE", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    Column DateSaisie = new Column("JOURNAL_PERSISTANCE", "DATE_SAISIE", DataType.DATE, false);
    Column NomObjet = new Column("JOURNAL_PERSISTANCE", "NOM_OBJET", DataType.STRING, false).setTextLimit(20);
    Column Operation = new Column("JOURNAL_PERSISTANCE", "OPERATION", DataType.STRING, false).setTextLimit(20);
    /**
     * OID here is a plain string column with its own setOid and getOid, distinct from the OID type
     * other beans take in setOID.
     */
    Column Oid = new Column("JOURNAL_PERSISTANCE", "OID", DataType.STRING, false).setTextLimit(36);

    void setIdAgent(String idAgent);
    String getIdAgent();

    void setDateSaisie(Date dateSaisie);
    Date getDateSaisie();

    void setNomObjet(String nomObjet);
    String getNomObjet();

    void setOperation(String operation);
    String getOperation();

    void setOid(String oid);
    String getOid();

    IJournalPersistanceBean copy();
    
}
