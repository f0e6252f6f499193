/*
 * Bean contract for a GEO_OTV row: an ID_OTV string capped at 36 characters, X and Y doubles and a
 * LOCKED boolean, each mapped by a Column constant with matching accessors.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoOtvBean extends IBean {

    Column IdOtv = new Column("GEO_OTV", "ID_OTV", DataType.STRING, true).setTextLimit(36);
    Column X = new Column("GEO_OTV", "X", DataType.DOUBLE, false);
    Column Y = new Column("GEO_OTV", "Y", DataType.DOUBLE, false);
    Column Locked = new Column("GEO_OTV", "LOCKED", DataType.BOOLEAN, false);

    void setOID(OID oid);
    
    void setIdOtv(String idOtv);
    String getIdOtv();

    void setX(double x);
    double getX();

    void setY(double y);
    double getY();

    void setLocked(boolean locked);
    /**
     * The getter returns a primitive boolean, so it cannot return null.
     */
    boolean getLocked();

    IGeoOtvBean copy();
    
}
