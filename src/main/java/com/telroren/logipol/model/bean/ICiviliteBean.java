/*
 * Declares the contract for one row of the CIVILITE table: four Column descriptors, with
 * ID_CIVILITE as the read-only column built with true, and accessor pairs for the rest.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ICiviliteBean extends IBean
{
	Column IdCivilite = new Column("CIVILITE","ID_CIVILITE",DataType.STRING,true).setTextLimit(36);
    Column Libelle = new Column("CIVILITE","LIBELLE",DataType.STRING,false).setTextLimit(30);
    /**
     * ACTIF is BOOLEAN, so getActif returns a primitive that cannot be null.
     */
    Column Actif = new Column("CIVILITE","ACTIF",DataType.BOOLEAN,false);
    Column Abreviation = new Column("CIVILITE","ABREVIATION",DataType.STRING,false).setTextLimit(10);
    
    void setOID(OID oid);
    
    String getIdCivilite();
    void setLibelle(String libelle);
    String getLibelle();
    void setActif(boolean actif);
    boolean getActif();
    void setAbreviation(String abreviation);
    String getAbreviation();
    
    /**
     * Returns this interface type, so callers need no cast.
     */
    ICiviliteBean copy();   
}
