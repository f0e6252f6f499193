/*
 * Describes a TYPE_ARRETE row: an id column flagged true that is reached only through setOID and
 * getIdTypeArrete, a label capped at 30, and an active flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeArreteBean extends IBean {

    public static final Column IdTypeArrete = new Column("TYPE_ARRETE", "ID_TYPE_ARRETE", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_ARRETE", "LIBELLE", DataType.STRING, false).setTextLimit(30);
    public static final Column Actif = new Column("TYPE_ARRETE", "ACTIF", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeArrete();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    /**
     * The result is typed as ITypeArreteBean, so the label and flag accessors are available on the
     * copy without a cast.
     */
    public ITypeArreteBean copy();

}
