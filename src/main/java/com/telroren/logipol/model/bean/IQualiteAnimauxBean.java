/*
 * Describes the QUALITE_ANIMAUX table as three static Column constants, each giving table name,
 * column name, data type and flag, with text limits on the string columns; the bean accessors read
 * and write the same three values.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteAnimauxBean extends IBean {

    /**
     * Only this column passes true as the fourth argument, and it stores what setTextLimit
     * returns, a Column capped at 36 characters.
     */
    public static final Column IdQualiteAnimaux = new Column("QUALITE_ANIMAUX", "ID_QUALITE_ANIMAUX", DataType.STRING,
            true).setTextLimit(36);

    public static final Column Libelle = new Column("QUALITE_ANIMAUX", "LIBELLE", DataType.STRING, false)
            .setTextLimit(30);

    public static final Column Actif = new Column("QUALITE_ANIMAUX", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteAnimaux();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteAnimauxBean copy();
}
