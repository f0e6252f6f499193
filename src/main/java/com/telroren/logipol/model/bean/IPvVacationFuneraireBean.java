/*
 * Declares the columns and accessors for a row of table PV_VACATION_FUNERAIRE, keyed by ID_PV and
 * holding two 36-character id strings and a DATE_AUTORISATION date.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IPvVacationFuneraireBean extends IBean {
	/**
	 * ID_PV is the only column built with true, and unlike the PLA_ beans it has a setter.
	 */
	static final Column IdPv = new Column("PV_VACATION_FUNERAIRE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	static final Column IdIdentite = new Column("PV_VACATION_FUNERAIRE", "ID_IDENTITE", DataType.STRING, false).setTextLimit(36);
	static final Column IdDemandeur = new Column("PV_VACATION_FUNERAIRE", "ID_DEMANDEUR", DataType.STRING, false).setTextLimit(36);
	static final Column DateAutorisation = new Column("PV_VACATION_FUNERAIRE", "DATE_AUTORISATION", DataType.DATE, false);

	void setOID(OID oid);

	void setIdPv(String value);
	String getIdPv();

	void setIdIdentite(String value);
	String getIdIdentite();

	void setIdDemandeur(String value);
	String getIdDemandeur();

	void setDateAutorisation(Date value);
	Date getDateAutorisation();

	IPvVacationFuneraireBean copy();
}
