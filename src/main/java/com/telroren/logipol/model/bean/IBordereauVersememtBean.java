/*
 * Describes the BORDEREAU_VERSEMEMT table as a bean contract. Each Column constant records the
 * table name, the column name, a DataType and, for string columns, a text limit, and a typed
 * getter and setter pair carries the matching value. A bean comes from
 * IBeanFactory.createBordereauVersememtBean, is filled through its setters and setOID, and is
 * duplicated with copy.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

/**
 * Table BORDEREAU_VERSEMEMT bean definition
 */
public interface IBordereauVersememtBean extends IBean{
	/**
	 * The only column here built with true as its fourth argument. The interface offers
	 * getIdBordereau but no setter for it.
	 */
	public final Column IdBordereau = new Column("BORDEREAU_VERSEMEMT", "ID_BORDEREAU", DataType.STRING, true).setTextLimit(36);
	public final Column IdRegie = new Column("BORDEREAU_VERSEMEMT", "ID_REGIE", DataType.STRING, false).setTextLimit(36);
	/**
	 * Interface fields are implicitly public static final, so each Column is built once when the
	 * interface is initialized and is shared by every implementation. setTextLimit must return
	 * something assignable to Column for this chained assignment to compile.
	 */
	public final Column HoroAgentCreation = new Column("BORDEREAU_VERSEMEMT", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public final Column HoroAgentModification = new Column("BORDEREAU_VERSEMEMT", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	/**
	 * The accessors follow the DataType. DATE columns use java.util.Date, STRING uses String, LONG
	 * uses long and DOUBLE uses double, as each getter and setter pair below shows.
	 */
	public final Column HoroDateCreation = new Column("BORDEREAU_VERSEMEMT", "HORO_DATE_CREATION", DataType.DATE, false);
	public final Column HoroDateModification = new Column("BORDEREAU_VERSEMEMT", "HORO_DATE_MODIFICATION", DataType.DATE, false);
	public final Column DateVersement = new Column("BORDEREAU_VERSEMEMT", "DATE_VERSEMENT", DataType.DATE, false);
	/**
	 * Counts use primitive long and amounts use primitive double, so these setters cannot receive
	 * null and these getters cannot return it.
	 */
	public final Column NbCheques = new Column("BORDEREAU_VERSEMEMT", "NB_CHEQUES", DataType.LONG, false);
	public final Column MontantCheque = new Column("BORDEREAU_VERSEMEMT", "MONTANT_CHEQUE", DataType.DOUBLE, false);
	public final Column MontantNumeraire = new Column("BORDEREAU_VERSEMEMT", "MONTANT_NUMERAIRE", DataType.DOUBLE, false);
	public final Column NbTimbres = new Column("BORDEREAU_VERSEMEMT", "NB_TIMBRES", DataType.LONG, false);
	public final Column MontantTimbre = new Column("BORDEREAU_VERSEMEMT", "MONTANT_TIMBRE", DataType.DOUBLE, false);
	public final Column Identifiant = new Column("BORDEREAU_VERSEMEMT", "IDENTIFIANT", DataType.STRING, false).setTextLimit(20);
	
	/**
	 * None of the setters that follow targets ID_BORDEREAU.
	 */
	public void setOID(OID oid);
	public String getIdBordereau();
	public void setIdRegie(String idRegie);
	public String getIdRegie();
	public void setHoroAgentCreation(String horoAgentCreation);
	public String getHoroAgentCreation();
	public void setHoroAgentModification(String horoAgentModification);
	public String getHoroAgentModification();
	public void setHoroDateCreation(Date horoDateCreation);
	public Date getHoroDateCreation();
	public void setHoroDateModification(Date horoDateModification);
	public Date getHoroDateModification();
	public void setDateVersement(Date dateVersement);
	public Date getDateVersement();
	public void setNbCheques(long nbCheques);
	public long getNbCheques();
	public void setMontantCheque(double montantCheque);
	public double getMontantCheque();
	public void setMontantNumeraire(double montantNumeraire);
	public double getMontantNumeraire();
	public void setNbTimbres(long nbTimbres);
	public long getNbTimbres();
	public void setMontantTimbre(double montantTimbre);
	public double getMontantTimbre();
	public void setIdentifiant(String identifiant);
	public String getIdentifiant();
	/**
	 * The return type is covariant, so the copy comes back typed as IBordereauVersememtBean and
	 * needs no cast.
	 */
	public IBordereauVersememtBean copy();
}
