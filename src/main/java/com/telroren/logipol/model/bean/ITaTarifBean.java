/*
 * Describes a TA_TARIF row: an IdTarif column flagged true and set through setOID, the creation
 * and modification agents and dates, a tariff date, a case code, four DOUBLE amounts and a label.
 * Each Column constant is created once, when the interface is initialized, and every caller that
 * refers to it shares it. The getters and setters carry the values of a single bean.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface ITaTarifBean extends IBean {

    /**
     * This is the only constant here built with true; getIdTarif has no setter, so the id comes
     * from setOID.
     */
    public static final Column IdTarif = new Column("TA_TARIF", "ID_TARIF", DataType.STRING, true).setTextLimit(36);
    public static final Column HoroAgentCreation = new Column("TA_TARIF", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroAgentModification = new Column("TA_TARIF", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
    public static final Column HoroDateCreation = new Column("TA_TARIF", "HORO_DATE_CREATION", DataType.DATE, false);
    public static final Column HoroDateModification = new Column("TA_TARIF", "HORO_DATE_MODIFICATION", DataType.DATE, false);
    public static final Column DateTarif = new Column("TA_TARIF", "DATE_TARIF", DataType.DATE, false);
    /**
     * Cas is capped by setTextLimit(10), and Libelle below by 30.
     */
    public static final Column Cas = new Column("TA_TARIF", "CAS", DataType.STRING, false).setTextLimit(10);
    /**
     * The four amount columns are DOUBLE and have primitive double accessors, so a getter can
     * never report a missing amount as null.
     */
    public static final Column MontantAfE = new Column("TA_TARIF", "MONTANT_AF_E", DataType.DOUBLE, false);
    public static final Column MontantAfEEx = new Column("TA_TARIF", "MONTANT_AF_E_EX", DataType.DOUBLE, false);
    public static final Column MontantAfmE = new Column("TA_TARIF", "MONTANT_AFM_E", DataType.DOUBLE, false);
    public static final Column MontantAmfEEx = new Column("TA_TARIF", "MONTANT_AMF_E_EX", DataType.DOUBLE, false);
    public static final Column Libelle = new Column("TA_TARIF", "LIBELLE", DataType.STRING, false).setTextLimit(30);

    public void setOID(OID oid);

    public String getIdTarif();

    public void setHoroAgentCreation(String horoAgentCreation);

    public String getHoroAgentCreation();

    public void setHoroAgentModification(String horoAgentModification);

    public String getHoroAgentModification();

    public void setHoroDateCreation(Date horoDateCreation);

    public Date getHoroDateCreation();

    public void setHoroDateModification(Date horoDateModification);

    public Date getHoroDateModification();

    public void setDateTarif(Date dateTarif);

    public Date getDateTarif();

    public void setCas(String cas);

    public String getCas();

    public void setMontantAfE(double montantAfE);

    public double getMontantAfE();

    public void setMontantAfEEx(double montantAfEEx);

    public double getMontantAfEEx();

    public void setMontantAfmE(double montantAfmE);

    public double getMontantAfmE();

    public void setMontantAmfEEx(double montantAmfEEx);

    public double getMontantAmfEEx();

    public void setLibelle(String libelle);

    public String getLibelle();

    /**
     * The result is typed as ITaTarifBean, so the tariff accessors stay available on the copy
     * without a cast.
     */
    public ITaTarifBean copy();

}
