/*
 * Bean contract for a GRADE row: an ID_GRADE string of at most 36 characters, a LIBELLE of at most
 * 70 and an ACTIF flag, each described by a Column constant.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IGradeBean extends IBean {

    Column IdGrade = new Column("GRADE", "ID_GRADE", DataType.STRING, true).setTextLimit(36);
    Column Libelle = new Column("GRADE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    Column Actif = new Column("GRADE", "ACTIF", DataType.BOOLEAN, false);

    void setOID(OID oid);
    
    /**
     * The identifier has a getter but no setter in this interface.
     */
    String getIdGrade();

    void setLibelle(String libelle);
    String getLibelle();

    void setActif(boolean actif);
    boolean getActif();

    IGradeBean copy();
    
}
