/*
 * Describes a TYPE_RESTITUANT_OBJET row: an IdRestituantObjet column flagged true and set via
 * setOID, a label capped at 30, and an Actif boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeRestituantObjetBean extends IBean {

    /**
     * The id has no setter in this interface, so its value arrives through setOID and is read back
     * by getIdRestituantObjet.
     */
    public static final Column IdRestituantObjet = new Column("TYPE_RESTITUANT_OBJET", "ID_RESTITUANT_OBJET", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_RESTITUANT_OBJET", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_RESTITUANT_OBJET", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdRestituantObjet();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeRestituantObjetBean copy();

}
