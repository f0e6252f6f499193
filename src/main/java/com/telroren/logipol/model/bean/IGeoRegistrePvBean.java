/*
 * Bean contract for a GEO_REGISTRE_PV row keyed by ID_PV, a string of at most 36 characters, with
 * X and Y doubles and a LOCKED flag reached through getter and setter pairs.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoRegistrePvBean extends IBean {

    Column IdPv = new Column("GEO_REGISTRE_PV", "ID_PV", DataType.STRING, true).setTextLimit(36);
    Column X = new Column("GEO_REGISTRE_PV", "X", DataType.DOUBLE, false);
    Column Y = new Column("GEO_REGISTRE_PV", "Y", DataType.DOUBLE, false);
    Column Locked = new Column("GEO_REGISTRE_PV", "LOCKED", DataType.BOOLEAN, false);

    /**
     * Takes an OID object, a type separate from the ID_PV string column.
     */
    void setOID(OID oid);
    
    void setIdPv(String idPv);
    String getIdPv();

    void setX(double x);
    double getX();

    void setY(double y);
    double getY();

    void setLocked(boolean locked);
    boolean getLocked();

    IGeoRegistrePvBean copy();
    
}
