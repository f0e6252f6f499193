/*
 * Describes SERVICE_PRISE. Unlike the other beans, it has no setOID, and all five of its Columns
 * are built with the flag false. The id therefore has a plain string setter. The row spans a start
 * and an end date and carries a long text.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;

import java.util.Date;

public interface IServicePriseBean extends IBean
{
	public final static Column Id = new Column("SERVICE_PRISE", "ID", DataType.STRING, false).setTextLimit(36);
	/**
	 * ID_AGENT in this table is limited to 25 characters.
	 */
	public final static Column IdAgent = new Column("SERVICE_PRISE", "ID_AGENT", DataType.STRING, false).setTextLimit(25);
	public final static Column DateDebut = new Column("SERVICE_PRISE", "DATE_DEBUT", DataType.DATE, false);
	public final static Column DateFin = new Column("SERVICE_PRISE", "DATE_FIN", DataType.DATE, false);
	/**
	 * CR takes up to 4000 characters, the largest text limit used in these beans.
	 */
	public final static Column Cr = new Column("SERVICE_PRISE", "CR", DataType.STRING, false).setTextLimit(4000);

	void setId(String id);

	String getId();

	void setIdAgent(String idAgent);

	String getIdAgent();

	void setDateDebut(Date dateDebut);

	Date getDateDebut();

	void setDateFin(Date dateFin);

	Date getDateFin();

	void setCr(String cr);

	String getCr();

	IServicePriseBean copy();
}
