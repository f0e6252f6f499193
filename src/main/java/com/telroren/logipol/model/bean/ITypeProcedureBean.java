/*
 * Describes a TYPE_PROCEDURE row: an id column flagged true and set through setOID, a 70-character
 * label, an active flag and a second boolean, RapportOuPv.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeProcedureBean extends IBean {

    public static final Column IdTypeProcedure = new Column("TYPE_PROCEDURE", "ID_TYPE_PROCEDURE", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_PROCEDURE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    public static final Column Actif = new Column("TYPE_PROCEDURE", "ACTIF", DataType.BOOLEAN, false);
    /**
     * This is a second BOOLEAN column next to Actif, with its own primitive setter and getter, so
     * each flag is read and written on its own.
     */
    public static final Column RapportOuPv = new Column("TYPE_PROCEDURE", "RAPPORT_OU_PV", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeProcedure();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public void setRapportOuPv(boolean rapportOuPv);

    public boolean getRapportOuPv();

    public ITypeProcedureBean copy();

}
