/*
 * Maps rows of REGISTRE_MC_ACCES, a two-column table in which both columns pass true as the fourth
 * Column argument and both have setters. ID_REGISTRE_MC has the same name and 36-character cap as
 * the flagged column of REGISTRE_MC.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IRegistreMcAccesBean extends IBean
{

	// Columns definition
	public static final Column IdRegistreMc = new Column("REGISTRE_MC_ACCES", "ID_REGISTRE_MC", DataType.STRING, true).setTextLimit(36);
	public static final Column IdAgent = new Column("REGISTRE_MC_ACCES", "ID_AGENT", DataType.STRING, true).setTextLimit(36);

	// Setters and Getters definition
	void setOID(OID value);

	void setIdRegistreMc(String value);
	String getIdRegistreMc();

	void setIdAgent(String value);
	String getIdAgent();

	// Method to get a copy of the bean
	public IRegistreMcAccesBean copy();

}
