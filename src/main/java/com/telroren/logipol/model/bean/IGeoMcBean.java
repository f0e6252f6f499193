/*
 * Bean contract for a GEO_MC row: an ID_MC string of at most 36 characters, X and Y doubles and a
 * LOCKED boolean, each tied to a Column constant and exposed through accessors.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoMcBean extends IBean {

    Column IdMc = new Column("GEO_MC", "ID_MC", DataType.STRING, true).setTextLimit(36);
    Column X = new Column("GEO_MC", "X", DataType.DOUBLE, false);
    Column Y = new Column("GEO_MC", "Y", DataType.DOUBLE, false);
    Column Locked = new Column("GEO_MC", "LOCKED", DataType.BOOLEAN, false);

    void setOID(OID oid);
    
    void setIdMc(String idMc);
    String getIdMc();

    void setX(double x);
    double getX();

    void setY(double y);
    double getY();

    void setLocked(boolean locked);
    boolean getLocked();

    /**
     * Declared with the interface's own type, so a copy needs no cast.
     */
    IGeoMcBean copy();
    
}
