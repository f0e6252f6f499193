/*
 * Describes the RACE table with four Column constants (id, label, active flag, category number)
 * and accessors for each, plus a copy typed to IRaceBean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRaceBean extends IBean {

    public static final Column IdRace = new Column("RACE", "ID_RACE", DataType.STRING, true).setTextLimit(36);

    /**
     * This label allows 70 characters, more than the 30 used by the label columns of the QUALITE
     * tables.
     */
    public static final Column Libelle = new Column("RACE", "LIBELLE", DataType.STRING, false).setTextLimit(70);

    public static final Column Actif = new Column("RACE", "ACTIF", DataType.BOOLEAN, false);

    /**
     * A LONG column with no text limit; its accessors use a primitive long, so a missing value
     * cannot be represented as null through this interface.
     */
    public static final Column Categorie = new Column("RACE", "CATEGORIE", DataType.LONG, false);

    public void setOID(OID oid);

    public String getIdRace();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public void setCategorie(long categorie);

    public long getCategorie();

    public IRaceBean copy();
}
