/*
 * Describes the QUALITE_DOLEANCE table through three Column constants (id, label text, boolean
 * flag), with getters and setters that mirror them on a bean instance.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteDoleanceBean extends IBean {

    /**
     * The id column is the only one flagged true; no setter for it is declared here, only setOID
     * taking an OID.
     */
    public static final Column IdQualiteDoleance = new Column("QUALITE_DOLEANCE", "ID_QUALITE_DOLEANCE",
            DataType.STRING, true).setTextLimit(36);

    public static final Column Libelle = new Column("QUALITE_DOLEANCE", "LIBELLE", DataType.STRING, false)
            .setTextLimit(30);

    /**
     * A boolean column carries no text limit, and getActif returns a primitive, so the value can
     * never be null.
     */
    public static final Column Actif = new Column("QUALITE_DOLEANCE", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteDoleance();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteDoleanceBean copy();
}
