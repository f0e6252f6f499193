/*
 * Declares the contract for one row of the CHIEN_CERTIFICAT table, with Column descriptors built
 * like the other bean interfaces and getter/setter pairs for every column except ID_DU_CERTIFICAT,
 * which is read-only.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienCertificatBean extends IBean
{
	Column IdDuCertificat = new Column("CHIEN_CERTIFICAT","ID_DU_CERTIFICAT",DataType.STRING,true).setTextLimit(36);
    Column IdChien = new Column("CHIEN_CERTIFICAT","ID_CHIEN",DataType.STRING,false).setTextLimit(36);
    /**
     * TYPE is a LONG column exposed through primitive long accessors, so it can never read back as
     * null.
     */
    Column Type = new Column("CHIEN_CERTIFICAT","TYPE",DataType.LONG,false);
    Column Reference = new Column("CHIEN_CERTIFICAT","REFERENCE",DataType.STRING,false).setTextLimit(60);
    Column DateCertificat = new Column("CHIEN_CERTIFICAT","DATE_CERTIFICAT",DataType.DATE,false);
    Column Veterinaire = new Column("CHIEN_CERTIFICAT","VETERINAIRE",DataType.STRING,false).setTextLimit(60);
    
    /**
     * ID_DU_CERTIFICAT, the column built with true as the fourth argument, has no setter; setOID
     * is the only other declared mutator.
     */
    void setOID(OID oid);
    
    String getIdDuCertificat();
    void setIdChien(String idchien);
    String getIdChien();
    void setType(long type);
    long getType();
    void setReference(String reference);
    String getReference();
    void setDateCertificat(Date datecertificat);
    Date getDateCertificat();
    void setVeterinaire(String veterinaire);
    String getVeterinaire();
    
    /**
     * Returns this interface type, so a copy needs no cast.
     */
    IChienCertificatBean copy();   
}
