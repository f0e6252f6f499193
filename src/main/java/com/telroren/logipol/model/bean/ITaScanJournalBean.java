/*
 * Describes one TA_SCAN_JOURNAL entry: a date, a long identification and a message capped by
 * setTextLimit(4000). Unlike the other beans here, it declares no setOID and no column built with
 * true.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;

import java.util.Date;

public interface ITaScanJournalBean extends IBean {

    public static final Column DateJournal = new Column("TA_SCAN_JOURNAL", "DATE_JOURNAL", DataType.DATE, false);
    public static final Column Identification = new Column("TA_SCAN_JOURNAL", "IDENTIFICATION", DataType.LONG, false);
    public static final Column Message = new Column("TA_SCAN_JOURNAL", "MESSAGE", DataType.STRING, false).setTextLimit(4000);

    public void setDateJournal(Date dateJournal);

    public Date getDateJournal();

    public void setIdentification(long identification);

    public long getIdentification();

    public void setMessage(String message);

    public String getMessage();

    /**
     * The result is typed as ITaScanJournalBean, so the copy keeps its three accessors without a
     * cast.
     */
    public ITaScanJournalBean copy();

}
