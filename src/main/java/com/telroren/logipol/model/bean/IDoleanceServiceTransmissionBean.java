/*
 * Maps the DOLEANCE_SERVICE_TRANSMISSION table onto a bean: a service row with a label, an ACTIF
 * flag and a reference by ID_LIEU_TRANSMISSION. Its identifier is set through setOID and read by
 * its getter.
 */
package com.telroren.logipol.model.bean;

import com.telroren.logipol.model.Column;
import com.telroren.logipol.model.DataType;
import com.telroren.logipol.model.IBean;
import com.telroren.logipol.model.OID;

/**
 * The identifier column keeps the spelling ID_SERVICE_TRANSMITION, the same name that
 * DOLEANCE_PERSONNE_TRANSMISSION uses for its reference.
 */
public interface IDoleanceServiceTransmissionBean extends IBean {

	/*
	* Column Descriptor
	*/

	public static final Column IdServiceTransmition = new Column("DOLEANCE_SERVICE_TRANSMISSION", "ID_SERVICE_TRANSMITION",
			DataType.STRING, true).setTextLimit(36);

	/**
	 * ID_LIEU_TRANSMISSION matches the identifier column of DOLEANCE_LIEU_TRANSMISSION by name and
	 * by its 36-character limit.
	 */
	public static final Column IdLieuTransmission = new Column("DOLEANCE_SERVICE_TRANSMISSION", "ID_LIEU_TRANSMISSION", DataType.STRING, false).setTextLimit(36);

	public static final Column Libelle = new Column("DOLEANCE_SERVICE_TRANSMISSION", "LIBELLE", DataType.STRING, false).setTextLimit(50);

	public static final Column Actif = new Column("DOLEANCE_SERVICE_TRANSMISSION", "ACTIF", DataType.BOOLEAN, false);

	/*
	* OID
	*/

	public void setOID(OID oid);

	/*
	* Getters & Setters
	*/

	public String getIdServiceTransmition();

	public void setIdLieuTransmission(String idLieuTransmission);

	public String getIdLieuTransmission();

	public void setLibelle(String libelle);

	public String getLibelle();

	public void setActif(boolean actif);

	public boolean getActif();

	@Override
	public IDoleanceServiceTransmissionBean copy();
}
