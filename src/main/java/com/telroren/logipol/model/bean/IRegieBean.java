/*
 * Describes the REGIE table: an id, creation and modification agent and date columns, a label, and
 * two name columns, as Column constants. Each non-id column has a setter and getter, using String
 * for STRING columns and java.util.Date for DATE columns. The id is only readable, copy returns
 * IRegieBean, and setOID is the identity write declared here.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRegieBean extends IBean {

    public static final Column IdRegie = new Column("REGIE", "ID_REGIE", DataType.STRING, true).setTextLimit(36);

    /**
     * Agent columns take the same 36-character limit as the id column.
     */
    public static final Column HoroAgentCreation = new Column("REGIE", "HORO_AGENT_CREATION", DataType.STRING, false)
            .setTextLimit(36);

    public static final Column HoroAgentModification = new Column("REGIE", "HORO_AGENT_MODIFICATION",
            DataType.STRING, false).setTextLimit(36);

    /**
     * DATE columns have no text limit and map to java.util.Date in the accessors below.
     */
    public static final Column HoroDateCreation = new Column("REGIE", "HORO_DATE_CREATION", DataType.DATE, false);

    public static final Column HoroDateModification = new Column("REGIE", "HORO_DATE_MODIFICATION", DataType.DATE,
            false);

    /**
     * Libelle, NomRegisseur and PrenomRegisseur are each capped at 30 characters.
     */
    public static final Column Libelle = new Column("REGIE", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    public static final Column NomRegisseur = new Column("REGIE", "NOM_REGISSEUR", DataType.STRING, false)
            .setTextLimit(30);

    public static final Column PrenomRegisseur = new Column("REGIE", "PRENOM_REGISSEUR", DataType.STRING, false)
            .setTextLimit(30);

    public void setOID(OID oid);

    /**
     * Getter only; no setIdRegie is declared.
     */
    public String getIdRegie();

    public void setHoroAgentCreation(String horoAgentCreation);

    public String getHoroAgentCreation();

    public void setHoroAgentModification(String horoAgentModification);

    public String getHoroAgentModification();

    public void setHoroDateCreation(java.util.Date horoDateCreation);

    public java.util.Date getHoroDateCreation();

    public void setHoroDateModification(java.util.Date horoDateModification);

    public java.util.Date getHoroDateModification();

    public void setLibelle(String libelle);

    public String getLibelle();

    public void setNomRegisseur(String nomRegisseur);

    public String getNomRegisseur();

    public void setPrenomRegisseur(String prenomRegisseur);

    public String getPrenomRegisseur();

    public IRegieBean copy();
}
