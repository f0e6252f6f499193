/*
 * Describes a TYPE_CALIBRE row: an IdCalibre column flagged true and set via setOID, a
 * 30-character label, and an Actif boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeCalibreBean extends IBean {

    /**
     * This key constant is built like the other id columns in these beans, with true as the fourth
     * argument and a text limit of 36.
     */
    public static final Column IdCalibre = new Column("TYPE_CALIBRE", "ID_CALIBRE", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_CALIBRE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_CALIBRE", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdCalibre();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeCalibreBean copy();

}
