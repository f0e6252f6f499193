/*
 * Declares the contract for one row of the CHIEN_COMPORTEMENT table. Column descriptors carry the
 * table name, column name, DataType and text limits, and each column except ID_ETUDE gets a getter
 * and a setter. ID_ETUDE is the only column built with true as the fourth argument, and it has
 * only a getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienComportementBean extends IBean
{
	Column IdEtude = new Column("CHIEN_COMPORTEMENT","ID_ETUDE",DataType.STRING,true).setTextLimit(36);
    Column DateEtude = new Column("CHIEN_COMPORTEMENT","DATE_ETUDE",DataType.DATE,false);
    Column IdChien = new Column("CHIEN_COMPORTEMENT","ID_CHIEN",DataType.STRING,false).setTextLimit(36);
    /**
     * NOTATION is LONG, so getNotation returns a primitive long and cannot signal an absent value
     * with null.
     */
    Column Notation = new Column("CHIEN_COMPORTEMENT","NOTATION",DataType.LONG,false);
    Column Veterinaire = new Column("CHIEN_COMPORTEMENT","VETERINAIRE",DataType.STRING,false).setTextLimit(60);
    /**
     * COMMENTAIRE allows 4000 characters, while REFERENCE and VETERINAIRE allow 60.
     */
    Column Commentaire = new Column("CHIEN_COMPORTEMENT","COMMENTAIRE",DataType.STRING,false).setTextLimit(4000);
    Column Reference = new Column("CHIEN_COMPORTEMENT","REFERENCE",DataType.STRING,false).setTextLimit(60);
    
    void setOID(OID oid);
    
    /**
     * Getter only; the sole declared way to change this row's identity-related state is setOID.
     */
    String getIdEtude();
    void setDateEtude(Date dateetude);
    Date getDateEtude();
    void setIdChien(String idchien);
    String getIdChien();
    void setNotation(long notation);
    long getNotation();
    void setVeterinaire(String veterinaire);
    String getVeterinaire();
    void setCommentaire(String commentaire);
    String getCommentaire();
    void setReference(String reference);
    String getReference();
    
    /**
     * Returns this interface type, so callers need no cast.
     */
    IChienComportementBean copy();   
}
