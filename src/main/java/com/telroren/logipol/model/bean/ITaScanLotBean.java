/*
 * Describes a TA_SCAN_LOT row: an IdLot column flagged true, a lot date and a comment. The id is
 * set through setOID and read by getIdLot.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaScanLotBean extends IBean {

    public static final Column IdLot = new Column("TA_SCAN_LOT", "ID_LOT", DataType.STRING, true).setTextLimit(36);
    public static final Column DateLot = new Column("TA_SCAN_LOT", "DATE_LOT", DataType.DATE, false);
    /**
     * The text limit here is 250, while the Commentaire of TA_SCAN uses 4000; the two constants
     * are separate Column objects.
     */
    public static final Column Commentaire = new Column("TA_SCAN_LOT", "COMMENTAIRE", DataType.STRING, false).setTextLimit(250);

    public void setOID(OID oid);

    public String getIdLot();

    public void setDateLot(Date dateLot);

    public Date getDateLot();

    public void setCommentaire(String commentaire);

    public String getCommentaire();

    public ITaScanLotBean copy();

}
