/*
 * Describes one row of the TA_SCAN table as a bean. The static Column constants give the table,
 * column, data type and a boolean flag for each field, and the accessors read and write those
 * fields on an implementing object. The id is set through setOID and read by getId, with no setter
 * of its own. The two scan images are Blob values reached only through getters, and copy yields
 * another ITaScanBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.core.util.Blob;
import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaScanBean extends IBean {

    /**
     * Id is the only TA_SCAN column built with true as the fourth argument; setTextLimit returns
     * the Column, so the call chains straight into this constant.
     */
    public static final Column Id = new Column("TA_SCAN", "ID", DataType.STRING, true).setTextLimit(36);
    public static final Column HoroDateCreation = new Column("TA_SCAN", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("TA_SCAN", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    public static final Column HoroAgentCreation = new Column("TA_SCAN", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("TA_SCAN", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    /**
     * Neither BINARY column calls setTextLimit, and the interface declares only getScanRecto and
     * getScanVerso for them, with no setters.
     */
    public static final Column ScanRecto = new Column("TA_SCAN", "SCAN_RECTO", DataType.BINARY, false);
    public static final Column ScanVerso = new Column("TA_SCAN", "SCAN_VERSO", DataType.BINARY, false);
    public static final Column TypeScan = new Column("TA_SCAN", "TYPE_SCAN", DataType.LONG, false);
    public static final Column IdTa = new Column("TA_SCAN", "ID_TA", DataType.STRING, false).setTextLimit(36);
    public static final Column Commentaire = new Column("TA_SCAN", "COMMENTAIRE", DataType.STRING, false).setTextLimit(4000);
    public static final Column Status = new Column("TA_SCAN", "STATUS", DataType.LONG, false);
    public static final Column LogDecodage = new Column("TA_SCAN", "LOG_DECODAGE", DataType.STRING, false).setTextLimit(4000);
    public static final Column InfoDecodge = new Column("TA_SCAN", "INFO_DECODGE", DataType.LONG, false);
    /**
     * Same column name and text limit (36) as the IdLot constant of ITaScanLotBean, but this
     * Column is bound to TA_SCAN.
     */
    public static final Column IdLot = new Column("TA_SCAN", "ID_LOT", DataType.STRING, false).setTextLimit(36);

    /**
     * An id reaches the bean through this call, since getId has no matching setter.
     */
    public void setOID(OID oid);

    public String getId();

    public void setHoroDateCreation(Date horoDateCreation);

    public Date getHoroDateCreation();

    public void setHoroDateModification(Date horoDateModification);

    public Date getHoroDateModification();

    public void setHoroAgentCreation(String horoAgentCreation);

    public String getHoroAgentCreation();

    public void setHoroAgentModification(String horoAgentModification);

    public String getHoroAgentModification();

    public Blob getScanRecto();

    public Blob getScanVerso();

    public void setTypeScan(long typeScan);

    public long getTypeScan();

    public void setIdTa(String idTa);

    public String getIdTa();

    public void setCommentaire(String commentaire);

    public String getCommentaire();

    public void setStatus(long status);

    public long getStatus();

    public void setLogDecodage(String logDecodage);

    public String getLogDecodage();

    public void setInfoDecodge(long infoDecodge);

    public long getInfoDecodge();

    public void setIdLot(String idLot);

    public String getIdLot();

    /**
     * The result is typed as ITaScanBean, so callers keep the full set of scan accessors without a
     * cast.
     */
    public ITaScanBean copy();

}
