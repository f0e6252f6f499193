/*
 * Describes FOURRIERE_VALVE rows: readings tied to a registre fourrière row, each with a mileage,
 * a reading date and a VALVE text of at most 20. The accessors mirror the columns. The identifier
 * is readable only and is assigned through setOID.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFourriereValveBean extends IBean {

	Column IdValve = new Column("FOURRIERE_VALVE", "ID_VALVE", DataType.STRING, true).setTextLimit(36);
 	Column IdRegistreFourriere = new Column("FOURRIERE_VALVE", "ID_REGISTRE_FOURRIERE", DataType.STRING, false).setTextLimit(36);
	/**
	 * A LONG column exposed as a primitive long, so it cannot be null through this interface.
	 */
	Column Kilometrage = new Column("FOURRIERE_VALVE", "KILOMETRAGE", DataType.LONG, false);
	Column DateReleve = new Column("FOURRIERE_VALVE", "DATE_RELEVE", DataType.DATE, false);
 	Column Valve = new Column("FOURRIERE_VALVE", "VALVE", DataType.STRING, false).setTextLimit(20);

	void setOID(OID oid);

	String getIdValve();
	void setIdRegistreFourriere(String idRegistreFourriere);

	String getIdRegistreFourriere();
	void setKilometrage(long kilometrage);

	long getKilometrage();
	void setDateReleve(Date dateReleve);

	Date getDateReleve();
	void setValve(String valve);

	String getValve();
	@Override
	IFourriereValveBean copy();
}
