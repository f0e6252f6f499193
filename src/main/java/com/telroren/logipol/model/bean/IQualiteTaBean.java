/*
 * Describes the QUALITE_TA table as an id, label and active-flag Column set, with accessors over
 * the same values and a copy typed to this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteTaBean extends IBean {

    /**
     * The id is flagged true and capped at 36 characters; there is no setter for it, only setOID.
     */
    public static final Column IdQualiteTa = new Column("QUALITE_TA", "ID_QUALITE_TA", DataType.STRING, true)
            .setTextLimit(36);

    /**
     * Label values are capped at 30 characters.
     */
    public static final Column Libelle = new Column("QUALITE_TA", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    public static final Column Actif = new Column("QUALITE_TA", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteTa();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteTaBean copy();
}
