/*
 * Bean contract for a JOUR_SPECIAL row: an identifier, a LIBELLE of up to 70 characters, a
 * JOUR_DE_REFERENCE date and an ABREVIATION of up to 5 characters, each mapped by a Column
 * constant with matching accessors.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IJourSpecialBean extends IBean {

    Column IdJourSpecial = new Column("JOUR_SPECIAL", "ID_JOUR_SPECIAL", DataType.STRING, true).setTextLimit(36);
    Column Libelle = new Column("JOUR_SPECIAL", "LIBELLE", DataType.STRING, false).setTextLimit(70);
    Column JourDeReference = new Column("JOUR_SPECIAL", "JOUR_DE_REFERENCE", DataType.DATE, false);
    Column Abreviation = new Column("JOUR_SPECIAL", "ABREVIATION", DataType.STRING, false).setTextLimit(5);

    void setOID(OID oid);
    
    /**
     * Only a getter is declared for the identifier.
     */
    String getIdJourSpecial();

    void setLibelle(String libelle);
    String getLibelle();

    void setJourDeReference(Date jourDeReference);
    Date getJourDeReference();

    void setAbreviation(String abreviation);
    String getAbreviation();

    IJourSpecialBean copy();
    
}
