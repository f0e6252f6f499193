/*
 * Describes a TYPE_RESTITUANT_ANIMAL row: an IdRestituantAnim column flagged true and set through
 * setOID, a 30-character label, and an active flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeRestituantAnimalBean extends IBean {

    /**
     * The key column name ID_RESTITUANT_ANIM is used as it stands; the getter getIdRestituantAnim
     * follows the constant name.
     */
    public static final Column IdRestituantAnim = new Column("TYPE_RESTITUANT_ANIMAL", "ID_RESTITUANT_ANIM", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_RESTITUANT_ANIMAL", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_RESTITUANT_ANIMAL", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdRestituantAnim();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public ITypeRestituantAnimalBean copy();

}
