/*
 * Describes a TYPE_HABITATION row: an id column flagged true and reached through setOID and
 * getIdTypeHabitation, a 30-character label, and an active flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeHabitationBean extends IBean {

    public static final Column IdTypeHabitation = new Column("TYPE_HABITATION", "ID_TYPE_HABITATION", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_HABITATION", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    /**
     * A BOOLEAN column takes no setTextLimit call; it is read back through getActif rather than an
     * is-prefixed getter.
     */
    public static final Column Actif = new Column("TYPE_HABITATION", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeHabitation();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeHabitationBean copy();

}
