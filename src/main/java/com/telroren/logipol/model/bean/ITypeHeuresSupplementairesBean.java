/*
 * Describes a TYPE_HEURES_SUPPLEMENTAIRES row: an IdTypeHeuresSupp column flagged true and set
 * through setOID, a label and an active flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeHeuresSupplementairesBean extends IBean {

    public static final Column IdTypeHeuresSupp = new Column("TYPE_HEURES_SUPPLEMENTAIRES", "ID_TYPE_HEURES_SUPP", DataType.STRING, true).setTextLimit(36);
    /**
     * Libelle is allowed 70 characters here, while most of the type beans cap it at 30.
     */
    public static final Column Libelle = new Column("TYPE_HEURES_SUPPLEMENTAIRES", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    public static final Column Actif = new Column("TYPE_HEURES_SUPPLEMENTAIRES", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeHeuresSupp();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeHeuresSupplementairesBean copy();

}
