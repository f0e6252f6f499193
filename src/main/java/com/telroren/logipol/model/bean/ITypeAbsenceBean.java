/*
 * Describes a TYPE_ABSENCE row: an id column flagged true and set via setOID, a label, an active
 * flag, a short absence code and a second boolean, Conge. The boolean fields are read through
 * getActif and getConge rather than is-prefixed getters.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ITypeAbsenceBean extends IBean {

    public static final Column IdTypeAbsence = new Column("TYPE_ABSENCE", "ID_TYPE_ABSENCE", DataType.STRING, true).setTextLimit(36);
    public static final Column Libelle = new Column("TYPE_ABSENCE", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    public static final Column Actif = new Column("TYPE_ABSENCE", "ACTIF", DataType.BOOLEAN, false);
    /**
     * setTextLimit(3) keeps this code far shorter than the 70 allowed for Libelle.
     */
    public static final Column CodeAbsence = new Column("TYPE_ABSENCE", "CODE_ABSENCE", DataType.STRING, false).setTextLimit(3);
    /**
     * This is a second BOOLEAN column beside Actif, with its own setter and getter, so the two
     * flags are set and read separately.
     */
    public static final Column Conge = new Column("TYPE_ABSENCE", "CONGE", DataType.BOOLEAN, false);

    public void setOID(OID oid);

    public String getIdTypeAbsence();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setActif(boolean actif);

    public boolean getActif();

    public void setCodeAbsence(String codeAbsence);

    public String getCodeAbsence();

    public void setConge(boolean conge);

    public boolean getConge();

    public ITypeAbsenceBean copy();

}
