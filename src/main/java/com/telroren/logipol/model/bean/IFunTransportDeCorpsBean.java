/*
 * Describes a FUN_TRANSPORT_DE_CORPS row whose only column is the 36-character ID_PV. It declares
 * that column's get/set pair, setOID and a copy typed as this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IFunTransportDeCorpsBean extends IBean {
	public static Column IdPv = new Column("FUN_TRANSPORT_DE_CORPS", "ID_PV", DataType.STRING, true).setTextLimit(36);

	public void setOID(OID id);


	public void setIdPv(String value);

	public String getIdPv();

	public IFunTransportDeCorpsBean copy();
}
