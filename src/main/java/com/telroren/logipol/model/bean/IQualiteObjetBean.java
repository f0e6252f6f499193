/*
 * Holds the QUALITE_OBJET column definitions (string id, 30-character label, boolean flag) and the
 * bean accessors that read and write them, plus copy typed to this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteObjetBean extends IBean {

    /**
     * Fourth argument true only here; the limit of 36 is fixed by the value setTextLimit returns.
     */
    public static final Column IdQualiteObjet = new Column("QUALITE_OBJET", "ID_QUALITE_OBJET", DataType.STRING, true)
            .setTextLimit(36);

    public static final Column Libelle = new Column("QUALITE_OBJET", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    public static final Column Actif = new Column("QUALITE_OBJET", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteObjet();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteObjetBean copy();
}
