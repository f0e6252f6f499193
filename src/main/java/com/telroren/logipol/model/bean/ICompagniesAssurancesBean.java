/*
 * Declares the contract for one row of the COMPAGNIES_ASSURANCES table, with three Column
 * descriptors and accessor pairs for LIBELLE and ACTIF, while ID_COMPAGNIE_ASSURANCE, the column
 * built with true, has only a getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ICompagniesAssurancesBean extends IBean
{
	Column IdCompagnieAssurance = new Column("COMPAGNIES_ASSURANCES","ID_COMPAGNIE_ASSURANCE",DataType.STRING,true).setTextLimit(36);
    Column Libelle = new Column("COMPAGNIES_ASSURANCES","LIBELLE",DataType.STRING,false).setTextLimit(30);
    /**
     * ACTIF maps to a primitive boolean accessor, so it cannot read back as null.
     */
    Column Actif = new Column("COMPAGNIES_ASSURANCES","ACTIF",DataType.BOOLEAN,false);
    
    void setOID(OID oid);
    
    String getIdCompagnieAssurance();
    void setLibelle(String libelle);
    String getLibelle();
    void setActif(boolean actif);
    boolean getActif();
    
    /**
     * Returns this interface type, so callers need no cast.
     */
    ICompagniesAssurancesBean copy();   
}
