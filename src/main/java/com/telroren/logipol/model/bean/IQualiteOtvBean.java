/*
 * Defines the QUALITE_OTV table as three Column constants and declares matching getters and
 * setters on the bean, with copy returning IQualiteOtvBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteOtvBean extends IBean {

    /**
     * Only the id column is flagged true, and the interface offers no setter for it besides
     * setOID.
     */
    public static final Column IdQualiteOtv = new Column("QUALITE_OTV", "ID_QUALITE_OTV", DataType.STRING, true)
            .setTextLimit(36);

    public static final Column Libelle = new Column("QUALITE_OTV", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    /**
     * Boolean type, so no text limit is set.
     */
    public static final Column Actif = new Column("QUALITE_OTV", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteOtv();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteOtvBean copy();
}
