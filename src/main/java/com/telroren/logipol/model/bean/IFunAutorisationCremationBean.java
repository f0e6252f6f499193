/*
 * Describes FUN_AUTORISATION_CREMATION, keyed by ID_PV, with a cremation date and a place limited
 * to 100. Unlike the other beans here that only offer setOID, this key also has a setter, setIdPv.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunAutorisationCremationBean extends IBean {

	Column IdPv = new Column("FUN_AUTORISATION_CREMATION", "ID_PV", DataType.STRING, true).setTextLimit(36);
	Column DateCremation = new Column("FUN_AUTORISATION_CREMATION", "DATE_CREMATION", DataType.DATE, false);
 	Column LieuCremation = new Column("FUN_AUTORISATION_CREMATION", "LIEU_CREMATION", DataType.STRING, false).setTextLimit(100);

	void setOID(OID oid);

	/**
	 * Sets the ID_PV key directly, as an alternative to setOID.
	 */
	void setIdPv(String idPv);

	String getIdPv();
	void setDateCremation(Date dateCremation);

	Date getDateCremation();
	void setLieuCremation(String lieuCremation);

	String getLieuCremation();
	@Override
	IFunAutorisationCremationBean copy();
}
