/*
 * Describes a TYPE_REGLEMENT row: an IdTypeReglement column flagged true and set via setOID, a
 * label capped at 30, and an Actif boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeReglementBean extends IBean {

    public static final Column IdTypeReglement = new Column("TYPE_REGLEMENT", "ID_TYPE_REGLEMENT", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_REGLEMENT", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    /**
     * A primitive boolean backs this column, so getActif can never return null.
     */
    public static final Column Actif = new Column("TYPE_REGLEMENT", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeReglement();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeReglementBean copy();

}
