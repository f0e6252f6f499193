/*
 * Describes a TYPE_COURRIER row: an id column flagged true, a label capped at 30, and an active
 * flag, with setOID supplying the identity.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeCourrierBean extends IBean {

    public static final Column IdTypeCourrier = new Column("TYPE_COURRIER", "ID_TYPE_COURRIER", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_COURRIER", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_COURRIER", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    /**
     * No setter is declared for the id; a new value arrives only through setOID.
     */
    public String getIdTypeCourrier();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeCourrierBean copy();

}
