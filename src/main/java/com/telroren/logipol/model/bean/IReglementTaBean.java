/*
 * Maps rows of REGLEMENT_TA, where both ID_REGLEMENT and ID_TA pass true as the fourth Column
 * argument and both have setters. ID_REGLEMENT matches the name and 36-character cap of the
 * flagged column in REGLEMENT. The four Horo columns repeat those of the other tables, and copy
 * returns this interface type.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IReglementTaBean extends IBean
{

	// Columns definition
	public static final Column IdReglement = new Column("REGLEMENT_TA", "ID_REGLEMENT", DataType.STRING, true).setTextLimit(36);
	public static final Column IdTa = new Column("REGLEMENT_TA", "ID_TA", DataType.STRING, true).setTextLimit(36);
	public static final Column HoroAgentCreation = new Column("REGLEMENT_TA", "HORO_AGENT_CREATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroAgentModification = new Column("REGLEMENT_TA", "HORO_AGENT_MODIFICATION", DataType.STRING, false).setTextLimit(36);
	public static final Column HoroDateCreation = new Column("REGLEMENT_TA", "HORO_DATE_CREATION", DataType.DATE, false);
	public static final Column HoroDateModification = new Column("REGLEMENT_TA", "HORO_DATE_MODIFICATION", DataType.DATE, false);

	// Setters and Getters definition
	void setOID(OID value);

	/**
	 * Unlike the single-flag tables, both flagged columns here are writable, so a caller can set
	 * each of the two values directly.
	 */
	void setIdReglement(String value);
	String getIdReglement();

	void setIdTa(String value);
	String getIdTa();

	void setHoroAgentCreation(String value);
	String getHoroAgentCreation();

	void setHoroAgentModification(String value);
	String getHoroAgentModification();

	void setHoroDateCreation(java.util.Date value);
	java.util.Date getHoroDateCreation();

	void setHoroDateModification(java.util.Date value);
	java.util.Date getHoroDateModification();

	// Method to get a copy of the bean
	public IReglementTaBean copy();

}
