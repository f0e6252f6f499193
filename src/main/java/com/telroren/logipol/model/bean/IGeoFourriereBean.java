/*
 * Bean contract for a GEO_FOURRIERE row keyed by ID_REGISTRE_FOURRIERE, a string limited to 36
 * characters, and carrying X and Y doubles and a LOCKED flag through getter and setter pairs.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoFourriereBean extends IBean {

    Column IdRegistreFourriere = new Column("GEO_FOURRIERE", "ID_REGISTRE_FOURRIERE", DataType.STRING, true).setTextLimit(36);
    Column X = new Column("GEO_FOURRIERE", "X", DataType.DOUBLE, false);
    Column Y = new Column("GEO_FOURRIERE", "Y", DataType.DOUBLE, false);
    Column Locked = new Column("GEO_FOURRIERE", "LOCKED", DataType.BOOLEAN, false);

    void setOID(OID oid);
    
    void setIdRegistreFourriere(String idRegistreFourriere);
    String getIdRegistreFourriere();

    /**
     * X and Y use primitive doubles, so these getters cannot report a missing coordinate as null.
     */
    void setX(double x);
    double getX();

    void setY(double y);
    double getY();

    void setLocked(boolean locked);
    boolean getLocked();

    IGeoFourriereBean copy();
    
}
