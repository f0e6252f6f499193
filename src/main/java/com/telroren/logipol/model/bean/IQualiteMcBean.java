/*
 * Describes the QUALITE_MC table with an id, a label and an active flag as Column constants,
 * paired with accessors on the bean and a typed copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IQualiteMcBean extends IBean {

    /**
     * The id is readable through getIdQualiteMc but has no setter; setOID is the only write
     * declared here.
     */
    public static final Column IdQualiteMc = new Column("QUALITE_MC", "ID_QUALITE_MC", DataType.STRING, true)
            .setTextLimit(36);

    /**
     * Text limit 30 applies to setLibelle values.
     */
    public static final Column Libelle = new Column("QUALITE_MC", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    public static final Column Actif = new Column("QUALITE_MC", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdQualiteMc();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public IQualiteMcBean copy();
}
