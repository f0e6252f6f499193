/*
 * Describes one FUN_SOINS_CONSERVATION row with four string columns, each with a get/set pair.
 * ID_PV is the only column built with the flag set to true and is limited to 36 characters, while
 * the other three are limited to 20. setOID and a typed copy complete the contract.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IFunSoinsConservationBean extends IBean {
	public static Column IdPv = new Column("FUN_SOINS_CONSERVATION", "ID_PV", DataType.STRING, true).setTextLimit(36);
	public static Column NomThanatopracteur = new Column("FUN_SOINS_CONSERVATION", "NOM_THANATOPRACTEUR", DataType.STRING, false).setTextLimit(20);
	public static Column PrenomThanatopracteur = new Column("FUN_SOINS_CONSERVATION", "PRENOM_THANATOPRACTEUR", DataType.STRING, false).setTextLimit(20);
	public static Column Agrement = new Column("FUN_SOINS_CONSERVATION", "AGREMENT", DataType.STRING, false).setTextLimit(20);

	public void setOID(OID id);


	public void setIdPv(String value);

	public String getIdPv();

	public void setNomThanatopracteur(String value);

	public String getNomThanatopracteur();

	public void setPrenomThanatopracteur(String value);

	public String getPrenomThanatopracteur();

	public void setAgrement(String value);

	public String getAgrement();

	/**
	 * Returns this interface type, so callers need no cast.
	 */
	public IFunSoinsConservationBean copy();
}
