/*
 * Describes a TYPE_ARME row: an IdTypeArme column flagged true and set through setOID, a label
 * capped at 30, and an active flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeArmeBean extends IBean {

    public static final Column IdTypeArme = new Column("TYPE_ARME", "ID_TYPE_ARME", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_ARME", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_ARME", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeArme();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    /**
     * getActif returns a primitive boolean, so the flag has no null state to check for.
     */
    public boolean getActif();

    public ITypeArmeBean copy();

}
