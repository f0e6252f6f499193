/*
 * Describes FUN_AUTORISATION_INHUMER with the same shape as the cremation bean. It has an ID_PV
 * key settable through setIdPv or setOID, a DATE column and a place limited to 100, each with
 * accessors. copy returns this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunAutorisationInhumerBean extends IBean {

	/**
	 * Built with true as the fourth argument, the same flag each identifier column in these
	 * interfaces gets.
	 */
	Column IdPv = new Column("FUN_AUTORISATION_INHUMER", "ID_PV", DataType.STRING, true).setTextLimit(36);
	Column DateInhumation = new Column("FUN_AUTORISATION_INHUMER", "DATE_INHUMATION", DataType.DATE, false);
 	Column LieuInhumation = new Column("FUN_AUTORISATION_INHUMER", "LIEU_INHUMATION", DataType.STRING, false).setTextLimit(100);

	void setOID(OID oid);

	void setIdPv(String idPv);

	String getIdPv();
	void setDateInhumation(Date dateInhumation);

	Date getDateInhumation();
	void setLieuInhumation(String lieuInhumation);

	String getLieuInhumation();
	@Override
	IFunAutorisationInhumerBean copy();
}
