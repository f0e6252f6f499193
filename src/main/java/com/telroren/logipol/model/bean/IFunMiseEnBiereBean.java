/*
 * Describes one FUN_MISE_EN_BIERE row. It has three static Column descriptors: ID_PV, flagged true
 * and limited to 36 characters, a 100-character place text, and a DATE. Each has a get/set pair,
 * alongside setOID and a copy typed as this interface.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

import java.util.Date;

public interface IFunMiseEnBiereBean extends IBean {
	public static Column IdPv = new Column("FUN_MISE_EN_BIERE", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public static Column LieuInhumation = new Column("FUN_MISE_EN_BIERE", "LIEU_INHUMATION", DataType.STRING, false).setTextLimit(100);
	public static Column DateInhumation = new Column("FUN_MISE_EN_BIERE", "DATE_INHUMATION", DataType.DATE, false);

	public void setOID(OID id);


	public void setIdPv(String value);

	public String getIdPv();

	public void setLieuInhumation(String value);

	public String getLieuInhumation();

	public void setDateInhumation(Date value);

	public Date getDateInhumation();

	/**
	 * Returns IFunMiseEnBiereBean, so the duplicate needs no cast.
	 */
	public IFunMiseEnBiereBean copy();
}
