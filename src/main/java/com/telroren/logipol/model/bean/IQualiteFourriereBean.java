/*
 * Maps the QUALITE_FOURRIERE table to three Column constants and a bean with matching accessors;
 * copy returns this interface type, so callers need no cast.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteFourriereBean extends IBean {

    /**
     * Flagged true, unlike the other two columns; the 36-character limit matches every id column
     * in this package's beans.
     */
    public static final Column IdQualiteFourriere = new Column("QUALITE_FOURRIERE", "ID_QUALITE_FOURRIERE",
            DataType.STRING, true).setTextLimit(36);

    /**
     * The label is capped at 30 characters, which is the limit every Libelle column here uses
     * except the one in the RACE table.
     */
    public static final Column Libelle = new Column("QUALITE_FOURRIERE", "LIBELLE", DataType.STRING, false)
            .setTextLimit(30);

    public static final Column Actif = new Column("QUALITE_FOURRIERE", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteFourriere();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteFourriereBean copy();
}
