/*
 * Describes a TYPE_ETAT_ARME row: an IdEtatArme column flagged true and set through setOID, a
 * label capped at 30, and an Actif boolean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeEtatArmeBean extends IBean {

    /**
     * The constant and getter use the name IdEtatArme, while the table string is TYPE_ETAT_ARME;
     * lookups must use this exact name.
     */
    public static final Column IdEtatArme = new Column("TYPE_ETAT_ARME", "ID_ETAT_ARME", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_ETAT_ARME", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_ETAT_ARME", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdEtatArme();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeEtatArmeBean copy();

}
