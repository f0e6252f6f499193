/*
 * Declares the contract for one row of the CONTRATS_ASSURANCE table. Its Column descriptors record
 * table name, column name, DataType and text limits, and every column except ID_CONTRAT_ASSURANCE
 * has a setter and a getter. ID_CONTRAT_ASSURANCE is the only column built with true as the fourth
 * argument and is exposed through a getter only. The row holds audit strings and dates, a policy
 * number, a validity period and a holder name. None of its accessors use primitives, so every
 * value can be null.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IContratsAssuranceBean extends IBean
{
	Column IdContratAssurance = new Column("CONTRATS_ASSURANCE","ID_CONTRAT_ASSURANCE",DataType.STRING,true).setTextLimit(36);
    /**
     * ID_COMPAGNIE_ASSURANCE has the same name and 36-character limit as the column of that name
     * in COMPAGNIES_ASSURANCES.
     */
    Column IdCompagnieAssurance = new Column("CONTRATS_ASSURANCE","ID_COMPAGNIE_ASSURANCE",DataType.STRING,false).setTextLimit(36);
    /**
     * The four HORO_ columns repeat the same agent and date pair found on CHIEN_CATEGORIE_2 and
     * CHIEN_IDENTITE: two 36-character strings and two dates.
     */
    Column HoroAgentCreation = new Column("CONTRATS_ASSURANCE","HORO_AGENT_CREATION",DataType.STRING,false).setTextLimit(36);
    Column HoroAgentModification = new Column("CONTRATS_ASSURANCE","HORO_AGENT_MODIFICATION",DataType.STRING,false).setTextLimit(36);
    Column HoroDateCreation = new Column("CONTRATS_ASSURANCE","HORO_DATE_CREATION",DataType.DATE,false);
    Column HoroDateModification = new Column("CONTRATS_ASSURANCE","HORO_DATE_MODIFICATION",DataType.DATE,false);
    Column NumeroPolice = new Column("CONTRATS_ASSURANCE","NUMERO_POLICE",DataType.STRING,false).setTextLimit(50);
    /**
     * VALIDITE_DEBUT and VALIDITE_FIN are independent Date columns, and no ordering between them
     * is enforced by this interface.
     */
    Column ValiditeDebut = new Column("CONTRATS_ASSURANCE","VALIDITE_DEBUT",DataType.DATE,false);
    Column ValiditeFin = new Column("CONTRATS_ASSURANCE","VALIDITE_FIN",DataType.DATE,false);
    Column Nom = new Column("CONTRATS_ASSURANCE","NOM",DataType.STRING,false).setTextLimit(30);
    /**
     * NOM allows 30 characters and PRENOM allows 29, matching the limits on CHIEN_IDENTITE.
     */
    Column Prenom = new Column("CONTRATS_ASSURANCE","PRENOM",DataType.STRING,false).setTextLimit(29);
    
    void setOID(OID oid);
    
    /**
     * Getter only; no setter for ID_CONTRAT_ASSURANCE is declared.
     */
    String getIdContratAssurance();
    void setIdCompagnieAssurance(String idcompagnieassurance);
    String getIdCompagnieAssurance();
    void setHoroAgentCreation(String horoagentcreation);
    String getHoroAgentCreation();
    void setHoroAgentModification(String horoagentmodification);
    String getHoroAgentModification();
    void setHoroDateCreation(Date horodatecreation);
    Date getHoroDateCreation();
    void setHoroDateModification(Date horodatemodification);
    Date getHoroDateModification();
    void setNumeroPolice(String numeropolice);
    String getNumeroPolice();
    void setValiditeDebut(Date validitedebut);
    Date getValiditeDebut();
    void setValiditeFin(Date validitefin);
    Date getValiditeFin();
    void setNom(String nom);
    String getNom();
    void setPrenom(String prenom);
    String getPrenom();
    
    /**
     * Returns this interface type, so callers need no cast.
     */
    IContratsAssuranceBean copy();   
}
