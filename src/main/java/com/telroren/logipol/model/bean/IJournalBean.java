/*
 * Bean contract for a JOURNAL row: agent id, a numeric SEVERITE and CODE, an entry date, a SOURCE
 * of at most 5 characters and a COMMENTAIRE of at most 4000. Like IJournalPersistanceBean and
 * unlike the other beans here, it declares no setOID, and every column passes false as the fourth
 * Column argument.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;

import java.util.Date;

public interface IJournalBean extends IBean {

    Column IdAgent = new Column("JOURNAL", "ID_AGENT", DataType.STRING, false).setTextLimit(36);
    /**
     * LONG columns map to primitive long accessors, which cannot return null.
     */
    Column Severite = new Column("JOURNAL", "SEVERITE", DataType.LONG, false);
    Column DateSaisie = new Column("JOURNAL", "DATE_SAISIE", DataType.DATE, false);
    Column Source = new Column("JOURNAL", "SOURCE", DataType.STRING, false).setTextLimit(5);
    Column Code = new Column("JOURNAL", "CODE", DataType.LONG, false);
    Column Commentaire = new Column("JOURNAL", "COMMENTAIRE", DataType.STRING, false).setTextLimit(4000);

    void setIdAgent(String idAgent);
    String getIdAgent();

    void setSeverite(long severite);
    long getSeverite();

    void setDateSaisie(Date dateSaisie);
    Date getDateSaisie();

    void setSource(String source);
    String getSource();

    void setCode(long code);
    long getCode();

    void setCommentaire(String commentaire);
    String getCommentaire();

    IJournalBean copy();
    
}
