/*
 * Describes a TYPE_ETABLISSEMENT row: an id column flagged true and set through setOID, a label
 * allowed 70 characters, an active flag and a numeric category.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeEtablissementBean extends IBean {

    public static final Column IdTypeEtablissement = new Column("TYPE_ETABLISSEMENT", "ID_TYPE_ETABLISSEMENT", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_ETABLISSEMENT", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    public static final Column Actif = new Column("TYPE_ETABLISSEMENT", "ACTIF", DataType.BOOLEAN, false);
    /**
     * Categorie is a LONG column with primitive long accessors, so an unset category cannot come
     * back as null from getCategorie.
     */
    public static final Column Categorie = new Column("TYPE_ETABLISSEMENT", "CATEGORIE", DataType.LONG, false);

    public void setOID(OID oid);

    public String getIdTypeEtablissement();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public void setCategorie(long categorie);

    public long getCategorie();

    public ITypeEtablissementBean copy();

}
