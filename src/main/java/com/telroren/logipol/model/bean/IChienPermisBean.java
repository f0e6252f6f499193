/*
 * Declares the contract for one row of the CHIEN_PERMIS table, with Column descriptors and
 * accessor pairs for every column except ID_PERMIS, the only column built with true as the fourth
 * argument, which has just a getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IChienPermisBean extends IBean
{
	Column IdPermis = new Column("CHIEN_PERMIS","ID_PERMIS",DataType.STRING,true).setTextLimit(36);
    Column IdChien = new Column("CHIEN_PERMIS","ID_CHIEN",DataType.STRING,false).setTextLimit(36);
    /**
     * DATE_DEBUT_PROVISOIRE and DATE_FIN_PROVISOIRE are separate Date columns. Nothing in this
     * interface requires the start to precede the end.
     */
    Column DateDebutProvisoire = new Column("CHIEN_PERMIS","DATE_DEBUT_PROVISOIRE",DataType.DATE,false);
    Column DateFinProvisoire = new Column("CHIEN_PERMIS","DATE_FIN_PROVISOIRE",DataType.DATE,false);
    Column DatePermis = new Column("CHIEN_PERMIS","DATE_PERMIS",DataType.DATE,false);
    /**
     * ACCORD is a primitive boolean, so it reads false rather than null when no choice has been
     * recorded by an implementation that leaves the default.
     */
    Column Accord = new Column("CHIEN_PERMIS","ACCORD",DataType.BOOLEAN,false);
    /**
     * MOTIF_REFUS and MOTIF_SUSPENSION are LONG codes exposed as primitive long, so neither can be
     * null.
     */
    Column MotifRefus = new Column("CHIEN_PERMIS","MOTIF_REFUS",DataType.LONG,false);
    Column DateSuspension = new Column("CHIEN_PERMIS","DATE_SUSPENSION",DataType.DATE,false);
    Column MotifSuspension = new Column("CHIEN_PERMIS","MOTIF_SUSPENSION",DataType.LONG,false);
    
    void setOID(OID oid);
    
    /**
     * Getter only; no setter for ID_PERMIS is declared.
     */
    String getIdPermis();
    void setIdChien(String idchien);
    String getIdChien();
    void setDateDebutProvisoire(Date datedebutprovisoire);
    Date getDateDebutProvisoire();
    void setDateFinProvisoire(Date datefinprovisoire);
    Date getDateFinProvisoire();
    void setDatePermis(Date datepermis);
    Date getDatePermis();
    void setAccord(boolean accord);
    boolean getAccord();
    void setMotifRefus(long motifrefus);
    long getMotifRefus();
    void setDateSuspension(Date datesuspension);
    Date getDateSuspension();
    void setMotifSuspension(long motifsuspension);
    long getMotifSuspension();
    
    /**
     * Returns this interface type, so callers need no cast.
     */
    IChienPermisBean copy();   
}
