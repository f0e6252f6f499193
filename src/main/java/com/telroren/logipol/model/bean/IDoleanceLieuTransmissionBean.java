/*
 * Maps the DOLEANCE_LIEU_TRANSMISSION table onto a bean: an identifier set through setOID and read
 * back, a LIBELLE of up to 50 characters, and an ACTIF flag.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

public interface IDoleanceLieuTransmissionBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdLieuTransmission = new Column("DOLEANCE_LIEU_TRANSMISSION", "ID_LIEU_TRANSMISSION",
			DataType.STRING, true).setTextLimit(36);

	/**
	 * LIBELLE uses the same 50-character cap as LIBELLE in DOLEANCE_SERVICE_TRANSMISSION.
	 */
	public static final Column Libelle = new Column("DOLEANCE_LIEU_TRANSMISSION", "LIBELLE", DataType.STRING, false).setTextLimit(50);

	public static final Column Actif = new Column("DOLEANCE_LIEU_TRANSMISSION", "ACTIF", DataType.BOOLEAN, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdLieuTransmission();

	public void setLibelle(String libelle);

	public String getLibelle();

	public void setActif(boolean actif);

	public boolean getActif();

	@Override
	public IDoleanceLieuTransmissionBean copy();
}
