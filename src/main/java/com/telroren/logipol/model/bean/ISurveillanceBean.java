/*
 * Describes SURVEILLANCE, keyed by two columns flagged true, a commerce id and the watched party's
 * id. It also carries a BOOLEAN LEVE_DE_DOUTE and an intervenant text of up to 50 characters.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface ISurveillanceBean extends IBean
{
	public final static Column IdCommerce = new Column("SURVEILLANCE", "ID_COMMERCE", DataType.STRING, true).setTextLimit(36);
	public final static Column IdDuSurveille = new Column("SURVEILLANCE", "ID_DU_SURVEILLE", DataType.STRING, true)
			.setTextLimit(36);
	public final static Column LeveDeDoute = new Column("SURVEILLANCE", "LEVE_DE_DOUTE", DataType.BOOLEAN, false);
	public final static Column Intervenant = new Column("SURVEILLANCE", "INTERVENANT", DataType.STRING, false)
			.setTextLimit(50);

	void setOID(OID oid);

	/**
	 * Neither flagged column has a string setter. Both are read through getters and written only
	 * through setOID.
	 */
	String getIdCommerce();

	String getIdDuSurveille();

	void setLeveDeDoute(boolean leveDeDoute);

	boolean getLeveDeDoute();

	void setIntervenant(String intervenant);

	String getIntervenant();

	ISurveillanceBean copy();
}
