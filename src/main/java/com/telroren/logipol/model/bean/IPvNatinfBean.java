/*
 * Declares the columns and accessors for a row of table PV_NATINF, pairing ID_PV with CODE_NATINF
 * and a LONG ORDRE_NATINF value.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IPvNatinfBean extends IBean {
	static final Column IdPv = new Column("PV_NATINF", "ID_PV", DataType.STRING, true).setTextLimit(36);
	/**
	 * This is the only table in the document with two columns built with true: ID_PV and
	 * CODE_NATINF.
	 */
	static final Column CodeNatinf = new Column("PV_NATINF", "CODE_NATINF", DataType.STRING, true).setTextLimit(10);
	static final Column OrdreNatinf = new Column("PV_NATINF", "ORDRE_NATINF", DataType.LONG, false);

	void setOID(OID oid);

	void setIdPv(String value);
	String getIdPv();

	void setCodeNatinf(String value);
	String getCodeNatinf();

	void setOrdreNatinf(long value);
	long getOrdreNatinf();

	IPvNatinfBean copy();
}
