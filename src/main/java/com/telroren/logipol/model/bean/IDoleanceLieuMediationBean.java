/*
 * Maps the DOLEANCE_LIEU_MEDIATION table onto a bean: an identifier fixed through setOID and read
 * by its getter, a label of up to 50 characters, and an ACTIF flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDoleanceLieuMediationBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdLieuMediation = new Column("DOLEANCE_LIEU_MEDIATION", "ID_LIEU_MEDIATION",
			DataType.STRING, true).setTextLimit(36);

	public static final Column LibelleLieuMediation = new Column("DOLEANCE_LIEU_MEDIATION", "LIBELLE_LIEU_MEDIATION", DataType.STRING, false).setTextLimit(50);

	/**
	 * ACTIF is read through a primitive boolean getter, so an unset flag cannot be returned as
	 * null.
	 */
	public static final Column Actif = new Column("DOLEANCE_LIEU_MEDIATION", "ACTIF", DataType.BOOLEAN, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdLieuMediation();

	public void setLibelleLieuMediation(String libelleLieuMediation);

	public String getLibelleLieuMediation();

	public void setActif(boolean actif);

	public boolean getActif();

	@Override
	public IDoleanceLieuMediationBean copy();
}
