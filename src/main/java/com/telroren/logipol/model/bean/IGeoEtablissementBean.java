/*
 * Bean contract for a GEO_ETABLISSEMENT row with the same shape as the other geo beans: a
 * 36-character identifier, X and Y doubles and a LOCKED boolean, each described by a Column
 * constant.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGeoEtablissementBean extends IBean {

    /**
     * Only this column passes true as the fourth Column argument; the other three pass false.
     */
    Column IdEtablissement = new Column("GEO_ETABLISSEMENT", "ID_ETABLISSEMENT", DataType.STRING, true).setTextLimit(36);
    Column X = new Column("GEO_ETABLISSEMENT", "X", DataType.DOUBLE, false);
    Column Y = new Column("GEO_ETABLISSEMENT", "Y", DataType.DOUBLE, false);
    Column Locked = new Column("GEO_ETABLISSEMENT", "LOCKED", DataType.BOOLEAN, false);

    void setOID(OID oid);
    
    void setIdEtablissement(String idEtablissement);
    String getIdEtablissement();

    void setX(double x);
    double getX();

    void setY(double y);
    double getY();

    void setLocked(boolean locked);
    boolean getLocked();

    IGeoEtablissementBean copy();
    
}
